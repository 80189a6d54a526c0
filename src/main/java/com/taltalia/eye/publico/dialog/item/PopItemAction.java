/*
 * Describes one popup row: its text given as a resource or plain string, its style, and an
 * optional click action. The private constructor leaves two combinations: a Normal resource row
 * with an action, or a styled text row without one.
 */
package com.taltalia.eye.publico.dialog.item;

import androidx.annotation.StringRes;

/**
 * One row of a BottomItemPopupWindow: its text (a string resource or plain text), its style and
 * what a click does.
 */
public class PopItemAction {

    public enum PopItemStyle {
        Normal, Warning, Cancel, Title
    }

    public interface OnClickListener {
        void onClick();
    }

    private final int textResId;
    private final String text;
    private final PopItemStyle style;
    private final OnClickListener listener;

    public PopItemAction(@StringRes int textResId, OnClickListener listener) {
        this(textResId, null, PopItemStyle.Normal, listener);
    }

    /**
     * textResId is 0 here, so whatever draws the row has to check which of the two text fields is
     * set.
     */
    public PopItemAction(String text, PopItemStyle style) {
        this(0, text, style, null);
    }

    private PopItemAction(int textResId, String text, PopItemStyle style, OnClickListener listener) {
        this.textResId = textResId;
        this.text = text;
        this.style = style;
        this.listener = listener;
    }

    public int getTextResId() {
        return textResId;
    }

    public String getText() {
        return text;
    }

    public PopItemStyle getStyle() {
        return style;
    }

    /**
     * A row made without a listener, such as a Title row, does nothing when clicked.
     */
    public void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }
}
