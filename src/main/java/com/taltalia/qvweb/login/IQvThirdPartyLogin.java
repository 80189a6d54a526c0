/*
 * Third-party login contract: each call answers through its LoadListener and returns a
 * QvObservable handle.
 */
package com.taltalia.qvweb.login;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.publico.entity.QvUser;

public interface IQvThirdPartyLogin {
    QvObservable getAccount(String token, LoadListener<QvUser> listener);

    QvObservable getLoginUrl(String path, LoadListener<String> listener);
}
