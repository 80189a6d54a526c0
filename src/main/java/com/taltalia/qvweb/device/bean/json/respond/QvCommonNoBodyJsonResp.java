/*
 * Carries only an error code, which starts at -1.
 */
package com.taltalia.qvweb.device.bean.json.respond;

public class QvCommonNoBodyJsonResp {
    //正常返回的没有数据体的返回值
    public int error = -1;

}
