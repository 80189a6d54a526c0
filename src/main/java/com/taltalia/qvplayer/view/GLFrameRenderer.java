package com.taltalia.qvplayer.view;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The common renderer of a play view. The player library hands it no decoded frames, so it draws
 * the view black.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private final GLSurfaceView view;

    public GLFrameRenderer(GLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** Drops the last frame: the next draw leaves the view black. */
    public void clear() {
        view.requestRender();
    }
}
