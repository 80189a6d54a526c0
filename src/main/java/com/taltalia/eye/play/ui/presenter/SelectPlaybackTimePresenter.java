/*
 * Asks the model which days have recordings for a device and passes the resulting day markers to
 * the calendar view, in Persian or Gregorian form per request.
 */
package com.taltalia.eye.play.ui.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;

public class SelectPlaybackTimePresenter extends BasePresenter<SelectPlaybackTimeContract.Model, SelectPlaybackTimeContract.View>
        implements SelectPlaybackTimeContract.Presenter {
    public SelectPlaybackTimePresenter(SelectPlaybackTimeContract.Model m, SelectPlaybackTimeContract.View v) {
        super(m, v);
    }

    @Override
    public void searchRecordFileDays(final SearchFileDaysParam param) {
        // Returns silently, without showing loading, when the param is null, has an empty device
        // uid, or has file type 2.
        if ((param == null) || TextUtils.isEmpty(param.getDevUid()) ||
                (param.getFileType() == 2)) {
            return;
        }
        if (isViewAttached()) {
            getV().showLoading();
        }
        getM().searchRecordFileDays(param, result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            // A non-zero code only hides the loading indicator, and no calendar markers are shown.
            if (result.getCode() == 0) {
                // A Persian calendar gets the JDN set, and any other calendar gets the calendar
                // map.
                if (param.isUsePersianCalendar()) {
                    getV().showSchemeCalendarView(result.getResult().getSchemeJdnSet());
                } else {
                    getV().showSchemeCalendarView(result.getResult().getSchemeCalendarMap());
                }
            }
        });
    }
}
