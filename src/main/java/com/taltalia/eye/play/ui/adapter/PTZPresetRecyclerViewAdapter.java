/*
 * Adapts a list of PTZ preset beans to a RecyclerView, showing each preset's picture and name. It
 * switches between a normal mode and an edit mode. In normal mode, taps and long presses go to an
 * OnItemClickListener. In edit mode, taps add or remove the preset in a selection list. That
 * selection list is read by the bind callback and changed by the select-all and clear methods and
 * by setShowMode, which empties it on return to normal mode; those three methods call
 * notifyDataSetChanged so visible rows redraw their check icons.
 */
package com.taltalia.eye.play.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.publico.widget.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class PTZPresetRecyclerViewAdapter
        extends RecyclerView.Adapter<PTZPresetRecyclerViewAdapter.MyViewHolder>{

    /**
     * Held by reference as passed in; item count and every bind read it directly.
     */
    private List<PTZPresetBean> mList;
    private OnItemClickListener mOnItemClickListener;

    private Mode mode;
    /**
     * Presets chosen in edit mode; membership uses List.contains and remove, so it depends on
     * PTZPresetBean equality.
     */
    private List<PTZPresetBean> mSelected = new ArrayList<>();

    public PTZPresetRecyclerViewAdapter(List<PTZPresetBean> list) {
        mList = list;
        mode = Mode.Normal;
    }

    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the selection list itself, so later toggles and clears in this adapter change what
     * the caller holds.
     */
    public List<PTZPresetBean> getSelectedBean() {
        return mSelected;
    }

    public Mode getShowMode() {
        return mode;
    }

    /**
     * Compares sizes only; with an empty preset list it returns true, since 0 >= 0.
     */
    public boolean isSelectAll() {
        return mSelected.size() >= mList.size();
    }

    public void setClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the selection with every preset in the current list.
     */
    public void setSelectAll() {
        mSelected.clear();
        mSelected.addAll(mList);
        notifyDataSetChanged();
    }

    public void setSelectNull() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode drops the selection, so a later return to edit mode starts with nothing
     * checked.
     */
    public void setShowMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.Normal) mSelected.clear();
        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final PTZPresetBean m = mList.get(position);
        String photoPath = m.getPhotoPath();
        SystemUtil.SetImage(holder.image, R.drawable.playback_picture, photoPath);
        holder.tv_name.setText(m.getPresetName());
        // The check icon is shown only in edit mode, reflecting whether this preset is in the
        // selection.
        if (mode == Mode.Edit) {
            boolean isSelect = mSelected.contains(m);
            int imageId = isSelect ? R.drawable.preview_icon_ptz_preset_selected
                    : R.drawable.preview_icon_ptz_preset_unselected;
            holder.iv_item_select.setImageResource(imageId);
            holder.iv_item_select.setVisibility(View.VISIBLE);
        } else {
            holder.iv_item_select.setVisibility(View.GONE);
        }
        // In edit mode a tap toggles membership and swaps the icon on this holder directly rather
        // than rebinding; in other modes the tap goes to the listener if one is set.
        holder.rlBackground.setOnClickListener(v -> {
            if (mode == Mode.Edit) {
                if (mSelected.contains(m)) {
                    holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_unselected);
                    mSelected.remove(m);
                } else {
                    mSelected.add(m);
                    holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_selected);
                }
            } else if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(m);
            }
        });
        // Returning true consumes the long press in every mode, so a click is never also
        // delivered; in edit mode the long press does nothing else.
        holder.rlBackground.setOnLongClickListener(v -> {
            if (mode != Mode.Edit && mOnItemClickListener != null) {
                mOnItemClickListener.onLongClick(m);
            }
            return true;
        });
        // Sets the icon once more from the selection state; outside edit mode the icon is hidden
        // and reset to unselected.
        if (mode == Mode.Edit && mSelected.contains(m)) {
            holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_selected);
        } else {
            holder.iv_item_select.setImageResource(R.drawable.preview_icon_ptz_preset_unselected);
        }
    }

    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.play_item_ptz_preset, viewGroup, false);
        return new MyViewHolder(v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        MyImageView image;
        TextView tv_name;
        ConstraintLayout rlBackground;
        ImageView iv_item_select;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            iv_item_select = itemView.findViewById(R.id.iv_item_select);
            tv_name = itemView.findViewById(R.id.tv_name);
            rlBackground = itemView.findViewById(R.id.rl_background);
        }
    }

    public interface OnItemClickListener {
        void onClick(PTZPresetBean bean);
        void onLongClick(PTZPresetBean bean);
    }
}
