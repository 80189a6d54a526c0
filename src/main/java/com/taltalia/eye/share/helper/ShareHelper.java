/*
 * Turns numeric share-status codes into color and string resources for two lists, and decides
 * whether a device may be shared. In the share variants, codes 0 and 2 show as waiting and 1 or
 * any other code shows as accepted. In the shared variants, the string distinguishes 2 as ignored.
 */
package com.taltalia.eye.share.helper;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvlib.base.QvBaseApp;

public class ShareHelper {

    /**
     * 0 and 2 give the plain text color; 1 and any unknown code give the green color.
     */
    public static int getShareStatusColor(int status) {
        switch (status) {
            case 0:
            case 2:
                return R.color.public_text;
            case 1:
            default:
                return R.color.green_select;
        }
    }

    public static String getShareStatusStr(int status) {
        int stringId;
        switch (status) {
            case 0:
            case 2:
                stringId = R.string.share_wait_accept;
                break;
            case 1:
            default:
                stringId = R.string.share_accepted;
                break;
        }
        // The resource id is resolved to text through the application instance from
        // QvBaseApp.getInstance().
        return QvBaseApp.getInstance().getString(stringId);
    }

    /**
     * Returns the same colors as getShareStatusColor, even though getSharedStatusStr shows code 2
     * as ignored rather than waiting.
     */
    public static int getSharedStatusColor(int status) {
        switch (status) {
            case 0:
            case 2:
                return R.color.public_text;
            case 1:
            default:
                return R.color.green_select;
        }
    }

    /**
     * Unlike getShareStatusStr, code 2 maps to share_ignored here; unknown codes fall back to
     * share_accepted.
     */
    public static String getSharedStatusStr(int status) {
        int stringId;
        switch (status) {
            case 0:
                stringId = R.string.share_wait_accept;
                break;
            case 1:
                stringId = R.string.share_accepted;
                break;
            case 2:
                stringId = R.string.share_ignored;
                break;
            default:
                stringId = R.string.share_accepted;
                break;
        }
        return QvBaseApp.getInstance().getString(stringId);
    }

    /**
     * device是否可分享
     */
    public static boolean isCanShare(Device device) {

        // The checks run in order and the first failing one returns false: devices already shared
        // to this user, devices that are neither IP-reachable nor bound to a server, local-mode
        // devices, and LAN-added devices.
        if (device.isShareDevice()) {
            return false;
        }

        if (!device.isIpOrBindToServer()) {
            return false;
        }

        if (device.isLocalMode()) {
            return false;
        }

        if (device.getAddType() == Device.DEVICE_ADD_TYPE_LAN_ADD) {
            return false;
        }

        // A VDP device in no-login mode is shareable only if its abilities support no-login
        // sharing. VDP devices in logged-in mode and all other models pass this check.
        if (device.getDeviceModel() == Device.DEVICE_MODEL_VDP) {
            if (AppVariate.isNoLoginMode()) {
                //免登录，则只有NoLogin设备支持分享，非NoLogin设备不在列表显示可分享
                if (!device.getDeviceAbility().isSupportNoLoginShare()) {
                    return false;
                }
            }
        }

        return true;
    }
}
