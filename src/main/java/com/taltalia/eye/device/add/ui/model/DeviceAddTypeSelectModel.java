/*
 * Declares no members; the type-select step uses only what BaseDeviceAddModel and its contract
 * provide.
 */
package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.ui.contract.DeviceAddTypeSelectContract;

public class DeviceAddTypeSelectModel extends BaseDeviceAddModel implements DeviceAddTypeSelectContract.Model {
}
