/*
 * Holds a device's unlock-code data as a four-level tree that Android can pass through a Parcel.
 * The top object holds a url and a list of QrCode entries, each QrCode holds a list of Channel
 * entries, and each Channel holds a list of Lock entries. Every level writes its fields in
 * writeToParcel and reads them back in the same order in its protected Parcel constructor, which
 * its CREATOR calls. Nested lists go through writeList and readList, so each element's own
 * writeToParcel and CREATOR run in turn from the top down. The getters return the live lists, so
 * callers that add to them change this object.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 解锁码实体类
 */

public class QvDeviceUnlockQrCodeInfo implements Parcelable {

    /**
     * Written to and read from the parcel, but left out of toString.
     */
    private String url;
    /**
     * Starts as an empty list; setQrCodeList stores whatever list it is given, including null,
     * with no check.
     */
    private List<QrCode> qrCodeList = new ArrayList<>();

    public QvDeviceUnlockQrCodeInfo() {
    }

    /**
     * Zero means the parcelled data carries no file descriptors; the nested classes return the
     * same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the field itself rather than a copy, so changes made through it show up here and in
     * the next writeToParcel.
     */
    public List<QrCode> getQrCodeList() {
        return qrCodeList;
    }

    public String getUrl() {
        return url;
    }

    public void setQrCodeList(List<QrCode> qrCodeList) {
        this.qrCodeList = qrCodeList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints only the list; url does not appear in the output.
     */
    @Override
    public String toString() {
        return "QvDeviceUnlockQrCodeInfo{" +
                "qrCodeList=" + qrCodeList +
                '}';
    }

    /**
     * Writes url first and the list second; the Parcel constructor must read them in this order,
     * and swapping either side shifts every later read. writeList writes each QrCode by calling
     * its writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeList(this.qrCodeList);
    }

    /**
     * Rebuilds an instance from a parcel in the order writeToParcel used.
     */
    protected QvDeviceUnlockQrCodeInfo(Parcel in) {
        this.url = in.readString();
        // readList adds into the list it is given, so a fresh list is set first.
        this.qrCodeList = new ArrayList<>();
        // The QrCode class loader lets the parcel find QrCode's CREATOR for each element.
        in.readList(this.qrCodeList, QrCode.class.getClassLoader());
    }

    /**
     * Android uses this to recreate instances from a parcel, and newArray gives typed arrays of
     * the requested size.
     */
    public static final Creator<QvDeviceUnlockQrCodeInfo> CREATOR = new Creator<QvDeviceUnlockQrCodeInfo>() {
        @Override
        public QvDeviceUnlockQrCodeInfo createFromParcel(Parcel source) {
            return new QvDeviceUnlockQrCodeInfo(source);
        }

        @Override
        public QvDeviceUnlockQrCodeInfo[] newArray(int size) {
            return new QvDeviceUnlockQrCodeInfo[size];
        }
    };

    /**
     * One unlock code, holding its name, info string, start time, times and validTime values, and
     * its list of Channel entries.
     */
    public static class QrCode implements Parcelable {
        private String qrCodeName;
        private String qrCodeInfo;
        private String startTime;
        private int times;
        private long validTime;

        private List<Channel> channelList = new ArrayList<>();

        public QrCode() {
        }

        public int describeContents() {
            return 0;
        }

        public String getQrCodeName() {
            return qrCodeName;
        }

        public String getQrCodeInfo() {
            return qrCodeInfo;
        }

        public List<Channel> getChannelList() {
            return channelList;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getTimes() {
            return times;
        }

        public long getValidTime() {
            return validTime;
        }

        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public void setQrCodeInfo(String qrCodeInfo) {
            this.qrCodeInfo = qrCodeInfo;
        }

        public void setQrCodeName(String qrCodeName) {
            this.qrCodeName = qrCodeName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setValidTime(long validTime) {
            this.validTime = validTime;
        }

        @Override
        public String toString() {
            return "QrCode{" +
                    "qrCodeName='" + qrCodeName + '\'' +
                    ", channelList=" + channelList +
                    ", startTime='" + startTime + '\'' +
                    ", times=" + times +
                    ", validTime=" + validTime +
                    ", qrCodeInfo='" + qrCodeInfo + '\'' +
                    '}';
        }

        /**
         * Fields are written in a different order from their declaration: the channel list comes
         * second and qrCodeInfo fifth. The Parcel constructor repeats this exact order, so any
         * added field must go in the same place in both.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.qrCodeName);
            dest.writeList(this.channelList);
            dest.writeString(this.startTime);
            dest.writeInt(this.times);
            dest.writeString(this.qrCodeInfo);
            dest.writeLong(this.validTime);
        }

        /**
         * Each read matches one write in writeToParcel; a mismatch in type or position would
         * misread all the fields that follow.
         */
        protected QrCode(Parcel in) {
            this.qrCodeName = in.readString();
            this.channelList = new ArrayList<>();
            // Uses Channel's class loader so each element is rebuilt through Channel.CREATOR.
            in.readList(this.channelList, Channel.class.getClassLoader());
            this.startTime = in.readString();
            this.times = in.readInt();
            this.qrCodeInfo = in.readString();
            this.validTime = in.readLong();
        }

        public static final Creator<QrCode> CREATOR = new Creator<QrCode>() {
            public QrCode createFromParcel(Parcel source) {
                return new QrCode(source);
            }

            public QrCode[] newArray(int size) {
                return new QrCode[size];
            }
        };
    }

    /**
     * A numbered, named channel and the locks listed under it.
     */
    public static class Channel implements Parcelable {
        private int channelNum;
        private String channelName;
        private List<Lock> lockList = new ArrayList<>();

        public Channel() {
        }

        public int describeContents() {
            return 0;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public List<Lock> getLockList() {
            return lockList;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setLockList(List<Lock> lockList) {
            this.lockList = lockList;
        }

        @Override
        public String toString() {
            return "Channel{" +
                    "channelNum=" + channelNum +
                    ", channelName='" + channelName + '\'' +
                    ", lockList=" + lockList +
                    '}';
        }

        /**
         * Writes the number, the name and then the lock list; the Parcel constructor reads them
         * back in this same order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.channelNum);
            dest.writeString(this.channelName);
            dest.writeList(this.lockList);
        }

        protected Channel(Parcel in) {
            this.channelNum = in.readInt();
            this.channelName = in.readString();
            this.lockList = new ArrayList<>();
            // Lock's class loader lets readList rebuild each element through Lock.CREATOR.
            in.readList(this.lockList, Lock.class.getClassLoader());
        }

        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
            public Channel createFromParcel(Parcel source) {
                return new Channel(source);
            }

            public Channel[] newArray(int size) {
                return new Channel[size];
            }
        };
    }

    /**
     * The leaf of the tree: a lock number, a description and a numbers value, with no nested list.
     */
    public static class Lock implements Parcelable {
        private int lockNum;
        private String lockDescribe;
        private int numbers;

        public Lock() {
        }

        public int describeContents() {
            return 0;
        }

        public String getLockDescribe() {
            return lockDescribe;
        }

        public int getLockNum() {
            return lockNum;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setLockDescribe(String lockDescribe) {
            this.lockDescribe = lockDescribe;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        @Override
        public String toString() {
            return "Lock{" +
                    "lockNum=" + lockNum +
                    ", lockDescribe='" + lockDescribe + '\'' +
                    ", numbers=" + numbers +
                    '}';
        }

        /**
         * Writes two ints around one string; the constructor below must read int, string, int in
         * this order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.lockNum);
            dest.writeString(this.lockDescribe);
            dest.writeInt(this.numbers);
        }

        protected Lock(Parcel in) {
            this.lockNum = in.readInt();
            this.lockDescribe = in.readString();
            this.numbers = in.readInt();
        }

        public static final Creator<Lock> CREATOR = new Creator<Lock>() {
            public Lock createFromParcel(Parcel source) {
                return new Lock(source);
            }

            public Lock[] newArray(int size) {
                return new Lock[size];
            }
        };
    }
}
