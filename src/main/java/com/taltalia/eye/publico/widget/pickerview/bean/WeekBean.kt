/*
 * Holds one week option for a picker wheel, shown by its name and ordered, compared and hashed
 * only by id, so beans sharing an id match despite different key or name.
 */
package com.taltalia.eye.publico.widget.pickerview.bean

import android.content.Context
import com.contrarywind.interfaces.IPickerViewData
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData

data class WeekBean(
    var id: Int,
    var key: String,
    var name: String
) : IPickerViewData {

    fun before(bean: WeekBean?): Boolean {
        return bean == null || id < bean.id
    }

    // Two week beans are equal when their ids match.
    override fun equals(other: Any?): Boolean {
        return if (other is WeekBean) {
            id == other.id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {

        /**
         * Builds the week item at index 0 from the shared picker data, which WeekTimeBean uses for
         * its default.
         */
        fun getDefaultInstance(context: Context): WeekBean {
            return CustomPickerViewData.getWeekItem(context, 0)
        }
    }

    override fun getPickerViewText(): String {
        return name
    }
}
