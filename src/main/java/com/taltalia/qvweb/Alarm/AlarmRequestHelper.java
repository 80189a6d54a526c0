/*
 * Builds the request envelopes that the SDK sends to the alarm server. Each public factory pairs a
 * Header with a content bean and returns an Envelope; the Header carries the client flag, a
 * command string and usually the current session id. The private getFilter overloads turn device,
 * event, time and channel arguments into the AlarmListFilter used by the query and delete
 * requests. getXmlString and getRequestBody serialize a bean to XML with a declaration in front
 * and wrap it in an OkHttp body. Apart from values read from SDKVariates when a request is built,
 * the only state is one static Persister that does all the serializing.
 */
package com.taltalia.qvweb.Alarm;

import android.text.TextUtils;

import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmLoginReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmServerLogoutReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushResStateReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushTimeContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSettingsReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSettingsStateQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmTestSendMessageReqContent;
import com.taltalia.qvweb.Alarm.bean.request.Envelope;
import com.taltalia.qvweb.Alarm.bean.request.Header;
import com.taltalia.qvweb.publico.utils.QvUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;

import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simpleframework.xml.core.Persister;

/**
 * SDK 请求报警 服务器 封装的帮助类
 */

public class AlarmRequestHelper {
    // 客户端标识符
    public static final String FLAG = "tdkcloud";
    // 使用命令"client-login"登录到云服务器
    private static final String COMMAND_LOGIN = "client-login";
    // 查询指定设备的所有布防状态
    private static final String COMMAND_QUERY_ALARM_SETTINGS = "client-query-dev";
    // 设置一个设备的某些布防状态
    private static final String COMMAND_ALARM_SETTINGS = "client-update-dev";
    // 查询所有报警记录的概要，若指定查询范围，则查询范围内的所有 报警记录概要
    private static final String COMMAND_QUERY_ALARM_LIST = "client-query-recordlist";
    // 删除指定报警记录 或 所有报警记录
    private static final String COMMAND_DELETE_ALARM_LIST = "client-delete_record";
    // 更新指定报警记录 或 所有未读报警记录
    private static final String COMMAND_UPDATE_ALARM_LIST_READED =
            "client-update_record_readed";
    // 客户端登出
    private static final String COMMAND_ALARM_SERVER_LOGOUT =
            "client-logout";
    // 查询推送配置
    public static final String COMMAND_ALARM_GET_PUSH_RES_STATUS =
            "client-query-config";
    // 更新推送配置（推送状态、推送时间段）
    public static final String COMMAND_ALARM_SET_PUSH_RES_STATUS =
            "client-update-config";
    // 发送一条测试报警信息，测试报警推送
    private static final String COMMAND_ALARM_SEND_TEST_MESSAGE =
            "dev-report-alarm-test";
    /**
     * Command for updating several devices in one request; setAlarmOpenStatus sends it with
     * content built by the caller.
     */
    private static final String COMMAND_ALARM_CLIENT_SETTING_DEV_MULTI =
            "client-update-dev-multi";
    /**
     * Command for querying several devices at once, used by getQueryAlarmInfo.
     */
    private static final String COMMAND_ALARM_CLIENT_QUERY_DEV_MULTI =
            "client-query-dev-multi";
    /**
     * Command used by setRecordState to change the state of a list of records.
     */
    private static final String COMMAND_ALARM_CLIENT_SET_RECORD_STATE =
            "client-set_record_state";

    /**
     * Prepended by getXmlString to every serialized body.
     */
    private static final String XML_VERSION_ENCODING = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String CONTENT_TYPE_XML = "application/xml;charset=utf-8";
    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";
    // 报警服务器报文的形式是xml 所以网络请求头的content-type相应的应该是 application/xml
    private static final String contentType = CONTENT_TYPE_XML;

    /**
     * One Persister instance serializes every request bean in this class.
     */
    private static final Persister persister = new Persister();

