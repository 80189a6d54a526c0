/*
 * Holds the XML request body for a channel's whistle-list voice alarm setting, which Simple XML
 * maps to a content root with one optional channel element. A caller builds a WhistlelistInfo from
 * a control code, a name and a whistle string. It wraps that in a Channel with the channel id and
 * sets the channel on the content before serializing.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmVoiceContent {
	/**
	 * No constructor sets this, so it stays null and is left out of the XML until setChannel is
	 * called.
	 */
	@Element(required = false)
	private Channel channel;

	@Root(name = "channel", strict = false)
	public static class Channel {
		public Channel(int id, WhistlelistInfo whistlelist){
			this.id = id;
			this.whistlelist = whistlelist;
		}
		@Element(name = "id", required = false)
		private int id;
		@Element(name = "whistlelist", required = false)
		private WhistlelistInfo whistlelist;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public WhistlelistInfo getWhistlelist() {
			return whistlelist;
		}

		public void setWhistlelist(WhistlelistInfo whistlelist) {
			this.whistlelist = whistlelist;
		}
	}

	@Root(name = "whistlelist", strict = false)
	public static class WhistlelistInfo {
		@Element(name = "ctrl", required = false)
		private int ctrl;
		@Element(name = "name", required = false)
		private String name;
		@Element(name = "whistle", required = false)
		private String whistle;

		public WhistlelistInfo(int ctrl, String name, String whistle) {
			this.ctrl = ctrl;
			this.name = name;
			this.whistle = whistle;
		}

		public int getCtrl() {
			return ctrl;
		}

		public String getName() {
			return name;
		}

		public String getWhistle() {
			return whistle;
		}

		public void setCtrl(int ctrl) {
			this.ctrl = ctrl;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setWhistle(String whistle) {
			this.whistle = whistle;
		}
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}
}
