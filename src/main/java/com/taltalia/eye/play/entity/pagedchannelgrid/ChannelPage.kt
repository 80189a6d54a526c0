/*
 * Holds one grid page of ChannelItem entries; addItem does nothing when the list is null.
 */
package com.taltalia.eye.play.entity.pagedchannelgrid

data class ChannelPage(
    var itemList: ArrayList<ChannelItem>?
    ) {

    constructor() : this(arrayListOf())

    fun addItem(item: ChannelItem) {
        itemList?.add(item)
    }

}
