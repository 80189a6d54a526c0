/*
 * Binds a storage-card status reply to Simple XML beans: an envelope whose body has a required int
 * error and optional content. Content holds a formatting string, overall totalsum and freesum
 * ints, and a datalist whose <data> entries each describe one disk by id, existence, status, total
 * and free. Nothing is converted here; after deserializing, callers read the beans through the
 * getters. Absent optional elements leave strings null and ints 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class TfCardInfoResp {

    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public TfCardInfoResp(Body body) {
        this.body = body;
    }

    public TfCardInfoResp() {
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * Required, like body itself, so a missing or non-numeric <error> makes deserialization
         * fail instead of giving 0.
         */
        @Element
        private int error;

        @Element(name = "content", required = false)
        private Content content;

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

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "formatting", required = false)
        private String formatting;
        @Element(name = "datalist", required = false)
        private DataList dataList;
        /**
         * totalsum and freesum are ints, so an absent value reads as 0 and cannot be told apart
         * from a real 0.
         */
        @Element(name = "totalsum", required = false)
        private int totalSum;
        @Element(name = "freesum", required = false)
        private int freeSum;

        public DataList getDataList() {
            return dataList;
        }

        public String getFormatting() {
            return formatting;
        }

        public int getFreeSum() {
            return freeSum;
        }

        public int getTotalSum() {
            return totalSum;
        }

        public void setDataList(DataList dataList) {
            this.dataList = dataList;
        }

        public void setFormatting(String formatting) {
            this.formatting = formatting;
        }

        public void setFreeSum(int freeSum) {
            this.freeSum = freeSum;
        }

        public void setTotalSum(int totalSum) {
            this.totalSum = totalSum;
        }

        /**
         * The two constructors differ only in whether formatting is set; this shorter one leaves
         * it null.
         */
        public Content(DataList dataList, int totalSum, int freeSum) {
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }

        public Content(String formatting, DataList dataList, int totalSum, int freeSum) {
            this.formatting = formatting;
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }

        public Content() {
        }

    }

    @Root(name = "datalist", strict = false)
    public static class DataList {

        /**
         * inline = true means the <data> entries sit directly inside <datalist> with no extra
         * wrapper. The field starts as an empty ArrayList, and setDataList or the list constructor
         * replace that reference, including with null.
         */
        @ElementList(name = "data", inline = true, required = false)
        private List<Data> dataList = new ArrayList<>();

        public List<Data> getDataList() {
            return dataList;
        }

        public void setDataList(List<Data> dataList) {
            this.dataList = dataList;
        }

        public DataList(List<Data> dataList) {
            this.dataList = dataList;
        }

        public DataList() {
        }
    }

    @Root(name = "data", strict = false)
    public static class Data {

        @Element(name = "exist", required = false)
        private String exist;
        /**
         * diskid, total and free are ints that read 0 when absent, while exist and status stay
         * null. Non-numeric text in any int element makes deserialization fail.
         */
        @Element(name = "diskid", required = false)
        private int diskId;
        @Element(name = "status", required = false)
        private String status;
        @Element(name = "total", required = false)
        private int total;
        @Element(name = "free", required = false)
        private int free;

        public int getDiskId() {
            return diskId;
        }

        public String getExist() {
            return exist;
        }

        public int getFree() {
            return free;
        }

        public String getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public void setDiskId(int diskId) {
            this.diskId = diskId;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Data(String exist, int diskId, String status, int total, int free) {
            this.exist = exist;
            this.diskId = diskId;
            this.status = status;
            this.total = total;
            this.free = free;
        }

        public Data() {
        }
    }
}
