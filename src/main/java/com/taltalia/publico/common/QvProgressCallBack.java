package com.taltalia.publico.common;

/**
 * Progress of a long device job (upgrade, TF card format).
 */
public interface QvProgressCallBack {
    void onProgress(int progress);

    void onSuccess();

    void onFail(int code);
}
