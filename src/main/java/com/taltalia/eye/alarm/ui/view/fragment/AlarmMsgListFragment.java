/*
 * Shows alarm messages in a pull-to-refresh list with sticky headers, lets the user delete them,
 * and opens live preview or playback for a chosen alarm. The fragment passes each user action
 * (refresh, load more, mark read, delete one or all, filter) to the presenter from getP(). Queries
 * take the shared mMsgFilter, and the presenter sends results back through the contract callbacks
 * such as showAlarmMsgListView and setListViewLoadMoreEnable. setListener builds the adapter from
 * mMode and from the views found in initView, so initView must run first.
 */
package com.taltalia.eye.alarm.ui.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmFragmentAlarmMsgListBinding;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.adapter.AlarmInfoAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.alarm.ui.model.AlarmMsgListModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmMsgListPresenter;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnTopRefreshTime;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registered under this ARouter path so other modules can get the fragment through the router
 * instead of referencing the class.
 */
@Route(path = "/alarm/alarmList")
public class AlarmMsgListFragment extends TitlebarBaseFragment<AlarmFragmentAlarmMsgListBinding, AlarmMsgListPresenter>
        implements AlarmMsgListContract.View, View.OnClickListener {
    @Autowired
    MainService mainService;

    private XRefreshView outRefreshView;
    private ImageView ivAlarmSetting;
    private ImageView ivSearch;
    private StickyListHeadersListView lvAlarmInfo;
    private List<AlarmInfo> mAlarmInfoList = new ArrayList<>();
    private AlarmInfoAdapter mAdapter;
    /**
     * list滑动时，item的总数
     */
    private int mTotalItemCount;
    /**
     * Set to Normal in initView; setMode changes it and also passes it to the adapter and to the
     * title buttons.
     */
    public Mode mMode;
    private boolean noStop = false;
    private boolean isAllSelected = false;
    /**
     * Filter used by every list query. Pull-to-refresh and reshowing the fragment reset it to the
     * QV P2P device IDs, which drops any filter picked on the search screen. onActivityResult
     * replaces it with the filter that screen returns.
     */
    private AlarmMsgFilter mMsgFilter;
    /**
     * Lets onActivityResult accept only results from the filter screen.
     */
    private static final int REQUEST_CODE_MSG_FILTER = 0xCA;
    private Date startTimeStr;
    private Date endTimeStr;
    /**
     * Holds the detail dialog shown last. The buttons wired in initDialogView dismiss it when
     * tapped, which works because showAlarmMsgDetailDialog assigns it before the dialog is shown.
     */
    private Dialog alertDialog;

    @Override
    protected AlarmFragmentAlarmMsgListBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Passing false leaves attaching the root view to the fragment machinery, not the
        // inflater.
        return AlarmFragmentAlarmMsgListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        outRefreshView = (XRefreshView) rootView.findViewById(R.id.out_refreshview);
        lvAlarmInfo = (StickyListHeadersListView) rootView.findViewById(R.id.lv_alarm);
        ivAlarmSetting = (ImageView) rootView.findViewById(R.id.iv_alarm_setting);
        ivSearch = (ImageView) rootView.findViewById(R.id.iv_search);

        setTitlebar(getString(R.string.alarmmanager_menu), R.drawable.selector_title_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainService != null) mainService.toggleDrawer();
            }
        });
        // Deleting everything needs confirmation, and the presenter is called only when the list
        // holds at least one message.
        setTitlebarRightBtn(R.drawable.selector_delete_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog2 myDialog2 = new MyDialog2(mContext);
                myDialog2.setMessage(R.string.resure_delete_all);
                myDialog2.setPositiveClickListener(R.string.ok, new MyDialog2.onPositiveClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                        if (!mAlarmInfoList.isEmpty()) {
                            getP().deleteAllAlarmMsg();
                        }
                    }
                });
                myDialog2.setNegativeClickListener(R.string.cancel, new MyDialog2.onNegativeClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                    }
                });
                myDialog2.show();
            }
        });
        // mMode must be set here, because setListener passes it to the adapter constructor.
        mMode = Mode.Normal;
        mMsgFilter = new AlarmMsgFilter();
    }

    @Override
    public void processLogic() {

    }

    @Override
    public AlarmMsgListPresenter createPresenter() {
        return new AlarmMsgListPresenter(new AlarmMsgListModel(), this);
    }

    @Override
    public void setListener() {

        // The adapter gets mAlarmInfoList as it is at this moment, and later list contents reach
        // it through setData in showAlarmMsgListView.
        mAdapter = new AlarmInfoAdapter(getActivity(), mAlarmInfoList, mMode);
        mAdapter.setOnItemSelectorListener(new AlarmInfoAdapter.OnItemSelectClickListener() {
            @Override
            public void onItemSelected(final int pos, final String devName, AlarmInfo alarmInfo) {
                // Marks the message at pos as read before the dialog that offers preview or
                // playback opens.
                getP().setReadMessage(pos);
                //弹出查看录像或远程预览通道列表
                showAlarmMsgDetailDialog(devName, alarmInfo);
            }

        });
        lvAlarmInfo.setAdapter(mAdapter);
        lvAlarmInfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final MyDialog2 myDialog2 = new MyDialog2(mContext);
                myDialog2.setMessage(R.string.resure_delete);
                myDialog2.setPositiveClickListener(R.string.ok, new MyDialog2.onPositiveClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                        getP().deleteAlarmMsg(position);
                    }
                });
                myDialog2.setNegativeClickListener(R.string.cancel, new MyDialog2.onNegativeClickListener() {
                    @Override
                    public void onClick() {
                        myDialog2.dismiss();
                    }
                });
                myDialog2.show();
                // Returning true consumes the long press, so the item click that would mark the
                // message read does not fire as well.
                return true;
            }
        });

        lvAlarmInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain tap only marks the message read; the detail dialog comes from the
                // adapter's own selection callback.
                getP().setReadMessage(position);
            }
        });

        lvAlarmInfo.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Records the current row count for the bottom check in isBottom.
                mTotalItemCount = totalItemCount;
            }
        });
        // Load-more stays off until a type 1 result of at least 15 messages turns it on.
        outRefreshView.setPullLoadEnable(false);
        // Restores the last refresh time that stopRefresh saved in AppVariate, so the time
        // survives a new fragment instance.
        outRefreshView.restoreLastRefreshTime(AppVariate.alarmInfoLastRefreshTime);
        outRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore() {
                // false asks for the next page with the current filter, while both refresh paths
                // pass true.
                getP().queryAlarmMsgList(false, mMsgFilter);
            }

            @Override
            public void onRefresh() {
                mMsgFilter.reset();
                mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
                getP().queryAlarmMsgList(true, mMsgFilter);
            }
        });
        outRefreshView.setOnTopRefreshTime(new OnTopRefreshTime() {
            @Override
            public boolean isTop() {
                // Pull-down is allowed only while the first row is visible.
                return lvAlarmInfo.getFirstVisiblePosition() == 0;
            }
        });
        outRefreshView.setOnBottomLoadMoreTime(new OnBottomLoadMoreTime() {
            @Override
            public boolean isBottom() {
                // With 20 rows the list counts as at the bottom when the last visible position is
                // 19.
                return lvAlarmInfo.getLastVisiblePosition() == mTotalItemCount - 1;
            }
        });
        outRefreshView.setAutoRefresh(true);

        ivAlarmSetting.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    /**
     * Fills the dialog with the alarm time and "channel [device]" text. It hides preview and
     * playback for alarm-in or probe events, for which only Cancel remains. Each button first asks
     * ClickFilter.filter and returns early when that returns true.
     */
    private void initDialogView(View dialogView,final String devName,final AlarmInfo alarmInfo){
        final TextView tvChName = dialogView.findViewById(R.id.tv_dialog_alarm_title);
        final TextView tvAlarmInfo = dialogView.findViewById(R.id.tv_dialog_alarmInfo);
        final TextView tvPreviewFrg = dialogView.findViewById(R.id.tv_dialog_alarm_previewFrg);
        final TextView tvPlaybackFrg = dialogView.findViewById(R.id.tv_dialog_alarm_playBackFrg);
        final TextView tvCancel = dialogView.findViewById(R.id.tv_dialog_alarm_cancel);
        final TextView tvAlarmTime = dialogView.findViewById(R.id.tv_dialog_alarmTime);
        tvAlarmTime.setVisibility(View.VISIBLE);

        tvChName.setText(getString(R.string.alarmmanager_menu));

        tvAlarmTime.setText(alarmInfo.getTime());
        final boolean isAlarmInorProbeEvent = AlarmHelper.getInstance().isAlarmInOrProbeEvent(alarmInfo.getEvent());
        // For example, channel "Ch1" on device "Door" shows as "Ch1 [Door]".
        tvAlarmInfo.setText(alarmInfo.getChName() + " [" + devName + "]");
        tvPreviewFrg.setVisibility(isAlarmInorProbeEvent ? View.GONE : View.VISIBLE);
        tvPlaybackFrg.setVisibility(isAlarmInorProbeEvent ? View.GONE : View.VISIBLE);

        tvPreviewFrg.setOnClickListener(view -> {
            if (ClickFilter.filter(view.getId())) {
                return;
            }
            alertDialog.dismiss();
            jumpToPreviewView(alarmInfo);
        });

        tvPlaybackFrg.setOnClickListener(view -> {
            if (ClickFilter.filter(view.getId())) {
                return;
            }
            alertDialog.dismiss();

            // Playback runs only from the external-storage permission callback, so it does not
            // start if the permission step does not call back.
            QvPermissionUtils.externalStorage(getActivity(), () -> jumpToPlaybackView(alarmInfo));
        });

        tvCancel.setOnClickListener(view -> {
            if (ClickFilter.filter(view.getId())) {
                return;

            }
            alertDialog.dismiss();
        });
    }

    @Override
    public void showAlarmMsgDetailDialog(final String devName,final AlarmInfo alarmInfo) {

        // 找到dialog的布局文件
        LinearLayout dialogView = (LinearLayout) getInflater().inflate(R.layout.alarm_info_select_type_dialog, null);
        initDialogView(dialogView ,devName,alarmInfo);

        // 创建dialog，宽为屏幕的3/4，高为屏幕的1/3
        alertDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        alertDialog.setContentView(dialogView);

        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenW(getActivity()) * 3 / 4;
        lp.height = ScreenUtils.getScreenH(getActivity()) / 3;
        dialogWindow.setAttributes(lp);
        alertDialog.show();
    }

    @Override
    public void jumpToSelectAlarmMsgFilterView() {
        // Opens the filter screen in single-choice mode with the current filter, and the result
        // comes back to onActivityResult under REQUEST_CODE_MSG_FILTER.
        Intent intent = new Intent(getActivity(), SelectAlarmMsgFilterActivity.class);
        intent.putExtra("choiceMode", ChoiceMode.SINGLE);
        intent.putExtra("isFromAlarm", true);
        intent.putExtra("alarmMsgFilter", (Serializable) mMsgFilter);
        startActivityForResult(intent, REQUEST_CODE_MSG_FILTER);
    }

    @Override
    public void jumpToPreviewView(AlarmInfo alarmInfo) {
        if (alarmInfo == null) return;
        if (mainService == null) return;
        String devId = alarmInfo.getDevId();
        Device device = DeviceManager.getDevice(devId);
        if (device == null) {
            showMessage(R.string.sdk_device_no_exist);
            return;
        }
        SubChannel subChannel = DeviceManager.getSubChannel(devId, alarmInfo.getChNum());
        if (subChannel == null) {
            if (device.isSubShareDevice()) {
                showMessage(R.string.sdk_err_share_no_permission);
            } else {
                showMessage(R.string.sdk_device_no_exist);
            }
            return;
        }

        // 判断是否显示视频预览失败提示框
        if (!subChannel.isFishEyeEnable) {
            showMessage(R.string.key_channel_enabled);
            return;
        }

        if (!subChannel.getSubDevicePermissionInfo().allowPreview()) {
            showMessage(R.string.sdk_err_share_no_permission);
            return;
        }
        // The main service takes a list of cards, so the single channel is wrapped in a
        // one-element list.
        ArrayList<ChannelCard> list = new ArrayList<>(1);
        list.add(new ChannelCard(subChannel));
        boolean isSwitch = mainService.switchPreviewFragment(list);
        if (isSwitch) {
            // The global flag is set only when the main service reports that it switched to
            // preview.
            AppVariate.isFromAlarmOrDeviceFrg = true;
        }
    }

    @Override
    public void jumpToPlaybackView(AlarmInfo alarmInfo) {

        if (alarmInfo == null) return;
        if (mainService == null) return;
        String devId = alarmInfo.getDevId();
        Device device = DeviceManager.getDevice(devId);
        if (device == null) {
            showMessage(R.string.sdk_device_no_exist);
            return;
        }
        SubChannel subChannel = DeviceManager.getSubChannel(devId, alarmInfo.getChNum());
        if (subChannel == null) {
            if (device.isSubShareDevice()) {
                showMessage(R.string.sdk_err_share_no_permission);
            } else {
                showMessage(R.string.sdk_device_no_exist);
            }
            return;
        }
        if (!subChannel.getSubDevicePermissionInfo().allowPlayback()) {
            showMessage(R.string.sdk_err_share_no_permission);
            return;
        }
        ArrayList<ChannelCard> list = new ArrayList<>(1);
        list.add(new ChannelCard(subChannel));
        mainService.switchPlaybackFragment(list, null, alarmInfo.getTime());
    }

    @Override
    public void showAlarmMsgListView(int listFlusyType, List<AlarmInfo> alarmMsgList) {
        boolean isHaveNetwork = NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance());
        //空数据要提示
        if (isHaveNetwork && alarmMsgList.size() < 1) {
            showMessage(R.string.nodataerro);
        }
        mAdapter.setData(alarmMsgList);
        switch (listFlusyType) {
            case 1:
                stopRefresh();
                // A type 1 result enables load-more only with 15 or more items, so 14 items leave
                // it off.
                outRefreshView.setPullLoadEnable(alarmMsgList.size() >= 15);
                // 发送报警推送事件
                EventBus.getDefault().post(new AlarmPushEvent(false));
                break;
            case 2:
                stopRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
            return;
        }
        mMsgFilter.reset();
        mMsgFilter.setQvDevIdList(DeviceManager.getQvP2pDeviceUidList());
        outRefreshView.startRefresh(false);
        getP().queryAlarmMsgList(true, mMsgFilter);
        onResume();
    }

    /**
     * Saves the last refresh time into AppVariate for restoreLastRefreshTime, and ends a load-more
     * only if one is in progress.
     */
    private void stopRefresh() {
        LogUtil.e("stopRefresh");
        outRefreshView.clearOffset();
        outRefreshView.stopRefresh();
        AppVariate.alarmInfoLastRefreshTime = outRefreshView.getLastRefreshTime();
        if (outRefreshView.mPullLoading) outRefreshView.stopLoadMore();
    }

    @Override
    public void onClick(View view) {
        // Compares view references, so only the two image buttons registered in setListener are
        // handled here.
        if (view == ivAlarmSetting) {
            Intent intent = new Intent(getActivity(), SelectAlarmSettingChannelActivity.class);
            startActivity(intent);
        } else if (view == ivSearch) {
            jumpToSelectAlarmMsgFilterView();
        }
    }

    @Override
    public void setListViewLoadMoreEnable(boolean isEnable) {
        outRefreshView.setPullLoadEnable(isEnable);
        if (!isEnable) showMessage(R.string.general_no_more_data);
    }

    //设置报警消息过滤条件
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is used. The returned filter replaces mMsgFilter and
        // triggers a fresh query instead of a page append.
        if (requestCode == REQUEST_CODE_MSG_FILTER &&
                resultCode == Activity.RESULT_OK && data != null) {
            noStop = true;
            outRefreshView.startRefresh(false);
            mMsgFilter = data.getParcelableExtra("alarmMsgFilter");
            getP().queryAlarmMsgList(true, mMsgFilter);
        }
    }

    /**
     * Normal mode clears the adapter and shows the setting and search buttons, and every other
     * mode hides them. The adapter receives the new mode last in both cases.
     */
    public void setMode(Mode mode) {
        mMode = mode;
        if (mode == Mode.Normal) {
            mAdapter.clear();
            showNormalMode();
        } else {
            showEditMode();
        }
        mAdapter.setMode(mode);
    }

    public void showNormalMode() {
        ivAlarmSetting.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    public void showEditMode() {
        ivAlarmSetting.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
    }

    /**
     * Creates an empty filter on demand, so callers get a non-null filter even after
     * setmMsgFilter(null).
     */
    public AlarmMsgFilter getmMsgFilter() {
        if (mMsgFilter == null) {
            mMsgFilter = new AlarmMsgFilter();
        }
        return mMsgFilter;
    }

    public void setmMsgFilter(AlarmMsgFilter mMsgFilter) {
        this.mMsgFilter = mMsgFilter;
    }

    @Override
    public void setAlarmMsgList(List<AlarmInfo> mAlarmInfoList) {
        this.mAlarmInfoList = mAlarmInfoList;
    }
}
