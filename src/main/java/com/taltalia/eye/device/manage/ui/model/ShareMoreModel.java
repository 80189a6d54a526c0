/*
 * Empty model meeting the share-more contract, adding nothing to BaseModel.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.ShareMoreContract;

public class ShareMoreModel extends BaseModel implements ShareMoreContract.Model {
}
