/*
 * Builds the recorded days of a month from a device answer in one of three ways. The deprecated
 * parser reads resultData as a bitmask. The String constructor turns a comma-separated day list
 * into Calendar entries. The QvResult constructor turns the same kind of list into Julian day
 * numbers through CivilDate. Each parser takes the year from a SearchFileDaysParam, and a day
 * entry that fails to parse is logged and skipped instead of being thrown.
 */
package com.taltalia.eye.play.entity;

import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import io.github.persiancalendar.calendar.CivilDate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Which days of a searched month have recordings, either as Calendar entries keyed by their toString or
 * as a set of Julian day numbers. retCode holds one of the RESULT_STATE values or the code copied
 * from a QvResult.
 */
public class SearchFileDaysResult {

    public static final int RESULT_STATE_NOT_YET_SEARCH = 0;//尚未检索
    public static final int RESULT_STATE_SEARCH_SUCCEED = 1;//检索成功
    public static final int RESULT_STATE_SEARCH_FAILED = 2;//检索失败
    public static final int RESULT_STATE_NO_SUPPORT_FAILED = 3;//不支持

    /**
     * Keys are each Calendar's toString, so a day listed twice yields one entry.
     */
    private Map<String, Calendar> schemeCalendarMap = new HashMap<>();
    private HashSet<Long> schemeJdnSet = new HashSet<>();
    //上一次的设备能力状态
    @Deprecated
    private int devAbilityState;
    //原始数据
    private byte[] resultData;
    private int retCode;

    /**
     * The String constructor runs this and keeps the state after parsing; the QvResult constructor
     * assigns retCode itself.
     */
    public SearchFileDaysResult() {
        retCode = RESULT_STATE_NOT_YET_SEARCH;
    }

    public SearchFileDaysResult(int state) {
    }

    /**
     * Only year, month and day are set on the new Calendar.
     */
    private Calendar createSchemeCalendar(int year, int month, int day) {
        Calendar scheme = new Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);
        return scheme;
    }

    public int getDevAbilityState() {
        return devAbilityState;
    }

    public byte[] getResultData() {
        return resultData;
    }

    public int getRetCode() {
        return retCode;
    }

    /**
     * Recreated if setSchemeCalendarMap was given null.
     */
    public Map<String, Calendar> getSchemeCalendarMap() {
        if (schemeCalendarMap == null) {
            schemeCalendarMap = new HashMap<>();
        }
        return schemeCalendarMap;
    }

    public HashSet<Long> getSchemeJdnSet() {
        return schemeJdnSet;
    }

    @Deprecated
    public void parseAndSaveSchemeCalendarMap(SearchFileDaysParam reqParam) {
        //将原始数据按位(每位对应一天)解析成Map<String, Calendar>
        if (resultData == null || reqParam == null) {
            return ;
        }

        // The raw bytes become one int, and bit i set means day startDay + i has a recording. With
        // startDay 1 and a value of 5, bits 0 and 2 mark days 1 and 3.
        int iRetData = ConvertUtils.bytes2int(resultData);
        LogUtil.d("iRetData = " + iRetData);

        int year = reqParam.getYear();
        int month = reqParam.getMonth();
        int day = reqParam.getStartDay();
        Map<String, Calendar> map = new HashMap<>();
        // Reads dayNum bits, so a dayNum of 0 yields an empty map that still replaces the old one.
        for (int i = 0; i < reqParam.getDayNum(); i++) {
            boolean isHave = (iRetData & (1 << i)) != 0;
            if (isHave) {
                Calendar scheme = createSchemeCalendar(year, month, day);
                map.put(scheme.toString(), scheme);
            }

            day++;
        }
        // The finished map replaces the previous one as a whole; nothing is merged.
        schemeCalendarMap = map;
    }

    public void setDevAbilityState(int devAbilityState) {
        this.devAbilityState = devAbilityState;
    }

    public void setResultData(byte[] resultData) {
        this.resultData = resultData;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setSchemeCalendarMap(Map<String, Calendar> schemeCalendarMap) {
        this.schemeCalendarMap = schemeCalendarMap;
    }

    public void setSchemeJdnSet(HashSet<Long> schemeJdnSet) {
        this.schemeJdnSet = schemeJdnSet;
    }

    /**
     * Runs this() first, so retCode reads RESULT_STATE_NOT_YET_SEARCH after parsing.
     */
    public SearchFileDaysResult(SearchFileDaysParam reqParam, String day) {
        this();
        parseAndSaveSchemeCalendarMap(reqParam, day);
    }

    public SearchFileDaysResult(SearchFileDaysParam reqParam, int month, QvResult<String> result){
        // Only code 0 goes on to parsing, and any other code leaves the set empty. An empty
        // response also leaves it empty, with retCode 0.
        retCode = result.getCode();
        if (retCode != 0) return;

        String resp = result.getResult();
        if (TextUtils.isEmpty(resp)) return;

        // The year comes from reqParam but the month from the argument, so the two can refer to
        // different months.
        int year = reqParam.getYear();
        getSchemeJdnSet().clear();
        String[] dayArray = resp.split(",");
        // Each entry must be a bare integer. For "1,5,x", days 1 and 5 are added and "x" is
        // logged. Entries with spaces also fail parseInt and are skipped.
        for (String d : dayArray) {
            try {
                int day = Integer.parseInt(d);
                CivilDate civilDate = new CivilDate(year, month, day);
                // Each day is stored as its Julian day number from CivilDate, so another date can
                // be tested with a single set lookup of its own number.
                getSchemeJdnSet().add(civilDate.toJdn());
            } catch (Exception e) {
                LogUtil.e("SearchFileDaysResult e = " + e.getMessage());
            }
        }
    }

    public void parseAndSaveSchemeCalendarMap(SearchFileDaysParam reqParam, String day) {
        // A null param or an empty string returns and leaves the existing map untouched. Otherwise
        // the map is replaced, even if every entry fails and it ends up empty.
        if (reqParam == null || TextUtils.isEmpty(day)) return;

        int year = reqParam.getYear();
        int month = reqParam.getMonth();
        Map<String, Calendar> map = new HashMap<>();
        String[] dayArray = day.split(",");
        for (String d : dayArray) {
            try {
                int day2 = Integer.parseInt(d);
                Calendar scheme = createSchemeCalendar(year, month, day2);
                map.put(scheme.toString(), scheme);
            } catch (Exception e) {
                LogUtil.e("e = " + e.getMessage());
            }
        }
        schemeCalendarMap = map;
    }
}
