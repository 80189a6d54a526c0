/*
 * Reads a device's reply to a general system settings query and turns it into one
 * QvDeviceGeneralSettingInfo. Simple XML fills the nested classes from an envelope, body, content,
 * system and general element tree, matching each element to the field annotated for it.
 * convertToQvDeviceGeneralSettingInfo is then called on the filled object. It checks the body's
 * error code, walks down to the general element and copies each setting out, with the
 * daylight-saving block first built into its own QvDeviceSummerTime. Optional elements the device
 * leaves out become empty strings, "0" or zero, and a nonzero error code gives null instead of a
 * settings object.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, the deserializer skips any element or attribute that no field
 * declares, so extra tags in the reply do not stop the read.
 */
@Root(name = "envelope", strict = false)
public class GetSystemGeneralResp {
    /**
     * Required element: Simple XML fails the whole read when the reply has no body, so every
     * deserialized instance has a non-null body.
     */
    @Element
    private Body body;

    /**
     * Builds the flat settings object from the parsed tree and returns null when the device
     * reported an error. The daylight-saving fields are gathered first because the resulting
     * QvDeviceSummerTime is one of the arguments passed to the settings constructor.
     */
    public QvDeviceGeneralSettingInfo convertToQvDeviceGeneralSettingInfo(){
        QvDeviceGeneralSettingInfo generalSettingInfo;
        QvDeviceSummerTime qvDeviceSummerTime;
        // Only an error code of exactly 0 leads to conversion. Every other value, negative ones
        // included, goes to the else branch and returns null.
        if (getBody().getError() == 0){
            // On success, this chain expects content, system and general to be present, and the
            // next line expects dstset, because none of these getters are null-checked before use.
            Body.Content.System.General general = getBody().getContent().getSystem().getGeneral();
            Body.Content.System.General.Dstset dstset = general.getDstset();

            String day_s = "0";
            String day_e = "0";
            String week_s = "0";
            String week_e = "0";

            // The literal comes first, so a missing type value (null) does not throw and falls
            // into the week branch. The one day element then fills either the day slots or the
            // week slots, and the unused pair keeps "0". Example: type "date" with start day "15"
            // gives day_s "15" and week_s "0". Type "week" with start day "3" gives day_s "0" and
            // week_s "3".
            if ("date".equals(dstset.getType().getValue())) {
                day_s = dstset.getStart().getDay();
                day_e = dstset.getEnd().getDay();
            }else {
                week_s = dstset.getStart().getDay();
                week_e = dstset.getEnd().getDay();
            }

            // The argument order is enabled, type value, type supported, then year, month, day
            // slot, hour, minute, raw week element and week slot, first for start and then for
            // end. The constructor is positional, so moving any of these arguments silently mixes
            // up start and end fields.
            qvDeviceSummerTime = new QvDeviceSummerTime(
                    dstset.isEnabled(),
                    dstset.getType().getValue(),
                    dstset.getType().getSupported(),
                    dstset.getStart().getYear(),
                    dstset.getStart().getMonth(),
                    day_s,
                    dstset.getStart().getHour(),
                    dstset.getStart().getMinute(),
                    dstset.getStart().getWeek(),
                    week_s,
                    dstset.getEnd().getYear(),
                    dstset.getEnd().getMonth(),
                    day_e,
                    dstset.getEnd().getHour(),
                    dstset.getEnd().getMinute(),
                    dstset.getEnd().getWeek(),
                    week_e
            );

            // Each optional setting below follows the same rule. When the element is absent its
            // value becomes "", but a present wrapper element with a missing value or supported
            // child still passes null, because only the wrapper is checked.
            String languageValue = "";
            String languageSupported = "";
            if (general.getLanguage() != null){
                languageValue = general.getLanguage().getValue();
                languageSupported = general.getLanguage().getSupported();
            }

            // Timezone, and the plain text settings below it, are single string elements, so one
            // null check is enough for each.
            String timezoneValue = "";
            if (general.getTimezone() != null){
                timezoneValue = general.getTimezone();
            }

            String datetimeValue = "";
            if (general.getDatetime() != null){
                datetimeValue = general.getDatetime();
            }

            String datesplitValue = "";
            String datesplitSupported = "";
            if (general.getDatesplit() != null){
                datesplitValue = general.getDatesplit().getValue();
                datesplitSupported = general.getDatesplit().getSupported();
            }

            String dateformatValue = "";
            String dateformatSupported = "";
            if (general.getDateformat() != null){
                dateformatValue = general.getDateformat().getValue();
                dateformatSupported = general.getDateformat().getSupported();
            }

            String timeformatValue = "";
            String timeformatSupported = "";
            if (general.getTimeformat() != null){
                timeformatValue = general.getTimeformat().getValue();
                timeformatSupported = general.getTimeformat().getSupported();
            }

            // Copied as the raw string from the reply. No parsing or range check is done here.
            String onstoragefullValue = "";
            if (general.getOnstoragefull() != null){
                onstoragefullValue = general.getOnstoragefull();
            }

            String deviceidValue = "";
            if (general.getDeviceid() != null){
                deviceidValue = general.getDeviceid();
            }

            String videostandardValue = "";
            String videostandardSupported = "";
            if (general.getVideostandard() != null){
                videostandardValue = general.getVideostandard().getValue();
                videostandardSupported = general.getVideostandard().getSupported();
            }

            String hostnameValue = "";
            if (general.getHostname() != null){
                hostnameValue = general.getHostname();
            }

            String autologoutValue = "";
            if (general.getAutologout() != null){
                autologoutValue = general.getAutologout();
            }

            String smartdisplay = "";
            if (general.getSmartdisplay() != null){
                smartdisplay = general.getSmartdisplay();
            }

            String smarttracking = "";
            if (general.getSmarttracking() != null){
                smarttracking = general.getSmarttracking();
            }

            String previewstrategy = "";
            if (general.getPreviewstrategy() != null){
                previewstrategy = general.getPreviewstrategy();
            }

            // Stays 0 and false when the ability element is absent. When it is present, the flag
            // is true only for exactly 1. For example, support_hostname 2 passes 2 as the number
            // and false as the flag.
            int support_hostname = 0;
            boolean hostnameFlag = false;
            if (general.getAbility()!= null){
                support_hostname = general.getAbility().getSupport_hostname();
                hostnameFlag = general.getAbility().getSupport_hostname() == 1;
            }

            // The summer time object goes in as the twelfth argument. startupwizard is passed
            // straight through, so it may be null, and autosynctime is false whenever the element
            // was absent.
            generalSettingInfo = new QvDeviceGeneralSettingInfo(
                    languageValue,
                    languageSupported,
                    general.isAutosynctime(),
                    timezoneValue,
                    datetimeValue,
                    datesplitValue,
                    datesplitSupported,
                    dateformatValue,
                    dateformatSupported,
                    timeformatValue,
                    timeformatSupported,
                    qvDeviceSummerTime,
                    onstoragefullValue,
                    deviceidValue,
                    videostandardValue,
                    videostandardSupported,
                    hostnameValue,
                    autologoutValue,
                    general.getStartupwizard(),
                    smartdisplay,
                    smarttracking,
                    previewstrategy,
                    support_hostname,
                    hostnameFlag
            );
        }else {
            // Callers must treat null as a failed query, since no partial settings are built when
            // the error code is nonzero.
            generalSettingInfo = null;
        }
        return generalSettingInfo;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Holds the status code and the optional payload. A failed reply may carry only an error.
     */
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Optional, so an error reply without content still deserializes. The converter reads it
         * only after error equals 0.
         */
        @Element(required = false)
        private Content content;
        /**
         * Required, and a primitive int, so a reply missing the error element fails to read rather
         * than defaulting to success.
         */
        @Element
        private int error;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }


