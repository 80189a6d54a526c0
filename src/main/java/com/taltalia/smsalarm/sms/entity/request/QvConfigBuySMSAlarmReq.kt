/*
 * Holds the parameters for buying or renewing an SMS alarm package; every field is a nullable,
 * mutable property.
 */
package com.taltalia.smsalarm.sms.entity.request

data class QvConfigBuySMSAlarmReq(
    var serverType: Int?,
    var method: Int?,
    //1短信款项续费（默认参数）2物联网款项续费3新购短信包4新购物联网卡5天数续费6次数续费
    var buyType: Int?,  //苹果(APPStore)支付不传
    var userPkgId: String?,//上一个短信套餐的Id
    var language: String?,
    var orderNo: String?,
    var appId: String?,
    var payPlatform: String?//1：腾讯支付|2：银联支付|4：支付宝支付|5：微信支付
)
