/*
 * List adapter for a bottom dialog that shows either text rows or icon rows, depending on which
 * constructor supplied the items, and marks one row as selected. getCount and getView check the
 * name array first, so text mode applies whenever names exist. selectedPosition decides which row
 * shows the right-hand icon, and setSelectedPosition does not notify the list, so callers must
 * refresh it themselves.
 */
package com.taltalia.eye.publico.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.core.R;

public class BottomDialogAdapter extends BaseAdapter {
    private Context context;
    private String[] itemsName;
    private int[] itemsIcon;
    /**
     * This field is public and never checked: a value that matches no position, such as -1, leaves
     * the selection icon hidden on every row.
     */
    public int selectedPosition;
    private ViewHolder mHolder;
    private int[] icon;

    public BottomDialogAdapter(Context context, String[] items, int selectedPosition) {
        this.context = context;
        this.itemsName = items;
        this.selectedPosition = selectedPosition;
    }

    public BottomDialogAdapter(Context context, int[] items, int selectedPosition) {
        this.context = context;
        this.itemsIcon = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // Names take priority, and when neither array is set, for example when a constructor got
        // null, the list is empty.
        if (itemsName != null)
            return itemsName.length;
        else if (itemsIcon != null)
            return itemsIcon.length;
        return 0;
    }

    @Override
    public String getItem(int position) {
        // An icon-only adapter returns an empty string here rather than null.
        return itemsName != null ? itemsName[position] : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The shared holder field is reset on each call and then filled either from a new inflate
        // or from the recycled view's tag.
        mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.publico_dialog_bottom_item, parent, false);
            mHolder = new ViewHolder();
            mHolder.name = (TextView) convertView.findViewById(R.id.tv_left);
            mHolder.icon = (ImageView) convertView.findViewById(R.id.iv_right);
            mHolder.ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
            mHolder.view = convertView.findViewById(R.id.view);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Icon mode hides the text and shows the left image together with the view whose id is
        // view; text mode only sets the name.
        if (itemsName == null && itemsIcon != null) {
            mHolder.name.setVisibility(View.GONE);
            mHolder.ivLeft.setVisibility(View.VISIBLE);
            mHolder.view.setVisibility(View.VISIBLE);
            mHolder.ivLeft.setImageResource(itemsIcon[position]);
        } else {
            mHolder.name.setText(itemsName != null ? itemsName[position] : null);
        }
        // Example: with selectedPosition 2, only the row at position 2 shows the right icon, and
        // recycled rows at other positions are set back to GONE.
        if (selectedPosition == position)
            mHolder.icon.setVisibility(View.VISIBLE);
        else
            mHolder.icon.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Tells the list that not every row is enabled; isEnabled is not overridden here, so each
        // row uses BaseAdapter's default of true.
        return false;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private class ViewHolder {
        private TextView name;
        private View view;
        private ImageView icon;
        private ImageView ivLeft;
    }
}
