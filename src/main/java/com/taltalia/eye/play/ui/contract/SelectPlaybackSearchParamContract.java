/*
 * Contract for the screen that sets playback search parameters: search type, stream, start time
 * and end time. The presenter supplies the option lists for type and stream. The view's show
 * methods take an enable flag so a field can be shown but locked, and each dialog opens on the
 * currently selected value.
 */
package com.taltalia.eye.play.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.TypeBaseItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface SelectPlaybackSearchParamContract {
    interface Model extends IModel {
        ArrayList<TypeBaseItem> getVideoTypeList();
    }

    interface View extends IView {
        void initTimePicker();

        void showSearchTypeView(boolean enable, boolean isVideo, int typeName);

        void showSearchStreamView(boolean enable, int streamType);

        void showStartTimeView(Date date);

        void showEndTimeView(Date date);

        void showSelectStreamDialog(int selectedStream);

        void showSelectTypeDialog(boolean isVideo, int selectedType);

        void showSelectedDateView(String date);

        void showSelectTimeDialog(Date date);
    }

    interface Presenter extends IPresenter {

        ArrayList<TypeBaseItem> getTypeList();

        List<TypeBaseItem> getStreamTypeList();

    }

}
