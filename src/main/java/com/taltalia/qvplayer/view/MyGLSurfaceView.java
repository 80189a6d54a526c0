/*
 * Every touch goes to a GestureDetector, but only goes to a ScaleGestureDetector while zoom and
 * touch are both enabled. Down and double tap reach the listener, a pinch changes the zoom and a
 * scroll pans. Zoom is applied as the view's own scaleX and scaleY, and panning as its
 * translation, so the view itself grows and shifts inside its parent. setShowMode and
 * setParentParams rewrite this view's layout params from the parent's.
 */
package com.taltalia.qvplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.eapil.lib.EapilRender;

/**
 * The play view: reports taps and double taps, zooms digitally (pinch, then drag the zoomed
 * picture) while zoom and touch are enabled, and sizes itself in its parent by the show mode
 * (0 fill the parent, 1 keep the 16:9 picture ratio).
 */
public class MyGLSurfaceView extends GLSurfaceView {
    /**
     * Upper zoom bound. The lower bound of 1 is fixed in setZoom, so the picture never shrinks
     * below its frame.
     */
    private static final float MAX_SCALE = 4f;
    private OnSurfaceTouchEvent onSurfaceTouchEvent;
    private boolean zoomEnabled;
    private boolean touchAble;
    private int showMode;
    /**
     * Current zoom, kept equal to scaleX and scaleY. moveBy reads it to size the allowed pan.
     */
    private float scale = 1f;
    private EapilRender fishEyesRender;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public MyGLSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (onSurfaceTouchEvent != null) onSurfaceTouchEvent.onDown();
                // Returning true on down lets the detector keep the gesture, and double-tap and
                // scroll detection depend on that.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onSurfaceTouchEvent != null) onSurfaceTouchEvent.onDoubleTap();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At scale 1 there is no room to pan, so the scroll is left unhandled.
                if (!isZooming() || scale <= 1f) return false;
                // dx and dy are the distance from the last point to the new one, so negating them
                // moves the picture with the finger.
                moveBy(-dx, -dy);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector gets events only while zooming, so a pinch is ignored otherwise.
        if (isZooming()) scaleDetector.onTouchEvent(event);
        // While zooming, every event is consumed, even one the gesture detector did not handle.
        // This keeps the event sequence arriving for the pinch.
        return gestureDetector.onTouchEvent(event) || isZooming();
    }

    private boolean isZooming() {
        return zoomEnabled && touchAble;
    }

    private void setZoom(float value) {
        // The zoom is clamped to 1..4. For example, scale 3 times a factor of 1.5 gives 4.5, which
        // is stored as 4.
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        setScaleX(scale);
        setScaleY(scale);
        // Re-clamps the current translation, because after zooming out the old offset may exceed
        // the new, smaller limit.
        moveBy(0, 0);
    }

    /** Moves the zoomed picture, never so far that the view's edge shows inside its frame. */
    private void moveBy(float dx, float dy) {
        // Scaling is about the view's pivot, which is its centre by default, so each side
        // overhangs by width*(scale-1)/2. For width 1000 at scale 2, the picture may move 500
        // either way.
        float maxX = getWidth() * (scale - 1) / 2, maxY = getHeight() * (scale - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }

    public void setOnSurfaceTouchEvent(OnSurfaceTouchEvent onSurfaceTouchEvent) {
        this.onSurfaceTouchEvent = onSurfaceTouchEvent;
    }

    /** Turning zoom off shows the whole picture again. */
    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        if (!zoomEnabled) setZoom(1f);
    }

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
        setParentParams();
    }

    public void setFishEyesRender(EapilRender fishEyesRender) {
        this.fishEyesRender = fishEyesRender;
    }

    /** Sizes the view from its parent's layout size by the show mode. */
    public void setParentParams() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Until the view has layout params and a View parent there is nothing to size, so the
        // method returns without change.
        if (lp == null || !(getParent() instanceof View)) return;
        ViewGroup.LayoutParams parent = ((View) getParent()).getLayoutParams();
        // Mode 1 needs a fixed, positive parent size. MATCH_PARENT and WRAP_CONTENT are negative,
        // so such a parent falls back to fill mode.
        if (showMode == 1 && parent != null && parent.width > 0 && parent.height > 0) {
            // Fits the largest 16:9 box into the parent. A 1920x900 parent gives width min(1920,
            // 1600) = 1600 and height 900; a 1920x1200 parent gives 1920 by 1080. Integer division
            // rounds down.
            lp.width = Math.min(parent.width, parent.height * 16 / 9);
            lp.height = lp.width * 9 / 16;
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        setLayoutParams(lp);
    }

    public interface OnSurfaceTouchEvent {
        void onDown();

        void onDoubleTap();
    }
}
