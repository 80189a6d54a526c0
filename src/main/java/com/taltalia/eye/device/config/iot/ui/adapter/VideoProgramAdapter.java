/*
 * Shows a per-weekday start and end time schedule as exactly seven rows, Monday through Sunday.
 * Each row is paired with the entry at the same index in the given list. Rows with no matching
 * entry show 00:00 for both times. A tap on a row reports its index to the listener set by
 * setItemClickListener.
 */
package com.taltalia.eye.device.config.iot.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import java.util.List;

public class VideoProgramAdapter extends RecyclerView.Adapter<VideoProgramAdapter.ViewHolder> {
    private List<QvDeviceVideoProgramInfo> mList;
    private Context mContext;
    private OnItemClickListener itemClickListener;

    public VideoProgramAdapter(Context mContext, List<QvDeviceVideoProgramInfo> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at seven regardless of list size. With a list of three entries,
        // for example, the Thursday to Sunday rows fall back to 00:00.
        return 7;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 0 is Monday and 6 is Sunday; no other position reaches this switch, because
        // getItemCount returns seven.
        switch (position) {
            case 0:
                holder.tvDate.setText(R.string.key_monday);
                break;
            case 1:
                holder.tvDate.setText(R.string.key_tuesday);
                break;
            case 2:
                holder.tvDate.setText(R.string.key_wednesday);
                break;
            case 3:
                holder.tvDate.setText(R.string.key_thursday);
                break;
            case 4:
                holder.tvDate.setText(R.string.key_friday);
                break;
            case 5:
                holder.tvDate.setText(R.string.key_saturday);
                break;
            case 6:
                holder.tvDate.setText(R.string.key_sunday);
                break;
        }
        // Positions past the end of the list yield null instead of an IndexOutOfBoundsException,
        // which selects the 00:00 defaults below.
        QvDeviceVideoProgramInfo deviceVideoProgramInfo = position < mList.size() ? mList.get(position) : null;
        if (deviceVideoProgramInfo == null) {
            holder.tvStartTime.setText("00:00");
            holder.tvEndTime.setText("00:00");
        } else {
            // Keeps the first five characters, so "08:30:00" becomes "08:30". Start and end times
            // must be non-null strings of at least five characters, or substring throws.
            String startTime = deviceVideoProgramInfo.getStartTime().substring(0, 5);
            String endTime = deviceVideoProgramInfo.getEndTime().substring(0, 5);
            holder.tvStartTime.setText(startTime);
            holder.tvEndTime.setText(endTime);
        }

        holder.vBackground.setOnClickListener(v -> {
            OnItemClickListener listener = this.itemClickListener;
            if (listener != null) {
                // Reports the position captured when this row was bound, not a value read at click
                // time.
                listener.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dci_item_device_video_program, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View vBackground;
        TextView tvDate;
        TextView tvStartTime;
        TextView tvEndTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vBackground = itemView;
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
        }
    }
}