    /**
     * Serializes obj to XML and puts the declaration in front. If writing fails, the exception is
     * only logged and the result is the declaration alone, so callers still get a non-null string,
     * but with no element in it.
     */
    private static String getXmlString(Object obj) {
        String text = "";
        try {
            Writer writer = new StringWriter();
            persister.write(obj, writer);
            text = writer.toString();
            writer.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        text = XML_VERSION_ENCODING + text;
        return text;
    }

    /**
     * Reads SDKVariates.SESSION_ID on every call, so a header carries the session id that is
     * current when the request is built; the last argument is always 0 here.
     */
    private static Header initHeader(String command) {
        return new Header(FLAG, SDKVariates.SESSION_ID, command, 0);
    }

    /**
     * Same header with a null session id; alarmServerLogoutReq uses it and passes the session id
     * in its content instead.
     */
    private static Header initNoSessionHeader(String command) {
        return new Header(FLAG, null, command, 0);
    }

    /**
     * Day filter for one device and one event. date must not be null, because concat is called on
     * it. Only the exact empty string gives an empty Period; any other value D is widened to the
     * whole day, D 00:00:00 to D 23:59:59.
     */
    private static AlarmListFilter getFilter(String deviceId, String event,
                                             String date) {
        AlarmListFilter.Device deviceBean = new AlarmListFilter.Device(
                deviceId);
        AlarmListFilter.Event eventBean = new AlarmListFilter.Event(event);
        AlarmListFilter.Period periodBean = null;
        if ("".equals(date)) {
            periodBean = new AlarmListFilter.Period();
        } else {
            String startDate = date.concat(" 00:00:00");
            String endDate = date.concat(" 23:59:59");
            periodBean = new AlarmListFilter.Period(startDate, endDate);
        }
        return new AlarmListFilter(deviceBean, eventBean, periodBean);
    }

    /**
     * Wraps the single device and event in one-element lists and delegates, so one-device and
     * many-device queries follow the same period rule.
     */
    private static AlarmListFilter getFilter(String deviceId, String event,
                                             String startTime, String endTime) {
        ArrayList<String> deviceList = new ArrayList<>(1);
        deviceList.add(deviceId);
        List<String> eventList = new ArrayList<>(1);
        eventList.add(event);
        return getFilter(deviceList, eventList, startTime, endTime);
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so if either bound is missing the Period is
     * left empty rather than half filled. For example, a start time with an empty end time gives
     * no time range at all.
     */
    private static AlarmListFilter getFilter(List<String> deviceId,
                                             List<String> event, String startTime, String endTime) {
        AlarmListFilter.Device deviceBean = new AlarmListFilter.Device(deviceId);
        AlarmListFilter.Event eventBean = new AlarmListFilter.Event(event);
        AlarmListFilter.Period periodBean;
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
            periodBean = new AlarmListFilter.Period();
        else
            periodBean = new AlarmListFilter.Period(startTime, endTime);
        return new AlarmListFilter(deviceBean, eventBean, periodBean);
    }

    /**
     * Same as the list overload, but also passes type into the filter.
     */
    private static AlarmListFilter getFilter(List<String> deviceId,
                                             List<String> event, String startTime, String endTime, Integer type) {
        AlarmListFilter.Device deviceBean = new AlarmListFilter.Device(deviceId);
        AlarmListFilter.Event eventBean = new AlarmListFilter.Event(event);
        AlarmListFilter.Period periodBean;
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
            periodBean = new AlarmListFilter.Period();
        else
            periodBean = new AlarmListFilter.Period(startTime, endTime);
        return new AlarmListFilter(deviceBean, eventBean, periodBean, type);
    }

    /**
     * Adds a Chno element built from chnoList; getQueryAlarmListReq calls this only when the list
     * has at least one entry.
     */
    private static AlarmListFilter getFilter(List<String> deviceId,
                                             List<String> event, String startTime, String endTime, Integer type, List<String> chnoList) {
        AlarmListFilter.Device deviceBean = new AlarmListFilter.Device(deviceId);
        AlarmListFilter.Event eventBean = new AlarmListFilter.Event(event);
        AlarmListFilter.Chno chnoBean = new AlarmListFilter.Chno(chnoList);
        AlarmListFilter.Period periodBean;
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
            periodBean = new AlarmListFilter.Period();
        else
            periodBean = new AlarmListFilter.Period(startTime, endTime);
        return new AlarmListFilter(deviceBean, eventBean, periodBean, type, chnoBean);
    }

    /**
     * Serializes the bean through getXmlString and wraps it in an OkHttp body with the XML content
     * type; a failed serialization still produces a body holding only the declaration.
     */
    private static RequestBody getRequestBody(Object requestObject) {
        final MediaType mediaType = MediaType.parse(contentType);
        String content = getXmlString(requestObject);
        return RequestBody.create(mediaType, content);
    }

    /**
     * Envelope with a header and no content, for commands that need nothing beyond the header.
     */
    public static Envelope getSimpleReq(String command) {
        return new Envelope(initHeader(command));
    }

    /**
     * Builds the login envelope from client and account values in SDKVariates, plus optional
     * push-channel blocks. hsBean and fcmBean may each be null, and each block is added only when
     * its required fields are present.
     */
    public static Envelope getLoginReq(QvCompatManager.PushClientInfo hsBean,
                                       QvCompatManager2.PushClientInfo fcmBean) {
        Header header = initHeader(COMMAND_LOGIN);
        String requestUrl = DownChannelManager.getInstance().getRequestUrl().replace("/","");
        int indexStart = requestUrl.indexOf(":");
        int indexEnd = requestUrl.lastIndexOf(":");
        String accountHost = requestUrl.substring(indexStart + 1, indexEnd);
        AlarmLoginReqContent.Client clientBean = new AlarmLoginReqContent.Client(
                SDKVariates.ALARM_CLIENT_ID, SDKVariates.CID,
                SDKVariates.PUSH_TOKEN_TYPE, SDKVariates.CLIENT_TYPE,
                SDKVariates.OEM_ID, SDKVariates.APP_ID, SDKVariates.NOTIFY_LANGUAGE);
        AlarmLoginReqContent.Account accountBean = new AlarmLoginReqContent.Account(
                SDKVariates.ACCOUNT_ID,
                accountHost);
        AlarmLoginReqContent content = new AlarmLoginReqContent();
        content.setClient(clientBean);
        content.setAccount(accountBean);
        // The Hs block is sent only when an auth IP is set and the auth port is non-zero;
        // otherwise the login goes without it.
        if (hsBean != null) {
            if (!TextUtils.isEmpty(hsBean.getAuthIp())
                    && hsBean.getAuthPort() != 0) {
                AlarmLoginReqContent.Hs hsBeans = new AlarmLoginReqContent.Hs(
                        hsBean.getId(), hsBean.getLang(),
                        hsBean.getType(), hsBean.getCustom(),
                        hsBean.getPlatform(), hsBean.getAuthIp(),
                        hsBean.getAuthPort());
                content.setHs(hsBeans);
            }
        }
        // The Lt block is added only when all five FCM values pass checkStringListNotEmpty; the
        // company id and cloud security value placed around them are not checked here.
        if (fcmBean != null) {
            if (QvUtil.checkStringListNotEmpty(fcmBean.getLogSysId(), fcmBean.getImei(), fcmBean.getAccount(), fcmBean.getKey(), fcmBean.getToken())) {
                AlarmLoginReqContent.Fcm fcm = new AlarmLoginReqContent.Fcm(fcmBean.getLogSysId(), fcmBean.getImei(), fcmBean.getAccount(), fcmBean.getKey(), fcmBean.getToken());
                AlarmLoginReqContent.Lt lt = new AlarmLoginReqContent.Lt(fcmBean.getCompanyId(), Integer.valueOf(fcmBean.getCloudSecurity()), fcm);
                content.setLt(lt);
            }
        }
        return new Envelope(header, content);
    }

    /**
     * Settings update for one device with a numeric time; the constructor takes type before
     * method, the reverse of this method's parameter order, and recType near the end.
     */
    public static Envelope getSubDeviceAlarmSettingsReq(String ddns,
                                                         Integer recType, int method, int type, Integer subType,
                                                         Long time, String deviceId) {
        Header header = initHeader(COMMAND_ALARM_SETTINGS);
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(ddns,
                type, method, time, subType, recType, deviceId);
        return new Envelope(header, content);
    }

    /**
     * Same as the Long overload, with the time passed as a string.
     */
    public static Envelope getSubDeviceAlarmSettingsReq(String ddns,
                                                         Integer recType, int method, int type, Integer subType,
                                                         String time, String deviceId) {
        Header header = initHeader(COMMAND_ALARM_SETTINGS);
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(ddns, type, method, time, subType, recType, deviceId);
        return new Envelope(header, content);
    }

    /**
     * Settings query for one device; the constructor receives linkType before sleneid, reordered
     * from the parameters.
     */
    public static Envelope getSubDeviceAlarmSettingsQueryReq(String ddns,
                                                              int method, Integer sleneid, int linkType, String deviceId) {
        Header header = initHeader(COMMAND_QUERY_ALARM_SETTINGS);
        AlarmSettingsStateQueryReqContent content = new AlarmSettingsStateQueryReqContent(
                ddns, method, linkType, sleneid, deviceId);
        return new Envelope(header, content);
    }

    /**
     * Settings query without a device id, so the content carries only ddns, method, link type and
     * selection id.
     */
    public static Envelope getAlarmSettingsQueryReq(String ddns, int method,
                                                    Integer selectId, int linkType) {
        Header header = initHeader(COMMAND_QUERY_ALARM_SETTINGS);
        AlarmSettingsStateQueryReqContent contentBean = new AlarmSettingsStateQueryReqContent(
                ddns, method, linkType, selectId);
        return new Envelope(header, contentBean);
    }

    /**
     * Settings update without a device id, using a numeric time.
     */
    public static Envelope getAlarmSettingsReq(String ddns, Integer recType,
                                               int method, int type, Integer subType, Long time) {
        Header header = initHeader(COMMAND_ALARM_SETTINGS);
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(ddns,
                type, method, time, subType, recType);
        return new Envelope(header, content);
    }

    /**
     * String-time form of the settings update without a device id.
     */
    public static Envelope getAlarmSettingsReq(String ddns, Integer recType,
                                               int method, int type, Integer subType, String time) {
        Header header = initHeader(COMMAND_ALARM_SETTINGS);
        AlarmSettingsReqContent content = new AlarmSettingsReqContent(ddns,
                type, method, time, subType, recType);
        return new Envelope(header, content);
    }

    /**
     * Deletes by filter: the list holds a single "0" entry, and the filter narrows by device,
     * event and day. date follows getFilter's rule, so an empty string means no date range and
     * null throws.
     */
    public static Envelope getDelAlarmListReq(String device, String date,
                                              String event) {
        Header header = initHeader(COMMAND_DELETE_ALARM_LIST);
        AlarmListDelReqContent content = new AlarmListDelReqContent();
        List<String> deleteList = new ArrayList<>();
        deleteList.add("0");
        AlarmListFilter filter = getFilter(device, event, date);
        content.setList(deleteList);
        content.setAlarmListFilter(filter);
        return new Envelope(header, content);
    }

    /**
     * Deletes only the ids in deleteList; no filter is sent.
     */
    public static Envelope getDelAlarmListReq(List<String> deleteList) {
        Header header = initHeader(COMMAND_DELETE_ALARM_LIST);
        AlarmListDelReqContent content = new AlarmListDelReqContent();
        content.setList(deleteList);
        return new Envelope(header, content);
    }

    /**
     * Record-list query for one device and one event; account, beginCount and num are passed
     * through unchanged.
     */
    public static Envelope getQueryAlarmListReq(String account,
                                                int beginCount, int num, String device, String event,
                                                String startTime, String endTime) {
        Header header = initHeader(COMMAND_QUERY_ALARM_LIST);
        AlarmListFilter filter = getFilter(device, event, startTime, endTime);
        AlarmListQueryReqContent content = new AlarmListQueryReqContent(
                account, beginCount, num, filter);
        return new Envelope(header, content);
    }

    /**
     * Same query for several devices and events; the time range is dropped unless both ends are
     * non-empty.
     */
    public static Envelope getQueryAlarmListReq(String account,
                                                int beginCount, int num, List<String> deviceList, List<String> eventList, String startTime, String endTime) {
        Header header = initHeader(COMMAND_QUERY_ALARM_LIST);
        AlarmListFilter filter = getFilter(deviceList, eventList, startTime,
                endTime);
        AlarmListQueryReqContent content = new AlarmListQueryReqContent(
                account, beginCount, num, filter);
        return new Envelope(header, content);
    }

    /**
     * Adds type to the filter of the list query.
     */
    public static Envelope getQueryAlarmListReq(String account,
                                                int beginCount, int num, List<String> deviceList, List<String> eventList,
                                                String startTime, String endTime, Integer type) {
        Header header = initHeader(COMMAND_QUERY_ALARM_LIST);
        AlarmListFilter filter = getFilter(deviceList, eventList, startTime,
                endTime, type);
        AlarmListQueryReqContent content = new AlarmListQueryReqContent(
                account, beginCount, num, filter);
        return new Envelope(header, content);
    }

    public static Envelope getQueryAlarmListReq(String account,
                                                int beginCount, int num, List<String> deviceList, List<String> eventList,
                                                String startTime, String endTime, Integer type, List<String> chnoList) {
        Header header = initHeader(COMMAND_QUERY_ALARM_LIST);
        AlarmListFilter filter;
        // A null or empty chnoList falls back to the filter without a Chno element, so the request
        // matches the overload that takes no channels.
        if(chnoList != null && chnoList.size() > 0){
            filter = getFilter(deviceList, eventList, startTime,
                    endTime, type, chnoList);
        }else{
            filter = getFilter(deviceList, eventList, startTime,
                    endTime, type);
        }
        AlarmListQueryReqContent content = new AlarmListQueryReqContent(
                account, beginCount, num, filter);
        return new Envelope(header, content);
    }

    /**
     * Marks records as read by sending their ids. It reuses the delete content bean, so the body
     * has the same shape as getDelAlarmListReq(List) under a different command.
     */
    public static Envelope getUpdateAlarmListReadedReq(List<String> list) {
        Header header = initHeader(COMMAND_UPDATE_ALARM_LIST_READED);
        AlarmListDelReqContent content = new AlarmListDelReqContent();
        content.setList(list);
        return new Envelope(header, content);
    }

    /**
     * Logout uses the header without a session id and sends ddns and sid in the content instead.
     */
    public static Envelope alarmServerLogoutReq(String ddns, String sid) {
        Header header = initNoSessionHeader(COMMAND_ALARM_SERVER_LOGOUT);
        AlarmServerLogoutReqContent content = new AlarmServerLogoutReqContent(
                ddns, sid);
        return new Envelope(header, content);
    }

    /**
     * Test alarm for a device: ddns, count, eventStatus and alertType come from the caller, and
     * the other message fields are fixed constants.
     */
    public static Envelope sendTestMessage(String ddns, String eventStatus,
                                           int count, int alertType) {
        Header header = initHeader(COMMAND_ALARM_SEND_TEST_MESSAGE);
        AlarmTestSendMessageReqContent content = null;
        AlarmTestSendMessageReqContent.Message message = new AlarmTestSendMessageReqContent.Message(
                ddns, count, 0, eventStatus, alertType, 1, "", 0);
        content = new AlarmTestSendMessageReqContent(message);
        return new Envelope(header, content);
    }

    /**
     * Sends the caller's multi-device content unchanged under the multi-device update command.
     */
    public static Envelope setAlarmOpenStatus(AlarmQueryDeviceContent multi) {
        Header header = initHeader(COMMAND_ALARM_CLIENT_SETTING_DEV_MULTI);
        return new Envelope(header, multi);
    }

    /**
     * Same content type as setAlarmOpenStatus, sent under the multi-device query command.
     */
    public static Envelope getQueryAlarmInfo(AlarmQueryDeviceContent multi) {
        Header header = initHeader(COMMAND_ALARM_CLIENT_QUERY_DEV_MULTI);
        return new Envelope(header, multi);
    }

    /**
     * Maps the flag to 1 or 0. It shares the config-update command with setPushTime, so the two
     * requests differ only in their content.
     */
    public static Envelope setPushResState(boolean pushResState) {
        Header header = initHeader(COMMAND_ALARM_SET_PUSH_RES_STATUS);
        AlarmSetPushResStateReqContent content = new AlarmSetPushResStateReqContent(
                pushResState ? 1 : 0);
        return new Envelope(header, content);
    }

    /**
     * startTime and endTime must not be null, because equals is called on them. Only the exact
     * range 00:00:00 to 23:59:59 is sent unchanged; if either end differs, both ends are
     * converted. Each time gets a fixed date prefix so it parses as a full date-time, and is then
     * reformatted with getUtcDateToString as HH:mm:ss.
     */
    public static Envelope setPushTime(String startTime, String endTime) {
        Header header = initHeader(COMMAND_ALARM_SET_PUSH_RES_STATUS);
        if (!startTime.equals("00:00:00") || !endTime.equals("23:59:59")) {
            startTime = "2000-11-11 " + startTime;
            endTime = "2000-11-11 " + endTime;
            long startTimeLong = QvDateUtil.getStringToDate(startTime);
            long endTimeLong = QvDateUtil.getStringToDate(endTime);
            startTime = QvDateUtil.getUtcDateToString(startTimeLong,
                    "HH:mm:ss");
            endTime = QvDateUtil.getUtcDateToString(endTimeLong, "HH:mm:ss");
            // The reformatted HH:mm:ss strings are parsed again and written out with dateToStr,
            // and those are the strings that go into PushTime.
            startTimeLong = QvDateUtil.getStringToDate(startTime);
            endTimeLong = QvDateUtil.getStringToDate(endTime);
            startTime = QvDateUtil.dateToStr(startTimeLong, "HH:mm:ss");
            endTime = QvDateUtil.dateToStr(endTimeLong, "HH:mm:ss");
        }
        AlarmSetPushTimeContent.PushTime pushTimet = new AlarmSetPushTimeContent.PushTime(
                startTime, endTime);
        AlarmSetPushTimeContent content = new AlarmSetPushTimeContent(
                pushTimet);
        return new Envelope(header, content);
    }

    /**
     * Sends status together with the listed records under the record-state command.
     */
    public static Envelope setRecordState(int status, List<AlarmSetRecordStateReqContent.Record> list) {
        Header header = initHeader(COMMAND_ALARM_CLIENT_SET_RECORD_STATE);
        AlarmSetRecordStateReqContent content = new AlarmSetRecordStateReqContent(status, list);
        return new Envelope(header, content);
    }
}
