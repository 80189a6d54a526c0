/*
 * Holds a single Boolean mode, which is required and never null.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetBabysitterState(
    var mode: Boolean
)
