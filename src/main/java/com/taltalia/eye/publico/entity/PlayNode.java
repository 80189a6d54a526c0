/*
 * Empty abstract base that ties subclasses to DBFlow's BaseModel.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public abstract class PlayNode extends BaseModel {
}
