/*
 * Holds one menu entry: a title, an icon resource id and a fragment tag that is matched against
 * the selected screen. The two string getters turn a null field into an empty string and store it
 * back, so every later read sees the same non-null value even when the constructor or a setter was
 * given null.
 */
package com.taltalia.eye.main.entity;

public class MenuItem {

    private String title;
    private int iconResId;
    private String fragmentTag;

    public MenuItem() {
    }

    public String getFragmentTag() {
        String localVar = fragmentTag;
        return fragmentTag = (localVar == null ? "" : localVar);
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        String localVar = title;
        return title = (localVar == null ? "" : localVar);
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MenuItem(String title, int iconResId, String fragmentTag) {
        this.title = title;
        this.iconResId = iconResId;
        this.fragmentTag = fragmentTag;
    }
}
