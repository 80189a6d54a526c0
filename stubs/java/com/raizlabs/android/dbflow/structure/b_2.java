// Stands in for DBFlow's BaseModel under the short name the app's code uses (DBFlow is not served
// here); see com.raizlabs.android.dbflow.structure.BaseModel.
package com.raizlabs.android.dbflow.structure;

public class b_2 extends BaseModel {
}
