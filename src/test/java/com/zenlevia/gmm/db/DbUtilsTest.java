/*
 * Checks DbUtils' save, read and delete round trips, each keyed by a string, with the application
 * context under Robolectric. One test shows a later save replacing a list, one covers single
 * objects, lists and deletion on separate keys, and one runs DatabaseHelper's upgrade and checks
 * the cache is empty afterward but still takes new saves.
 */
package com.zenlevia.gmm.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.zenlevia.gmm.SolarApplication;
import com.zenlevia.gmm.model.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The JSON cache that the home page, the message list and the monitor tab read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    private final Context context = SolarApplication.getContext();

    @Test
    public void savedListComesBackAndASecondSaveReplacesIt() {
        // Before any save, reading the key gives null rather than an empty list.
        assertNull(DbUtils.getObjs(context, "getadvertise", String.class));

        DbUtils.saveObj(Arrays.asList("a", "b"), "getadvertise", context);
        assertEquals(Arrays.asList("a", "b"), DbUtils.getObjs(context, "getadvertise", String.class));

        // The second save replaces the first rather than appending, so only c is read back.
        DbUtils.saveObj(Collections.singletonList("c"), "getadvertise", context);
        assertEquals(Collections.singletonList("c"), DbUtils.getObjs(context, "getadvertise", String.class));
    }

    @Test
    public void objectIsKeptPerUrlAndEmptyListKeepsTheOldValue() {
        DbUtils.saveObj("station", DbUtils.USER_STATION, context);
        DbUtils.saveObj(Collections.singletonList("x"), DbUtils.STATIONS, context);
        // Saving an empty list leaves the earlier one-item list in place, as the assertion below
        // checks.
        DbUtils.saveObj(Collections.emptyList(), DbUtils.STATIONS, context);

        // The object saved under USER_STATION is unaffected by the saves to STATIONS.
        assertEquals("station", DbUtils.getObj(context, DbUtils.USER_STATION, String.class));
        List stations = DbUtils.getObjs(context, DbUtils.STATIONS, String.class);
        assertEquals(Collections.singletonList("x"), stations);

        DbUtils.deleteObj(context, DbUtils.USER_STATION);
        // After deletion the read is null, here asked for as a Banner instead of the String that
        // was saved.
        assertNull(DbUtils.getObj(context, DbUtils.USER_STATION, Banner.class));
    }

    @Test
    public void cacheWorksAgainAfterADatabaseUpgrade() {
        DbUtils.saveObj("station", DbUtils.USER_STATION, context);
        DatabaseHelper helper = DatabaseHelper.getHelper(context);
        // onUpgrade is called directly, from version 1 to 2, on the writable database and the
        // helper's own connection source.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
        assertNull(DbUtils.getObj(context, DbUtils.USER_STATION, String.class));

        // the upgrade empties the cache but leaves its table, so saving goes on working
        DbUtils.saveObj("upgraded", DbUtils.USER_STATION, context);
        assertEquals("upgraded", DbUtils.getObj(context, DbUtils.USER_STATION, String.class));
    }
}
