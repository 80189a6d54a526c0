/*
 * Shared top-level helpers. The logging wrappers derive a default tag from a calling stack frame.
 * A list-replace extension falls back on older platforms, and a return-code check treats 0 as
 * success. Click helpers drop repeated clicks, either through ClickFilter or through a per-view
 * timestamp stored as a tag.
 */
@file:JvmName("CommonKt")

package com.taltalia.common.base

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.Checkable

import androidx.fragment.app.Fragment

import com.taltalia.common.R
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.LogUtil

/**
 * Function value for passing as a callback; it delegates to the Throwable overload of logE, which
 * logs each stack frame separately.
 */
val logException: (Throwable) -> Unit = { logE(it) }

private fun generateTag(caller: StackTraceElement): String {
    val tag = caller.className
    var callerClazzName = tag.substring(tag.lastIndexOf(".") + 1)
    callerClazzName = String.format("%s.%s(L:%d)", callerClazzName, caller.methodName, caller.lineNumber)
    return callerClazzName
}

fun logD(msg: String, tag: String = generateTag(callerStackTraceElement)) = LogUtil.d(tag, msg)

/**
 * The fixed index picks a frame by depth, so adding or removing a call layer between this getter
 * and the logging call site changes which frame is named.
 */
val callerStackTraceElement: StackTraceElement get() = Thread.currentThread().stackTrace[4]

fun logE(msg: String, tag: String = generateTag(callerStackTraceElement)) = LogUtil.e(tag, msg)

fun logI(msg: String, tag: String = generateTag(callerStackTraceElement)) = LogUtil.i(tag, msg)

/**
 * Skips the first four frames, then logs one line per remaining frame with info in the message and
 * a Class:method(Simple.java:line) string as the tag.
 */
fun logTrace(info: String = "") {
    val stack = Thread.currentThread().stackTrace
    for (i in stack.indices) {
        if (i < 4) continue
        val tag = stack[i].className
        val index = tag.lastIndexOf(".")
        val cls = tag.substring(index + 1)
        val msg = tag + ":" + stack[i].methodName + "(" + cls + ".java:" + stack[i].lineNumber + ")"
        logI("Qv_trace $info", msg)
    }
}

fun logW(msg: String, tag: String = generateTag(callerStackTraceElement)) = LogUtil.w(tag, msg)

/**
 * Empty lists return early. On API 24+ replaceAll updates the list in place; otherwise mapped
 * values are collected into a copy, then the list is cleared and refilled. Either way, callback
 * runs once per item, in order.
 */
inline fun <T> ArrayList<T>.replace(crossinline callback: (T) -> T) {
    if (isEmpty()) return

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        replaceAll { callback(it) }
    } else {
        val list = ArrayList<T>(size)
        for (item in this) list.add(callback(item))
        clear()
        addAll(list)
    }
}

/**
 * Only 0 counts as success; any other code, including negatives, is a failure.
 */
fun Int.retSuccess(): Boolean = this == 0

/**
 * 批量设置 Activity View的点击事件
 * @param views View数组
 * @param listener 点击事件回调
 */
inline fun Activity.setClickEvent(vararg views: View, filter: Boolean = true, crossinline listener: (View) -> Unit) {
    // With filter true, a click that ClickFilter.filter flags for the view id is dropped; the
    // listener receives the registered view.
    views.forEach {
        it.setOnClickListener { v ->
	        if (filter && ClickFilter.filter(v.id)) return@setOnClickListener
            listener(it)
        }
    }
}

/**
 * 批量设置 Fragment View的点击事件
 * @param views View数组
 * @param listener 点击事件回调
 */
inline fun Fragment.setClickEvent(vararg views: View, filter: Boolean = true, crossinline listener: (View) -> Unit) {
    views.forEach {
        it.setOnClickListener { v ->
            if (filter && ClickFilter.filter(v.id)) return@setOnClickListener
	        listener(it)
        }
    }
}

inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            // The last accepted click time is stored in the view's tag under
            // R.id.common_record_time; a missing or non-Long tag counts as 0.
            val tag = getTag(R.id.common_record_time)
            val lastTime = if (tag is Long) tag else 0L
            val currentTime = System.currentTimeMillis()
            val value = currentTime - lastTime
            // Clicks within time ms of the last accepted one are ignored unless the view is
            // Checkable. For example, with time 800 and last 1000, a click at 1500 gives 500 and
            // is dropped, while one at 1900 gives 900 and passes. Only accepted clicks update the
            // stored time.
            if (value <= time && this@singleClick !is Checkable) {
                logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $value")
            } else {
                setTag(R.id.common_record_time, currentTime)
                block(this@singleClick)
            }
        }
    })
}
/**
 * 打印异常信息
 */
fun logE(throwable: Throwable) {
	// Each frame becomes its own error line, with the frame text as the tag and "Error" as the
	// message.
	throwable.stackTrace.forEach {
		logE("Error", it.toString())
	}
}
