/*
 * Feeds playback speed choices from a SpeedCtrl array into a list, one TextView per row, with the
 * entry equal to the selected one in blue. Taps on a row's text go to the OnSpeedItemClickListener
 * with that row's SpeedCtrl. The array, selection and listener are fixed at construction and have
 * no setters.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;

public class SpeedAdapter extends BaseAdapter {

    private SpeedCtrl[] speedCtrlArr;
    /**
     * Each row's SpeedCtrl is compared with this using equals; a match gets the blue colour and
     * every other row gets the plain text colour.
     */
    private SpeedCtrl selectedCtrl;
    private LayoutInflater inflater;
    private Resources resources;
    private OnSpeedItemClickListener listener;

    public SpeedAdapter(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedCtrl, LayoutInflater inflater,
                        Resources resources, OnSpeedItemClickListener listener) {
        this.speedCtrlArr = speedCtrlArr;
        this.selectedCtrl = selectedCtrl;
        this.inflater = inflater;
        this.resources = resources;
        this.listener = listener;
    }

    public int getCount() {
        return speedCtrlArr.length;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so layout parameters declared on the row's root view
            // are not applied.
            view = inflater.inflate(R.layout.play_popwindow_speed_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_item = (TextView) view.findViewById(R.id.tv_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_item.setText(getItem(position).getSpeedTimesDes());
        if (getItem(position).equals(selectedCtrl)) {
            viewHolder.tv_item.setTextColor(resources.getColor(R.color.public_text_blue));
        } else {
            viewHolder.tv_item.setTextColor(resources.getColor(R.color.public_text));
        }

        // A new listener is set on every bind because rows are recycled; it captures this call's
        // position, so a reused row reports its current item rather than the one it first showed.
        viewHolder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing.
                if (listener != null) listener.onClick(speedCtrlArr[position]);
            }
        });
        return view;
    }

    public SpeedCtrl getItem(int position) {
        return speedCtrlArr[position];
    }

    class ViewHolder {
        TextView tv_item;
    }

    public interface OnSpeedItemClickListener {
        void onClick(SpeedCtrl speedCtrl);
    }
}
