/*
 * Java model base whose onStart does nothing and is not part of IModel.
 */
package com.velvelix.mvpart.mvp;

public class BaseModel implements IModel {
    public void onStart() {
    }
}
