/*
 * Gathers a set of public fields into one serializable request object: three int settings, an
 * untyped channel value, a weekly schedule and one period. The schedule holds one bean per
 * weekday, each with six slots t1 to t6, and every slot carries the same three strings e, en and
 * s. No method reads, fills or checks any value. Callers assign the fields directly, and any field
 * left unset stays null, or 0 for the ints. Each nested class also implements Serializable, which
 * Java serialization needs for every object reached through a non-transient field.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.io.Serializable;

public class SetAlarmDisarmRequest implements Serializable {

    /**
     * Declared as Object, so any type can be stored here. For Java serialization the object
     * actually held must itself be serializable, or writing the request fails with
     * NotSerializableException.
     */
    public Object channel;
    /**
     * The three int fields default to 0 rather than null, so a request that never sets them still
     * holds 0 for each.
     */
    public int handlermask;
    public int mode;
    public int handlersupport;
    /**
     * Schedule and Period start with a capital letter, unlike the other fields; Java field names
     * are case-sensitive, so any code that reads or writes fields by name has to use these exact
     * spellings.
     */
    public ScheduleBean Schedule;
    public PeriodBean Period;

    /**
     * Each weekday is its own class rather than one shared type, so the seven day fields can be
     * null independently and each day has its own slot types.
     */
    public static class ScheduleBean implements Serializable {

        public TuesBean Tues;
        public WedBean Wed;
        public ThursBean Thurs;
        public FriBean Fri;
        public SatBean Sat;
        public SunBean Sun;
        public MonBean Mon;

        /**
         * Holds up to six slots. Any of t1 to t6 may be left null, since nothing requires a slot
         * to be filled or the slots to be used in order.
         */
        public static class TuesBean implements Serializable {

            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            /**
             * T1 to T6 inside one day share the same three String fields but are separate classes,
             * so a T1 object cannot be assigned to t2; copy e, en and s across instead.
             */
            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Same shape as TuesBean, but its T1 to T6 are distinct types from Tuesday's. A
         * TuesBean.T1 cannot be stored in WedBean.t1, so moving a slot between days means copying
         * its three strings.
         */
        public static class WedBean implements Serializable {

            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            /**
             * Referred to from outside as SetAlarmDisarmRequest.ScheduleBean.WedBean.T1. Because
             * it is static, it is created with new and needs no enclosing instance.
             */
            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Mirrors TuesBean with its own nested slot types. Any change to the slot fields has to be
         * repeated in all seven day classes to keep them alike.
         */
        public static class ThursBean implements Serializable {

            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Mirrors the other day classes; the nested T1 to T6 here are FriBean's own types.
         */
        public static class FriBean implements Serializable {

            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Mirrors the other day classes with its own six slot types. Code that handles any day
         * generically needs overloads or reflection, since the day classes share no type beyond
         * Object and Serializable.
         */
        public static class SatBean implements Serializable {

            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Mirrors the other day classes; Sunday's slots are typed SunBean.T1 to SunBean.T6.
         */
        public static class SunBean implements Serializable {

            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Mirrors the other day classes. Its slot classes, like every T class here, hold only
         * strings, so any value placed in e, en and s stays text and is never parsed or checked
         * here.
         */
        public static class MonBean implements Serializable {

            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            /**
             * Last slot type. Six slots per day times seven days gives 42 separate slot classes
             * under ScheduleBean, all with the same three fields.
             */
            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }
    }

    /**
     * A single pair of strings e and s kept outside the weekly schedule; unlike the slots, it has
     * no en field.
     */
    public static class PeriodBean implements Serializable {

        public String e;
        public String s;
    }
}
