/*
 * Pairs an optional id with a phone number; as a plain class, equality compares references.
 */
package com.taltalia.smsalarm.sms.entity

class QvSMSAlarmConfigInfo(var id: String?, var phone: String?) {
    /**
     * Builds an instance for a phone alone, leaving id null.
     */
    constructor(phone: String?) : this(null, phone)
}
