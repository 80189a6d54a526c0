package com.taltalia.eye.play.publico.widget.playwindow;

import android.view.View;

/**
 * What the PagedDragDropGrid asks of its adapter: the page layout (pages, rows, columns, cells
 * per page), the cell views, and the bookkeeping of cells that are rebuilt, swapped, moved or
 * deleted.
 */
public interface PagedDragDropGridAdapter {
    int TOP = 1;
    int BOTTOM = 2;

    int pageCount();

    int itemCountInPage(int page);

    int rowCount();

    int columnCount();

    /** Builds the cell at index position of page; originalListPosition is its global position. */
    View view(int page, int position, int originalListPosition);

    /** Re-registers an existing cell at its (new) place, after resetPageList. */
    void updateItemPosition(PlayCellLayout cell, int page, int position, int originalListPosition);

    /** Called once every cell of a rebuild has been added. */
    void onViewLoadCompleted();

    /** Forgets the cells of the last build; the next view/updateItemPosition calls start over. */
    void resetPageList();

    boolean showRemoveDropZone();

    /** TOP or BOTTOM: where the delete zone appears while a cell is dragged. */
    int deleteDropZoneLocation();

    void swapItems(int page, int position1, int position2);

    void moveItemToNextPage(int page, int position);

    void moveItemToPreviousPage(int page, int position);

    void deleteItem(int page, int position);

    void printLayout();
}
