/*
 * Provider contract for the setting module; it declares no methods.
 */
package com.taltalia.core.export.service

import com.alibaba.android.arouter.facade.template.IProvider

interface SettingService : IProvider {
}
