package com.taltalia.core.ui.activity;

/**
 * Empty final class with no fields or methods.
 */
public final class ReservedActivityMarkerA {
}
