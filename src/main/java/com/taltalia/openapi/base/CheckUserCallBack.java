package com.taltalia.openapi.base;

import com.taltalia.qvweb.publico.entity.QvUser;

/**
 * Called by QvBaseSDK.checkUser with the logged-in user once the check passes.
 */
public interface CheckUserCallBack {
    void onCheck(QvUser user);
}
