/*
 * Turns result codes into user-visible message strings. Non-negative codes are treated as local
 * return codes and mapped to string resources. Other codes first try the SDK's own message for
 * protocol 0 results. If that yields nothing, they fall back to the local mapping, with the SDK
 * return code appended in parentheses.
 */
package com.taltalia.eye.sdk.core.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.core.common.SdkLocalRet;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.base.QvBaseApp;

public class SdkLocalRetUtil {

    @NonNull
    private static String getRetMsgFromLocalRet(int localCode) {
        // 0 means no resource. Any code without a case keeps it and produces an empty string.
        int resId = 0;
        switch (localCode) {
            case SdkLocalRet.ERR_SDK_PARAM_MISS:
                // 参数缺失(未全部传入)
                resId = R.string.sdk_param_miss;
                break;
            case SdkLocalRet.ERR_DEV_MOD_DEV_NAME_F:
                // 修改设备名称失败
                resId = R.string.device_modify_dev_name_failure;
                break;
            case SdkLocalRet.RET_DEV_MOD_DEV_NAME_S:
                // 修改设备名称成功
                resId = R.string.device_modify_dev_name_success;
                break;
            case SdkLocalRet.ERR_DEV_GET_DEV_LIST_F:
                // 查询设备列表出错
                resId = R.string.device_query_device_list_fail;
                break;
            case SdkLocalRet.ERR_DEV_DEL_DEV_F:
                // 删除失败
                resId = R.string.delete_failed;
                break;
            case SdkLocalRet.RET_DEV_DEL_DEV_S:
                // 删除成功
                resId = R.string.delete_succeed;
                break;
            // These three success codes share one generic modified-successfully message.
            case SdkLocalRet.RET_DEV_MOD_DEV_CGI_PORT_S:
            case SdkLocalRet.RET_DEV_MOD_DEV_PORT_S:
            case SdkLocalRet.RET_DEV_MOD_DEV_IP_S:
                // 修改成功
                resId = R.string.general_modify_success;
                break;
            default:
                break;
        }
        // The text is read from the application instance's resources, so this needs QvBaseApp to
        // be initialised.
        return resId == 0 ? "" : QvBaseApp.getInstance().getString(resId);
    }


    @NonNull
    public static String getRetMsgFromSdkComResult(int localRet, @NonNull SdkErrorResp result) {
        String retMsg;
        // A non-negative code never consults the SDK result, even when its return code is set.
        if (localRet >= 0) {
            // 由本地通用错误码拼接而成，先由本地返回码找错误码字符串
            retMsg = getRetMsgFromLocalRet(localRet);
        } else {
            String sdkErrorMsg = "";
            // Only protocol 0 results are looked up in QvSdkErrorUtil. Any other protocol goes
            // straight to the fallback.
            if (result.getSdkProtocol() == 0) {
                //获取错误码字符串，无则返回空
                sdkErrorMsg = QvSdkErrorUtil.getSdkResult(result.getRetCode());
            }
            // 错误码字符串有值用；无值由本地返回码找错误码字符串
            retMsg = !TextUtils.isEmpty(sdkErrorMsg) ? sdkErrorMsg :
                    getRetMsgFromLocalRet(localRet) + " (" + result.getRetCode() + ")";
        }
        return retMsg;
    }

}
