/*
 * Static helpers that find and change the views of one play cell in a paged grid of video windows,
 * addressed by a global position that runs across pages. Lookups go from the PlayWindow's paged
 * drag-drop grid to a PlayCellLayout, then to its RelativeLayout container, then to children by id
 * such as the preview image, the GL surface and the talk timer. The add and remove helpers create
 * or detach overlay icons in that container, and most of them then write the container back into
 * the window's container array under the same position. The talk-timer pair shares two static
 * fields: the start call records which cell is timing, and the stop call later finds that cell
 * through them. calculatePlayContainerSize works out a cell's width and height from the screen
 * size, window count and orientation, and stores the screen sizes it measures.
 */
package com.taltalia.eye.play.helper;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.enumerate.PlayViewMode;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public class PlayWindowHelper {

    /**
     * Position and window of the cell whose talk timer addTalkTimerIcon last started. They are
     * written only there, and removeTalkTimeIcon reads them to find the timer it must stop.
     */
    private static int lastGlobalPos;
    private static PlayWindow lastPlayWindow;

    @Deprecated
    public static void addDevRecordIcon(Context context, int globalPos, PlayWindow curPlayWindow, int recordType) {
        // Returns early when the cell can't be resolved: a negative position, no window or grid, a
        // window change in progress, or a child that is not a ViewGroup.
        RelativeLayout playContainer = getPlayContainer(globalPos, curPlayWindow);
        if (playContainer == null) return;
        // Zero means no icon; any type other than timer, alarm or manual leaves it at zero and the
        // method returns without touching the container.
        int recordIcon = 0;

        //type 0：定时录影，1：告警录影，4：手动录像
        switch (recordType) {
            case ChannelRecordInfo.RECORD_TYPE_TIMER:
                recordIcon = R.drawable.icon_dev_record_timer;
                break;
            case ChannelRecordInfo.RECORD_TYPE_ALARM:
                recordIcon = R.drawable.icon_dev_record_alarm;
                break;
            case ChannelRecordInfo.RECORD_TYPE_MANUAL:
                recordIcon = R.drawable.icon_dev_record_manual;
                break;
        }
        if (recordIcon == 0) return;

        // An icon found by id is reused, so repeated calls swap the drawable instead of stacking
        // views; this path sets no tag on the view.
        ImageView iv_dev_record = (ImageView) playContainer.findViewById(R.id.iv_dev_record);
        if (iv_dev_record == null) {
            iv_dev_record = new ImageView(context);
            // Fixed 7 x 9 dp icon placed 5 dp from the top and 28 dp from the start edge, to the
            // side of the record icon that sits at 4 dp.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ConvertUtils.dp2px(context, 7.0F), ConvertUtils.dp2px(context, 9.0F));
            params.topMargin = ConvertUtils.dp2px(context, 5.0F);
            params.setMarginStart(ConvertUtils.dp2px(context, 28.0F));
            iv_dev_record.setLayoutParams(params);
            iv_dev_record.setImageResource(recordIcon);
            iv_dev_record.setId(R.id.iv_dev_record);
            playContainer.addView(iv_dev_record);
            // Stores the changed container back into the window's container array under globalPos.
            curPlayWindow.getPlayContainerArray().put(globalPos, playContainer);
        } else {
            iv_dev_record.setImageResource(recordIcon);
        }
    }

    /**
     * Tags the new view with the record type so updateDevRecordIcon can later tell whether the
     * drawable needs to change.
     */
    private static void addDevRecordIcon(
            Context context, int tag, RelativeLayout playContainer, int recordIcon) {
        if (playContainer == null) return;
        ImageView iv_dev_record = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ConvertUtils.dp2px(context, 7.0F), ConvertUtils.dp2px(context, 9.0F));
        params.topMargin = ConvertUtils.dp2px(context, 5.0F);
        params.setMarginStart(ConvertUtils.dp2px(context, 28.0F));
        iv_dev_record.setLayoutParams(params);
        iv_dev_record.setImageResource(recordIcon);
        iv_dev_record.setTag(tag);
        iv_dev_record.setId(R.id.iv_dev_record);
        playContainer.addView(iv_dev_record);
    }

    /**
     * Adds the record indicator once; a later call finds it by id and changes nothing.
     */
    public static void addRecordIcon(Context context, int globalPos, PlayWindow curPlayWindow) {
        RelativeLayout playContainer = getPlayContainer(globalPos, curPlayWindow);
        if (playContainer == null) return;

        ImageView recordIcon = playContainer.findViewById(R.id.record_icon);
        if (recordIcon == null) {
            recordIcon = new ImageView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = ConvertUtils.dp2px(context, 4.0F);
            params.setMarginStart(ConvertUtils.dp2px(context, 4.0F));
            recordIcon.setLayoutParams(params);
            recordIcon.setId(R.id.record_icon);
            recordIcon.setImageResource(R.drawable.live_icon_record);
            playContainer.addView(recordIcon);
            curPlayWindow.getPlayContainerArray().put(globalPos, playContainer);
        }
    }

    /**
     * Shows the cell's timer layout and starts counting. The "isVisible" tag marks it as running,
     * so repeated calls don't restart the count, and the position and window are saved for
     * removeTalkTimeIcon.
     */
    public static void addTalkTimerIcon(int globalPos, PlayWindow curPlayWindow) {
        View playContainer = getPlayContainer(globalPos, curPlayWindow);
        View layout_talk_timer = playContainer.findViewById(R.id.cl_talk_timer);
        Chronometer ch_talker = (Chronometer) playContainer.findViewById(R.id.ch_talker);
        if (layout_talk_timer.getTag() == null) {
            lastGlobalPos = globalPos;
            lastPlayWindow = curPlayWindow;
            layout_talk_timer.setVisibility(View.VISIBLE);
            layout_talk_timer.bringToFront();
            // Setting the base to the current elapsedRealtime makes the chronometer count from
            // 00:00.
            ch_talker.setBase(SystemClock.elapsedRealtime());
            ch_talker.start();
            layout_talk_timer.setTag("isVisible");
        }
    }

    /**
     * Smaller of the two computed sides; 0 when context or window is null, because the size array
     * then stays all zeros.
     */
    public static int calculatePlayContainerShortSide(Context context, PlayWindow playWindow) {
        if (context == null || playWindow == null) return 0;
        int[] dimensions = calculatePlayContainerSize(context, playWindow);
        return Math.min(dimensions[0], dimensions[1]);
    }

    /**
     * 根据窗口数，横竖屏 计算 播放窗口的 宽、高
     *
     * @param playWindow PlayWindow
     * @return 窗口 宽、高
     */
    public static int[] calculatePlayContainerSize(Context context, PlayWindow playWindow) {
        int[] dimensions = new int[2];
        if (context == null || playWindow == null) return dimensions;
        // The window count is treated as a square grid, and num is the number of cells per side: 4
        // windows give 2, 9 give 3, and a non-square count truncates, so 6 gives 2.
        int num = (int) Math.sqrt(playWindow.getWindowNum());

        // Screen short and long sides are read from preferences; when a stored value is not
        // positive, it is measured once and saved for later calls.
        int height = SpUtil.getInstance().getScreenShortSideLength();
        int width = SpUtil.getInstance().getScreenLongSideLength();
        if (height <= 0) {
            height = ScreenUtils.getScreenShortSideLength(QvBaseApp.getInstance());
            SpUtil.getInstance().setScreenShortSideLength(height);
        }
        if (width <= 0) {
            width = ScreenUtils.getScreenLongSideLength(QvBaseApp.getInstance());
            SpUtil.getInstance().setScreenLongSideLength(width);
        }
        // In portrait the grid spans the screen's short side.
        int gridWidth = height;
        context.getResources().getDimensionPixelSize(R.dimen.play_paged_grid_edge_margin);
        context.getResources().getDimensionPixelSize(R.dimen.play_play_cell_state_bar_height);

        if (ScreenUtils.isPortrait(context)) {
            int height1 = (gridWidth * (gridWidth / 7) * 3) / (4 * (gridWidth / 7));
            // Each cell is the short side divided by num wide, with a height of 3/4 of that width.
            // Example: short side 1080 and 4 windows give num 2, so 540 wide and 405 high. A num
            // outside 1 to 4 leaves both sides at 0.
            switch (num) {
                case 1:
                    dimensions[0] = gridWidth;
                    dimensions[1] = (gridWidth * 3) / 4;
                    break;
                case 2:
                    gridWidth = gridWidth / 2;
                    dimensions[0] = gridWidth;
                    //两灵均分，刚好为4/3即3/4
                    dimensions[1] = (gridWidth) * 3 / 4;
                    break;
                case 3:
                    gridWidth = gridWidth / 3;
                    dimensions[0] = gridWidth;
                    //每个窗口长宽4/3，即3/4
                    dimensions[1] = (gridWidth) * 3 / 4;
                    break;
                case 4:
                    gridWidth = gridWidth / 4;
                    dimensions[0] = gridWidth;
                    dimensions[1] = (gridWidth) * 3 / 4;
                    break;
            }
            Log.d("cglcgl", "宽： " + dimensions[0] + "高： " + dimensions[1]);
        } else {
            // Landscape: the width comes from the stored play-window width, which defaults to the
            // screen's long side and is then split into num columns.
            int windowWidth = AppVariate.getPlayWindowWidth();
            if (windowWidth <= 0) {
                windowWidth = width;
                AppVariate.setPlayWindowWidth(windowWidth);
            }
            dimensions[0] = windowWidth / num;
            // Pad mode uses the stored play-window height, which defaults to the short side minus
            // 87 dp; other devices use the full short side. Example: a 2400 x 1080 phone with 4
            // windows gives cells of 1200 x 540.
            if (AppVariate.isPadMode) {
                int windowHeight = AppVariate.getPlayWindowHeight();
                if (windowHeight <= 0) {
                    windowHeight = height - ConvertUtils.dp2px(context, 87.0F);
                    AppVariate.setPlayWindowHeight(windowHeight);
                }
                dimensions[1] = windowHeight / num;
            } else {
                dimensions[1] = height / num;
            }
        }
        return dimensions;
    }


    /**
     * No-op when the container or the preview image is missing.
     */
    public static void cleanIvPlayView(int globalPos, PlayWindow curPlayWindow) {
        ImageView ivPlayView = getIvPlayView(globalPos, curPlayWindow);
        if (ivPlayView == null) return;
        ivPlayView.setImageBitmap(null);
    }

    @NonNull
    public static RelativeLayout.LayoutParams createPlayStateIconLayoutParams(Context context, PlayWindow playWindow) {
        // Always centred in the parent; with a null context or window it keeps wrap_content size.
        RelativeLayout.LayoutParams stateIconParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stateIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (context == null || playWindow == null) return stateIconParams;
        //设置状态图标宽度，窗数1的时候，为播放容器短边/6，其他窗数的时候为1/3
        int width = PlayWindowHelper.calculatePlayContainerShortSide(context, playWindow);
        // Example: one portrait window on a 1080 short side gives a short side of 810, so the icon
        // is 135 px; with 4 windows the short side is 405, so the icon is again 135 px.
        if (playWindow.getWindowNum() == 1) {
            stateIconParams.width = stateIconParams.height = width / 6;
        } else {
            stateIconParams.width = stateIconParams.height = width / 3;
        }
        return stateIconParams;
    }

    /**
     * Maps a global position to its index on the current page. Example: 4 windows, page 2,
     * position 9 gives 1. Returns -1 when the window is null.
     */
    public static int getIndex(int globalPos, PlayWindow curPlayWindow) {
        if (curPlayWindow == null) return -1;
        return globalPos - curPlayWindow.getWindowNum() * curPlayWindow.getCurrentPage();
    }


    /**
     * Goes through the cell's container; null when either the cell or the image is missing.
     */
    public static ImageView getIvPlayView(int globalPos, PlayWindow curPlayWindow) {
        return getIvPlayView(getPlayContainer(globalPos, curPlayWindow));
    }

    public static ImageView getIvPlayView(RelativeLayout playContainer) {
        return playContainer == null ? null : playContainer.findViewById(R.id.preview_image_id);
    }

    public static PlayCellLayout getPlayCell(int globalPos, PlayWindow curPlayWindow) {
        // Returns the grid child at the global position only when it is a ViewGroup, and null
        // while isChangeWindow reports true, so callers get no cell during a window change.
        if (globalPos >= 0 && curPlayWindow != null && curPlayWindow.getPagedDragDropGrid() != null && !curPlayWindow.isChangeWindow()) {
            if (curPlayWindow.getPagedDragDropGrid().getChildAtPos(globalPos) instanceof ViewGroup) {
                return (PlayCellLayout) curPlayWindow.getPagedDragDropGrid().getChildAtPos(globalPos);
            }
        }
        return null;
    }

    public static PlayCellLayout getPlayCell(RelativeLayout rl_playcontainer) {
        if (rl_playcontainer == null) return null;
        // Looks one level up only: the container's direct parent must be a PlayCellLayout.
        ViewParent viewParent = rl_playcontainer.getParent();
        if (viewParent instanceof PlayCellLayout) {
            return (PlayCellLayout) viewParent;
        }
        return null;
    }

    public static RelativeLayout getPlayContainer(int globalPos, PlayWindow curPlayWindow) {
        View playCell = getPlayCell(globalPos, curPlayWindow);
        // The container is the cell's child with id rl; every position-based container helper goes
        // through here.
        return playCell == null ? null : playCell.findViewById(R.id.rl);
    }

    public static ConstraintLayout getPlayTalkTimerContainer(int globalPos, PlayWindow curPlayWindow) {
        View playCell = getPlayCell(globalPos, curPlayWindow);
        return playCell == null ? null : playCell.findViewById(R.id.cl_talk_timer);
    }

    /**
     * Inverse of getIndex. Example: index 1, 4 windows, page 2 gives position 9.
     */
    public static int getPosition(int index, PlayWindow curPlayWindow) {
        if (curPlayWindow == null) return -1;
        return index + curPlayWindow.getWindowNum() * curPlayWindow.getCurrentPage();
    }

    public static MyGLSurfaceView getSvPlayView(int globalPos, PlayWindow curPlayWindow) {
        RelativeLayout playContainer = getPlayContainer(globalPos, curPlayWindow);
        if (playContainer == null) return null;
        // Null when the cell or container is missing, or when the surface view is not attached to
        // it.
        return playContainer.findViewById(R.id.play_surface_view);
    }

    /**
     * 用于判断数字放大功能是否开启
     *
     * @param curPlayWindow PlayWindow
     * @return isDigitalZoomMode
     */
    public static boolean isDigitalZoomMode(PlayWindow curPlayWindow) {
        return curPlayWindow != null && curPlayWindow.isDigitalZoomMode();
    }

    public static boolean isNormalMode(PlayWindow curPlayWindow) {
        // Play mode 2 is checked here and 1 in isPtzMode; a null window counts as false for both.
        return curPlayWindow != null && curPlayWindow.getPlayMode() == 2;
    }

    public static boolean isPtzMode(PlayWindow curPlayWindow) {
        return curPlayWindow != null && curPlayWindow.getPlayMode() == 1;
    }

    public static boolean isVisibleWindow(PlayWindow curPlayWindow, int globalPos) {
        // The window must not be null, since it is read directly.
        int windowNum = curPlayWindow.getWindowNum();
        int currentPage = curPlayWindow.getCurrentPage();
        // True when the position lies in the current page's half-open range from windowNum times
        // page up to, but not including, windowNum times (page + 1). Example: 4 windows on page 1
        // covers 4 to 7.
        return globalPos < windowNum * (currentPage + 1) && globalPos >= windowNum * currentPage;
    }

    public static void refreshPlayContainerList(PlayWindow curPlayWindow) {
        if (curPlayWindow == null || curPlayWindow.getPagedDragDropGrid() == null) return;
        curPlayWindow.isChangeWindow();
    }

    /**
     * Detaches the record-type icon from a given container without writing it back;
     * updateDevRecordIcon uses this when the type maps to no icon.
     */
    private static void removeDevRecordIcon(RelativeLayout playContainer) {
        if (playContainer == null) return;

        ImageView iv_dev_record = (ImageView) playContainer.findViewById(R.id.iv_dev_record);
        if (iv_dev_record != null) {
            playContainer.removeView(iv_dev_record);
        }
    }

    @Deprecated
    public static void removeDevRecordIcon(int globalPos, PlayWindow curPlayWindow) {
        RelativeLayout playContainer = getPlayContainer(globalPos, curPlayWindow);
        if (playContainer == null) return;

        ImageView iv_dev_record = (ImageView) playContainer.findViewById(R.id.iv_dev_record);
        if (iv_dev_record != null) {
            // Hidden before being detached; the container is then written back under globalPos.
            iv_dev_record.setVisibility(View.GONE);
            playContainer.removeView(iv_dev_record);
            curPlayWindow.getPlayContainerArray().put(globalPos, playContainer);
        }
    }

    public static void removeRecordIcon(int globalPos, PlayWindow curPlayWindow) {
        RelativeLayout playContainer = getPlayContainer(globalPos, curPlayWindow);
        if (playContainer == null) return;

        ImageView recordIcon = playContainer.findViewById(R.id.record_icon);
        if (recordIcon != null) {
            // Same hide, detach and write-back order as for the record-type icon.
            recordIcon.setVisibility(View.GONE);
            playContainer.removeView(recordIcon);
            curPlayWindow.getPlayContainerArray().put(globalPos, playContainer);
        }
    }

    public static void removeSvPlayView(int globalPos, PlayWindow curPlayWindow) {
        MyGLSurfaceView svPlayView = getSvPlayView(globalPos, curPlayWindow);
        if (svPlayView != null) {
            // Detaches the surface from its actual parent and stores that parent under globalPos.
            RelativeLayout parent = (RelativeLayout) svPlayView.getParent();
            if (parent != null) {
                parent.removeView(svPlayView);
                curPlayWindow.getPlayContainerArray().put(globalPos, parent);
            }
        }
    }

    public static void removeSvPlayView1(int globalPos, PlayWindow curPlayWindow) {
        RelativeLayout playContainer = getPlayContainer(globalPos, curPlayWindow);
        if (playContainer == null) return;
        // Removes every child of the container, including the preview image, icons and buttons,
        // not just the surface view.
        playContainer.removeAllViews();
    }

    public static void removeTalkTimeIcon(int globalPos, Boolean isTalking) {
        // Acts when talking has moved to another position or has stopped; while the same position
        // is still talking, the timer keeps running.
        if (lastGlobalPos != globalPos || !isTalking) {
            ViewGroup playContainer = getPlayContainer(lastGlobalPos, lastPlayWindow);
            if (playContainer == null) return;
            View layout_talk_timer = playContainer.findViewById(R.id.cl_talk_timer);
            Chronometer ch_talker = (Chronometer) playContainer.findViewById(R.id.ch_talker);
            // Clearing the tag lets a later addTalkTimerIcon call start the timer again.
            if (layout_talk_timer.getTag() != null) {
                layout_talk_timer.setVisibility(View.GONE);
                ch_talker.stop();
                layout_talk_timer.setTag(null);
            }
        }
    }

    public static ImageView setIvPlayView(int globalPos, PlayWindow curPlayWindow) {
        ImageView ivPlayView = getIvPlayView(globalPos, curPlayWindow);
        if (ivPlayView == null) return null;
        // The preview fills the container; equal-proportion mode keeps the aspect ratio with
        // FIT_CENTER, and any other mode stretches with FIT_XY.
        ivPlayView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (curPlayWindow.getPlayViewMode() == PlayViewMode.EQUAL_PROPORTION_MODE) {
            ivPlayView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ivPlayView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The window then refreshes the container at globalPos.
        curPlayWindow.refreshPlayContainer(globalPos);
        return ivPlayView;
    }

    /**
     * Tags the add-device and refresh buttons with globalPos, so a handler reading the tag gets
     * the cell position.
     */
    public static void updateAddAndRefreshBtnTag(int globalPos, RelativeLayout playContainer) {
        if (playContainer == null) return;
        ImageView addDeviceBtn = playContainer.findViewById(R.id.adddeviceid);
        if (addDeviceBtn != null) {
            addDeviceBtn.setTag(globalPos);
        }
        ImageView refreshBtn = playContainer.findViewById(R.id.refreshid);
        if (refreshBtn != null) {
            refreshBtn.setTag(globalPos);
        }
    }

    /**
     * Brings the record-type icon in line with the type: no recording or an unknown type removes
     * it; otherwise it is created, or its drawable is updated.
     */
    public static void updateDevRecordIcon(Context context, int recordType,
                                           RelativeLayout playContainer) {
        if (playContainer == null) return;
        //type 0：定时录影，1：告警录影，4：手动录像
        int recordIcon = 0;
        switch (recordType) {
            case ChannelRecordInfo.RECORD_TYPE_NO_RECORD:
                break;
            case ChannelRecordInfo.RECORD_TYPE_TIMER:
                recordIcon = R.drawable.icon_dev_record_timer;
                break;
            case ChannelRecordInfo.RECORD_TYPE_ALARM:
                recordIcon = R.drawable.icon_dev_record_alarm;
                break;
            case ChannelRecordInfo.RECORD_TYPE_MANUAL:
                recordIcon = R.drawable.icon_dev_record_manual;
                break;
        }
        if (recordIcon == 0) {
            removeDevRecordIcon(playContainer);
        } else {
            ImageView iv_dev_record = (ImageView) playContainer.findViewById(R.id.iv_dev_record);
            if (iv_dev_record == null) {
                addDevRecordIcon(context, recordType, playContainer, recordIcon);
            } else {
                // An icon made by the private addDevRecordIcon carries the record type as its tag;
                // the drawable is reset only when the type has changed.
                int tagType = (int) iv_dev_record.getTag();
                if (tagType != recordType) {
                    iv_dev_record.setTag(recordType);
                    iv_dev_record.setImageResource(recordIcon);
                }
            }
        }
    }
}
