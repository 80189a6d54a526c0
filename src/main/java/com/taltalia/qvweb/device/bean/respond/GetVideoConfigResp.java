/*
 * Maps an XML envelope reply holding per-channel video and audio encoding settings onto nested
 * objects through Simple XML annotations. The reader walks from envelope to body to content, and
 * then builds one Channel for each channel element. Each channel can carry four streams:
 * mainstream, substream, thirdstream and alarmstream. All four share the Stream shape of
 * audioformat, greyenabled, h264plus and a VideoFormat that groups the encoder settings. Every
 * class uses strict = false, so unknown elements are skipped, and every element except the
 * envelope's body is optional, so absent values leave objects null and primitives at 0 or false.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetVideoConfigResp {
    /**
     * The annotation gives no required = false, so Simple XML treats body as required: a reply
     * without it makes the read throw rather than produce a null body. The element name comes from
     * the field name.
     */
    @Element
    private Body body;


    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Keeps the supported and value texts of sourceaudio as unparsed strings. Simple XML writes
     * private fields directly, so reading needs no setters here.
     */
    @Root(name = "sourceaudio", strict = false)
    public static class Sourceaudio{
        @Element(name = "supported", required = false)
        private String supported;

        @Element(name = "value", required = false)
        private String value;
    }
    /**
     * Wraps the optional sourceaudio child of a channel's audio element; the field stays null when
     * the reply omits it.
     */
    @Root(name = "audio", strict = false)
    public static class Audio{
        @Element(name = "sourceaudio", required = false)
        private Sourceaudio sourceaudio;
    }

    @Root(name = "gop", strict = false)
    public static class Gop{
        /**
         * range is kept as raw text; no bounds are parsed out of it here.
         */
        @Element(name = "range", required = false)
        private String range;

        /**
         * Parsed as an int by the reader, so non-numeric text makes the read fail. A missing value
         * element leaves 0, which cannot be told apart from an explicit 0.
         */
        @Element(name = "value", required = false)
        private int  value;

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
     * One entry of a bitratemode list. max, min and resolutionid are all raw strings, so callers
     * must convert them before comparing numerically: as text, "4096" sorts before "512".
     */
    @Root(name = "data", strict = false)
    public static class Data{
        @Element(name = "max", required = false)
        private String max;

        @Element(name = "min", required = false)
        private String min;

        @Element(name = "resolutionid", required = false)
        private String resolutionid;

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
    @Root(name = "bitratemode", strict = false)
    public static class  BitrateMode{
        /**
         * Inline list: the data entries sit directly inside bitratemode with no wrapper element,
         * and each is matched by the Data class root name data. When no data child appears the
         * field stays null rather than empty, so check it before iterating.
         */
        @ElementList(name = "data",inline = true, required = false)
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }
    /**
     * Only wraps bitratemode; a null from getBitratemode means that element was absent from the
     * reply.
     */
    @Root(name = "sefdefbitrate", strict = false)
    public static class SefdefBitrate{
        @Element(name = "bitratemode", required = false)
        private BitrateMode bitratemode;

        public BitrateMode getBitratemode() {
            return bitratemode;
        }

        public void setBitratemode(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }
    }
    @Root(name = "supbc", strict = false)
    public static class  Supbc{
        /**
         * Parsed as an int; reads 0 when the value element is missing.
         */
        @Element(name = "value", required = false)
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }
    @Root(name = "bitrate", strict = false)
    public static class  Bitrate{
        /**
         * supported stays text while value is parsed as an int, so a missing value reads as 0, as
         * it also does in Quality below.
         */
        @Element(name = "supported", required = false)
        private String supported;

        @Element(name = "value", required = false)
        private int  value;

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
    @Root(name = "quality", strict = false)
    public static class Quality{
        @Element(name = "supported", required = false)
        private String supported;

        @Element(name = "value", required = false)
        private int value;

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
    @Root(name = "bitratecontrol", strict = false)
    public static class BitrateControl{
        /**
         * Both supported and value are text here, unlike Bitrate and Quality, whose value is
         * numeric.
         */
        @Element(name = "supported", required = false)
        private String supported;

        @Element(name = "value", required = false)
        private String value;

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
    @Root(name = "fps", strict = false)
    public static class  Fps{
        /**
         * max and value are parsed as ints and read 0 when absent, while range remains raw text
         * like Gop.range.
         */
        @Element(name = "max", required = false)
        private int max;

        @Element(name = "range", required = false)
        private String range;

        @Element(name = "value", required = false)
        private int value;

        /** The frame rates the device offers, when its reply lists them. */
        @Element(name = "supported", required = false)
        private String supported;

        public String getSupported() {
            return supported;
        }

        public int getMax() {
            return max;
        }

        public String getRange() {
            return range;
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
     * Resolution, EncodingComplexity and Compression share one shape: supported and value both
     * kept as unparsed strings, null when missing.
     */
    @Root(name = "resolution", strict = false)
    public static class Resolution{
        @Element(name = "supported", required = false)
        private String supported;

        @Element(name = "value", required = false)
        private String value;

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
    @Root(name = "encodingcomplexity", strict = false)
    public static class EncodingComplexity{
        @Element(name = "supported", required = false)
        private String supported;

        @Element(name = "value", required = false)
        private String value;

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
    @Root(name = "compression", strict = false)
    public static class Compression{
        @Element(name = "supported", required = false)
        private String supported;

        @Element(name = "value", required = false)
        private String value;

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
     * enabled is a boxed Boolean, so isEnabled returns null when the element is absent. Using that
     * result in an if or assigning it to a boolean then throws NullPointerException on unboxing.
     */
    @Root(name = "h264plus", strict = false)
    public static class H264plus{
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        public Boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
    }

    @Root(name = "audioformat", strict = false)
    public static class AudioFormat{
        /**
         * A primitive, unlike H264plus: it reads false both when the reply says false and when the
         * element is missing.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
    /**
     * Groups the encoder settings of one stream. Each child object is null when its element is
     * missing, and the two primitive flags read false.
     */
    @Root(name = "videoformat", strict = false)
    public static class  VideoFormat{
        @Element(name = "bitrate", required = false)
        private Bitrate bitrate;

        @Element(name = "bitratecontrol", required = false)
        private BitrateControl bitratecontrol;

        @Element(name = "compression", required = false)
        private Compression compression;

        @Element(name = "enabled", required = false)
        private boolean enabled;

        @Element(name = "encodingcomplexity", required = false)
        private EncodingComplexity encodingcomplexity;

        @Element(name = "fps", required = false)
        private Fps fps;

        @Element(name = "gop", required = false)
        private Gop gop;

        /**
         * This greyenabled sits inside videoformat and is separate from the Boolean greyenabled
         * placed directly under each stream element.
         */
        @Element(name = "greyenabled", required = false)
        private boolean greyenabled;

        @Element(name = "quality", required = false)
        private Quality quality;

        @Element(name = "resolution", required = false)
        private Resolution resolution;

        @Element(name = "sefdefbitrate", required = false)
        private SefdefBitrate sefdefbitrate;

        @Element(name = "supbc", required = false)
        private Supbc supbc;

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
     * Common shape of the four stream kinds, so callers can handle any of them through one type.
     * Its own fields carry no XML annotations and are not filled by the reader. Each subclass
     * redeclares annotated fields with the same names and overrides every accessor, so calls
     * through a Stream reference reach the subclass fields.
     */
    public static class Stream {
        private AudioFormat audioformat;

        /**
         * Boxed, so in the subclasses that shadow it a missing greyenabled element reads as null
         * rather than false.
         */
        private Boolean greyenabled;

        private H264plus h264plus;

        private VideoFormat videoformat;

        public AudioFormat getAudioformat() {
            return audioformat;
        }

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
     * Binds the alarmstream element. Its fields hide the same-named Stream fields, and its
     * overrides read and write only these, so the inherited fields stay untouched.
     */
    @Root(name = "alarmstream", strict = false)
    public static class AlarmStream extends Stream {
        @Element(name = "audioformat", required = false)
        private AudioFormat audioformat;

        @Element(name = "greyenabled", required = false)
        private Boolean greyenabled;

        @Element(name = "h264plus", required = false)
        private H264plus h264plus;

        @Element(name = "videoformat", required = false)
        private VideoFormat videoformat;

        /**
         * These overrides are what expose the annotated fields through Stream. Dropping one would
         * make that getter fall back to the base field, which the reader never sets.
         */
        @Override
        public AudioFormat getAudioformat() {
            return audioformat;
        }

        @Override
        public Boolean getGreyenabled() {
            return greyenabled;
        }

        @Override
        public H264plus getH264plus() {
            return h264plus;
        }

        @Override
        public VideoFormat getVideoformat() {
            return videoformat;
        }

        @Override
        public void setAudioformat(AudioFormat audioformat) {
            this.audioformat = audioformat;
        }

        @Override
        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }

        @Override
        public void setH264plus(H264plus h264plus) {
            this.h264plus = h264plus;
        }

        @Override
        public void setVideoformat(VideoFormat videoformat) {
            this.videoformat = videoformat;
        }
    }

    /**
     * Generic holder for one stream value of type T. It has no XML annotations of its own and
     * simply stores whatever is set.
     */
    public static class BaseConfigRespStream<T>{
        private T stream;

        public T getStream() {
            return stream;
        }

        public void setStream(T stream) {
            this.stream = stream;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel{
        /**
         * Element name keeps its capital C as written, unlike its lowercase siblings. As a long it
         * reads 0 when absent.
         */
        @Element(name = "CompressionSwitchReboot", required = false)
        private long CompressionSwitchReboot;

        /**
         * Read as a long and left uninterpreted here; a missing element gives 0.
         */
        @Element(name = "ability", required = false)
        private long ability ;

        /**
         * Each stream element maps to its own subclass type, and any stream the reply omits leaves
         * its field null.
         */
        @Element(name = "alarmstream", required = false)
        private AlarmStream alarmstream;

        @Element(name = "audio", required = false)
        private Audio audio;

        /**
         * An int read as 0 when the element is missing.
         */
        @Element(name = "encode_new", required = false)
        private int encode_new;

        /**
         * Kept as text here, so an id like "01" keeps its leading zero.
         */
        @Element(name = "id", required = false)
        private String id;

        @Element(name = "mainstream", required = false)
        private MainStream mainstream;

        @Element(name = "name", required = false)
        private String name;

        @Element(name = "protocol", required = false)
        private String protocol;

        @Element(name = "substream", required = false)
        private SubStream substream;

        @Element(name = "thirdstream", required = false)
        private Thirdstream thirdstream;

        @Element(name = "videomode", required = false)
        private String  videomode;

        public long getAbility() {
            return ability;
        }

        public AlarmStream getAlarmstream() {
            return alarmstream;
        }

        public Audio getAudio() {
            return audio;
        }

        public long getCompressionSwitchReboot() {
            return CompressionSwitchReboot;
        }

        public int getEncode_new() {
            return encode_new;
        }

        public String getId() {
            return id;
        }

        public MainStream getMainstream() {
            return mainstream;
        }

        public String getName() {
            return name;
        }

        public String getProtocol() {
            return protocol;
        }

        public SubStream getSubstream() {
            return substream;
        }

        public Thirdstream getThirdstream() {
            return thirdstream;
        }

        public String getVideomode() {
            return videomode;
        }

        public void setAbility(long ability) {
            this.ability = ability;
        }

        public void setAlarmstream(AlarmStream alarmstream) {
            this.alarmstream = alarmstream;
        }

        public void setAudio(Audio audio) {
            this.audio = audio;
        }

        public void setCompressionSwitchReboot(long compressionSwitchReboot) {
            // No this. is needed: the field begins with a capital C and the parameter with a
            // lowercase c, and Java names are case-sensitive, so the assignment targets the field.
            CompressionSwitchReboot = compressionSwitchReboot;
        }

        public void setEncode_new(int encode_new) {
            this.encode_new = encode_new;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMainstream(MainStream mainstream) {
            this.mainstream = mainstream;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setSubstream(SubStream substream) {
            this.substream = substream;
        }

        public void setThirdstream(Thirdstream thirdstream) {
            this.thirdstream = thirdstream;
        }

        public void setVideomode(String videomode) {
            this.videomode = videomode;
        }
    }

    /**
     * Same layout and shadowing as AlarmStream, bound to the mainstream element.
     */
    @Root(name = "mainstream", strict = false)
    public static class MainStream extends  Stream{
        @Element(name = "audioformat", required = false)
        private AudioFormat audioformat;

        @Element(name = "greyenabled", required = false)
        private Boolean greyenabled;

        @Element(name = "h264plus", required = false)
        private H264plus h264plus;

        @Element(name = "videoformat", required = false)
        private VideoFormat videoformat;

        @Override
        public AudioFormat getAudioformat() {
            return audioformat;
        }

        @Override
        public Boolean getGreyenabled() {
            return greyenabled;
        }

        @Override
        public H264plus getH264plus() {
            return h264plus;
        }

        @Override
        public VideoFormat getVideoformat() {
            return videoformat;
        }

        @Override
        public void setAudioformat(AudioFormat audioformat) {
            this.audioformat = audioformat;
        }

        @Override
        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }

        @Override
        public void setH264plus(H264plus h264plus) {
            this.h264plus = h264plus;
        }

        @Override
        public void setVideoformat(VideoFormat videoformat) {
            this.videoformat = videoformat;
        }
    }

    /**
     * Same layout and shadowing as AlarmStream, bound to the substream element.
     */
    @Root(name = "substream", strict = false)
    public static class  SubStream extends Stream{
        @Element(name = "audioformat", required = false)
        private AudioFormat audioformat;

        @Element(name = "greyenabled", required = false)
        private Boolean greyenabled;

        @Element(name = "h264plus", required = false)
        private H264plus h264plus;

        @Element(name = "videoformat", required = false)
        private VideoFormat videoformat;

        @Override
        public AudioFormat getAudioformat() {
            return audioformat;
        }

        @Override
        public Boolean getGreyenabled() {
            return greyenabled;
        }

        @Override
        public H264plus getH264plus() {
            return h264plus;
        }

        @Override
        public VideoFormat getVideoformat() {
            return videoformat;
        }

        @Override
        public void setAudioformat(AudioFormat audioformat) {
            this.audioformat = audioformat;
        }

        @Override
        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }

        @Override
        public void setH264plus(H264plus h264plus) {
            this.h264plus = h264plus;
        }

        @Override
        public void setVideoformat(VideoFormat videoformat) {
            this.videoformat = videoformat;
        }
    }

    /**
     * Same layout and shadowing as AlarmStream, bound to the thirdstream element.
     */
    @Root(name = "thirdstream", strict = false)
    public static class  Thirdstream extends Stream {
        @Element(name = "audioformat", required = false)
        private AudioFormat audioformat;

        @Element(name = "greyenabled", required = false)
        private Boolean greyenabled;

        @Element(name = "h264plus", required = false)
        private H264plus h264plus;

        @Element(name = "videoformat", required = false)
        private VideoFormat videoformat;

        @Override
        public AudioFormat getAudioformat() {
            return audioformat;
        }

        @Override
        public Boolean getGreyenabled() {
            return greyenabled;
        }

        @Override
        public H264plus getH264plus() {
            return h264plus;
        }

        @Override
        public VideoFormat getVideoformat() {
            return videoformat;
        }

        @Override
        public void setAudioformat(AudioFormat audioformat) {
            this.audioformat = audioformat;
        }

        @Override
        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }

        @Override
        public void setH264plus(H264plus h264plus) {
            this.h264plus = h264plus;
        }

        @Override
        public void setVideoformat(VideoFormat videoformat) {
            this.videoformat = videoformat;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content{
        /**
         * Inline list: channel elements repeat directly under content, and each is matched by the
         * Channel root name channel. A content with no channel children leaves the list null.
         */
        @ElementList(inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }
    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "content", required = false)
        private Content content;
        /**
         * Boxed, so a reply without error leaves null, distinct from an explicit 0. content is
         * optional too, so a body carrying only error still parses.
         */
        @Element(name = "error", required = false)
        private Integer error;

        public Content getContent() {
            return content;
        }

        public Integer getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(Integer error) {
            this.error = error;
        }
    }
}
