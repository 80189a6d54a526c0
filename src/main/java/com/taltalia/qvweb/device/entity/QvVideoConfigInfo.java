/*
 * Models per-channel video encoding settings as a tree of plain holders. QvVideoConfigInfo keeps a
 * list of Channel entries. Each Channel has an id, an ability value, a video mode, an encode_new
 * int, and up to four Stream objects: main, sub, third and alarm. A Stream groups a VideoFormat,
 * an AudioFormat, an H264plus switch and a nullable grey flag. A VideoFormat gathers the encoder
 * settings, most of which pair a current value with a supported string. Only BitrateMode carries a
 * Simple XML annotation, which maps its list of per-resolution Data limits; all other fields are
 * filled through constructors or setters.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class QvVideoConfigInfo  {

    /**
     * Null until setChannel is called, because the no-argument constructor creates no list.
     */
    private List<Channel> channel;
    public QvVideoConfigInfo(){
    }

    /**
     * Returns the live list, or null if none was set.
     */
    public List<Channel> getChannel() {
        return channel;
    }

    public void setChannel(List<Channel> channel) {
        this.channel = channel;
    }

    /**
     * Has only the default constructor, so every field starts null or zero and must be filled
     * through setters; any of the four streams may stay null.
     */
    public static class Channel{
        private String id;
        private long ability;
        private String videomode;
        private Stream mainstream;
        private Stream substream;
        private Stream thirdstream;
        private Stream alarmstream;
        private int encode_new;

        public long getAbility() {
            return ability;
        }
        public Stream getAlarmstream() {
            return alarmstream;
        }
        public int getEncode_new() {
            return encode_new;
        }
        public String getId() {
            return id;
        }
        public Stream getMainstream() {
            return mainstream;
        }
        public Stream getSubstream() {
            return substream;
        }
        public Stream getThirdstream() {
            return thirdstream;
        }
        public String getVideomode() {
            return videomode;
        }
        public void setAbility(long ability) {
            this.ability = ability;
        }
        public void setAlarmstream(Stream alarmstream) {
            this.alarmstream = alarmstream;
        }
        public void setEncode_new(int encode_new) {
            this.encode_new = encode_new;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setMainstream(Stream mainstream) {
            this.mainstream = mainstream;
        }
        public void setSubstream(Stream substream) {
            this.substream = substream;
        }
        public void setThirdstream(Stream thirdstream) {
            this.thirdstream = thirdstream;
        }
        public void setVideomode(String videomode) {
            this.videomode = videomode;
        }
    }

    /**
     * Both Stream and VideoFormat have a greyenabled field. Here it is a Boolean and may be null,
     * while VideoFormat's is a primitive that defaults to false.
     */
    public static class Stream{
        private VideoFormat videoformat;
        private AudioFormat audioformat;
        private H264plus h264plus;
        private Boolean greyenabled;
        public Stream(){
        }
		/**
		 * Leaves h264plus null until setH264plus is called.
		 */
		public Stream(VideoFormat videoformat, AudioFormat audioformat, Boolean greyenabled) {
			this.videoformat = videoformat;
			this.audioformat = audioformat;
			this.greyenabled = greyenabled;
		}
        public AudioFormat getAudioformat() {
            return audioformat;
        }
        /**
         * Returns the boxed value, which is null unless it was set; assigning that null to a
         * boolean throws NullPointerException.
         */
        public Boolean getGreyenabled() {
            return greyenabled;
        }
        public H264plus getH264plus() {
            return h264plus;
        }
        public VideoFormat getVideoformat() {
            return videoformat;
        }
        public void setAudioformat(AudioFormat audioformat) {
            this.audioformat = audioformat;
        }
        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }
        public void setH264plus(H264plus h264plus) {
            this.h264plus = h264plus;
        }
        public void setVideoformat(VideoFormat videoformat) {
            this.videoformat = videoformat;
        }
    }

    /**
     * Each setting is its own small object, so one that is never set stays null rather than taking
     * a default.
     */
    public static class VideoFormat{
        private boolean enabled;
        private Compression compression;
        private EncodingComplexity encodingcomplexity;
        private Resolution resolution;
        private Fps fps;
        private BitrateControl bitratecontrol;
        private Quality quality;
        private Bitrate bitrate;
        private SefdefBitrate sefdefbitrate;
        private Gop gop;
        private Supbc supbc;
        private boolean greyenabled;

        public VideoFormat() {
        }

        /**
         * Takes every setting except supbc, which stays null until setSupbc is called.
         */
        public VideoFormat(boolean enabled, Compression compression,
                           EncodingComplexity encodingcomplexity, Resolution resolution,
                           Fps fps, BitrateControl bitratecontrol, Quality quality,
                           Bitrate bitrate, SefdefBitrate sefdefbitrate, Gop gop,
                           boolean greyenabled) {
            this.enabled = enabled;
            this.compression = compression;
            this.encodingcomplexity = encodingcomplexity;
            this.resolution = resolution;
            this.fps = fps;
            this.bitratecontrol = bitratecontrol;
            this.quality = quality;
            this.bitrate = bitrate;
            this.sefdefbitrate = sefdefbitrate;
            this.gop = gop;
            this.greyenabled = greyenabled;
        }
        public Bitrate getBitrate() {
            return bitrate;
        }
        public BitrateControl getBitratecontrol() {
            return bitratecontrol;
        }
        public Compression getCompression() {
            return compression;
        }
        public EncodingComplexity getEncodingcomplexity() {
            return encodingcomplexity;
        }
        public Fps getFps() {
            return fps;
        }
        public Gop getGop() {
            return gop;
        }
        public Quality getQuality() {
            return quality;
        }
        public Resolution getResolution() {
            return resolution;
        }
        public SefdefBitrate getSefdefbitrate() {
            return sefdefbitrate;
        }
        public Supbc getSupbc() {
            return supbc;
        }
        public boolean isEnabled() {
            return enabled;
        }
        public boolean isGreyenabled() {
            return greyenabled;
        }
        public void setBitrate(Bitrate bitrate) {
            this.bitrate = bitrate;
        }
        public void setBitratecontrol(BitrateControl bitratecontrol) {
            this.bitratecontrol = bitratecontrol;
        }
        public void setCompression(Compression compression) {
            this.compression = compression;
        }
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
        public void setEncodingcomplexity(EncodingComplexity encodingcomplexity) {
            this.encodingcomplexity = encodingcomplexity;
        }
        public void setFps(Fps fps) {
            this.fps = fps;
        }
        public void setGop(Gop gop) {
            this.gop = gop;
        }
        public void setGreyenabled(boolean greyenabled) {
            this.greyenabled = greyenabled;
        }
        public void setQuality(Quality quality) {
            this.quality = quality;
        }
        public void setResolution(Resolution resolution) {
            this.resolution = resolution;
        }
        public void setSefdefbitrate(SefdefBitrate sefdefbitrate) {
            this.sefdefbitrate = sefdefbitrate;
        }
        public void setSupbc(Supbc supbc) {
            this.supbc = supbc;
        }
    }

    /**
     * The accessors are named isEnable and setEnable but read and write the enabled field.
     */
    public static class AudioFormat{
        private boolean enabled;

        public AudioFormat(boolean enabled) {
            this.enabled = enabled;
        }
        /**
         * Returns a primitive, so it is false, never null, unless it was set true.
         */
        public boolean isEnable() {
            return enabled;
        }
        public void setEnable(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * The one-argument constructor leaves supported null. The one-argument constructors of
     * EncodingComplexity, Resolution, BitrateControl, Quality and Bitrate do the same.
     */
    public static class Compression{
        private String value;
        private String supported;
        public Compression(String value) {
            this.value = value;
        }
        public Compression(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }
        public String getSupported() {
            return supported;
        }
        public String getValue() {
            return value;
        }
        public void setSupported(String supported) {
            this.supported = supported;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class EncodingComplexity{
        private String value;
        private String supported;

        public EncodingComplexity(String value) {
            this.value = value;
        }
        public EncodingComplexity(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }
        public String getSupported() {
            return supported;
        }
        public String getValue() {
            return value;
        }
        public void setSupported(String supported) {
            this.supported = supported;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class Resolution{
        private String value;
        private String supported;

        public Resolution(String value) {
            this.value = value;
        }
        public Resolution(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }
        public String getSupported() {
            return supported;
        }
        public String getValue() {
            return value;
        }
        public void setSupported(String supported) {
            this.supported = supported;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The one-argument constructor leaves range null and max at 0, and neither constructor sets
     * supported; only setSupported fills it.
     */
    public static class Fps{
        private int value;//帧率
        private String range;//支持最大帧率
        private int max;//最大帧率
        private String supported;//null when the device does not list its frame rates

        public Fps(int value) {
            this.value = value;
        }
        public Fps(int value, String range, int max) {
            this.value = value;
            this.range = range;
            this.max = max;
        }
        public int getMax() {
            return max;
        }
        public String getRange() {
            return range;
        }
        public String getSupported() {
            return supported;
        }
        public void setSupported(String supported) {
            this.supported = supported;
        }
        public int getValue() {
            return value;
        }
        public void setMax(int max) {
            this.max = max;
        }
        public void setRange(String range) {
            this.range = range;
        }
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Both the value and the supported set are kept as strings, with no parsing.
     */
    public static class BitrateControl{
        private String value;//码率控制
        private String supported;//码率控制

        public BitrateControl(String value) {
            this.value = value;
        }
        public BitrateControl(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }
        public String getSupported() {
            return supported;
        }
        public String getValue() {
            return value;
        }
        public void setSupported(String supported) {
            this.supported = supported;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The value is an int, unlike the string values of Compression and Resolution, while supported
     * stays a string.
     */
    public static class Quality{
        private int value;//质量
        private String supported;//质量

        public Quality(int value) {
            this.value = value;
        }
        public Quality(int value, String supported) {
            this.value = value;
            this.supported = supported;
        }
        public String getSupported() {
            return supported;
        }
        public int getValue() {
            return value;
        }
        public void setSupported(String supported) {
            this.supported = supported;
        }
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Bitrate(int) leaves supported null, while the two-argument form fills it.
     */
    public static class Bitrate{
        private int value;//码率
        private String supported;//码率

        public Bitrate(int value, String supported) {
            this.value = value;
            this.supported = supported;
        }
        public Bitrate(int value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }
        public int getValue() {
            return value;
        }
        public void setSupported(String supported) {
            this.supported = supported;
        }
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Wraps a single BitrateMode; the no-argument constructor leaves it null.
     */
    public static class SefdefBitrate{
        private BitrateMode bitratemode;

        public SefdefBitrate() {
        }
        public SefdefBitrate(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }
        public BitrateMode getBitratemode() {
            return bitratemode;
        }
        public void setBitratemode(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }
    }

    public static class BitrateMode{
        /**
         * Simple XML reads this list from repeated data elements placed directly inside this
         * element, with no wrapper element. required = false lets them be absent, in which case
         * the field keeps its null.
         */
        @ElementList(inline = true, name = "data", required = false)
    	private List<Data> data;

        /**
         * Simple XML can build the object through this constructor and then set data.
         */
        public BitrateMode() {
		}
        public BitrateMode(List<Data> data) {
			this.data = data;
		}
        public List<Data> getData() {
            return data;
        }
        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    /**
     * One limit entry: a resolution id with min and max kept as strings, so callers must parse
     * them before comparing or doing arithmetic.
     */
    public static class Data{
        private String resolutionid;
        private String min;
        private String max;
        public Data() {
		}
        public Data(String resolutionid, String min, String max) {
			this.resolutionid = resolutionid;
			this.min = min;
			this.max = max;
		}
        public String getMax() {
            return max;
        }
        public String getMin() {
            return min;
        }
        public String getResolutionid() {
            return resolutionid;
        }
        public void setMax(String max) {
            this.max = max;
        }
        public void setMin(String min) {
            this.min = min;
        }
        public void setResolutionid(String resolutionid) {
            this.resolutionid = resolutionid;
        }
    }

    /**
     * The one-argument constructor leaves range null.
     */
    public static class Gop{
        private int value;
        private String range;

        public Gop(int value, String range) {
            this.value = value;
            this.range = range;
        }
        public Gop(int value) {
            this.value = value;
        }
        public String getRange() {
            return range;
        }
        public int getValue() {
            return value;
        }
        public void setRange(String range) {
            this.range = range;
        }
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Holds a single int with no supported string, and its only constructor requires that value.
     */
    public static class Supbc{
        private int value;

        public Supbc(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Uses a boxed Boolean, so isEnable can return null; unboxing that null into a boolean throws
     * NullPointerException.
     */
    public static class H264plus{
        private Boolean enabled;

        public H264plus(Boolean enabled) {
            this.enabled = enabled;
        }
        public Boolean isEnable() {
            return enabled;
        }
        public void setEnable(Boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Wraps one Channel that is set only through the constructor and has no getter or setter.
     */
    public static class Content{
        private Channel channel;

        public Content(Channel channel) {
            this.channel = channel;
        }
    }

}
