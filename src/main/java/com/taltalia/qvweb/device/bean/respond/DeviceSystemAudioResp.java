/*
 * Reads a device's system capability reply through Simple XML along the chain body, content, sys,
 * ability and option. The chain ends in two leaf groups: one holds a disarm integer and the other
 * an audioset string. Only body and content must be present. Every deeper level is optional, so
 * any link of the getter chain can come back null and callers have to test each step before
 * descending. Deeper levels are filled only by the parser or the setters, since the classes
 * declare no constructors of their own.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

public class DeviceSystemAudioResp {

    /**
     * body has no required=false, so a reply lacking a body element fails to deserialize.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * content is mandatory as well. error is optional and boxed, so an absent error leaves
         * getError returning null rather than 0, which lets callers tell the two apart.
         */
        @Element
        private Content content;

        @Element(required = false, name = "error")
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

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * sys, ability and option are each optional, so a device that omits any of them yields
         * null from the matching getter, and the deeper getters cannot be called.
         */
        @Element(required = false, name = "sys")
        private Sys sys;

        public Sys getSys() {
            return sys;
        }

        public void setSys(Sys sys) {
            this.sys = sys;
        }

        @Root(name = "sys", strict = false)
        public static class Sys {

            @Element(required = false, name = "ability")
            private Ability ability;

            public Ability getAbility() {
                return ability;
            }

            public void setAbility(Ability ability) {
                this.ability = ability;
            }

            @Root(name = "ability", strict = false)
            public static class Ability {

                @Element(required = false, name = "option")
                private Option option;

                public Option getOption() {
                    return option;
                }

                public void setOption(Option option) {
                    this.option = option;
                }

                @Root(name = "option", strict = false)
                public static class Option {

                    /**
                     * msk6 and msk0 are separate optional children: either may be null whatever
                     * the other holds.
                     */
                    @Element(required = false, name = "msk6")
                    private Msk6 msk6;

                    @Element(required = false, name = "msk0")
                    private Msk0 msk0;

                    public Msk0 getMsk0() {
                        return msk0;
                    }

                    public Msk6 getMsk6() {
                        return msk6;
                    }

                    public void setMsk0(Msk0 msk0) {
                        this.msk0 = msk0;
                    }

                    public void setMsk6(Msk6 msk6) {
                        this.msk6 = msk6;
                    }

                    @Root(name = "msk6", strict = false)
                    public static class Msk6 {

                        /**
                         * disarm is a primitive int, so when the element is absent getDisarm
                         * returns 0, the same as an explicit zero.
                         */
                        @Element(required = false, name = "disarm")
                        private int disarm;

                        public int getDisarm() {
                            return disarm;
                        }

                        public void setDisarm(int disarm) {
                            this.disarm = disarm;
                        }
                    }

                    @Root(name = "msk0", strict = false)
                    public static class Msk0 {

                        /**
                         * audioset is kept as the raw element text. Nothing here parses or checks
                         * it, and an absent element leaves it null.
                         */
                        @Element(required = false, name = "audioset")
                        private String audioset;

                        public String getAudioset() {
                            return audioset;
                        }

                        public void setAudioset(String audioset) {
                            this.audioset = audioset;
                        }
                    }
                }
            }
        }
    }
}
