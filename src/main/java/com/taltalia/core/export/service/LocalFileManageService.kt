/*
 * Provider contract for playing a local video file by path and display name; context may be null.
 */
package com.taltalia.core.export.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface LocalFileManageService : IProvider {
    fun playVideo(context: Context?, filePath: String, name: String)
}
