/*
 * Records where an item sits as a page index, an index within that page and a flat position; the
 * no-argument constructor sets all three to -1.
 */
package com.taltalia.eye.publico.entity;

public class ItemPosition {
    public int itemIndex;
    public int pageIndex;
    public int position;

    public ItemPosition() {
        this(-1, -1, -1);
    }

    public boolean equals(Object o) {
        if (o instanceof ItemPosition) {
            if (o == this) {
                return true;
            } else {
                ItemPosition other = (ItemPosition) o;
                // Matches when page and item both agree, or when position alone agrees: (1,2,5)
                // equals (1,2,9) and also (0,0,5). The three-int overload below requires all three
                // fields to agree.
                if (other.pageIndex == this.pageIndex && other.itemIndex == this.itemIndex || other.position == this.position) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean equals(int pageIndex, int itemIndex, int position) {
        return this.pageIndex == pageIndex && this.itemIndex == itemIndex && this.position == position;
    }

    public void set(int pageIndex, int itemIndex, int position) {
        this.pageIndex = pageIndex;
        this.itemIndex = itemIndex;
        this.position = position;
    }

    /**
     * Produces text such as "page=1;index=2;position=5".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("page=");
        builder.append(this.pageIndex);
        builder.append(";index=");
        builder.append(this.itemIndex);
        builder.append(";position=");
        builder.append(this.position);
        return builder.toString();
    }

    public ItemPosition(int pageIndex, int itemIndex, int position) {
        this.pageIndex = pageIndex;
        this.itemIndex = itemIndex;
        this.position = position;
    }
}
