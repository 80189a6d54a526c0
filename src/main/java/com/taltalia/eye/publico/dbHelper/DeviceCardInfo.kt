/*
 * Holds one device card's connection and display settings as mutable properties. Defaults apply
 * when the no-arg constructor is used, and the full constructor overwrites everything except id,
 * loginUserName, httpPort and httpsPort.
 */
package com.taltalia.eye.publico.dbHelper

class DeviceCardInfo() {
    /**
     * Null until assigned; the full constructor leaves it unset.
     */
    var id: Int? = null
    var devName: String? = null //设备名称
    var cloudType: Int? = null
    var uId: String? = null //设备id
    var username: String? = null //用户名
    var loginUserName: String = ""
    var password: String = ""   //密码
    var previewStream = 2  //预览码流，默认2
    var playbackStream = 1 //回放码流，默认1
    var outAuthCode: String? = null     //导入设备验证码
    var deviceCategory = 6   //设备类型
    var streamPort: Int = 34500 //推流设备端口 default 34500
    var httpPort: Int = 80 //HTTP 端口
    var httpsPort: Int = 443 //HTTPs 端口
    var addType: Int? = null
    var channelNum: Int = 1 //通道数
    var deviceBindStatus: Int = 3//设备绑定状态码
    /**
     * Delegates to the no-arg constructor first, so every property initializer runs before these
     * assignments replace the values passed in.
     */
    constructor(
        devName: String?, cloudType: Int?, uId: String?, username: String?, password: String,
        previewStream: Int, playbackStream: Int, outAuthCode: String?, deviceCategory: Int,
       streamPort: Int, addType: Int?,channelNum: Int, deviceBindStatus: Int) : this() {
        this.devName = devName
        this.cloudType = cloudType
        this.uId = uId
        this.username = username
        this.password = password
        this.previewStream = previewStream
        this.playbackStream = playbackStream
        this.outAuthCode = outAuthCode
        this.deviceCategory = deviceCategory
        this.streamPort = streamPort
        this.addType = addType
        this.channelNum = channelNum
        this.deviceBindStatus = deviceBindStatus
    }
}
