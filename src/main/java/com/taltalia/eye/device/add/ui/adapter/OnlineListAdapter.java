/*
 * Shows devices found by a LAN search as rows with cid, IP, a category icon and an add label. A
 * tap on a row is passed to OnItemClickListener with that row's DeviceLanSearchInfo. setData swaps
 * in a new result list and redraws. Rows are recycled, so every bind rewrites each displayed
 * value.
 */
package com.taltalia.eye.device.add.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;

import java.util.List;

public class OnlineListAdapter extends BaseAdapter {

	/**
	 * Kept by reference rather than copied, and getCount needs it to be non-null.
	 */
	private List<DeviceLanSearchInfo> searchDevList;

	private final Context context;

	public OnlineListAdapter(List<DeviceLanSearchInfo> searchDevList, Context context) {
		this.searchDevList = searchDevList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.searchDevList.size();
	}

	@Override
	public DeviceLanSearchInfo getItem(int position) {
		return this.searchDevList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			ViewHolder viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.da_item_onlinesearchactivity_devlist, parent, false);
			viewHolder.tvIp = (TextView) convertView.findViewById(R.id.tv_ipaddress);
			viewHolder.ivDevice = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.tvUid = (TextView) convertView.findViewById(R.id.tv_uid);
			viewHolder.tvAddStatus = (TextView) convertView.findViewById(R.id.tv_add_status);
			viewHolder.rlMain = (ConstraintLayout) convertView.findViewById(R.id.rl_main);


			convertView.setTag(viewHolder);
		}
		// The holder is read from the tag on both paths, because new rows stored it just above.
		ViewHolder holder = (ViewHolder) convertView.getTag();

		DeviceLanSearchInfo info = searchDevList.get(position);
		// getDevice() must return non-null here, since its fields are read straight away.
		Device device = info.getDevice();
		holder.tvUid.setText(device.getCid());
		holder.tvIp.setText(device.getIp());
		holder.ivDevice.setImageResource(DeviceHelper.getInstance().getCategoryImageResNotYrtQuery(device));
		// The background, label and enabled flag are reset on every bind so a recycled row does
		// not keep another row's state.
		holder.tvAddStatus.setBackgroundResource(R.drawable.publico_selector_round_rect);
		holder.tvAddStatus.setText(R.string.key_add);
		holder.rlMain.setEnabled(true);
		// The click listener is replaced on each bind and captures this position's info, so a
		// recycled row reports the item it now shows. Taps made before a listener is set are
		// ignored.
		holder.rlMain.setOnClickListener(v -> {
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(info);
			}
		});

		return convertView;
	}

	/**
	 * Replaces the list reference and asks the list view to rebind all of its rows.
	 */
	public void setData(List<DeviceLanSearchInfo> list) {
		searchDevList = list;
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		private TextView tvIp;
		private TextView tvUid;
		private TextView tvAddStatus;
		private ImageView ivDevice;
		private ConstraintLayout rlMain;
	}

	/**
	 * Public, and can also be set through setOnItemClickListener. A null value means no callback.
	 */
	public OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {

		void onItemClick(DeviceLanSearchInfo deviceLanSearchInfo);

	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
