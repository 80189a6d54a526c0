/*
 * Holds one time zone option for a picker wheel, showing its name. Since equals and hashCode are
 * not overridden, the data class compares and hashes all three of id, key and name, unlike the
 * month, week and weekday beans, which use the id alone.
 */
package com.taltalia.eye.publico.widget.pickerview.bean

import com.contrarywind.interfaces.IPickerViewData

/**
 * Only id is read-only; changing key or name on a bean held in a hash set or map changes its hash
 * and can make it unfindable there.
 */
data class TimeZoneBean(
    val id: Int,
    var key: String,
    var name: String
) : IPickerViewData {

    override fun getPickerViewText(): String {
        return name
    }

    /**
     * Private offset keys written as gmt, sign, two-digit hours, colon and minutes, running from
     * -12:00 to +13:00 and including half-hour offsets and +05:45; being private, they are
     * reachable only inside this class.
     */
    companion object {
        private const val GMT_MINUS_12_00 = "gmt-12:00"
        private const val GMT_MINUS_11_00 = "gmt-11:00"
        private const val GMT_MINUS_10_00 = "gmt-10:00"
        private const val GMT_MINUS_09_00 = "gmt-09:00"
        private const val GMT_MINUS_08_00 = "gmt-08:00"
        private const val GMT_MINUS_07_00 = "gmt-07:00"
        private const val GMT_MINUS_06_00 = "gmt-06:00"
        private const val GMT_MINUS_05_00 = "gmt-05:00"
        private const val GMT_MINUS_04_00 = "gmt-04:00"
        private const val GMT_MINUS_03_30 = "gmt-03:30"
        private const val GMT_MINUS_03_00 = "gmt-03:00"
        private const val GMT_MINUS_02_00 = "gmt-02:00"
        private const val GMT_MINUS_01_00 = "gmt-01:00"
        private const val GMT_PLUS_00_00 = "gmt+00:00"
        private const val GMT_PLUS_01_00 = "gmt+01:00"
        private const val GMT_PLUS_02_00 = "gmt+02:00"
        private const val GMT_PLUS_03_00 = "gmt+03:00"
        private const val GMT_PLUS_03_30 = "gmt+03:30"
        private const val GMT_PLUS_04_00 = "gmt+04:00"
        private const val GMT_PLUS_04_30 = "gmt+04:30"
        private const val GMT_PLUS_05_00 = "gmt+05:00"
        private const val GMT_PLUS_05_30 = "gmt+05:30"
        private const val GMT_PLUS_05_45 = "gmt+05:45"
        private const val GMT_PLUS_06_00 = "gmt+06:00"
        private const val GMT_PLUS_06_30 = "gmt+06:30"
        private const val GMT_PLUS_07_00 = "gmt+07:00"
        private const val GMT_PLUS_08_00 = "gmt+08:00"
        private const val GMT_PLUS_09_00 = "gmt+09:00"
        private const val GMT_PLUS_09_30 = "gmt+09:30"
        private const val GMT_PLUS_10_00 = "gmt+10:00"
        private const val GMT_PLUS_11_00 = "gmt+11:00"
        private const val GMT_PLUS_12_00 = "gmt+12:00"
        private const val GMT_PLUS_13_00 = "gmt+13:00"
    }
}
