// Stands in for DBFlow's IProperty (DBFlow is not served here): a column of a table. h0.a_2 is its
// short name.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
