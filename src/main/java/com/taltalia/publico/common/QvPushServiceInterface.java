package com.taltalia.publico.common;

import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSharePushInfo;

/**
 * What a push service hands to the app: alarm pushes and share pushes.
 */
public interface QvPushServiceInterface {
    void onQvMessageReceived(QvPushInfo info);

    void onQvShareMessageReceived(QvSharePushInfo info);
}
