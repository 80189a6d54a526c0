/*
 * Maps a device's disk-storage XML reply into nested objects with Simple XML. The chain runs
 * envelope, then body with an error code and content, then hdd, then base, which carries
 * array-wide totals and a datalist of per-disk entries. Every element here is optional and every
 * class is strict=false, so unknown tags are ignored. An absent element leaves its field null, or
 * 0 for the int error code. Sizes are Long, and the other values stay as raw strings, so any
 * parsing or unit conversion is left to callers.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 获取设备硬盘信息响应
 */
@Root(name = "envelope", strict = false)
public class GetDeviceStorageResp {
    /**
     * Marked optional, so an envelope without a body parses with body null. Callers must check it
     * before calling getBody().getError().
     */
    @Element(required = false, name = "body")
    private Body body;

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A missing error tag reads as 0, the same value as an explicit zero.
         */
        @Element(required = false, name = "error")
        private int error;
        @Element(required = false, name = "content")
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        public Content(Hdd hdd) {
            this.hdd = hdd;
        }

        public Content() {
        }

        @Element(required = false, name = "hdd")
        private Hdd hdd;

        public Hdd getHdd() {
            return hdd;
        }

        public void setHdd(Hdd hdd) {
            this.hdd = hdd;
        }
    }

    @Root(name = "hdd", strict = false)
    public static class Hdd {
        public Hdd(Base base) {
            this.base = base;
        }

        public Hdd() {
        }

        @Element(required = false, name = "base")
        private Base base;

        public Base getBase() {
            return base;
        }

        public void setBase(Base base) {
            this.base = base;
        }
    }

    /**
     * Holds values covering all disks. totalSum and freeSum are boxed, so a missing tag gives
     * null, and unboxing one directly, as in long t = base.getTotalSum(), would throw
     * NullPointerException.
     */
    @Root(name = "base", strict = false)
    public static class Base {
        /**
         * The argument order (mode, groupMax, dataList, totalSum, freeSum) differs from the field
         * order below. The field keeps the dataList passed in, so passing null stores null.
         */
        public Base(String mode, String groupMax, List<Data> dataList, Long totalSum, Long freeSum) {
            this.dataList = new ArrayList<>();
            this.mode = mode;
            this.groupMax = groupMax;
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }

        /**
         * Starts with an empty list, so a hand-built Base returns a non-null list.
         */
        public Base() {
            this.dataList = new ArrayList<>();
        }

        @Element(required = false)
        private String mode;
        /**
         * groupmax is kept as text exactly as received; no numeric conversion happens here.
         */
        @Element(required = false, name = "groupmax")
        private String groupMax;
        @Element(required = false, name = "totalsum")
        private Long totalSum;
        @Element(required = false, name = "freesum")
        private Long freeSum;
        /**
         * Read from a datalist wrapper whose children each become one Data entry. A missing
         * wrapper is accepted.
         */
        @ElementList(name = "datalist", required = false)
        private List<Data> dataList;

        public List<Data> getDataList() {
            return dataList;
        }

        public Long getFreeSum() {
            return freeSum;
        }

        public String getGroupMax() {
            return groupMax;
        }

        public String getMode() {
            return mode;
        }

        public Long getTotalSum() {
            return totalSum;
        }

        public void setDataList(List<Data> dataList) {
            this.dataList = dataList;
        }

        public void setFreeSum(Long freeSum) {
            this.freeSum = freeSum;
        }

        public void setGroupMax(String groupMax) {
            this.groupMax = groupMax;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setTotalSum(Long totalSum) {
            this.totalSum = totalSum;
        }
    }

    /**
     * One disk's record. exist, status, attr, type, group and the ids stay as the raw strings
     * sent, while total and free are Long and null when absent. Nothing here relates them to the
     * totals in Base.
     */
    @Root(name = "data", strict = false)
    public static class Data {
        /**
         * Takes ten values in the order exist, diskId, status, name, attr, type, total, free,
         * group, groupId, and stores each one unchanged.
         */
        public Data(String exist, String diskId, String status, String name, String attr, String type, Long total, Long free, String group, String groupId) {
            this.exist = exist;
            this.diskId = diskId;
            this.status = status;
            this.name = name;
            this.attr = attr;
            this.type = type;
            this.total = total;
            this.free = free;
            this.group = group;
            this.groupId = groupId;
        }

        public Data() {
        }

        @Element(required = false)
        private String exist;
        @Element(required = false, name = "diskid")
        private String diskId;
        @Element(required = false)
        private String status;
        @Element(required = false)
        private String name;
        @Element(required = false)
        private String attr;
        @Element(required = false)
        private String type;
        @Element(required = false)
        private Long total;
        @Element(required = false)
        private Long free;
        @Element(required = false)
        private String group;
        @Element(required = false, name = "groupid")
        private String groupId;

        public String getAttr() {
            return attr;
        }

        public String getDiskId() {
            return diskId;
        }

        public String getExist() {
            return exist;
        }

        public Long getFree() {
            return free;
        }

        public String getGroup() {
            return group;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public Long getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public void setDiskId(String diskId) {
            this.diskId = diskId;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public void setFree(Long free) {
            this.free = free;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotal(Long total) {
            this.total = total;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
