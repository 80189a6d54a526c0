/*
 * Declares the MVP roles of a photo pager screen, where the presenter builds page views from grid
 * items and can save or delete the shown file.
 */
package com.taltalia.eye.file.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.file.entity.MediaGridItem;

import io.reactivex.Observable;

import java.util.List;

public interface PhotoPagerContract {

    interface Model extends IModel {
        Observable<Boolean> saveFileToLocal(String filePath);
    }

    interface Presenter extends IPresenter {

        /**
         * The built pages are handed to the view through showPhotoPagerView as Android views.
         */
        void loadPhotoPagerView(List<MediaGridItem> localGridItemList);

        void saveFileToLocal(String localPath);

        void deleteFile(String localPath);
    }

    interface View extends IView {

        void showPhotoPagerView(List<android.view.View> localPagerItemViewList);

        void showDeleteSucceed();
    }

}
