/*
 * Holds one month option for a picker wheel, shown by its name and ordered, compared and hashed
 * only by its id, so key and name never affect equality or order.
 */
package com.taltalia.eye.publico.widget.pickerview.bean

import android.content.Context
import com.contrarywind.interfaces.IPickerViewData
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData

data class MonthBean(
    var id: Int,
    var key: String,
    var name: String
) : IPickerViewData {

    /**
     * True when this id is strictly lower, or when the argument is null, which counts as later.
     */
    fun before(bean: MonthBean?): Boolean {
        return bean == null || id < bean.id
    }

    // Two month beans are equal when their ids match.
    override fun equals(other: Any?): Boolean {
        return if (other is MonthBean) {
            id == other.id
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {

        fun getDefaultInstance(context: Context): MonthBean {
            return CustomPickerViewData.getMonthItem(context, 0)
        }
    }

    override fun getPickerViewText(): String {
        return name
    }
}
