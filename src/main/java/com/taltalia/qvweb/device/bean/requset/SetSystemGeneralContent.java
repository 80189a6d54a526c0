/*
 * Builds the XML body that sets a device's general system settings, which Simple XML maps as
 * content, system and general. General holds nested elements for language, date and time formats,
 * daylight saving, video standard and an ability block. The entity constructor reads a
 * QvDeviceGeneralSettingInfo and turns each value and supported pair into its own small wrapper.
 * It builds a Dstset from the summer-time entity when one is present, then passes everything
 * through General's seventeen-argument constructor into a System. The other constructor and the
 * setters let a caller build the same tree by hand.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetSystemGeneralContent {
	/**
	 * Required element: serializing fails while system is null. The info constructor leaves it
	 * null on a null argument.
	 */
	@Element
	private System system;
	
	/**
	 * Inside this file the name System means this nested class and not java.lang.System, so any
	 * standard System call here needs the full java.lang name.
	 */
	@Root(name="system",strict = false)
	public static class System {
		/**
		 * Optional, so a System built with a null General is written as an empty system element.
		 */
		@Element(required = false)
		private General general;
		
		@Root(name = "general", strict = false)
		public static class General {
			
			/**
			 * Wraps a single int, which as a primitive is always written, so this element cannot
			 * be left out once an Ability exists.
			 */
			@Root(name = "ability", strict = false)
			public static class Ability {
				@Element(required = false)
				private int support_hostname;
				public Ability(int support_hostname) {
					this.support_hostname = support_hostname;
				}
			}
			
			@Root(name = "dateformat", strict = false)
			public static class Dateformat {
				@Element(required = false)
				private String value;
				/**
				 * supported has no getter or setter, so only the constructor can set it; the same
				 * value-plus-supported shape repeats in Datesplit, Language, Timeformat,
				 * Videostandard and Dstset.Type.
				 */
				@Element(required = false)
				private String supported;
				public Dateformat(String value, String supported) {
					this.value = value;
					this.supported = supported;
				}
				public String getValue() {
					return value;
				}
				public void setValue(String value) {
					this.value = value;
				}
			}
			
			@Root(name = "datesplit", strict = false)
			public static class Datesplit {
				@Element(required = false)
				private String value;
				@Element(required = false)
				private String supported;
				public Datesplit(String value, String supported) {
					this.value = value;
					this.supported = supported;
				}
				public String getValue() {
					return value;
				}
				public void setValue(String value) {
					this.value = value;
				}
			}
			
			@Root(name = "dstset", strict = false)
			public static class Dstset {
				/**
				 * Primitive, so it is always written, as false when unset, while type, start and
				 * end drop out when null.
				 */
				@Element(required = false)
				private boolean enabled;
				@Element(required = false)
				private Type type;
				@Element(required = false)
				private Start start;
				@Element(required = false)
				private End end;
				
				/**
				 * This no-argument constructor, like those in Start and End, lets a caller fill
				 * the DST fields through setters instead.
				 */
				public Dstset() {
				}	
				
				public Dstset(boolean enabled, Type type, Start start, End end) {
					this.enabled = enabled;
					this.type = type;
					this.start = start;
					this.end = end;
				}
				
				public End getEnd() {
					return end;
				}

				public Start getStart() {
					return start;
				}

				public Type getType() {
					return type;
				}

				public boolean isEnabled() {
					return enabled;
				}

				public void setEnabled(boolean enabled) {
					this.enabled = enabled;
				}

				public void setEnd(End end) {
					this.end = end;
				}

				public void setStart(Start start) {
					this.start = start;
				}

				public void setType(Type type) {
					this.type = type;
				}


				/**
				 * End mirrors Start field for field, and the entity constructor fills both with
				 * the same argument order, so keep the two in step.
				 */
				@Root(name = "end", strict = false)
				public static class End {
					@Element(required = false)
					private String year;
					@Element(required = false)
					private String month;
					@Element(required = false)
					private String day;
					@Element(required = false)
					private String week;
					@Element(required = false)
					private String hour;
					@Element(required = false)
					private String minute;
					
					public End() {
					}
					
					/**
					 * Arguments run year, month, day, week, hour, minute, all strings, so a
					 * swapped pair compiles without error.
					 */
					public End(String year, String month, String day, String week, String hour, String minute) {
						this.year = year;
						this.month = month;
						this.day = day;
						this.week = week;
						this.hour = hour;
						this.minute = minute;
					}

					public String getDay() {
						return day;
					}

					public String getHour() {
						return hour;
					}

					public String getMinute() {
						return minute;
					}

					public String getMonth() {
						return month;
					}

					public String getWeek() {
						return week;
					}

					public String getYear() {
						return year;
					}

					public void setDay(String day) {
						this.day = day;
					}

					public void setHour(String hour) {
						this.hour = hour;
					}

					public void setMinute(String minute) {
						this.minute = minute;
					}

					public void setMonth(String month) {
						this.month = month;
					}

					public void setWeek(String week) {
						this.week = week;
					}

					public void setYear(String year) {
						this.year = year;
					}
				}

				@Root(name = "start", strict = false)
				public static class Start {
					
					@Element(required = false)
					private String year;
					@Element(required = false)
					private String month;
					/**
					 * Holds either a date day or a weekday, chosen by the DST type in the entity
					 * constructor, while week is copied as is in both cases.
					 */
					@Element(required = false)
					private String day;
					@Element(required = false)
					private String week;
					@Element(required = false)
					private String hour;
					@Element(required = false)
					private String minute;
					
					public Start() {
					}
					
					public Start(String year, String month, String day, String week, String hour, String minute) {
						this.year = year;
						this.month = month;
						this.day = day;
						this.week = week;
						this.hour = hour;
						this.minute = minute;
					}

					public String getDay() {
						return day;
					}

					public String getHour() {
						return hour;
					}

					public String getMinute() {
						return minute;
					}

					public String getMonth() {
						return month;
					}

					public String getWeek() {
						return week;
					}

					public String getYear() {
						return year;
					}

					public void setDay(String day) {
						this.day = day;
					}

					public void setHour(String hour) {
						this.hour = hour;
					}

					public void setMinute(String minute) {
						this.minute = minute;
					}

					public void setMonth(String month) {
						this.month = month;
					}

					public void setWeek(String week) {
						this.week = week;
					}

					public void setYear(String year) {
						this.year = year;
					}
				}

				/**
				 * Carries the DST type string that the entity constructor also compares with
				 * "date" to choose how the start and end day are filled.
				 */
				@Root(name = "type", strict = false)
				public static class Type {
					
					@Element(required = false)
					private String value;
					@Element(required = false)
					private String supported;
					public Type(String value, String supported) {
						this.value = value;
						this.supported = supported;
					}

					public String getValue() {
						return value;
					}

					public void setValue(String value) {
						this.value = value;
					}
					
				}
				
			}

			@Root(name = "language", strict = false)
			public static class Language {
				@Element(required = false)
				private String value;
				@Element(required = false)
				private String supported;
				public Language(String value, String supported) {
					this.value = value;
					this.supported = supported;
				}
				public String getValue() {
					return value;
				}
				public void setValue(String value) {
					this.value = value;
				}
			}
			
			@Root(name = "timeformat", strict = false)
			public static class Timeformat {
				
				@Element(required = false)
				private String value;
				@Element(required = false)
				private String supported;
				
				public Timeformat(String value, String supported) {
					this.value = value;
					this.supported = supported;
				}
				
				public String getValue() {
					return value;
				}

				public void setValue(String value) {
					this.value = value;
				}
			}

			@Root(name = "videostandard", strict = false)
			public static class Videostandard {
				@Element(required = false)
				private String value;
				@Element(required = false)
				private String supported;

				public Videostandard(String value, String supported) {
					this.value = value;
					this.supported = supported;
				}

				public String getValue() {
					return value;
				}

				public void setValue(String value) {
					this.value = value;
				}
			}


			@Element(required = false)
			private Language language;
			/**
			 * Primitive, unlike the Boolean startupwizard, so it is always written, whereas a null
			 * startupwizard is left out.
			 */
			@Element(required = false)
			private boolean autosynctime;
			@Element(required = false)
			private String timezone;
			@Element(required = false)
			private String datetime;
			@Element(required = false)
			private Datesplit datesplit;
			@Element(required = false)
			private Dateformat dateformat;
			@Element(required = false)
			private Timeformat timeformat;
			@Element(required = false)
			private Dstset dstset;
			@Element(required = false)
			private Videostandard videostandard;
			@Element(required = false)
			private String hostname;
			/**
			 * The fields from autologout through ability have no getters or setters, so only the
			 * seventeen-argument constructor can set them.
			 */
			@Element(required = false)
			private String autologout;
			@Element(required = false)
			private Boolean startupwizard;
			@Element(required = false)
			private String deviceid;
			@Element(required = false)
			private String smartdisplay;
			@Element(required = false)
			private String smarttracking;
			@Element(required = false)
			private String previewstrategy;
			@Element(required = false)
			private Ability ability;

			/**
			 * Leaves every field unset, so only the primitive autosynctime appears in the XML
			 * until setters fill the rest.
			 */
			public General() {
			}
			
			/**
			 * Parameter order matters: eight of the seventeen parameters are String, so a swapped
			 * pair still compiles but writes values under the wrong elements.
			 */
			public General(Language language, boolean autosynctime, String timezone, String datetime, Datesplit datesplit, Dateformat dateformat, Timeformat timeformat, Dstset dstset, Videostandard videostandard, String hostname,String autologout,
					Boolean startupwizard,String deviceid,String smartdisplay,String smarttracking, String previewstrategy, Ability ability) {
				this.language = language;
				this.autosynctime = autosynctime;
				this.timezone = timezone;
				this.datetime = datetime;
				this.datesplit = datesplit;
				this.dateformat = dateformat;
				this.timeformat = timeformat;
				this.dstset = dstset;
				this.videostandard = videostandard;
				this.hostname = hostname;
				this.autologout=autologout;
				this.startupwizard=startupwizard;
				this.deviceid=deviceid;
				this.smartdisplay=smartdisplay;
				this.smarttracking=smarttracking;
				this.previewstrategy=previewstrategy;
				this.ability = ability;
			}

			public Dateformat getDateformat() {
				return dateformat;
			}

			public Datesplit getDatesplit() {
				return datesplit;
			}

			public String getDatetime() {
				return datetime;
			}

			public Dstset getDstset() {
				return dstset;
			}

			public String getHostname() {
				return hostname;
			}

			public Language getLanguage() {
				return language;
			}

			public Timeformat getTimeformat() {
				return timeformat;
			}

			public String getTimezone() {
				return timezone;
			}

			public Videostandard getVideostandard() {
				return videostandard;
			}

			public boolean isAutosynctime() {
				return autosynctime;
			}

			public void setAutosynctime(boolean autosynctime) {
				this.autosynctime = autosynctime;
			}

			public void setDateformat(Dateformat dateformat) {
				this.dateformat = dateformat;
			}

			public void setDatesplit(Datesplit datesplit) {
				this.datesplit = datesplit;
			}

			public void setDatetime(String datetime) {
				this.datetime = datetime;
			}

			public void setDstset(Dstset dstset) {
				this.dstset = dstset;
			}

			public void setHostname(String hostname) {
				this.hostname = hostname;
			}

			public void setLanguage(Language language) {
				this.language = language;
			}

			public void setTimeformat(Timeformat timeformat) {
				this.timeformat = timeformat;
			}

			public void setTimezone(String timezone) {
				this.timezone = timezone;
			}

			public void setVideostandard(Videostandard videostandard) {
				this.videostandard = videostandard;
			}
		}
		public General getGeneral() {
			return general;
		}
		public void setGeneral(General general) {
			this.general = general;
		}
		
		/**
		 * Takes the General as given, null included; System has no no-argument constructor.
		 */
		public System(General general){
			this.general = general;
		}
	}
	public System getSystem() {
		return system;
	}
	public void setSystem(System system) {
		this.system = system;
	}

	public SetSystemGeneralContent(System system){
		this.system = system;
	}
	/**
	 * Every wrapper except dstset is always created, so its element is written even when the
	 * entity's value and supported list are both null; only the plain String and Boolean fields
	 * and a null DST can drop out.
	 */
	public SetSystemGeneralContent(QvDeviceGeneralSettingInfo qvDeviceGeneralSettingInfo){
		if (null == qvDeviceGeneralSettingInfo)
			return;
		// Each value is paired with the entity's supported list as given, and nothing here checks
		// that the value is in that list.
		System.General.Language language = new System.General.Language(qvDeviceGeneralSettingInfo.getLanguage(), qvDeviceGeneralSettingInfo.getSupportLanguages());
		System.General.Datesplit datesplit = new System.General.Datesplit(qvDeviceGeneralSettingInfo.getDateSplit(), qvDeviceGeneralSettingInfo.getSupportDateSplits());
		System.General.Dateformat dateformat = new System.General.Dateformat(qvDeviceGeneralSettingInfo.getDateFormat(), qvDeviceGeneralSettingInfo.getSupportDateFormats());
		System.General.Timeformat timeformat = new System.General.Timeformat(qvDeviceGeneralSettingInfo.getTimeFormat(), qvDeviceGeneralSettingInfo.getSupportTimeFormats());
		// A null DST leaves only dstset out; the rest of the general settings are still built.
		QvDeviceSummerTime qvDeviceSummerTime = qvDeviceGeneralSettingInfo.getDst();
		System.General.Dstset dstset = null;
		if (null != qvDeviceSummerTime) {
			String startDay, endDay;
			// "date".equals is null-safe, so any other type, null included, takes the weekday
			// getters and still builds start and end from weekday values.
			if ("date".equals(qvDeviceSummerTime.getType())) {
				startDay = qvDeviceSummerTime.getStartDay();
				endDay = qvDeviceSummerTime.getEndDay();
			} else {
				startDay = qvDeviceSummerTime.getStartWeekday();
				endDay = qvDeviceSummerTime.getEndWeekday();
			}
			// Type keeps the raw type and supported strings, while the enabled flag is copied
			// separately into Dstset below.
			System.General.Dstset.Type type = new System.General.Dstset.Type(qvDeviceSummerTime.getType(), qvDeviceSummerTime.getSupported());
			// Only the day slot depends on the type; year, month, week, hour and minute are copied
			// for both kinds, so values the chosen type does not use are still sent if the entity
			// has them.
			System.General.Dstset.Start start = new System.General.Dstset.Start(qvDeviceSummerTime.getStartYear(), qvDeviceSummerTime.getStartMonth(), startDay, qvDeviceSummerTime.getStartWeek(), qvDeviceSummerTime.getStartHour(), qvDeviceSummerTime.getStartMinute());
			System.General.Dstset.End end = new System.General.Dstset.End(qvDeviceSummerTime.getEndYear(), qvDeviceSummerTime.getEndMonth(), endDay, qvDeviceSummerTime.getEndWeek(), qvDeviceSummerTime.getEndHour(), qvDeviceSummerTime.getEndMinute());
			dstset = new System.General.Dstset(qvDeviceSummerTime.isEnabled(), type, start, end);
		}
		System.General.Videostandard videostandard = new System.General.Videostandard(qvDeviceGeneralSettingInfo.getVideoStandard(), qvDeviceGeneralSettingInfo.getSupportVideoStandards());
		// Always built, so the ability element and its int are written on every request made from
		// an entity.
		System.General.Ability ability = new System.General.Ability(qvDeviceGeneralSettingInfo.getSupport_hostname());
		// The entity getters are matched to General's parameters by position, not by name, so the
		// arguments must follow its parameter order exactly.
		System.General general = new System.General(language, qvDeviceGeneralSettingInfo.isAutoSyncTime(), qvDeviceGeneralSettingInfo.getTimeZone(), qvDeviceGeneralSettingInfo.getDateTime(), datesplit, dateformat, timeformat, dstset,
				videostandard, qvDeviceGeneralSettingInfo.getHostName(), qvDeviceGeneralSettingInfo.getAutologout(), qvDeviceGeneralSettingInfo.getStartupwizard(), qvDeviceGeneralSettingInfo.getDeviceId(), qvDeviceGeneralSettingInfo.getSmartdisplay(), qvDeviceGeneralSettingInfo.getSmarttracking(), qvDeviceGeneralSettingInfo.getPreviewstrategy(), ability);
		// Reached only with a non-null entity, so content built this way always fills the required
		// system element.
		this.system = new System(general);
	}
}
