/*
 * Reads a device-share invitation from the system clipboard and hands a valid one to the router's
 * device-management service. checkShareInfo only works after init has stored the clipboard
 * service. It parses the first clip item through DeviceHelper and requires a login, asking
 * UserHelper to start one with the given request code if there is none. It then clears the
 * clipboard and rejects shares whose type differs from the current login mode or whose device uid
 * is already known locally. dealWithDeviceShareInfo repeats those checks, also rejects the user's
 * own device, and forwards only shares that carry a share code.
 */
package com.taltalia.eye.share.manager;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvToastUtil;

public class DeviceShareManager {
    /**
     * Null until init runs, or if the system returns no clipboard service; checkShareInfo and
     * clearClipboard then return without doing anything.
     */
    private ClipboardManager clipboardManager;

    private DeviceShareManager() {

    }

    public static DeviceShareManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The single instance is created when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static final DeviceShareManager instance = new DeviceShareManager();
    }

    public void init(Application context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            LogUtil.e("clipboardManager is null!");
        }
    }

    /**
     * 取出剪切板中的邀请码
     */
    public void checkShareInfo(Activity activity, int requestCode) {
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            LogUtil.i("clipboard is null");
            return;
        }
        //获取剪贴板的剪贴数据集
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() <= 0) {
            LogUtil.i("clipboard is null");
            return;
        }
        //从数据集中获取（粘贴）第一条文本数据
        CharSequence addText = clipData.getItemAt(0).getText();
        LogUtil.i("share code：" + addText);
        if (addText == null) {
            LogUtil.i("add text is null");
            return;
        }
        DeviceShareInfo info = checkClipboardInfo(String.valueOf(addText));
        if (info == null) {
            LogUtil.i("device share info is null");
            return;
        }
        // Returning here skips the clipboard clear below, so the invitation stays on the clipboard
        // and a later call can find it again.
        if (!checkLoginState(activity, requestCode)) {
            LogUtil.i("no login");
            return;
        }
        //获取到邀请码后立马清空剪贴板（最多尝试 3 次）
        clearClipboard(3);
        if (TextUtils.isEmpty(info.getUid())) {
            LogUtil.i("uid is null");
            return;
        }
        // The same check is repeated in dealWithDeviceShareInfo, which is public and can receive a
        // share info directly.
        if (SDKConfig.getLoginMode() != info.getType()) {
            QvToastUtil.showL(R.string.key_share_not_support_hint);
            LogUtil.i("login mode different ,current mode:" + SDKConfig.getLoginMode() + "share from mode:" + info.getType());
            return;
        }
        //本地校验，是否添加设备
        if (DeviceManager.getDevice(info.getUid()) != null) {
            QvToastUtil.showL(R.string.device_exist);
            return;
        }
        LogUtil.i("find share device");
        dealWithDeviceShareInfo(activity, info);
    }

    /**
     * 清空剪切板
     *
     * @param clearClipboard 剩余尝试次数
     */
    public void clearClipboard(int clearClipboard) {
        // Overwrites the clipboard with a single space, then after QvRxJavaUtils.Wait(1, ...)
        // calls itself with one fewer attempt. It stops when the attempts reach zero or the first
        // item is null or exactly a space. For example, clearClipboard(3) writes the space, and
        // the follow-up call sees " " and stops, so a second write happens only if something
        // replaced the clip in between.
        if (clipboardManager == null || clearClipboard <= 0
                || !clipboardManager.hasPrimaryClip()) {
            return;
        }
        //获取剪贴板的剪贴数据集
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() <= 0) {
            return;
        }
        //从数据集中获取（粘贴）第一条文本数据
        CharSequence addText = clipData.getItemAt(0).getText();
        LogUtil.i("clear text:>" + addText + "<");
        // A single space is the marker this method writes, so finding it means the clipboard is
        // already cleared.
        if (addText == null || " ".contentEquals(addText)) {
            LogUtil.i("text is null");
            return;
        }
        LogUtil.i("clear clipboard: " + clearClipboard);
        ClipData cData = ClipData.newPlainText(null, " ");
        clipboardManager.setPrimaryClip(cData);
        QvRxJavaUtils.Wait(1, () -> clearClipboard(clearClipboard - 1));
    }

    /**
     * Returns DeviceHelper's parse result unchanged and logs only when the text was recognised as
     * share info.
     */
    private DeviceShareInfo checkClipboardInfo(String s) {
        DeviceShareInfo info = DeviceHelper.getShareInfo(s);
        if (info == null) {
            return null;
        }
        LogUtil.i("find share info: " + s);
        return info;
    }

    /**
     * Returns false after asking UserHelper to start a login with reqCode; checkShareInfo then
     * stops without clearing the clipboard.
     */
    private boolean checkLoginState(Activity activity, int reqCode) {
        if (!AppVariate.isLoginSuccess()) {
            UserHelper.getInstance().requestLogin(activity, reqCode);
            return false;
        }
        return true;
    }

    /**
     * Each failed check shows a toast and returns; a share that passes is put in an Intent extra
     * named "device_share_info" and passed to the router's acceptDeviceShare.
     */
    public void dealWithDeviceShareInfo(Activity activity, DeviceShareInfo info) {
        LogUtil.i("dealWithDeviceShareInfo: " + info.toString());
        if (SDKConfig.getLoginMode() != info.getType()) {
            QvToastUtil.showL(R.string.key_share_not_support_hint);
            LogUtil.i("login mode different ,current mode:" + SDKConfig.getLoginMode() + "share from mode:" + info.getType());
            return;
        }
        //判断是否是自己的设备
        String uid = AppVariate.getUser().getId();
        // A null or empty current user id skips the own-device test instead of failing it.
        if (!TextUtils.isEmpty(uid) && uid.equals(info.getOwnerId())) {
            QvToastUtil.showL(R.string.key_share_device_failed_hint1);
            return;
        }
        if (DeviceManager.getDevice(info.getUid()) != null) {
            QvToastUtil.showL(R.string.device_exist);
            return;
        }
        // A share without a share code ends here silently, with no toast.
        if (!TextUtils.isEmpty(info.getShareCode())) {
            RouterService.DeviceManage(service -> {
                Intent intent = new Intent();
                intent.putExtra("device_share_info", info);
                service.acceptDeviceShare(activity, intent);
            });
        }
    }
}
