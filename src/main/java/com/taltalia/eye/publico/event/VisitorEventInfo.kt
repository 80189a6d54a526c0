/*
 * Wraps a single read-only Boolean, named message, fixed at construction.
 */
package com.taltalia.eye.publico.event

class VisitorEventInfo(val message: Boolean)
