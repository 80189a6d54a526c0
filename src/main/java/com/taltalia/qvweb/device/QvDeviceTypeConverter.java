/*
 * Converts alarm settings between the app's QvAlarmConfig model and the device's JSON alarm-config
 * bean, in both directions. getSetAlarmConfigContent builds the request body: booleans become 1/0
 * through the inherited helpers, the detection grid becomes one '0'/'1' string per row, and
 * schedules become per-weekday entries with named time sections. handleGetAlarmConfig reads a
 * device reply back, filling both a flat one-slot-per-day schedule list and a full per-day list,
 * and maps schedule mode names to codes. Optional parts are copied only when present on the source
 * side.
 */
package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceTypeConverter extends HttpBaseManager {
    /**
     * Null Boolean fields stay null through toCgiIntBoolean, so their keys are left unset in the
     * bean instead of being sent as 0.
     */
    public static GetAlarmConfigContent getSetAlarmConfigContent(QvAlarmConfig alarmConfig) {
        GetAlarmConfigContent alarmConfigContent = new GetAlarmConfigContent();
        alarmConfigContent.setAlarmtype(alarmConfig.getType());
        GetAlarmConfigContent.ConfigBean configBean = new GetAlarmConfigContent.ConfigBean();
        alarmConfigContent.setConfig(configBean);
        GetAlarmConfigContent.ConfigBean.ChannelBean channelBean = new GetAlarmConfigContent.ConfigBean.ChannelBean();
        configBean.setChannel(channelBean);
        channelBean.setId(alarmConfig.getId());
        channelBean.setEnabled(toCgiIntBoolean(alarmConfig.getEnable()));
        channelBean.setOnly_track(toCgiIntBoolean(alarmConfig.getOnlyTrack()));
        channelBean.setSensitivity(alarmConfig.getSensitivity());
        channelBean.setWhistle_enabled(toCgiIntBoolean(alarmConfig.getSiren()));
        channelBean.setAlarmlight_enabled(toCgiIntBoolean(alarmConfig.getAlarmLight()));
        channelBean.setMove_enabled(toCgiIntBoolean(alarmConfig.getTrack()));
        // record_enabled and record_latch are written only when a record object exists; otherwise
        // both stay unset.
        if(alarmConfig.getRecord() != null) {
            channelBean.setRecord_enabled(toCgiIntBoolean(alarmConfig.getRecord().isEnable()));
            channelBean.setRecord_latch(alarmConfig.getRecord().getRecordLatch());
        }

        if(alarmConfig.getRegion() != null) {
            GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean regionBean = new GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean();
            channelBean.setRegion(regionBean);
            regionBean.setRownum(alarmConfig.getRegion().getRowNum());
            regionBean.setColnum(alarmConfig.getRegion().getColNum());
            // Each grid row becomes a string with '1' for any positive cell and '0' otherwise; for
            // example the row {0, 3, -1} becomes "010".
            int[][] data = alarmConfig.getRegion().getData();
            // The capacity is only a size hint; the list gets one entry per row actually present
            // in data.
            List<GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean.DatalistBean> datalist = new ArrayList<>(regionBean.getRownum());
            regionBean.setDatalist(datalist);
            StringBuilder d = new StringBuilder();
            for (int[] datum : data) {
                // The builder is reused across rows, so it is emptied first; toString returns a
                // new String, so each row string keeps its own characters.
                d.delete(0, d.length());
                for (int aDatum : datum) {
                    d.append(aDatum > 0 ? '1' : '0');
                }
                datalist.add(new GetAlarmConfigContent.ConfigBean.ChannelBean.RegionBean.DatalistBean(d.toString()));
            }
        }

        // The per-day list takes priority when both lists are set; the flat schedule list is used
        // only when dayList is null.
        if (alarmConfig.getDayList() != null) {
            List<GetDevicePIRConfigContent.ScheduleBean> devSchedule = new ArrayList<>();
            for (QvAlarmConfig.Day day : alarmConfig.getDayList()) {
                GetDevicePIRConfigContent.ScheduleBean devDay = new GetDevicePIRConfigContent.ScheduleBean();
                // Week 0 to 6 means Monday to Sunday; any other value skips the whole day through
                // the continue.
                switch (day.getWeek()) {
                    case 0:
                        devDay.setWeek("monday");
                        break;
                    case 1:
                        devDay.setWeek("tuesday");
                        break;
                    case 2:
                        devDay.setWeek("wednesday");
                        break;
                    case 3:
                        devDay.setWeek("thursday");
                        break;
                    case 4:
                        devDay.setWeek("friday");
                        break;
                    case 5:
                        devDay.setWeek("saturday");
                        break;
                    case 6:
                        devDay.setWeek("sunday");
                        break;
                    default:
                        continue;
                }
                List<GetDevicePIRConfigContent.ScheduleBean.TimeBean> timeBeans = new ArrayList<>(6);
                // Each schedule's week value 1 to 6 picks the section name time1 to time6; other
                // values leave the section unset, but the entry is still added.
                for (QvAlarmConfig.Schedule schedule : day.getScheduleList()) {
                    GetDevicePIRConfigContent.ScheduleBean.TimeBean time = new GetDevicePIRConfigContent.ScheduleBean.TimeBean();
                    switch (schedule.getWeek()) {
                        case 1:
                            time.setSection("time1");
                            break;
                        case 2:
                            time.setSection("time2");
                            break;
                        case 3:
                            time.setSection("time3");
                            break;
                        case 4:
                            time.setSection("time4");
                            break;
                        case 5:
                            time.setSection("time5");
                            break;
                        case 6:
                            time.setSection("time6");
                            break;
                    }
                    // Unlike the flag fields above, enabled is always sent as 1 or 0, never null.
                    time.setEnabled(schedule.isEnable() ? 1 : 0);
                    time.setStart(schedule.getStart());
                    time.setEnd(schedule.getEnd());
                    timeBeans.add(time);
                }
                devDay.setTime(timeBeans);
                devSchedule.add(devDay);
            }
            channelBean.setSchedule(devSchedule);
        } else if (alarmConfig.getScheduleList() != null) {
            List<GetDevicePIRConfigContent.ScheduleBean> devSchedule = new ArrayList<>();
            for (QvAlarmConfig.Schedule schedule : alarmConfig.getScheduleList()) {
                GetDevicePIRConfigContent.ScheduleBean devDay = new GetDevicePIRConfigContent.ScheduleBean();
                switch (schedule.getWeek()) {
                    case 0:
                        devDay.setWeek("monday");
                        break;
                    case 1:
                        devDay.setWeek("tuesday");
                        break;
                    case 2:
                        devDay.setWeek("wednesday");
                        break;
                    case 3:
                        devDay.setWeek("thursday");
                        break;
                    case 4:
                        devDay.setWeek("friday");
                        break;
                    case 5:
                        devDay.setWeek("saturday");
                        break;
                    case 6:
                        devDay.setWeek("sunday");
                        break;
                    default:
                        continue;
                }
                List<GetDevicePIRConfigContent.ScheduleBean.TimeBean> timeBeans = new ArrayList<>(1);
                GetDevicePIRConfigContent.ScheduleBean.TimeBean time = new GetDevicePIRConfigContent.ScheduleBean.TimeBean();
                time.setEnabled(schedule.isEnable() ? 1 : 0);
                time.setSection("time1");
                time.setStart(schedule.getStart());
                time.setEnd(schedule.getEnd());
                timeBeans.add(time);
                devDay.setTime(timeBeans);
                devSchedule.add(devDay);
            }
            channelBean.setSchedule(devSchedule);
        }

        // Modes 0 to 3 map to all-day, daytime, night and custom; any other value leaves
        // schedule_mode unset.
        switch (alarmConfig.getScheduleMode()) {
            case 0:
                channelBean.setSchedule_mode("all-day");
                break;
            case 1:
                channelBean.setSchedule_mode("daytime");
                break;
            case 2:
                channelBean.setSchedule_mode("night");
                break;
            case 3:
                channelBean.setSchedule_mode("custom");
                break;
        }

        // Only the interval's value is sent; the range that handleGetAlarmConfig reads back is not
        // written here.
        if (alarmConfig.getInterval() != null) {
            GetAlarmConfigContent.ConfigBean.ChannelBean.IntervalBean bean = new GetAlarmConfigContent.ConfigBean.ChannelBean.IntervalBean();
            bean.setValue(alarmConfig.getInterval().getValue());
            channelBean.setInterval(bean);
        }
        if (alarmConfig.getSmartFilter() != null) {
            GetAlarmConfigContent.ConfigBean.ChannelBean.SmartFilterBean smartFilterBean = new GetAlarmConfigContent.ConfigBean.ChannelBean.SmartFilterBean();
            smartFilterBean.setPeds(alarmConfig.getSmartFilter().getPeds());
            smartFilterBean.setVehc(alarmConfig.getSmartFilter().getVehc());
            channelBean.setSmart_filter(smartFilterBean);
        }
        return alarmConfigContent;
    }

    /**
     * type is used only when the reply carries no alarmtype; if the config or its channel is
     * missing, the result holds just that type.
     */
    public static QvAlarmConfig handleGetAlarmConfig(GetAlarmConfigContent alarmConfigContent, int type) {
        QvAlarmConfig alarmConfig = new QvAlarmConfig();
        if (alarmConfigContent.getAlarmtype() != null) {
            alarmConfig.setType(alarmConfigContent.getAlarmtype());
        } else {
            alarmConfig.setType(type);
        }
        if (alarmConfigContent.getConfig() == null || alarmConfigContent.getConfig().getChannel() == null) {
            return alarmConfig;
        }
        GetAlarmConfigContent.ConfigBean.ChannelBean channelBean = alarmConfigContent.getConfig().getChannel();
        // A missing id becomes 0. The flag fields go through getBooleanValue(Integer), so 1 is
        // true, 0 is false, and any other or absent value stays null.
        alarmConfig.setId(getIntegerValue(channelBean.getId()));
        alarmConfig.setOnlyTrack(getBooleanValue(channelBean.getOnly_track()));
        alarmConfig.setEnable(getBooleanValue(channelBean.getEnabled()));
        alarmConfig.setSensitivity(channelBean.getSensitivity());
        alarmConfig.setMaxSensitivity(channelBean.getMax_sensitivity());
        alarmConfig.setSiren(getBooleanValue(channelBean.getWhistle_enabled()));
        alarmConfig.setAlarmLight(getBooleanValue(channelBean.getAlarmlight_enabled()));
        alarmConfig.setTrack(getBooleanValue(channelBean.getMove_enabled()));
        // A missing or negative record_enabled means no record object, and then no levels are
        // read below.
        if (channelBean.getRecord_enabled() != null && channelBean.getRecord_enabled() >= 0) {
            alarmConfig.setRecord(new QvAlarmConfig.Record(getBooleanValue(channelBean.getRecord_enabled()), channelBean.getRecord_latch(), new ArrayList<>()));
        }
        // Levels are added only when a record object was created above and record_latch is not
        // negative; otherwise the level list stays empty, or there is no record at all.
        if (channelBean.getLevellist() != null && alarmConfig.getRecord() != null) {
            if (channelBean.getRecord_latch() >= 0) {
                for (GetAlarmConfigContent.ConfigBean.ChannelBean.LevellistBean list : channelBean.getLevellist()) {
                    alarmConfig.getRecord().getLevelList().add(new QvAlarmConfig.Level(list.getId(), list.getValue()));
                }
            }
        }
        if (channelBean.getRegion() != null) {
            // The grid is always sized rowNum by colNum and starts at zeros. Rows are filled only
            // when the device sends at least rowNum strings, and a row string shorter than colNum
            // leaves that row all zeros. Any character other than '0' counts as set, so "0120"
            // with colNum 4 becomes {0, 1, 1, 0}.
            int rowNum = channelBean.getRegion().getRownum();
            int colNum = channelBean.getRegion().getColnum();
            int[][] data = new int[rowNum][colNum];
            if (channelBean.getRegion().getDatalist() != null && channelBean.getRegion().getDatalist().size() >= rowNum) {
                for (int i = 0; i < rowNum; i++) {
                    if (channelBean.getRegion().getDatalist().get(i).getData().length() >= colNum) {
                        for (int j = 0; j < colNum; j++) {
                            data[i][j] = channelBean.getRegion().getDatalist().get(i).getData().charAt(j) != '0' ? 1 : 0;
                        }
                    }
                }
            }
            alarmConfig.setRegion(new QvAlarmConfig.Region(rowNum, colNum, data));
        }

        // Two views of the same reply are built: the flat schedule list keeps only the first time
        // section of each day, and the day list keeps all sections.
        if (channelBean.getSchedule() != null) {
            List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>();
            for (GetDevicePIRConfigContent.ScheduleBean bean : channelBean.getSchedule()) {
                // Each day must carry at least one time entry, because get(0) on an empty list
                // throws IndexOutOfBoundsException.
                GetDevicePIRConfigContent.ScheduleBean.TimeBean timeBean = bean.getTime().get(0);
                QvAlarmConfig.Schedule schedule = new QvAlarmConfig.Schedule();
                schedule.setEnable(timeBean.getEnabled() > 0);
                schedule.setStart(timeBean.getStart());
                schedule.setEnd(timeBean.getEnd());
                // Day names map to 0 (Monday) through 6 (Sunday); an unrecognised name gives -1
                // rather than dropping the day, and the day list below does the same.
                switch (bean.getWeek()) {
                    case "monday":
                        schedule.setWeek(0);
                        break;
                    case "tuesday":
                        schedule.setWeek(1);
                        break;
                    case "wednesday":
                        schedule.setWeek(2);
                        break;
                    case "thursday":
                        schedule.setWeek(3);
                        break;
                    case "friday":
                        schedule.setWeek(4);
                        break;
                    case "saturday":
                        schedule.setWeek(5);
                        break;
                    case "sunday":
                        schedule.setWeek(6);
                        break;
                    default:
                        schedule.setWeek(-1);
                }
                scheduleList.add(schedule);
            }
            alarmConfig.setScheduleList(scheduleList);

            List<QvAlarmConfig.Day> dayList = new ArrayList<>();
            for (GetDevicePIRConfigContent.ScheduleBean schedule : channelBean.getSchedule()) {
                QvAlarmConfig.Day day = new QvAlarmConfig.Day();
                List<QvAlarmConfig.Schedule> devSchedule = new ArrayList<>();
                day.setScheduleList(devSchedule);
                dayList.add(day);
                switch (schedule.getWeek()) {
                    case "monday":
                        day.setWeek(0);
                        break;
                    case "tuesday":
                        day.setWeek(1);
                        break;
                    case "wednesday":
                        day.setWeek(2);
                        break;
                    case "thursday":
                        day.setWeek(3);
                        break;
                    case "friday":
                        day.setWeek(4);
                        break;
                    case "saturday":
                        day.setWeek(5);
                        break;
                    case "sunday":
                        day.setWeek(6);
                        break;
                    default:
                        day.setWeek(-1);
                }
                for (GetDevicePIRConfigContent.ScheduleBean.TimeBean time : schedule.getTime()) {
                    QvAlarmConfig.Schedule sch = new QvAlarmConfig.Schedule();
                    sch.setEnable(time.getEnabled() > 0);
                    sch.setStart(time.getStart());
                    sch.setEnd(time.getEnd());
                    // Section names time1 to time6 become 1 to 6 in the schedule's week field; an
                    // unknown name leaves that field as the new Schedule set it.
                    switch (time.getSection()) {
                        case "time1":
                            sch.setWeek(1);
                            break;
                        case "time2":
                            sch.setWeek(2);
                            break;
                        case "time3":
                            sch.setWeek(3);
                            break;
                        case "time4":
                            sch.setWeek(4);
                            break;
                        case "time5":
                            sch.setWeek(5);
                            break;
                        case "time6":
                            sch.setWeek(6);
                            break;
                    }
                    devSchedule.add(sch);
                }
            }
            alarmConfig.setDayList(dayList);
        }

        if (alarmConfigContent.getConfig().getChannel().getSchedule_mode() != null) {
            String mode = alarmConfigContent.getConfig().getChannel().getSchedule_mode();
            // Mode names pass through an intermediate code first: "custom" gives 4 and any unknown
            // name keeps -1, and both fall to the default branch below and become 3. So "night"
            // ends as 2 and "custom" as 3, matching the codes getSetAlarmConfigContent writes.
            int intMode = -1;
            switch (mode) {
                case "all-day":
                    intMode = 0;
                    break;
                case "daytime":
                    intMode = 1;
                    break;
                case "night":
                    intMode = 2;
                    break;
                case "custom":
                    intMode = 4;
                    break;
            }
            switch (intMode) {
                case 0:
                    alarmConfig.setScheduleMode(0);
                    break;
                case 1:
                    alarmConfig.setScheduleMode(1);
                    break;
                case 2:
                    alarmConfig.setScheduleMode(2);
                    break;
                default:
                    alarmConfig.setScheduleMode(3);
                    break;
            }
        } else {
            // An absent mode is reported as -1, which differs from every code a named mode
            // produces.
            alarmConfig.setScheduleMode(-1);
        }

        GetAlarmConfigContent.ConfigBean.ChannelBean.IntervalBean intervalBean =
                alarmConfigContent.getConfig().getChannel().getInterval();
        if (intervalBean != null) {
            QvAlarmConfig.Interval interval = new QvAlarmConfig.Interval();
            interval.setRange(intervalBean.getRange());
            // The range is copied as received, while a missing interval value is stored as 0.
            interval.setValue(intervalBean.getValue() != null ? intervalBean.getValue() : 0);
            alarmConfig.setInterval(interval);
        }
        GetAlarmConfigContent.ConfigBean.ChannelBean.SmartFilterBean smartFilterBean =
                alarmConfigContent.getConfig().getChannel().getSmart_filter();
        // The peds and vehc values are copied unchanged, the same way getSetAlarmConfigContent
        // writes them.
        if (smartFilterBean != null) {
            QvAlarmConfig.SmartFilter smartFilter = new QvAlarmConfig.SmartFilter();
            smartFilter.setPeds(smartFilterBean.getPeds());
            smartFilter.setVehc(smartFilterBean.getVehc());
            alarmConfig.setSmartFilter(smartFilter);
        }
        return alarmConfig;
    }
}
