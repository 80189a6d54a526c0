/*
 * Turns HS SDK responses posted to an Android Handler into a two-method Callback. handleMessage
 * accepts five response classes, each carrying a Header h. A header code of 200 counts as success,
 * and the whole response object goes to onSuccess; any other header code is passed to onFail
 * unchanged. A missing message, payload or header reports NO_RESPONSE, and an unrecognised payload
 * class reports NO_DEAL_RESPONSE_CLASS.
 */
package com.taltalia.compaths;

import android.os.Handler;
import android.os.Message;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer;
import com.Player.web.websocket.Header;

public class HsSdkResponseHandler extends Handler {
    public static final int RESPONSE_OK = 200;
    /**
     * Failure code used when there is no message, no payload or no header. It is far from both the
     * 200 success code and the -10001 class code.
     */
    public static final int NO_RESPONSE = Integer.MIN_VALUE;
    public static final int NO_DEAL_RESPONSE_CLASS = -10001;
    private final Callback mCallback;

    /**
     * The implicit no-argument Handler constructor binds to the calling thread's Looper. Callbacks
     * therefore run on the thread that created this handler, and construction throws on a thread
     * without a Looper.
     */
    public HsSdkResponseHandler(Callback callback) {
        mCallback = callback;
    }

    private void dealCallbackFail() {
        dealCallbackFail(NO_RESPONSE);
    }

    /**
     * With a null callback the result is dropped silently, for success and failure alike.
     */
    private void dealCallbackFail(int code) {
        if(mCallback != null) {
            mCallback.onFail(code);
        }
    }
    private void dealCallbackSuccess(Object response) {
        if(mCallback != null) {
            mCallback.onSuccess(response);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Each branch repeats the same header check because the five response classes are separate
        // types, and h is read only after a cast. Any other class falls to the last else, even if
        // it has a header.
        if(msg != null && msg.obj != null) {
            if(msg.obj instanceof ResponseCommon) {
                ResponseCommon response = (ResponseCommon)msg.obj;
                Header header = response.h;
                if(header != null) {
                    if(header.e == RESPONSE_OK) {
                        dealCallbackSuccess(response);
                    }else {
                        dealCallbackFail(header.e);
                    }
                }else {
                    dealCallbackFail();
                }
            }else if(msg.obj instanceof ResponseServer) {
                ResponseServer response = (ResponseServer) msg.obj;
                Header header = response.h;
                if(header != null) {
                    if(header.e == RESPONSE_OK) {
                        dealCallbackSuccess(response);
                    }else {
                        dealCallbackFail(header.e);
                    }
                }else {
                    dealCallbackFail();
                }
            }else if(msg.obj instanceof ResponseQueryUserInfo) {
                ResponseQueryUserInfo response = (ResponseQueryUserInfo) msg.obj;
                Header header = response.h;
                if(header != null) {
                    if(header.e == RESPONSE_OK) {
                        dealCallbackSuccess(response);
                    }else {
                        dealCallbackFail(header.e);
                    }
                }else {
                    dealCallbackFail();
                }
            }else if(msg.obj instanceof ResponseDevList) {
                ResponseDevList response = (ResponseDevList) msg.obj;
                Header header = response.h;
                if(header != null) {
                    if(header.e == RESPONSE_OK) {
                        dealCallbackSuccess(response);
                    }else {
                        dealCallbackFail(header.e);
                    }
                }else {
                    dealCallbackFail();
                }
            }else if(msg.obj instanceof ResponseQueryAlarmSettings) {
                ResponseQueryAlarmSettings response = (ResponseQueryAlarmSettings) msg.obj;
                Header header = response.h;
                if(header != null) {
                    if(header.e == RESPONSE_OK) {
                        dealCallbackSuccess(response);
                    }else {
                        dealCallbackFail(header.e);
                    }
                }else {
                    dealCallbackFail();
                }
            }else {
                dealCallbackFail(NO_DEAL_RESPONSE_CLASS);
            }
        }
        else {
            dealCallbackFail();
        }
    }

    /**
     * onSuccess receives the original response object as an Object, so the implementer must cast
     * it back to the class it expects.
     */
    public interface Callback {
        void onSuccess(Object response);
        void onFail(int code);
    }
}
