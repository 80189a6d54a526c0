/*
 * Holds build and runtime facts about the running app: the debug flags, the package identity, the
 * build time and the version.
 */
package com.taltalia.common.entity

data class ApplicationInfo(
    var isDebug: Boolean,//是否DEBUG版本
    var applicationId: String,//包名
    var buildTime: Long,//构建时间
    var logDebug: Boolean,//是否打开了DEBUG日志（在debug版本下）
    var versionCode: Int,
    var versionName: String,
)
