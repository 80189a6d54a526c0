/*
 * Adapts a list of device groups and their channels for an ExpandableListView, keeping a master
 * copy of all groups and a displayed subset that showList rebuilds from it, either copied whole or
 * filtered through DeviceHelper.filterDevice. In simple list mode each channel is its own child
 * row; in thumbnail mode each group has a single child row that hosts a GridView backed by
 * ChannelGridAdapter. In multiple choice mode, child and group checkboxes toggle the Child and
 * Group objects and then refresh, so getGroupView recomputes each group's all, partial or none
 * state from its children on the next bind. In single choice mode, a channel picked in the grid is
 * returned to the hosting Activity through setResult before it finishes. Group rows also carry a
 * close-device checkbox whose clicks go to OnItemCheckListener, subject to share-device
 * permissions.
 */
package com.taltalia.core.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备列表适配器
 */

@SuppressLint("InflateParams")
public class DeviceExpandListAdapter extends BaseExpandableListAdapter {
    /**
     * Values of mShowMode; anything other than SIMPLE_LIST_MODE is treated as the grid layout.
     */
    public static final int SIMPLE_LIST_MODE = 0;
    public static final int THUMBNAIL_MODE = 1;
    public static final int ItemHeight = 48;
    /**
     * Extra left indent in pixels, converted from 30dp in the constructor; child rows add it to
     * myPaddingLeft so they sit further in than their group row.
     */
    public int PaddingLeft;
    private Context context;
    private int myPaddingLeft = 0;
    private ChoiceMode choiceMode;
    private LayoutInflater mInflater;
    /**
     * Every group last passed to updateGroups; groupList holds only what is shown, and every
     * position-based method indexes groupList, not this list.
     */
    private final List<Group> allGroupList = new CopyOnWriteArrayList<>();//全部设备
    private final List<Group> groupList = new ArrayList<Group>();
    /**
     * Passed to DeviceHelper.filterDevice on each showList; it has no effect while the list
     * category is 1.
     */
    private String filterInfo;
    /**
     * Children that get the collected variants of the channel icons; null and empty both mean
     * none.
     */
    private ArrayList<Child> collectChildList = null;//收藏通道列表
    private int mShowMode = SIMPLE_LIST_MODE;
    /**
     * Shared across rows: each getGroupView call overwrites it from that group's device, and
     * single choice child rows read it, so it holds whatever the most recently bound group set.
     */
    private boolean isShowRightArrow = false;
    /**
     * A value of 1 makes showList skip filtering; 0 makes GroupCheckBoxClick leave cctvType 3
     * channels unchecked when a group is checked.
     */
    private int mListCategory = 0;
    private boolean isFromAlarm = false;
    private OnItemCheckListener onItemCheckListener;
    /**
     * Scratch flag set inside the close-device click for share devices and reset to false once it
     * has been acted on.
     */
    private boolean switchPermission;
    /**
     * When true, tapping the group checkbox of an IoT device shows a toast instead of toggling the
     * group.
     */
    private boolean isPicMode = false;
    private OnGridItemLongClickListener mGridItemLongClickListener;

    /**
     * Shows the close-device checkbox on group rows whose device is not an HsCloud device.
     */
    private boolean showItemCloseDevice;

    /**
     * When true, group rows hide their expand indicator.
     */
    private boolean isSmsAlarm;

    /**
     * Receives the group position when a close-device click is allowed; it is called without a
     * null check, so it must be set before such a click can happen.
     */
    public interface OnItemCheckListener {
        void onItemCheck(int groupPosition);
    }

    /**
     * Receives the group and the channel of a long-pressed grid cell; it is called without a null
     * check, so it must be set before thumbnail mode is used.
     */
    public interface OnGridItemLongClickListener {
        void onItemLongClick(Group groupItem, Child childItem);
    }

    /**
     * Delegates with isFromAlarm and showItemCloseDevice both false.
     */
    public DeviceExpandListAdapter(Context context, int myPaddingLeft, ChoiceMode choiceMode, int listCategory, boolean isSmsAlarm) {
        this(context, myPaddingLeft, choiceMode, listCategory, false, false, isSmsAlarm);
    }

    /**
     * Delegates with isFromAlarm false.
     */
    public DeviceExpandListAdapter(Context context, int myPaddingLeft, ChoiceMode choiceMode, int listCategory, boolean showItemCloseDevice, boolean isSmsAlarm) {
        this(context, myPaddingLeft, choiceMode, listCategory, false, showItemCloseDevice, isSmsAlarm);
    }

