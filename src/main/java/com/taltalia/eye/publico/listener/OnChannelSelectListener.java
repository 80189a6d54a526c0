/*
 * Callbacks for selecting and unselecting a sub-channel; selection reports a boolean result.
 */
package com.taltalia.eye.publico.listener;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;

public interface OnChannelSelectListener {
    boolean  onChannelSelected(SubChannel subChannel);
    void  onChannelUnselected(SubChannel subChannel);

}
