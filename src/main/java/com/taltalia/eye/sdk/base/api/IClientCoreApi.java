/*
 * Contract for starting the client SDK with init parameters, reporting through a listener, and
 * toggling SDK logging.
 */
package com.taltalia.eye.sdk.base.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.publico.common.SimpleLoadListener;

public interface IClientCoreApi {

    void initSdk(@NonNull SdkInitParam param, SimpleLoadListener listener);

    void setSdkLogSwitch(boolean isOpen);

}
