/*
 * Keeps one process-wide OrmLite helper for the solar.db SQLite file, which holds a single table
 * of JsonModel rows. getHelper creates it lazily, onCreate builds the table and onUpgrade drops
 * and rebuilds it. getJsonModelDao hands out a cached DAO, which close discards together with the
 * instance.
 */
package com.zenlevia.gmm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zenlevia.gmm.SolarApplication;
import com.zenlevia.gmm.model.JsonModel;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // database file name
    private final static String DATABASE_NAME = "solar.db";
    private static final int databaseVersion = 1;
    private Dao<JsonModel, Integer> mJsonModelDao;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, databaseVersion);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        // The context argument is not used; the helper is built from
        // SolarApplication.getContext().
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(SolarApplication.getContext());
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A failure to create the table is printed and swallowed rather than thrown.
            TableUtils.createTable(connectionSource, JsonModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Any version change drops the JsonModel table and recreates it empty, losing every cached
        // row.
        clearTables(database, connectionSource);
        onCreate(database, connectionSource);
    }

    public void clearTables(SQLiteDatabase database, ConnectionSource connectionSource) {

        // Null arguments fall back to the singleton's own connection, so getHelper must have run
        // before this call.
        if (connectionSource == null)
            connectionSource = instance.getConnectionSource();

        if (database == null)
            database = instance.getWritableDatabase();

        try {
            // Passing true makes dropTable ignore errors such as a table that does not exist.
            TableUtils.dropTable(connectionSource, JsonModel.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public Dao<JsonModel, Integer> getJsonModelDao() throws SQLException {
        if (mJsonModelDao == null) {
            // The DAO is created once and reused until close clears it.
            mJsonModelDao = getDao(JsonModel.class);
        }
        return mJsonModelDao;
    }

    @Override
    public void close() {
        if (instance != null) {
            super.close();
        }
        // Clearing the instance makes the next getHelper build a fresh helper instead of returning
        // a closed one.
        instance = null;
        mJsonModelDao = null;
    }
}
