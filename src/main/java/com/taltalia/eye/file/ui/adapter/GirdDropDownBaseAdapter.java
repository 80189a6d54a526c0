/*
 * Base list adapter for a drop-down whose rows are each a single text view, with one row marked as
 * chosen. getView reuses or inflates a row and passes it to fillValue. fillValue lets the subclass
 * fill the text through convert, then styles the row by comparing its position with the checked
 * position. setData and setCheckItem change that shared state and ask the list to redraw.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.file.R;

import java.util.List;

public abstract class GirdDropDownBaseAdapter<T> extends BaseAdapter{
    private List<T> list;
    private Context context;
    /**
     * Starts at 0, so the first row is marked before any setCheckItem call; -1 turns the marking
     * off.
     */
    private int checkItemPosition = 0;

    public GirdDropDownBaseAdapter(Context context, List<T> list) {
        this.list = list;
        this.context = context;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so rows are reached by position through convert instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as its tag, set when it was first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }


    private void fillValue(int position, ViewHolder viewHolder) {
        convert(viewHolder, list.get(position));
        // With -1 no style is applied, so a recycled row keeps whatever color and icon it had
        // before.
        if (checkItemPosition != -1) {
            // Example: with the check at 2, row 2 gets the blue text and the check icon at its
            // end, and every other row gets white text and no icon.
            if (checkItemPosition == position) {
                viewHolder.mText.setTextColor(context.getResources()
                        .getColor(R.color.dlg_lite_blue));
                Drawable drawable = context.getResources().getDrawable(
                        R.drawable.drop_down_checked);
                viewHolder.mText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, drawable, null);
            } else {
                viewHolder.mText.setTextColor(context.getResources()
                        .getColor(R.color.white));
                viewHolder.mText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null);

            }
        }
    }

    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }


    public static class ViewHolder {
        public TextView mText;

        ViewHolder(View itemView) {
            mText = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