        /**
         * Wrapper level that only leads to the system element, matching the reply's nesting.
         */
        @Root(name = "content", strict = false)
        public static class Content {
            @Element(required = false)
            private System system;

            public System getSystem() {
                return system;
            }

            public void setSystem(System system) {
                this.system = system;
            }

            /**
             * Within this file, the simple name System means this nested class, so code here that
             * needs the standard library class must write java.lang.System in full.
             */
            @Root(name = "system", strict = false)
            public static class System {
                @Element(required = false)
                private General general;

                public General getGeneral() {
                    return general;
                }

                public void setGeneral(General general) {
                    this.general = general;
                }

                /**
                 * Mirrors the general element. Every field is optional, so any subset the device
                 * sends deserializes, and absent children stay null, or false for the primitive
                 * boolean.
                 */
                @Root(name = "general", strict = false)
                public static class General {
                    @Element(required = false)
                    private Language language;
                    /**
                     * A primitive boolean, so an absent element reads as false and cannot be told
                     * apart from an explicit false.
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
                    /**
                     * Optional for deserialization, but the converter dereferences it with no null
                     * check on the success path.
                     */
                    @Element(required = false)
                    private Dstset dstset;
                    @Element(required = false)
                    private String onstoragefull;
                    @Element(required = false)
                    private String deviceid;
                    @Element(required = false)
                    private Videostandard videostandard;
                    @Element(required = false)
                    private String hostname;
                    @Element(required = false)
                    private String autologout;
                    @Element(required = false)
                    private Boolean startupwizard;//自定义类型，作用是支持null;
                    @Element(required = false)
                    private String smartdisplay;
                    @Element(required = false)
                    private String smarttracking;
                    @Element(required = false)
                    private String previewstrategy;
                    /**
                     * Wraps capability numbers. Only support_hostname is mapped, and the converter
                     * checks this wrapper for null before reading it.
                     */
                    @Element(required = false)
                    private Ability ability;

