/*
 * Empty model that takes all its behaviour from BaseDeviceModel and adds nothing to the contract's
 * Model role.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;

public class DeviceConfigVModel extends BaseDeviceModel implements DeviceConfigVContract.Model {
}
