package com.taltalia.eye.device.net.config.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetHintContract;

/**
 * 重置配置的model
 */

public class DeviceAddResetHintModel extends BaseModel implements DeviceAddResetHintContract.Model {
}
