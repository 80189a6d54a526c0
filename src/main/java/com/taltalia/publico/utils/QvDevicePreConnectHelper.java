/*
 * Keeps a process-wide pre-connect quota for devices and a stored, most-recent-first record of
 * devices that have been connected. init loads the stored record into memory. preConnect checks
 * the quota on a cached thread pool and then asks NetworkPortUtil for the device port.
 * saveConnectRecord collects ids for two seconds, then moves them to the head of the record and
 * saves it. The record and the set of admitted devices are shared across threads and guarded by
 * mLock, and record devices only get priority once init's load has run.
 */
package com.taltalia.publico.utils;

import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.utils.QvPreConnectSpUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class QvDevicePreConnectHelper {

    private static final int MAX_PRE_CONNECT_COUNT = 32;  // 预连接上限
    private static final int MAX_SAVE_PRE_CONNECT_COUNT = 16;  // 连接记录上限

    private Disposable mDisposable;
    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();
    private final List<String> mWaitAddRecord = new ArrayList<>();
    /**
     * Capped at 16 by saveConnectRecord, with index 0 holding the most recent id.
     */
    private final List<String> mCurrentRecord = new ArrayList<>(MAX_SAVE_PRE_CONNECT_COUNT);  // 已连接过的设备，将优先进行预连接
    /**
     * Holds only ids admitted through the shared quota; record devices pass canPreConnect without
     * being added here.
     */
    private final Set<String> mPreConnectSet = new HashSet<>();  // 预连接过的设备
    private final Object mLock = new Object();  // 添加操作的同步操作互斥锁

    /**
     * 是否可进行预连接
     * <pre>
     *     1、已预连接过的设备可再次预连接
     *     2、预连接数超过上限 {@link QvDevicePreConnectHelper#MAX_PRE_CONNECT_COUNT} 后不再进行预连接
     *     3、连接记录中的设备优先，其余设备只占用剩余名额 {@link QvDevicePreConnectHelper#MAX_SAVE_PRE_CONNECT_COUNT}
     * </pre>
     * */
    private boolean canPreConnect(String id) {
        synchronized (mLock) {
            // An admitted id never takes a new slot, so repeated preConnect calls for it keep
            // passing.
            if(mPreConnectSet.contains(id)) return true;
            if(mPreConnectSet.size() > MAX_PRE_CONNECT_COUNT) {
                LogUtil.i("The number of pre-connections reaches the upper limit, size: " + mPreConnectSet.size());
                return false;
            }
            // Other devices share what the record leaves of the 32 slots: with 10 record entries
            // remainCount is 22, so at most 22 other ids enter the set.
            int remainCount = MAX_PRE_CONNECT_COUNT - mCurrentRecord.size();
            // Record devices pass without being added to mPreConnectSet, so they use none of the
            // shared slots.
            if(mCurrentRecord.contains(id)) return true;
            if(mPreConnectSet.size() < remainCount) {
                mPreConnectSet.add(id);
                return true;
            } else {
                LogUtil.i("Priority 2 pre-connection number reaches the upper limit, size: " + mPreConnectSet.size());
                return false;
            }
        }
    }

    private QvDevicePreConnectHelper() {
    }

    /**
     * The JVM creates the instance once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static final QvDevicePreConnectHelper instance = new QvDevicePreConnectHelper();
    }

    public static QvDevicePreConnectHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void clean() {
        // Cancelling the pending timer drops ids still waiting in mWaitAddRecord before they reach
        // the record.
        if(mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
        mDisposable = null;
        QvPreConnectSpUtil.getInstance().clear();
        mWaitAddRecord.clear();
        // The in-memory collections are cleared later on the pool under mLock, so they may not be
        // empty yet when this method returns.
        mExecutorService.execute(() -> {
            synchronized (mLock) {
                mPreConnectSet.clear();
                mCurrentRecord.clear();
            }
        });
    }

    /**
     * 初始化
     * */
    public void init() {
        // Appends the stored record on the pool; until this runs, record devices compete for the
        // shared slots like any other id.
        mExecutorService.execute(() -> {
            synchronized (mLock) {
                mCurrentRecord.addAll(QvPreConnectSpUtil.getInstance().getData());
                LogUtil.i("read connect record cache: " + mCurrentRecord);
            }
        });
    }

    public void preConnect(String id) {
        mExecutorService.execute(() -> {
            // Both the quota check and the port lookup run off the caller's thread; a refused id
            // gets no lookup.
            if(!canPreConnect(id)) return;
            LogUtil.i("pre connect device: " + id);
            NetworkPortUtil.getDevicePort(id, false);
        });
    }

    public void saveConnectRecord(String deviceId) {
        mWaitAddRecord.add(deviceId);
        // A timer is already pending, so this id joins its batch.
        if(mDisposable != null) return;
        List<String> list = new ArrayList<>();
        // Fires once after two seconds; the map step runs on the main thread, moves the batch into
        // list and clears mDisposable so the next save starts a new timer.
        Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> {
                    list.addAll(mWaitAddRecord);
                    mWaitAddRecord.clear();
                    mDisposable = null;
                    return aLong;
                })
                .observeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // Kept so later calls see the pending timer and clean can cancel it.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        LogUtil.i("start record: " + list);
                        synchronized (mLock) {
                            for (String id : list) {
                                int index = mCurrentRecord.indexOf(id);
                                // An id already at index 0 stays where it is.
                                if(index != 0) {
                                    if(index < 0) {
                                        // 不在列表内，超过上限，移除最后一条
                                        if(mCurrentRecord.size() >= MAX_SAVE_PRE_CONNECT_COUNT) {
                                            // Example: record [A,B,C] with batch [C,D] becomes
                                            // [C,A,B], then [D,C,A,B]; at 16 entries a new id
                                            // drops the one at index 15.
                                            mCurrentRecord.remove(MAX_SAVE_PRE_CONNECT_COUNT - 1);
                                        }
                                    } else {
                                        // 在列表内，移除原序号
                                        mCurrentRecord.remove(index);
                                    }
                                    // 然后添加到头部序号0，（最近使用或添加）
                                    mCurrentRecord.add(0, id);
                                }
                            }
                            // The whole record is saved after each batch.
                            QvPreConnectSpUtil.getInstance().saveData(mCurrentRecord);
                            LogUtil.i("end record, current list: " + mCurrentRecord);
                        }
                    }
                });
    }
}
