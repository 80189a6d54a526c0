/*
 * Collects the relative endpoint paths that the QvSMSApi annotations reference; they are
 * compile-time constants so that annotations can use them.
 */
package com.taltalia.smsalarm.sms

object QvSMSConfig {
    /**
     * Every path except SMS_BUY is built on this prefix; because it ends in a slash, suffixes are
     * appended without one, so "pkg" gives /openapi-tdk/alarm/sms/pkg.
     */
    private const val COMMON_BASE_SMS_URL = "/openapi-tdk/alarm/sms/"

    // 查询短信套餐信息
    const val QUERY_SMS_PACKAGE_INFO = COMMON_BASE_SMS_URL + "pkg"

    // 购买短信套餐
    const val SMS_BUY = "/openapi-tdk/opms/web/url"

    // 查询报警短信全局达标
    const val SMS_ALARM_CONFIG = COMMON_BASE_SMS_URL + "extra"

    // 设置设备短信报警配置
    const val SMS_ALARM_DEVICE_CONFIG = COMMON_BASE_SMS_URL + "config"

    // 更新设备短信报览推送时间(通过配置短信id)
    const val SMS_ALARM_DEVICE_TIME_CONFIG = COMMON_BASE_SMS_URL + "time"

    // 查询短信报警记录
    const val SMS_ALARM_RECORD = COMMON_BASE_SMS_URL + "record"

    // 报警短信记录删除
    const val SMS_ALARM_RECORD_DELETE = COMMON_BASE_SMS_URL + "record/delete"

    // 全部删除
    const val SMS_ALARM_RECORD_DELETE_All = COMMON_BASE_SMS_URL + "record/clear"

    // 查询短信多通道(设备)
    const val SMS_MULTI_CHANNEL_RECORD = COMMON_BASE_SMS_URL + "channel"
}
