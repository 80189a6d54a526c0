/*
 * Supplies QvSMSAlarmApi as a no-argument function object.
 */
package com.taltalia.smsalarm

import com.taltalia.smsalarm.openapi.impl.QvSMSAlarmApi

object QvSMSAlarmApiFactory : () -> QvSMSAlarmApi {
    override fun invoke(): QvSMSAlarmApi {
        // Returns the QvSMSAlarmApi object itself, not a newly built one.
        return QvSMSAlarmApi
    }
}
