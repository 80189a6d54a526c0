/*
 * Lists the locally saved photos and videos of one device and copies chosen files out to the
 * shared media store, each as a one-shot RxJava stream run on the IO scheduler. getFileList
 * gathers matching files from the album and video folders, sorts them, then numbers every item
 * with a date section so the grid can draw a header for each date. saveFilesToLocal tries every
 * path and folds the outcomes into one flag. The list stream leaves the observing thread to the
 * caller, while the save stream delivers on the Android main thread.
 */
package com.taltalia.eye.file.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.contract.FileManageContract;
import com.taltalia.eye.file.util.LocalFileUtil;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.YMComparator;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.publico.utils.QvMediaStoreUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileManageModel extends BaseModel implements FileManageContract.Model {

    @Override
    public Observable<List<MediaGridItem>> getFileList(String deviceName, String fileType, String searchTime) {
        return Observable.create(new ObservableOnSubscribe<List<MediaGridItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MediaGridItem>> emitter) throws Exception {

                List<MediaGridItem> mediaGridItems = new ArrayList<>();
                String albumPath = AppVariate.getAlbumPath();
                String moviePath = AppVariate.getVideoPath();
                //jpg
                File picPath = new File(albumPath);
                //mp4
                File videoPath = new File(moviePath);
                // If neither folder exists, the search is skipped and an empty list is still
                // emitted, so subscribers always get one onNext.
                if (picPath.exists() || videoPath.exists()) {
                    // A fileType other than these three labels adds nothing, and the empty list
                    // flows on through sorting and numbering.
                    switch (fileType) {
                        case "PIC":
                            LocalFileUtil.searchImageAndVideo(albumPath, mediaGridItems, deviceName, "jpg", "", searchTime);
                            break;
                        case "MOV":
                            LocalFileUtil.searchImageAndVideo(moviePath, mediaGridItems, deviceName, "mp4", "avi", searchTime);
                            break;
                        case "All Types":
                            // For this case "All Types" is passed where an extension goes, and the
                            // second extension is left empty.
                            LocalFileUtil.searchImageAndVideo(albumPath, mediaGridItems, deviceName, "All Types", "", searchTime);
                            LocalFileUtil.searchImageAndVideo(moviePath, mediaGridItems, deviceName, "All Types", "", searchTime);
                            break;
                    }
                    // Sorting must come before numbering, because section numbers follow the order
                    // in which each date first appears.
                    Collections.sort(mediaGridItems, new YMComparator());
                    List<String> dateList = new ArrayList<>();
                    Map<String, Integer> headerSectionMap = new HashMap<>();
                    // Sections start at 1 and each new time value takes the next number, so times
                    // A, A, B, A give sections 1, 1, 2, 1.
                    int headerCount = 1;
                    for (MediaGridItem item : mediaGridItems) {
                        String date = item.getTime();
                        if (dateList.contains(date)) {
                            item.setSection(headerSectionMap.get(date));
                        } else {
                            dateList.add(date);
                            headerSectionMap.put(date, headerCount);
                            item.setSection(headerCount);
                            headerCount++;
                        }
                    }
                }

                // Emits exactly once and completes; an exception thrown above reaches the
                // subscriber's onError through Observable.create.
                emitter.onNext(mediaGridItems);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> saveFilesToLocal(final List<String> fileList) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean isSuccess = true;
                // A failed save does not stop the loop; every remaining file is still attempted.
                for (int index = 0; index < fileList.size(); index++) {
                    File file = new File(fileList.get(index));
                    boolean result = QvMediaStoreUtil.SaveFile(QvBaseApp.getInstance(), file);
                    if (!result) {
                        isSuccess = false;
                    }
                }
                // Emits false if any single save failed, and true when all succeed or the list is
                // empty.
                emitter.onNext(isSuccess);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
