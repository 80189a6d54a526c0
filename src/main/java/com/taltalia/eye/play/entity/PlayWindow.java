/*
 * Holds the state of a paged grid of video play windows: cached container views per window index,
 * per-window background state and recording flags, the current page and selected index, the window
 * count with its previous value, and the play mode. View lookups go through PlayWindowHelper.
 * getPlayContainer caches each result in playContainerArray, so later requests for the image view,
 * cell layout or surface view reuse it. While isChangeWindow is set, lookups read only the cache
 * and do not ask the helper. The five-argument setWindowNum also reports old and new counts to a
 * registered listener.
 */
package com.taltalia.eye.play.entity;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;

import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashMap;

public class PlayWindow {
    /**
     * 数字变焦模式
     */
    public static final int DIGITAL_ZOOM_MODE = 0;
    /**
     * PTZ模式
     */
    public static final int PTZ_MODE = 1;
    /**
     * 普通模式
     */
    public static final int NORMAL_MODE = 2;

    /**
     * Background states are stored per window index in windowBgStateArray. NO_SET is also what
     * getWindowBgState returns for a window that was never given a state.
     */
    public static final int WINDOW_BG_STATE_NO_SET = -1;
    public static final int WINDOW_BG_STATE_BLACK = 0;
    public static final int WINDOW_BG_STATE_LOGO = 1;
    public static final int WINDOW_BG_STATE_LOGO_IDLE = 2;

    /**
     * Window counts per page. getWindowNum and getLastWindowNum fall back to NUM_FOUR whenever the
     * stored count is below NUM_ONE.
     */
    public static final int NUM_ONE = 1;
    public static final int NUM_FOUR = 4;
    public static final int NUM_NINE = 9;
    public static final int NUM_SIXTEEN = 16;
    public static final int NUM_SIXTY_FOUR = 64;

