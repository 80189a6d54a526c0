/*
 * Maps an alarm query reply into a header plus a content tree of devices, each carrying its own
 * list of channels. Simple XML fills these classes by reflection: Content collects repeated device
 * elements, and each AlarmDevice collects the channel elements that sit directly inside it.
 * Numeric flags that are absent read as 0, and absent strings or lists stay null.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

public class DeviceAlarmQueryResp {
	/**
	 * header is required, so a reply without it makes the read fail rather than leaving header
	 * null.
	 */
	@Element(name = "header")
	private RespHeader header;
	/**
	 * content is optional, so callers must null-check it before walking the devices.
	 */
	@Element(required = false)
	private Content content;

	public Content getContent() {
		return content;
	}

	public RespHeader getHeader() {
		return header;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public void setHeader(RespHeader header) {
		this.header = header;
	}

	/*
	 * 返回通道信息
	 */

	@Root(name = "channel", strict = false)
	public static class AlarmChannel {
		/**
		 * chno, ifpush and subcode are primitives, so a missing element and an explicit 0 read the
		 * same.
		 */
		@Element(name = "chno", required = false)
		private int chno;// 通道号
		@Element(name = "detail", required = false)
		private String detail;
		@Element(name = "ifpush", required = false)
		private int ifpush;// 是否允许推送
		@Element(name = "subcode", required = false)
		private int subcode;// 报警子码

		public int getChno() {
			return chno;
		}

		public String getDetail() {
			return detail;
		}

		public int getIfpush() {
			return ifpush;
		}

		public int getSubcode() {
			return subcode;
		}

		public void setChno(int chno) {
			this.chno = chno;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public void setIfpush(int ifpush) {
			this.ifpush = ifpush;
		}

		public void setSubcode(int subcode) {
			this.subcode = subcode;
		}
	}

	/*
	 * 返回设备信息
	 */
	@Root(name = "device", strict = false)
	public static class AlarmDevice {
		@Element(name = "devid", required = false)
		private String devid;// 设备ID
		@Element(name = "ifdetail", required = false)
		private int ifdetail;
		@Element(name = "ifhsdev", required = false)
		private int ifhsdev;
		@Element(name = "ifpush", required = false)
		private int ifpush;// 是否允许推送
		@Element(name = "ifshare", required = false)
		private int ifshare;
		@Element(name = "detail", required = false)
		private String detail;

		/**
		 * inline means the channel elements sit straight inside device with no wrapper; if none
		 * appear, the list stays null rather than empty.
		 */
		@ElementList(inline = true, required = false)
		private List<AlarmChannel> channel;

		public List<AlarmChannel> getChannel() {
			return channel;
		}

		public String getDetail() {
			return detail;
		}

		public String getDevid() {
			return devid;
		}

		public int getIfdetail() {
			return ifdetail;
		}

		public int getIfhsdev() {
			return ifhsdev;
		}

		public int getIfpush() {
			return ifpush;
		}

		public int getIfshare() {
			return ifshare;
		}

		public void setChannel(List<AlarmChannel> channel) {
			this.channel = channel;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public void setDevid(String devid) {
			this.devid = devid;
		}

		public void setIfdetail(int ifdetail) {
			this.ifdetail = ifdetail;
		}

		public void setIfhsdev(int ifhsdev) {
			this.ifhsdev = ifhsdev;
		}

		public void setIfpush(int ifpush) {
			this.ifpush = ifpush;
		}

		public void setIfshare(int ifshare) {
			this.ifshare = ifshare;
		}

	}

	/*
	 * 返回报警Content信息
	 */

	@Root(name = "content", strict = false)
	public static class Content {
		/**
		 * Device entries likewise appear directly under content. A reply with three device
		 * elements yields a list of size three, in document order.
		 */
		@ElementList(inline = true, required = false)
		private List<AlarmDevice> device;

		public List<AlarmDevice> getDevice() {
			return device;
		}

		public void setDevice(List<AlarmDevice> device) {
			this.device = device;
		}

	}
}
