/*
 * Empty open model base for Kotlin code that only implements IModel.
 */
package com.velvelix.mvpart.ktx

import com.velvelix.mvpart.mvp.IModel

open class QvkBaseModel : IModel
