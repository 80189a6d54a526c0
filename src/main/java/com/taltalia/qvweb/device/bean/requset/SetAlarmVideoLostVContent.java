/*
 * Builds the XML body for a channel's video-loss or video-shelter alarm setting, with Simple XML
 * mapping a content root that holds one optional channel element. A caller passes a
 * QvAlarmVideoLostVInfo or a QvAlarmVideoLostInfo to the matching constructor. That constructor
 * copies the channel number and enabled flags, plus sensitivity for a shelter setting, into nested
 * Channel, Videolost and Videoshelter objects ready to serialize.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmVideoLostVContent {
	/**
	 * Stays null when a constructor gets a null argument; because the element is optional, the
	 * content is then written with no channel child.
	 */
	@Element(required = false)
	private Channel channel;
	@Root(name = "channel", strict = false)
	public static class Channel{
		@Element(name = "id", required = false)
		private int id;
		@Element(name = "videoshelter", required = false)
		private Videoshelter videoshelter;
		@Element(name = "videolost", required = false)
		private Videolost videolost;
		public Channel(){}
		/**
		 * Each Channel constructor fills only one of the two alarm blocks, so the other stays null
		 * and is left out when written, while the primitive id is always written.
		 */
		public Channel(int id, Videoshelter videoshelter){
			this.id = id;
			this.videoshelter = videoshelter;
		}
		public Channel(int id, Videolost videolost){
			this.id = id;
			this.videolost = videolost;
		}
		@Root(name = "videolost", strict = false)
		public static class Videolost{
			@Element(name = "enabled", required = false)
			private boolean enabled;
			public Videolost(){}
			public Videolost(boolean enabled){
				this.enabled = enabled;
			}
			public boolean isEnabled() {
				return enabled;
			}
			public void setEnabled(boolean enabled) {
				this.enabled = enabled;
			}
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public Videolost getVideolost() {
			return videolost;
		}
		public void setVideolost(Videolost videolost) {
			this.videolost = videolost;
		}
	}

	@Root(name = "videoshelter", strict = false)
	public static class Videoshelter{
		@Element(name = "enabled", required = false)
		private boolean enabled;
		@Element(name = "sensitivity", required = false)
		private int sensitivity;

		public Videoshelter(boolean enabled, int sensitivity){
			this.enabled = enabled;
			this.sensitivity = sensitivity;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public int getSensitivity() {
			return sensitivity;
		}

		public void setSensitivity(int sensitivity) {
			this.sensitivity = sensitivity;
		}

	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}


	/**
	 * Gives a channel holding only a videolost block, taking the entity's channel number as the id
	 * and its enabled flag as is.
	 */
	public SetAlarmVideoLostVContent(QvAlarmVideoLostVInfo qvAlarmVideoLostVInfo){
		if (null == qvAlarmVideoLostVInfo)
			return;

		Channel.Videolost videolost = new Channel.Videolost(qvAlarmVideoLostVInfo.isEnabled());
		this.channel = new Channel(qvAlarmVideoLostVInfo.getChannelNo(), videolost);
	}

	public SetAlarmVideoLostVContent(QvAlarmVideoLostInfo videoLostInfo){
		if (null == videoLostInfo)
			return;

		// If the info carries both a shelter and a lost block, the second if runs last and its new
		// Channel replaces this one, so only videolost is written.
		if (null != videoLostInfo.getVideoshelter()) {
			Videoshelter videoshelter = new Videoshelter(videoLostInfo.getVideoshelter().isEnabled(), videoLostInfo.getVideoshelter().getSensitivity());
			this.channel = new Channel(videoLostInfo.getId(), videoshelter);
		}
		if (null != videoLostInfo.getVideolost()) {
			Channel.Videolost videolost = new Channel.Videolost(videoLostInfo.getVideolost().isEnabled());
			this.channel = new Channel(videoLostInfo.getId(), videolost);
		}
	}
}
