/*
 * Reports how many items are selected, with the selection passed as an untyped Object.
 */
package com.taltalia.eye.publico.listener;

public interface OnItemSelectorListener {
    void onItemSelected(int count, Object selectedList);
}
