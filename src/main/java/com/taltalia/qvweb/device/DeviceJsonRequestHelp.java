/*
 * Every builder takes the credentials from DeviceRequestHelp.initHeader and copies them into a
 * QvJsonHeader. It then wraps a command string and its arguments in one of three shapes.
 * QvCommonJsonCMDRequest is for commands without arguments. JsonRequest takes an entity or an
 * ordered map as content. AlarmRequest is the flat form. Arguments given as key-value pairs pass
 * through map, which keeps their order. The builders only create objects and do no I/O.
 */
package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.bean.json.request.QvCommonJsonCMDRequest;
import com.taltalia.qvweb.device.bean.json.request.QvJsonHeader;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.requset.Header;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON twins of DeviceRequestHelp's envelopes: {"header": credentials, "body": {"cmd":
 * command, "content": arguments}}. The alarm-disarm commands ("g.alm.*"/"s.alm.*") are flat:
 * {"header", "cmd", "content"}, as their replies are.
 */
public class DeviceJsonRequestHelp {
    /**
     * The array order is the mapping: moving a name changes which day a week number is sent as.
     */
    private static final String[] WEEK = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    /** A command with arguments. */
    public static class JsonRequest<T> {
        /**
         * Private fields with no accessors. Only the builders in this class fill them.
         */
        private QvJsonHeader header;
        private Body<T> body;

        public static class Body<T> {
            private String cmd;
            private T content;
        }
    }

    /** A flat alarm-disarm command. */
    public static class AlarmRequest<T> {
        /**
         * The same header, but cmd and content sit beside it rather than inside a body object.
         */
        private QvJsonHeader header;
        private String cmd;
        private T content;
    }

    /**
     * Carries over whatever DeviceRequestHelp.initHeader puts in security, username, password,
     * passwordencode and nc. This way the XML and JSON request styles share one credential logic.
     */
    static QvJsonHeader initHeader(QvDevice device) {
        Header h = DeviceRequestHelp.initHeader(device);
        return new QvJsonHeader(h.getSecurity(), h.getUsername(), h.getPassword(), h.getPasswordencode(), h.getNc());
    }

    /**
     * For commands without arguments: BodyBean receives only the command string.
     */
    static QvCommonJsonCMDRequest getCommonRequest(QvDevice device, String cmd) {
        QvCommonJsonCMDRequest request = new QvCommonJsonCMDRequest();
        request.setHeader(initHeader(device));
        request.setBody(new QvCommonJsonCMDRequest.BodyBean(cmd));
        return request;
    }

    /**
     * content may be any object or null. A null leaves body.content null.
     */
    static <T> JsonRequest<T> initRequest(QvDevice device, String cmd, T content) {
        JsonRequest<T> request = new JsonRequest<>();
        request.header = initHeader(device);
        request.body = new JsonRequest.Body<>();
        request.body.cmd = cmd;
        request.body.content = content;
        return request;
    }

    /**
     * The flat form's variant without arguments: content is passed as null.
     */
    static AlarmRequest<Object> getCommonRequestAlarm(QvDevice device, String cmd) {
        return initRequestAlarm(device, cmd, null);
    }

    /**
     * Uses the same header conversion as initRequest, so both shapes send identical credentials.
     */
    static <T> AlarmRequest<T> initRequestAlarm(QvDevice device, String cmd, T content) {
        AlarmRequest<T> request = new AlarmRequest<>();
        request.header = initHeader(device);
        request.cmd = cmd;
        request.content = content;
        return request;
    }

