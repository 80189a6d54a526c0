/*
 * Declares what a protocol processor supplies: image, thumbnail and video directories, error text
 * from a response or a bare code, and a server language value.
 */
package com.taltalia.eye.sdk.base.processor;

import androidx.annotation.NonNull;

import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;

public interface IBaseSdkProcessor {
    @NonNull
    String getAlbumPath();

    @NonNull
    String getThumbnailPath();

    @NonNull
    String getVideoPath();

    @NonNull
    String getRespErrorMsg(@NonNull SdkErrorResp resp);

    @NonNull
    String getRespErrorMsg(int retCode);

    int getServerSupportLanguage();
}
