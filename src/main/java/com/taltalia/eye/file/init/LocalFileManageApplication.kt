/*
 * At application start, records FileManageFragment's simple class name, "FileManageFragment", in
 * AppVariate.fragmentTagAlbum. Its other lifecycle callbacks do nothing, and it reports a priority
 * of 5.
 */
package com.taltalia.eye.file.init

import android.content.Context

import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.file.ui.view.fragment.FileManageFragment
import com.taltalia.eye.publico.common.AppVariate

@AppLifecycle
class LocalFileManageApplication: IApplicationLifecycleCallbacks {
    override fun onLowMemory() {}

    override fun getPriority(): Int {
        return 5
    }

    override fun onCreate(context: Context?) {
        AppVariate.fragmentTagAlbum = FileManageFragment::class.java.simpleName
    }

    override fun onTerminate() {}
    override fun onTrimMemory(level: Int) {}
}
