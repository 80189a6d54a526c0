/*
 * Holds TF card totals, a formatting flag and a list of Info entries, one per card, each with a
 * presence flag, id, status code, and total and free sizes. The sums are plain ints set directly,
 * not computed from the list.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/** TF card state; Info.status: 1 not formatted, 2 error, 3 sleeping, 4 normal, 5 no disk. */
public class QvDeviceTfCardInfo {
    private boolean formatting;
    /**
     * An int, so a size above 2147483647 in the reported unit does not fit.
     */
    private int totalSum;
    private int freeSum;
    /**
     * Null until setInfoList is called.
     */
    private List<Info> infoList;
    public QvDeviceTfCardInfo() {}
    public boolean isFormatting() { return formatting; }
    public void setFormatting(boolean formatting) { this.formatting = formatting; }
    public int getTotalSum() { return totalSum; }
    public void setTotalSum(int totalSum) { this.totalSum = totalSum; }
    public int getFreeSum() { return freeSum; }
    public void setFreeSum(int freeSum) { this.freeSum = freeSum; }
    public List<Info> getInfoList() { return infoList; }
    public void setInfoList(List<Info> infoList) { this.infoList = infoList; }
    public static class Info {
        private boolean exist;
        private int id;
        /**
         * Any int is accepted; values outside codes 1 to 5, including the default 0, match none of
         * the listed states.
         */
        private int status;
        private int total;
        private int free;
        public Info() {}
        /**
         * Argument order is exist, id, status, total, free; the last four are all ints, so a swap
         * compiles.
         */
        public Info(boolean exist, int id, int status, int total, int free) {
            this.exist = exist; this.id = id; this.status = status; this.total = total; this.free = free;
        }
        public boolean isExist() { return exist; }
        public void setExist(boolean exist) { this.exist = exist; }
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public int getFree() { return free; }
        public void setFree(int free) { this.free = free; }
    }
}
