/*
 * Adds nothing to QvkBaseModel and gives this package an abstract subclass to extend.
 */
package com.taltalia.eye.publico.ktx.base

import com.velvelix.mvpart.ktx.QvkBaseModel

abstract class BaseKtxModel : QvkBaseModel()
