/*
 * Room database over the debug_entry table that exposes its DAO; build opens the debug_mode_db
 * file.
 */
package com.motorola.oemconfig.repository.debugmode.debugentry.internal;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {DebugEntryEntity.class}, version = 1, exportSchema = false)
public abstract class DebugModeDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "debug_mode_db";

    public abstract DebugEntryDao debugEntryDao();

    public static DebugModeDatabase build(Context context) {
        // Uses the application context so no activity is held. Each call builds a separate
        // instance.
        return Room.databaseBuilder(context.getApplicationContext(), DebugModeDatabase.class,
                DATABASE_NAME).build();
    }
}
