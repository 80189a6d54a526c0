/*
 * Combines a month, week, weekday, hour and minute into one picker value and orders them as a
 * lexicographic key, checking each level only when all higher levels are equal by id. Equality and
 * hashing cover all five fields but inherit the id-only equality of the three nested beans. The
 * default instance takes index 0 of each nested list plus 0:00.
 */
package com.taltalia.eye.publico.widget.pickerview.bean

import android.content.Context
import com.contrarywind.interfaces.IPickerViewData

data class WeekTimeBean(
    var monthBean: MonthBean?,
    var weekBean: WeekBean?,
    var weekdayBean: WeekdayBean?,
    var hour: Int?,
    var minute: Int?
) : IPickerViewData {

    // A null bean counts as later than any value.
    fun before(bean: WeekTimeBean?): Boolean {
        // Any null field on this side stops the descent with false, even if the other bean is null
        // there too; a null field on the other side, reached while this side's field is set, makes
        // this earlier.
        if (bean == null) return true
        var result = false
        if (monthBean != null) {
            if (monthBean!!.before(bean.monthBean)) {
                result = true
            } else if (monthBean == bean.monthBean) {
                if (weekBean != null) {
                    if (weekBean!!.before(bean.weekBean)) {
                        result = true
                    } else if (weekBean == bean.weekBean) {
                        if (weekdayBean != null) {
                            if (weekdayBean!!.before(bean.weekdayBean)) {
                                result = true
                            } else if (weekdayBean == bean.weekdayBean) {
                                if (hour != null) {
                                    // Example: equal month, week and weekday with 8:30 versus 8:45
                                    // reaches the minute check and gives true; 8:45 versus 8:45
                                    // gives false because the test is strict.
                                    if (this.before(hour!!, bean.hour)) {
                                        result = true
                                    } else if (bean.hour != null && hour == bean.hour) {
                                        if (minute != null) {
                                            result = this.before(minute!!, bean.minute)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result
    }

    override fun getPickerViewText(): String {
        // Null parts print as the word null, and minutes are not padded, so 9:05 shows as 9:5.
        return "${monthBean?.name} ${weekBean?.name} ${weekdayBean?.name} $hour:$minute"
    }

    private fun before(thisValue: Int, otherValue: Int?): Boolean {
        return otherValue == null || thisValue < otherValue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekTimeBean) return false

        if (monthBean != other.monthBean) return false
        if (weekBean != other.weekBean) return false
        if (weekdayBean != other.weekdayBean) return false
        if (hour != other.hour) return false
        if (minute != other.minute) return false

        return true
    }

    override fun hashCode(): Int {
        var result = monthBean?.hashCode() ?: 0
        result = 31 * result + (weekBean?.hashCode() ?: 0)
        result = 31 * result + (weekdayBean?.hashCode() ?: 0)
        result = 31 * result + (hour?.hashCode() ?: 0)
        result = 31 * result + (minute?.hashCode() ?: 0)
        return result
    }

    companion object {

        fun getDefaultInstance(context: Context): WeekTimeBean {
            val monthBean = MonthBean.getDefaultInstance(context)
            val weekBean = WeekBean.getDefaultInstance(context)
            val weekdayBean = WeekdayBean.getDefaultInstance(context)
            return WeekTimeBean(monthBean, weekBean, weekdayBean, 0, 0)
        }
    }
}
