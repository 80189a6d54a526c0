/*
 * Exposes local video playback through ARouter at /lfm/manage. It starts PlayLocalVideoActivityQv
 * with the file path and title as extras under the keys filePath and title.
 */
package com.taltalia.eye.file.service

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.LocalFileManageService
import com.taltalia.eye.file.ui.view.PlayLocalVideoActivityQv

@Route(path = "/lfm/manage")
class LocalFileManageServiceImpl: LocalFileManageService {
    override fun init(context: Context?) {

    }

    override fun playVideo(context: Context?, filePath: String, title: String) {
        // A null context ends the call silently, with no activity started.
        context?: return
        val intent = Intent(context, PlayLocalVideoActivityQv::class.java)
        intent.putExtra("filePath", filePath)
        intent.putExtra("title", title)
        context.startActivity(intent)
    }
}
