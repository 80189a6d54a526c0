/*
 * Pairs a SubChannel with two window-highlight flags for a paged channel grid. The optional
 * favourite link sits outside the primary constructor, so the generated equals, hashCode and copy
 * ignore it.
 */
package com.taltalia.eye.play.entity.pagedchannelgrid

import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel

data class ChannelItem(
    var channel: SubChannel,
    /** 窗口选中高亮 */
    var isPairSelectedWindow: Boolean,
    /** 窗口可见高亮 */
    var isPairVisibleWindow: Boolean,
    ) {

    var favoritesChannel: FavoritesChannel? = null

    constructor (
        channel: SubChannel, isPairSelectedWindow: Boolean, isPairVisibleWindow: Boolean, favoritesChannel: FavoritesChannel): this(channel,isPairSelectedWindow,isPairVisibleWindow) {
        this.favoritesChannel = favoritesChannel
    }

}
