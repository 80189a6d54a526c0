package com.taltalia.eye.sdk.qv.processor;

import com.taltalia.eye.sdk.base.processor.IBaseSdkProcessor;

/**
 * The Qv SDK's processor: the base paths and error texts plus the folder of preset snapshots.
 */
interface IQvSdkProcessor extends IBaseSdkProcessor {
    String getPresetPath();
}
