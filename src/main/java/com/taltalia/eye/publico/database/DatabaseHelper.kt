/*
 * Deletes an app-private SQLite database file by building its path under the app's data directory
 * and logging the result of the delete.
 */
package com.taltalia.eye.publico.database

import android.content.Context
import android.os.Build

import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvFileUtils

import java.io.File

object DatabaseHelper {

    fun clearDatabase(context: Context) {
        // Default database name, so the file removed is databases/Main.db.
        clearDatabase(context, "Main")
    }

    fun clearDatabase(context: Context, dbName: String) {
        // Context.dataDir exists only from Android N; older versions reach the same directory as
        // the parent of filesDir.
        val dataDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.dataDir.absolutePath
        } else {
            context.filesDir.parent!!
        }
        // The path is dataDir + /databases/ + dbName + .db, e.g. "Main" gives
        // <dataDir>/databases/Main.db.
        val ret = QvFileUtils.deleteFile("$dataDir${File.separator}databases${File.separator}$dbName.db")
        LogUtil.e("clearDatabase ret = $ret")
    }
}
