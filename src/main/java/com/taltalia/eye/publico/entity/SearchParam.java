/*
 * Describes a record search: a record type, a start and end time string, a search date string, and
 * a stream value that defaults to -1. The constructors derive missing fields from the ones given,
 * and getDefaultInstance builds a search covering the whole current day. checkParamValid gates
 * only on start and end being non-empty. getSearchDate fills in the current minute when no date
 * was set.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.qvlib.util.QvTimeUtils;

import java.io.Serializable;
import java.util.Calendar;

public class SearchParam implements Serializable {
    private String endTime;//Represents the end time of the query.
    private String searchDate;
    private int recordType;//Record type query.
    private String startTime; //Represents the query start time
    /**
     * Defaults to -1; only the five-argument constructor and setStream change it.
     */
    private int stream = -1;//Code stream type

    /**
     * Leaves both times and searchDate null, so checkParamValid returns false until the times are
     * set.
     */
    public SearchParam(int recordType) {
        this.recordType = recordType;
    }

    public SearchParam(int recordType, String startTime, String endTime) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        // searchDate is startTime cut before its last colon, so "yyyy-MM-dd 08:30:15" gives
        // "yyyy-MM-dd 08:30". startTime must be non-null and contain a colon, or this line throws.
        this.searchDate = startTime.substring(0, startTime.lastIndexOf(":"));
    }

    public SearchParam(int recordType, String startTime, String endTime, String searchDate) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchDate = searchDate;
    }

    public SearchParam(int recordType, String startTime, String endTime, String searchDate, int stream) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchDate = searchDate;
        this.stream = stream;
    }

    /**
     * searchDate must be non-null. For "yyyy-MM-dd 08:30", startTime becomes "yyyy-MM-dd 08:30:00"
     * and endTime becomes the date part before the first space plus " 23:59:59".
     */
    public SearchParam(int recordType, String searchDate) {
        this.recordType = recordType;
        this.searchDate = searchDate;
        this.startTime = searchDate + ":00";
        this.endTime = searchDate.split(" ")[0] + " 23:59:59";
    }

    /**
     * Check parameter effectiveness
     */
    public boolean checkParamValid() {
        // Checks only presence: the format of the strings and whether start comes before end are
        // not tested.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false;
        }
        return true;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getSearchDate() {

        // When searchDate is empty, this stores the current time at minute precision, so later
        // calls return that same value rather than a fresh time.
        if (TextUtils.isEmpty(searchDate)) {
            searchDate = QvTimeUtils.date2String(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm");
        }
        return searchDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStream() {
        return stream;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    /**
     * Uses the current date to build a range from 00:00:00 to 23:59:59, with searchDate at 00:00,
     * record type 255 and stream -1.
     */
    public static SearchParam getDefaultInstance() {
        String currentDate = QvTimeUtils.date2String(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        String searchDate = currentDate + " 00:00";
        String startTime = currentDate + " 00:00:00";
        String endTime = currentDate + " 23:59:59";
        return new SearchParam(255, startTime, endTime, searchDate, -1);
    }

}
