/*
 * Reports call activity to one callback. start registers a call-state listener with the system
 * telephony service, end unregisters it, and release does that and then drops both references. end
 * does nothing until start has obtained the service.
 */
package com.taltalia.qvlib.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Tells the player when a phone call starts or ends (true while the phone rings or is in a
 * call), so it can mute and pause talk.
 */
public class QvTelephoneManager {
    private CallBack callBack;
    private TelephonyManager telephonyManager;
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // With no callback set, events are dropped, and this also covers events that arrive
            // after release.
            if (callBack != null) callBack.onCall(state != TelephonyManager.CALL_STATE_IDLE);
        }
    };

    public interface CallBack {
        void onCall(boolean isCalling);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void start(Context context) {
        if (context == null) return;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception from getting the service or registering is only logged, and the
            // manager stays unregistered.
            if (telephonyManager != null) telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public void end(Context context) {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public void release() {
        // end reads only the stored service, so a null context works here.
        end(null);
        telephonyManager = null;
        callBack = null;
    }
}
