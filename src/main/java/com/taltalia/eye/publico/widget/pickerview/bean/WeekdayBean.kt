/*
 * Holds one weekday option for a picker wheel, ordered, compared and hashed only by id; as a plain
 * class it lacks the generated copy, toString and component functions.
 */
package com.taltalia.eye.publico.widget.pickerview.bean

import android.content.Context
import com.contrarywind.interfaces.IPickerViewData
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData

class WeekdayBean(
    var id: Int,
    var key: String,
    var name: String
) : IPickerViewData {

    /**
     * Null counts as later, so id 2 precedes null and id 3, but not another id 2.
     */
    fun before(bean: WeekdayBean?): Boolean {
        return bean == null || id < bean.id
    }

    // Two weekday beans are equal when their ids match.
    override fun equals(other: Any?): Boolean {
        return if (other is WeekdayBean) {
            id == other.id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {

        fun getDefaultInstance(context: Context): WeekdayBean {
            return CustomPickerViewData.getWeekdayItem(context, 0)
        }
    }

    override fun getPickerViewText(): String {
        return name
    }
}
