/*
 * Backs a single-choice list: each row shows one string from name, and only the row at
 * selectedPosition shows its icon. Rows are recycled through a ViewHolder stored in each view's
 * tag.
 */
package com.taltalia.eye.device.add.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.add.R;

public class AddDevDialogAdapter extends BaseAdapter {
	private String[] name;
	private Context context;
	private int[] icon;
	private int[] intName;
	/**
	 * Public and read on every bind. A change shows only after the list rebinds its rows, for
	 * example after notifyDataSetChanged().
	 */
	public  int selectedPosition;
	private AddDevDialogAdapter.ViewHolder mHolder = null;


	private class ViewHolder {
		private TextView name;
		private ImageView icon;
	}


	public AddDevDialogAdapter(Context context, String[] name, int selectedPosition) {
		this.context = context;
		this.name = name;
		this.selectedPosition = selectedPosition;
	}


	/**
	 * The count comes from the name array, so name must be non-null by this point.
	 */
	public int getCount() {
		return this.name.length;
	}


	public long getItemId(int position) {
		return (long)position;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		// mHolder is shared scratch state that is cleared and refilled on every call.
		mHolder=null;

		// A new row is inflated once and its holder cached in the tag, so recycled rows reuse it
		// without calling findViewById again.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.da_adddev_dialog_item,parent,false);
			mHolder=new ViewHolder();
			mHolder.name= (TextView) convertView.findViewById(R.id.tv_left);
			mHolder.icon= (ImageView) convertView.findViewById(R.id.iv_right);
			convertView.setTag(mHolder);
		}else{
			mHolder= (ViewHolder) convertView.getTag();
		}

		if(name!=null){
			mHolder.name.setText(name [position]);
		}else{
			mHolder.name.setText(""+ intName[position]);
		}

		// Visibility is set in both branches because a recycled row may still show the icon from
		// its earlier position.
		if(selectedPosition ==position){
			mHolder.icon.setVisibility(View.VISIBLE);
		}else {
			mHolder.icon.setVisibility(View.GONE);
		}
		return convertView;
	}

	public String getItem(int position) {
		return this.name[position];
	}
}
