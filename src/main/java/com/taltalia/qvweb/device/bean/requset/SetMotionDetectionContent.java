/*
 * Holds the XML body that sets one channel's motion detection, which Simple XML maps to a content
 * root that must carry a channel, which in turn must carry a MotionDetection. A caller fills a
 * MotionDetection with string enabled, supported and sensitivity values plus optional whistle and
 * alarm-light flags. It then wraps that in a Channel with the channel id and passes the channel to
 * the content constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Unlike the nested types, the root keeps Simple XML's default strict mode, so reading XML with
 * unknown elements under content fails.
 */
@Root(name = "content")
public class SetMotionDetectionContent {

	@Root(name = "channel", strict = false)
	static public class Channel {
		@Element(name = "id", required = false)
		private int id;
		/**
		 * Required, so serializing fails while motionDetection is null, which is the state the
		 * no-argument and id-only constructors leave it in.
		 */
		@Element()
		private MotionDetection motionDetection;

		public Channel() {}
		public int getId() {
			return id;
		}
		public MotionDetection getMotionDetection() {
			return motionDetection;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setMotionDetection(MotionDetection motionDetection) {
			this.motionDetection = motionDetection;
		}

		public Channel(int id) {
            this.id = id;
        }

        public Channel(int id, MotionDetection motionDetection) {
		    this.id = id;
		    this.motionDetection = motionDetection;
		}
	}

	@Root(name = "motiondetection", strict = false)
	static public class MotionDetection {
		@Element(name = "enabled", required = false)
		private String enabled;
		@Element(name = "supported", required = false)
		private String supported;
		@Element(name = "sensitivity", required = false)
		private String sensitivity;
		/**
		 * The two flags are Boolean objects rather than primitives, so leaving them null drops
		 * their elements from the XML instead of writing false.
		 */
		@Element(name = "whistle_enabled", required = false)
		private Boolean whistleEnable;
		@Element(name = "alarmlight_enabled", required = false)
		private Boolean alarmLightEnable;

		public MotionDetection() { }
		public Boolean getAlarmLightEnable() {
			return alarmLightEnable;
		}
		public String getEnabled() {
			return enabled;
		}
		public String getSensitivity() {
			return sensitivity;
		}
		public String getSupported() {
			return supported;
		}
		public Boolean getWhistleEnable() {
			return whistleEnable;
		}
		public void setAlarmLightEnable(Boolean alarmLightEnable) {
			this.alarmLightEnable = alarmLightEnable;
		}
		public void setEnabled(String enabled) {
			this.enabled = enabled;
		}
		public void setSensitivity(String sensitivity) {
			this.sensitivity = sensitivity;
		}
		public void setSupported(String supported) {
			this.supported = supported;
		}
		public void setWhistleEnable(Boolean whistleEnable) {
			this.whistleEnable = whistleEnable;
		}
		public MotionDetection(String enabled, String supported, String sensitivity, Boolean whistleEnable, Boolean alarmLightEnable) {
			this.enabled = enabled;
			this.supported = supported;
			this.sensitivity = sensitivity;
			this.whistleEnable = whistleEnable;
			this.alarmLightEnable = alarmLightEnable;
		}

	}

	/**
	 * Required, so setChannel or the Channel constructor must supply it before serializing; the
	 * no-argument constructor leaves it null.
	 */
	@Element
	private Channel channel;

	public SetMotionDetectionContent() {
	}


	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public SetMotionDetectionContent(Channel channel) {
		this.channel = channel;
	}
}
