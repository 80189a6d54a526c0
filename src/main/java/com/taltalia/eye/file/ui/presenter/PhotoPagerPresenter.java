/*
 * Builds the pages of a swipeable photo and video viewer and handles deleting or exporting the
 * file on show. Each list item becomes one inflated page: images get pinch zoom, and videos get a
 * play badge that opens the local video player. Deletion waits for external storage permission,
 * then closes the viewer with a result code. Exporting goes through the model, and its outcome is
 * shown as a localized message.
 */
package com.taltalia.eye.file.ui.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.contract.PhotoPagerContract;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;
import com.taltalia.eye.file.ui.view.PlayLocalVideoActivityQv;
import com.taltalia.eye.publico.util.NativeImageLoader;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.qvlib.util.QvPermissionUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPagerPresenter extends BasePresenter<PhotoPagerContract.Model, PhotoPagerContract.View>
        implements PhotoPagerContract.Presenter {

    public PhotoPagerPresenter(PhotoPagerContract.Model model, PhotoPagerContract.View view) {
        super(model, view);
    }

    @Override
    public void deleteFile(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // The file is deleted only after permission is granted; the screen closes only if the view
        // is still attached.
        QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
            File file = new File(imagePath);
            file.delete();
            if (isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("key", "value");
                // The caller receives result code 200 with one extra, which lets it tell that the
                // viewer ended after a delete.
                getV().getActivity().setResult(200,intent);
                getV().getActivity().finish();
            }
        });
    }

    @Override
    public void loadPhotoPagerView(List<MediaGridItem> fileList) {
        if (fileList == null) {
            return;
        }
        List<View> viewPagerList = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            //初始化photoView
            View photoNew = LayoutInflater.from(getContext()).inflate(R.layout.file_pager_item_photo, null);
            ImageView photoView = photoNew.findViewById(R.id.iv_file_photo);
            ImageView videoSign = photoNew.findViewById(R.id.iv_file_video_sign);

            MediaGridItem item = fileList.get(i);
            // Null items produce no page, so the page list can be shorter than fileList, and page
            // indexes then no longer match list indexes.
            if (item != null) {
                // The bitmap can come back directly or later through the callback, and both paths
                // set it on this page's image view.
                Bitmap bitmap = NativeImageLoader.getInstance(getContext()).loadNativeImage(item.getType(), item.getPath(), null, new NativeImageLoader.NativeImageCallBack() {
                    @Override
                    public void onImageLoader(Bitmap bitmap, String path) {
                        if (bitmap != null) {
                            photoView.setImageBitmap(bitmap);
                        }
                    }
                });
                if (bitmap != null) {
                    photoView.setImageBitmap(bitmap);
                }

                // Type 1 is treated as video and type 0 as image; any other type keeps the badge
                // visibility from the layout and gets no zoom.
                if (item.getType() == 1) {
                    //video
                    videoSign.setVisibility(View.VISIBLE);
                    videoSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), PlayLocalVideoActivityQv.class);
                            intent.putExtra("filePath", item.getPath());
                            // The height is read when the badge is tapped, so it is the laid-out
                            // height rather than the zero an unmeasured view reports.
                            intent.putExtra("imageHeight", photoView.getHeight());
                            // The title is passed only when the host activity is
                            // PhotoPagerActivity; otherwise the player gets no title extra.
                            if(getV().getActivity() instanceof PhotoPagerActivity) {
                                String title = ((PhotoPagerActivity)getV().getActivity()).getTitleName();
                                intent.putExtra("title", title);
                            }
                            getV().getActivity().startActivity(intent);
                        }
                    });
                } else if (item.getType() == 0) {
                    //img
                    videoSign.setVisibility(View.GONE);
                    // Wrapping the image view adds pinch zoom, and FIT_CENTER fits the whole photo
                    // before any zoom is applied.
                    PhotoViewAttacher mAttacher = new PhotoViewAttacher(photoView);
                    mAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                viewPagerList.add(photoNew);
            }
        }
        if(isViewAttached()) {
            getV().showPhotoPagerView(viewPagerList);
        }
    }

    @Override
    public void saveFileToLocal(String imagePath) {
        ((PhotoPagerContract.Model) getM()).saveFileToLocal(imagePath).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                getDisposable().add(d);
            }

            @Override
            public void onNext(Boolean isSuccess) {
                if (isViewAttached()) {
                    // True maps to the success string and false to the failure string; errors from
                    // the stream show no message.
                    String result = getContext().getString(isSuccess ? R.string.operation_success : R.string.operation_fail);
                    getV().showMessage(result);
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
}
