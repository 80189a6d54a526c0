/*
 * Device list that keeps the full set of devices in allDevice and shows only the ones that pass
 * the current filter. setFilterInfo and updateData both run the filter again through DeviceHelper,
 * whose callback replaces the shown data through setNewData. Each row shows the category icon and
 * the device name, plus a quick-preview icon that is shown and clickable only when the constructor
 * flag is set.
 */
package com.taltalia.eye.play.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
    /**
     * The full, unfiltered list, kept apart from the adapter's shown data so that changing the
     * filter can always start from every device.
     */
    private final List<Device> allDevice = new CopyOnWriteArrayList<>();
    /**
     * Null until setFilterInfo is called.
     */
    private String filterInfo;

    private final boolean isShowQuickPlay;

    public DeviceListAdapter(@Nullable List<Device> data, boolean isShowQuickPlay) {
        super(R.layout.play_device_list_item_device, data);

        this.isShowQuickPlay = isShowQuickPlay;
        // The constructor copies the given list, and the initial display is that list with no
        // filter applied.
        if (data != null) {
            allDevice.addAll(data);
        }
    }

    private void showList() {
        DeviceHelper.getInstance().filterDevice(allDevice, filterInfo, new DeviceHelper.FilterCallback<Device>() {
            @Override
            public Device getDevice(Device device) {
                return device;
            }

            @Override
            public void onFilterComplete(List<Device> filteredList) {
                setNewData(filteredList);
            }
        });
    }

    public void setFilterInfo(String filter) {
        filterInfo = filter;
        showList();
    }

    /**
     * Replaces the full list and filters it again with the filter that is already set.
     */
    public void updateData(List<Device> data) {
        allDevice.clear();
        allDevice.addAll(data);
        showList();
    }

    @Override
    protected void convert(BaseViewHolder helper, Device device) {
        int res = DeviceHelper.getInstance().getCategoryImageRes(device);
        ImageView ivType = helper.getView(R.id.iv_device_type);
        ivType.setImageResource(res);

        TextView tvName = helper.getView(R.id.tv_device_name);
        tvName.setText(device.getDeviceName());

        // When the flag is off, the icon is hidden and no child click is registered for it.
        helper.getView(R.id.iv_quick_preview).setVisibility(isShowQuickPlay ? View.VISIBLE : View.GONE);
        if (isShowQuickPlay) {
            helper.addOnClickListener(R.id.iv_quick_preview);
        }
    }
}
