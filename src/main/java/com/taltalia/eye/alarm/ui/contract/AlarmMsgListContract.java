/*
 * Declares the model, view and presenter roles for the alarm message list. The model returns
 * RxJava Observables for paged queries, marking messages read and deleting them. The presenter
 * takes list positions and a filter from the view, and the view receives the resulting lists and
 * navigation requests.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;

import io.reactivex.Observable;

import java.util.List;

public interface AlarmMsgListContract {

    interface Model extends IModel {

        /**
         * Takes a separate start id for the Qv source and for the Hs source so each can be paged
         * on its own; type chooses which of the two sources are queried.
         */
        Observable<AlarmMsgData> queryAlarmMsgData(int type, String sessionId, int qvStartId, int hsStartId, AlarmMsgFilter filter);

        Observable<Integer> setReadMessage(AlarmInfo alarmInfo);

        Observable<Integer> deleteAlarmMsg(AlarmInfo alarmInfo);

        Observable<Integer> deleteAllAlarmMsg();
    }

    interface View extends IView {
        void setListViewLoadMoreEnable(boolean b);

        void setAlarmMsgList(List<AlarmInfo> list);

        void showAlarmMsgListView(int alarmSupportType, List<AlarmInfo> list);

        void jumpToSelectAlarmMsgFilterView();

        void showAlarmMsgDetailDialog(String devId, AlarmInfo alarmInfo);

        void jumpToPreviewView(AlarmInfo alarmInfo);

        void jumpToPlaybackView(AlarmInfo alarmInfo);
    }

    interface Presenter extends IPresenter {

        void queryAlarmMsgList(boolean isRefresh, AlarmMsgFilter filter);

        void setReadMessage(int position);

        void deleteAlarmMsg(int position);

        void deleteAllAlarmMsg();

    }
}
