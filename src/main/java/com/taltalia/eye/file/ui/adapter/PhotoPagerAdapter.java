/*
 * Feeds a ViewPager with one page per media item, each showing an image or video thumbnail loaded
 * by Glide. Image pages show a bottom bar with left and right rotate buttons, which a tap on the
 * picture toggles. Video pages hide that bar and show a play button that starts playback in
 * another activity. Rotation decodes the file again and turns it by the page's running total,
 * which is passed through the shared mRotate field just before each redraw.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalia.common.base.App;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;
import com.taltalia.eye.file.ui.view.PlayLocalVideoActivityQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;

import java.io.File;
import java.util.List;

/**
 * Pager over local images and videos. Each page keeps its own rotation angle.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<MediaGridItem> mList;
    /**
     * Accumulated angle in degrees of the page last rotated. For example, two left taps give -180.
     * It is taken from that page's own total before each rotation.
     */
    private int mRotate;

    public PhotoPagerAdapter(Context context,List<MediaGridItem> list){
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it can be removed directly.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent; the view is added to the container at the end of this method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.file_pager_item_photo, null);
        ImageView image = (ImageView) view.findViewById(R.id.iv_file_photo);
        ImageView playBtn = (ImageView) view.findViewById(R.id.iv_file_video_sign);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_bottom);
        View leftRotate = view.findViewById(R.id.iv_left_rotate);
        View rightRotate = view.findViewById(R.id.iv_right_rotate);

        final MediaGridItem item = mList.get(position);
        final boolean isImage = item.getType() == MediaGridItem.TYPE_IMAGE;
        // A one-element array lets the lambdas below change this page's total. Each page gets its
        // own total, while mRotate is shared by all pages.
        final int[] pageRotate = {0};

        // For images a tap shows or hides the rotate bar; for videos it only keeps the bar hidden.
        image.setOnClickListener(view1 -> {
            if(isImage){
                if (frameLayout.getVisibility() == View.VISIBLE) {
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }else{
                frameLayout.setVisibility(View.GONE);
            }
        });

        leftRotate.setOnClickListener(v -> {
            // Example: two left taps give -90 then -180, and a right tap after that gives -90
            // again.
            pageRotate[0] = pageRotate[0] - 90;
            // picRotate reads the angle from mRotate, so the field must be set here before the
            // call.
            mRotate = pageRotate[0];
            picRotate(image, item.getPath());
        });
        rightRotate.setOnClickListener(v -> {
            pageRotate[0] = pageRotate[0] + 90;
            mRotate = pageRotate[0];
            picRotate(image, item.getPath());
        });

        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Branch order matters: when the flag is set, the in-app player is used whatever
                // the SDK level.
                if (AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH) {
                    intent = new Intent(mContext, PlayLocalVideoActivityQv.class);
                    intent.putExtra("filePath", item.getPath());
                    intent.putExtra("imageHeight", image.getHeight());
                    if(mContext instanceof PhotoPagerActivity) intent.putExtra("title", ((PhotoPagerActivity) mContext).getTitleName());
                }else if (Build.VERSION.SDK_INT >= 24) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(mContext,
                            App.Companion.getInstances().getApplicationId() + ".file_provider",
                            new File(item.getPath()));
                    intent.setDataAndType(uri, "video/*");
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(item.getPath())), "video/*");
                }
                mContext.startActivity(intent);
            }
        });

        // The starting visibility follows the type: images show the rotate bar and no play button,
        // and videos show the reverse.
        playBtn.setVisibility(isImage ? View.GONE : View.VISIBLE);
        frameLayout.setVisibility(isImage ? View.VISIBLE : View.GONE);

        // frame asks Glide for the video frame at 100000 microseconds, a tenth of a second in,
        // which applies when the source is a video. The placeholder also serves as the error
        // image, and only the decoded resource is cached on disk.
        RequestOptions options = new RequestOptions()
                .frame(100000)
                .placeholder(R.drawable.publico_img_place_holder)
                .error(R.drawable.publico_img_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        String uri = item.getPath();
        // Only paths ending in .avi are swapped for a thumbnail: the file name up to its first
        // dot, plus .jpg, appended right after the thumbnail path string. Example: /x/clip.avi
        // loads the thumbnail path followed by clip.jpg, and a.b.avi would load a.jpg.
        if (!item.getPath().endsWith(".jpg") && item.getPath().endsWith(".avi")) {
            String thumbnailPath = AppVariate.getThumbnailPath();
            StringBuilder sb = new StringBuilder(thumbnailPath);
            final String uncompresseFileName = new File(item.getPath()).getName();
            String preFable = uncompresseFileName.split("\\.")[0];
            sb.append(preFable).append(".jpg");
            String thumbnaiPath = sb.toString();
            uri = thumbnaiPath;
        }
        Glide.with(mContext).load(uri).apply(options).into(image);
        container.addView(view);

        return view;
    }

    /**
     * Bitmap根据源图片角度旋转
     * @param angle int  图片旋转的角度
     * @param bitmap Bitmap  源图片
     * @return 旋转后的bmp图片
     */
    public Bitmap rotaingImageView(int angle , Bitmap bitmap) {
        Bitmap returnBm = null;
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // postRotate turns the image about the origin. createBitmap then places the rotated pixels
        // in a bitmap sized to fit them, and the true flag smooths them.
        matrix.postRotate(angle);
        // 创建新的图片
        returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

        //回收源图片并确保新图片不被回收
        if(returnBm!=bitmap&&!bitmap.isRecycled()){
            // The source is recycled only when createBitmap returned a different object. If it
            // hands back the source itself, that bitmap is the result and must stay alive.
            bitmap.recycle();
        }
        return returnBm;
    }

    private void picRotate(ImageView img, String path) {
        // Decodes the original file each time rather than the shown bitmap, which is why mRotate
        // carries the full total and not a single step. A file that fails to decode leaves the
        // image as it was.
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (bm != null) {
            Bitmap rotaingImageView = rotaingImageView(mRotate, bm);
            Drawable drawable = new BitmapDrawable(rotaingImageView);
            img.setImageDrawable(drawable);
        }
    }
}
