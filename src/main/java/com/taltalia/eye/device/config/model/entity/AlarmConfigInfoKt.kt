/*
 * Adds a lookup of a day entry by week number, and formats a count of seconds as seconds, whole
 * minutes, or minutes plus seconds.
 */
@file:JvmName("AlarmConfigInfoKt")

package com.taltalia.eye.device.config.model.entity

//按星期查找对应的日配置
fun AlarmConfigInfo.getDay(position: Int) = this.dayList?.firstOrNull {
    it.week == position
}

//计算时间间隔描述
fun getIntervalInfo(interval: Int): String {
    return if (interval < 60) {
        "${interval}s"
    } else {
        // For example, 90 leaves mod 30 and gives "1min 30s", while 120 leaves mod 0 and gives
        // "2min".
        val mod = interval % 60
        if (mod == 0) {
            "${interval / 60}min"
        } else "${interval / 60}min ${mod}s"
    }
}
