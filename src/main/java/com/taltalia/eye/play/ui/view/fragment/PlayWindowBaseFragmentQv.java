/*
 * Base fragment for the play-window screens. It keeps a paged grid of play cells sized to the
 * screen as orientation and system bars change, and it draws per-cell overlays when the presenter
 * asks through the view contract: add, refresh and progress icons, hint and state text,
 * backgrounds, and record and timer icons. The state lives in the presenter's PlayWindow and
 * VideoPlayer, reached through getP(). Cells are looked up by global position through
 * PlayWindowHelper or the grid. onLayoutComplete must run before any grid call because it assigns
 * mPagedGrid, and processLogic must run before onResume, onPause or setOrientationDisable because
 * it creates the orientation listener. Screen and play-window sizes are shared with other code
 * through AppVariate statics.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.andview.refreshview.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.util.OrientationEventListenerImp;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTelephoneManager;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class PlayWindowBaseFragmentQv<T extends ViewBinding, P extends PlayWindowBaseContractQv.Presenter>
        extends TitlebarBaseFragment<T, P> implements PlayWindowBaseContractQv.View, OnPagedGridLayoutLoadListener {

    /**
     * Static and filled by the ARouter syringe, so every instance shares one value. setOrientation
     * checks it for null, but the popup listener calls it directly.
     */
    @Autowired
    static MainService mainService;

    private OrientationEventListenerImp orientationEventListenerImp;
    protected SimpleOperationListener operationListener;
    protected SimpleOperationListener mVerticalOperationListener;
    protected PlayAdapter mPlayAdapter;
    public PhotoViewAttacher mZoomAttacher;
    private QvTelephoneManager qvTelephoneManager;

    protected PagedDragDropGrid mPagedGrid;
    /**
     * Holds -1 until showPlayWindowStateBar records a state string id. It supplies the text of
     * newly created channel hints.
     */
    private int mStateStrId = -1;
    protected boolean isSelectingChannel = false;
    protected static final int REQUEST_CODE_SELECT_CHANNEL = 100;

    protected abstract void setFullScreen(boolean fullscreen);
    public abstract void showPicDialog(String picPath, CallBackListener1<View> callback);
    /**
     * Shared static callback that shows a preview of a just-saved media file in a popup found from
     * the cell's root view. The popup hides itself after the RxJavaUtils.Wait delay if it is still
     * visible, and tapping the image closes it and switches to the album through mainService.
     */
    protected static CallBackListener1<View> listener = new CallBackListener1<View>() {
        @Override
        public void onResult(@NonNull String mediaPath, View cellLayout) {
            View rlPopView;
            // PreviewLayout cells use the pic_pop_view popup, and every other cell type uses
            // pic_pop_view2.
            if (cellLayout instanceof PreviewLayout) {
                rlPopView = cellLayout.getRootView().findViewById(R.id.pic_pop_view);
            } else {
                rlPopView = cellLayout.getRootView().findViewById(R.id.pic_pop_view2);
            }
            View finalRlPopView = rlPopView;
            rlPopView.setVisibility(View.VISIBLE);
            ImageView image = finalRlPopView.findViewById(R.id.iv_image);
            // Glide is given the application context, so the load is not tied to any fragment's
            // lifecycle.
            final WeakReference wf = new WeakReference(QvBaseApp.getInstance());
            // A video file is shown through its thumbnail. For example, ".../rec_01.avi" becomes
            // thumbnail path + "rec_01.jpg". The name is cut at the first dot, so "a.b.avi" gives
            // "a.jpg".
            if (mediaPath.endsWith(".avi")) {
                mediaPath = AppVariate.getThumbnailPath() + new File(mediaPath).getName().split("\\.")[0] + ".jpg";
            }
            // Both caches are skipped so a file written again at the same path is reloaded. A load
            // error shows white.
            Glide.with((Context) wf.get())
                    .load(mediaPath)
                    .error(com.taltalia.core.R.color.white)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(image);
            RxJavaUtils.Wait(4, () -> {
                if (finalRlPopView.getVisibility() == View.VISIBLE)
                    finalRlPopView.setVisibility(View.GONE);
            });
            image.setOnClickListener(view -> {
                finalRlPopView.setVisibility(View.GONE);
                mainService.switchFunction(AppVariate.fragmentTagAlbum);
            });
        }
    };

    // Swaps the stored screen width and height.
    private void getScreenSize() {
        // Swaps in place without a temporary variable. With width 1080 and height 1920: height
        // becomes 3000, width becomes 3000 - 1080 = 1920, then height becomes 3000 - 1920 = 1080.
        AppVariate.setScreenHeight(AppVariate.getScreenWidth() + AppVariate.getScreenHeight());
        AppVariate.setScreenWidth(AppVariate.getScreenHeight() - AppVariate.getScreenWidth());
        AppVariate.setScreenHeight(AppVariate.getScreenHeight() - AppVariate.getScreenWidth());
    }

    /**
     * Resets cached state text and closes the drawer. Portrait then shows the navigation bar and
     * clears fullscreen, and landscape hides the bar and sets fullscreen except in pad mode. Each
     * branch makes the stored width and height match the orientation. Any other orientation value
     * only does the reset and the drawer close.
     */
    private void setOrientation(int orientation) {
        // After this clear, showPlayWindowStateBar finds no cached text for any position, so each
        // state bar is drawn again.
        getPlayWindow().getLastStateDesList().clear();
        if (mainService != null && mainService.isDrawerOpen()) {
            mainService.toggleDrawer();
        }
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (mainService != null) {
                    mainService.showNavigationBar();
                }
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The swap runs only when the stored size disagrees with the orientation, so
                // calling this again with the same orientation changes nothing.
                if (AppVariate.getScreenHeight() < AppVariate.getScreenWidth()) {
                    getScreenSize();
                }
                // Exceptions from the subclass's setFullScreen are printed and swallowed, so the
                // rest of the orientation switch still completes.
                try {
                    setFullScreen(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (mainService != null) {
                    mainService.hideNavigationBar();
                }
                if (!AppVariate.isPadMode)
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (AppVariate.getScreenHeight() > AppVariate.getScreenWidth())
                    getScreenSize();
                try {
                    setFullScreen(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setPlayWindowTextSize(TextView tv) {
        // The square root of the window count gives the grid side. 1→15, 4→12, 9→9 and 16→7; 6
        // windows truncate to side 2 and get 12. Counts of 25 or more leave the size unchanged.
        switch ((int) Math.sqrt(getPlayWindow().getWindowNum())) {
            case 1:
                tv.setTextSize(15);
                break;
            case 2:
                tv.setTextSize(12);
                break;
            case 3:
                tv.setTextSize(9);
                break;
            case 4:
                tv.setTextSize(7);
                break;
        }
    }

    /**
     * Refreshes only the cells on the current page. For example, page 1 with 4 windows covers
     * global positions 4 to 7. Each cell's first child is its container, which is re-registered in
     * playContainerArray under its global position.
     */
    private void updatePlayCellSize() {
        if (mPagedGrid == null)
            return;
        RelativeLayout playContainer;

        int startPos = getPlayWindow().getCurrentPage() * getPlayWindow().getWindowNum();
        int endPos = getPlayWindow().getWindowNum() + startPos;
        for (int i = startPos; i < endPos; i++) {
            if (mPagedGrid.getChildAtPos(i) instanceof PlayCellLayout) {
                PlayCellLayout playCellLayout = (PlayCellLayout) mPagedGrid.getChildAtPos(i);
                if (playCellLayout != null) {
                    playContainer = (RelativeLayout) playCellLayout.getChildAt(0);
                    if (playContainer != null) {
                        playCellLayout.refreshPlayCellLayoutParams(playContainer);
                        getPlayWindow().getPlayContainerArray().put(i, playContainer);
                    }
                }
            }
        }
    }

    /**
     * The parameter is a global grid position. The result is null when the grid holds no
     * PlayCellLayout there. mPagedGrid must already be set.
     */
    protected PlayCellLayout getPlayWindowPlayCell(int type) {
        PlayCellLayout playCellLayout = null;
        if (mPagedGrid.getChildAtPos(type) instanceof PlayCellLayout)
            playCellLayout = (PlayCellLayout) mPagedGrid.getChildAtPos(type);
        return playCellLayout;
    }

    protected void startActivityForResultWithTransition(Intent intent, int code) {
        Activity activity = getActivity();
        // A fragment that is not attached returns without starting anything. The scene transition
        // is built from the host activity.
        if (activity == null) return;
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());
        startActivityForResult(intent, code, optionsCompat.toBundle());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Chooses what counts as the "current mode" when the grid is redrawn: preview screens use
        // anything but PTZ mode, and other screens use normal mode only.
        boolean previewFragment = this instanceof PreviewFragmentQv;
        if (getActivity() != null) {
            // Copies the navigation bar visibility into both AppVariate and ScreenUtils and
            // recomputes the screen size. When no orientation change is in progress and the screen
            // is landscape, it reflows the grid.
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    AppVariate.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
                    ScreenUtils.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
                    Utils.getScreenSize(mContext);
                    // The flag is raised in onConfigurationChanged and cleared in onResume. While
                    // it is up, setOrientation handles the resize instead.
                    if (getP().getIsChangeScreen()) return;
                    if (mPagedGrid != null) {
                        if (ScreenUtils.isLandscape(QvBaseApp.getInstance())) {
                            // Posting waits until the grid has been measured, so its width and
                            // height are real.
                            mPagedGrid.post(() -> {
                                int tempPlayWindowWidth = mPagedGrid.getWidth();
                                int tempPlayWindowHeight = mPagedGrid.getHeight();
                                // Acts only on a non-zero size that differs from the stored one,
                                // such as 1920x1000 against a stored 1920x1080. A width smaller
                                // than the height means the landscape layout has not settled yet,
                                // so it is ignored.
                                if (tempPlayWindowWidth > 0 && tempPlayWindowHeight > 0 && ((tempPlayWindowWidth != AppVariate.getPlayWindowWidth()) || (tempPlayWindowHeight != AppVariate.getPlayWindowHeight()))) {
                                    if (tempPlayWindowWidth < tempPlayWindowHeight) {
                                        return;
                                    }
                                    AppVariate.setPlayWindowWidth(tempPlayWindowWidth);
                                    AppVariate.setPlayWindowHeight(tempPlayWindowHeight);
                                    boolean isCurrentMode;
                                    if (previewFragment) {
                                        isCurrentMode = !getPlayWindow().isPtzMode();
                                    } else {
                                        isCurrentMode = getPlayWindow().isNormalMode();
                                    }
                                    mPagedGrid.notifyDataSetChanged(isCurrentMode);
                                    updatePlayCellSize();
                                    // Static flag on the grid class, set after each relayout.
                                    PagedDragDropGrid.activePageRestored = true;
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLayoutComplete(View view) {
        super.onLayoutComplete(view);
        // mPagedGrid stays null until this point, and most grid calls below depend on it.
        mPagedGrid = view.findViewById(R.id.gv_windows);
    }

    /**
     * Text size follows the window count on every call. Text, colour and z-order change only when
     * the new text differs from the trimmed old text. For example, setting "" over "  " does
     * nothing.
     */
    private void updateTextView(TextView tv, String text) {
        String oldText = tv.getText().toString().trim();
        setPlayWindowTextSize(tv);
        if (!(text).equals(oldText)) {
            tv.bringToFront();
            tv.setText(text);
            tv.setTextColor(Color.rgb(255, 255, 255));
        }
    }

    protected RelativeLayout getPlayWindowPlayContainer(int globalPos) {
        return PlayWindowHelper.getPlayContainer(globalPos, getPlayWindow());
    }

    @Override
    public void changeSelectedWindowBg(int pos) {
        // The previously selected container gets the unselected drawable and the new one the
        // selected drawable. If both positions are the same, the container ends up selected. The
        // two AppConfig flags pick among three drawable pairs.
        View playContainerLast = PlayWindowHelper.getPlayContainer(getPlayWindow().getLastGlobalPos(), getPlayWindow());
        if (playContainerLast != null) {
            playContainerLast.setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG ?
                    AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.play_sharp_round_rect_unselected_window_custom_bg_idle : R.drawable.play_sharp_round_rect_unselected_window_custom_bg
                    : R.drawable.play_sharp_round_rect_unselected_window);
        }
        View playContainerCurrent = PlayWindowHelper.getPlayContainer(pos, getPlayWindow());
        if (playContainerCurrent != null) {
            playContainerCurrent.setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG ?
                    AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.play_sharp_round_rect_selected_window_custom_bg_idle : R.drawable.play_sharp_round_rect_selected_window_custom_bg
                    : R.drawable.play_sharp_round_rect_selected_window);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A hidden fragment ignores the change. Otherwise the flag is raised so the system UI
        // listener does not also resize the grid.
        if (isHidden()) return;
        getP().setIsChangeScreen(true);
        LogUtil.d("orientation change");
        setOrientation(newConfig.orientation);
    }

    @Override
    public void updatePlayAdapterParam(boolean flag, int cusPagePos) {
        mPlayAdapter.notifyDataSetChange(flag, cusPagePos);
    }

    @Override
    public void onDestroyView() {
        LogUtil.i("telephone on destroyview");
        // The manager is released and nulled so that processLogic builds a fresh one when the view
        // is created again.
        if (qvTelephoneManager != null) {
            qvTelephoneManager.release();
            qvTelephoneManager = null;

        }
        if (getActivity() != null) {
            // The listener refers to this fragment's grid and presenter, so it is removed along
            // with the view.
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) return;
        // Pad mode is always treated as landscape, and its orientation listener is never enabled
        // or disabled.
        setOrientation(AppVariate.isPadMode ? Configuration.ORIENTATION_LANDSCAPE : getResources().getConfiguration().orientation);
        getP().startWatchPcPlayStateBackTask();
        if (!AppVariate.isPadMode) {
            orientationEventListenerImp.enable();
        }
        getP().setIsChangeScreen(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        getP().stopWatchPcPlayStateBackTask();
        if (!AppVariate.isPadMode) {
            orientationEventListenerImp.disable();
        }
    }

    @Override
    public void processLogic() {
        LogUtil.i("telephone processlogic");
        AppVariate.isInPreviewOrPlaybackModule = true;
        // The manager is created once per view. Its callback forwards the phone call status to the
        // presenter.
        if (qvTelephoneManager == null) {
            qvTelephoneManager = new QvTelephoneManager();
            qvTelephoneManager.setCallBack(b ->
                    getP().setTelephoneStatus(b)
            );
        }
        orientationEventListenerImp = new OrientationEventListenerImp(getActivity());
    }

    @Override
    public void onStart() {
        LogUtil.i("telephone onstart");
        super.onStart();
        // Phone-state watching is started in onStart and when the fragment is shown, and ended in
        // onStop and when it is hidden.
        if (qvTelephoneManager != null)
            qvTelephoneManager.start(getActivity());
    }

    @Override
    public void onStop() {
        LogUtil.i("telephone onstop");
        if (qvTelephoneManager != null)
            qvTelephoneManager.end(getActivity());
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i("telephone on hidechange  :" + hidden);
        if (hidden) {
            if (qvTelephoneManager != null)
                qvTelephoneManager.end(getActivity());
        } else {
            if (qvTelephoneManager != null)
                qvTelephoneManager.start(getActivity());
        }
    }

    @Override
    public void refreshPagedGridView(int mode, int position) {
        // Digital zoom and normal modes redraw the grid with sliding allowed, and PTZ mode redraws
        // it with sliding off. An unknown mode skips the redraw, but the background states are
        // still cleared.
        switch (mode) {
            case PlayWindow.DIGITAL_ZOOM_MODE:
            case PlayWindow.NORMAL_MODE:
                mPagedGrid.notifyDataSetChanged(true);
                break;
            case PlayWindow.PTZ_MODE:
                mPagedGrid.notifyDataSetChanged(false);
                break;
        }
        getPlayWindow().getWindowBgStateArray().clear();
    }

    @Override
    public void setPagedGridSlip(boolean isSlip) {
        mPagedGrid.notifyDataSetChanged(isSlip);
    }

    @Override
    public void unbindAllDigitalZoomView() {
        // Visits only positions that currently have a player core in the map.
        for (Integer pos : getVideoPlayer().getQvPcMap().keySet()) {
            MyGLSurfaceView mySurfaceView = PlayWindowHelper.getSvPlayView(pos, getPlayWindow());
            if (mySurfaceView != null) {
                mySurfaceView.setZoomEnabled(false);
                mySurfaceView.setTouchAble(false);
            }
        }
    }

    @Override
    public void showOrHideAllSvPlayView(boolean isShare) {
        for (Integer pos : getVideoPlayer().getQvPcMap().keySet()) {
            View play = getPlayWindow().getSvPlayView(pos);
            if (play != null)
                play.setVisibility(isShare ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void clearPlayView(int index) {
        RelativeLayout ts = getPlayWindowPlayContainer(index);
        if (ts != null) {
            // Re-registers the container found for the index and does nothing if there is none.
            getPlayWindow().getPlayContainerArray().put(index, ts);
        }
    }

    @Override
    public void showPlayWindowAddBtnView(int pos, boolean floor) {
        // With floor true, the add button is created only if the container lacks one with that id,
        // so repeated calls do not duplicate it. The tag carries the position for the click. With
        // floor false, the button is removed.
        RelativeLayout container = PlayWindowHelper.getPlayContainer(pos, getPlayWindow());
        if (container == null) return;
        ImageView ivAddBtn = container.findViewById(R.id.adddeviceid);
        if (floor) {
            if (ivAddBtn == null) {
                ivAddBtn = new ImageView(getActivity());
                ivAddBtn.setId(R.id.adddeviceid);
                ivAddBtn.setImageResource(R.drawable.play_selector_btn_addcam2);
                ivAddBtn.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                ivAddBtn.setTag(pos);
                ivAddBtn.setOnClickListener(v -> {
                    // ClickFilter drops repeated taps on the same view id.
                    if (ClickFilter.filter(v.getId())) return;
                    int playWindowIndex = ((int) v.getTag());
                    selectSingleChannel(playWindowIndex);
                });
                container.addView(ivAddBtn);
            }
        } else {
            if (ivAddBtn != null) {
                ivAddBtn.setVisibility(View.GONE);
                container.removeView(ivAddBtn);
            }
        }
    }

    public abstract void selectSingleChannel(int pos);

    @Override
    public void showPlayWindowProgressBarView(int position, boolean floor) {
        RelativeLayout container = PlayWindowHelper.getPlayContainer(position, getPlayWindow());
        if (container == null) return;
        // Follows the same add-once and remove pattern as the add button, using the progressbarid
        // id.
        ProgressBar pb = container.findViewById(R.id.progressbarid);
        if (floor) {
            if (pb == null) {
                pb = new ProgressBar(getActivity());
                pb.setId(R.id.progressbarid);
                pb.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                container.addView(pb);
            }
        } else {
            if (pb != null) {
                pb.setVisibility(View.GONE);
                container.removeView(pb);
            }
        }
    }

    @Override
    public void showPlayWindowRefreshBtnView(int pos, boolean floor) {
        RelativeLayout container = PlayWindowHelper.getPlayContainer(pos, getPlayWindow());
        if (container == null) return;
        // With floor true, the refresh icon and the channel hint are each created once or
        // otherwise reused. On first creation the preview image is blanked to black. With floor
        // false, the icon is removed and the hint is only hidden.
        ImageView ivRefreshBtn = container.findViewById(R.id.refreshid);
        TextView tvChannelHint = container.findViewById(R.id.channelhintid);
        if (floor) {
            if (ivRefreshBtn == null) {
                ivRefreshBtn = new ImageView(getActivity());
                ivRefreshBtn.setId(R.id.refreshid);
                ivRefreshBtn.setImageResource(R.drawable.play_selector_btn_refresh);
                ivRefreshBtn.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getActivity(), getPlayWindow()));
                ivRefreshBtn.setTag(pos);
                ivRefreshBtn.setOnClickListener(v -> {
                    if (ClickFilter.filter(v.getId())) return;
                    int playWindowIndex = ((int) v.getTag());
                    getP().refreshPlay(playWindowIndex);
                });
                container.addView(ivRefreshBtn);
                ImageView ivPreviewImage = container.findViewById(R.id.preview_image_id);
                if (ivPreviewImage != null)
                    ivPreviewImage.setImageResource(R.color.black);
            } else {
                ivRefreshBtn.setVisibility(View.VISIBLE);
            }
            if (tvChannelHint == null) {
                tvChannelHint = new TextView(getActivity());
                tvChannelHint.setVisibility(View.GONE);
                tvChannelHint.setId(R.id.channelhintid);
                tvChannelHint.setTextColor(mContext.getResources().getColor(R.color.front_white));
                // Shows the last state string recorded by showPlayWindowStateBar, or a blank when
                // none has been recorded (-1).
                tvChannelHint.setText(mStateStrId == -1 ? " " : getString(mStateStrId));
                setPlayWindowTextSize(tvChannelHint);
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The hint sits below the refresh icon, which is why the icon's id is set before
                // it is added.
                ll.addRule(RelativeLayout.BELOW, R.id.refreshid);
                ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tvChannelHint.setLayoutParams(ll);
                container.addView(tvChannelHint);
            } else {
                tvChannelHint.setVisibility(View.GONE);
                setPlayWindowTextSize(tvChannelHint);
            }
        } else {
            if (ivRefreshBtn != null) {
                ivRefreshBtn.setVisibility(View.GONE);
                container.removeView(ivRefreshBtn);
            }
            if (tvChannelHint != null)
                tvChannelHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlayWindowBgLogoView(int pos, int type) {
        // BLACK clears any background, while the two LOGO types set their drawables. Any other
        // type leaves the view unchanged.
        View playView = getPlayWindow().getSvPlayView(pos);
        if (playView == null) return;
        Drawable background = playView.getBackground();
        switch (type) {
            case PlayWindow.WINDOW_BG_STATE_BLACK:
                if (background != null) {
                    playView.setBackground(null);
                }
                break;
            case PlayWindow.WINDOW_BG_STATE_LOGO_IDLE:
                playView.setBackgroundResource(R.drawable.mobil_bg_logo_idle);
                break;
            case PlayWindow.WINDOW_BG_STATE_LOGO:
                playView.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
                break;
        }
    }

    @Override
    public void showAudioSwitchView(boolean isOpenAudio) {
        // Uses operationListener, which must be assigned before this call or the call fails.
        getBottomMenuOperateListener().operateSound(isOpenAudio);
    }

    @Override
    public void showRecordSwitchView(int pos, boolean isStartRecord) {
        showPlayWindowRecordIconView(pos, isStartRecord);
        getBottomMenuOperateListener().operateRecord(isStartRecord);
    }

    public void setAlpha(View view, boolean expand, boolean isLandscape) {
        // An expanded view gets a translucent landscape background (alpha 100 of 255).
        // Otherwise the background is opaque.
        if (expand) {
            view.setBackgroundColor(getResources().getColor(R.color.play_bottom_menu_bg_landscape));
            view.getBackground().setAlpha(100);
        } else {
            if (isLandscape) {
                view.setBackgroundColor(getResources().getColor(R.color.bottom_menu_bg));
            } else {
                view.setBackgroundColor(Color.WHITE);
            }
            view.getBackground().setAlpha(255);
        }
    }

    public void setAbove(View view, boolean above) {
        if (view == null) return;
        RelativeLayout.LayoutParams tempParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Passing 0 as the anchor removes the ABOVE rule. The params are changed in place, so they
        // take effect on the next layout pass.
        tempParams.addRule(RelativeLayout.ABOVE, above ? R.id.menu_layout_container : 0);
        // In pad mode, a view not placed above the menu is aligned to the grid's top.
        if (!above && AppVariate.isPadMode) {
            tempParams.addRule(RelativeLayout.ALIGN_TOP, R.id.gv_windows);
        }
    }

    /**
     * lastStateDesList caches the state text drawn for each position, so repeated updates with the
     * same state are skipped. status 0 shows "stop" when all windows are stopped or the channel is
     * stopped, and otherwise blanks the bar once. A nonzero status shows the name for "playing",
     * remembers the id for "stop", and shows the name plus state otherwise.
     */
    @Override
    public void showPlayWindowStateBar(int pos, int infoResId, int status) {
        PlayCellLayout playCell = getPlayWindowPlayCell(pos);
        if (playCell == null) return;
        TextView tvChannelName = playCell.findViewById(R.id.device_name);
        SubChannel subChannel = getVideoPlayer().getChannelMap().get(pos);
        String str = getPlayWindow().getLastStateDesList().get(pos);
        // A negative id with cached text present, or a position with no channel, clears both the
        // cache and the label.
        if ((!TextUtils.isEmpty(str) && (infoResId < 0)) || (subChannel == null)) {
            getPlayWindow().getLastStateDesList().put(pos, "");
            updateTextView(tvChannelName, "");
            return;
        }

        // When cached text exists and the id is 0, nothing changes.
        if (TextUtils.isEmpty(str) || (infoResId > 0)) {
            String text = " ";
            if (status == 0) {
                if (!getPlayWindow().isAllStop()) {
                    if (subChannel.isStop()) {
                        String name = subChannel.getName();
                        text = name + "  " + getString(R.string.stop);
                        updateTextView(tvChannelName, text);
                        getPlayWindow().getLastStateDesList().put(pos, getString(R.string.stop));
                    } else {
                        // The cache entry " " marks a bar that is already blank, so the blank is
                        // not written twice.
                        if (!" ".equals(str)) {
                            updateTextView(tvChannelName, "");
                            getPlayWindow().getLastStateDesList().put(pos, " ");
                        }
                    }
                } else {
                    String name = subChannel.getName();
                    text = name + "  " + getString(R.string.stop);
                    updateTextView(tvChannelName, text);
                    getPlayWindow().getLastStateDesList().put(pos, getString(R.string.stop));
                }
            } else {
                // Compares resolved strings, so any resource with the same text as "playing" takes
                // this branch.
                if (getString(infoResId).equals(getString(R.string.playing))) {
                    // Names longer than 25 characters keep 20 characters plus the part after the
                    // first colon. For example, "FrontDoorCameraNorthWing01:Ch1" (30 characters)
                    // becomes "FrontDoorCameraNorth...:Ch1".
                    if (subChannel.getName().length() > 25) {
                        if (subChannel.getName().contains(":")) {
                            String str2 = subChannel.getName().split(":", -1)[1];
                            String str1 = subChannel.getName().substring(0, 20);
                            text = str1 + "..." + ":" + str2;
                        } else {
                            text = subChannel.getName().substring(0, 20) + "...";
                        }
                    } else {
                        text = subChannel.getName();
                    }
                } else if (getString(infoResId).equals(getString(R.string.stop))) {
                    // For "stop" the label text stays " ", and only the id is remembered for later
                    // hint creation.
                    mStateStrId = infoResId;
                } else {
                    if (subChannel.getName().length() > 25) {
                        if (subChannel.getName().contains(":")) {
                            String str2 = subChannel.getName().split(":", -1)[1];
                            String str1 = subChannel.getName().substring(0, 20);
                            text = str1 + "..." + ":" + str2 + "  " + getString(infoResId);
                        } else {
                            text = subChannel.getName().substring(0, 20) + "...  " + getString(infoResId);
                        }
                    } else {
                        // The id is recorded only for short names here; truncated names leave
                        // mStateStrId unchanged.
                        mStateStrId = infoResId;
                        text = subChannel.getName() + "  " + getString(infoResId);
                    }
                }
                updateTextView(tvChannelName, text);
                // The cache stores the state string and not the label, which is why positive ids
                // always redraw.
                getPlayWindow().getLastStateDesList().put(pos, getString(infoResId));
            }
        }
    }

    public SimpleOperationListener getBottomMenuOperateListener() {
        return operationListener;
    }

    public SimpleOperationListener getVerticalMenuOperateListener() {
        return mVerticalOperationListener;
    }

    public void setOrientationDisable() {
        // Depends on processLogic having created the listener.
        orientationEventListenerImp.disable();
    }

    public PlayWindow getPlayWindow() {
        return getP().getPlayWindow();
    }

    public VideoPlayer getVideoPlayer() {
        return getP().getVideoPlayer();
    }

    public QvPlayerCore getCurrentPc() {
        return getP().getCurrentPc();
    }

    public void setCurrentPc(QvPlayerCore qvPlayerCore) {
        getP().setCurrentPc(qvPlayerCore);
    }

    public int getCurrentPcGlobalPos() {
        return getPlayWindow().getCurrentPosition();
    }

    @Override
    public PagedDragDropGrid getPagedGrid() {
        return mPagedGrid;
    }

    @Override
    public void removePhotoViewAttacher() {
        if (mZoomAttacher != null) {
            mZoomAttacher.cleanup();
            mZoomAttacher = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when detached or in pad mode, so the host handles back as usual.
        if (getActivity() == null || AppVariate.isPadMode) {
            return false;
        }
        // In landscape, back only requests portrait and reports the event as consumed.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    @Override
    public void showPlayWindowTimerView(int pos, boolean floor) {
        if (floor) {
            // Adding the timer icon needs the play window, while removal takes only the position
            // and the floor flag, which is false here.
            PlayWindowHelper.addTalkTimerIcon(pos, getP().getPlayWindow());
        } else {
            PlayWindowHelper.removeTalkTimeIcon(pos, floor);
        }
    }

    @Override
    public void showPlayWindowRecordIconView(int pos, boolean floor) {
        if (floor) {
            // Adding the record icon needs the activity for creating the view, while removal looks
            // it up by position in the play window.
            PlayWindowHelper.addRecordIcon(getActivity(), pos, getP().getPlayWindow());
        } else {
            PlayWindowHelper.removeRecordIcon(pos, getP().getPlayWindow());
        }
    }

    @Override
    public void showMicTalkView(boolean enable) {
        getBottomMenuOperateListener().enableivMic(enable);
    }

    @Override
    public void showPtzOpenView(boolean enable) {
        getBottomMenuOperateListener().enablePtz(enable);
    }

    @Override
    public void enableFluentView(boolean enable) {
        getBottomMenuOperateListener().enableFluent(enable);
    }

    @Override
    public void showPagedGridCurrentPage(int where) {
        // Moves the grid back to a page chosen by the caller and needs mPagedGrid to be set.
        mPagedGrid.restoreCurrentPage(where);
    }
}