    /**
     * Takes alternating keys and values. A key that is not a String throws ClassCastException, and
     * an odd count throws ArrayIndexOutOfBoundsException at the last key. LinkedHashMap keeps
     * insertion order, so map("name", r, "mode", 1) yields name before mode. A repeated key keeps
     * its first position but takes the last value.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    static JsonRequest<Map<String, Object>> addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int mode) {
        // One builder serves both directions. isAdd picks set.room.add or set.room.delete, and the
        // arguments are the same either way.
        return initRequest(device, isAdd ? "set.room.add" : "set.room.delete", map("name", roomName, "mode", mode));
    }

    static JsonRequest<Map<String, Object>> addSmartSwitch(QvDevice device, int addStatus) {
        return initRequest(device, "set.smartswitch.add", map("addstatus", addStatus));
    }

    static JsonRequest<Map<String, Object>> deleteSmartSwitch(QvDevice device, int id, int numbers) {
        // The id parameter goes out under the key room, and numbers goes out under the key number.
        return initRequest(device, "set.smartswitch.delete", map("room", id, "number", numbers));
    }

    static JsonRequest<QvDeviceModifySmartSwitchName> modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName name) {
        return initRequest(device, "set.smartswitch.name", name);
    }

    static JsonRequest<QvDeviceSmartSwitchControl> smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl control) {
        return initRequest(device, "set.smartswitch.state", control);
    }

    static QvCommonJsonCMDRequest getDeviceSmartSwitchInfo(QvDevice device) {
        return getCommonRequest(device, "get.smartswitch.info");
    }

    static QvCommonJsonCMDRequest getDeviceLightInfo(QvDevice device) {
        return getCommonRequest(device, "get.room.light");
    }

    static QvCommonJsonCMDRequest getHardware(QvDevice device) {
        return getCommonRequest(device, "get.hardware.info");
    }

    static QvCommonJsonCMDRequest getPIRConfig(QvDevice device) {
        return getCommonRequest(device, "get.pir.config");
    }

    static QvCommonJsonCMDRequest getUnlockQrCode(QvDevice device) {
        return getCommonRequest(device, "get.unlock.qrcode");
    }

    /** The reverse of HttpDeviceJsonManager.getPIRConfig: one "time1" slot per day, week 0 Monday .. 6 Sunday. */
    static JsonRequest<GetDevicePIRConfigContent> setPIRConfigRequest(QvDevice device, QvDevicePIRConfigInfo info) {
        GetDevicePIRConfigContent content = new GetDevicePIRConfigContent();
        // The booleans enable and linkRecord are sent as 1 or 0.
        content.setEnabled(info.isEnable() ? 1 : 0);
        content.setSensitivity(info.getSensitivity());
        content.setLinkRecord(info.isLinkRecord() ? 1 : 0);
        // With no schedule list, setSchedule is never called, so content keeps whatever schedule a
        // fresh object has. An empty list sends an empty schedule.
        if (info.getScheduleList() != null) {
            List<GetDevicePIRConfigContent.ScheduleBean> schedule = new ArrayList<>();
            for (QvDevicePIRConfigInfo.Schedule s : info.getScheduleList()) {
                // An out-of-range week is dropped without failing the request. For example, weeks
                // 0, 7 and 2 send only monday and wednesday.
                if (s.getWeek() < 0 || s.getWeek() > 6) continue;
                GetDevicePIRConfigContent.ScheduleBean day = new GetDevicePIRConfigContent.ScheduleBean();
                day.setWeek(WEEK[s.getWeek()]);
                GetDevicePIRConfigContent.ScheduleBean.TimeBean time = new GetDevicePIRConfigContent.ScheduleBean.TimeBean();
                // Each day gets exactly one slot, always named time1. The entry's enable flag and
                // its start and end pass through unchanged.
                time.setSection("time1");
                time.setEnabled(s.isEnable() ? 1 : 0);
                time.setStart(s.getStart());
                time.setEnd(s.getEnd());
                // singletonList is immutable, so adding a second slot to this day later would
                // throw.
                day.setTime(Collections.singletonList(time));
                // Two entries with the same week both go in, as two days with the same name,
                // because nothing merges them.
                schedule.add(day);
            }
            content.setSchedule(schedule);
        }
        return initRequest(device, "set.pir.config", content);
    }

    /** mode 0 on, 1 off, 2 auto (as get.device.status reports it). */
    static JsonRequest<Map<String, Object>> setInfraredLight(QvDevice device, int mode) {
        // Any mode other than 0 or 2 maps to off. So 0 gives on, 2 gives auto, and 1 or 5 give
        // off.
        return initRequest(device, "set.infrared.light", map("mode", mode == 0 ? "on" : mode == 2 ? "auto" : "off"));
    }

    static JsonRequest<Map<String, Object>> setCallElevatorRequest(QvDevice device, int addr) {
        return initRequest(device, "set.call.elevator", map("addr", addr));
    }

    static JsonRequest<Map<String, Object>> setSetAlarmStatusRequest(QvDevice device, int isEnable, String keyCode) {
        // isEnable is an int passed through as it is, next to the keycode string.
        return initRequest(device, "set.alarm.status", map("enable", isEnable, "keycode", keyCode));
    }

    static JsonRequest<Map<String, Object>> setSetLightStatusRequest(QvDevice device, int status) {
        return initRequest(device, "set.light.status", map("status", status));
    }

    static JsonRequest<QvDeviceCreateUnlockQrCodeInfo> setUnlockQrCodeInfoRequest(QvDevice device, QvDeviceCreateUnlockQrCodeInfo info) {
        return initRequest(device, "set.unlock.qrcode", info);
    }

    static JsonRequest<Map<String, Object>> setDeleteUnlockQrCodesRequest(QvDevice device, List<String> names) {
        // The names list goes into the map by reference, so changes to it before serialization
        // show up in the request.
        return initRequest(device, "set.unlock.qrcode.clear", map("names", names));
    }

    static JsonRequest<QvDeviceModifyUnlockQrCodeName> setModifyUnlockQrCodeNameRequest(QvDevice device, QvDeviceModifyUnlockQrCodeName name) {
        return initRequest(device, "set.unlock.qrcode.name", name);
    }

    static JsonRequest<Map<String, Object>> setModifyDeviceRoomNameRequest(QvDevice device, List<QvDeviceModifyRoomName> names) {
        // The whole list goes under the single key room. set.room.light.name below does the same
        // under the key light.
        return initRequest(device, "set.room.name", map("room", names));
    }

    static JsonRequest<Map<String, Object>> setModifyDeviceRoomLightNameRequest(QvDevice device, List<QvDeviceModifyRoomLightName> names) {
        return initRequest(device, "set.room.light.name", map("light", names));
    }
}
