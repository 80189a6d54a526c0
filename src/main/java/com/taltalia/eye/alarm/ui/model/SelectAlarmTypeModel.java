/*
 * Empty model for the alarm type picker; it only inherits BaseModel behaviour.
 */
package com.taltalia.eye.alarm.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmTypeContract;

public class SelectAlarmTypeModel extends BaseModel implements SelectAlarmTypeContract.Model {
}
