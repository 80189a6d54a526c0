package com.taltalia.eye.publico.entity;

import java.util.Comparator;

/**
 * Orders items by their time text ("yyyy-MM-dd"), newest first; items without a time go last.
 */
public class YMComparator implements Comparator<BaseItem> {
    @Override
    public int compare(BaseItem o1, BaseItem o2) {
        String t1 = o1.getTime();
        String t2 = o2.getTime();
        if (t1 == null) {
            return t2 == null ? 0 : 1;
        }
        if (t2 == null) {
            return -1;
        }
        return t2.compareTo(t1);
    }
}
