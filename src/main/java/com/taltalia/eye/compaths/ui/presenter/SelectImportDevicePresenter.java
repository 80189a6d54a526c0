/*
 * Holds the list of importable devices passed in by the view and tracks which are selected, with a
 * select-all flag kept in step with per-row toggles. State 1 means selected and 0 selectable; the
 * select-all toggle leaves negative states untouched. Importing turns each selected entry into a
 * DeviceCard and runs a bind-state query, then an add, for each card in turn. It then reports the
 * counts of successes and failures to the view as a string.
 */
package com.taltalia.eye.compaths.ui.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.compaths.ui.contract.SelectImportDeviceContract;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.device.add.entity.ImportDeviceResult;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SelectImportDevicePresenter extends BasePresenter<SelectImportDeviceContract.Model, SelectImportDeviceContract.View> implements SelectImportDeviceContract.Presenter {

    /**
     * Index of the next result in the running import. It is static, so every instance shares it,
     * and it is reset to 0 at the start of each import.
     */
    private static volatile int sCurrIndex;
    /**
     * Starts true, so the first select-all tap clears selections.
     */
    private boolean mIsSelectAll = true;
    private List<ImportDeviceInfo> mImportDevInfoList;

    public SelectImportDevicePresenter(SelectImportDeviceContract.Model model, SelectImportDeviceContract.View view) {
        super(model, view);
    }

    /**
     * Entries in a negative state are ignored; an empty list counts as all selected.
     */
    private boolean checkIsAllSelect() {
        for (ImportDeviceInfo importDeviceInfo : mImportDevInfoList) {
            if (importDeviceInfo.getImportDevState() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns successes and failures joined by a colon, so three results with ret 0 and one with
     * -1 give "3:1".
     */
    private String generateImportResult(List<ImportDeviceResult> importResultList){
        int suc = 0;
        int err = 0;
        for (ImportDeviceResult result: importResultList) {
            if(result.getRet() == 0) suc ++;
            else err ++;
        }
        String result = suc + ":" + err;
        return result;
    }

    @Override
    public void importDevList() {
        final List<DeviceCard> importDevCardList = new ArrayList<>();
        for (ImportDeviceInfo importDevInfo : mImportDevInfoList) {
            if (importDevInfo.getImportDevState() == 1) {
                // IP-mode devices get add type 5, fixed HTTP port 80 and HTTPS port 443, and the
                // app's default stream port; other devices are converted as they are.
                if (importDevInfo.isIpConnMode()) {
                    DeviceCard deviceCard = importDevInfo.covnertDeviceCard();
                    deviceCard.setAddType(5);
                    deviceCard.setStreamPort(AppConfig.IP_DEVICE_DEFAULT_STREAM_PORT);
                    deviceCard.setHttpPort(80);
                    deviceCard.setHttpsPort(443);
                    importDevCardList.add(deviceCard);
                } else {
                    importDevCardList.add(importDevInfo.covnertDeviceCard());
                }
            }
        }

        if(importDevCardList.size() <= 0){
            getV().showMessage(com.taltalia.eye.compaths.R.string.device_input_device_tip);
            return;
        }

        getV().showLoading();
        sCurrIndex = 0;
        final int N = importDevCardList.size();
        final List<ImportDeviceResult> importResultList = new ArrayList<>(N);
        // One chain per card: the bind-state query, then an add only for states 0 or 2. Any other
        // state, or an error, produces an empty string, so that card still yields one item.
        Observable<String>[] disposables = new Observable[N];
        for(int i = 0; i < disposables.length; i++){
            final DeviceCard deviceCard = importDevCardList.get(i);
            disposables[i] = getM().queryDevBindState(deviceCard.getuId(), deviceCard.isHsCloudDevice(), deviceCard.isIpAdd())
                    .flatMap(new Function<Integer, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Integer integer) throws Exception {
                            // Only add devices whose bind state is 0 or 2
                            if (integer == 0 || integer == 2) {
                                return getM().addDevice(deviceCard);
                            } else {
                                return Observable.just("");
                            }
                        }
                    })
                    .onErrorReturnItem("");
        }
        // concatArray subscribes to each chain only after the previous one completes, so results
        // arrive in card order and the counter matches each card's index.
        Observable.concatArray(disposables).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onNext(String s) {
                // A non-empty string from addDevice counts as success; after the N-th item the
                // view gets the tally, so items "a", "", "b" with N of 3 give "2:1".
                ImportDeviceResult result = new ImportDeviceResult(sCurrIndex, !TextUtils.isEmpty(s) ? 0 : -1);
                importResultList.add(result);
                sCurrIndex++;
                if(sCurrIndex == N){
                    if (!isViewAttached()) return;
                    getV().hideLoading();
                    String importResult = generateImportResult(importResultList);
                    getV().jumpToShowImportResult(importResult);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Records the current card as failed and reports the tally gathered so far, so
                // cards after it are not counted.
                int cur = sCurrIndex;
                LogUtil.d("TAG51", "import fail index = " + cur);
                ImportDeviceResult result = new ImportDeviceResult(sCurrIndex, -1);
                importResultList.add(result);
                sCurrIndex++;
                if (!isViewAttached()) return;

                getV().hideLoading();

                String importResult = generateImportResult(importResultList);
                getV().jumpToShowImportResult(importResult);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void setImportDevList(List<ImportDeviceInfo> importDevList) {
        mImportDevInfoList = importDevList;
        getV().showImportDevList(mImportDevInfoList);
    }

    /**
     * Flips the flag, then moves 0 to 1 when selecting all or 1 to 0 when clearing; other states
     * stay as they are.
     */
    @Override
    public void switchAllSelectState() {
        mIsSelectAll = !mIsSelectAll;
        for (ImportDeviceInfo importDevInfo : mImportDevInfoList) {
            if (mIsSelectAll) {
                if (importDevInfo.getImportDevState() == 0) {
                    importDevInfo.setImportDevState(1);
                }
            } else {
                if (importDevInfo.getImportDevState() == 1) {
                    importDevInfo.setImportDevState(0);
                }
            }
        }
        getV().showImportDevList(mImportDevInfoList);
        getV().showAllSelectState(mIsSelectAll);
    }

    @Override
    public void switchSelectState(int position) {
        ImportDeviceInfo importDev = mImportDevInfoList.get(position);
        if (importDev.getImportDevState() == 1) {
            importDev.setImportDevState(0);
        } else {
            importDev.setImportDevState(1);
        }
        getV().showImportDevList(mImportDevInfoList);

        boolean changeAllSelectState = false;

        if (checkIsAllSelect()) {
            if (!mIsSelectAll) {
                changeAllSelectState = true;
            }
        } else {
            if (mIsSelectAll) {
                changeAllSelectState = true;
            }
        }

        if (changeAllSelectState) {
            mIsSelectAll = !mIsSelectAll;
            getV().showAllSelectState(mIsSelectAll);
        }
    }
}
