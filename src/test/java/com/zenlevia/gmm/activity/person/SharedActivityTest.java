/*
 * Starts the share grid and the station list page directly with Robolectric and checks their first
 * visible state. One test taps the last share tile and unwraps the chooser intent that Robolectric
 * recorded as started. The other test reads the first text in the station list page's layout.
 */
package com.zenlevia.gmm.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevia.gmm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The person screens the manifest declares but no screen opens: the share grid and the
 * station list page.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedActivityTest {

    @Test
    public void aShareTileOpensTheChooserWithTheAppIcon() {
        SharedActivity shared = Robolectric.buildActivity(SharedActivity.class).setup().get();
        RecyclerView tiles = shared.findViewById(R.id.shared_table);
        // Six tiles are laid out; index 5 is the last, labelled "邮件", and its icon gets the click.
        assertEquals(6, tiles.getChildCount());
        assertEquals("邮件", ((TextView) tiles.getChildAt(5).findViewById(R.id.tv_name)).getText().toString());
        tiles.getChildAt(5).findViewById(R.id.iv_icon).performClick();

        // The click only records a start on the shadow application; the chooser carries the real
        // share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The shared stream is the launcher icon, addressed as an android.resource URI in the
        // app's package.
        assertEquals(Uri.parse("android.resource://com.zenlevia.gmm/mipmap/ic_launcher"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void stationListPageOpens() {
        StationListActivity page = Robolectric.buildActivity(StationListActivity.class).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The heading is the first child of the layout's root under android.R.id.content; isShown
        // also requires every parent to be visible.
        TextView heading = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("电站列表", heading.getText().toString());
        assertTrue(heading.isShown());
    }
}
