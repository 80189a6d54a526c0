/*
 * Contract through which PagedDragDropGrid reads its pages, item views, row and column counts and
 * page widths, and reports item swaps, deletions and moves to neighbouring pages so the
 * implementation can update its own data.
 */
package com.taltalia.eye.play.publico.widget.pageddragdropgrid;

import android.view.View;

/**
 * Interface to implement an adapter to be used on PagedDragDropGrid
 **/
public interface PagedDragDropGridAdapter {
	int AUTOMATIC = -1;
	int TOP = 1;
	int BOTTOM = 2;

    View view(int page, int position);
	
	int rowCount();
	
	int columnCount();
	
	int pageCount();
	
	int itemCountInPage(int index);
	
	Object getItemAt(int page, int position);
	
	void swapItems(int page, int position1, int position2);
	
	void deleteItem(int page, int position);
	
	void updateView(View updateView, int page, int position);
	
	boolean showRemoveDropZone();
	
	int deleteDropZoneLocation();

	int getPageWidth(int index);

	/**
	 * Both moves name the item by its current page and position.
	 */
	void moveItemToPreviousPage(int page, int position);
	void moveItemToNextPage(int page, int position);

	boolean disableZoomAnimationsOnChangePage();
	
	void printLayout();
}
