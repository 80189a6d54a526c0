/*
 * Declares a single source for the SdkInitParam used to set up the SDK.
 */
package com.taltalia.eye.sdk.base.processor;

import androidx.annotation.NonNull;

import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;

public interface IClientCoreProcessor {
    @NonNull
    SdkInitParam getSdkInitParam();
}
