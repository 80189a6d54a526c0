/*
 * Drives the file manager screen: it loads the media grid, deletes and exports selected files, and
 * tracks the grid's view mode. Loading and deleting both wait for external storage permission, and
 * only after it is granted do they touch files. After a delete the presenter reloads the list from
 * the view's current device, resource type and time filters. Each Rx subscription is added to the
 * presenter's disposable container, and every view call on an async path first checks that the
 * view is still attached.
 */
package com.taltalia.eye.file.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.contract.FileManageContract;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.yanzhenjie.permission.Action;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class FileManagePresenter extends BasePresenter<FileManageContract.Model, FileManageContract.View>
        implements FileManageContract.Presenter {
    private static final String TAG = "FileManagePresenter";
    /**
     * Holds the most recent list handed to the view; it is replaced on each successful load.
     */
    private List<MediaGridItem> mFileList = null;
    public boolean isPermissionDeniedBack = false;
    /**
     * Set to true by requestPermissionWithFilePage and cleared once a delete's permission request
     * succeeds.
     */
    public boolean isPermissionGranting = false;
    private Mode mode = Mode.Normal;

    public FileManagePresenter(FileManageContract.Model model, FileManageContract.View view) {
        super(model, view);
    }

    @Override
    public void requestFileList(String deviceName, String fileType, String searchTime) {
        // The list is loaded only from the permission callback, so nothing loads until storage
        // access is granted.
        QvPermissionUtils.externalStorage(getV().getActivity(), () -> getFileList(deviceName, fileType, searchTime));
    }

    @Override
    public void deleteFiles(List<String> deleteFileList) {
        // A null or empty selection returns before any permission prompt is shown.
        if (deleteFileList == null || deleteFileList.isEmpty()) {
            return;
        }
        QvPermissionUtils.externalStorage(getV().getActivity(), new QvPermissionUtils.CheckCallBack() {
            @Override
            public void onRequestSuccess() {
                isPermissionGranting = false;
                if (isViewAttached()) {
                    getV().showLoading();
                }
                // An exception stops the loop, which leaves later paths in the list undeleted, and
                // is only logged; the title reset and reload still run.
                try {
                    List<String> deleteList = deleteFileList;
                    for (String path : deleteList) {
                        File file = new File(path);
                        file.delete();
                        notifyMediaList(path);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "delete file failed");
                }
                if (isViewAttached()) {
                    // The title count is reset to 0 because the selection is assumed cleared after
                    // deleting.
                    getV().showTitleName(getContext().getString(R.string.filemanager_menu) + "(" + 0 + ")");
                }
                // Reloads with the view's current filters so the grid drops the deleted files;
                // getFileList shows its own loading state and hides it when the result arrives.
                getFileList(getV().getDeviceType(), getV().getResourceType(), getV().getTime());
            }
        });
    }

    @Override
    public void switchPhotoViewMode(Mode mode) {
        setPhotoViewMode(mode);
        if (isViewAttached()) {
            getV().showPhotoViewMode(mode);
        }
    }

    @Override
    public Mode getPhotoViewMode() {
        // Falls back to Normal if a null mode was set through switchPhotoViewMode.
        if (mode == null) {
            mode = Mode.Normal;
        }
        return mode;
    }

    @Override
    public void saveFilesToLocal(List<String> saveFileList) {
        if (saveFileList == null || saveFileList.size() <= 0) {
            return;
        }

        ((FileManageContract.Model) getM()).saveFilesToLocal(saveFileList).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the disposable lets the presenter's container cancel the save when
                // it is cleared.
                getDisposable().add(d);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                if (isViewAttached()) {
                    getV().showSaveFileResultView(isSuccess);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setPhotoViewMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Shows loading, then switches delivery to the main thread, because the model's stream only
     * sets the IO scheduler for subscribing.
     */
    private void getFileList(String deviceName, String fileType, String searchTime) {
        if (isViewAttached()) {
            getV().showLoading();
        }
        ((FileManageContract.Model) getM()).getFileList(deviceName, fileType, searchTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MediaGridItem>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposable().add(d);
                    }

                    @Override
                    public void onNext(List<MediaGridItem> mediaGridItems) {
                        if(isViewAttached()) {
                            getV().hideLoading();
                            mFileList = mediaGridItems;
                            getV().showPhotoGridView(mFileList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure loading is hidden but the grid keeps whatever it showed
                        // before.
                        LogUtil.e("requestFileList：e = " + e.getMessage());
                        if(isViewAttached()) {
                            getV().hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void notifyMediaList(String path) {
    }

    private void requestPermissionWithFilePage(Action<List<String>> action) {
        isPermissionGranting = true;
        QvPermissionUtils.externalStorage(getV().getActivity(), () -> {

        });
    }
}
