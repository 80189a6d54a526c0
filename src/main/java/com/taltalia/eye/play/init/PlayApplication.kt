/*
 * Registers with an application-lifecycle dispatcher through the @AppLifecycle annotation. On
 * create it stores the simple class names of the preview and playback fragments in AppVariate's
 * fragment-tag fields. The terminate and memory callbacks do nothing.
 */
package com.taltalia.eye.play.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv
import com.taltalia.eye.publico.common.AppVariate

@AppLifecycle
class PlayApplication : IApplicationLifecycleCallbacks {

    /**
     * 应用启动回调函数
     */
    override fun onCreate(context: Context) {
        // simpleName is the bare class name, for example "PreviewFragmentQv", with no package
        // prefix.
        AppVariate.fragmentTagPreview = PreviewFragmentQv::class.java.simpleName
        AppVariate.fragmentTagPlayback = PlaybackFragmentQv::class.java.simpleName
    }

    override fun getPriority(): Int = 5

    /**
     * 应用终止回调函数
     */
    override fun onTerminate() {

    }

    /**
     * 当手机内存过低时的回调
     */
    override fun onLowMemory() {

    }

    /**
     * 当手机内存达到某个值的回调
     */
    override fun onTrimMemory(level: Int) {

    }

}
