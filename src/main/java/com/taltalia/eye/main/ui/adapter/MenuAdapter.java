/*
 * Feeds a list of MenuItem rows to a list widget, drawing each row as a checkable title with a
 * left icon. The highlighted row is chosen by a static tag shared by every adapter instance, so
 * setting it through one instance affects all of them. Only refreshSelectedFragmentTag also calls
 * notifyDataSetChanged to redraw. A second static flag decides whether the alarm list row shows an
 * extra badge on its right.
 */
package com.taltalia.eye.main.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taltalia.eye.main.R;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {
    private Context mContext;
    private List<MenuItem> menuItemList = new ArrayList<>();
    /**
     * Static, so the selection outlives any single adapter; it starts on the preview tag.
     */
    private static String SELECT_FRAGMENT_TAG = AppVariate.fragmentTagPreview;
    /**
     * Public and static, so any code may change it, but rows only pick up the change on their next
     * getView.
     */
    public static boolean isShowNewAlarmIcon = false;

    public static boolean isIsShowNewAlarmIcon() {
        return isShowNewAlarmIcon;
    }

    public static void setIsShowNewAlarmIcon(boolean isShowNewAlarmIcon) {
        MenuAdapter.isShowNewAlarmIcon = isShowNewAlarmIcon;
    }

    /**
     * Unlike refreshSelectedFragmentTag, this accepts null or empty values and does not redraw; a
     * null value becomes the preview tag on the next read.
     */
    public static void setSelectedFragmentTag(String selectFragmentTag) {
        MenuAdapter.SELECT_FRAGMENT_TAG = selectFragmentTag;
    }

    @Override
    public int getCount() {
        return menuItemList.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return menuItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getSelectedFragmentTag() {
        // A null tag is replaced by the preview tag and written back, so the equals call in
        // getView is never made on null.
        return SELECT_FRAGMENT_TAG = (SELECT_FRAGMENT_TAG == null ? AppVariate.fragmentTagPreview : SELECT_FRAGMENT_TAG);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row has its child views looked up once and cached in a ViewHolder through setTag;
        // a recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_list_item_menu, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_main_menu_item);
            viewHolder.cbTitle = (CheckBox) convertView.findViewById(R.id.main_cb_menu_title);
            viewHolder.ivIconVersionNew = (ImageView) convertView.findViewById(R.id.iv_main_menu_version_new);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MenuItem menuItem = getItem(position);
        if (menuItem == null) {
            return convertView;
        }

        // Falls back to the application instance for resource lookups when no context was given.
        if (mContext == null) {
            mContext = QvBaseApp.getInstance();
        }
        Drawable drawableLeft = mContext.getResources().getDrawable(menuItem.getIconResId());
        // Only rows whose tag equals the selected tag get the selected background, white text and
        // a checked box; every other row is reset to the normal look, which matters because
        // recycled rows keep their old state.
        if (getSelectedFragmentTag().equals(menuItem.getFragmentTag())) {
            viewHolder.llItem.setBackgroundResource(R.color.main_menu_bg_selected);
            viewHolder.cbTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.cbTitle.setChecked(true);
        } else {
            viewHolder.llItem.setBackgroundResource(R.drawable.main_selector_menu_bg);
            viewHolder.cbTitle.setTextColor(mContext.getResources().getColor(R.color.main_menu_text));
            viewHolder.cbTitle.setChecked(false);
        }

        // The badge needs all three conditions: not a local login, the row is the alarm list, and
        // the flag is set. Both branches reset the compound drawables, so a recycled row never
        // keeps a stale badge.
        if (!SpUtil.getInstance().isLocalLogin() && AppVariate.fragmentTagAlarmList.equals(menuItem.getFragmentTag()) && isShowNewAlarmIcon) {
            // 显示有新报警
            Drawable drawableNew = mContext.getResources().getDrawable(R.drawable.main_icon_new_alarm_push);
            drawableNew.setBounds(0, 0, drawableNew.getMinimumWidth(), drawableNew.getMinimumHeight());
            viewHolder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableNew, null);
        } else {
            // 隐藏
            viewHolder.cbTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }

        viewHolder.cbTitle.setText(menuItem.getTitle());
        return convertView;
    }

    public void refreshSelectedFragmentTag(String selectedFragmentTag) {
        // Null or empty tags are ignored, leaving the current selection and skipping the redraw.
        if (TextUtils.isEmpty(selectedFragmentTag)) {
            return;
        }
        SELECT_FRAGMENT_TAG = selectedFragmentTag;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private LinearLayout llItem;
        private CheckBox cbTitle;
        private ImageView ivIconVersionNew;
    }

    public MenuAdapter() {
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show after a
     * redraw.
     */
    public MenuAdapter(Context context, List<MenuItem> menuItemList) {
        this.mContext = context;
        this.menuItemList = menuItemList;
    }
}