    /**
     * The context supplies both the layout inflater and the dp conversion, so it must be available
     * at construction.
     */
    public DeviceExpandListAdapter(Context context, int myPaddingLeft, ChoiceMode choiceMode, int listCategory, boolean isFromAlarm, boolean showItemCloseDevice, boolean isSmsAlarm) {
        this.context = context;
        this.myPaddingLeft = myPaddingLeft;
        this.choiceMode = choiceMode;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PaddingLeft = ConvertUtils.dp2px(context, 30);
        mListCategory = listCategory;
        this.isFromAlarm = isFromAlarm;
        this.isSmsAlarm = isSmsAlarm;
        this.showItemCloseDevice = showItemCloseDevice;
    }

    /**
     * create the child List Item View
     */
    public View getChildItemView() {
        // The layout follows the current mode, so a view inflated here only matches the holder
        // type that the same mode builds.
        View view;
        if (mShowMode == SIMPLE_LIST_MODE) {
            view = mInflater.inflate(R.layout.item_child_device, null);
        } else {
            view = mInflater.inflate(R.layout.device_explist_item_channel_grid, null);
        }
        return view;
    }

    /**
     * The refresh makes getGroupView recount the selected children and redraw the group's partial
     * or full check mark.
     */
    public void handleClick(int childPosition, int groupPosition) {
        getChild(groupPosition, childPosition).toggle();
        notifyDataSetChanged();
    }

    /**
     * Stored as the tag of list mode rows; getChildView uses the tag's class to tell which mode a
     * recycled view was built for.
     */
    static class ChildListItemViewHolder {
        ImageView devTypeAndStatus;
        TextView textView;
        ImageView ivCheckState;
        ImageView ivRightArrow; //右边的箭头
    }

    static class ChildGridViewHolder {
        GridView gridView;
    }

