/*
 * Grid adapter that shows each child of a Group as a cell with a thumbnail, a status icon, a
 * coloured name and a checkbox. The status icon is one of four drawables, chosen by the channel's
 * online flag and by whether the child is in the expand-list adapter's collect list. The thumbnail
 * comes from a cached image file on disk when one exists, otherwise from an online or offline
 * placeholder. The expand-list adapter's choice mode controls whether the checkbox is shown, so
 * this grid depends on that adapter's current state each time a cell is bound.
 */
package com.taltalia.core.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;

import java.io.File;

public class ChannelGridAdapter extends BaseAdapter {
    private Context mContext;
    private Group mGroup;
    /**
     * Read on every getView for its collect list and choice mode; it is not copied, so changes
     * there show on the next redraw.
     */
    private DeviceExpandListAdapter mDeviceExpandListAdapter;

    /**
     * Caches the four child views so a recycled cell skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView ivThumbnail;
        CheckBox cbChannel;
        ImageView ivChannelTypeState;
        TextView tvChannelName;
    }

    public ChannelGridAdapter(Context context, Group group, DeviceExpandListAdapter adapter) {
        this.mContext = context;
        this.mGroup = group;
        this.mDeviceExpandListAdapter = adapter;
    }

    /**
     * A factor of 2, as used below, decodes at half width and height, which is a quarter of the
     * pixels.
     */
    private BitmapFactory.Options getBitmapOption(int factor) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = factor;
        return options;
    }

    private void showThumbnail(Context context, SubChannel subChannel, ImageView imageView, boolean state) {
        // The file path is the thumbnail directory for the channel's cid joined by plain string
        // concatenation with a file name built from the channel id.
        String sdcardPath = QvPlayerCoreApi.getThumbnailPath(context, subChannel.getCid());
        String filename = QvPlayerCoreApi.getThumbnailFileName(String.valueOf(subChannel.getId()));
        File file = new File(sdcardPath + filename);
        if (file.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(sdcardPath + filename, getBitmapOption(2));
            // Crops the half-size decode around its centre and scales it to exactly 100 by 100
            // pixels.
            bm = ThumbnailUtils.extractThumbnail(bm, 100, 100);
            imageView.setImageBitmap(bm);
        } else {
            // With no cached file, the placeholder reflects the online state passed in by getView.
            if (state) {
                imageView.setImageResource(R.drawable.dev_adapter_online);
            } else {
                imageView.setImageResource(R.drawable.dev_adapter_offline);
            }
        }
    }

    @Override
    public int getCount() {
        return mGroup.getChildCount();
    }

    @Override
    public Child getItem(int position) {
        return mGroup.getChildItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the group's children change.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means nothing to recycle, so a cell is inflated and its holder is stored as
        // the tag; otherwise the existing holder is reused.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout parameters from the XML root are not applied
            // against the grid.
            view = LayoutInflater.from(mContext).inflate(R.layout.device_grid_item_channel, null);
            holder.ivThumbnail = (ImageView) view.findViewById(R.id.device_iv_channel_thumbnail);
            holder.cbChannel = (CheckBox) view.findViewById(R.id.device_cb_channel);
            holder.ivChannelTypeState = (ImageView) view.findViewById(R.id.device_iv_type_status);
            holder.tvChannelName = (TextView) view.findViewById(R.id.device_tv_channel_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SubChannel subChannel = getItem(position).getSubChannel();
        if (subChannel.isShowOnline()) {
            // The collect list is only searched when hasCollectChild reports entries, and
            // membership uses the Child's equals.
            if (mDeviceExpandListAdapter.hasCollectChild() &&
                    mDeviceExpandListAdapter.getCollectChildList().contains(getItem(position))) {
                holder.ivChannelTypeState.setImageResource(R.drawable.devicelist_icon_channelcollectonline);
            } else {
                holder.ivChannelTypeState.setImageResource(R.drawable.devicelist_icon_channelonline);
            }
            showThumbnail(mContext, subChannel, holder.ivThumbnail, true);
        } else {
            // Same collect check as the online branch, but with the offline pair of icons.
            if (mDeviceExpandListAdapter.hasCollectChild() &&
                    mDeviceExpandListAdapter.getCollectChildList().contains(getItem(position))) {
                holder.ivChannelTypeState.setImageResource(R.drawable.devicelist_icon_channelcollect);
            } else {
                holder.ivChannelTypeState.setImageResource(R.drawable.devicelist_icon_channel);
            }
            showThumbnail(mContext, subChannel, holder.ivThumbnail, false);
        }
        holder.tvChannelName.setText(subChannel.getName());
        holder.tvChannelName.setTextColor(DeviceHelper.getInstance().getChannelNameColor(subChannel));
            // In single-choice mode the checkbox is hidden; otherwise it is shown with the child's
            // checked flag.
            if (mDeviceExpandListAdapter.getChoiceMode() == ChoiceMode.SINGLE) {
                holder.cbChannel.setVisibility(View.GONE);
            } else {
                holder.cbChannel.setVisibility(View.VISIBLE);
                // Reapplied on every bind because a recycled cell still holds the previous child's
                // checked state.
                holder.cbChannel.setChecked(getItem(position).isChecked());
            }

        return view;
    }

}
