/*
 * Supplies DBFlow's SQLCipher open helper with its database secret, built as a String from
 * whatever QvEncryptKeyStoreUtil.get() returns each time the secret is requested.
 */
package com.taltalia.eye.publico.database;

import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sqlcipher.SQLCipherOpenHelper;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;

public class SQLCipherHelperImpl extends SQLCipherOpenHelper {
    public SQLCipherHelperImpl(DatabaseDefinition databaseDefinition, DatabaseHelperListener helperListener) {
        super(databaseDefinition, helperListener);
    }

    @Override
    protected String getCipherSecret() {
        return new String(QvEncryptKeyStoreUtil.get());
    }
}
