/*
 * Drives an alarm settings screen for one device channel or sub-device. It sends two independent
 * requests, one for the supported alarm event list and one for the push status, and merges them
 * only once both have answered; the bQuery flags coordinate this, so whichever callback arrives
 * second sets each event's subscribe state from the status bits. User edits change subscribe
 * states or the master switch and set mIsAlarmStateChange. Saving writes every event's
 * subscription and the enable flag into the shared QvAlarmStatus and sends it in one call.
 * updateAlarmEventList separately diffs event enable states against a snapshot and sends only the
 * changed ones.
 */
package com.taltalia.eye.alarm.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettingDetailPresenter extends QvBasePresenter<AlarmSettingDetailContract.Model, AlarmSettingDetailContract.View> implements AlarmSettingDetailContract.Presenter {
    /**
     * Holds the status from the last successful push query and stays null until then.
     * getQvAlarmStatus creates a default on demand, and saves mutate this same object in place.
     */
    private volatile QvAlarmStatus mQvAlarmStatus;
    /**
     * Holds -1 before any query, -2 after a failed query, and 1 or 0 for the master switch
     * otherwise. Saves compare it with 1, so both negative values are saved as disabled.
     */
    private int mAlarmPushState = -1;
    /**
     * Set by every user edit. Saves do nothing while it is false, and only a successful push-state
     * save clears it.
     */
    private boolean mIsAlarmStateChange = false;
    /**
     * The list shown by the view. Edits change its items in place rather than replacing them.
     */
    private volatile List<AlarmEvent> mAlarmEventList = new ArrayList<>();
    /**
     * Holds copies of the events as last loaded or saved, made with copy(), so in-place edits to
     * mAlarmEventList items do not reach it.
     */
    private List<AlarmEvent> mLastAlarmEventList = new ArrayList<>();
    /**
     * Each of these four flags is set by its own callback. The shared finishing work (hiding
     * loading, merging, the final message) runs only when the partner flag is already set.
     */
    private volatile boolean bQueryPushStateComplete = false;
    private volatile boolean bQueryAlarmEventComplete = false;
    private volatile boolean bSetPushStateComplete = false;
    private volatile boolean bSetAlarmEventComplete = false;

    public AlarmSettingDetailPresenter(AlarmSettingDetailContract.Model mModel, AlarmSettingDetailContract.View mView) {
        super(mModel, mView);
    }

    @Override
    public void updateAlarmSetting(SubChannel subChannel, Integer channelId) {
        // Only the push-state save runs here. Event enable states are sent only through
        // updateAlarmEventList.
        setAlarmPushState(subChannel.getCid(), channelId);
    }

    private void dealQueryAlarmEventListFail(int result) {
        // Unknown codes fall back to the bare number. For example, -7 becomes the fail_defense
        // text followed by ": (-7)".
        String errorMsg = "(" + result + ")";
        switch (result) {
            case SDKStatus.FAIL_CONNECT_DEVICE_FAIL:
                errorMsg = getV().getActivity().getString(R.string.key_ret_connect_device_fail);
                break;
            case -4:
                errorMsg = getV().getActivity().getString(R.string.general_param_error);
                break;
            case -46:
                errorMsg = getV().getActivity().getString(R.string.sdk_err_share_no_period);
                break;
            case -45:
                errorMsg = getV().getActivity().getString(R.string.sdk_err_share_no_permission);
                break;
        }
        String msg = getV().getActivity().getString(R.string.fail_defense) + ": " + errorMsg;
        getV().showMessage(msg);
    }

    private void dealQueryAlarmEventListSuccess(List<AlarmEvent> alarmEvents) {
        mAlarmEventList.clear();
        mAlarmEventList.addAll(alarmEvents);
        // The snapshot is refreshed before the attach check, so the data is kept even when the
        // view is gone.
        setLastAlarmEventList(alarmEvents);
        if (!isViewAttached()) return;
        // An empty list is reported with the same message as a failed load.
        if (mAlarmEventList.size() == 0) {
            getV().showMessage(R.string.fail_defense);
        } else {
            getV().showAlarmEventListView(mAlarmEventList);
            getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
        }
    }

    /**
     * Returns current items whose event type matches a snapshot entry with a different enable
     * state. Types missing from the snapshot are never returned. Example: snapshot {2 on, 3 off}
     * and current {2 off, 3 off} gives [type 2].
     */
    private List<AlarmEvent> getChangeAlarmEventList(List<AlarmEvent> lastAlarmEventList, List<AlarmEvent> mAlarmEventList) {
        List<AlarmEvent> changeAlarmEventList = new ArrayList<>();
        for (int j = 0; j < mAlarmEventList.size(); j++) {
            AlarmEvent alarmEvent = mAlarmEventList.get(j);
            for (int i = 0; i < lastAlarmEventList.size(); i++) {
                AlarmEvent lastAlarmEvent = lastAlarmEventList.get(i);
                if (alarmEvent.getEventType() == lastAlarmEvent.getEventType() && alarmEvent.getEnableState() != lastAlarmEvent.getEnableState()) {
                    changeAlarmEventList.add(alarmEvent);
                    break;
                }
            }
        }
        return changeAlarmEventList;
    }

    @Override
    public void clickAlarmEventListItem(int index) {
        // Indices past the end are ignored.
        if (index >= mAlarmEventList.size()) return;

        AlarmEvent alarmEvent = mAlarmEventList.get(index);
        // Toggles the subscription, not the enable state, so this edit reaches the device through
        // the status bits in setAlarmPushState.
        if (alarmEvent.getSubscribeState() == 1)
            alarmEvent.setSubscribeState(0);
        else
            alarmEvent.setSubscribeState(1);

        // Recorded before the attach check, so the edit still counts for the next save.
        mIsAlarmStateChange = true;
        if (!isViewAttached()) return;

        getV().showAlarmEventListView(mAlarmEventList);
        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
    }

    public QvAlarmStatus getQvAlarmStatus() {
        // Callers never receive null. queryAlarmEventList reads the field directly to tell whether
        // the push query succeeded.
        if (mQvAlarmStatus == null) {
            mQvAlarmStatus = new QvAlarmStatus(0L, false, false);
        }
        return mQvAlarmStatus;
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryAlarmEventList(SubChannel subChannel) {
        // Reset first so that a push-state callback arriving in the meantime does not merge a
        // stale list.
        bQueryAlarmEventComplete = false;
        getM().querySupportAlarmEventList(subChannel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> result) {
                        super.onCustomNext(result);
                        LogUtil.i("queryAlarmEventList result = " + result.getCode());
                        if (!isViewAttached()) return;
                        // Set only while attached; the error path below sets its flag before
                        // checking.
                        bQueryAlarmEventComplete = true;
                        int code = result.getCode();
                        if (code == 0) {
                            dealQueryAlarmEventListSuccess(result.getResult());
                        } else {
                            dealQueryAlarmEventListFail(code);
                        }
                        // The push query finished first, so the merge happens here. If that query
                        // failed, mQvAlarmStatus is null, getQvAlarmStatus creates a default
                        // status, and the events take their states from it.
                        if (bQueryPushStateComplete) {
                            getV().hideLoading();
                            if (mQvAlarmStatus == null) {
                                getV().showMessage(R.string.fail_defense);
                            }
                            for (AlarmEvent alarmEvent : mAlarmEventList) {
                                int type = alarmEvent.getEventType();
                                // Each event's subscription comes from its type's bit in the
                                // status, overwriting whatever the loaded list carried.
                                alarmEvent.setSubscribeState(getQvAlarmStatus().getStatus(type) ? 1 : 0);
                            }
                            getV().showAlarmEventListView(mAlarmEventList);
                            getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                        }
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        bQueryAlarmEventComplete = true;
                        if (!isViewAttached()) return;
                        // Loading is hidden only when the partner query has also finished;
                        // otherwise that query's callback hides it.
                        if (bQueryPushStateComplete) getV().hideLoading();
                        getV().showMessage(R.string.connect_fail);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void queryAlarmPushState(String cid, Integer channelNo) {
        // Reset so that queryAlarmEventList's callback waits for this answer before merging.
        bQueryPushStateComplete = false;
        getM().queryAlarmPushState(cid, channelNo, new LoadListener<QvAlarmStatus>() {
            @Override
            public void onResult(QvResult<QvAlarmStatus> result) {
                if (!isViewAttached()) return;
                bQueryPushStateComplete = true;
                if (result.retSuccess()) {
                    mQvAlarmStatus = result.getResult();
                    int pushState = mQvAlarmStatus.isEnable() ? 1 : 0;
                    mAlarmPushState = pushState;
                    // The event list is already here, so the merge happens now. Otherwise the
                    // event-list callback merges later, reading mQvAlarmStatus.
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                        for (AlarmEvent alarmEvent : mAlarmEventList) {
                            int type = alarmEvent.getEventType();
                            alarmEvent.setSubscribeState(mQvAlarmStatus.getStatus(type) ? 1 : 0);
                        }
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }
                    getV().showAlarmPushStateView(pushState != 0);
                } else {
                    // -2 marks the failed query; a later save treats it as disabled because it is
                    // not 1.
                    mAlarmPushState = -2;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                    }
                    getV().showError(result.getCode(), R.string.fail_defense);
                }
            }
        });
    }

    @Override
    public void querySubDeviceAlarmPushState(String cid, Integer channelNo, String subID) {
        // Same flow as queryAlarmPushState, but for the sub-device named by subID; the result
        // handling is identical.
        bQueryPushStateComplete = false;
        getM().querySubDeviceAlarmPushState(cid, channelNo, subID, new LoadListener<QvAlarmStatus>() {
            @Override
            public void onResult(QvResult<QvAlarmStatus> result) {
                if (!isViewAttached()) return;
                bQueryPushStateComplete = true;
                if (result.retSuccess()) {
                    mQvAlarmStatus = result.getResult();
                    int pushState = mQvAlarmStatus.isEnable() ? 1 : 0;
                    mAlarmPushState = pushState;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                        for (AlarmEvent alarmEvent : mAlarmEventList) {
                            int type = alarmEvent.getEventType();
                            alarmEvent.setSubscribeState(mQvAlarmStatus.getStatus(type) ? 1 : 0);
                        }
                        getV().showAlarmEventListView(mAlarmEventList);
                        getV().showAllSelectAlarmTypeView(isAllAlarmTypeSelect());
                    }
                    getV().showAlarmPushStateView(pushState != 0);
                } else {
                    mAlarmPushState = -2;
                    if (bQueryAlarmEventComplete) {
                        getV().hideLoading();
                    }
                    getV().showError(result.getCode(), R.string.fail_defense);
                }
            }
        });
    }

    public void setQvAlarmStatus(QvAlarmStatus qvAlarmStatus) {
        this.mQvAlarmStatus = qvAlarmStatus;
    }

    private boolean isAllAlarmTypeSelect() {
        // An empty list counts as not all selected. Null entries are skipped, so [1, null, 1]
        // counts as all selected and [1, 1, 0] does not.
        if (mAlarmEventList == null || mAlarmEventList.size() == 0) return false;
        for (AlarmEvent alarmEvent : mAlarmEventList) {
            if (alarmEvent != null && alarmEvent.getSubscribeState() != 1) return false;
        }
        return true;
    }

    @Override
    public void switchAllSelectAlarmTypeState(boolean b) {
        // An empty list is a no-op and leaves mIsAlarmStateChange unchanged.
        if (mAlarmEventList == null || mAlarmEventList.size() == 0) return;
        for (AlarmEvent alarmEvent : mAlarmEventList) {
            alarmEvent.setSubscribeState(b ? 1 : 0);
        }
        mIsAlarmStateChange = true;
        if (!isViewAttached()) return;
        getV().showAlarmEventListView(mAlarmEventList);
    }

    @Override
    public void switchPushState(boolean isOpen) {
        // Only records the choice; nothing is sent until a save runs.
        mIsAlarmStateChange = true;
        mAlarmPushState = isOpen ? 1 : 0;
    }

    @SuppressLint("CheckResult")
    private void updateAlarmEventList(SubChannel subChannel) {
        // The diff runs against the snapshot taken at load time or at the last successful event
        // save.
        List<AlarmEvent> changeAlarmEventList = getChangeAlarmEventList(mLastAlarmEventList, mAlarmEventList);
        if (changeAlarmEventList.size() > 0) {
            bSetAlarmEventComplete = false;
            // The device's dynamic password is checked first. A code of 0 with an empty result
            // keeps the channel. A non-empty result reloads the channel from DeviceManager, or
            // gives -4 if it is missing. A non-zero code is passed through.
            getM().checkDeviceDynamicPassword(subChannel.parseQvDevice())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(result -> {
                        if (result.getCode() == 0) {
                            if (!TextUtils.isEmpty(result.getResult())) {
                                // the password changed, so reload the channel from local data
                                SubChannel newChannel = DeviceManager.getSubChannel(subChannel.getCid(), subChannel.getId());
                                if (newChannel != null) {
                                    if (isViewAttached()) getV().refreshLocalData(newChannel);
                                    LogUtil.i("updateAlarmEventList checkDeviceDynamicPassword ret = " + result.getCode());
                                    return new QvResult<>(result.getCode(), newChannel);
                                } else {
                                    return new QvResult<SubChannel>(-4);
                                }
                            } else {
                                return new QvResult<>(0, subChannel);
                            }
                        } else {
                            return new QvResult<SubChannel>(result.getCode());
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<QvResult<SubChannel>, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(@NonNull QvResult<SubChannel> result) throws Exception {
                            if (result.getCode() == 0) {
                                return getM().setAlarmEventState(subChannel, changeAlarmEventList);
                            } else {
                                return Observable.just(result.getCode());
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Integer>(this) {
                        @Override
                        public void onCustomNext(Integer integer) {
                            super.onCustomNext(integer);
                            LogUtil.i("updateAlarmEventList result = " + integer);
                            // Loading and the message are shown only when the push-state save has
                            // also finished; that save's own callback hides loading and shows its
                            // own message.
                            bSetAlarmEventComplete = true;
                            if (integer == 0) {
                                // The snapshot moves forward only on success, so after a failure
                                // the next diff still includes the unsent changes.
                                setLastAlarmEventList(mAlarmEventList);
                                if (isViewAttached() && bSetPushStateComplete) {
                                    getV().hideLoading();
                                    getV().showMessage(R.string.operation_success);
                                }
                            } else {
                                if (isViewAttached() && bSetPushStateComplete) {
                                    getV().hideLoading();
                                    String errText = getV().getActivity().getString(R.string.operation_fail) + " (" + integer + ")";
                                    getV().showMessage(errText);
                                }
                            }
                        }

                        @Override
                        public void onCustomError(Throwable e) {
                            bSetAlarmEventComplete = true;
                            if (isViewAttached() && bSetPushStateComplete) {
                                getV().hideLoading();
                                getV().showMessage(R.string.operation_fail);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // With nothing changed, this step counts as finished at once.
            bSetAlarmEventComplete = true;
        }
    }

    /**
     * Copies are stored so that later in-place edits do not alter the snapshot.
     */
    private void setLastAlarmEventList(List<AlarmEvent> alarmEvents) {
        mLastAlarmEventList.clear();
        for (AlarmEvent alarmEvent : alarmEvents) {
            mLastAlarmEventList.add(alarmEvent.copy());
        }
    }

    /**
     * Without user edits this step is marked finished and nothing is sent. Otherwise the enable
     * flag and every event's subscription are written into the shared status before it is sent.
     */
    private void setAlarmPushState(String cid, Integer channelNo) {
        if (mIsAlarmStateChange) {
            bSetPushStateComplete = false;
            getV().showLoading();
            getQvAlarmStatus().setEnable(mAlarmPushState == 1);
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
            getM().setAlarmPushState(cid, channelNo, getQvAlarmStatus(), ret -> {
                if (!isViewAttached()) return;
                bSetPushStateComplete = true;
                if (ret == 0) {
                    // Cleared only on success, so after a failure the next save sends the same
                    // changes again.
                    mIsAlarmStateChange = false;
                    getV().hideLoading();
                    getV().showMessage(R.string.operation_success);
                } else {
                    getV().hideLoading();
                    getV().showResult(ret);
                }
            });
        } else {
            bSetPushStateComplete = true;
        }
    }

    @Override
    public void setSubDeviceAlarmPushState(String cid, Integer mChannelIndex, String subID) {
        if (mIsAlarmStateChange) {
            bSetPushStateComplete = false;
            getV().showLoading();
            getQvAlarmStatus().setEnable(mAlarmPushState == 1);
            for (AlarmEvent alarmEvent : mAlarmEventList) {
                getQvAlarmStatus().setStatus(alarmEvent.getEventType(), alarmEvent.isSubscribe());
            }
            getM().setSubDeviceAlarmPushState(cid, mChannelIndex, subID, getQvAlarmStatus(), ret -> {
                if (!isViewAttached()) return;
                bSetPushStateComplete = true;
                if (ret == 0) {
                    mIsAlarmStateChange = false;
                    getV().hideLoading();
                    getV().showMessage(R.string.operation_success);
                } else {
                    getV().hideLoading();
                    getV().showResult(ret);
                }
            });
        } else {
            bSetPushStateComplete = true;
        }
    }
}
