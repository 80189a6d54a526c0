/*
 * Three matrices are kept. baseMatrix fits the drawable to the padded view by the scale type,
 * suppMatrix holds the user's zoom and pan, and drawMatrix is their product, set on the view in
 * MATRIX mode. Touches feed the scale and gesture detectors, which change suppMatrix through
 * scaleBy or a translate and then call apply, which pulls the pan back inside the edges before
 * drawing. update rebuilds baseMatrix on touch down, on a view size change, and when the
 * drawable's intrinsic size changes before a draw. After cleanup imageView is null, and update and
 * apply do nothing.
 */
package com.taltalia.eye.publico.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch to scale (1x to 3x), drag to pan while zoomed, double tap
 * to toggle 2x at the tapped point. The image is fitted by the chosen scale type (FIT_CENTER by
 * default) and drawn through the view's matrix. Zooming back to 1x tells the IViewHandler.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener,
        ViewTreeObserver.OnPreDrawListener {
    /**
     * MAX_SCALE caps the zoom held in suppMatrix; DOUBLE_TAP_SCALE is where a double tap jumps
     * from about 1x.
     */
    private static final float MAX_SCALE = 3f, DOUBLE_TAP_SCALE = 2f;

    private ImageView imageView;
    /**
     * Kept so cleanup can give the view back its own type, since update forces MATRIX.
     */
    private final ImageView.ScaleType originalScaleType;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private IViewHandler handler;
    /**
     * Intrinsic size at the last fit, or -1 with no drawable, so onPreDraw can tell when a new
     * picture needs fitting.
     */
    private int drawableWidth = -1, drawableHeight = -1;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        originalScaleType = imageView.getScaleType();
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        imageView.getViewTreeObserver().addOnPreDrawListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so scaleBy multiplies it
                // onto the current zoom around the pinch focus.
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning is left to the pinch while one is running, and nothing pans at 1x.
                if (scaleDetector.isInProgress() || getScale() <= 1f) return false;
                // dx and dy run from the new event back to the last one, so the image moves by
                // their negatives to follow the finger.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Example: at 1x the factor is 2/1 = 2 around the tap; at 2.6x it is 1/2.6,
                // returning to 1x. The 1.01 margin treats a float just above 1 as unzoomed.
                scaleBy((scale > 1.01f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Only a tap that is not part of a double tap becomes a click, so the view's click
                // listener still works.
                return getImageView() != null && getImageView().performClick();
            }
        });
        // Before layout vw or vh is zero, so baseMatrix stays identity until a size change refits
        // it.
        update();
    }

    /** The playback screen told when the picture is zoomed back out. */
    public void setPlaybackFragmentQv(IViewHandler handler) {
        this.handler = handler;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // MATRIX is refused because the attacher owns the view's matrix itself.
        if (scaleType == null || scaleType == ImageView.ScaleType.MATRIX) return;
        this.scaleType = scaleType;
        update();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public float getScale() {
        // Only scale X is read because scaleBy always scales both axes equally. baseMatrix is left
        // out, so 1 means the fitted size.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Detaches from the view and gives it back its own scale type. */
    public void cleanup() {
        if (imageView == null) return;
        imageView.setOnTouchListener(null);
        imageView.removeOnLayoutChangeListener(this);
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        imageView.setImageMatrix(null);
        // A view that started in MATRIX gets the chosen fit type instead, so it does not keep the
        // cleared matrix.
        imageView.setScaleType(originalScaleType == ImageView.ScaleType.MATRIX ? scaleType : originalScaleType);
        imageView = null;
    }

    private void scaleBy(float factor, float x, float y) {
        float scale = getScale();
        // Example: at 2.5x a factor of 1.6 asks for 4x and is cut to 3x, so postScale uses 3/2.5 =
        // 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, x, y);
        apply();
        // Only the step that crosses from zoomed to 1x tells the handler, not every pinch made at
        // 1x.
        if (target <= 1f && scale > 1f && handler != null) handler.exitPicZoomMode();
    }

    /** Fits the drawable into the view by the scale type. */
    private void update() {
        if (imageView == null) return;
        // The view only draws through setImageMatrix in MATRIX mode.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Drawable d = imageView.getDrawable();
        drawableWidth = d == null ? -1 : d.getIntrinsicWidth();
        drawableHeight = d == null ? -1 : d.getIntrinsicHeight();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            switch (scaleType) {
                case FIT_XY:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                case FIT_START:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case CENTER_CROP: {
                    // The larger ratio makes the image cover both axes, and the translate then
                    // centres it. Example: a 200x100 image in a 100x100 view gives s = max(0.5, 1)
                    // = 1 and a shift of (100-200)/2 = -50 in x.
                    float s = Math.max(vw / src.width(), vh / src.height());
                    baseMatrix.postScale(s, s);
                    baseMatrix.postTranslate((vw - src.width() * s) / 2, (vh - src.height() * s) / 2);
                    break;
                }
                default:
                    // FIT_CENTER, CENTER and CENTER_INSIDE all fall here as a centred aspect fit.
                    baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
            }
        }
        apply();
    }

    /** Keeps the zoomed image covering the view (no panning past its edges), then draws it. */
    private void apply() {
        if (imageView == null) return;
        // This first product only measures where the drawable lands, so the correction can be
        // found.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable d = imageView.getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            // An image narrower than the view is centred; a wider one only has a gap at its left
            // or right edge closed. Example: vw 100 with the image at left 10, width 50 gives dx =
            // 25 - 10 = 15.
            if (rect.width() <= vw) dx = (vw - rect.width()) / 2 - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < vw) dx = vw - rect.right;
            if (rect.height() <= vh) dy = (vh - rect.height()) / 2 - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < vh) dy = vh - rect.bottom;
            // At 1x a non-centred fit keeps its base placement rather than being centred.
            if (scaleType != ImageView.ScaleType.FIT_CENTER && getScale() <= 1f) dx = dy = 0;
            // The correction goes into suppMatrix so the next pan starts from the clamped spot;
            // drawMatrix is then rebuilt.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each gesture starts from a fresh fit; suppMatrix, and so the zoom, is kept.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) update();
        scaleDetector.onTouchEvent(event);
        // A pinch also reaches the gesture detector, which is why onScroll checks isInProgress.
        gestureDetector.onTouchEvent(event);
        // While zoomed the parent (a pager) must not take the drag.
        if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in size refits; moving the view alone does not.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) update();
    }

    /** A new picture of another size is fitted again before it is drawn. */
    @Override
    public boolean onPreDraw() {
        Drawable d = imageView == null ? null : imageView.getDrawable();
        int w = d == null ? -1 : d.getIntrinsicWidth(), h = d == null ? -1 : d.getIntrinsicHeight();
        // A new drawable of the same size keeps the current fit; returning true lets the draw go
        // on.
        if (w != drawableWidth || h != drawableHeight) update();
        return true;
    }
}
