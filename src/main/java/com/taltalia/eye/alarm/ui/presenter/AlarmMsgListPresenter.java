/*
 * Drives the alarm message list screen by keeping one list instance that is handed to the view
 * once and then changed in place. Each redraw passes a state code: 1 after a first query, 2 after
 * loading more, 3 after a local change. queryAlarmMsgList pages through two sources, QV and HS,
 * each with its own cursor, and merges every page into the list in time order. A generation
 * counter makes callbacks from an older first query return without touching anything. Deleting and
 * marking as read change the shared list and then ask the view to redraw it.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlarmMsgListPresenter extends BasePresenter<AlarmMsgListContract.Model, AlarmMsgListContract.View>
        implements AlarmMsgListContract.Presenter{
    /**
     * Strategy codes passed to the model; they tell it which sources to query.
     */
    public static final int ALARM_MSG_QUERY_ALL = 0;
    public static final int ALARM_MSG_QUERY_QV = 1;
    public static final int ALARM_MSG_QUERY_HS = 2;

    /**
     * 0 means idle, 1 means a first query is running and 2 means a load-more is running. Only a
     * request of the same kind is blocked, so a first query can still start during a load-more.
     */
    private int mListQueryState = 0;

    private int mQueryStrategy;
    /**
     * Paging cursors: QV uses a max id plus a page that starts at 0, while HS uses a page that
     * starts at 1. A first query resets all three.
     */
    private String mQvMaxId = "0";
    private int mQvPage = 0;
    private int mHsPage = 1;
    /**
     * Each first query increments this, and callbacks compare it with the value they captured to
     * detect that they are stale.
     */
    private int mQueryGeneration = 0;

    /**
     * The view holds this exact instance from the constructor onward, so it is cleared and
     * refilled but never reassigned.
     */
    private List<AlarmInfo> mAlarmInfoList = new ArrayList<>();

    public AlarmMsgListPresenter(AlarmMsgListContract.Model model, AlarmMsgListContract.View v) {
        super(model, v);
        if (isViewAttached()) {
            getV().setAlarmMsgList(mAlarmInfoList);
        }
    }

    @Override
    public void deleteAlarmMsg(int index) {
        // An index past the end of the list is ignored.
        if (index >= mAlarmInfoList.size()) {
            return;
        }
        final AlarmInfo oldAlarmInfo = mAlarmInfoList.get(index);
        if (oldAlarmInfo == null) {
            return;
        }
        // The item itself is captured, so removal at success is by object rather than by index and
        // still hits the right entry if the list changed meanwhile.
        getM().deleteAlarmMsg(oldAlarmInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CustomObserver<Integer>(this) {
                @Override
                public void onCustomError(Throwable e) {
                    super.onCustomError(e);
                    getV().showMessage(R.string.delete_failed);
                }

                @Override
                public void onCustomNext(Integer result) {
                    super.onCustomNext(result);
                    // 0 means success. Any other code is appended to the failure text; for
                    // example, a result of 4 shows the delete_failed string followed by "(4)".
                    if (result == 0) {
                        mAlarmInfoList.remove(oldAlarmInfo);
                        if (isViewAttached()) {
                            getV().showAlarmMsgListView(3, mAlarmInfoList);
                            getV().showMessage(R.string.delete_succeed);
                        }
                    } else {
                        String message = getContext().getString(R.string.delete_failed) + "(" + result + ")";
                        getV().showMessage(message);
                    }
                }
            });
    }

    @Override
    public void deleteAllAlarmMsg() {
        getM().deleteAllAlarmMsg()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CustomObserver<Integer>(this) {
                @Override
                public void onCustomError(Throwable e) {
                    super.onCustomError(e);
                    getV().showMessage(R.string.delete_failed);
                }

                @Override
                public void onCustomNext(Integer result) {
                    super.onCustomNext(result);
                    if (result == 0) {
                        mAlarmInfoList.clear();
                        getV().showAlarmMsgListView(3, mAlarmInfoList);
                        // Once everything is deleted, the locally stored read markers are cleared
                        // too.
                        LocalReadAlarmHelper.getInstance().clearAllReadInfo();
                        getV().showMessage(R.string.delete_succeed);
                    } else {
                        String message = getContext().getString(R.string.delete_failed) + "(" + result + ")";
                        getV().showMessage(message);
                    }
                }
            });
    }

    @Override
    public void queryAlarmMsgList(final boolean isFirstQuery, AlarmMsgFilter filter) {
        LogUtil.i("queryAlarmMsgList: bRefresh = " + isFirstQuery);
        int state = isFirstQuery ? 1 : 2;
        // For example, a second refresh issued before the first one returns is dropped here.
        if (mListQueryState == state) {
            LogUtil.i("already querying alarm msg list.... " + mListQueryState);
            return;
        }
        mListQueryState = state;

        // Resetting the cursors and bumping the generation makes any callback still pending from
        // an earlier query return early.
        if (isFirstQuery) {
            mQvMaxId = "0";
            mQvPage = 0;
            mHsPage = 1;
            mQueryGeneration++;
        }

        // without a specific cloud type and device, query by the kinds of devices present
        int cloudType = filter.getFilterCloudType();
        // A cloud type of 0 or an empty device id leads to a choice based on the device kinds
        // present. Otherwise cloud type 2 selects HS and any other value selects QV.
        if (cloudType == 0 || TextUtils.isEmpty(filter.getDeviceId())) {
            boolean isHaveQvDevice = DeviceManager.haveQvP2pDevice();
            boolean isHaveHsDevice = DeviceManager.haveHsP2pDevice();
            if (isHaveQvDevice && isHaveHsDevice) {
                mQueryStrategy = ALARM_MSG_QUERY_ALL;
            } else if (isHaveQvDevice) {
                mQueryStrategy = ALARM_MSG_QUERY_QV;
            } else if (isHaveHsDevice) {
                mQueryStrategy = ALARM_MSG_QUERY_HS;
            } else {
                // With no devices of either kind, the model is never called. After 500 ms the list
                // is emptied, shown with state 1, and the query state is reset to idle.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListQueryState = 0;
                        mAlarmInfoList.clear();
                        getV().showAlarmMsgListView(1, mAlarmInfoList);
                    }
                }, 500);
                return;
            }
        } else {
            mQueryStrategy = cloudType == 2 ? ALARM_MSG_QUERY_HS : ALARM_MSG_QUERY_QV;
        }

        // Captured so the callback works with this call's generation and strategy even if newer
        // calls change the fields.
        final int generation = mQueryGeneration;
        final int queryStrategy = mQueryStrategy;
        getM().queryAlarmMsgData(mQueryStrategy, mQvMaxId, mQvPage, mHsPage, filter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CustomObserver<AlarmMsgData>(this, !isFirstQuery) {
                @Override
                public void onCustomError(Throwable e) {
                    super.onCustomError(e);
                    LogUtil.e("queryAlarmMsgList failed");
                    // A stale callback returns before resetting the query state, which now belongs
                    // to the newer query.
                    if (generation != mQueryGeneration) {
                        return;
                    }
                    mListQueryState = 0;
                    if (isViewAttached()) {
                        // A failed first query empties the list, while a failed load-more keeps
                        // the items already shown.
                        if (isFirstQuery) {
                            mAlarmInfoList.clear();
                        }
                        int state = isFirstQuery ? 1 : 2;
                        getV().showAlarmMsgListView(state, mAlarmInfoList);
                    }
                }

                @Override
                public void onCustomNext(AlarmMsgData result) {
                    super.onCustomNext(result);
                    LogUtil.i("queryAlarmMsgList successful");
                    if (generation != mQueryGeneration) {
                        return;
                    }
                    mListQueryState = 0;
                    if (isFirstQuery) {
                        mAlarmInfoList.clear();
                    }
                    // The new page is appended and the whole list is re-sorted, so items from both
                    // sources end up interleaved by time.
                    mAlarmInfoList.addAll(result.getAlarmInfoList());
                    sortAlarmInfoList(mAlarmInfoList);

                    // Only the cursors of the sources that were queried advance, and the QV max id
                    // comes from the result.
                    switch (queryStrategy) {
                        case ALARM_MSG_QUERY_ALL:
                            mQvMaxId = result.getMaxId();
                            mQvPage++;
                            mHsPage++;
                            break;
                        case ALARM_MSG_QUERY_QV:
                            mQvMaxId = result.getMaxId();
                            mQvPage++;
                            break;
                        case ALARM_MSG_QUERY_HS:
                            mHsPage++;
                            break;
                    }
                    if (isViewAttached()) {
                        int state = isFirstQuery ? 1 : 2;
                        getV().showAlarmMsgListView(state, mAlarmInfoList);
                        if (!isFirstQuery) {
                            // Load-more stays enabled only if the page returned at least 15 items;
                            // for example, a page of 12 disables it. A first query leaves this
                            // setting unchanged.
                            boolean enableLoadMore = result.getAlarmInfoList().size() >= 15;
                            getV().setListViewLoadMoreEnable(enableLoadMore);
                        }
                    }
                }
            });
    }

    // newest first, null entries last
    @SuppressLint("SimpleDateFormat")
    private void sortAlarmInfoList(List<AlarmInfo> alarmInfoList) {
        // Each comparison parses both time strings with the same pattern. Comparing time2 to time1
        // puts the larger millisecond value, the later time, first.
        Collections.sort(alarmInfoList, new Comparator<AlarmInfo>() {
            @Override
            public int compare(AlarmInfo object1, AlarmInfo object2) {
                if (object1 == null && object2 == null) {
                    return 0;
                } else if (object1 == null) {
                    return 1;
                } else if (object2 == null) {
                    return -1;
                }

                String object1Time = object1.getTime();
                String object2Time = object2.getTime();

                SimpleDateFormat simpleDateFormat = QvTimeUtils.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long time1 = QvTimeUtils.string2Milliseconds(object1Time, simpleDateFormat);
                long time2 = QvTimeUtils.string2Milliseconds(object2Time, simpleDateFormat);
                return Long.compare(time2, time1);
            }
        });
    }

    @Override
    public void setReadMessage(int index) {
        if (index >= mAlarmInfoList.size()) {
            return;
        }
        final AlarmInfo alarmInfo = mAlarmInfoList.get(index);
        if (alarmInfo == null) {
            return;
        }

        // An item already read is skipped, so no repeat call reaches the model.
        if (alarmInfo.getMsgState() == 1) {
            return;
        }
        // The item is marked read and redrawn before the model call. That call's result and errors
        // are ignored, so the item stays read locally even if the call fails.
        alarmInfo.setMsgState(1);
        if (isViewAttached()) {
            getV().showAlarmMsgListView(3, mAlarmInfoList);
        }
        getM().setReadMessage(alarmInfo).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this, false) {
                    @Override
                    public void onCustomError(Throwable e) {

                    }

                    @Override
                    public void onCustomNext(Integer result) {

                    }
                });
    }
}
