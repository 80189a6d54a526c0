/*
 * Provider contract for the alarm module; it declares no methods of its own.
 */
package com.taltalia.core.export.service

import com.alibaba.android.arouter.facade.template.IProvider

interface AlarmService : IProvider {
}
