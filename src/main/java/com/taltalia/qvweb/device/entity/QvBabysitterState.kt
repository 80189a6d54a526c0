/*
 * Holds a single Boolean mode, which is required and has no default.
 */
package com.taltalia.qvweb.device.entity

data class QvBabysitterState(
    var mode: Boolean
)
