// Stand-in for com.eapil.lib.EapilRender (Eapil fisheye renderer, a vendor AAR not served here): a
// plain stand-in that keeps the view settings the player sets and gives the GLSurfaceView an
// OpenGL ES 2 context and a renderer that clears the frame (no de-warping is done).
package com.eapil.lib;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class EapilRender {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private final Context context;
    private boolean initialized;
    private String videoTypeId, videoTypeParams;
    private int fixType;
    private EapilSingleFishPlayerType playerType = EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;
    private int width, height;

    public EapilRender(Context context) {
        this.context = context;
    }

    public void initRender() {
        initialized = true;
    }

    public void setVideoType(String id, String params) {
        videoTypeId = id;
        videoTypeParams = params;
    }

    public void renderSetSingleFishFixType(int type) {
        fixType = type;
    }

    public void renderSetSingleFishPlayerType(EapilSingleFishPlayerType type) {
        playerType = type;
    }

    public class EapilGLContextFactory implements GLSurfaceView.EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            int[] attribs = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attribs);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    public class EapilGLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int w, int h) {
            width = w;
            height = h;
            GLES20.glViewport(0, 0, w, h);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
