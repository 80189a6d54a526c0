/*
 * Feeds an array of names into single-choice dialog rows, each row showing a name and a right-side
 * icon that is visible only on the row whose index equals selectedPosition. Callers change the
 * selection by writing selectedPosition and redrawing the list, and rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.manage.R;

public class AddDevDialogAdapter extends BaseAdapter {

	private Context context;
	private String[] name; // 名称
	private int[] intName;
	private ViewHolder mHolder = null;
	/**
	 * Compared with each row's position in getView, so a value outside 0..count-1 leaves every
	 * icon hidden.
	 */
	public int selectedPosition;// 选中的位置

	private int[] icon;

	public AddDevDialogAdapter(Context mContext, String[] names, int position) {
		context = mContext;
		name = names;
		selectedPosition = position;

	}

	@Override
	public int getCount() {
		return name.length;
	}

	@Override
	public String getItem(int position) {
		return name[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mHolder = null;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dm_adddev_dialog_item, parent, false);
			mHolder = new ViewHolder();
			mHolder.name = (TextView) convertView.findViewById(R.id.tv_left);
			mHolder.icon = (ImageView) convertView.findViewById(R.id.iv_right);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		if (name == null) {
			mHolder.name.setText(intName[position]+"");
		}else{
			mHolder.name.setText(name[position]);
		}
		// Visibility is set in both branches because a recycled row may still show the icon from
		// an earlier selected position.
		if (selectedPosition == position) {
			mHolder.icon.setVisibility(View.VISIBLE);
		} else {
			mHolder.icon.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView name;// 名称
		private ImageView icon;// 图标
	}

}
