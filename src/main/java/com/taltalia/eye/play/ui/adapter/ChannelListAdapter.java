/*
 * Lists channel names and colours each one by how its channel relates to the play windows.
 */
package com.taltalia.eye.play.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.List;

public class ChannelListAdapter extends BaseQuickAdapter<ChannelItem, BaseViewHolder> {

    public ChannelListAdapter(@Nullable List<ChannelItem> data) {
        super(R.layout.play_device_list_item_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelItem item) {
        TextView textView = helper.getView(R.id.tv_channel_name);
        textView.setText(item.getChannel().getName());

        // Being paired with the selected window takes priority over being paired with a visible
        // window. Any other channel gets the unchecked colour.
        int textColor;
        if (item.isPairSelectedWindow()) {
            textColor = R.color.colorPrimary;
        } else if (item.isPairVisibleWindow()){
            textColor = R.color.public_text;
        } else {
            textColor = R.color.play_select_device_text_unchecked;
        }
        textView.setTextColor(QvBaseApp.getInstance().getResources().getColor(textColor));
    }
}