                    public Language getLanguage() {
                        return language;
                    }

                    public void setLanguage(Language language) {
                        this.language = language;
                    }

                    public boolean isAutosynctime() {
                        return autosynctime;
                    }

                    public void setAutosynctime(boolean autosynctime) {
                        this.autosynctime = autosynctime;
                    }

                    public String getTimezone() {
                        return timezone;
                    }

                    public void setTimezone(String timezone) {
                        this.timezone = timezone;
                    }

                    public String getDatetime() {
                        return datetime;
                    }

                    public void setDatetime(String datetime) {
                        this.datetime = datetime;
                    }

                    public Datesplit getDatesplit() {
                        return datesplit;
                    }

                    public void setDatesplit(Datesplit datesplit) {
                        this.datesplit = datesplit;
                    }

                    public Dateformat getDateformat() {
                        return dateformat;
                    }

                    public void setDateformat(Dateformat dateformat) {
                        this.dateformat = dateformat;
                    }

                    public Timeformat getTimeformat() {
                        return timeformat;
                    }

                    public void setTimeformat(Timeformat timeformat) {
                        this.timeformat = timeformat;
                    }

                    public Dstset getDstset() {
                        return dstset;
                    }

                    public void setDstset(Dstset dstset) {
                        this.dstset = dstset;
                    }

                    public String getOnstoragefull() {
                        return onstoragefull;
                    }

                    public void setOnstoragefull(String onstoragefull) {
                        this.onstoragefull = onstoragefull;
                    }

                    public String getDeviceid() {
                        return deviceid;
                    }

                    public void setDeviceid(String deviceid) {
                        this.deviceid = deviceid;
                    }

                    public Videostandard getVideostandard() {
                        return videostandard;
                    }

                    public void setVideostandard(Videostandard videostandard) {
                        this.videostandard = videostandard;
                    }

                    public String getHostname() {
                        return hostname;
                    }

                    public void setHostname(String hostname) {
                        this.hostname = hostname;
                    }

                    public String getAutologout() {
                        return autologout;
                    }

                    public void setAutologout(String autologout) {
                        this.autologout = autologout;
                    }

                    public Boolean getStartupwizard() {
                        return startupwizard;
                    }

                    public void setStartupwizard(Boolean startupwizard) {
                        this.startupwizard = startupwizard;
                    }

                    public String getSmartdisplay() {
                        return smartdisplay;
                    }

                    public void setSmartdisplay(String smartdisplay) {
                        this.smartdisplay = smartdisplay;
                    }

                    public String getSmarttracking() {
                        return smarttracking;
                    }

                    public void setSmarttracking(String smarttracking) {
                        this.smarttracking = smarttracking;
                    }

                    public String getPreviewstrategy() {
                        return previewstrategy;
                    }

                    public void setPreviewstrategy(String previewstrategy) {
                        this.previewstrategy = previewstrategy;
                    }

                    public Ability getAbility() {
                        return ability;
                    }

                    public void setAbility(Ability ability) {
                        this.ability = ability;
                    }

                    /**
                     * Language and the value/supported classes below it all carry the current
                     * value and a supported string. The converter copies both as opaque strings
                     * without parsing supported.
                     */
                    @Root(name = "language", strict = false)
                    public static class Language {
                        @Element(required = false)
                        private String value;
                        @Element(required = false)
                        private String supported;

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public String getSupported() {
                            return supported;
                        }

                        public void setSupported(String supported) {
                            this.supported = supported;
                        }
                    }

                    @Root(name = "datesplit", strict = false)
                    public static class Datesplit {
                        @Element(required = false)
                        private String value;
                        @Element(required = false)
                        private String supported;

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public String getSupported() {
                            return supported;
                        }

                        public void setSupported(String supported) {
                            this.supported = supported;
                        }
                    }

                    @Root(name = "dateformat", strict = false)
                    public static class Dateformat {
                        @Element(required = false)
                        private String value;
                        @Element(required = false)
                        private String supported;

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public String getSupported() {
                            return supported;
                        }

                        public void setSupported(String supported) {
                            this.supported = supported;
                        }
                    }

                    @Root(name = "timeformat", strict = false)
                    public static class Timeformat {
                        @Element(required = false)
                        private String value;
                        @Element(required = false)
                        private String supported;

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public String getSupported() {
                            return supported;
                        }

                        public void setSupported(String supported) {
                            this.supported = supported;
                        }
                    }

