/*
 * Contract for picking a playback date on a calendar. The presenter asks the model for the days of
 * a month that hold recordings. The model answers through a LoadListener callback rather than an
 * Observable. The view then marks those days from either a set of longs or a map of Calendar
 * schemes keyed by string.
 */
package com.taltalia.eye.play.ui.contract;

import com.haibin.calendarview.Calendar;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.publico.common.LoadListener;

import java.util.HashSet;
import java.util.Map;

public interface SelectPlaybackTimeContract {
    interface Model extends IModel {

        void searchRecordFileDays(SearchFileDaysParam param, LoadListener<SearchFileDaysResult> loadListener);

    }

    interface View extends IView {

        void showSchemeCalendarView(HashSet<Long> enableDateList);

        void showSchemeCalendarView(Map<String, Calendar> schemeDateList);

        /**
         * 显示已选日期
         */
        void showSelectedDateView(String date);

        void updateSearchParamAbilityState(int ability);

    }

    interface Presenter extends IPresenter {

        void searchRecordFileDays(SearchFileDaysParam searchParam);

    }

}
