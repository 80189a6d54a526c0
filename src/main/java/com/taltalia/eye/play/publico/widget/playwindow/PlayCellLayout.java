/*
 * A grid cell for the play window that hosts a play container holding a GL surface view, a preview
 * image, an add button and state icons such as a progress bar and a refresh icon. setPlayContainer
 * stores the container and sizes it and its children at once from the PlayWindow, so setPlayWindow
 * should come first because that sizing reads mPlayWindow. setPosition records where the cell sits
 * in the grid and paints the border of the first child as selected or unselected. attachAddButton
 * needs both the position and the container set, and its click hands the stored position to the
 * fragment context.
 */
package com.taltalia.eye.play.publico.widget.playwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.ui.view.fragment.PlayWindowBaseFragmentQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public class PlayCellLayout extends RelativeLayout {
    private RelativeLayout rlPlayContainer;
    private ItemPosition mPosition;
    private PlayWindowBaseFragmentQv mFragContext;
    private OnPagedGridLayoutLoadListener mListener;

    private int pageIndex;
    private int itemIndex;
    private MyGLSurfaceView mSurfaceView;
    private ImageView mPreViewImage;
    private ImageView mBtAdd;
    private PlayWindow mPlayWindow;

    public PlayCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes a state icon square. The side is one sixth of viewWidth when getWindowNum() is 1 and
     * one third otherwise, with integer division. For example, a 600-pixel side gives 100 in the
     * first case and 200 in the second. A non-positive width or null params leaves the icon
     * unchanged.
     */
    private void refreshStateIconLayoutParams(int viewWidth, ViewGroup.LayoutParams layoutParams) {
        if (viewWidth > 0 && layoutParams != null) {
            //状态图标的字长度
            if (mPlayWindow.getWindowNum() == 1) {
                layoutParams.height = layoutParams.width = viewWidth / 6;
            } else {
                layoutParams.height = layoutParams.width = viewWidth / 3;
            }
        }
    }

    /**
     * The fixed id lets the image be found again by id. The view is added only when a container
     * exists, but its id, fill-parent params and optional background are set either way.
     */
    public void addIvPlayView(ImageView ivPreViewImage) {
        ivPreViewImage.setId(R.id.preview_image_id);
        if (rlPlayContainer != null)
            rlPlayContainer.addView(ivPreViewImage);
        ivPreViewImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
            ivPreViewImage.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
        }
    }

    /**
     * The play_surface_view id is what getSurfaceView and refreshPlayCellLayoutParams search for.
     * With a custom window background, the idle flag picks the idle logo or the transparent one.
     */
    public void addSurfaceView(MyGLSurfaceView surfaceView) {
        surfaceView.setId(R.id.play_surface_view);
        if (rlPlayContainer != null)
            rlPlayContainer.addView(surfaceView);
        surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
            surfaceView.setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE ? R.drawable.mobil_bg_logo_idle : R.drawable.mobil_bg_logo_transparent);
        }
    }

    public void clear() {
    }

    public RelativeLayout getPlayContainer() {
        return rlPlayContainer;
    }

    public ItemPosition getPosition() {
        return mPosition;
    }

    /**
     * Looks the surface up by id inside the container each time, so it returns null when no
     * container is set or the surface has been removed.
     */
    public MyGLSurfaceView getSurfaceView() {
        return rlPlayContainer != null ? (MyGLSurfaceView) rlPlayContainer.findViewById(R.id.play_surface_view) : null;
    }

    /**
     * The helper returns {width, height}. The container's existing params are changed in place, so
     * they must be RelativeLayout.LayoutParams.
     */
    public void refreshPlayCellLayoutParams(RelativeLayout playContainer) {
        //适配新的播放窗口大小
        RelativeLayout.LayoutParams containerLP = (RelativeLayout.LayoutParams) playContainer.getLayoutParams();
        int[] playContainerSize = PlayWindowHelper.calculatePlayContainerSize(getContext(), mPlayWindow);
        containerLP.width = playContainerSize[0];
        containerLP.height = playContainerSize[1];
        MyGLSurfaceView glSurfaceView = (MyGLSurfaceView) playContainer.findViewById(R.id.play_surface_view);
        if (glSurfaceView != null) {
            if (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG) {
                glSurfaceView.setBackgroundResource(R.drawable.mobil_bg_logo_transparent);
            }
            glSurfaceView.setParentParams();
        }
        // Icons are sized from the shorter side so they fit both ways. For example, an 800x450
        // container gives 450, which is 150 per icon when the window number is not 1.
        int size = Math.min(playContainerSize[0], playContainerSize[1]);
        ImageView ivAddButton = (ImageView) playContainer.findViewById(R.id.adddeviceid);
        if (ivAddButton != null) {
            refreshStateIconLayoutParams(size, ivAddButton.getLayoutParams());
        }
        ProgressBar progressBar = (ProgressBar) playContainer.findViewById(R.id.progressbarid);
        if (progressBar != null) {
            refreshStateIconLayoutParams(size, progressBar.getLayoutParams());
        }
        ImageView ivRefreshPlay = (ImageView) playContainer.findViewById(R.id.refreshid);
        if (ivRefreshPlay != null) {
            refreshStateIconLayoutParams(size, ivRefreshPlay.getLayoutParams());
        }
        // The state bar is a sibling of the container, found through the container's parent, which
        // must be a RelativeLayout. The bar matches the container's width and takes its height
        // from a dimension resource.
        ViewGroup rlStateBar = (ViewGroup) ((RelativeLayout) playContainer.getParent()).findViewById(R.id.rl_state_bar);
        if (rlStateBar != null) {
            RelativeLayout.LayoutParams rlStateBarLP = (LayoutParams) rlStateBar.getLayoutParams();
            int height = getResources().getDimensionPixelSize(R.dimen.play_play_cell_state_bar_height);
            rlStateBarLP.width = containerLP.width;
            rlStateBarLP.height = height;
        }
        // Every params object above was changed in place rather than set again, so a new layout
        // pass has to be requested for the sizes to take effect.
        requestLayout();
    }

    /**
     * Does nothing if there is no container or no progress bar inside it.
     */
    public void removeProgressBar() {
        ProgressBar progressBar;
        if ((null != rlPlayContainer) &&
                (null != (progressBar = (ProgressBar) rlPlayContainer.findViewById(R.id.progressbarid)))) {
            rlPlayContainer.removeView(progressBar);
        }
    }

    /**
     * Returns true only when a surface view was found and taken out, and false when there was
     * nothing to remove.
     */
    public boolean removeSurfaceView() {
        if ((null != rlPlayContainer) &&
                (null != getSurfaceView())) {
            rlPlayContainer.removeView(getSurfaceView());
            return true;
        }
        return false;
    }

    public void setFragmentContext(PlayWindowBaseFragmentQv fragmentContext) {
        mFragContext = fragmentContext;
    }

    /**
     * The container must be non-null, because the sizing step dereferences it straight away.
     */
    public void setPlayContainer(RelativeLayout playContainer) {
        this.rlPlayContainer = playContainer;
        refreshPlayCellLayoutParams(playContainer);
    }

    public void setPlayWindow(PlayWindow playWindow) {
        mPlayWindow = playWindow;
    }

    /**
     * The cell counts as selected when position.position equals selectedPosition. The border goes
     * on child 0 only if that child is a RelativeLayout. The custom-background flag and then the
     * idle flag choose among three drawables for each state.
     */
    public void setPosition(ItemPosition position, int selectedPosition) {
        this.mPosition = position;
        this.pageIndex = position.pageIndex;
        this.itemIndex = position.itemIndex;

        if (position.position == selectedPosition) {
            if (getChildAt(0) instanceof RelativeLayout)
                ((RelativeLayout) this.getChildAt(0)).setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG
                        ? (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE
                        ? R.drawable.play_sharp_round_rect_selected_window_custom_bg_idle
                        : R.drawable.play_sharp_round_rect_selected_window_custom_bg)
                        : R.drawable.play_sharp_round_rect_selected_window);
        } else {
            if (getChildAt(0) instanceof RelativeLayout)
                ((RelativeLayout) this.getChildAt(0))
                        .setBackgroundResource(AppConfig.IS_CUSTOM_PLAY_WINDOW_BG
                                ? (AppConfig.IS_CUSTOM_PLAY_WINDOW_BG_IDLE
                                ? R.drawable.play_sharp_round_rect_unselected_window_custom_bg_idle
                                : R.drawable.play_sharp_round_rect_unselected_window_custom_bg)
                                : R.drawable.play_sharp_round_rect_unselected_window);
        }
    }

    /**
     * Needs mPosition and rlPlayContainer to be set first. The tag captures the position index at
     * attach time, so a click reports that index even if setPosition changes later.
     */
    public void attachAddButton() {
        mBtAdd = new ImageView(getContext());
        mBtAdd.setId(R.id.adddeviceid);
        mBtAdd.setImageResource(R.drawable.play_selector_btn_addcam2);
        mBtAdd.setLayoutParams(PlayWindowHelper.createPlayStateIconLayoutParams(getContext(), mPlayWindow));
        mBtAdd.setTag(mPosition.position);
        mBtAdd.setOnClickListener(v -> {
            // When ClickFilter.filter reports the click for this id should be dropped, no channel
            // is selected.
            if (ClickFilter.filter(v.getId())) {
                return;
            }
            if (null != mFragContext) {
                int pos = (int) v.getTag();
                mFragContext.selectSingleChannel(pos);
            }
        });
        rlPlayContainer.addView(mBtAdd);
    }

}
