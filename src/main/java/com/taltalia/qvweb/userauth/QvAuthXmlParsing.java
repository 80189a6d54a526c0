/*
 * Parses XML responses from the user-auth service with Android's pull parser. The device-list
 * parser walks the events once. It creates a device when a device element opens and routes child
 * tags to that device or to its open channel item. When the device element closes, it finalizes
 * the device and appends it. The page count read along the way becomes the return value. The
 * common-response parser fills a header bean from tag text and stops at the end of the header
 * element. Both methods report a parse failure through SDKStatus.FAIL_DATA_PARSING_FAIL instead of
 * throwing.
 */
package com.taltalia.qvweb.userauth;

import android.util.Xml;

import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.userauth.bean.response.RespHeader;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stateless static helpers: each call builds its own parser and locals, so separate calls share
 * nothing.
 */
public class QvAuthXmlParsing {
    /**
     * Fills list with each parsed device and uuidList with the umid of every non-share device,
     * both mutated in place. Returns the page-count value, or 0 if that tag is absent, or
     * FAIL_DATA_PARSING_FAIL when any step throws, for example on non-numeric text in an integer
     * tag. Entries added before a failure stay in the caller's collections.
     */
    public static int getDeviceList(String data, List<QvDevice> list, Set<String> uuidList) {
        QvDevice device = null;
        QvDevice.Channel channel = null;
        List<QvDevice.Channel> channelList = null;
        int maxPageCount = 0;
        int sumCount = 0;
        // Kept outside the device until its end tag because they choose defaults at finalization.
        // Null means the tag did not appear for the current device. Both are reset after each
        // device.
        Integer shareState = null;
        Integer isHsDevice = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(data));
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        // This first pass handles tags that open containers or carry list-wide
                        // totals, whether or not a device is open.
                        switch (parser.getName()) {
                            case "result":
                                // parsed for validation only, the value is not used
                                Integer.parseInt(parser.nextText());
                                break;
                            case "device":
                                device = new QvDevice();
                                break;
                            case "auth-chans":
                                channelList = new ArrayList<>();
                                break;
                            // An item opens a channel, and child tags go to that channel instead
                            // of the device until the item closes. Every channel starts with type
                            // 3.
                            case "item":
                                channel = new QvDevice.Channel();
                                channel.setChannelType(3);
                                break;
                            case "total":
                                sumCount = Integer.parseInt(parser.nextText());
                                break;
                            case "page-count":
                                maxPageCount = Integer.parseInt(parser.nextText());
                                break;
                            default:
                                break;
                        }
                        // Outside a device element, child tags reach nothing; for example, a name
                        // before any device is ignored. The break only leaves the START_TAG case,
                        // so parser.next still runs.
                        if (device == null) break;
                        // While a channel is open, name sets the channel name rather than the
                        // device name, and any other device field tag is skipped. Tags the first
                        // pass already consumed, such as total, match neither inner switch.
                        if (channel != null) {
                            switch (parser.getName()) {
                                case "channel":
                                    channel.setChannel(Integer.parseInt(parser.nextText()));
                                    break;
                                case "name":
                                    channel.setName(parser.nextText());
                                    break;
                            }
                        } else {
                            switch (parser.getName()) {
                                case "id":
                                    device.setUmid(parser.nextText());
                                    break;
                                case "name":
                                    device.setDevName(parser.nextText());
                                    break;
                                case "dynamic-password":
                                    device.setPassword(parser.nextText());
                                    break;
                                case "password-expired":
                                    device.setPwdExpiredTime(parser.nextText());
                                    break;
                                case "data-encode-key": //媒体加密密钥
                                    device.setDataEncodeKey(parser.nextText());
                                    break;
                                case "transparent-basedata":
                                    device.setTransparentBasedata(parser.nextText());
                                    break;
                                case "is-default-out-authcode": // 对外授权密码是否默认
                                    device.setIsDefaultOutAuthcode(Integer.parseInt(parser.nextText()));
                                    break;
                                case "default-out-auth-code": // 对外授权默认密码
                                    device.setDefaultOutAuthcode(parser.nextText());
                                    break;
                                case "from-share": // 是否是分享设备 0:不是 1:是
                                    device.setFromShare(Integer.parseInt(parser.nextText()));
                                    break;
                                case "account-id": // 分享设备的share-use-record-id
                                    device.setAccountId(parser.nextText());
                                    break;
                                case "memo-name": // 设备备注名
                                    device.setMemoName(parser.nextText());
                                    break;
                                case "powers": //用户在该通道上拥有的权限
                                    device.setPowers(parser.nextText());
                                    break;
                                case "weekdays":
                                    device.setWeekdays(parser.nextText());
                                    break;
                                case "periods":
                                    device.setPeriods(parser.nextText());
                                    break;
                                case "is-read": // 是否只读状态，0--可读写，1--只读。(仅当from-share==1时,该字段才有效)
                                    device.setIsRead(Integer.parseInt(parser.nextText()));
                                    break;
                                case "share-num": //授权设备已分享的次数
                                    device.setShareNum(Integer.parseInt(parser.nextText()));
                                    break;
                                case "share-limits": //授权设备允许分享的次数
                                    device.setShareLimits(Integer.parseInt(parser.nextText()));
                                    break;
                                case "model":
                                    device.setModel(parser.nextText());
                                    break;
                                case "type":
                                    device.setType(parser.nextText());
                                    break;
                                case "channel-num":
                                    device.setChannelNum(Integer.parseInt(parser.nextText()));
                                    break;
                                case "out-auth-code":
                                    device.setAuthCode(parser.nextText());
                                    break;
                                // Stored in locals rather than on the device, because the
                                // end-of-device step applies them with defaults.
                                case "share-state":
                                    shareState = Integer.parseInt(parser.nextText());
                                    break;
                                case "is-hs-device":
                                    isHsDevice = Integer.parseInt(parser.nextText());
                                    break;
                                case "share-mode":
                                    device.setShareMode(parser.nextText());
                                    break;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        switch (parser.getName()) {
                            // Finalizes the device. A missing share-state becomes -1. With no
                            // is-hs-device tag, cloud type is set to 1 and the dynamic-password
                            // step is skipped. With the tag, setDeviceCloudTypeInfo runs, and the
                            // device and its password go to setHsDeviceInfoFromDynamicPassword
                            // only if the resulting cloud type is not 1. Model info is applied
                            // after that, and only non-share devices add their umid to uuidList.
                            case "device":
                                if (device != null) {
                                    device.setShareState(shareState != null ? shareState : -1);
                                    if (isHsDevice != null) {
                                        device.setDeviceCloudTypeInfo(isHsDevice);
                                    } else {
                                        device.setCloudType(1);
                                    }
                                    if (device.getCloudType() != 1) {
                                        QvDeviceHelper.getInstance().setHsDeviceInfoFromDynamicPassword(device, device.getPassword());
                                    }
                                    QvDeviceHelper.getInstance().setDeviceModelInfo(device);
                                    if (!device.isShareDevice()) {
                                        uuidList.add(device.getUmid());
                                    }
                                    list.add(device);
                                }
                                // Clears per-device state even when device was null, so values
                                // from one device cannot carry into the next.
                                device = null;
                                shareState = null;
                                isHsDevice = null;
                                break;
                            // The list is attached to the device by reference, and the local is
                            // cleared so a later auth-chans starts a fresh list.
                            case "auth-chans":
                                if (device != null) {
                                    device.setChannelList(channelList);
                                }
                                channelList = null;
                                break;
                            // A closed item joins the current list only if one is open. The
                            // channel is dropped either way, so later tags go back to the device.
                            case "item":
                                if (channelList != null) {
                                    channelList.add(channel);
                                }
                                channel = null;
                                break;
                        }
                        break;
                }
                // nextText leaves the parser on the leaf's end tag, and this call moves past it.
                // Those end tags never reach the END_TAG case, which only handles container
                // elements.
                type = parser.next();
            }
            // sumCount is only logged and does not affect the result.
            LogUtil.i("service device count: " + list.size() + " ,sum count: " + sumCount + " ,max page: " + maxPageCount);
        } catch (Exception e) {
            // The error code overwrites any page count already read, so the return value alone
            // signals the failure.
            maxPageCount = SDKStatus.FAIL_DATA_PARSING_FAIL;
            LogUtil.printStackTrace(e);
        }
        return maxPageCount;
    }

    /**
     * Returns a response whose header is always set. Header fields come from whichever matching
     * tags appear. Parsing stops at the first closing header element, matched case-insensitively,
     * so tags after it are never read; without one, the whole document is scanned.
     */
    public static UserAuthComResp getCommonResp(String data) {
        UserAuthComResp resp = new UserAuthComResp();
        RespHeader header = new RespHeader();
        resp.setHeader(header);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(data));
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    // Tags are matched by name alone, without checking that they sit inside the
                    // header. Any seq or result with non-numeric text throws and ends in the
                    // catch.
                    case XmlPullParser.START_TAG:
                        switch (parser.getName()) {
                            case "flag":
                                header.setFlag(parser.nextText());
                                break;
                            case "version":
                                header.setVersion(parser.nextText());
                                break;
                            case "command":
                                header.setCommand(parser.nextText());
                                break;
                            case "seq":
                                header.setSeq(Integer.parseInt(parser.nextText()));
                                break;
                            case "result":
                                header.setResult(Integer.parseInt(parser.nextText()));
                                break;
                            case "userdata":
                                header.setUserData(parser.nextText());
                                break;
                            case "extcode":
                                header.setExtcode(parser.nextText());
                                break;
                            case "extmsg":
                                header.setExtmsg(parser.nextText());
                                break;
                            default:
                                break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Leaf end tags were already skipped through nextText, so this check sees
                        // container ends such as header.
                        if ("header".equalsIgnoreCase(parser.getName())) {
                            return resp;
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            // After the trace, the result becomes FAIL_DATA_PARSING_FAIL, replacing any result
            // parsed earlier. Other header fields already set are kept.
            LogUtil.printStackTrace(e);
            header.setResult(SDKStatus.FAIL_DATA_PARSING_FAIL);
        }
        return resp;
    }
}
