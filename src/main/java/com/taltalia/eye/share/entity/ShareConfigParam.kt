/*
 * Carries three sharing settings (permissions, daily time period, weekdays) as strings and passes
 * them between Android components as a Parcelable. The secondary constructors fill each field from
 * a SubDevice or User. They fall back to fixed defaults when the source is null. The parcel
 * constructor rebuilds the object from the values writeToParcel stores.
 */
package com.taltalia.eye.share.entity

import android.os.Parcel
import android.os.Parcelable
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.entity.subDevices.SubDevice

data class ShareConfigParam(
    var powers: String?,
    var periods: String?,
    var weekdays: String?
) : Parcelable {

    constructor() : this("0,1,2,3,4,5,9999", "00:00:00-23:59:59", "0,1,2,3,4,5,6")

    /**
     * Each field falls back on its own, so a SubDevice with only powers set keeps its powers but
     * gets the default periods and weekdays.
     */
    constructor(nodeDevice: SubDevice?) : this(
        nodeDevice?.powers ?: "0,1,2,3,4,5,9999",
        nodeDevice?.periods ?: "00:00:00-23:59:59",
        nodeDevice?.weekdays ?: "0,1,2,3,4,5,6"
    )

    constructor(user: User?) : this(
        user?.powers ?: "0,1,2,3,4,5,9999",
        user?.periods ?: "00:00:00-23:59:59",
        user?.weekdays ?: "0,1,2,3,4,5,6"
    )

    /**
     * Reads the strings in the same order writeToParcel writes them; reordering either side would
     * swap fields after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(powers)
        parcel.writeString(periods)
        parcel.writeString(weekdays)
    }

    companion object CREATOR : Parcelable.Creator<ShareConfigParam> {
        override fun createFromParcel(parcel: Parcel): ShareConfigParam {
            return ShareConfigParam(parcel)
        }

        override fun newArray(size: Int): Array<ShareConfigParam?> {
            return arrayOfNulls(size)
        }
    }
}