    /**
     * The chosen channel is wrapped as a one-element ChannelCard list under the "selectedDevices"
     * extra; if the context is not an Activity, nothing is returned or finished.
     */
    private void selectSingleChannel(SubChannel subChannel) {
        Intent intent = new Intent();
        ArrayList<ChannelCard> channelCards = new ArrayList<>(1);
        channelCards.add(new ChannelCard(subChannel));
        intent.putParcelableArrayListExtra("selectedDevices", channelCards);
        if (context instanceof Activity) {
            ((Activity) context).setResult(AppConst.RESULT_CODE_SINGLE_CHOICE, intent);
            ((Activity) context).finish();
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // In thumbnail mode the only child position is 0, so this reads the group's first channel,
        // which decides whether the grid row is shown.
        final Child childItem = getChild(groupPosition, childPosition);
        final Group groupItem = getGroup(groupPosition);
        ChildListItemViewHolder listItemViewHolder = null;
        ChildGridViewHolder gridViewHolder = null;
        // Fresh row: inflate for the current mode, build the matching holder and keep it in the
        // tag; list rows also get the combined left padding.
        if (convertView == null) {
            convertView = getChildItemView();
            if (mShowMode == SIMPLE_LIST_MODE) {
                listItemViewHolder = new ChildListItemViewHolder();
                listItemViewHolder.devTypeAndStatus = (ImageView) convertView
                        .findViewById(R.id.iv_dev_type_status);
                listItemViewHolder.textView = (TextView) convertView
                        .findViewById(R.id.tv_item_device);
                listItemViewHolder.ivCheckState = (ImageView) convertView
                        .findViewById(R.id.iv_item_device);
                listItemViewHolder.ivRightArrow = (ImageView) convertView
                        .findViewById(R.id.device_iv_right_arrow);
                convertView.setPadding(myPaddingLeft + PaddingLeft, 0, 0, 0);
                convertView.setTag(listItemViewHolder);
            } else {
                gridViewHolder = new ChildGridViewHolder();
                gridViewHolder.gridView = (GridView) convertView.findViewById(R.id.device_gv_channel_grid);
                convertView.setTag(gridViewHolder);
            }
        } else {
            // A recycled view is reused only if its tag matches the current mode, because after
            // updateShowMode the list can hand back a row built with the other layout.
            if (mShowMode == SIMPLE_LIST_MODE) {
                if (convertView.getTag() instanceof ChildListItemViewHolder) {
                    listItemViewHolder = (ChildListItemViewHolder) convertView.getTag();
                } else {
                    // This rebuilt holder looks up the same views as a new row, including
                    // ivRightArrow.
                    convertView = getChildItemView();
                    listItemViewHolder = new ChildListItemViewHolder();
                    listItemViewHolder.devTypeAndStatus = (ImageView) convertView
                            .findViewById(R.id.iv_dev_type_status);
                    listItemViewHolder.textView = (TextView) convertView
                            .findViewById(R.id.tv_item_device);
                    listItemViewHolder.ivCheckState = (ImageView) convertView
                            .findViewById(R.id.iv_item_device);
                    listItemViewHolder.ivRightArrow = (ImageView) convertView
                            .findViewById(R.id.device_iv_right_arrow);
                    convertView.setPadding(myPaddingLeft + PaddingLeft, 0, 0, 0);
                    convertView.setTag(listItemViewHolder);
                }
            } else {
                if (convertView.getTag() instanceof ChildGridViewHolder) {
                    gridViewHolder = (ChildGridViewHolder) convertView.getTag();
                } else {
                    convertView = getChildItemView();
                    gridViewHolder = new ChildGridViewHolder();
                    gridViewHolder.gridView = (GridView) convertView.findViewById(R.id.device_gv_channel_grid);
                    convertView.setTag(gridViewHolder);
                }
            }
        }
        // A missing child still needs a returned view, so the row is hidden rather than skipped.
        if (childItem == null) {
            convertView.setVisibility(View.GONE);
            return convertView;
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        if (mShowMode == SIMPLE_LIST_MODE) {
            if (listItemViewHolder == null) {
                return convertView;
            }
            SubChannel subChannelItem = childItem.getSubChannel();
            // Subtype 7 uses the alarm-in icons by online state; others pick from four icons, e.g.
            // an online channel found in collectChildList gets the collected-online icon, and an
            // offline one not found there gets the plain channel icon.
            if (subChannelItem.getSubType() == 7) {
                if (subChannelItem.isShowOnline()) {
                    listItemViewHolder.devTypeAndStatus.setImageResource(R.drawable.device_alarm_in_online);
                } else {
                    listItemViewHolder.devTypeAndStatus.setImageResource(R.drawable.device_alarm_in_offline);
                }
            } else {
                if (subChannelItem.isShowOnline()) {
                    if (hasCollectChild() && collectChildList.contains(childItem)) {
                        listItemViewHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelcollectonline);
                    } else {
                        listItemViewHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelonline);
                    }
                } else {
                    if (hasCollectChild() && collectChildList.contains(childItem)) {
                        listItemViewHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channelcollect);
                    } else {
                        listItemViewHolder.devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_channel);
                    }
                }
            }
            //设置通道名称
            if (subChannelItem.getSubType() != 7) {
                Device device = DeviceManager.getDevice(subChannelItem.getCid());
                if (device.isFishDevice()) {
                    listItemViewHolder.textView.setText(groupItem.getTitle()); //鱼眼设备加载通道名称使用设备名称
                } else {
                    listItemViewHolder.textView.setText(childItem.getSubChannel().getName());
                }
            } else {
                listItemViewHolder.textView.setText(childItem.getSubChannel().getName());
            }

            listItemViewHolder.textView.setTextColor(DeviceHelper.getInstance().getChannelNameColor(childItem.getSubChannel()));

