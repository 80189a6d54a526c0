/*
 * Builds the DBFlow definition of the app database. It hands the base class AppDatabase's class,
 * name and version, then registers one model adapter for each table. FlowManager loads it through
 * the service entry, and each table becomes usable through DBFlow only once its adapter is added
 * here.
 */
package com.taltalia.eye.publico.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.taltalia.eye.publico.entity.AppInfo_Table;
import com.taltalia.eye.publico.entity.Channel_Table;
import com.taltalia.eye.publico.entity.DeviceBatterInfo_Table;
import com.taltalia.eye.publico.entity.Device_Table;
import com.taltalia.eye.publico.entity.FavoritesChannel_Table;
import com.taltalia.eye.publico.entity.Favorites_Table;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo_Table;
import com.taltalia.eye.publico.entity.SortDevIdResult_Table;
import com.taltalia.eye.publico.entity.download.DownloadTaskBean_Table;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean_Table;

/**
 * The "Main" database and its ten tables, in place of the holder DBFlow's processor generated.
 * FlowManager finds it through META-INF/services/com.raizlabs.android.dbflow.config.DatabaseDefinition.
 * Device comes before SubDeviceBean, whose table refers to it.
 */
public final class AppDatabaseDefinition extends DatabaseDefinition {
    public AppDatabaseDefinition() {
        // DBFlow compares this version with the one stored on the device to decide whether to
        // create or upgrade the database.
        super(AppDatabase.class, AppDatabase.NAME, AppDatabase.VERSION);
        // Each adapter is built with this definition, which ties its table to this database. A
        // table missing from the list is unknown to FlowManager here.
        addModelAdapter(new Device_Table(this));
        addModelAdapter(new Channel_Table(this));
        addModelAdapter(new Favorites_Table(this));
        addModelAdapter(new FavoritesChannel_Table(this));
        addModelAdapter(new LocalReadAlarmInfo_Table(this));
        addModelAdapter(new DeviceBatterInfo_Table(this));
        addModelAdapter(new AppInfo_Table(this));
        addModelAdapter(new DownloadTaskBean_Table(this));
        addModelAdapter(new SortDevIdResult_Table(this));
        addModelAdapter(new SubDeviceBean_Table(this));
    }
}
