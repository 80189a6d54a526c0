/*
 * Declares no members of its own; it only binds BaseModel to the AddDeviceByUidContract.Model
 * interface.
 */
package com.taltalia.eye.device.add.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.AddDeviceByUidContract;

public class AddDeviceByUidModel extends BaseModel implements AddDeviceByUidContract.Model {

}
