/*
 * Holds one Int maxRange, which is required and has no default.
 */
package com.taltalia.qvweb.device.entity

data class FpsRangeInfo(
    var maxRange: Int
)
