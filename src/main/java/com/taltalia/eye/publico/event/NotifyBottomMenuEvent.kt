/*
 * Declares a class with no fields, so only its type tells instances apart.
 */
package com.taltalia.eye.publico.event

class NotifyBottomMenuEvent()
