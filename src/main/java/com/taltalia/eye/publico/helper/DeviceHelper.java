/*
 * Holds the app's device logic as a lazily created singleton, plus static helpers for file names,
 * playback permission, deletion and share-QR parsing. QR text is parsed in dealQrCodeInfo, first
 * as JSON and then as whitespace-separated fields, into DeviceAddInfo or DeviceShareInfo. That
 * data goes through bindDevice, which calls the SDK and then saveDevice to store a Device and add
 * it to DeviceManager. Background binding, LAN checks and battery queries keep in-flight keys in
 * the instance's sets, which stop duplicate work and let later calls cancel or undo earlier ones.
 * Device list order is kept per account in AppDatabase and rebuilt in sortDeviceList, and the
 * other sort methods change it afterwards.
 */
package com.taltalia.eye.publico.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvCore;
import com.taltalia.core.R;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceBatterInfo;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.entity.SortDevIdResult;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.MessageDeviceBatterChange;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvlib.util.QvRegexUtils;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class DeviceHelper {
    /**
     * App-level results of getDeviceStatus(uid, timeOut, listener), also read by the switch in
     * queryDeviceState. They are separate from the raw numbers read from
     * QvDeviceOnlineStatus.getStatus, which checkLanOnline and checkP2POnline test directly.
     */
    public static final int DEVICE_STATUS_ONLINE_P2P = 1;
    public static final int DEVICE_STATUS_OFFLINE = 0;
    public static final int DEVICE_STATUS_UNKNOWN_P2P = 3;
    public static final int DEVICE_STATUS_ONLINE_LAN = 2;

    /**
     * Bit flags for the supportQrType argument of dealQrCodeInfo. They are tested with a bitwise
     * AND, so SUPPORT_QR_TYPE_ALL sets both the bind bit and the share bit.
     */
    public static final int SUPPORT_QR_TYPE_DEVICE_BIND = 1;
    public static final int SUPPORT_QR_TYPE_DEVICE_SHARE = 2;
    public static final int SUPPORT_QR_TYPE_ALL = 0xffff;

    /**
     * Negative codes that dealQrCodeInfo passes to QrCodeInfoCallBack.onFail.
     */
    public static final int QRCODE_ERR_NO_FOUND = -1;
    public static final int QRCODE_ERR_NO_SUPPORT = -2;
    public static final int QRCODE_ERR_DEVICE_EXIST = -3;

    /**
     * Fixed keys under which the device sort order is stored when there is no account name or when
     * the app runs in no-login mode. getSortListAccount chooses between them.
     */
    public static final String DEV_NO_ACCOUNT_USER = "&,&_no_account_user";
    public static final String DEV_LOCAL_USER = "&,&_local_user";

    /**
     * Values for the mode argument of updateDevIdListSort; any other mode leaves the stored order
     * untouched.
     */
    public static final int MODE_DRAG = 1;
    public static final int MODE_DELETE = 2;

    /**
     * Handle of the most recent filterDevice run, kept so that the next call can stop it before
     * scheduling its own.
     */
    private QvObservable mDeviceFilterObservable;
    /**
     * Filled in the constructor. isVsuDevice only checks whether a key is present, so the mapped
     * numbers are not read there.
     */
    private Map<String, Integer> listVSU = new HashMap<>();
    private Map<String, Integer> listIOT = new HashMap<>();
    /**
     * Numbers (Device.getNo) of devices with a background bind in progress. Removing a number
     * makes the next retry in the private bindDeviceBackground stop, so membership works as the
     * cancel flag. It is created lazily on first use.
     */
    private volatile Set<Long> backgroundBindSet;
    /**
     * Numbers of devices deleted while a background bind may still be running. A bind that then
     * succeeds for one of them is undone through unbindDevice. bindDeviceOnLan clears the entry
     * when the same number is added again.
     */
    private Set<Long> backgroundBindDeleteSet;
    /**
     * Cids that have a connectability check in progress; a second check for the same cid is
     * refused until the first callback removes it.
     */
    private Set<String> lanConnectCheckSet;
    /**
     * Cids awaiting a hardware-info reply; getBatterInfo removes the cid when the reply arrives,
     * whatever its result.
     */
    private Set<String> batterQuerySet;
    private CompositeDisposable disposableBackgroundBind;

    /**
     * Builds the snapshot name from the sub-device's cid and code; see getFileName for the layout,
     * and ".jpg" is appended.
     */
    public static String GetSavePictureFileName(long time, SubDevice subDevice) {
        return GetSavePictureFileName(time, subDevice.getCid(), subDevice.getCode());
    }

    public static String GetSavePictureFileName(long time, String cid, String code) {
        String name = getFileName(time, cid, code) + ".jpg";
        LogUtil.i("file name: " + name);
        return name;
    }

    /**
     * Same naming as the picture variant with ".mp4" appended, so a picture and a video taken at
     * the same millisecond differ only by extension.
     */
    public static String GetSaveVideoFileName(long time, SubDevice subDevice) {
        return GetSaveVideoFileName(time, subDevice.getCid(), subDevice.getCode());
    }

    public static String GetSaveVideoFileName(long time, String cid, String code) {
        String name = getFileName(time, cid, code) + ".mp4";
        LogUtil.i("file name: " + name);
        return name;
    }

    /**
     * Non-shared devices, and shares whose mode is neither "whole" nor "subdev", always allow
     * playback. For "subdev" shares the loop stops at the first sub-channel that allows it. An
     * empty channel list therefore returns false.
     */
    public static boolean checkHasChanelAllowPlayback(@NonNull Device device) {
        if (device.isShareDevice()) {
            String shareMode = device.getShareMode();
            if ("whole".equals(shareMode) && !device.getDevicePermissionInfo().allowPlayback())
                return false;
            if ("subdev".equals(shareMode)) {
                boolean allowPlayback = false;
                for (SubChannel subChannel : device.getSubChannelList()) {
                    // The assignment inside the condition stores the result, so after the loop
                    // allowPlayback holds the last value tested.
                    if (allowPlayback = subChannel.getSubDevicePermissionInfo().allowPlayback())
                        break;
                }
                return allowPlayback;
            }
        }
        return true;
    }

    /**
     * Wraps the device in a DeviceCard for the SDK helper's delete call, and delivers the result
     * on the Android main thread so subscribers can update views directly.
     */
    public static Observable<AppComResult> deleteDevice(Device device) {
        DeviceCard deviceCard = new DeviceCard(device);
        return SdkDeviceCoreHelper.getInstance()
                .deleteDevice(deviceCard)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the single character at index as a String, or "" when str is null or the index is
     * past the end. For example ("b10", 3) gives "", which then matches no case in the callers'
     * switches.
     */
    private static String findTargetString(String str, int index) {
        if (str == null || index >= str.length()) return "";
        return str.substring(index, index + 1);
    }

    /**
     * Converts through Double.toString so BigDecimal rounds the printed decimal and not the binary
     * value. For example 1.005 becomes "1.005" and rounds half-up to "1.01", and 3.0 becomes
     * "3.00".
     */
    private String format(double value) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(value));
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Parses the JSON QR format. It returns null for empty input, for JSON that fails to parse,
     * and for a result whose getU value is empty. Otherwise it builds a DeviceAddInfo of kind 2.
     * The device config comes from DeviceTypeUtil when the getM value is known; if not, it is
     * derived from the characters of the getD string.
     */
    private static DeviceAddInfo getDeviceQrCodeInfoV2(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) return null;

        Gson gson = new Gson();
        DeviceQrCodeV2 deviceQrCodeV2 = null;
        try {
            // Gson throws on text that is not JSON. The catch below turns that into null, so
            // whitespace-format QR codes fall through to parseToDeviceBindQrCodeInfo.
            deviceQrCodeV2 = gson.fromJson(qrCode, DeviceQrCodeV2.class);
            LogUtil.i("v2 info: " + deviceQrCodeV2.toString());
            if (TextUtils.isEmpty(deviceQrCodeV2.getU())) deviceQrCodeV2 = null;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            deviceQrCodeV2 = null;
        }

        if (deviceQrCodeV2 == null) return null;

        DeviceAddInfo deviceAddInfo = null;
        try {
            DeviceAddInfo info = new DeviceAddInfo(2);
            info.setUid(deviceQrCodeV2.getU());
            info.setAuthCode(deviceQrCodeV2.getC());
            info.setType(deviceQrCodeV2.getM());
            info.setApName(deviceQrCodeV2.getA());
            info.setApPassword(deviceQrCodeV2.getU());
            info.setVsuDevice(deviceQrCodeV2.isVsuDevice());
            info.setIotDevice(deviceQrCodeV2.isIotDevice());

            // A config known to DeviceTypeUtil takes precedence, and the getD characters are read
            // only when the lookup returns null.
            DeviceConfigInfo deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(deviceQrCodeV2.getM());

            if (deviceConfigInfo == null) {
                deviceConfigInfo = new DeviceConfigInfo();
                // the first character of the type flags selects model and category
                String e = findTargetString(deviceQrCodeV2.getD(), 0);
                switch (e) {
                    case "b":
                        deviceConfigInfo.setModel(1);
                        deviceConfigInfo.setCategory(2);
                        break;
                    case "c":
                        deviceConfigInfo.setModel(1);
                        deviceConfigInfo.setCategory(13);
                        break;
                    case "d":
                        deviceConfigInfo.setModel(3);
                        deviceConfigInfo.setCategory(6);
                        break;
                    case "e":
                        deviceConfigInfo.setModel(3);
                        deviceConfigInfo.setCategory(5);
                        break;
                    case "f":
                        deviceConfigInfo.setModel(1);
                        deviceConfigInfo.setCategory(12);
                        break;
                    default:
                        deviceConfigInfo.setModel(2);
                        deviceConfigInfo.setCategory(0);
                        break;
                }
                deviceConfigInfo.setType(deviceQrCodeV2.getM());
                deviceConfigInfo.setAlias(deviceQrCodeV2.getM());
                String s = deviceQrCodeV2.getD();
                // Worked example with the getD string "b1101". Index 0 is 'b', giving model 1 and
                // category 2. Index 1 is '1', not "0", so the else branch runs. Index 2 is '1', so
                // configDefault becomes 1. Index 3 is '0', so setSupport(2, true). Index 4 is '1',
                // so setSupport(1, false). A '0' at index 1 instead sets configDefault to -1 and
                // skips every support flag.
                if (findTargetString(s, 1).equals("0")) {
                    deviceConfigInfo.setConfigDefault(-1);
                } else {
                    switch (findTargetString(s, 2)) {
                        case "1":
                            deviceConfigInfo.setConfigDefault(1);
                            break;
                        case "0":
                            deviceConfigInfo.setConfigDefault(2);
                            break;
                        default:
                            deviceConfigInfo.setConfigDefault(0);
                            break;
                    }
                    deviceConfigInfo.setSupport(2, findTargetString(s, 3).equals("0"));
                    deviceConfigInfo.setSupport(1, findTargetString(s, 4).equals("0"));
                }
            }
            info.setDeviceConfigInfo(deviceConfigInfo);
            deviceAddInfo = info;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        LogUtil.i("device add info: " + (deviceAddInfo != null ? deviceAddInfo.toString() : "null"));
        return deviceAddInfo;
    }

    /**
     * The name is a 17-digit local timestamp, then "_cid" and "_code", each followed by its input
     * passed through QvEncrypt.getCompressMD5. Two captures of the same channel in the same
     * millisecond therefore get the same name.
     */
    private static String getFileName(long time, String cid, String code) {
        Date date = new Date(time);
        return QvTimeUtils.date2String(date, "yyyyMMddHHmmssSSS")
                + "_cid" + QvEncrypt.getCompressMD5(cid)
                + "_code" + QvEncrypt.getCompressMD5(code);
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, when SingletonInstance is
     * first loaded, so getInstance needs no locking.
     */
    public static DeviceHelper getInstance() {
        return DeviceHelper.SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final DeviceHelper INSTANCE = new DeviceHelper();
    }

    /**
     * Seeds the two name tables. isVsuDevice depends on the listVSU keys, so a key removed here
     * stops that name from being recognised.
     */
    private DeviceHelper() {
        listVSU.put("V-BULLET", 6);
        listVSU.put("TUBE", 7);
        listVSU.put("HEMISPHERE", 8);
        listVSU.put("CONCH", 9);
        listVSU.put("FLYSAUCER", 10);
        listVSU.put("UVR", 5);
        listVSU.put("NVR", 11);
        listVSU.put("XVR", 14);
        listVSU.put("IPC", 15);

        listIOT.put("PT", 0);
        listIOT.put("CARD", 1);
        listIOT.put("BULLET", 3);
        listIOT.put("VR", 4);
        listIOT.put("IOT", 0);
    }

    /**
     * Goes through getDirectDeviceStatus, which can sleep for 500 ms when the status is not cached
     * yet, so this overload can block its caller.
     */
    public boolean checkLanOnline(String uid) {
        return checkLanOnline(getInstance().getDirectDeviceStatus(uid));
    }

    public boolean checkLanOnline(QvDeviceOnlineStatus status) {
        if (status == null) return false;
        if (status.getDirectMode() <= 0) return false;
        return !TextUtils.isEmpty(status.getLocalIp())
                && !status.getLocalIp().equals("0.0.0.0")
                && ((status.getStatus() == 1)
                || (status.getStatus() == 2)
                || (status.getStatus() == 4));
    }

    /**
     * Takes the raw online number, not the DEVICE_STATUS_* constants; only 3 and 4 count as P2P
     * online.
     */
    public boolean checkP2POnline(int onlineState) {
        return ((onlineState == 3)
                || (onlineState == 4));
    }

    /**
     * Compares the last four characters of both ids. For example "ABCD1234" and "XY1234" both end
     * in "1234" and match. If either id has four or fewer characters, or id is null, the result is
     * false.
     */
    public boolean isMyDevice(@NonNull String cid, String id) {
        if (id != null && id.length() > 4 && cid.length() > 4) {
            String lastIdS = id.substring(id.length() - 4, id.length());
            String lastIdD = cid.substring(cid.length() - 4, cid.length());
            LogUtil.i("current = " + lastIdS + "  target: " + lastIdD);
            return lastIdS.equals(lastIdD);
        }
        return false;
    }

    /**
     * Drag mode reads args0[0] as the source position and args0[1] as the target; delete mode
     * reads args0[0] as the position. Too few values throw ArrayIndexOutOfBoundsException.
     */
    public void updateDevIdListSort(int mode, int... args0) {
        switch (mode) {
            case MODE_DRAG:
                sortListByDrag(args0[0], args0[1]);
                break;
            case MODE_DELETE:
                sortListByDelete(args0[0]);
                break;
        }
    }

    /**
     * Moves one id inside the stored order. For example [A, B, C, D] with from 0 and to 2 removes
     * A to give [B, C, D], then inserts it at index 2, giving [B, C, A, D]. When either index is
     * not below size the order is unchanged, but it is still written back.
     */
    private void sortListByDrag(int from, int to) {
        String account = getSortListAccount();
        List<String> sortDevIdList = AppDatabase.getSortDevIdList(account);
        if (sortDevIdList != null && sortDevIdList.size() > 0) {
            int size = sortDevIdList.size();
            if (from < size && to < size) {
                String devId = sortDevIdList.get(from);
                sortDevIdList.remove(from);
                sortDevIdList.add(to, devId);
            }
            AppDatabase.setSortDevIdList(account, sortDevIdList);
        }
    }

    /**
     * Removes one entry when the position is in range. The list is stored again either way, so an
     * out-of-range position rewrites the same order.
     */
    private void sortListByDelete(int position) {
        String account = getSortListAccount();
        List<String> sortDevIdList = AppDatabase.getSortDevIdList(account);
        if (sortDevIdList != null && sortDevIdList.size() > 0) {
            int size = sortDevIdList.size();
            if (position >= 0 && position < size) {
                sortDevIdList.remove(position);
            }
            AppDatabase.setSortDevIdList(account, sortDevIdList);
        }
    }

    /**
     * Only the listVSU keys are checked, and the value is ignored. The literal "UNDEF" falls back
     * to matching NVR, UVR or IPC inside the model string; every other unknown name returns false.
     */
    public boolean isVsuDevice(String cid, String model) {
        if (TextUtils.isEmpty(cid)) return false;

        if (listVSU.get(cid) == null) {
            if (cid.equals("UNDEF"))
                return getIsVsuDevByDevModel(model);
            else return false;
        } else {
            return true;
        }
    }

    // the sort order is stored per account, with fixed keys for local and account-less use
    private String getSortListAccount() {
        if (AppVariate.isNoLoginMode()) return DEV_LOCAL_USER;
        String account = AppInfo.getInstance().getAccount();
        return TextUtils.isEmpty(account) ? DEV_NO_ACCOUNT_USER : account;
    }

    /**
     * Null or empty input returns a new empty list. With no stored order, the current order is
     * saved and the input list is returned as it is. Otherwise sortDeviceListByLocal merges the
     * two orders.
     */
    public List<Device> sortDeviceList(List<Device> deviceList) {
        String account = getSortListAccount();

        if (deviceList != null && deviceList.size() > 0) {
            List<String> currentList = parseDevIdFromDeviceList(deviceList);
            List<String> lastList = AppDatabase.getSortDevIdList(account);
            if (lastList != null && lastList.size() > 0) {
                return sortDeviceListByLocal(lastList, currentList, deviceList, account);
            } else {
                AppDatabase.setSortDevIdList(account, currentList);
                return deviceList;
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Collects Device.getKey for each non-null device, in list order; these keys are what the
     * stored sort order holds.
     */
    private List<String> parseDevIdFromDeviceList(List<Device> deviceList) {
        List<String> devIdList = new ArrayList<>();
        if (deviceList != null && deviceList.size() > 0) {
            for (Device device : deviceList) {
                if (device != null) {
                    devIdList.add(device.getKey());
                }
            }
        }
        return devIdList;
    }

    // keeps the stored order first, then appends devices not yet in it
    private List<Device> sortDeviceListByLocal(List<String> lastList, List<String> currentList, List<Device> deviceList, String account) {
        // Example: a stored order of [B, X, A] with current keys [A, B, C] gives [B, A] from the
        // first loop, because X no longer exists. The second loop appends C, giving [B, A, C],
        // which is also saved as the new stored order.
        List<String> sortedIdList = new ArrayList<>();
        List<Device> sortedDeviceList = new ArrayList<>();
        for (String devId : lastList) {
            if (devId != null && currentList.contains(devId)) {
                int index = currentList.indexOf(devId);
                sortedIdList.add(devId);
                sortedDeviceList.add(deviceList.get(index));
            }
        }
        // Only runs when some current devices were missing from the stored order; the contains
        // check keeps ids already placed from being added twice.
        if (sortedIdList.size() < currentList.size()) {
            for (String devId : currentList) {
                if (devId != null && !sortedIdList.contains(devId)) {
                    int index = currentList.indexOf(devId);
                    sortedIdList.add(devId);
                    sortedDeviceList.add(deviceList.get(index));
                }
            }
        }
        AppDatabase.setSortDevIdList(account, sortedIdList);
        return sortedDeviceList;
    }

    /**
     * Takes the name, auth code and type from the add info and leaves the rest of the saving to
     * the public overload.
     */
    private Device saveDevice(QvDevice qvDevice, DeviceAddInfo deviceAddInfo) {
        return saveDevice(qvDevice, deviceAddInfo.getName(), deviceAddInfo.getAuthCode(), deviceAddInfo.getType());
    }

    /**
     * In no-login mode with no stored account id, the SDK user's id is first copied into AppInfo
     * and persisted. An existing record with add type 4 is deleted and saved again as new; any
     * other existing record has its ability and permission info reset and is updated in place.
     * Each result is registered with DeviceManager before it is returned.
     */
    public Device saveDevice(QvDevice qvDevice, String deviceName, String authCode, String type) {
        if (AppVariate.isNoLoginMode()
                && TextUtils.isEmpty(AppInfo.getInstance().getAccountId())
                && QvVariates.getUser() != null) {
            AppInfo.getInstance().setAccountId(QvVariates.getUser().getId());
            AppInfo.getInstance().update();
        }

        Device device = DeviceManager.getDevice(qvDevice.getUmid());
        boolean saveNew = false;

        if (device == null) {
            device = new Device();
            saveNew = true;
        } else {
            device.resetAbilityInfo();
            device.resetDevicePermissionInfo();
            if (device.getAddType() == 4) {
                device.delete();
                saveNew = true;
            }
        }

        device.setCid(qvDevice.getUmid());
        device.setDeviceName(deviceName);
        device.setAuthCode(authCode);
        device.setType(type);
        // Every saved device starts with permission "init" and is marked as bound to the server.
        device.setPermission("init");
        device.setAddType(AppVariate.getAuthMode());
        device.setBingToSever(true);
        device.setTransparentBaseData(qvDevice.getTransparentBasedata());
        device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
        device.setDefaultOutAuthCode(qvDevice.getDefaultOutAuthcode());
        // A zero model from the SDK keeps the model already stored on the record.
        if (qvDevice.getDeviceModel() != 0)
            device.setDeviceModel(qvDevice.getDeviceModel());

        if (saveNew) {
            device.save();
        } else {
            device.update();
        }

        DeviceManager.addDevice(device);

        return device;
    }

    /**
     * Polls the cached direct status. Raw 3 or 4 reports ONLINE_P2P at once. Raw -1 or 1 keeps
     * waiting and ends as UNKNOWN_P2P, and any other value keeps waiting and ends as OFFLINE. Each
     * retry lowers timeOut by one, so timeOut 3 allows up to four checks. The method never reports
     * DEVICE_STATUS_ONLINE_LAN.
     */
    public void getDeviceStatus(String uid, int timeOut, SimpleLoadListener result) {
        int onlineStatus = getDirectDeviceStatus(uid).getStatus();
        if ((onlineStatus == -1) || (onlineStatus == 1)) {
            if (timeOut > 0) {
                RxJavaUtils.Wait(1, () -> getDeviceStatus(uid, timeOut - 1, result));
            } else {
                result.onResult(DEVICE_STATUS_UNKNOWN_P2P);
            }
        } else if ((onlineStatus == 3) || (onlineStatus == 4)) {
            result.onResult(DEVICE_STATUS_ONLINE_P2P);
        } else {
            if (timeOut > 0) {
                RxJavaUtils.Wait(1, () -> getDeviceStatus(uid, timeOut - 1, result));
            } else {
                result.onResult(DEVICE_STATUS_OFFLINE);
            }
        }
    }

    /**
     * Clears the helper's local-device list and sets the LAN search time argument to 5, then waits
     * one second before polling with timeOut 3. The emitter gets the single polled result and
     * completes, so the Observable emits exactly one value. The authCode parameter is not read.
     */
    public Observable<Integer> getDeviceStatus(String uid, String authCode) {
        QvOnlineDeviceHelper.getInstance().clearLocalDevice();
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        return Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .flatMap(aLong -> Observable.create(emitter -> getDeviceStatus(uid, 3, status -> {
                    emitter.onNext(status);
                    emitter.onComplete();
                })));
    }

    /**
     * Registers the uid with QvCore's status query; removeQuery undoes it.
     */
    public void addQuery(String uid) {
        QvCore.getInstance().addQuery(uid);
    }

    public void removeQuery(String uid) {
        QvCore.getInstance().removeQuery(uid);
    }

    /**
     * First applies the cached status to each device. Devices with no cached status but a
     * non-empty IP are then queued: IP-added devices with a private address go to the IP query,
     * and other devices go to the P2P query. Each queue is sent in one batch, only when it is
     * non-empty.
     */
    public void getDeviceListOnlineStatus(List<Device> deviceList) {
        List<String> p2pQueryList = new ArrayList<>();
        List<String> iPQueryList = new ArrayList<>();
        for (Device device : deviceList) {
            QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getCid());
            getInstance().setOnlineStatus(device, status);
            String ip = device.getIp();
            if (status == null) {
                if (!TextUtils.isEmpty(ip)) {
                    if (device.isIpAdd()) {
                        // Public addresses and domain names are skipped because setOnlineStatus
                        // has already marked such IP-added devices online.
                        if (isOuterIpOrDomain(ip)) continue;
                        iPQueryList.add(device.getCid());
                    } else {
                        p2pQueryList.add(device.getCid());
                    }
                }
            }
        }

        if (p2pQueryList.size() > 0) {
            QvCore.getInstance().addQueryList(p2pQueryList);
        }

        if (iPQueryList.size() > 0) {
            QvOnlineDeviceHelper.getInstance().addIpQueryList(iPQueryList);
        }
    }

    /**
     * An IP literal counts only if QvRegexUtils treats it as an outer unicast address; any non-IP
     * text counts only if it parses as a domain name.
     */
    private boolean isOuterIpOrDomain(String url) {
        if (QvRegexUtils.isIP(url)) {
            return QvRegexUtils.isOuterUnicastIP(url);
        } else {
            return QvRegexUtils.isDomainName(url);
        }
    }

    /**
     * Waits 500 ms on the io scheduler, filters there, and delivers the result to
     * callback.onFilterComplete on the main thread. Each call stops the QvObservable of the
     * previous call, which holds that call's Disposable, before scheduling its own.
     */
    public<T> QvObservable filterDevice(List<T> originDeviceList, String key, FilterCallback<T> callback) {
        LogUtil.i("filter: " + key);
        if (mDeviceFilterObservable != null) {
            mDeviceFilterObservable.stop();
        }
        QvObservable observable = new QvObservable();
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(aLong -> {
                    LogUtil.i("start filter: " + key);
                    // An empty key returns the original list object itself, not a copy.
                    if (TextUtils.isEmpty(key)) return originDeviceList;
                    long startTime = System.currentTimeMillis();
                    List<T> filterDeviceList = new ArrayList<>();
                    char[] keys = key.toLowerCase(Locale.getDefault()).toCharArray();
                    // a device matches when all key characters appear in its name in order
                    for (T t : originDeviceList) {
                        char[] name = callback.getDevice(t).getDeviceName().toLowerCase(Locale.getDefault()).toCharArray();
                        int check = 0;
                        int pos = 0;
                        for (char k : keys) {
                            for (int i = pos; i < name.length; i++) {
                                if (k == name[i]) {
                                    pos = ++i;
                                    check++;
                                    break;
                                }
                            }
                        }
                        // Example with the name "Camera": the key "cm" finds 'c' at 0 (pos becomes
                        // 1) and 'm' at 2, so check reaches 2 and the device matches. The key "mc"
                        // finds 'm' at 2 (pos becomes 3), but no 'c' follows, so check stays at 1
                        // and the device is dropped.
                        if (check >= keys.length) {
                            filterDeviceList.add(t);
                        }
                    }
                    LogUtil.i("end filter: " + key + " ,use " + (System.currentTimeMillis() - startTime) + "ms");
                    return filterDeviceList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QvSimpleObserver<List<T>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Storing the Disposable lets the next filterDevice call reach this run
                        // through the saved QvObservable.
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull List<T> deviceList) {
                        callback.onFilterComplete(deviceList);
                    }
                });
        mDeviceFilterObservable = observable;
        return observable;
    }

    /**
     * Reduces the full result to its code, so the caller only learns success (0) or the SDK error
     * code.
     */
    public void getDeviceAllInfo(Device device, SimpleLoadListener result) {
        getDeviceAllInfo(device, (LoadListener<QvDeviceAllInfo>) result1 -> result.onResult(result1.getCode()));
    }

    /**
     * On a non-zero SDK code, only that code is passed on and the device is left untouched. On
     * success the fetched values are copied onto the device and persisted with update. Battery
     * devices then also fetch hardware info, and the callback reports that step's error code
     * instead of success if it fails. A null callback is allowed.
     */
    public void getDeviceAllInfo(Device device, LoadListener<QvDeviceAllInfo> callback) {
        QvDeviceSDK.getInstance().getDeviceAllInfo(device.getCid(), result -> {
            if (result.getCode() != 0) {
                if (callback != null) {
                    callback.onResult(new QvResult<>(result.getCode()));
                }
                return;
            }

            QvDeviceAllInfo info = result.getResult();

            device.setMotionAlarmConfig(info.getMotionAlarmConfig());
            device.setHumanDetectionAlarmConfig(info.getHumanDetectionAlarmConfig());
            device.setScreenFlip(info.getScreenFilpState() == 1);
            device.setVideoSwitch(info.getVideoSwitchState() == 1);
            device.setMotionDetection(info.isMotionDetectionEnabled());
            device.setMotionDetectionSensitivity(info.getMotionDetectionSensitivity());
            device.setMotionDetectionRange(info.getMotionDetectionRange());
            device.setMoveDetection(info.isMoveDetection());
            device.setCryDetection(info.isCryingDetection());
            device.setCrySensitivity(info.getCryDetectionSensitivity());
            device.setHumanDetection(info.isHumanDetection());
            device.setHumanTrace(info.isHumanTraceInfo());
            device.setLedLightEnable(info.isLedStatus());
            device.setMac(info.getMac());
            device.setCurrentVersion(info.getVersion());
            device.setCurrentVersionReleaseTime(info.getReleaseDate());
            device.setSummerTimeConfig(info.isSummerTimeConfig());
            if (!TextUtils.isEmpty(info.getModel())) {
                // An empty model string keeps the stored device type.
                device.setDeviceType(info.getModel());
            }
            device.setTimeZone(info.getTimeZone());
            try {
                // A non-numeric upgrade status is logged and the previous value is kept, so the
                // remaining fields are still copied.
                device.setUpgradeStatus(Integer.valueOf(info.getUpgradeStatus()));
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
            device.setLatestVersion(info.getLatestVersion());
            // New ability data replaces the transparent base data, and the cached ability info is
            // reset so later reads use the new data.
            if (!TextUtils.isEmpty(info.getDevAbility())) {
                device.setTransparentBaseData(info.getDevAbility());
                device.resetAbilityInfo();
            }

            int videoProgram = info.getVideoProgram();
            device.setVideoProgram(videoProgram);
            // Program details are stored only when the program value is 2.
            if (videoProgram == 2) {
                device.setVideoProgramInfo(info.getVideoProgramInfos());
            }

            if ("on".equals(info.getSummerTime())) {
                device.setSummerTime(true);
            } else {
                device.setSummerTime(false);
            }

            // While formatting is in progress the card list is not examined, so getSdState does
            // not run and the card id is not updated.
            if (info.isFormatting()) {
                device.setSdCardState(QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_formatting));
            } else {
                String sdState = getSdState(info.getTfCardInfoList(), device);
                device.setSdCardState(sdState);
            }

            device.setNetworkConfigInfo(info.getNetworkConfigInfo());
            device.setSsid(info.getSsid());
            device.setRssi(info.getRssi());
            device.setCurrentNetworkWired(info.isCurrentNetworkWired());

            device.setInfraredLightMode(info.getInfraredLightMode());
            // Sets config-state slots 20 to 29. Slot 20 is always true; the others follow support
            // flags or non-negative values from the response.
            device.setConfigState(20, true);
            device.setConfigState(21, info.getTotalSum() >= 0);
            device.setConfigState(22, info.getVideoSwitchState() >= 0);
            device.setConfigState(23, info.getScreenFilpState() >= 0);
            device.setConfigState(24, info.isSupportVolumeConfig());
            device.setConfigState(25, info.isSupportCallConfig());
            device.setConfigState(26, info.isSupportLockTime());
            device.setConfigState(27, info.getVideoProgram() >= 0);
            device.setConfigState(28, info.isSupportSmdPeds());
            device.setConfigState(29, info.isSupportSmdVehc());

            device.update();
            if (device.isBatterDevice()) {
                getBatterInfo(device, ret -> {
                    if (callback == null) return;
                    if (ret != 0) {
                        callback.onResult(new QvResult<>(ret));
                    } else {
                        callback.onResult(result);
                    }
                });
                return;
            }
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    /**
     * Only the first card is examined. A null list, an empty list or a missing card gives the
     * no-card text. Status 1 gives the not-formatted text, and any status other than 4 gives the
     * error text. Status 4 gives the used/total string. The card id is stored whenever a card
     * exists.
     */
    private String getSdState(List<QvDeviceAllInfo.Info> tfCardInfoList, Device device) {
        if (tfCardInfoList == null) return QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
        if (tfCardInfoList.size() > 0) {
            QvDeviceAllInfo.Info info = tfCardInfoList.get(0);
            if (!info.isExist()) return QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
            device.setTfCardId(info.getId());
            if (info.getStatus() == 1) {
                return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_not_format);
            }
            if (info.getStatus() != 4) {
                return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_card_error);
            }
            return getStorageSpaceSize(info.getFree(), info.getTotal());
        }
        return QvBaseApp.getInstance().getString(R.string.key_no_sd_card);
    }

    /**
     * true becomes 4 retries and false becomes none.
     */
    public void bindDevice(DeviceAddInfo deviceAddInfo, boolean retry, LoadListener<BindRet> callback) {
        bindDevice(deviceAddInfo, retry ? 4 : 0, callback);
    }

    /**
     * A missing name defaults to the type, or to the uid when the type is empty. On success the
     * device is saved locally, and the device list is queried from the SDK helper before the
     * callback gets BindRet(true). If that query fails, the callback gets -1 even though the cloud
     * bind succeeded.
     */
    public void bindDevice(DeviceAddInfo deviceAddInfo, int retry, LoadListener<BindRet> callback) {
        LogUtil.i("bindDevice: " + deviceAddInfo.toString());
        if (TextUtils.isEmpty(deviceAddInfo.getName())) {
            deviceAddInfo.setName(!TextUtils.isEmpty(deviceAddInfo.getType()) ? deviceAddInfo.getType() : deviceAddInfo.getUid());
            LogUtil.i("set device name: " + deviceAddInfo.getName());
        }
        QvOpenSDK.getInstance().addDevice(new QvDeviceAddParam.Cloud(deviceAddInfo.getUid(),
                deviceAddInfo.getName(), deviceAddInfo.getAuthCode(), deviceAddInfo.getResetCode(),
                AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH), result -> {
            if (result.getCode() == 0) {
                QvDevice qvDevice = result.getResult();
                saveDevice(qvDevice, deviceAddInfo);
                SdkDeviceCoreHelper.getInstance()
                        .queryDeviceList(false, false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AppComResult<List<Device>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppComResult<List<Device>> result) {
                        BindRet bindRet = new BindRet(true);
                        callback.onResult(new QvResult<>(bindRet));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(new QvResult<>(-1));
                    }
                });
            } else {
                // retry while the server still reports the device as already added or busy
                if ((retry > 0)
                        && ((result.getCode() == 100152003)
                        || (result.getCode() == 100152005))) {
                    // Each retry waits through QvRxJavaUtils.Wait with argument 5 and lowers retry
                    // by one. With retry 4 there are at most five attempts in all. Any other error
                    // code is reported at once.
                    QvRxJavaUtils.Wait(5, () -> bindDevice(deviceAddInfo, retry - 1, callback));
                } else {
                    callback.onResult(new QvResult<>(result.getCode()));
                }
            }
        });
    }

    /**
     * Fetches hardware info for the device. The stored battery record is written only when it is
     * not yet available or when charge status, charge source or battery level changed. The
     * callback gets 0 on success whether or not anything changed, and the SDK code on failure.
     */
    public void getBatterInfo(Device device, SimpleLoadListener callback) {
        LogUtil.i("getBatterInfo: " + device.getCid());
        QvDeviceSDK.getInstance().getHardwareInfo(device.getCid(), result -> {
            if (batterQuerySet != null) {
                batterQuerySet.remove(device.getCid());
            }
            if (!result.retSuccess()) {
                callback.onResult(result.getCode());
                return;
            }

            DeviceBatterInfo batterInfo = device.getBatterInfo();
            QvDeviceHardwareInfo qvDeviceHardwareInfo = result.getResult();

            // Voltmeter temperature is not part of this comparison, so a change in temperature
            // alone is not saved.
            if (!batterInfo.isAvailable() || (batterInfo.getChargeStatus() != qvDeviceHardwareInfo.getChargeStatus())
                    || (batterInfo.getChargeSource() != qvDeviceHardwareInfo.getChargeSource())
                    || batterInfo.getPower() != qvDeviceHardwareInfo.getBatQuality()) {
                batterInfo.setPower(qvDeviceHardwareInfo.getBatQuality());
                batterInfo.setChargeSource(qvDeviceHardwareInfo.getChargeSource());
                batterInfo.setChargeStatus(qvDeviceHardwareInfo.getChargeStatus());
                batterInfo.setVoltmeterTemp(qvDeviceHardwareInfo.getVoltmeterTemp());
                // A record that was not yet available is inserted with save, and the device's
                // cached battery info is reset so it reloads the stored record. An existing record
                // is updated in place.
                if (!batterInfo.isAvailable()) {
                    batterInfo.save();
                    device.resetBatterInfo();
                } else {
                    batterInfo.update();
                }
                // Posted only when a value changed, carrying the cid so subscribers can refresh
                // that device alone.
                EventBus.getDefault().post(new MessageDeviceBatterChange(device.getCid()));
            }

            callback.onResult(0);
        });
    }

    /**
     * Uses the absolute value, so negative readings work. For example -55 gives 55, which falls in
     * the 51 to 60 range and shows wifi_3. Anything above 70 shows wifi_1.
     */
    public void showDeviceSign(int value, ImageView ivSign) {
        int magnitude = Math.abs(value);
        if (magnitude <= 50) {
            ivSign.setImageResource(R.drawable.wifi_4);
        } else if (magnitude <= 60) {
            ivSign.setImageResource(R.drawable.wifi_3);
        } else if (magnitude <= 70) {
            ivSign.setImageResource(R.drawable.wifi_2);
        } else {
            ivSign.setImageResource(R.drawable.wifi_1);
        }
    }

    /**
     * Devices that are neither IP-added nor bound to the server get the light text colour; a null
     * device gets the normal colour.
     */
    public int getDeviceNameColor(Device device) {
        if (device == null) return QvBaseApp.getInstance().getResources().getColor(R.color.public_text);
        return QvBaseApp.getInstance().getResources().getColor(device.isIpOrBindToServer() ? R.color.public_text : R.color.public_text_light);
    }

    /**
     * A channel takes its parent device's colour; a null channel gets the normal colour.
     */
    public int getChannelNameColor(SubChannel subChannel) {
        if (subChannel == null) return QvBaseApp.getInstance().getResources().getColor(R.color.public_text);
        return getDeviceNameColor(subChannel.getDevice());
    }

    public void timeSync(Device device) {
        timeSync(device, null);
    }

    /**
     * A null device reports -10004 and makes no SDK call. Cloud time is allowed only for devices
     * that are not in local mode and do not have add type 4. The needTimeSync flag is cleared and
     * persisted only after a successful sync.
     */
    public void timeSync(Device device, @Nullable SimpleLoadListener callback) {
        if (device == null) {
            if (callback != null) {
                callback.onResult(-10004);
            }
            return;
        }

        LogUtil.i("timeSync: " + device.getCid());

        boolean webCloudOk = !device.isLocalMode() && device.getAddType() != 4;

        QvDeviceSDK.getInstance().timeSync(device.getCid(), webCloudOk, result -> {
            if ((result == 0) && device.isNeedTimeSync()) {
                device.setNeedTimeSync(false);
                device.update();
            }
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    /**
     * Marks the DeviceManager copy for a later sync; unknown cids are ignored, and timeSync is
     * what clears and persists the flag.
     */
    public void initTimeSync(String cid) {
        LogUtil.i("init time sync: " + cid);
        Device device = DeviceManager.getDevice(cid);
        if (device == null) return;
        device.setNeedTimeSync(true);
    }

    /**
     * Takes the online flag from getCategoryImageResNotYrtQuery instead of isShowOnline; the icon
     * choice is otherwise the same.
     */
    public int getCategoryImageResNotYrtQuery(Device device) {
        return getCategoryImageRes(device, device.getCategoryImageResNotYrtQuery(), device.isShareDevice());
    }

    public int getCategoryImageRes(Device device) {
        return getCategoryImageRes(device, device.isShowOnline(), device.isShareDevice());
    }

    /**
     * Checks, in order, a null device (DVR online icon), HS cloud devices, and then the device
     * category. Categories outside the switch, or a null category, fall through to the model
     * check. Model 3 with more than one channel uses the DVR icon, model 3 otherwise uses the IPC
     * icon, and any other model uses the IoT icon. Each choice has a share variant and an online
     * or offline variant.
     */
    public int getCategoryImageRes(Device device, boolean online, boolean isShare) {
        if (device == null) return R.drawable.devicelist_icon_devicdvr_on;

        if (device.isHsCloudDevice()) {
            if (isShare) return online ? R.drawable.devicelist_icon_hs_share_on : R.drawable.devicelist_icon_hs_share;
            else return online ? R.drawable.devicelist_icon_hs_on : R.drawable.devicelist_icon_hs;
        }

        if (device.getDeviceCategory() != null) {
            switch (device.getDeviceCategory()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 12:
                case 13:
                    if (isShare) {
                        return online ? R.drawable.devicelist_icon_device_iot_share_on : R.drawable.devicelist_icon_device_iot_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off;
                    }
                case 5:
                case 11:
                    if (isShare) {
                        return online ? R.drawable.devicelist_icon_devicdvr_share_on : R.drawable.devicelist_icon_devicdvr_share;
                    } else {
                        return online ? R.drawable.devicelist_icon_devicdvr_on : R.drawable.devicelist_icon_devicdvr;
                    }
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    if (isShare) {
                        return online ? R.drawable.devicelist_icon_device_ipc_share_on : R.drawable.devicelist_icon_device_ipc_share_off;
                    } else {
                        return online ? R.drawable.devicelist_icon_device_ipc_on : R.drawable.devicelist_icon_device_ipc_off;
                    }
            }
        } else {
            LogUtil.i("device category is null");
        }

        if (device.getDeviceModel() == 3) {
            if (device.getChannelNum() > 1) {
                if (isShare) {
                    return online ? R.drawable.devicelist_icon_devicdvr_share_on : R.drawable.devicelist_icon_devicdvr_share;
                } else {
                    return online ? R.drawable.devicelist_icon_devicdvr_on : R.drawable.devicelist_icon_devicdvr;
                }
            } else {
                if (isShare) {
                    return online ? R.drawable.devicelist_icon_device_ipc_share_on : R.drawable.devicelist_icon_device_ipc_share_off;
                } else {
                    return online ? R.drawable.devicelist_icon_device_ipc_on : R.drawable.devicelist_icon_device_ipc_off;
                }
            }
        } else {
            if (isShare) {
                return online ? R.drawable.devicelist_icon_device_iot_share_on : R.drawable.devicelist_icon_device_iot_share_off;
            } else {
                return online ? R.drawable.devicelist_icon_device_iot_on : R.drawable.devicelist_icon_device_iot_off;
            }
        }
    }

    /**
     * Splits on "_". Two parts keep the first, so "x_y" gives "x". More parts remove "_" plus the
     * last part everywhere it occurs, so "a_b_c" gives "a_b". A cid without "_" is returned as it
     * is.
     */
    public String parseIpFromCid(@NonNull String cid) {
        String clearCid = "";
        try {
            String[] tmp = cid.split("_");
            if (tmp.length == 2) {
                clearCid = tmp[0];
            } else if (tmp.length > 2) {
                cid = cid.replace("_" + tmp[tmp.length-1], "");
                clearCid = cid;
            } else {
                clearCid = cid;
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return clearCid;
    }

    /**
     * Only one check per cid can run at a time; a duplicate request gets -10020 at once and starts
     * nothing. The SDK is called with port argument 443, and its result code is passed through
     * unchanged.
     */
    public void checkLanConnectAble(String cid, String authCode, SimpleLoadListener callback) {
        LogUtil.i("checkLanConnectAble: " + cid);
        if (lanConnectCheckSet == null) {
            lanConnectCheckSet = new HashSet<>();
        }
        if (lanConnectCheckSet.contains(cid)) {
            LogUtil.e("query...");
            callback.onResult(-10020);
            return;
        }

        lanConnectCheckSet.add(cid);

        QvDeviceSDK.getInstance().checkDeviceConnectable(cid, 443, authCode, ret -> {
            LogUtil.i("ret = " + ret);
            // Removing the cid before calling back lets the callback start a new check for the
            // same device.
            lanConnectCheckSet.remove(cid);
            callback.onResult(ret);
        });
    }

    /**
     * IP-added devices with a public address or domain are always marked online, whatever the
     * status. A null status otherwise leaves the state unchanged. IP-added devices follow the LAN
     * flag and the others follow the P2P flag.
     */
    public void setOnlineStatus(Device device, QvDeviceOnlineStatus status) {
        String ip = device.getIp();
        if (device.isIpAdd() && !TextUtils.isEmpty(ip) && isOuterIpOrDomain(ip)) {
            device.setDevOnlineState(1);
            return;
        }

        if (status == null) return;

        if (device.isIpAdd()) {
            device.setDevOnlineState(status.isLanOnline() ? 1 : 0);
        } else {
            device.setDevOnlineState(status.isP2pOnline() ? 1 : 0);
        }
    }

    /**
     * Creates and saves a local record with add type 4, named by type, then config alias, then
     * uid. It then starts a background cloud bind with 18 attempts and fetches full device info,
     * logging only the result code.
     */
    public void bindDeviceOnLan(DeviceAddInfo deviceAddInfo) {
        Device device = new Device();
        device.setAddType(4);
        device.setAuthCode(deviceAddInfo.getAuthCode());
        device.setUserId(AppInfo.getInstance().getAccountId());
        device.setCid(deviceAddInfo.getUid());
        device.setDeviceType(deviceAddInfo.getType());
        if (!TextUtils.isEmpty(deviceAddInfo.getType())) {
            device.setDeviceName(deviceAddInfo.getType());
        } else if (!TextUtils.isEmpty(deviceAddInfo.getDeviceConfigInfo().getAlias())) {
            device.setDeviceName(deviceAddInfo.getDeviceConfigInfo().getAlias());
        } else {
            device.setDeviceName(deviceAddInfo.getUid());
        }
        device.save();
        // The record just saved may reuse a number left in the delete set; clearing it keeps a
        // successful background bind from being undone at once.
        if (backgroundBindDeleteSet != null) {
            backgroundBindDeleteSet.remove(device.getNo());
        }
        DeviceManager.addDevice(device);
        bindDeviceBackground(device, 18);
        getDeviceAllInfo(device, (SimpleLoadListener) result -> LogUtil.i("get all info ret = " + result));
    }

    /**
     * Registers the device's local address with the SDK before binding. Only one background bind
     * per device number runs at a time, so a repeated call for a number already in the set returns
     * without starting another.
     */
    public void bindDeviceBackground(Device device, int maxRetry) {
        LogUtil.i("bindDeviceBackground: " + device.getCid() + " " + maxRetry);
        setLanConnectDevice(device,  getDirectDeviceStatus(device.getCid(), true));

        if (backgroundBindSet == null) {
            backgroundBindSet = new HashSet<>();
        }

        Long no = device.getNo();

        if (backgroundBindSet.contains(no)) return;

        backgroundBindSet.add(no);

        bindDeviceBackground(no, device, maxRetry);
    }

    /**
     * Case-insensitive substring test, so for example "nvr-8ch" counts as VSU.
     */
    private boolean getIsVsuDevByDevModel(String devModel) {
        if (TextUtils.isEmpty(devModel)) return false;
        devModel = devModel.toUpperCase();
        return devModel.contains("NVR")
                || devModel.contains("UVR")
                || devModel.contains("IPC");
    }

    /**
     * Case-insensitive test for "IOT" or "HIC" anywhere in the model.
     */
    private boolean getIsIotDevByDevModel(String devModel) {
        if (TextUtils.isEmpty(devModel)) return false;
        devModel = devModel.toUpperCase();
        return devModel.contains("IOT")
                || devModel.contains("HIC");
    }

    /**
     * Takes effect at the next retry of the private bindDeviceBackground, which returns once the
     * number is gone; an SDK call already in flight is not stopped.
     */
    public void cancelBindDeviceBackground(Device device) {
        if (backgroundBindSet == null) return;
        backgroundBindSet.remove(device.getNo());
    }

    /**
     * Divides both inputs by 1024 before adding the GB suffix. For example free 1024 and total
     * 4096 give used 3.0 and total 4.0, shown as "3.00GB/4.00GB".
     */
    public String getStorageSpaceSize(long free, long total) {
        double used = (total - free) / 1024.0d;
        double allTotal = total / 1024.0d;
        return format(used) + "GB" + "/" + format(allTotal) + "GB";
    }

    /**
     * With the bind bit set, the JSON format is tried first and the whitespace format second. Bind
     * info that is found but unsupported fails with QRCODE_ERR_NO_SUPPORT and does not fall
     * through to share parsing. IoT devices count as supported only when AppConfig.APP_SUPPORT_IOT
     * is set.
     */
    public void dealQrCodeInfo(@NonNull String content, int supportQrType, @NonNull QrCodeInfoCallBack callBack) {

        if (TextUtils.isEmpty(content)) {
            callBack.onFail(QRCODE_ERR_NO_FOUND);
            return;
        }

        DeviceAddInfo deviceAddInfo = null;

        if ((supportQrType & SUPPORT_QR_TYPE_DEVICE_BIND) > 0) {

            deviceAddInfo = getDeviceQrCodeInfoV2(content);

            if (deviceAddInfo == null) {
                deviceAddInfo = parseToDeviceBindQrCodeInfo(content);
            }
        }

        if (deviceAddInfo != null) {

            if (deviceAddInfo.isVsuDevice()
                    || (deviceAddInfo.isIotDevice() && AppConfig.APP_SUPPORT_IOT)) {
                callBack.findDeviceBindInfo(deviceAddInfo);
            } else {
                callBack.onFail(QRCODE_ERR_NO_SUPPORT);
            }
        } else if ((supportQrType & SUPPORT_QR_TYPE_DEVICE_SHARE) > 0) {
            DeviceShareInfo deviceShareInfo = getShareInfo(content);

            if (deviceShareInfo != null) {
                // Share codes for a device that DeviceManager already holds are rejected with
                // QRCODE_ERR_DEVICE_EXIST.
                if (DeviceManager.getDevice(deviceShareInfo.getUid()) != null) {
                    callBack.onFail(QRCODE_ERR_DEVICE_EXIST);
                } else {
                    callBack.findDeviceShareInfo(deviceShareInfo);
                }
            } else {
                callBack.onFail(QRCODE_ERR_NO_FOUND);
            }
        } else {
            callBack.onFail(QRCODE_ERR_NO_FOUND);
        }
    }

    /**
     * Requires both "DeviceId" and "OemId" somewhere in the text, and marks invite_nologin links
     * as share type 1. Parameters are read from the text after the first "?". Each one is matched
     * by substring, and its value is everything after its first "=". Devices whose OEM id
     * QvDeviceHelper filters are rejected with null.
     */
    public static DeviceShareInfo getShareInfo(String content) {
        LogUtil.i("getShareInfo: " + content);
        if ((content == null) || !content.contains("DeviceId") || !content.contains("OemId")) return null;

        int shareType = 0;
        if (content.contains("invite_nologin")) {
            shareType = 1;
        }
        // Without a "?", indexOf returns -1, so substring(0) splits the whole text.
        String[] params = content.substring(content.indexOf("?") + 1).split("&");

        // Fewer than two "&"-separated parts cannot hold both required keys, so such text is
        // rejected before any field is set.
        if (params.length < 2) return null;

        DeviceShareInfo info = new DeviceShareInfo();
        info.setType(shareType);

        try {
            for (String param : params) {
                if (param.contains("InviteCode")) {
                    info.setShareCode(param.substring(param.indexOf("=") + 1));
                }
                if (param.contains("OwnerId")) {
                    info.setOwnerId(param.substring(param.indexOf("=") + 1));
                }
                if (param.contains("OemId")) {
                    info.setOemId(param.substring(param.indexOf("=") + 1));
                }
                if (param.contains("AppVersion")) {
                    info.setAppVersion(param.substring(param.indexOf("=") + 1));
                }
                if (param.contains("DeviceId")) {
                    info.setUid(param.substring(param.indexOf("=") + 1));
                }
                if (param.contains("From")) {
                    info.setFrom(param.substring(param.indexOf("=") + 1));
                }
                if (param.contains("ShareMode")) {
                    info.setShareMode(param.substring(param.indexOf("=") + 1));
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }

        if (QvDeviceHelper.getInstance().isFilterDevice(info.getOemId())) {
            LogUtil.i("oem id error");
            return null;
        }


        return info;
    }

    /**
     * Splits on runs of whitespace. A single token starting with "um" gives kind 0, two tokens not
     * starting with "um" give kind 3, and any other count below four gives null. With four or more
     * tokens, tokens 0 to 3 are read and the rest are ignored.
     */
    private DeviceAddInfo parseToDeviceBindQrCodeInfo(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) return null;
        String[] s = qrCode.split("\\s+");

        if (s.length < 4) {
            if ((s.length == 1) && qrCode.startsWith("um")) {
                return new DeviceAddInfo(0, qrCode);
            }
            if ((s.length == 2) && !qrCode.startsWith("um")) {
                return new DeviceAddInfo(3, s[0], s[1]);
            }
            return null;
        }

        String devModel = s[3];

        DeviceAddInfo info = new DeviceAddInfo(1);
        info.setApName(s[0]);
        info.setApPassword(s[1]);
        // Token 1 is stored as both the AP password and the uid.
        info.setUid(s[1]);
        info.setAuthCode(s[2]);
        info.setType(devModel);
        DeviceConfigInfo deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(devModel);
        // Category 5, 6 or 11 marks a VSU device, and 0, 1, 3 or 4 marks an IoT device. Any other
        // category leaves both flags false, so dealQrCodeInfo reports QRCODE_ERR_NO_SUPPORT.
        if (deviceConfigInfo != null) {
            info.setVsuDevice((deviceConfigInfo.getCategory() == 6)
                    || (deviceConfigInfo.getCategory() == 5)
                    || (deviceConfigInfo.getCategory() == 11)
            );
            info.setIotDevice((deviceConfigInfo.getCategory() == 0)
                    || (deviceConfigInfo.getCategory() == 1)
                    || (deviceConfigInfo.getCategory() == 3)
                    || (deviceConfigInfo.getCategory() == 4)
            );
        } else {
            LogUtil.e("服务器未配置该设备型号 devModel = " + devModel);
            // Without a server config the model string decides: VSU names get a model 3, category
            // 5 config, and IoT names get a model 2, category 0 config with the localized PT type
            // name. Anything else gets an empty config and neither flag.
            if (getIsVsuDevByDevModel(devModel)) {
                info.setVsuDevice(true);
                deviceConfigInfo = new DeviceConfigInfo(3, 5, devModel, devModel, "", -1);
            } else if (getIsIotDevByDevModel(devModel)) {
                info.setIotDevice(true);
                deviceConfigInfo = new DeviceConfigInfo(2, 0, QvBaseApp.getInstance().getString(R.string.key_device_type_pt), QvBaseApp.getInstance().getString(R.string.key_device_type_pt), "", 2);
            } else {
                deviceConfigInfo = new DeviceConfigInfo(0, -1, "", "", "", 0);
            }
        }
        info.setDeviceConfigInfo(deviceConfigInfo);
        return info;
    }

    /**
     * Appends each non-empty field as "Key=value&", then From, then "&AppId=" with the app id and
     * "&", then ShareMode. getShareInfo reads these same keys back by substring.
     */
    public String generateShareUrl(DeviceShareInfo shareInfo, String from) {
        LogUtil.i("generateShareUrl: " + shareInfo.toString());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(shareInfo.getUrl());
        stringBuilder.append("?");
        if (!TextUtils.isEmpty(shareInfo.getShareCode())) {
            stringBuilder.append("InviteCode=");
            stringBuilder.append(shareInfo.getShareCode());
            stringBuilder.append("&");
        }

        if (!TextUtils.isEmpty(shareInfo.getOwnerId())) {
            stringBuilder.append("OwnerId=");
            stringBuilder.append(shareInfo.getOwnerId());
            stringBuilder.append("&");
        }

        if (!TextUtils.isEmpty(shareInfo.getOemId())) {
            stringBuilder.append("OemId=");
            stringBuilder.append(shareInfo.getOemId());
            stringBuilder.append("&");
        }

        if (!TextUtils.isEmpty(shareInfo.getUid())) {
            stringBuilder.append("DeviceId=");
            stringBuilder.append(shareInfo.getUid());
            stringBuilder.append("&");
        }

        if (!TextUtils.isEmpty(from)) {
            stringBuilder.append("From=");
            stringBuilder.append(from);
        }

        stringBuilder.append("&AppId=");
        stringBuilder.append(AppConfig.QV_APP_ID);
        stringBuilder.append("&");

        if (!TextUtils.isEmpty(shareInfo.getShareMode())) {
            stringBuilder.append("ShareMode=");
            stringBuilder.append(shareInfo.getShareMode());
        }

        LogUtil.i("share url = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Gets an activity from the presenter's view and delegates to the activity overload; the cast
     * throws ClassCastException if that activity is not a BaseActivity.
     */
    public void checkBindState(BasePresenter<?, ?> presenter, Device device, OnAuthBindCallBack callback) {
        checkBindState((BaseActivity) presenter.getV().getActivity(), device, callback);
    }

    /**
     * Bound or IP-added devices call onDeviceBind at once. Share devices only log, and the
     * callback is not called. Other devices show a password dialog, and a successful bind with the
     * entered code calls onDeviceBind.
     */
    public void checkBindState(BaseActivity activity, Device device, OnAuthBindCallBack callback) {

        if (device.isIpOrBindToServer()) {
            callback.onDeviceBind();
        } else if (device.isShareDevice()) {
            LogUtil.i("is share device");
        } else {
            // Only a weak reference is used inside the dialog callbacks, so the pending bind does
            // not keep the activity alive and the steps after it stop once the activity is gone.
            WeakReference<BaseActivity> reference = new WeakReference<>(activity);
            MyDialog2 authInputDialog = new MyDialog2(reference.get());
            authInputDialog.setTitle(R.string.key_enter_password);
            authInputDialog.setEtInputLimit(16, "[<>]");
            authInputDialog.setShowOrHideEdit(true);
            authInputDialog.setEditHintText(R.string.key_password_length_hint);
            authInputDialog.setPositiveClickListener(R.string.general_confirm, () -> {
                String auth = authInputDialog.getEditText();
                // An empty entry returns before dismiss, so the dialog stays open for another try.
                if (TextUtils.isEmpty(auth)) return;
                DeviceAddInfo deviceAddInfo = new DeviceAddInfo(device.getCid(), auth, device.getDeviceName());
                if (reference.get() == null) return;
                authInputDialog.dismiss();
                reference.get().showLoading();
                bindDevice(deviceAddInfo, false, result1 -> {
                    if (reference.get() == null) return;
                    reference.get().hideLoading();
                    if (result1.retSuccess()) {
                        callback.onDeviceBind();
                    } else {
                        reference.get().showResult(result1.getCode());
                    }
                });
            });
            authInputDialog.show();
        }
    }

    /**
     * Empty ids report -4 at once. Otherwise, on the io scheduler, every stored sort record whose
     * JSON text contains oldUid has it replaced by plain text substitution and is saved. The
     * callback gets 0 on the main thread, or -1 if the work throws.
     */
    public void modifySortDevId(String oldUid, String newUid, SimpleLoadListener callback) {
        if (TextUtils.isEmpty(oldUid) || TextUtils.isEmpty(newUid)) {
            if (callback != null) callback.onResult(-4);
            return;
        }

        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            List<SortDevIdResult> sortDevIdResultList = AppDatabase.getSortDevIdResultList();
            for (SortDevIdResult s : sortDevIdResultList) {
                String sortJson = s.getSortJsonResult();
                if ((TextUtils.isEmpty(sortJson))) continue;
                if (sortJson.contains(oldUid)) {
                    s.setSortJsonResult(sortJson.replace(oldUid, newUid));
                    s.save();
                }
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        if (callback != null) callback.onResult(integer);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (callback != null) callback.onResult(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * In filter-query or no-login mode, the SDK is skipped and a fixed unbound result (false, -1,
     * -1, false) is emitted. Otherwise the SDK result is emitted, or its code is turned into an
     * error through EmitterUtils. Work starts on the io scheduler.
     */
    public Observable<QvDeviceBindInfo> queryDeviceBindState(String uid, boolean isHsIpc, boolean isFilterQuery) {
        return Observable.create((ObservableOnSubscribe<QvDeviceBindInfo>) emitter -> {
            if (isFilterQuery || AppVariate.isNoLoginMode()) {
                emitter.onNext(new QvDeviceBindInfo(false, -1, -1, false));
                emitter.onComplete();
                return;
            }

            QvOpenSDK.getInstance().getDeviceBindStatusEx(uid, isHsIpc, cResult -> {
                if (cResult.retSuccess()) {
                    emitter.onNext(cResult.getResult());
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, cResult.getCode());
                }
            });
        }).subscribeOn(Schedulers.io());
    }

    public Observable<QvDeviceBindInfo> queryDeviceBindState(DeviceAddInfo deviceAddInfo) {
        return queryDeviceBindState(deviceAddInfo.getUid(), deviceAddInfo.isHsDevice(), false);
    }

    /**
     * Zip waits for both the bind query and the status poll, so an error from either fails the
     * whole query. The result's bind flag comes from isUpperLimit. A null P2P value stands for
     * unknown, as in the UNKNOWN_P2P case.
     */
    public Observable<DeviceQueryInfo> queryDeviceState(DeviceAddInfo deviceAddInfo) {
        return Observable.zip(queryDeviceBindState(deviceAddInfo), getDeviceStatus(deviceAddInfo.getUid(), deviceAddInfo.getAuthCode()),
                (cResult, integer) -> {
                    DeviceQueryInfo info = new DeviceQueryInfo();
                    info.setBind(cResult.isUpperLimit());
                    info.setSupportWeakBind(cResult.getSupportWeakBind());
                    info.setBindingAccountName(cResult.getBindingAccount());
                    // This second read can block up to 500 ms when nothing is cached yet, and it
                    // never returns null, so the null check is never taken.
                    QvDeviceOnlineStatus deviceOnlineState = getInstance().getDirectDeviceStatus(deviceAddInfo.getUid());
                    if (deviceOnlineState != null) {
                        info.setLanIp(deviceOnlineState.getLocalIp());
                    }
                    switch (integer) {
                        case DEVICE_STATUS_ONLINE_LAN:
                            info.setP2pOnline(null);
                            info.setLanOnline(true);
                            break;
                        case DEVICE_STATUS_ONLINE_P2P:
                            info.setP2pOnline(true);
                            info.setLanOnline(false);
                            break;
                        case DEVICE_STATUS_UNKNOWN_P2P:
                            info.setP2pOnline(null);
                            info.setLanOnline(false);
                            break;
                        default:
                            info.setP2pOnline(false);
                            info.setLanOnline(false);
                            break;
                    }
                    return info;
                });
    }

    /**
     * Registers the cid with its last known local IP and the stored auth code with the SDK; a null
     * status logs and does nothing.
     */
    public void setLanConnectDevice(Device device, QvDeviceOnlineStatus status) {
        if (status == null) {
            LogUtil.e("status is null!");
            return;
        }
        LogUtil.i("setLanConnectDevice: " + device.getCid() + " " + status.getLocalIp());
        QvOpenSDK.getInstance().setLocalDevice(device.getCid(), status.getLocalIp(), device.getAuthCode());
    }

    public QvDeviceOnlineStatus getDirectDeviceStatus(String cid) {
        return getDirectDeviceStatus(cid, true);
    }

    /**
     * On a cache miss it queues a status query, sleeps 500 ms on the calling thread, and tries
     * once more without retry. If there is still no status, it returns a new status built with -1,
     * so callers never get null.
     */
    private QvDeviceOnlineStatus getDirectDeviceStatus(String cid, boolean withRetry) {
        QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(cid);
        if (status != null) {
            LogUtil.i("getDirectDeviceStatus: " + cid + " = " + status.getStatus());
        } else {
            LogUtil.i("getDirectDeviceStatus: no find uid");
            QvCore.getInstance().addQuery(cid);
            try {
                Thread.sleep(500);
                if (withRetry) {
                    return getDirectDeviceStatus(cid, false);
                }
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }

        if (status == null) {
            return new QvDeviceOnlineStatus(cid, -1);
        }
        return status;
    }

    /**
     * Server-bound devices are removed from QvVariates and DeviceManager only after the SDK unbind
     * returns 0. Other devices are removed locally at once and report 0.
     */
    public void unbindDevice(Device device, SimpleLoadListener callback) {
        if (device.isBingToSever()) {
            QvOpenSDK.getInstance().unbindDevice(device.getCid(), ret -> {
                if (ret == 0) {
                    QvVariates.deleteDevice(device.getCid());
                    DeviceManager.deleteDevice(device.getCid());
                }
                callback.onResult(ret);
            });
        } else {
            QvVariates.deleteDevice(device.getCid());
            DeviceManager.deleteDevice(device.getCid());
            callback.onResult(0);
        }
    }

    /**
     * Each attempt first checks that the number is still registered, which is how
     * cancelBindDeviceBackground stops the loop. Reaching zero attempts removes the number. Each
     * attempt rebuilds DeviceAddInfo from the current device fields and binds with no inner
     * retries.
     */
    private void bindDeviceBackground(Long no, Device device, int maxRetry) {
        if (!backgroundBindSet.contains(no)) {
            LogUtil.i("cancel");
            return;
        }

        if (maxRetry <= 0) {
            LogUtil.i("time out");
            backgroundBindSet.remove(no);
            return;
        }

        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setUid(device.getCid());
        deviceAddInfo.setAuthCode(device.getAuthCode());
        deviceAddInfo.setType(device.getType());
        deviceAddInfo.setName(device.getDeviceName());
        bindDevice(deviceAddInfo, false, result -> {
            if (result.retSuccess()) {
                // the device was deleted while binding, so undo the bind
                if (backgroundBindDeleteSet != null && backgroundBindDeleteSet.contains(no)) {
                    LogUtil.i("device unbind");
                    Device storedDevice = DeviceManager.getDevice(device.getCid());
                    unbindDevice((storedDevice == null ? device : storedDevice),
                            result1 -> LogUtil.i("delete ret = " + result1));
                    backgroundBindSet.remove(no);
                    return;
                }
                backgroundBindSet.remove(no);
                LogUtil.i("background bind success");
            } else {
                // Waits through QvRxJavaUtils.Wait with argument 5 before the next attempt. It
                // then re-reads the device from DeviceManager so edited fields are used, and falls
                // back to the old object if the device is gone.
                QvRxJavaUtils.Wait(5, () -> {
                    Device realDevice = DeviceManager.getDevice(device.getCid());
                    bindDeviceBackground(no, realDevice == null ? device : realDevice, maxRetry-1);
                });
            }
        });
    }

    /**
     * Only records the number. The actual unbind happens when a background bind for that number
     * later succeeds.
     */
    public void deleteBindDeviceBackground(Device device) {
        if (backgroundBindDeleteSet == null) {
            backgroundBindDeleteSet = new HashSet<>();
        }
        backgroundBindDeleteSet.add(device.getNo());
    }

    /**
     * getDevice maps each list item to the Device whose name is matched. onFilterComplete receives
     * the filtered list on the main thread.
     */
    public interface FilterCallback<T> {
        void onFilterComplete(List<T> filterList);
        Device getDevice(T t);
    }

    /**
     * Result of a successful bindDevice; in this class it is always built with needConfig true.
     */
    public static class BindRet {
        private boolean needConfig;

        public BindRet(boolean needConfig) {
            this.needConfig = needConfig;
        }

        public boolean isNeedConfig() {
            return needConfig;
        }
    }

    /**
     * Called only once the device is bound, either at once or after the password dialog's bind
     * succeeds.
     */
    public interface OnAuthBindCallBack {
        void onDeviceBind();
    }

    /**
     * dealQrCodeInfo calls exactly one of these methods for each call, passing a QRCODE_ERR_*
     * value to onFail.
     */
    public interface QrCodeInfoCallBack {
        void onFail(int errorCode);

        void findDeviceBindInfo(DeviceAddInfo deviceAddInfo);
        void findDeviceShareInfo(DeviceShareInfo shareInfo);
    }

}
