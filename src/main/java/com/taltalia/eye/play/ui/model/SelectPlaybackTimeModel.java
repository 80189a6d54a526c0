/*
 * Asks the device which days of a month have recordings, for the playback date picker. With the
 * Persian calendar, one request is sent per Gregorian year-month in the parameters. RxJava zip
 * waits for all of them and merges their day sets into one result. Otherwise a single year/month
 * request is made and its day string is wrapped directly. Both paths report through the same
 * LoadListener.
 */
package com.taltalia.eye.play.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectPlaybackTimeModel extends BaseModel implements SelectPlaybackTimeContract.Model {

    @Override
    public void searchRecordFileDays(final SearchFileDaysParam param, final LoadListener<SearchFileDaysResult> listener) {
        // A Persian month can span two Gregorian months, so the parameters carry a list of
        // year-month strings to query instead of a single year and month.
        if (param.isUsePersianCalendar()){
            List<String> yearMonthDates = param.getYearMonthDates();
            List<Observable<SearchFileDaysResult>> yearMonthDateList = new ArrayList<>(yearMonthDates.size());
            for (int i = 0; i < yearMonthDates.size(); i++) {
                String yearMonthDate = yearMonthDates.get(i);
                // Each entry is split on "-", so "1402-07" becomes year 1402 and month 7. A
                // malformed entry throws before any request is sent.
                String[] split = yearMonthDate.split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                // Each month's callback is turned into one emitted result and a completion. This
                // lets zip wait on every month.
                Observable<SearchFileDaysResult> observable = Observable.create((ObservableOnSubscribe<SearchFileDaysResult>) emitter
                        -> QvDeviceSDK.getInstance().getRecordSearch(param.getDevUid(), param.getChannelMask(), param.getStreamType(), year, month, result -> {
                    emitter.onNext(new SearchFileDaysResult(param, month, result));
                    emitter.onComplete();
                })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                yearMonthDateList.add(observable);
            }
            // If yearMonthDates is empty, zip completes without emitting, and the listener is
            // never called.
            Observable.zip(yearMonthDateList, objects -> {
                SearchFileDaysResult result = new SearchFileDaysResult();
                Set schemeJdnSet = result.getSchemeJdnSet();
                // Only the code of the last failing month is kept.
                int errorCode = 0;
                for (Object obj : objects) {
                    SearchFileDaysResult daysResult = (SearchFileDaysResult) obj;
                    if (daysResult.getRetCode() == 0)
                        schemeJdnSet.addAll(daysResult.getSchemeJdnSet());
                    else
                        errorCode = daysResult.getRetCode();
                }
                // The error code is set only when no month returned any days. For example, with
                // three months where one fails with -3 and two return days, the merged days are
                // reported and the -3 is dropped. If all three fail, the last failure's code is
                // reported.
                if (schemeJdnSet.isEmpty()) result.setRetCode(errorCode);
                return result;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchFileDaysResult>() {

                @Override
                public void onError(@NonNull Throwable e) {
                    // Any error in the stream, including an exception inside the zip function, is
                    // reported as -1 with no data.
                    listener.onResult(new QvResult<>(-1));
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull SearchFileDaysResult result) {
                    listener.onResult(new QvResult<>(result.getRetCode(), result));
                }

                @Override
                public void onComplete() {
                }
            });
        }else {
            QvDeviceSDK.getInstance().getRecordSearch(param.getDevUid(), param.getChannelMask(), param.getStreamType(),
                    param.getYear(), param.getMonth(), result -> {
                        // Code 0 means the result holds the days as a string, and it is parsed by
                        // SearchFileDaysResult. Any other code is passed on with no data.
                        if (result.getCode() == 0) {
                            String days = result.getResult();
                            SearchFileDaysResult fileDaysResult = new SearchFileDaysResult(param, days);
                            listener.onResult(new QvResult<>(fileDaysResult));
                        } else {
                            listener.onResult(new QvResult<>(result.getCode()));
                        }
                    });
        }
    }
}
