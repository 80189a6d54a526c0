/*
 * Turns alarm-disarm reply JSON text into plain objects with public fields, using Gson, which
 * fills each field from the JSON key spelled exactly like it. The top class holds int and string
 * settings plus a Period object and a Schedule. The Schedule holds seven day objects, each with
 * slots t1 to t6, and each slot holds three strings. Every class has the same four static entry
 * points: parse one object, parse a list, or first open an outer object with org.json, take the
 * text under a key and parse that. Calls share no state, since each call builds its own Gson
 * instance.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAlarmDisarmContent {

    /**
     * Filled from the key "Period" with a capital P; it stays null when that key is absent.
     */
    public PeriodBean Period;
    /**
     * An absent key leaves an int field at 0, so a reply without "mode" looks the same as one that
     * sends 0.
     */
    public int mode;
    /**
     * Gson accepts a JSON number here, or a quoted whole number such as "2". A fractional value
     * like 2.5 makes fromJson throw an unchecked exception, which no catch in this class handles.
     */
    public int ver;
    public int handlersupport;
    /**
     * Key "Schedule"; this is null when the key is absent. Otherwise it is a ScheduleBean whose
     * day fields are null for every day the JSON leaves out.
     */
    public ScheduleBean Schedule;
    /**
     * Stored as text, but a JSON number under "channel" is also accepted and kept in its string
     * form, so 1 becomes "1".
     */
    public String channel;
    public int handlermask;
    /**
     * Unlike QvCommonNoBodyJsonResp.error, this field has no initializer, so a reply without this
     * key reads as 0 rather than -1.
     */
    public int error;

    /**
     * Parses a top-level JSON array. Gson returns null for empty input and throws its own
     * unchecked exception for malformed text; this method catches neither case.
     */
    public static List<GetAlarmDisarmContent> arrayGetAlarmDisarmContentFromData(String str) {

        // The anonymous subclass lets TypeToken capture ArrayList<GetAlarmDisarmContent> despite
        // type erasure. Without it, Gson would not know the element type and would build generic
        // maps instead of these objects.
        Type listType = new TypeToken<ArrayList<GetAlarmDisarmContent>>() {
        }.getType();

        // If the text is a JSON object rather than an array, Gson throws here instead of wrapping
        // the object in a one-element list.
        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses one object. Unknown keys are ignored and missing keys keep their defaults:
     * {"mode":2,"x":9} gives mode 2, error 0 and Period null.
     */
    public static GetAlarmDisarmContent objectFromData(String str) {

        return new Gson().fromJson(str, GetAlarmDisarmContent.class);
    }

    /**
     * Two-step parse for a payload wrapped in an outer object. str must be a JSON object, and the
     * text found under key is handed to Gson. If str is not an object or the key is absent,
     * org.json throws JSONException, which is printed and turned into a null result.
     */
    public static GetAlarmDisarmContent objectFromData(String str, String key) {

        try {
            // A top-level array or non-JSON text fails here and goes straight to the catch.
            JSONObject jsonObject = new JSONObject(str);

            // getString gives the value under key as text, which Gson then parses. A Gson error at
            // this point is unchecked, so it skips the JSONException catch and reaches the caller.
            return new Gson().fromJson(jsonObject.getString(key), GetAlarmDisarmContent.class);
        } catch (JSONException e) {
            // The exception is only printed and not rethrown, so the caller just receives the null
            // below.
            e.printStackTrace();
        }

        // Here null means the outer parse or the key lookup failed.
        return null;

    }

    /**
     * Same path as the keyed objectFromData, except that the text under key must be a JSON array.
     */
    public static List<GetAlarmDisarmContent> arrayGetAlarmDisarmContentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<GetAlarmDisarmContent>>() {
            }.getType();

            // If the value under key is empty text, Gson returns null, so this method can still
            // return null despite the empty-list fallback below.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException gives a new empty list rather than null, unlike the keyed single-object
        // parser, so callers can loop over the result after a lookup failure without a null check.
        return new ArrayList();


    }

    /**
     * Declared static so Gson can create instances without an enclosing object; a non-static inner
     * class would not deserialize directly. Both fields keep whatever text the reply sends, with
     * no format check.
     */
    public static class PeriodBean {

        public String e;
        /**
         * Like e, this takes any string, or a number turned into text; an absent key leaves it
         * null.
         */
        public String s;

        /**
         * List form for a bare JSON array of PeriodBean objects; the TypeToken below keeps the
         * element type.
         */
        public static List<PeriodBean> arrayPeriodBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PeriodBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Single-object form: {"s":"a"} gives s "a" and e null.
         */
        public static PeriodBean objectFromData(String str) {

            return new Gson().fromJson(str, PeriodBean.class);
        }

        /**
         * Reads the PeriodBean stored under key in an outer object. A missing key prints the stack
         * trace and yields null.
         */
        public static PeriodBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), PeriodBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;

        }

        /**
         * Keyed list parser for PeriodBean; it follows the same try/catch flow as the outer
         * class's keyed list method.
         */
        public static List<PeriodBean> arrayPeriodBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<PeriodBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();


        }
    }

    /**
     * Holds one object per day under the JSON keys Sat, Sun, Mon, Tues, Wed, Thurs and Fri. Gson
     * needs those exact spellings, so a reply that uses "Tue" or "Thu" leaves Tues or Thurs null.
     */
    public static class ScheduleBean {
        public SatBean Sat;
        public SunBean Sun;
        public MonBean Mon;
        public TuesBean Tues;
        public WedBean Wed;
        public ThursBean Thurs;
        /**
         * Gson matches fields by name, not by the order they are declared in, so reordering these
         * fields changes nothing in parsing.
         */
        public FriBean Fri;

        public static List<ScheduleBean> arrayScheduleBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ScheduleBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Parses one ScheduleBean. Every day field, and every slot inside a day, may be null, so a
         * read such as Mon.t1.e needs a null check at each level.
         */
        public static ScheduleBean objectFromData(String str) {

            return new Gson().fromJson(str, ScheduleBean.class);
        }

        /**
         * Returns null on a JSONException, as the other keyed object parsers do.
         */
        public static ScheduleBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ScheduleBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;

        }

        /**
         * Keyed list form for whole schedules; it falls back to an empty list on a JSONException.
         */
        public static List<ScheduleBean> arrayScheduleBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ScheduleBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();


        }

        /**
         * Six slots, t1 to t6, for the Sat key, each typed as this class's own nested T1Bean. A
         * slot missing from the JSON stays null, so a day that sends only t1 and t2 leaves t3
         * through t6 null, and a "t7" key is ignored.
         */
        public static class SatBean {
            public T1Bean t2;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t5;
            public T1Bean t6;
            public T1Bean t1;

            /**
             * Array form for SatBean; each element is built through the TypeToken, just as in the
             * outer class.
             */
            public static List<SatBean> arraySatBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SatBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static SatBean objectFromData(String str) {

                return new Gson().fromJson(str, SatBean.class);
            }

            /**
             * Opens an outer object, takes the text under key and parses it as a SatBean; the
             * result is null on a JSONException.
             */
            public static SatBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), SatBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;

            }

            public static List<SatBean> arraySatBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<SatBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Empty list, not null, when the outer text or the key lookup fails.
                return new ArrayList();


            }

            /**
             * Slot contents: three strings read from the keys e, s and en and stored as sent, with
             * no parsing.
             */
            public static class T1Bean {

                public String e;
                public String s;
                public String en;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;

                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return new ArrayList();


                }
            }
        }

        /**
         * Same layout as SatBean, filled from the Sun key. It is a separate class, so a SunBean
         * cannot be used where a SatBean is expected.
         */
        public static class SunBean {
            public T1Bean t5;
            public T1Bean t6;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t1;
            public T1Bean t2;

            /**
             * Array form for SunBean objects.
             */
            public static List<SunBean> arraySunBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SunBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static SunBean objectFromData(String str) {

                return new Gson().fromJson(str, SunBean.class);
            }

            /**
             * Keyed single-object parse for SunBean; it returns null if str is not a JSON object
             * or lacks key.
             */
            public static SunBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), SunBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;

            }

            public static List<SunBean> arraySunBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<SunBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();


            }

            /**
             * Slot type used by SunBean's t1 to t6. The fields e, s and en map to the same keys
             * and stay null when absent.
             */
            public static class T1Bean {

                public String e;
                public String s;
                public String en;

                /**
                 * Parses a JSON array of slots; {"e":"x"} as an element gives a slot with s and en
                 * null.
                 */
                public static List<T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, T1Bean.class);
                }

                /**
                 * Reads one slot stored under key in an outer object; a JSONException gives null.
                 */
                public static T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;

                }

                /**
                 * Keyed list of slots; on failure it returns an empty list instead of null.
                 */
                public static List<T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return new ArrayList();


                }
            }
        }

        /**
         * Day object for the Mon key. Its fields use MonBean's own nested T1Bean, so its slots are
         * a different class from the other days' slots, even though the fields match.
         */
        public static class MonBean {
            public T1Bean t5;
            public T1Bean t6;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t1;
            public T1Bean t2;

            /**
             * Array form for MonBean objects.
             */
            public static List<MonBean> arrayMonBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<MonBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static MonBean objectFromData(String str) {

                return new Gson().fromJson(str, MonBean.class);
            }

            /**
             * Keyed parse for MonBean; it returns null on a JSONException.
             */
            public static MonBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), MonBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;

            }

            public static List<MonBean> arrayMonBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<MonBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();


            }

            /**
             * Slot type declared in MonBean; its three string fields e, s and en are filled by
             * Gson when a MonBean is parsed.
             */
            public static class T1Bean {

                public String e;
                public String s;
                public String en;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;

                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return new ArrayList();


                }
            }
        }

        /**
         * Day object for the key "Tues", spelled in full as it is here; a JSON key "Tue" is
         * ignored and leaves ScheduleBean.Tues null.
         */
        public static class TuesBean {
            public T1Bean t5;
            public T1Bean t6;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t1;
            public T1Bean t2;

            public static List<TuesBean> arrayTuesBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<TuesBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static TuesBean objectFromData(String str) {

                return new Gson().fromJson(str, TuesBean.class);
            }

            /**
             * Keyed single-object parse for TuesBean, with the same null-on-failure rule.
             */
            public static TuesBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), TuesBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;

            }

            /**
             * Keyed list parse for TuesBean, with the same empty-list-on-failure rule.
             */
            public static List<TuesBean> arrayTuesBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<TuesBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();


            }

            /**
             * Slot type declared in TuesBean, with the string fields e, s and en.
             */
            public static class T1Bean {

                public String e;
                public String s;
                public String en;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;

                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return new ArrayList();


                }
            }
        }

        /**
         * Day object for the Wed key, with six slots that each default to null.
         */
        public static class WedBean {
            public T1Bean t5;
            public T1Bean t6;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t1;
            public T1Bean t2;

            public static List<WedBean> arrayWedBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<WedBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static WedBean objectFromData(String str) {

                return new Gson().fromJson(str, WedBean.class);
            }

            /**
             * Parses the WedBean under key in an outer object; a missing key gives null.
             */
            public static WedBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), WedBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;

            }

            /**
             * Keyed list parse for WedBean; a JSONException gives an empty list.
             */
            public static List<WedBean> arrayWedBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<WedBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();


            }

            /**
             * Slot type declared in WedBean; an empty JSON object {} leaves all three strings
             * null.
             */
            public static class T1Bean {

                public String e;
                public String s;
                public String en;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;

                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return new ArrayList();


                }
            }
        }

        /**
         * Day object for the key "Thurs"; the key must use that spelling for Gson to fill
         * ScheduleBean.Thurs.
         */
        public static class ThursBean {
            public T1Bean t5;
            public T1Bean t6;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t1;
            public T1Bean t2;

            public static List<ThursBean> arrayThursBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ThursBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static ThursBean objectFromData(String str) {

                return new Gson().fromJson(str, ThursBean.class);
            }

            /**
             * Keyed single-object parse for ThursBean, which returns null when the outer text is
             * not a JSON object.
             */
            public static ThursBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ThursBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;

            }

            /**
             * Keyed list parse for ThursBean, which returns an empty list when the key is missing.
             */
            public static List<ThursBean> arrayThursBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<ThursBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();


            }

            /**
             * Slot type declared in ThursBean, holding the text values e, s and en.
             */
            public static class T1Bean {

                public String e;
                public String s;
                public String en;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;

                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return new ArrayList();


                }
            }
        }

        /**
         * Day object for the Fri key, with the same six-slot layout as the other days.
         */
        public static class FriBean {
            public T1Bean t5;
            public T1Bean t6;
            public T1Bean t3;
            public T1Bean t4;
            public T1Bean t1;
            public T1Bean t2;

            public static List<FriBean> arrayFriBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<FriBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static FriBean objectFromData(String str) {

                return new Gson().fromJson(str, FriBean.class);
            }

            /**
             * Keyed single-object parse for FriBean; it prints the exception and returns null on
             * failure.
             */
            public static FriBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), FriBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;

            }

            /**
             * Keyed list parse for FriBean; it prints the exception and returns an empty list on
             * failure.
             */
            public static List<FriBean> arrayFriBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<FriBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList();


            }

            /**
             * Slot type declared in FriBean; a number under e, s or en is stored as its text, so 5
             * becomes "5".
             */
            public static class T1Bean {

                public String e;
                public String s;
                public String en;

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public static SunBean.T1Bean objectFromData(String str) {

                    return new Gson().fromJson(str, SunBean.T1Bean.class);
                }

                public static SunBean.T1Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), SunBean.T1Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;

                }

                public static List<SunBean.T1Bean> arrayT1BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<SunBean.T1Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The same empty-list fallback as every keyed list parser in this class.
                    return new ArrayList();


                }
            }
        }
    }
}
