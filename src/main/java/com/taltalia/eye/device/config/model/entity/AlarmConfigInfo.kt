/*
 * Holds one alarm's settings as mutable data classes: enable flag, sensitivity, linkage switches,
 * recording, detection grid, weekly schedule, interval and display filter. newInstance on the
 * outer class builds a copy by calling copy() or newInstance() on each nested value, and null
 * nested values stay null. updateSchedule edits the matching Schedule entry in place.
 */
package com.taltalia.eye.device.config.model.entity

data class AlarmConfigInfo(
    var type: Int,
    var id: Int,
    var enable: Boolean,
    var sensitivity: Int?,
    var maxSensitivity: Int,
    var onlyTrack: Boolean?= null,
    var linkage: Linkage,
    var record: Record?,
    var region: Region?,
    var schedule: List<Schedule>?,
    var dayList: List<Day>? = null,
    var scheduleMode:Int = SCHEDULE_MODE_NULL,
    var interval: Interval? = null,
    var smartFilter: SmartFilter?= null
) {
    /**
     * Schedule, Linkage and SmartFilter hold only primitives, strings or nullable Booleans, so
     * copy() gives independent values. Region, Day, Interval and Record use newInstance so the
     * copy gets its own arrays and lists.
     */
    fun newInstance(): AlarmConfigInfo {
        return AlarmConfigInfo(
            type,
            id,
            enable,
            sensitivity,
            maxSensitivity,
            onlyTrack,
            linkage.copy(),
            record?.newInstance(),
            region?.newInstance(),
            schedule?.map { it.copy() },
            dayList?.map { it.newInstance() },
            scheduleMode,
            interval?.newInstance(),
            smartFilter?.copy(),
        )
    }

    /**
     * Only the first entry whose week matches is changed, and its week is kept. If no week
     * matches, or schedule is null, nothing happens. dayList is never touched here.
     */
    fun updateSchedule(item: Schedule) {
        for (s in schedule.orEmpty()) {
            if (s.week == item.week) {
                s.start = item.start
                s.end = item.end
                s.enable = item.enable
                break
            }
        }
    }

    data class Linkage(
        var track: Boolean? = null, // 声源定位联动
        var siren: Boolean? = null, // 智能警戒爆闪灯
        var alarmLight: Boolean? = null // 声光警戒声音
    )

    data class Schedule(
        var enable: Boolean,
        var week: Int,
        var start: String = "00:00:00",
        var end: String = "00:00:00"
    )

    data class Day(var week: Int, var schedule: ArrayList<Schedule>) {

        /**
         * Each Schedule is copied, so editing a copied day leaves the source day unchanged.
         */
        fun newInstance() = Day(week, ArrayList<Schedule>().apply {
            for (s in schedule) {
                add(s.copy())
            }
        })
    }

    data class Interval(var value: Int, var range: ArrayList<Int>) {
        fun newInstance(): Interval {
            // Int elements are immutable, so copying them into a new list fully detaches the
            // range.
            return Interval(value, ArrayList<Int>().apply {
                for (r in range) {
                    add(r)
                }
            })
        }
    }

    data class Region(var rowNum: Int, var colNum: Int, var data: Array<IntArray>) {
        /**
         * Each row is cloned with copyOf, so cell edits on the copy do not reach the source grid.
         */
        fun newInstance() = Region(rowNum, colNum, Array(data.size) { data[it].copyOf() })

        // Compares the grid by content rather than by array reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Region) return false
            if (rowNum != other.rowNum) return false
            if (colNum != other.colNum) return false
            if (!data.contentDeepEquals(other.data)) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses the same fields as equals, so regions with equal grid contents hash alike.
            return (rowNum * 31 + colNum) * 31 + data.contentDeepHashCode()
        }
    }


    data class Record(var enable: Boolean, var recordLatch: Int, var levelList: List<Level>) {

        fun newInstance(): Record {
            // The list is new but it holds the same Level objects, so changing a Level's value
            // through the copy also changes it in the source.
            return Record(enable, recordLatch, ArrayList<Level>().apply {
                for (l in this@Record.levelList) {
                    add(l)
                }
            })
        }
    }


    data class Level(var id: Int, var value: Int)

    /**
     * 触发区域显示配置。
     * @property peds Boolean? 行人触发框显示。关时画面不显示行人预览框。
     * @property vehc Boolean? 车辆触发框显示。关时画面不显示车辆预览框。
     */
    data class SmartFilter(
        var peds: Boolean?,
        var vehc: Boolean?,
    )
    companion object {
        const val DEFAULT_MAX_SENSITIVITY = 6
        /**
         * This is the default for scheduleMode when no mode is given.
         */
        const val SCHEDULE_MODE_NULL = -1
        const val SCHEDULE_MODE_ALL_DAY =0
        const val SCHEDULE_MODE_DAYTIME = 1
        const val SCHEDULE_MODE_NIGHT = 2
        const val SCHEDULE_MODE_CUSTOM = 3
        /**
         * Weekday codes run from Monday at 0 to Sunday at 6.
         */
        const val SUNDAY = 6
        const val MONDAY = 0
        const val TUESDAY = 1
        const val WEDNESDAY = 2
        const val THURSDAY = 3
        const val FRIDAY = 4
        const val SATURDAY = 5
    }

}