            // Single choice hides the checkbox, and the arrow follows the shared isShowRightArrow
            // flag; the arrow is null-checked because findViewById returns null when the layout
            // lacks that id.
            if (choiceMode == ChoiceMode.SINGLE) {
                listItemViewHolder.ivCheckState.setVisibility(View.GONE);
                if (listItemViewHolder.ivRightArrow != null) {
                    listItemViewHolder.ivRightArrow.setVisibility(isShowRightArrow() ? View.VISIBLE : View.GONE);
                }
            } else {
                // Returning false leaves the long press unconsumed, so it can still reach the
                // list.
                listItemViewHolder.textView.setOnLongClickListener(v -> false);
                listItemViewHolder.ivCheckState.setVisibility(View.VISIBLE);
                if (childItem.isChecked()) {
                    listItemViewHolder.ivCheckState
                            .setImageResource(R.drawable.btn_checkbox_pre);
                } else {
                    listItemViewHolder.ivCheckState
                            .setImageResource(R.drawable.btn_checkbox_n);
                }
                //勾选按钮点击
                listItemViewHolder.ivCheckState
                        .setOnClickListener(new OnChildCheckBoxClick(groupPosition,
                                childPosition));

                if (listItemViewHolder.ivRightArrow != null) {
                    listItemViewHolder.ivRightArrow.setVisibility(View.GONE);
                }
            }

        } else {
            if (gridViewHolder == null) {
                return convertView;
            }
            // A new grid adapter is built on every bind; the grid's item position is the channel
            // index within the group and is used directly as childPosition.
            ChannelGridAdapter channelGridAdapter = new ChannelGridAdapter(context, groupItem, this);
            gridViewHolder.gridView.setAdapter(channelGridAdapter);
            gridViewHolder.gridView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int childPosition, long id) {
                            // In single choice mode the result is sent and the Activity finished
                            // only when toggle returns true; otherwise the tap behaves like a
                            // checkbox through handleClick.
                            if (choiceMode == ChoiceMode.SINGLE) {
                                if (getChild(groupPosition, childPosition).toggle()) {
                                    selectSingleChannel(getChild(groupPosition, childPosition).getSubChannel());
                                }
                            } else {
                                handleClick(childPosition, groupPosition);
                            }
                        }
                    });
            gridViewHolder.gridView
                    .setOnItemLongClickListener((parent1, view1, position, id) -> {
                        Child childItem1 = getChild(groupPosition, position);
                        mGridItemLongClickListener.onItemLongClick(groupItem, childItem1);
                        return true;
                    });
        }

        return convertView;
    }

    /**
     * create the view for the group
     */
    public RelativeLayout getGroupItemView(Context context) {
        // Group rows use no holder; their views are looked up again on every bind.
        RelativeLayout view = (RelativeLayout) mInflater.inflate(
                R.layout.item_device_group, null);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Group groupItem = getGroup(groupPosition);

        if (convertView == null) {
            convertView = getGroupItemView(context);
        }
        RelativeLayout rl_devlist_item = (RelativeLayout) convertView.findViewById(R.id.rl_devlist_item);
        // Group rows get only myPaddingLeft; child rows add PaddingLeft on top of it.
        rl_devlist_item.setPadding(myPaddingLeft, 0, 0, 0);
        final CheckBox groupBox = (CheckBox) convertView.findViewById(R.id.cb_item_device);
        final CheckBox groupLayoutCloseDevice = (CheckBox) convertView.findViewById(R.id.cb_item_close_device);

        final TextView textView = (TextView) convertView
                .findViewById(R.id.tv_item_device);
        textView.setText(groupItem.getTitle());
        final ImageView indicatorImageView = (ImageView) convertView
                .findViewById(R.id.iv_groupindicator);
        final ImageView devTypeAndStatus = (ImageView) convertView
                .findViewById(R.id.iv_dev_type_status);
        // The arrow shows the expanded state unless this is the SMS alarm list, where it is
        // removed.
        if (!isSmsAlarm) {
            if (isExpanded) {
                indicatorImageView.setImageResource(R.drawable.icon_arrowlistdown);
            } else {
                indicatorImageView.setImageResource(R.drawable.icon_arrowlistright);
            }
        } else {
            indicatorImageView.setVisibility(View.GONE);
        }

        Device device = groupItem.getDevice();
        // A device with a non-empty cid gets its category icon, and in alarm mode only HsCloud
        // devices keep the arrow, with INVISIBLE holding its space; groups without such a device
        // get the collect-file icon.
        if (device != null && !device.getCid().isEmpty()) {
            if (isFromAlarm) {
                indicatorImageView.setVisibility(device.isHsCloudDevice() ? View.VISIBLE : View.INVISIBLE);
            }
            devTypeAndStatus.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        } else {
            devTypeAndStatus.setImageResource(R.drawable.devicelist_icon_collectfile);
        }

        // A CheckBox flips its own state before the click listener runs, so setChecked(false) here
        // undoes the user's tap whenever the change is refused.
        groupLayoutCloseDevice.setOnClickListener(view -> {
            if (device != null && device.isShowOnline()) {
                // A share device is allowed if any channel's powers, or in the IPC/IoT/fisheye
                // case the device permission, contain "4"; the flag is cleared again before
                // notifying so the next click starts fresh.
                if (device.isShareDevice()) {
                    /*共享设备：任一通道拥有开关权限时视为设备有此权限*/
                    for (int k = 0; k < device.getSubChannelList().size(); k++) {
                        if (device.getSubChannelList().get(k).getPowers().contains("4")) {
                            switchPermission = true;
                            break;
                        }
                    }
                    if (device.isIpcOrIotOrFishEyeNoAttachDevice() && device.getPermission().contains("4")) {
                        switchPermission = true;
                    }
                    if (switchPermission) {
                        switchPermission = false;
                        onItemCheckListener.onItemCheck(groupPosition);
                    } else {
                        isShowRightArrow = false;
                        groupLayoutCloseDevice.setChecked(false);
                        ToastUtils.showS(context.getString(R.string.sdk_err_share_no_permission));
                    }
                } else {
                    onItemCheckListener.onItemCheck(groupPosition);
                }
            } else {
                isShowRightArrow = false;
                groupLayoutCloseDevice.setChecked(false);
            }
        });

        //在线设备可见开关状态
        if (device != null && device.isShowOnline()) {
            if (device.isAlarmOpenSwitch()) {
                isShowRightArrow = true;
                groupLayoutCloseDevice.setChecked(true);
            } else {
                isShowRightArrow = false;
                groupLayoutCloseDevice.setChecked(false);
            }
        } else {
            isShowRightArrow = false;
            groupLayoutCloseDevice.setChecked(false);
        }
        // HsCloud devices never show the close-device box, whatever showItemCloseDevice says.
        if (device != null && device.isHsCloudDevice()) {
            groupLayoutCloseDevice.setVisibility(View.GONE);
        } else {
            groupLayoutCloseDevice.setVisibility(showItemCloseDevice ? View.VISIBLE : View.GONE);
        }
        textView.setTextColor(DeviceHelper.getInstance().getDeviceNameColor(device));
        if (choiceMode == ChoiceMode.SINGLE) {
            groupBox.setVisibility(View.GONE);
        } else {
            // Example with 4 children: 4 selected shows the full mark, 2 shows the partial mark,
            // and 0 shows the empty mark; the first two both count as checked.
            int visableChildCount = groupItem.getSelectedChildCount();//选中状态的子元素数量
            int groupChildCount = groupItem.getChildCount();//子元素总数

            if (groupChildCount > 0) {
                groupBox.setVisibility(View.VISIBLE);
            } else {
                groupBox.setVisibility(View.GONE);
            }
            boolean isGroupChecked = false;
            Drawable drawableRight = null;
            if (visableChildCount == groupChildCount && groupChildCount != 0) {
                isGroupChecked = true;
                groupBox.setChecked(true);
                drawableRight = context.getResources().getDrawable(R.drawable.btn_singlebox_all);
            } else if (visableChildCount > 0 && visableChildCount < groupChildCount) {
                isGroupChecked = true;
                groupBox.setChecked(true);
                drawableRight = context.getResources().getDrawable(R.drawable.btn_singlebox_notall);
            } else if (visableChildCount == 0) {
                isGroupChecked = false;
                groupBox.setChecked(false);
                drawableRight = context.getResources().getDrawable(R.drawable.btn_singlebox_n);
            }
            // Writing the computed state back means a partly selected group counts as checked when
            // GroupCheckBoxClick toggles it.
            groupItem.setChecked(isGroupChecked);
            //设置 checkbox 组合图的样式
            groupBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            groupBox.setOnClickListener(new GroupCheckBoxClick(groupPosition));
        }
        return convertView;
    }

    /**
     * Captures the positions at bind time; getChildView creates a new instance on every bind so
     * they stay current.
     */
    public class OnChildCheckBoxClick implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;

        OnChildCheckBoxClick(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            handleClick(childPosition, groupPosition);
        }
    }

    /**
     * Applies the group's new checked state to its channels and then redraws both the group row
     * and its children.
     */
    class GroupCheckBoxClick implements View.OnClickListener {
        private int groupPosition;

        GroupCheckBoxClick(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View v) {
            // In pic mode, IoT groups are refused before anything is toggled.
            if (isPicMode && groupList.get(groupPosition).getDevice() != null
                    && groupList.get(groupPosition).getDevice().isIotDevice()) {
                QvToastUtil.showS(R.string.key_can_no_pic_play);
                return;
            }
            groupList.get(groupPosition).toggle();
            // getChildCount is used rather than getChildrenCount so that all channels are updated,
            // even in thumbnail mode where the group shows a single row.
            int childRealCount = groupList.get(groupPosition).getChildCount();
            boolean isGroupChecked = groupList.get(groupPosition).getChecked();
            for (int k = 0; k < childRealCount; k++) {

                Child child = getChild(groupPosition, k);
                //选中该组时，cctvType 为 3 的通道不随之勾选
                if (!isGroupChecked || child.getSubChannel().getCctvType() != 3 || mListCategory != 0) {
                    child.setChecked(isGroupChecked, true);
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Returns the live displayed list, not a copy, so callers see later filtering.
     */
    public List<Group> getTreeNode() {
        return groupList;
    }

    @Override
    public Child getChild(int groupPosition, int childPosition) {
        // Positions index groupList, the displayed subset, so they shift when the filter changes.
        return groupList.get(groupPosition).getChildItem(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child and group ids are simply their positions.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Thumbnail mode reports one child per group, the row that hosts the grid.
        if (mShowMode == SIMPLE_LIST_MODE) {
            return groupList.get(groupPosition).getChildCount();
        }
        return 1;
    }

    @Override
    public Group getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /**
     * Each new filter rebuilds the displayed list straight away.
     */
    public void setFilterInfo(String filterInfo) {
        this.filterInfo = filterInfo;
        showList();
    }

    private void showList() {
        // Category 1 shows every group unfiltered; otherwise groupList is replaced only when the
        // filter callback delivers its result.
        if (getListCategory() == 1) {
            groupList.clear();
            groupList.addAll(allGroupList);
            this.notifyDataSetChanged();
            return;
        }

        DeviceHelper.getInstance().filterDevice(allGroupList, filterInfo, new DeviceHelper.FilterCallback<Group>() {
            @Override
            public void onFilterComplete(List<Group> groups) {
                groupList.clear();
                groupList.addAll(groups);
                notifyDataSetChanged();
            }

            @Override
            public Device getDevice(Group group) {
                return group.getDevice();
            }
        });
    }


    /**
     * True only when the list exists and has at least one entry.
     */
    public boolean hasCollectChild() {
        return !(collectChildList == null || collectChildList.size() <= 0);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next bind.
     */
    public void setCollectDevicesAndGroup(ArrayList<Child> collectChildList, List<Group> collectGroups) {
        this.collectChildList = collectChildList;
    }

    public ArrayList<Child> getCollectChildList() {
        return collectChildList;
    }


    /**
     * Replaces the master list and reapplies the current filter.
     */
    public void updateGroups(List<Group> items) {
        allGroupList.clear();
        allGroupList.addAll(items);
        showList();
    }

    /**
     * Clears both lists without notifying the view, unlike reset.
     */
    public void removeAll() {
        allGroupList.clear();
        groupList.clear();
    }

    public void reset() {
        allGroupList.clear();
        groupList.clear();
        notifyDataSetChanged();
    }


    public ChoiceMode getChoiceMode() {
        return choiceMode;
    }

    /**
     * Only a real change triggers a refresh, which re-inflates child rows through the tag check in
     * getChildView.
     */
    public void updateShowMode(int showMode) {
        if (mShowMode != showMode) {
            setShowMode(showMode);
            notifyDataSetChanged();
        }
    }

    private void setShowMode(int mode) {
        mShowMode = mode;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowMode {
    }

    public int getShowMode() {
        return mShowMode;
    }

    /**
     * Reflects the alarm switch of the most recently bound group's device.
     */
    public boolean isShowRightArrow() {
        return isShowRightArrow;
    }

    public void setShowRightArrow(boolean isShowRightArrow) {
        this.isShowRightArrow = isShowRightArrow;
    }

    public int getListCategory() {
        return mListCategory;
    }

    /**
     * Does not re-run showList; the new category applies at the next setFilterInfo or updateGroups
     * call.
     */
    public void setListCategory(int mListCategory) {
        this.mListCategory = mListCategory;
    }

    public boolean isPicMode() {
        return isPicMode;
    }

    /**
     * Read by GroupCheckBoxClick to block group selection of IoT devices.
     */
    public void setPicMode(boolean picMode) {
        this.isPicMode = picMode;
    }

    /**
     * Required before long-pressing a grid cell in thumbnail mode.
     */
    public void setOnGridItemLongClickListener(OnGridItemLongClickListener gridItemLongClickListener) {
        mGridItemLongClickListener = gridItemLongClickListener;
    }
}
