/*
 * Holds a device's alarm abilities as integer flags and turns them into a list of QvAlarmEvent
 * objects. Alarm is a mutable holder with one int per ability, filled through its setters.
 * parseToQvAlarmEventList walks two index-aligned arrays, one of flag values and one of event
 * types, and adds one event for each non-zero flag. The list is rebuilt on every call, so setter
 * changes made after one call show up in the next.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import java.util.ArrayList;
import java.util.List;

/** Alarm abilities of a device (get.system.ability): non-zero means the device has that alarm event. */
public class QvDeviceAbilityInfo {
    /**
     * Null until set; while null, the parse method returns an empty list.
     */
    private Alarm alarm;

    public Alarm getAlarm() { return alarm; }
    public void setAlarm(Alarm alarm) { this.alarm = alarm; }

    /** The alarm events the device supports, in event-type order of QvAlarmEvent; empty without alarm abilities. */
    public List<QvAlarmEvent> parseToQvAlarmEventList() {
        // A new list on each call, so callers may change the result freely.
        List<QvAlarmEvent> list = new ArrayList<>();
        if (alarm == null) return list;
        // This array and the types array are matched by index and hold 20 entries each; a new
        // ability needs an entry at the same position in both. dynamicTracking has no entry, so it
        // never yields an event.
        int[] abilities = {alarm.motionDetection, alarm.videoLost, alarm.videoShelter, alarm.crossLine, alarm.areaIntrusion, alarm.areaIn, alarm.areaOut, alarm.areaMove, alarm.areaLeft, alarm.areaLose, alarm.faceDetectSimple, alarm.areaCrowd, alarm.areaPark, alarm.areaWander, alarm.deFocus, alarm.suddenSceneChange, alarm.audioException, alarm.humanoid, alarm.vehicle, alarm.alarmIn};
        // The list follows the order of this array.
        int[] types = {QvAlarmEvent.TYPE_MOTION_DETECTION, QvAlarmEvent.TYPE_VIDEO_LOST, QvAlarmEvent.TYPE_VIDEO_SHELTER, QvAlarmEvent.TYPE_LINE_CROSSING, QvAlarmEvent.TYPE_AREA_INTRUSION, QvAlarmEvent.TYPE_REGION_ENTRANCE, QvAlarmEvent.TYPE_REGION_EXITING, QvAlarmEvent.TYPE_FAST_MOVING, QvAlarmEvent.TYPE_UNATTENDED_OBJECT, QvAlarmEvent.TYPE_OBJECT_MISSING, QvAlarmEvent.TYPE_FACE_DETECTION, QvAlarmEvent.TYPE_PEOPLE_GATHERING_DETECTION, QvAlarmEvent.TYPE_PARKING_DETECTION, QvAlarmEvent.TYPE_LOITERING_DETECTION, QvAlarmEvent.TYPE_BLURRED_DETECTION, QvAlarmEvent.TYPE_SCENE_CHANGE_DETECTION, QvAlarmEvent.TYPE_AUDIO_EXCEPTION_DETECTION, QvAlarmEvent.TYPE_PEDS_DETECTION, QvAlarmEvent.TYPE_VEHC_DETECTION, QvAlarmEvent.TYPE_ALARM_INPUT};
        // The loop is bounded by types.length, so the two arrays must stay the same length. For
        // example, motionDetection 1, videoLost 0 and alarmIn 2 give a motion-detection event
        // followed by an alarm-input event.
        for (int i = 0; i < types.length; i++) {
            // Any non-zero value counts, including negatives; the value itself is not kept in the
            // event.
            if (abilities[i] != 0) list.add(new QvAlarmEvent(types[i]));
        }
        return list;
    }

    /**
     * Each field is 0 until set, which the parse method treats as no ability.
     */
    public static class Alarm {
        /**
         * The declaration order here differs from the arrays in parseToQvAlarmEventList, which
         * alone decide the event order.
         */
        private int motionDetection, alarmIn, videoLost, videoShelter, crossLine, areaIntrusion, dynamicTracking, areaIn, areaOut, areaMove, areaLeft, areaLose, faceDetectSimple, humanoid, areaWander, areaPark, areaCrowd, deFocus, suddenSceneChange, audioException, vehicle;
        public int getMotionDetection() { return motionDetection; }
        public void setMotionDetection(int motionDetection) { this.motionDetection = motionDetection; }
        public int getAlarmIn() { return alarmIn; }
        public void setAlarmIn(int alarmIn) { this.alarmIn = alarmIn; }
        public int getVideoLost() { return videoLost; }
        public void setVideoLost(int videoLost) { this.videoLost = videoLost; }
        public int getVideoShelter() { return videoShelter; }
        public void setVideoShelter(int videoShelter) { this.videoShelter = videoShelter; }
        public int getCrossLine() { return crossLine; }
        public void setCrossLine(int crossLine) { this.crossLine = crossLine; }
        public int getAreaIntrusion() { return areaIntrusion; }
        public void setAreaIntrusion(int areaIntrusion) { this.areaIntrusion = areaIntrusion; }
        public int getDynamicTracking() { return dynamicTracking; }
        public void setDynamicTracking(int dynamicTracking) { this.dynamicTracking = dynamicTracking; }
        public int getAreaIn() { return areaIn; }
        public void setAreaIn(int areaIn) { this.areaIn = areaIn; }
        public int getAreaOut() { return areaOut; }
        public void setAreaOut(int areaOut) { this.areaOut = areaOut; }
        public int getAreaMove() { return areaMove; }
        public void setAreaMove(int areaMove) { this.areaMove = areaMove; }
        public int getAreaLeft() { return areaLeft; }
        public void setAreaLeft(int areaLeft) { this.areaLeft = areaLeft; }
        public int getAreaLose() { return areaLose; }
        public void setAreaLose(int areaLose) { this.areaLose = areaLose; }
        public int getFaceDetectSimple() { return faceDetectSimple; }
        public void setFaceDetectSimple(int faceDetectSimple) { this.faceDetectSimple = faceDetectSimple; }
        public int getHumanoid() { return humanoid; }
        public void setHumanoid(int humanoid) { this.humanoid = humanoid; }
        public int getAreaWander() { return areaWander; }
        public void setAreaWander(int areaWander) { this.areaWander = areaWander; }
        public int getAreaPark() { return areaPark; }
        public void setAreaPark(int areaPark) { this.areaPark = areaPark; }
        public int getAreaCrowd() { return areaCrowd; }
        public void setAreaCrowd(int areaCrowd) { this.areaCrowd = areaCrowd; }
        public int getDeFocus() { return deFocus; }
        public void setDeFocus(int deFocus) { this.deFocus = deFocus; }
        public int getSuddenSceneChange() { return suddenSceneChange; }
        public void setSuddenSceneChange(int suddenSceneChange) { this.suddenSceneChange = suddenSceneChange; }
        public int getAudioException() { return audioException; }
        public void setAudioException(int audioException) { this.audioException = audioException; }
        public int getVehicle() { return vehicle; }
        public void setVehicle(int vehicle) { this.vehicle = vehicle; }
    }
}
