/*
 * Provider contract for the play module; it declares no methods.
 */
package com.taltalia.core.export.service

import com.alibaba.android.arouter.facade.template.IProvider

interface PlayService : IProvider {
}
