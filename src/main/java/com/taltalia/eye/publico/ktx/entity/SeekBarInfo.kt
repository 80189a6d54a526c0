/*
 * Holds mutable min, max and current values, and the class itself never checks that current lies
 * between min and max.
 */
package com.taltalia.eye.publico.ktx.entity

data class SeekBarInfo(var min: Int, var max: Int, var current: Int, var isShowValue: Boolean = false)
