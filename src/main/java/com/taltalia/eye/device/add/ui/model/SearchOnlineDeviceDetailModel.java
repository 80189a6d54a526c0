/*
 * Declares no members; it only binds BaseModel to the SearchOnlineDeviceDetailContract.Model
 * interface.
 */
package com.taltalia.eye.device.add.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDeviceDetailContract;

public class SearchOnlineDeviceDetailModel extends BaseModel implements SearchOnlineDeviceDetailContract.Model {
}
