/*
 * Empty final class with no fields, constructors or methods.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail;

public final class AlarmDetailMarkerA {}
