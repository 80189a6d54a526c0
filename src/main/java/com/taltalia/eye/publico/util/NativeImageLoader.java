/*
 * Loads local images and video thumbnails into Bitmaps through a process-wide singleton with a
 * memory LRU cache backed by a disk LRU cache. loadNativeImage answers from memory at once; on a
 * miss it pushes a LoadImageTask onto a stack and records it in a request queue, and one
 * background loop pops tasks newest first. Each task checks the disk cache, otherwise decodes the
 * source, posts the Bitmap to a Handler that calls the caller's callback, then stores it in both
 * caches. The loop polls until the handler sees the request queue empty and clears isRun.
 */
package com.taltalia.eye.publico.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import androidx.collection.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import com.taltalia.core.R;
import com.taltalia.eye.publico.task.ThreadPool;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 导入本地文件图片最核心类 图片的缓存 多线程异步加载图片 图片压缩 使用全局的ImageLoader类，免去了每张图片都要新建一个ImageLoader对象
 *
 */
public class NativeImageLoader {

    // 图片内存缓存（LruCache）
    private static LruCache<String, Bitmap> mMemoryCache;
    // 单线程的线程池
    private ExecutorService mImageThreadPool = Executors
            .newFixedThreadPool(1);
    // 定义等待加载队列
    private Stack<LoadImageTask> mImageQueue = new Stack<>();
    // 定义全局实例对象
    private static NativeImageLoader mInstance = null;
    // 缓存中储存的Bitmap压缩格式
    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    // 缓存中Bitmap压缩质量
    private static final int COMPRESS_QUALITY = 98;

    /**
     * Tracks requests still outstanding; the handler removes each finished task and stops the
     * worker when this empties.
     */
    private Queue<LoadImageTask> mRequestQueue = new LinkedList<>();
    /**
     * Set when a request finds no worker running, cleared by the handler once no requests remain;
     * the worker loop runs while it is true.
     */
    private boolean isRun;
    /**
     * Reassigned on every loadNativeImage call; the worker posts MSG_REQUEST through whichever
     * instance is current.
     */
    Handler mHander;
    private Context context;
    /**
     * MSG_REQUEST reports a finished task for bookkeeping; MSG_lOAD_COMPLETED carries the decoded
     * Bitmap, possibly null, to the callback.
     */
    private static final int MSG_REQUEST = 1;
    private static final int MSG_lOAD_COMPLETED = 2;
    /**
     * disk缓存就实例对象
     */
    private DiskLruCache mDiskCache;
    /**
     * 硬盘缓存大小10M
     */
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 10;
    /**
     * 硬盘缓存索引
     */
    private static final int DISK_CACHE_INDEX = 0;


