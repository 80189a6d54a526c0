/*
 * Keeps an ordered list of Item objects, appended with addItem and reordered or shortened by
 * position.
 */
package com.taltalia.eye.play.entity;

import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 容器内item的顺序类
 */
public class Page {
    private List<Item> items = new ArrayList<>();

    public void addItem(Item item) {
        items.add(item);
    }

    /**
     * Returns the live list, so changes made through it show up in later swaps and removals.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Replaces the list reference itself, so later calls act on the caller's list, and passing
     * null makes them throw NullPointerException.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Both indices must lie in 0..size-1, or Collections.swap throws IndexOutOfBoundsException.
     * The size and both indices are logged before the swap.
     */
    public void swapItems(int itema, int itemb) {
        LogUtil.i("items.size" + items.size() + "itema=" + itema + ";itemb=" + itemb);
        Collections.swap(items, itema, itemb);
    }

    public void deleteItem(int position) {
        LogUtil.i("deleteItem items.size=" + items.size());
        items.remove(position);
    }

    /**
     * Unlike deleteItem, this returns the removed item. get runs first, so an out-of-range
     * position throws before the list is changed.
     */
    public Item removeItem(int position) {
        Item item = items.get(position);
        items.remove(position);
        return item;
    }
}
