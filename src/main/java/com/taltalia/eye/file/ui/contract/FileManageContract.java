/*
 * Declares the model, presenter and view roles of the file-management screen as MVP interfaces,
 * with model results delivered as RxJava Observables.
 */
package com.taltalia.eye.file.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.publico.entity.Mode;

import io.reactivex.Observable;

import java.util.List;

public interface FileManageContract {

    interface Model extends IModel {
        /**
         * Returns the grid items for a device type, resource type and path, emitted through an
         * Observable.
         */
        Observable<List<MediaGridItem>> getFileList(String deviceType, String resourceType, String filePath);

        Observable<Boolean> saveFilesToLocal(List<String> filePathList);
    }

    interface Presenter extends IPresenter {
        /**
         * Takes the same three arguments as the model's getFileList.
         */
        void requestFileList(String deviceType, String resourceType, String filePath);

        void deleteFiles(List<String> filePaths);

        void saveFilesToLocal(List<String> filePathList);

        /**
         * The chosen mode is passed on to the view through showPhotoViewMode.
         */
        void switchPhotoViewMode(Mode photoViewMode);

        Mode getPhotoViewMode();
    }

    interface View extends IView {

        /**
         * These getters let the presenter read the query inputs from the view.
         */
        String getTime();

        String getDeviceType();

        String getResourceType();

        void showTitleName(String title);

        void showPhotoGridView(List<MediaGridItem> photoGridItemList);

        void showPhotoViewMode(Mode photoViewMode);

        void showSaveFileResultView(boolean resultSucceed);
    }

}
