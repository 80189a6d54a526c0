/*
 * An empty final class with no members.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting;

public final class LightSettingKt {
}
