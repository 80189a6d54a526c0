/*
 * Turns SDK error codes into localized messages and offers a logout that returns the user to the
 * login screen. A Throwable is reduced to the integer in its message and passed to the int
 * overload, whose switch maps known codes to string resources. Strings are resolved through the
 * application context obtained from SdkBaseUtil.
 */
package com.taltalia.eye.sdk.qv.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.qvlib.util.LogUtil;

public class QvSdkErrorUtil {
    private static Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    /**
     * Returns null when the throwable or its message is null, or when the message does not parse
     * as an integer; otherwise the int overload supplies the text.
     */
    public static String getSdkResult(Throwable throwable) {
        if (throwable != null && throwable.getMessage() != null) {
            Integer code = null;
            try {
                code = Integer.parseInt(throwable.getMessage());
            } catch (Exception e) {
                // message is not a numeric error code
            }

            if (code != null) {
                return getSdkResult(code);
            }
        }
        return null;
    }

    public static void logout() {
        // Navigation to the "/account/login" route happens in the callback passed to UserHelper,
        // so it runs only when that callback is invoked.
        UserHelper.getInstance().logout(o -> {
            //回到登录界面
            RouterCenter.INSTANCE.navigationActivity(getAppContext(), "/account/login");
        });
    }

    @NonNull
    public static String getSdkResult(int code) {
        // Several codes share one message, such as -10010, 401 and 100152003. Codes without a case
        // map to null and fall through to the generic text.
        Integer ret = switch (code) {
            case -10033 -> R.string.core_ret_no_record;
            case -10028, 100100003 -> R.string.NPC_D_MPI_MON_ERROR_USER_PWD_ERROR;
            case -10015 -> R.string.sdk_err_connect_server_timeout;
            case -10012, -10011 -> R.string.general_timeout;
            case -10010, 401, 100152003 -> R.string.sdk_device_code_error;
            case -10009, 100100002 -> R.string.key_ret_account_not_exist;
            case -10008 -> R.string.sdk_device_offline;
            case -10007 -> R.string.key_ret_connect_device_fail;
            case -10006 -> R.string.key_ret_no_device;
            case -10005 -> R.string.key_ret_no_login;
            case -10004 -> R.string.key_ret_illegal_input;
            case -999 -> R.string.key_ret_connect_service_fail;
            case -46 -> R.string.sdk_err_share_no_period;
            case -45 -> R.string.sdk_err_share_no_permission;
            case -28 -> R.string.net_error;
            case -2 -> R.string.general_query_timeout;
            case -1 -> R.string.sdk_err_default_fail;
            case 0 -> R.string.sdk_ret_success;
            case 100000000 -> R.string.sdk_invalid_username;
            case 100000001 -> R.string.email_error;
            case 100000002 -> R.string.sdk_invalid_phone;
            case 100000003 -> R.string.key_ret_auth_invalid_password;
            case 100000004 -> R.string.key_ret_auth_invalid_nickname;
            case 100000005 -> R.string.key_ret_auth_invalid_address;
            case 100101001 -> R.string.account_not_activated;
            case 100101002 -> R.string.sdk_account_locking;
            case 100101100 -> R.string.user_exist;
            case 100101101 -> R.string.sdk_email_conflict;
            case 100101102 -> R.string.sdk_mobile_conflict;
            case 100101112, 100101116 -> R.string.sdk_auth_code_error;
            case 100101113 -> R.string.sdk_auth_code_unlikeness_phone_number_error;
            case 100101115 -> R.string.sdk_err_active_way_no_support;
            case 100101119 -> R.string.sdk_auth_mismatch_oem_error;
            case 100101120 -> R.string.sdk_auth_send_sms_frequently;
            case 100101121 -> R.string.sdk_auth_unknown_enc_way;
            case 100101122 -> R.string.sdk_auth_unsupported_oem;
            case 100108000 -> R.string.sdk_third_error;
            case 100151001, 100151007 -> R.string.key_share_accept_fail_hint;
            case 100151013 -> R.string.sdk_err_dev_already_share;
            case 100152002 -> R.string.sdk_device_bind_by_others;
            case 100152004 -> R.string.sdk_device_no_exist;
            case 100152005 -> R.string.sdk_err_device_never_online;
            case 100152007 -> R.string.key_share_accept_used_hint;
            default -> null;
        };
        // An unknown code yields the generic failure text with the code appended; for example,
        // 12345 gives that text followed by "(12345)", so the result is never null.
        var msg = ret == null
                ? getAppContext().getString(R.string.sdk_err_default_fail) + "(" + code + ")"
                : getAppContext().getString(ret);
        // Each lookup is logged with its code and the chosen message.
        LogUtil.d("getCode = " + code + ", msg = " + msg);
        return msg;
    }
}
