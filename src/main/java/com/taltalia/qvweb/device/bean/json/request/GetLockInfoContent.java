/*
 * Mutable bean with getters and setters on every level, so a lock list that has been read can be
 * edited in place, for example by changing one lock's time value, and reused for the write.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/** Locks with their open time (seconds) and its range; read from get.lock.status and sent to set.lock.status. */
public class GetLockInfoContent {
    private List<LockBean> lock;
    public GetLockInfoContent() {}
    public List<LockBean> getLock() { return lock; }
    public void setLock(List<LockBean> lock) { this.lock = lock; }
    public static class LockBean {
        /**
         * The boxed Integer id and the Double time fields stay null when no value was given, so
         * callers must null-check before unboxing; a missing value is kept apart from zero.
         */
        private Integer id;
        private String name;
        private TimeBean time;
        public LockBean() {}
        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public TimeBean getTime() { return time; }
        public void setTime(TimeBean time) { this.time = time; }
        public static class TimeBean {
            private Double min;
            private Double max;
            /**
             * value is meant to lie between min and max, but nothing here checks or clamps it, so
             * code that sets it should compare it against both first.
             */
            private Double value;
            public TimeBean() {}
            public Double getMin() { return min; }
            public void setMin(Double min) { this.min = min; }
            public Double getMax() { return max; }
            public void setMax(Double max) { this.max = max; }
            public Double getValue() { return value; }
            public void setValue(Double value) { this.value = value; }
        }
    }
}
