/*
 * Holds one read-only Boolean status, fixed when the object is constructed.
 */
package com.taltalia.eye.publico.event

class ShowWeakInternetInfo (val status: Boolean)
