/*
 * Holds one Int mode that may be null when no value is set.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class FpsEntity(var mode: Int?)
