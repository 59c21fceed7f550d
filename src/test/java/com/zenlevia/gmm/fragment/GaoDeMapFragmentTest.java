/*
 * Opens the Map tab after sign-in and checks the AMap markers against station/allStations as
 * fetched through ApiWrapper. The test builds the expected position strings for all stations and
 * own stations, plus a bounds box over all stations. It moves the camera to that box so the
 * markers fall on screen. It then splits the on-screen markers by icon bitmap with marked() and
 * compares each group with the expected list, order included.
 */
package com.zenlevia.gmm.fragment;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.AllStation;
import com.zenlevia.gmm.net.ApiWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Map tab marks every station green and the user's own red, as station/allStations gives them. */
@RunWith(RobolectricTestRunner.class)
public class GaoDeMapFragmentTest {

    @Test
    public void mapTabMarksAllStationsGreenAndTheUsersOwnRed() {
        LocalServers.signIn("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.tab_bar)).getChildAt(2).performClick();
        AMap map = ((MapView) controller.get().findViewById(R.id.gao_de_map_view)).getMap();
        AllStation stations = await(ApiWrapper.getInstance().getAllStations());
        List<String> all = new ArrayList<>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        // Only the all-stations positions feed the bounds, so the camera box is set by them alone.
        for (AllStation.AllStations s : stations.getAllStations()) {
            // Positions are compared as LatLng.toString(), so the marker positions must format
            // identically and appear in the same order as the response.
            all.add(new LatLng(s.getLatitude(), s.getLongitude()).toString());
            bounds.include(new LatLng(s.getLatitude(), s.getLongitude()));
        }
        List<String> own = new ArrayList<>();
        for (AllStation.OwnStations s : stations.getOwnStations()) {
            own.add(new LatLng(s.getLatitude(), s.getLongitude()).toString());
        }
        // The signed-in account is expected to own exactly three stations.
        assertEquals(3, own.size());

        // the user zooms the map out to the stations' area
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 20));
        // Runs 200 ms of main-looper time so the camera move and marker drawing can happen before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The wait needs one marker per entry in each list; a station present in both lists counts
        // twice, once green and once red.
        loopUntil(() -> map.getMapScreenMarkers().size() == all.size() + own.size());
        assertEquals(all, marked(map, R.mipmap.ic_green_mark));
        assertEquals(own, marked(map, R.mipmap.ic_red_mark));
        controller.pause().stop().destroy();
    }

    /** The positions of the markers on screen that carry the icon. */
    private static List<String> marked(AMap map, int icon) {
        // The expected bitmap is decoded from the same resource so that sameAs compares pixels,
        // not object identity.
        Bitmap expected = BitmapDescriptorFactory.fromResource(icon).getBitmap();
        List<String> positions = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            // Only the first icon of each marker is compared.
            if (marker.getIcons().get(0).getBitmap().sameAs(expected)) {
                positions.add(marker.getPosition().toString());
            }
        }
        return positions;
    }
}
