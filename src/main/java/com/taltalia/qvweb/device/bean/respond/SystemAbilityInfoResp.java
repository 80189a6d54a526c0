/*
 * Reads the older get.system.ability layout and produces the same QvDeviceAbilityInfo as the newer
 * layout. It parses its own wrappers down to ability and reuses SystemNewAbilityInfoResp leaf
 * types for the alarm, record and mask blocks. Conversion copies the alarm block and the mskai
 * mask into a freshly built SystemNewAbilityInfoResp tree. It then calls that tree's conversion,
 * so the rules for turning abilities into the entity live in one place.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to get.system.ability in the older layout, where the optional masks are named msk3/msk4
 * and read as Mask_3/Mask_4. The leaf blocks are those of SystemNewAbilityInfoResp.
 */
@Root(name = "envelope", strict = false)
public class SystemAbilityInfoResp {
    @Element(name = "body", required = false)
    private Body body;
    public Body getBody() { return body; }

    /** The alarm abilities, converted as SystemNewAbilityInfoResp does. */
    public QvDeviceAbilityInfo convertToQvDeviceAbilityInfo() {
        // Starts from an empty new-layout Ability, so a reply missing any level still produces an
        // entity, just without alarm data.
        SystemNewAbilityInfoResp.Ability a = new SystemNewAbilityInfoResp.Ability();
        // Null when there is no body or no error element.
        Integer error = body == null ? null : body.error;
        // Copying happens only when every level down to ability is present.
        if (body != null && body.content != null && body.content.system != null && body.content.system.ability != null) {
            Ability ability = body.content.system.ability;
            // Passed across as-is, since this field is already the new layout's Alarm type.
            a.setAlarm(ability.alarm);
            // Only mskai is copied into the new option; the msk3, msk4, record, talk and alarmlink
            // blocks are not.
            if (ability.optional != null) {
                SystemNewAbilityInfoResp.Optional o = new SystemNewAbilityInfoResp.Optional();
                o.setMskai(ability.optional.mskai);
                a.setOptional(o);
            }
        }
        // A missing error becomes -1. For example, an empty envelope goes in as error -1 with an
        // Ability that has no alarm, and is then converted by SystemNewAbilityInfoResp.
        return new SystemNewAbilityInfoResp(new SystemNewAbilityInfoResp.Body(error == null ? -1 : error,
                new SystemNewAbilityInfoResp.Content(new SystemNewAbilityInfoResp.System(a)))).convertToQvDeviceAbilityInfo();
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Null when the reply has no error element.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;
        public Integer getError() { return error; }
        public Content getContent() { return content; }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Read from the sys element; inside this class, an unqualified System means this nested
         * class, not java.lang.System.
         */
        @Element(name = "sys", required = false)
        private System system;
        public System getSystem() { return system; }
    }

    @Root(name = "sys", strict = false)
    public static class System {
        @Element(name = "ability", required = false)
        private Ability ability;
        public Ability getAbility() { return ability; }
    }

    @Root(name = "ability", strict = false)
    public static class Ability {
        /**
         * Read from the option element.
         */
        @Element(name = "option", required = false)
        private Optional optional;
        /**
         * Uses the new layout's Alarm type directly, so it can be handed over without conversion.
         */
        @Element(name = "alarm", required = false)
        private SystemNewAbilityInfoResp.Alarm alarm;
        @Element(name = "record", required = false)
        private SystemNewAbilityInfoResp.Record record;
        @Element(name = "talk", required = false)
        private Talk talk;
        @Element(name = "alarmlink", required = false)
        private AlarmLink alarmLink;
        public Optional getOptional() { return optional; }
        public SystemNewAbilityInfoResp.Alarm getAlarm() { return alarm; }
        public SystemNewAbilityInfoResp.Record getRecord() { return record; }
        public Talk getTalk() { return talk; }
        public AlarmLink getAlarmLink() { return alarmLink; }
    }

    @Root(name = "option", strict = false)
    public static class Optional {
        /**
         * The older names msk3 and msk4 map to Mask_3 and Mask_4, which reuse the new layout's
         * Msk3 and Msk4 fields.
         */
        @Element(name = "msk3", required = false)
        private Mask_3 mask_3;
        @Element(name = "msk4", required = false)
        private Mask_4 mask_4;
        /**
         * Read straight into the new layout's Mask_Smart type; it is the only mask that conversion
         * carries over.
         */
        @Element(name = "mskai", required = false)
        private SystemNewAbilityInfoResp.Mask_Smart mskai;
        public Mask_3 getMask_3() { return mask_3; }
        public Mask_4 getMask_4() { return mask_4; }
    }

    /**
     * Adds nothing to Msk3 except this root name.
     */
    @Root(name = "msk3", strict = false)
    public static class Mask_3 extends SystemNewAbilityInfoResp.Msk3 {}

    @Root(name = "msk4", strict = false)
    public static class Mask_4 extends SystemNewAbilityInfoResp.Msk4 {}

    @Root(name = "talk", strict = false)
    public static class Talk extends SystemNewAbilityInfoResp.Talk {}

    @Root(name = "alarmlink", strict = false)
    public static class AlarmLink extends SystemNewAbilityInfoResp.AlarmLink {}
}