                    /**
                     * Daylight-saving block. The meaning of the day element inside start and end
                     * depends on the value of type.
                     */
                    @Root(name = "dstset", strict = false)
                    public static class Dstset {
                        /**
                         * A primitive boolean, so a missing enabled element reads as false.
                         */
                        @Element(required = false)
                        private boolean enabled;
                        @Element(required = false)
                        private Type type;
                        @Element(required = false)
                        private Start start;
                        @Element(required = false)
                        private End end;

                        public boolean isEnabled() {
                            return enabled;
                        }

                        public void setEnabled(boolean enabled) {
                            this.enabled = enabled;
                        }

                        public Type getType() {
                            return type;
                        }

                        public void setType(Type type) {
                            this.type = type;
                        }

                        public Start getStart() {
                            return start;
                        }

                        public void setStart(Start start) {
                            this.start = start;
                        }

                        public End getEnd() {
                            return end;
                        }

                        public void setEnd(End end) {
                            this.end = end;
                        }

                        /**
                         * value selects between the date and week interpretation: the converter
                         * compares it with "date", and anything else, including null, counts as
                         * week mode.
                         */
                        @Root(name = "type", strict = false)
                        public static class Type {
                            @Element(required = false)
                            private String value;
                            @Element(required = false)
                            private String supported;

                            public String getValue() {
                                return value;
                            }

                            public void setValue(String value) {
                                this.value = value;
                            }

                            public String getSupported() {
                                return supported;
                            }

                            public void setSupported(String supported) {
                                this.supported = supported;
                            }
                        }

                        /**
                         * start and end are separate classes with the same fields because each
                         * needs its own element name. All fields stay strings, so no numeric
                         * validation happens on the way in.
                         */
                        @Root(name = "start", strict = false)
                        public static class Start {
                            @Element(required = false)
                            private String year;
                            @Element(required = false)
                            private String month;
                            /**
                             * Holds a day-of-month or a week-based day depending on the type
                             * value. The converter routes it into one slot or the other.
                             */
                            @Element(required = false)
                            private String day;
                            @Element(required = false)
                            private String hour;
                            @Element(required = false)
                            private String minute;
                            /**
                             * Passed to QvDeviceSummerTime as-is, next to the week slot that the
                             * converter fills from day.
                             */
                            @Element(required = false)
                            private String week;

                            public String getYear() {
                                return year;
                            }

                            public void setYear(String year) {
                                this.year = year;
                            }

                            public String getMonth() {
                                return month;
                            }

                            public void setMonth(String month) {
                                this.month = month;
                            }

                            public String getDay() {
                                return day;
                            }

                            public void setDay(String day) {
                                this.day = day;
                            }

                            public String getHour() {
                                return hour;
                            }

                            public void setHour(String hour) {
                                this.hour = hour;
                            }

                            public String getMinute() {
                                return minute;
                            }

                            public void setMinute(String minute) {
                                this.minute = minute;
                            }

                            public String getWeek() {
                                return week;
                            }

                            public void setWeek(String week) {
                                this.week = week;
                            }
                        }

                        /**
                         * Same layout as start. The converter reads it only through
                         * dstset.getEnd(), in the same argument positions used for start.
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
                            private String hour;
                            @Element(required = false)
                            private String minute;
                            @Element(required = false)
                            private String week;

                            public String getYear() {
                                return year;
                            }

                            public void setYear(String year) {
                                this.year = year;
                            }

                            public String getMonth() {
                                return month;
                            }

                            public void setMonth(String month) {
                                this.month = month;
                            }

                            public String getDay() {
                                return day;
                            }

                            public void setDay(String day) {
                                this.day = day;
                            }

                            public String getHour() {
                                return hour;
                            }

                            public void setHour(String hour) {
                                this.hour = hour;
                            }

                            public String getMinute() {
                                return minute;
                            }

                            public void setMinute(String minute) {
                                this.minute = minute;
                            }

                            public String getWeek() {
                                return week;
                            }

                            public void setWeek(String week) {
                                this.week = week;
                            }
                        }
                    }

                    /**
                     * Same value and supported pair as language. Both are copied only when the
                     * videostandard element is present.
                     */
                    @Root(name = "videostandard", strict = false)
                    public static class Videostandard {
                        @Element(required = false)
                        private String value;
                        @Element(required = false)
                        private String supported;

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public String getSupported() {
                            return supported;
                        }

                        public void setSupported(String supported) {
                            this.supported = supported;
                        }
                    }

                    @Root(name = "ability", strict = false)
                    public static class Ability {
                        /**
                         * A primitive int, so a present ability element without this child reads
                         * as 0, which the converter turns into a false flag.
                         */
                        @Element(required = false)
                        private int support_hostname;

                        public int getSupport_hostname() {
                            return support_hostname;
                        }

                        public void setSupport_hostname(int support_hostname) {
                            this.support_hostname = support_hostname;
                        }
                    }
                }
            }
        }
    }
}
