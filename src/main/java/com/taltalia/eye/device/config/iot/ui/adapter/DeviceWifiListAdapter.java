/*
 * Shows a list of Wi-Fi networks for a device, one row per QvDeviceWifiInfo in the list given to
 * the constructor. onCreateViewHolder inflates a row and caches its views in ViewHolder.
 * onBindViewHolder fills those views from the entry at the bound position and sends a tap on the
 * whole row to the listener set by setOnItemClickListener.
 */
package com.taltalia.eye.device.config.iot.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

public class DeviceWifiListAdapter extends RecyclerView.Adapter<DeviceWifiListAdapter.ViewHolder> {

    /**
     * Stored as passed and read directly on every count and bind; it must not be null, since
     * getItemCount calls size on it.
     */
    private List<QvDeviceWifiInfo> deviceWifiInfoList;
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public DeviceWifiListAdapter(Context mContext, List<QvDeviceWifiInfo> deviceWifiInfoList) {
        this.mContext = mContext;
        this.deviceWifiInfoList = deviceWifiInfoList;
    }

    @Override
    public int getItemCount() {
        return deviceWifiInfoList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(QvDeviceWifiInfo QvDeviceWifiInfo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QvDeviceWifiInfo deviceWifiInfo = deviceWifiInfoList.get(position);
        // A null SSID is shown as empty text instead of being passed to setText as null.
        holder.tvName.setText(deviceWifiInfo.getSsid() != null ? deviceWifiInfo.getSsid() : "");
        DeviceHelper.getInstance().showDeviceSign(deviceWifiInfo.getRssi(), holder.ivSign);
        // INVISIBLE rather than GONE keeps the lock icon's space in open-network rows.
        holder.ivLock.setVisibility(deviceWifiInfo.isEncrypt() ? View.VISIBLE : View.INVISIBLE);

        holder.vBackground.setOnClickListener(v -> {
            // The listener is read at click time, so a listener set after the row was bound still
            // receives the tap; with none set, the tap is ignored.
            OnItemClickListener listener = this.onItemClickListener;
            if (listener != null) {
                listener.onItemClick(deviceWifiInfo);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dci_item_device_wifi_info, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View vBackground;
        TextView tvName;
        ImageView ivSign;
        ImageView ivLock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row view is the click target, not a child inside it.
            vBackground = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            ivSign = itemView.findViewById(R.id.iv_sign);
            ivLock = itemView.findViewById(R.id.iv_lock);
        }
    }
}
