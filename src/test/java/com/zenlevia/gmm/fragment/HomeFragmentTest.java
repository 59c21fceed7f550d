/*
 * Starts MainActivity on its Home tab and checks what a user sees and can tap there. Expected
 * values are fetched through ApiWrapper and compared with the screen. The tests cover banners and
 * totals, paging the nearby-station list, the title popup with its call permission, scanning into
 * the bind form, the menu tiles with their login checks, a station's detail screen, and the GPS
 * icon. Every test calls home() first, which fills controller and main and waits for page 1's five
 * rows. The helpers below read rows, drag the list, switch tabs and reopen the popup. setUp and
 * tearDown reset the token, the caches and the scan property that tests change.
 */
package com.zenlevia.gmm.fragment;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrolio.yoju.activity.SmartHomeActivity;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.context.YojuConfig;
import com.jalrolio.yoju.utils.ChatController;
import com.jalrolio.yoju.vsmart.BridgeService;
import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BindActivity;
import com.zenlevia.gmm.activity.ScanActivity;
import com.zenlevia.gmm.activity.ShopActivity;
import com.zenlevia.gmm.activity.home.SearchActivity;
import com.zenlevia.gmm.activity.station.NearByStationActivity;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.model.TotalStationProfit;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.ui.SolarRefreshView;
import com.zenlevia.gmm.utils.LocationManager;
import com.zenlevia.gmm.utils.SpuUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * The Home tab and its GPS icon, started from MainActivity as the user
 * starts them, against the stand-ins. The screen is tall enough to show seven nearby stations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeFragmentTest {

    /**
     * The Robolectric application, whose shadow gives started activities, popups, toasts and
     * granted permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by home(); every test calls home(), so tearDown can always destroy it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        LocalServers.start();
        // Cached responses are cleared so each test's screen is filled by fresh requests.
        CacheManager.getCaches().clear();
        // An empty token leaves tests that don't call signIn signed out, as the scan and
        // smart-home login checks expect.
        AppConfig.TOKEN = "";
    }

    @After
    public void tearDown() {
        // A scanned value set through showToScanner in one test must not carry into the next.
        System.clearProperty("gmm.scan.image");
        LocalServers.start();
        controller.pause().stop().destroy();
    }

    @Test
    public void homePageShowsBannersTotalsMenuAndTheFirstFiveNearbyStations() {
        home();
        // The banner widget's first child is the ViewPager whose adapter holds the pages.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.vp_banner)).getChildAt(0);
        int bannerCount = await(ApiWrapper.getInstance().getBanners()).size();
        // Waits until the adapter exists and has one page per banner fetched.
        loopUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == bannerCount);
        TotalStationProfit totals = await(ApiWrapper.getInstance().getTotalStationProfit());
        // The station count is shown as the raw station_nums string, and the capacity as
        // total_capacity.
        loopUntil(() -> text(R.id.tv_text_style).equals(totals.getStation_nums()));
        assertEquals(totals.getTotal_capacity(), text(R.id.tv_total_cacity));

        ViewGroup menu = main.findViewById(R.id.home_tab);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            tiles.add(((TextView) menu.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Four tiles in order: shop, apply for a station, maintenance service, smart home; tile()
        // uses these indexes.
        assertEquals(Arrays.asList("商城", "申请电站", "运维服务", "智能家居"), tiles);

        List<String> expected = new ArrayList<>();
        for (Station station : nearby()) {
            expected.add(station.getSolar_name());
        }
        // Page 1 holds exactly five stations, and the rows must list the same names in the same
        // order.
        assertEquals(5, expected.size());
        assertEquals(expected, rowNames());
    }

    @Test
    public void pullDownOfflineSaysNoNetworkPushUpAppendsTheNextFiveTabReturnShowsPageOneFailedPullDownStops() {
        home();
        List<String> firstPage = rowNames();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network info is kept so it can be restored after the offline pull.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The log is cleared here so stationListRequests counts only requests sent from now on.
        ShadowLog.clear();
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A positive drag pulls down to refresh.
        drag(600);
        // Offline, the pull gives the no-network toast and leaves the spinner off.
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
        assertFalse(((SolarRefreshView) main.findViewById(R.id.swipe_refresh)).isRefreshing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // A negative drag pushes up to load the next page.
        drag(-600);
        loopUntil(() -> rowNames().size() == 7);
        // Seven distinct names means page 2 added stations not already shown.
        assertEquals(7, new HashSet<>(rowNames()).size());
        // Exactly one station/list GET is logged, and it asks for page 2; the offline pull sent
        // none.
        assertEquals("one request, for page 2", Arrays.asList(true), stationListRequests());

        // back on Home from another tab, the list is reloaded from page 1, not page 2 appended
        RecyclerView list = main.findViewById(R.id.lv_home_content);
        // Switching to tab 1 and back to Home makes the Home list reload.
        tab(1);
        tab(0);
        // Waits for the count to move away from 1 + 7, the header plus both pages.
        loopUntil(() -> list.getAdapter().getItemCount() != 1 + 7);
        assertEquals("the header and page 1's five stations", 1 + 5, list.getAdapter().getItemCount());
        assertEquals(firstPage, rowNames());

        // connected but the server out of reach: the failed requests stop the spinner
        LocalServers.unreachable();
        // A pull while the server can't be reached.
        drag(600);
        SolarRefreshView refresh = main.findViewById(R.id.swipe_refresh);
        // The wait ends only when the failed requests have turned the spinner off.
        loopUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void titlePopupOffersScanAndContactDimsTheScreenAndCallsOnlyWithThePermission() {
        home();
        // The dimming overlay, shown while the popup is open.
        View dim = main.findViewById(R.id.alpha_layer);
        main.findViewById(R.id.iv_code).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, dim.getVisibility());
        // Item 0 is scan and item 1 is contact customer service; popupItem() uses these indexes.
        assertEquals("扫一扫", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("联系客服", ((TextView) items.getChildAt(1)).getText().toString());

        // Without CALL_PHONE, the contact item closes the popup and removes the dimming but starts
        // no activity.
        items.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.INVISIBLE, dim.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // popupItem reopens the popup first, since the previous click closed it.
        popupItem(1);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number carries a space after tel:, and the intent is a direct call, not a dial.
        assertEquals("tel: 400-0000-000", call.getDataString());
    }

    @Test
    public void scanNeedsLoginThenBindsTheScannedSnOrOpensBindEmptyByHand() throws Exception {
        home();
        // Signed out, scan only shows the please-log-in-first toast and opens nothing.
        popupItem(0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        LocalServers.signIn("13800000003");
        // The next scan reads this SN.
        LocalServers.showToScanner("GMM190101104");
        popupItem(0);
        ScanActivity scan = LocalServers.next();
        // Waits until the scan screen has started its follow-up activity, which is then taken as
        // BindActivity.
        loopUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("GMM190101104", scannedSn(LocalServers.next()));
        // The scan screen finishes once it hands the SN on.
        assertTrue(scan.isFinishing());

        // With the scan value cleared, the manual button opens the bind form with an empty SN
        // field.
        System.clearProperty("gmm.scan.image");
        popupItem(0);
        LocalServers.<ScanActivity>next().findViewById(R.id.iv_manual).performClick();
        assertEquals("", scannedSn(LocalServers.next()));
    }

    @Test
    public void shopAndMaintenanceTilesOpenTheirBundledPages() {
        home();
        // Tile 0, the shop, loads shop.html from the app's assets.
        tile(0);
        ShopActivity shop = LocalServers.next();
        assertEquals("file:///android_asset/shop.html",
                shadowOf((WebView) shop.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Tile 2, maintenance, opens SearchActivity on the bundled wetchat.html.
        tile(2);
        SearchActivity search = LocalServers.next();
        assertEquals("file:///android_asset/wetchat.html",
                shadowOf((WebView) search.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void smartHomeTileNeedsLoginThenOpensTheModuleWithThePhoneAndSavedPosition() {
        // The smart-home module's static user, family and chat state is reset so the login check
        // and the later wait on YojuUser both start from null.
        YojuApp.YojuUser = null;
        YojuApp.currentFamily = null;
        ChatController.getInstance().setChatItems(null);
        ChatController.getInstance().setInvitationList(null);
        home();
        tile(3);
        // Signed out, the tile only toasts a please-log-in message, worded differently from the
        // scan toast.
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        LocalServers.signIn("13800000001");
        // The saved longitude 120.13 and latitude 30.27 must reach the module's config unchanged,
        // as asserted below.
        SpuUtils.put(app, SpuUtils.LONGITUDE, 120.13f);
        SpuUtils.put(app, SpuUtils.LATITUDE, 30.27f);
        tile(3);
        YojuConfig config = YojuApp.getInstance().getYojuConfig();
        assertEquals("13800000001", config.getPhoneNumber());
        assertEquals(120.13f, config.getLongitude(), 0);
        assertEquals(30.27f, config.getLatitude(), 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SmartHomeActivity.class.getName(), started.getComponent().getClassName());
        // The module activity is built from the captured intent so its own setup runs; the wait
        // ends when that setup has set YojuUser.
        ActivityController<SmartHomeActivity> module = Robolectric.buildActivity(SmartHomeActivity.class, started).setup();
        loopUntil(() -> YojuApp.YojuUser != null);
        assertEquals("13800000001", YojuApp.YojuUser.phone_number);
        module.pause().stop().destroy();
        // Clears BridgeService's static interface so it does not outlive this test.
        BridgeService.setIpcamClientInterface(null);
    }

    @Test
    public void tappingANearbyStationShowsItsAddressBuildMonthCapacityAndEnergy() {
        home();
        Station first = nearby().get(0);
        RecyclerView list = main.findViewById(R.id.lv_home_content);
        // Child 1 is the first station row, child 0 being the header, so it matches
        // nearby().get(0).
        list.getChildAt(1).findViewById(R.id.ll_nearby_station).performClick();
        NearByStationActivity station = LocalServers.next();
        // All shown texts of the detail screen are collected; only their presence is checked, not
        // their order.
        List<String> texts = LocalServers.shownTexts(station.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(first.getAddress(),
                "建站时间：" + first.getCreate_at(), first.getmProfit().getStations_capacity(),
                first.getmProfit().getStations_total_energy())));
    }

    @Test
    public void gpsIconSavesTheHostsPositionAndAddressAndShowsTheCity() throws Exception {
        // LocationManager's static instance is cleared by reflection so getInstance below builds a
        // fresh one whose geocoder can be shadowed.
        Field instance = LocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field geocoder = LocationManager.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("西湖区");
        address.setThoroughfare("文三路");
        address.setAddressLine(0, "浙江省杭州市西湖区文三路 88 号");
        // The shadowed geocoder answers with this one address, whose parts the GPS icon saves
        // below.
        shadowOf((Geocoder) geocoder.get(LocationManager.getInstance())).setFromLocation(Arrays.asList(address));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS last-known fix at 120.1551, 30.2741, stamped with the current time.
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLongitude(120.1551);
        fix.setLatitude(30.2741);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        // home() runs only after the permissions, geocoder and fix are in place.
        home();

        main.findViewById(R.id.iv_gps).performClick();
        // The city view is hidden until a position has been resolved.
        loopUntil(() -> main.findViewById(R.id.tv_city).isShown());
        assertEquals("杭州市", text(R.id.tv_city));
        // The fix's coordinates are saved as floats, so they are compared as 120.1551f and
        // 30.2741f.
        assertEquals(120.1551f, SpuUtils.getLocationLongitude(app), 0);
        assertEquals(30.2741f, SpuUtils.getLocationLatitude(app), 0);
        // Each address part is saved under its own key, and the full address line under address.
        for (String[] saved : new String[][] {{"province", "浙江省"}, {"city", "杭州市"}, {"district", "西湖区"},
                {"street", "文三路"}, {"address", "浙江省杭州市西湖区文三路 88 号"}}) {
            assertEquals(saved[1], SpuUtils.get(app, saved[0], ""));
        }
    }

    /** The main screen on its Home tab, with the first page of nearby stations shown. */
    private void home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Page 1 gives exactly five rows, so this wait marks the first load as done.
        loopUntil(() -> rowNames().size() == 5);
    }

    /** The nearby stations' names, as the rows under the header show them. */
    private List<String> rowNames() {
        RecyclerView list = main.findViewById(R.id.lv_home_content);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.ll_nearby_station);
            if (row != null) {
                names.add(((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0)).getText().toString());
            }
        }
        return names;
    }

    /** Page 1 of the stand-in's nearby stations for the saved (here unset) position. */
    private static List<Station> nearby() {
        // Coordinates 0.0 and 0.0 with an empty third argument and page 1 give the list that
        // home() compares with rowNames.
        return await(ApiWrapper.getInstance().findNearByStation("0.0", "0.0", "", 1));
    }

    /** For each station/list request sent since the log was cleared: whether it asked for page 2. */
    private static List<Boolean> stationListRequests() {
        List<Boolean> pages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Http")) {
            // Request lines in the Http log begin with "--> GET ", and the page number is read
            // from the URL's query.
            if (item.msg.startsWith("--> GET ") && item.msg.contains("station/list")) {
                pages.add(item.msg.contains("pageNumber=2"));
            }
        }
        return pages;
    }

    /** A finger drags over the station list by dy pixels (down when positive) and lets go. */
    private void drag(int dy) {
        View refresh = main.findViewById(R.id.swipe_refresh);
        // The drag starts at the centre of the refresh view, so 600 pulls down and -600 pushes up.
        LocalServers.drag(refresh, refresh.getWidth() / 2f, refresh.getHeight() / 2f, 0, dy);
        loopUntil(() -> true);
    }

    private void tab(int index) {
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(index).performClick();
        loopUntil(() -> true);
    }

    private void tile(int index) {
        ViewGroup menu = main.findViewById(R.id.home_tab);
        // The click goes to the tile's icon, not to the tile itself.
        menu.getChildAt(index).findViewById(R.id.iv_icon).performClick();
    }

    private void popupItem(int index) {
        // Opening the popup each time makes the latest popup window the one just shown.
        main.findViewById(R.id.iv_code).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(index).performClick();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The SN field of the bind form BindActivity shows. */
    private static String scannedSn(BindActivity bind) {
        // Waits until the bind form's layout has the SN field before reading it.
        loopUntil(() -> bind.findViewById(R.id.ed_scan_result) != null);
        return ((TextView) bind.findViewById(R.id.ed_scan_result)).getText().toString();
    }
}