    /**
     * 单一实例 导入图片存储路径
     */
    @SuppressLint("NewApi")
    private NativeImageLoader(Context context) {
        this.context = context;
        // 获取应用程序最大可用内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The memory cache gets one eighth of the heap limit, e.g. a 256 MB limit gives 32 MB;
        // sizeOf counts each bitmap's allocated bytes, so the limit is a byte budget rather than
        // an entry count.
        int cacheSize = maxMemory / 8;
        // 给LruCache分配1/8
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // 重写此方法来衡量每张图片的大小，默认返回图片数量。
                return bitmap.getAllocationByteCount();
            }
        };
        // 初始化disk缓存
        initDiskCache(context);
    }

    /**
     * 获取NativeImageLoader实例 ,单例模式
     */
    public static NativeImageLoader getInstance(Context context) {
        // Only the first caller's context is kept; later calls return the existing instance and
        // ignore their argument.
        if (mInstance == null) {
            synchronized (NativeImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new NativeImageLoader(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 返回一个Bitmap先从内存中取，取不到启动线程加载
     */
    public Bitmap loadNativeImage(final String url, final NativeImageCallBack mCallBack) {
        // Type 0 with no target size, so a miss decodes the file at full resolution.
        return loadNativeImage(0, url, null, mCallBack);
    }

    public void startBgThread() {
        ThreadPool.getInstance().getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Polls rather than blocks: an empty stack costs a 50 ms sleep, and the loop exits
                // only when the handler clears isRun.
                while (isRun) {
                    LoadImageTask loadImageTask;
                    // Stack methods synchronize on the stack itself, so this block and push in
                    // loadNativeImage share one lock; pop is LIFO, so the newest request runs
                    // first.
                    synchronized (mImageQueue) {
                        loadImageTask = mImageQueue.empty() ? null : mImageQueue.pop();
                    }
                    if (loadImageTask != null) {
                        // The task runs on this worker thread and posts its own MSG_lOAD_COMPLETED
                        // before MSG_REQUEST is sent here for bookkeeping.
                        runTask(loadImageTask);
                        Message message = mHander.obtainMessage(MSG_REQUEST, loadImageTask);
                        mHander.sendMessage(message);
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 返回一个Bitmap先从内存中取，取不到启动线程加载
     */
    public Bitmap loadNativeImage(int type, final String url, final Point mPoint, final NativeImageCallBack mCallBack) {
        // 先从内存缓存中获取Bitmap
        Bitmap bitmap = getBitmapFromMemCache(url);
        // Created with no Looper argument, so it binds to the calling thread's Looper;
        // loadNativeImage must be called on a thread that has one, normally the main thread, where
        // callbacks then run.
        mHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_REQUEST:
                        LoadImageTask task = (LoadImageTask) msg.obj;
                        // Removes the finished task; while others remain the message is posted
                        // again, and once the queue is empty isRun is cleared, ending the worker
                        // loop, and pending MSG_REQUEST messages are dropped.
                        mRequestQueue.remove(task);
                        if (mRequestQueue.size() > 0) {
                            mHander.sendMessage(mHander.obtainMessage(MSG_REQUEST, task));
                        } else if (mRequestQueue.size() == 0) {
                            isRun = false;
                            mHander.removeMessages(MSG_REQUEST);
                        }
                        break;

                    case MSG_lOAD_COMPLETED:
                        // Each task keeps the handler made by its own call, so this callback and
                        // url belong to that request.
                        mCallBack.onImageLoader((Bitmap) msg.obj, url);
                        break;
                }
            }
        };
        // 如果内存中没有，则启动线程，从磁盘缓存或文件中获取
        if (bitmap == null) {
            // Only a memory miss enqueues work; a hit returns the Bitmap and the callback is not
            // called.
            LoadImageTask loadImageTask = new LoadImageTask(url, type, mHander, mPoint);
            mImageQueue.push(loadImageTask);
            mRequestQueue.add(loadImageTask);
            // Starts one worker when none is running; further requests just join the stack.
            if (!isRun) {
                isRun = true;
                startBgThread();
            }
        }
        // 内存中没有时返回null，加载结果通过回调返回
        return bitmap;
    }

    private void runTask(LoadImageTask loadImageTask) {
        loadImageTask.run();
    }

    // 导入图片本地回调借口
    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }

    public class LoadImageTask implements Runnable {

        String path;
        Point point;
        Handler handler;
        int type;

        public LoadImageTask(String path, int type, Handler handler, Point point) {
            this.path = path;
            this.type = type;
            this.handler = handler;
            this.point = point;
        }

        @Override
        public void run() {
            // 加载图片 图片的压缩 转换成想要的大小
            Bitmap bitmap = getBitmapFromDiskCache(path);  //从DiskCache中检索图片
            // Decoding runs only on a disk miss: type 0 decodes the file scaled to point, type 1
            // takes a video thumbnail and falls back to a placeholder drawable, and any other type
            // leaves bitmap null.
            if (bitmap == null) {
                if (type == 0) {
                    bitmap = decodeThumbBitmapForFile(path, point == null ? 0
                            : point.x, point == null ? 0 : point.y);
                }else if (type == 1) {
                    bitmap = SystemUtil.getVideoThumbnail(path);
                    if (bitmap == null) {
                        bitmap = decodeThumbBitmapForResource(R.drawable.friends_sends_pictures_no, point == null ? 0
                                : point.x, point == null ? 0 : point.y);
                    }
                }
            }
            // The result is delivered before caching, so the callback does not wait for the disk
            // write; a null bitmap is still delivered but not cached.
            Message msg = handler.obtainMessage();
            msg.obj = bitmap;
            msg.what = MSG_lOAD_COMPLETED;
            handler.sendMessage(msg);
            addBitmapToCache(path, bitmap);
        }
    }

    /**
     * 根据目录创建文件
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        // Places the named folder, here fileManage, under the app's internal cache directory.
        final String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 将Bitmap写入文件
     */
    public void addBitmapToDiskCache(String url, Bitmap bitmap) {
        OutputStream out = null;
        if (mDiskCache == null)
            return;
        // The disk key comes from SystemUtil.hashKeyForDisk, the same derivation
        // getBitmapFromDiskCache uses, so reads and writes find the same entry.
        String key = SystemUtil.hashKeyForDisk(url);
        try {
            DiskLruCache.Snapshot snapShot = mDiskCache.get(key);
            // An existing entry is not overwritten; only its stream is closed. edit returns null
            // while another edit of the same key is open, and the write is then skipped.
            if (snapShot == null) {
                DiskLruCache.Editor edit = mDiskCache.edit(key);
                if (edit != null) {
                    out = edit.newOutputStream(DISK_CACHE_INDEX);
                    // The bitmap is re-encoded as JPEG at quality 98 into the single value slot,
                    // index 0, before the edit is committed and the journal flushed.
                    bitmap.compress(COMPRESS_FORMAT, COMPRESS_QUALITY, out);
                    edit.commit();
                    out.flush();
                    out.close();
                    flush();
                }
            } else {
                snapShot.getInputStream(DISK_CACHE_INDEX).close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the cache directory is recreated if it no longer exists.
            File diskCacheDir = getDiskCacheDir(context, "fileManage");
            if (diskCacheDir != null) {
                if (!diskCacheDir.exists()) {
                    diskCacheDir.mkdirs();
                }
            }
        } finally {
            // On the success path the stream is already closed, so this second close is attempted
            // and its exceptions ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException | IllegalStateException e) {
                }
            }
        }
    }

    /**
     * 刷新
     */
    public void flush() {
        if (mDiskCache != null) {
            try {
                mDiskCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从内存中读取图片
     */
    private Bitmap getBitmapFromMemCache(String url) {
        return mMemoryCache.get(url);
    }

    /**
     * 先从DiskCache中检索图片
     */
    public final Bitmap getBitmapFromDiskCache(String url) {
        if (url == null)
            return null;
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            String key = SystemUtil.hashKeyForDisk(url);
            if (mDiskCache != null) {
                DiskLruCache.Snapshot snapshot = mDiskCache.get(key);
                if (snapshot != null) {
                    // The cached JPEG is decoded through its file descriptor; an IOException or
                    // OutOfMemoryError yields null, which LoadImageTask treats as a miss and
                    // decodes from the source.
                    fis = (FileInputStream) snapshot.getInputStream(DISK_CACHE_INDEX);
                    FileDescriptor fd = fis.getFD();
                    if (fd != null) {
                        bitmap = BitmapFactory.decodeFileDescriptor(fd);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 添加Bitmap到内存缓存
     */
    public void addBitmapToMemCache(String url, Bitmap bitmap) {
        mMemoryCache.put(url, bitmap);
    }

    /**
     * 添加Bitmap到内存缓存和硬盘缓存
     */
    private void addBitmapToCache(String url, Bitmap bitmap) {
        // Null urls or bitmaps are not cached.
        if (url != null) {
            if (bitmap != null) {
                addBitmapToMemCache(url, bitmap);
                addBitmapToDiskCache(url, bitmap);
            }
        }
    }

    /**
     * 创建硬盘缓存
     */
    public void initDiskCache(Context context) {
        File diskCacheDir = getDiskCacheDir(context, "fileManage");
        if (diskCacheDir != null) {
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            try {
                // One value per entry and a 10485760-byte budget; DiskLruCache discards existing
                // entries when the app version code differs, so an app update starts with an empty
                // disk cache. If opening fails, mDiskCache stays null and the disk methods do
                // nothing.
                mDiskCache = DiskLruCache.open(diskCacheDir,
                        SystemUtil.getAppVersionCode(context),
                        1, DISK_CACHE_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 对图片进行合适的缩放
     */
    private Bitmap decodeThumbBitmapForFile(String path, int viewWidth,
                                            int viewHeight) {
        // A zero width or height means no target size, so the file is decoded at full resolution.
        if (viewHeight == 0 || viewWidth == 0) {
            return BitmapFactory.decodeFile(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        /* 不真正的解析位图，只获得图片的宽高 */
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions into options; the second pass decodes with the
        // computed sample size in RGB_565, two bytes per pixel instead of four.
        BitmapFactory.decodeFile(path, options);
        // 计算视图的缩放值
        options.inSampleSize = computeScale(options, viewWidth, viewHeight);
        /* 设置色彩模式，默认模式为ARGB_8888，消耗内存较大 */
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        // 根据计算的inSampleSize得到压缩后图片
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩放 初始化
     */
    private int computeScale(BitmapFactory.Options options, int viewWidth,
                             int viewHeight) {
        int inSampleSize = 1;
        if (viewWidth == 0 || viewHeight == 0) {
            return inSampleSize;
        }
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        // 假如Bitmap的宽度或高度大于View的宽度或高度，则计算缩放比例
        if (bitmapWidth > viewWidth || bitmapHeight > viewHeight) {
            // Example: a 4000x3000 image for a 400x400 view gives widthScale round(10.0)=10 and
            // heightScale round(7.5)=8; the smaller, 8, is returned, keeping more pixels than 10
            // would. An image within the view on both sides keeps scale 1.
            int widthScale = Math.round((float) bitmapWidth / (float) viewWidth);
            int heightScale = Math.round((float) bitmapHeight / (float) viewHeight);
            // 取两者中较小的比例
            return widthScale < heightScale ? widthScale : heightScale;
        }
        // 如果都比预览框要小就原图显示
        return inSampleSize;
    }

    /**
     * 对图片进行合适的缩放
     */
    private Bitmap decodeThumbBitmapForResource(int id, int viewWidth,
                                                int viewHeight) {
        // Same two-pass scaling as decodeThumbBitmapForFile, except the resource is decoded in the
        // default colour config.
        if (viewHeight == 0 || viewWidth == 0) {
            return BitmapFactory.decodeResource(context.getResources(), id);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        /* 不真正的解析位图，只获得图片的宽高 */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), id, options);
        // 计算视图的缩放值
        options.inSampleSize = computeScale(options, viewWidth, viewHeight);
        options.inJustDecodeBounds = false;
        // 根据计算的inSampleSize得到压缩后图片
        return BitmapFactory.decodeResource(context.getResources(), id, options);
    }
}
