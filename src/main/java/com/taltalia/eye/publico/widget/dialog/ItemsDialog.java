/*
 * Shows an array of strings as a tappable list inside a dialog and reports the tapped row's
 * position to a listener. The constructor only stores the array and context. onCreate sets the
 * dialog_item_show layout and then calls initData, which binds the inner adapter over that same
 * array to the list view. The adapter reuses row views through a holder kept in each view's tag,
 * and it hides the divider on the last row. The click handler reads the listener field at tap
 * time, so the listener can be set before or after the dialog is shown.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.core.R;

public class ItemsDialog extends Dialog {

    /**
     * The adapter reads this array directly. The reference is kept as passed, so the row count and
     * labels come from whatever the array holds when rows are drawn.
     */
    private String[] arr;
    private OnItemClickListener listener;
    private Context mContext;

    // 初始化数组
    public ItemsDialog(@NonNull Context context, String[] args) {
        super(context);
        arr = args;
        mContext = context;
    }

    private void initData() {
        // The list view only exists after setContentView has run, which is why this is called from
        // onCreate rather than from the constructor.
        ListView lvData = (ListView) findViewById(R.id.lv_data);
        DialogAdapter adapter = new DialogAdapter(LayoutInflater.from(mContext));
        lvData.setAdapter(adapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored while no listener is set. The position passed on is the adapter
                // position, which is the same as the index into arr.
                if (listener != null) {
                    listener.click(i);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_item_show);
        // 初始化子条目信息
        initData();
    }

    public void setListener(OnItemClickListener clickListener) {
        this.listener = clickListener;
    }

    class DialogAdapter extends BaseAdapter {

        private class ViewHolder {
            TextView tv_item;
            View v_split;
        }

        private LayoutInflater mInflater;

        public DialogAdapter(LayoutInflater inflater) {
            this.mInflater = inflater;
        }

        @Override
        public int getCount() {
            return arr.length;
        }

        @Override
        public String getItem(int i) {
            return arr[i];
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the long id in item callbacks carries no information;
            // only the position identifies the item.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Only a fresh row is inflated and has its child views looked up. A recycled row gets
            // the holder it stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.dialog_item, null);
                holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
                holder.v_split = convertView.findViewById(R.id.v_split);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_item.setText(getItem(i));
            // Visibility is set in both branches because a recycled row may still carry the other
            // state. For example, with 3 items row 2 hides its divider and rows 0 and 1 show it.
            if (i == getCount() - 1) {
                holder.v_split.setVisibility(View.GONE);
            } else {
                holder.v_split.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * 子条目点击
     */
    public interface OnItemClickListener {
        /**
         * Receives the zero-based position of the tapped item in the array.
         */
        void click(int i);
    }

}
