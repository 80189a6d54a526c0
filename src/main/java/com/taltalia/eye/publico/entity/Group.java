/*
 * Holds one expandable list group: a title, a list of Child items, and the Device or Favorites it
 * was built from. Callers report child selections through addSelectedChildCount and
 * reduceSelectedChildCount. Each of those calls recomputes the checked flag and a three-way
 * selectState by comparing the selected count with the child list size. The plain setters and
 * toggle change these fields without recomputing anything.
 */
package com.taltalia.eye.publico.entity;

import java.util.ArrayList;

public class Group {
    /**
     * Values for selectState. INIT is the starting value and is replaced on the first count
     * change.
     */
    public static final int SELECT_STATE_ALL  = 2;
    public static final int SELECT_STATE_INIT = -1;
    public static final int SELECT_STATE_NONE = 0;
    public static final int SELECT_STATE_PART = 1;
    private ArrayList<Child> childList = new ArrayList();
    private Device device;
    private Favorites favorites;
    private boolean isChecked;
    private int selectState = -1;
    private int selectedChildCount;
    private String title;

    public Group() {
    }

    private void checkIsShouldCheck() {
        // Equal counts give ALL, and so does an empty list with nothing selected. With 3 children,
        // counts of 1 or 2 give PART and 0 gives NONE; a count below 0 or above the size also
        // falls through to NONE.
        if (this.selectedChildCount == this.childList.size()) {
            this.isChecked = true;
            this.selectState = 2;
        } else {
            int count = this.selectedChildCount;
            if (count > 0 && count < this.childList.size()) {
                this.isChecked = false;
                this.selectState = 1;
            } else {
                this.isChecked = false;
                this.selectState = 0;
            }
        }

    }

    public void addChildItem(Child child) {
        this.childList.add(child);
    }

    public void addSelectedChildCount() {
        ++this.selectedChildCount;
        this.checkIsShouldCheck();
    }

    public boolean getChecked() {
        return this.isChecked;
    }

    public int getChildCount() {
        return this.childList.size();
    }

    public Child getChildItem(int index) {
        // Returns null for an index past the end; a negative index still reaches ArrayList.get and
        // throws IndexOutOfBoundsException.
        return index >= this.getChildCount() ? null : this.childList.get(index);
    }

    public ArrayList<Child> getChildList() {
        if (this.childList == null) {
            this.childList = new ArrayList();
        }

        return this.childList;
    }

    public Device getDevice() {
        // Lazily creates an empty Device, so this never returns null, even for groups built from a
        // title or a Favorites.
        if (this.device == null) {
            this.device = new Device();
        }

        return this.device;
    }

    public Favorites getFavorites() {
        return this.favorites;
    }

    public int getSelectState() {
        return this.selectState;
    }

    public int getSelectedChildCount() {
        return this.selectedChildCount;
    }

    public String getTitle() {
        return this.title;
    }

    public void reduceSelectedChildCount() {
        --this.selectedChildCount;
        this.checkIsShouldCheck();
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setFavorites(Favorites favorites) {
        this.favorites = favorites;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public void setSelectedChildCount(int selectedChildCount) {
        this.selectedChildCount = selectedChildCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void toggle() {
        // Flips isChecked only; selectState and the selected count stay as they were.
        this.isChecked ^= true;
    }

    public Group(Favorites favorites) {
        this.title = favorites.getFavoritesName();
        this.favorites = favorites;
    }

    public Group(String title) {
        this.title = title;
    }

    public Group(Device device) {
        this.device = device;
        // Goes through getDevice, so a null device is replaced by a new Device before its name is
        // read.
        this.title = this.getDevice().getDeviceName();
    }
}