    /**
     * Source-only annotations let lint check that only the listed constants reach putWindowBgState
     * and setPlayMode; they have no effect at run time.
     */
    @IntDef({WINDOW_BG_STATE_NO_SET, WINDOW_BG_STATE_BLACK, WINDOW_BG_STATE_LOGO, WINDOW_BG_STATE_LOGO_IDLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WindowBgState {}

    @IntDef({DIGITAL_ZOOM_MODE, PTZ_MODE, NORMAL_MODE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayMode {}

    /**
     * refreshPlayContainerArray reads this grid's child count, so the grid must be set through the
     * constructor or the setter before that call.
     */
    private PagedDragDropGrid pagedDragDropGrid;//布局
    /**
     * Cache of container views keyed by window index. getPlayContainer fills it lazily, and
     * refreshPlayContainer and swapLayout rewrite it.
     */
    private SparseArray<RelativeLayout> playContainerArray = new SparseArray<>();//窗口
    private SparseBooleanArray isRecordList = new SparseBooleanArray();//是否录像中列表
    private SparseIntArray windowBgStateArray = new SparseIntArray();//每个窗口的背景状态列表
    private PlayViewMode playViewMode = PlayViewMode.TILE_MODE;//窗口模式(普通平铺)
    private LinkedHashMap<Integer,String> lastStateDesList = new LinkedHashMap<>();//上一个状态说明列表

    /**
     * The volatile fields (currentPage, windowNum, isAllStop, isChangeWindow) make a write on one
     * thread visible to reads on another.
     */
    private volatile int currentPage = 0;//当前页
    private int currentIndex = 0;//当前窗口下标
    /**
     * -1 means no earlier count. getLastWindowNum reports 4 until setWindowNum records a real
     * previous value.
     */
    private int lastWindowNum = -1;//上一个窗口数量
    /**
     * Starts at 0, so getWindowNum reports 4, and a first setWindowNum call before any
     * getWindowNum stores 0 as lastWindowNum.
     */
    private volatile int windowNum;//当前窗口数量
    /**
     * -1 when no window is digitally zoomed.
     */
    private int zoomPosition = -1;//数字变焦位置
    private int playMode = NORMAL_MODE;//播放模式(普通模式)

    private ItemPosition lastItemPosition = new ItemPosition();//最后一个窗口位置

    private boolean isAttachPtzView = false;//是否已附加PTZ视图
    private volatile boolean isAllStop = false;//是否已经停止(预览)
    private volatile boolean isChangeWindow = false;//是否正在切换窗口
    private boolean isDoubleTapPlayWindow = false;//是否双击了播放窗口

    public int drawableWidth = 0;
    public int drawableHeight = 0;
    public boolean isCompleted = false;

    public PlayWindow() {
    }

    public PlayWindow(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
    }

    /**
     * After the helper clears the image, the container is fetched again so the cache holds the
     * helper's current view for this index.
     */
    public void cleanIvPlayView(int playIndex) {
        //清空与窗口对应播放的图片
        PlayWindowHelper.cleanIvPlayView(playIndex, this);
        refreshPlayContainer(playIndex);
    }

    public void clearAllLayout() {
        playContainerArray.clear();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentPosition() {
        return PlayWindowHelper.getPosition(currentIndex, this);
    }

    /**
     * 获取当前屏第一个窗口下标
     */
    public int getFirstVisibleWindowPosition() {
        // Positions run across pages: page 2 with 4 windows per page starts at 8, and
        // getLastVisibleWindowPosition gives 11 for the same case.
        return getCurrentPage() * getWindowNum();
    }

    public int getIndex(int windowPosition) {
        return PlayWindowHelper.getIndex(windowPosition, this);
    }

    /**
     * Recreated if setIsRecordList was given null, so callers never receive null.
     */
    public SparseBooleanArray getIsRecordList() {
        if (isRecordList == null) {
            isRecordList = new SparseBooleanArray();
        }
        return isRecordList;
    }

    /**
     * Goes through getPlayContainer, so it may cache a container as a side effect.
     */
    public ImageView getIvPlayView(int playIndex) {
        return PlayWindowHelper.getIvPlayView(getPlayContainer(playIndex));
    }

    public int getLastGlobalPos() {
        return getLastItemPosition().position;
    }

    public ItemPosition getLastItemPosition() {
        if (lastItemPosition == null) {
            return new ItemPosition();
        }
        return lastItemPosition;
    }

    public int getLastSlidePage() {
        return getLastItemPosition().pageIndex;
    }

    public LinkedHashMap<Integer, String> getLastStateDesList() {
        return lastStateDesList;
    }

    public int getLastVisibleWindowPosition() {
        return (getCurrentPage() + 1) * getWindowNum() - 1;
    }

    /**
     * A value below 1, including the initial -1 or a recorded 0, is replaced by 4 and stored.
     */
    public int getLastWindowNum() {
        if (lastWindowNum < NUM_ONE) {
            lastWindowNum = NUM_FOUR;
        }
        return lastWindowNum;
    }

    public PagedDragDropGrid getPagedDragDropGrid() {
        return pagedDragDropGrid;
    }

    public PlayCellLayout getPlayCellLayout(int playIndex) {
        return PlayWindowHelper.getPlayCell(getPlayContainer(playIndex));
    }

    /**
     * Checks the cache first. On a miss, the helper is asked only when no window switch is in
     * progress, and only a non-null result is cached. During a switch, an uncached index returns
     * null.
     */
    public RelativeLayout getPlayContainer(int index) {
        RelativeLayout container = getPlayContainerArray().get(index);
        if (container == null && !isChangeWindow()) {
            container = PlayWindowHelper.getPlayContainer(index, this);
            if (container != null) {
                setPlayContainer(index, container);
            }
        }
        return container;
    }

    public SparseArray<RelativeLayout> getPlayContainerArray() {
        if (playContainerArray == null) {
            playContainerArray = new SparseArray<>();
        }
        return playContainerArray;
    }

    public int getPlayMode() {
        return playMode;
    }

    public PlayViewMode getPlayViewMode() {
        return playViewMode;
    }

    public int getPosition(int index) {
        return PlayWindowHelper.getPosition(index, this);
    }

    /**
     * Null when no cell layout exists for the index.
     */
    public MyGLSurfaceView getSvPlayView(int playIndex) {
        PlayCellLayout layout = getPlayCellLayout(playIndex);
        return layout != null ? layout.getSurfaceView() : null;
    }

    /**
     * A window that was never given a state reports NO_SET (-1) rather than SparseIntArray's
     * default 0, which would read as BLACK.
     */
    public int getWindowBgState(int playIndex) {
        return getWindowBgStateArray().get(playIndex, WINDOW_BG_STATE_NO_SET);
    }

    public SparseIntArray getWindowBgStateArray() {
        return windowBgStateArray;
    }

    /**
     * A count below 1, such as the initial 0, is repaired to 4 and stored, so page arithmetic
     * never multiplies by zero.
     */
    public int getWindowNum() {
        if (windowNum < NUM_ONE) {
            windowNum = NUM_FOUR;
        }
        return windowNum;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public boolean isAllStop() {
        return isAllStop;
    }

    public boolean isAttachPtzView() {
        return isAttachPtzView;
    }

    /**
     * 是否改变选中窗口
     */
    public boolean isChangeSelectWindow(int lastPage,int lastSelectedPos ,int pos) {
        // True when the stored page, item and global position differ from the arguments, as judged
        // by ItemPosition.equals.
        return !getLastItemPosition().equals(lastPage,lastSelectedPos,pos);
    }

    public boolean isChangeWindow() {
        return isChangeWindow;
    }

    /**
     * 当前是否数字变焦模式
     */
    public boolean isDigitalZoomMode() {
        return playMode == DIGITAL_ZOOM_MODE;
    }

    public boolean isDoubleTapPlayWindow() {
        return isDoubleTapPlayWindow;
    }

    /**
     * 当前是否普通模式
     */
    public boolean isNormalMode() {
        return playMode == NORMAL_MODE;
    }

    /**
     * 当前是否PTZ模式
     */
    public boolean isPtzMode() {
        return playMode == PTZ_MODE;
    }

    public void putWindowBgState(int playIndex, @WindowBgState int state) {
        getWindowBgStateArray().put(playIndex, state);
    }

    public void refreshAndAdapterIvPlayView(int position) {
        PlayWindowHelper.setIvPlayView(position, this);
    }

    /**
     * Unlike getPlayContainer, this always asks the helper and overwrites the cache, even during a
     * window switch, and stores null if the helper finds nothing.
     */
    public void refreshPlayContainer(int index) {
        setPlayContainer(index, PlayWindowHelper.getPlayContainer(index, this));
    }

    public void refreshPlayContainerArray() {
        int count = getPagedDragDropGrid().getChildCount();
        for (int i = 0; i < count; i++) {
            refreshPlayContainer(i);
        }
    }

    /**
     * Does nothing when the index has no cell layout.
     */
    public void removeProgressBar(int index) {
        PlayCellLayout layout = getPlayCellLayout(index);
        if (layout != null) {
            layout.removeProgressBar();
        }
    }

    public void setAllStop(boolean allStop) {
        this.isAllStop = allStop;
    }

    public void setAttachPtzView(boolean attachPtzView) {
        isAttachPtzView = attachPtzView;
    }

    public void setChangeWindow(boolean changeWindow) {
        isChangeWindow = changeWindow;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDoubleTapPlayWindow(boolean doubleTapPlayWindow) {
        isDoubleTapPlayWindow = doubleTapPlayWindow;
    }

    public void setIsRecordList(SparseBooleanArray isRecordList) {
        this.isRecordList = isRecordList;
    }

    public void setLastGlobalPos(int pos) {
        getLastItemPosition().position = pos;
    }

    public void setLastItemPosition(int page, int pos, int globalPos) {
        getLastItemPosition().set(page, pos, globalPos);
    }

    public void setLastItemPosition(ItemPosition lastItemPosition) {
        if (lastItemPosition == null) {
            return;
        }
        getLastItemPosition().set(lastItemPosition.pageIndex, lastItemPosition.itemIndex, lastItemPosition.position);
    }

    public void setLastSlidePage(int page) {
        getLastItemPosition().pageIndex = page;
    }

    public void setLastStateDesList(LinkedHashMap<Integer, String> lastStateDesList) {
        this.lastStateDesList = lastStateDesList;
    }

    public void setLastWindowNum(int lastWindowNum) {
        this.lastWindowNum = lastWindowNum;
    }

    private OnWindowNumChangeListener windowNumChangeListener;
    public void setOnWindowNumChangeListener(OnWindowNumChangeListener windowNumChangeListener) {
        this.windowNumChangeListener = windowNumChangeListener;
    }

    public void setPagedDragDropGrid(PagedDragDropGrid pagedDragDropGrid) {
        this.pagedDragDropGrid = pagedDragDropGrid;
    }

    /**
     * put replaces any earlier container for the index, and a null value is kept as an entry.
     */
    public void setPlayContainer(int index, RelativeLayout container) {
        getPlayContainerArray().put(index, container);
    }

    public void setPlayContainerArray(SparseArray<RelativeLayout> playContainerArray) {
        this.playContainerArray = playContainerArray;
    }

    public void setPlayMode(@PlayMode int mode) {
        this.playMode = mode;
    }

    public void setPlayViewMode(PlayViewMode playViewMode) {
        this.playViewMode = playViewMode;
    }

    public void setWindowBgStateArray(SparseIntArray windowBgStateArray) {
        this.windowBgStateArray = windowBgStateArray;
    }

    /**
     * Records the old count only on a real change, so repeated calls with the same value leave
     * lastWindowNum intact. This overload does not notify the listener.
     */
    public void setWindowNum(int windowNum) {
        if (this.windowNum != windowNum) {
            lastWindowNum = this.windowNum;
            this.windowNum = windowNum;
        }
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }

    /**
     * Swaps the two cached containers, then the helper updates each one's button tags with its new
     * index. An uncached position swaps in as null.
     */
    public void swapLayout(int pos1, int pos2) {
        RelativeLayout tempLayout = this.playContainerArray.get(pos1);
        this.playContainerArray.put(pos1, this.playContainerArray.get(pos2));
        this.playContainerArray.put(pos2,tempLayout);
        PlayWindowHelper.updateAddAndRefreshBtnTag(pos1, this.playContainerArray.get(pos1));
        PlayWindowHelper.updateAddAndRefreshBtnTag(pos2, this.playContainerArray.get(pos2));
    }

    public void updateDevRecordIcon(Context context, int playIndex, int state) {
        // During a window switch only the cache is read, so the helper is never queried
        // mid-switch.
        PlayWindowHelper.updateDevRecordIcon(context, state, isChangeWindow() ? getPlayContainerArray().get(playIndex) : getPlayContainer(playIndex));
    }

    /**
     * Unlike setWindowNum(int), this always calls the listener, even when the count is unchanged;
     * in that case old and new numbers are equal. device goes in as the listener's third argument.
     */
    public void setWindowNum(int windowNum, int device, boolean isFullScreen, boolean isSelected, int page) {
        if (this.windowNum != windowNum) {
            //Remember the previous window count when it changes
            this.lastWindowNum = this.windowNum;
        }

        // Captured before the assignment so the listener receives the count that was in effect
        // before this call.
        int oldNumber = this.windowNum;
        //Windows num
        this.windowNum = windowNum;

        if (windowNumChangeListener != null) {
            windowNumChangeListener.onWindowNumChange(oldNumber, windowNum,device,
                    isFullScreen, isSelected, page);
        }
    }

    /**
     * 窗口数量改变监听器
     */
    public interface OnWindowNumChangeListener {

        /**
         * Called after windowNum is assigned, so getWindowNum already returns newNumber inside the
         * callback.
         */
        void onWindowNumChange(int oldNumber, int newNumber,int page, boolean isFullScreen, boolean isSelected, int screenPage);
    }
}
