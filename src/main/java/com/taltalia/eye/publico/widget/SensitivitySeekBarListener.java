/*
 * A callback with no arguments and no return value, signalling only that an event happened.
 */
package com.taltalia.eye.publico.widget;

public interface SensitivitySeekBarListener {
    void callback();
}
