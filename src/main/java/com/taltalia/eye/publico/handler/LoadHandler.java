/*
 * Turns Android Message objects into LoadListener callbacks. msg.what picks the callback, and any
 * payload is read from the "result" key of the message's data Bundle. Messages are handled on the
 * looper given to the constructor, or on the default one, so the callbacks run on that thread.
 * Without a listener every message is ignored, and unknown what codes fall to the default branch.
 */
package com.taltalia.eye.publico.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taltalia.eye.publico.listener.LoadListener;

public class LoadHandler extends Handler {
    /**
     * This is null when the handler is built with a constructor that takes no listener. Nothing
     * shown sets it later, so such a handler drops every message.
     */
    private LoadListener listener;
    public LoadHandler() {
    }

    public LoadHandler(LoadListener listener) {
        this.listener = listener;
    }

    public LoadHandler(Looper looper) {
        super(looper);
    }

    public LoadHandler(Looper looper, LoadListener listener) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A missing "result" key gives the callbacks a null result.
        Bundle bundle = msg.getData();

        switch (msg.what) {
            // load started
            case 0:
                if (listener != null) {
                    listener.onStart();
                }
                break;

            // half loaded
            case 2:
                if (listener != null) {
                    Object result = bundle != null ? bundle.get("result") : null;
                    listener.onHalfLoad(result);
                }
                break;

            // little data
            case 3:
                if (listener != null) {
                    Object result = bundle != null ? bundle.get("result") : null;
                    listener.onLittleData(result);
                }
                break;

            // load succeeded
            case 1:
                if (listener != null) {
                    Object result = bundle != null ? bundle.get("result") : null;
                    listener.onSuccess(result);
                }
                break;

            // load complete
            case 8:
                if (listener != null) {
                    Object result = bundle != null ? bundle.get("result") : null;
                    listener.onComplete(result);
                }
                break;

            // load failed
            case -1:
                if (listener != null) {
                    Object result = bundle != null ? bundle.get("result") : null;
                    // Both failure callbacks fire, the one with no argument first, so a listener
                    // can handle failure in either.
                    listener.onFail();
                    listener.onFail(result);
                }
                break;
            default:
                break;
        }
    }
}
