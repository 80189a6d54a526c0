/*
 * Empty model for the feedback report screen, with no behaviour.
 */
package com.taltalia.core.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.ui.contract.AppReportContract;

public class AppReportModel extends BaseModel implements AppReportContract.Model {
}
