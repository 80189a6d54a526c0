/*
 * Builds the list of device types the user can add by hand, limited to categories in
 * AppConfig.APP_DEVICE_CONFIG_SUPPORT, and opens the next screen for the chosen type. initView
 * creates the adapter over the activity's icon and name lists. processLogic then reads the uid
 * extra, appends at most one row per type group and calls notifyDataSetChanged. The tapped row
 * position indexes categoryList in the click listener to decide where to go.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddTypeSelectBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddTypeSelectContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddTypeSelectModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddTypeSelectPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.util.DeviceTypeUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddTypeSelectActivity extends BaseDeviceAddActivity<DaActivityDeviceAddTypeSelectBinding, DeviceAddTypeSelectContract.Presenter> implements DeviceAddTypeSelectContract.View {
    /**
     * Three parallel lists: the same index describes one row. checkCategory always appends to all
     * three together, so their sizes stay equal.
     */
    private List<Integer> iconList = new ArrayList<>();
    private List<Integer> nameList = new ArrayList<>();
    private List<Integer> categoryList = new ArrayList<>();
    private ItemAdapter adapter;
    /**
     * Read from "intent_device_uid" in processLogic and forwarded only to DeviceInfoInputActivity.
     */
    private String uid;

    @Override
    protected DaActivityDeviceAddTypeSelectBinding getViewBinding() {
        return DaActivityDeviceAddTypeSelectBinding.inflate(getInflater());
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_select_device_type));
        setRightBackBtn();
        adapter = new ItemAdapter(iconList, nameList);
        binding.lvMain.setAdapter(adapter);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        uid = getIntent().getStringExtra("intent_device_uid");
        // Each group is stored under one representative category: 0 for 0/1/3/4, 6 for 6–10, and 5
        // for 5/11. These match the groupings in
        // DeviceAddStatusQueryActivity.getDeviceAddTypeIcon.
        checkCategory(R.drawable.device_add_type_iot, R.string.key_device_type_pt, 0, 0, 1, 3, 4);
        // The IPC and XVR rows are only considered when isOnlyConfigWifi() returns false.
        if (!isOnlyConfigWifi()) {
            checkCategory(R.drawable.device_add_type_ipc, R.string.key_device_type_ipc, 6, 6, 7, 8, 9, 10);
        }
        if (!isOnlyConfigWifi()) {
            checkCategory(R.drawable.device_add_type_xvr, R.string.key_device_type_xvr, 5, 5, 11);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends at most one row: it stops at the first member of categoryList0 found in the support
     * list. For example, with support {3, 8} the IoT call adds category 0 via 3, the IPC call adds
     * 6 via 8, and XVR adds nothing. An empty categoryList0 adds nothing. The stored category is
     * the group's representative, which need not be in the support list.
     */
    private void checkCategory(int resIcon, int nameRes, int category, int... categoryList0) {
        for (int item : categoryList0) {
            for (int item2 : AppConfig.APP_DEVICE_CONFIG_SUPPORT) {
                if (item == item2) {
                    iconList.add(resIcon);
                    nameList.add(nameRes);
                    categoryList.add(category);
                    return;
                }
            }
        }
    }

    @Override
    public void setListener() {
        binding.lvMain.setOnItemClickListener((parent, view, position, id) -> {
            // The Integer unboxes for ==. Row category 0 opens DeviceInfoInputActivity with the
            // config for category 0, the uid and the manual-add flag. Every other row opens
            // AddDeviceByUidActivity with its category as "device_type".
            if (categoryList.get(position) == 0) {
                startActivity(DeviceInfoInputActivity.class, intent -> {
                    intent.putExtra("device_config_info", DeviceTypeUtil.getInstance().getDeviceConfigInfo(categoryList.get(position)));
                    intent.putExtra("intent_device_uid", uid);
                    intent.putExtra("intent_is_manual_add", true);
                });
            } else {
                startActivity(AddDeviceByUidActivity.class, intent -> {
                    intent.putExtra("device_type", categoryList.get(position));
                });
            }
        });
    }

    @Override
    public DeviceAddTypeSelectPresenter createPresenter() {
        return new DeviceAddTypeSelectPresenter(new DeviceAddTypeSelectModel(), this);
    }


    /**
     * Holds the activity's own list objects, so rows appended later appear after
     * notifyDataSetChanged. Row count follows iconList.
     */
    private static class ItemAdapter extends BaseAdapter {

        private List<Integer> iconList;
        private List<Integer> nameList;

        ItemAdapter(List<Integer> iconList, List<Integer> nameList) {
            this.iconList = iconList;
            this.nameList = nameList;
        }

        @Override
        public int getCount() {
            return iconList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row's icon resource id.
            return iconList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and tags a new row only when there is no recycled view; recycled rows reuse
            // the ViewHolder stored in their tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.da_item_device_category, parent, false);
                holder = new ViewHolder();
                holder.tvName = convertView.findViewById(R.id.tv_name);
                holder.ivIcon = convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.ivIcon.setImageResource(iconList.get(position));
            holder.tvName.setText(nameList.get(position));
            return convertView;
        }
    }

    /**
     * Caches a row's icon and name views, so findViewById runs only when the row is inflated.
     */
    private static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }

}
