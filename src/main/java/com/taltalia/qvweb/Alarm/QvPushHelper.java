package com.taltalia.qvweb.Alarm;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the push SDKs' tokens to the alarm server. Each push type (0 Getui, 1 FCM) keeps its last
 * token; the token of the type in use becomes the client's CID, and QvAlarmCore logs in again with
 * it. A token of another type is kept for PushModeSwitch.
 */
public class QvPushHelper {
    private static final Map<Integer, String> tokens = new ConcurrentHashMap<>();

    public static void PushModeInit(Context app, int type, String token) {
        LogUtil.i("push token, type " + type + ": " + token);
        if (TextUtils.isEmpty(token)) return;
        tokens.put(type, token);
        // A mode that is neither push type (both SDKs started) takes the first token that comes.
        if (type == SDKVariates.PUSH_TOKEN_TYPE || (SDKVariates.PUSH_TOKEN_TYPE != 0 && SDKVariates.PUSH_TOKEN_TYPE != 1)) {
            SDKVariates.PUSH_TOKEN_TYPE = type;
            QvAlarmCore.getInstance().initCid(token);
        }
    }

    public static void PushModeSwitch(int type) {
        SDKVariates.PUSH_TOKEN_TYPE = type;
        String token = tokens.get(type);
        if (token != null) QvAlarmCore.getInstance().initCid(token);
    }
}
