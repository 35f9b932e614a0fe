/*
 * Runs the home activity's grab-order tab under Robolectric against a BackendServer that starts
 * before each test and stops after it. Expected names, titles, coordinates and the signing key
 * come from the same backend/data.json resource. Static helpers build the home screen, tap views
 * and run the looper, post bids, wait for hotel pushes, and read a list screen's results by
 * reflection. Tests follow each screen change by building the next activity from the intent the
 * previous one started. Some tests add shadows that record what the app hands to the speech
 * synthesizer and to AMap's navigation page.
 */
package com.galrito.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import android.support.v4.app.Fragment;

import com.galrito.booking.bean.HotelSearchResponseBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.services.core.PlaceTable;
import com.galrito.booking.ui.NewHomeActivity;
import com.galrito.booking.ui.home.CalendarActivity;
import com.galrito.booking.ui.home.ChangeCityActivity;
import com.galrito.booking.ui.order.MapLocationActivity;
import com.galrito.booking.ui.order.SearchHotelInfoActivity;
import com.galrito.booking.utils.TimeUtils;
import com.haibin.calendarview.CalendarView;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.galrito.booking.ui.home.fragment.HotelRobSingleFragment;
import com.galrito.booking.ui.activities.NewbieTaskActivity;
import com.galrito.booking.ui.activities.WebBuyCardActivity;
import com.galrito.booking.ui.order.BackHotelSearchActivity;
import com.galrito.booking.ui.order.SearchHotelListActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.utils.ClickUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The home's grab-order tab: a bid (by hand or by voice) taken by the nearby hotels of its stars at or under it, their
 * pushes, the result lists; the city, the point, the dates, the nearby search; the logo and guide, the ride link; the
 * cover, coupon, card and "what's new" dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class GrabOrderTest {
    /**
     * Handle to the running backend, passed to stop on teardown and read by reflection for its own
     * data in one test.
     */
    private BackendServer backend;
    /**
     * The parsed fixture that expected values are looked up in.
     */
    private JSONObject data;

    @Before
    public void setUp() throws Exception {
        // Clears EventBus's static default so subscriptions made by an earlier test's activities
        // do not carry over.
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        // Zeroes the static last-click time so an earlier test's taps cannot make this test's
        // first tap count as too fast.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        // ButterKnife's debouncer clears this static flag on each click and re-enables it from a
        // posted runnable; forcing it true keeps a test that ended mid-debounce from swallowing
        // the next test's first tap.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        backend = TestBackend.start();
        Start.locate(RuntimeEnvironment.getApplication(), "杭州市");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/data.json")) {
            // The \A delimiter makes Scanner return the whole stream as one token;
            // try-with-resources closes the stream afterwards.
            data = JSON.parseObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    static NewHomeActivity home() {
        // setup() takes the activity through create, start and resume; idle then runs the work
        // those steps queued.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class)).setup().get();
        TestBackend.idle();
        return home;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void click(View v) {
        // Fails the test if the view has no click listener.
        assertTrue(v.performClick());
        TestBackend.idle();
    }

    /** The grab-order tab's view (the VIP tab uses some of the same ids). */
    static View tab(NewHomeActivity home) {
        // Returns the root view of the first attached HotelRobSingleFragment, or throws if none is
        // attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof HotelRobSingleFragment) return f.getView();
        throw new AssertionError("no grab-order tab");
    }

    /** Posts a bid on the grab tab: a price (through InputPriceDialog) and, when given, the star levels kept in StarRateDialog; returns once the countdown ticks. */
    static void bid(View tab, String yuan, int... keptLevels) {
        click(tab.findViewById(R.id.tv_input_price));
        // The price dialog the tap just opened is the most recent one.
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.edt_input_money)).setText(yuan);
        click(price.findViewById(R.id.btn_confirm));
        // With no levels given, the star dialog is not opened and its selection is left as it is.
        if (keptLevels.length > 0) {
            click(tab.findViewById(R.id.rl_star_rated));
            Dialog stars = ShadowDialog.getLatestDialog();
            // Taps each of the four levels that is not in keptLevels: with only tv_luxury kept, it
            // taps tv_comfortable, tv_upscale and tv_home_stay.
            for (int id : new int[]{R.id.tv_comfortable, R.id.tv_upscale, R.id.tv_luxury, R.id.tv_home_stay}) {
                boolean keep = false;
                for (int k : keptLevels) keep |= k == id;
                if (!keep) click(stars.findViewById(id));
            }
            click(stars.findViewById(R.id.btn_confirm));
        }
        click(tab.findViewById(R.id.btn_issue_order));
        // Moves the main looper's clock one second so the countdown's first tick runs before the
        // caller checks the tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits (real time: the stand-in pushes from its own thread) until the grab info counts n hotels and a while for any more, then runs the countdown out. */
    static String awaitGrab(View tab, int n) throws InterruptedException {
        TextView info = tab.findViewById(R.id.tv_grabbing_info);
        // Polls up to 150 times at 100 ms, about 15 real seconds, for text containing 当前n家. With n
        // = 0 the loop is skipped.
        for (int i = 0; i < 150 && n > 0 && !info.getText().toString().contains("当前" + n + "家"); i++) {
            Thread.sleep(100);
            TestBackend.idle();
        }
        // A further real wait lets surplus pushes arrive: one second after the count is reached,
        // 2.5 seconds when none are expected.
        Thread.sleep(n > 0 ? 1000 : 2500);
        TestBackend.idle();
        // Runs the looper 61 seconds ahead so the countdown finishes and the text holds the final
        // summary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        return info.getText().toString();
    }

    /** The hotel names a list screen holds (its arrayList of search results). */
    static List<String> listed(Activity screen) {
        List<String> names = new ArrayList<>();
        // Reads the screen's private arrayList by reflection and keeps its order.
        for (HotelSearchResponseBean.BodyBean.ListBean h : ReflectionHelpers.<List<HotelSearchResponseBean.BodyBean.ListBean>>getField(screen, "arrayList")) names.add(h.getName());
        return names;
    }

    private String hotelName(int id) {
        // A linear search of the fixture's hotels by id. An unknown id throws an AssertionError
        // carrying that id.
        for (int i = 0; i < data.getJSONArray("hotels").size(); i++) {
            if (data.getJSONArray("hotels").getJSONObject(i).getIntValue("id") == id) return data.getJSONArray("hotels").getJSONObject(i).getString("name");
        }
        throw new AssertionError(id);
    }

    /**
     * A 1000 bid with every star level gets the three hotels 101 to 103. The result list is
     * compared as a set, since push order is not fixed.
     */
    @Test
    public void aBidTakenByTheNearbyHotelsDropsTheirPushesOntoTheMapAndListsThemWhenTheCountdownEnds() throws Exception {
        TestBackend.login("13800000001", "abc12345");
        NewHomeActivity home = home();
        bid(tab(home), "1000");
        assertTrue(tab(home).findViewById(R.id.ll_grab_order_info).isShown());
        assertEquals("总共3家酒店抢单", awaitGrab(tab(home), 3));

        click(tab(home).findViewById(R.id.btn_hotel_list));
        Intent list = shadowOf(home).getNextStartedActivity();
        BackHotelSearchActivity result = Robolectric.buildActivity(BackHotelSearchActivity.class, list).setup().get();
        TestBackend.idle();
        assertEquals(new HashSet<>(Arrays.asList(hotelName(101), hotelName(102), hotelName(103))), new HashSet<>(listed(result)));
    }

    @Test
    public void aHotelOfOtherStarsNeverTakesTheOrder() throws Exception {
        TestBackend.login("13800000001", "abc12345");
        NewHomeActivity home = home();
        // Keeping only the luxury level leaves hotel 101 as the one taker.
        bid(tab(home), "1000", R.id.tv_luxury);
        assertEquals("总共1家酒店抢单", awaitGrab(tab(home), 1));
        click(tab(home).findViewById(R.id.btn_hotel_list));
        BackHotelSearchActivity result = Robolectric.buildActivity(BackHotelSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestBackend.idle();
        assertEquals(Arrays.asList(hotelName(101)), listed(result));
    }

    /**
     * A 100 bid gets no taker. The same button then reads as a link to recommended hotels, whose
     * list must include at least the three fixture hotels.
     */
    @Test
    public void aBidBelowEveryRoomGetsNoHotelAndOffersTheRecommendedHotels() throws Exception {
        TestBackend.login("13800000001", "abc12345");
        NewHomeActivity home = home();
        bid(tab(home), "100");
        assertEquals("暂无酒店抢单，请调整出价或其他条件", awaitGrab(tab(home), 0));
        TextView button = tab(home).findViewById(R.id.btn_hotel_list);
        assertEquals("查看推荐酒店", button.getText().toString());
        click(button);
        SearchHotelListActivity recommended = Robolectric.buildActivity(SearchHotelListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestBackend.idle();
        // containsAll allows the recommended list to hold more hotels than these three.
        assertTrue(listed(recommended).containsAll(Arrays.asList(hotelName(101), hotelName(102), hotelName(103))));
    }

    /**
     * The first home build shows the dialog with the first carousel page's title.
     */
    @Test
    public void theWhatsNewDialogShowsOncePerVersion() {
        home();
        JSONArray pages = data.getJSONObject("config").getJSONArray("index.carousel");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(pages.getJSONObject(0).getString("title"), ((TextView) dialog.findViewById(R.id.tv_top)).getText().toString());
        dialog.dismiss();
        home();
        // If the second build opens no dialog, the latest dialog is still the one dismissed above,
        // so it is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theActivityLogoOpensTheNewbieTaskWhoseGuideEndsInFinishGuide() {
        TestBackend.login("13800000001", "abc12345");
        NewHomeActivity home = home();
        View logo = tab(home).findViewById(R.id.iv_red_packet);
        assertTrue(logo.isShown());
        click(logo);
        Intent task = shadowOf(home).getNextStartedActivity();
        assertEquals(NewbieTaskActivity.class.getName(), task.getComponent().getClassName());
        NewbieTaskActivity page = Robolectric.buildActivity(NewbieTaskActivity.class, task).setup().get();
        // The page's JavaScript bridge, registered under the name Android, is called directly as a
        // page script would call it.
        Object bridge = shadowOf((android.webkit.WebView) page.findViewById(R.id.wb)).getJavascriptInterface("Android");
        ReflectionHelpers.callInstanceMethod(bridge, "grabOrderLaunch");
        TestBackend.idle();
        // Four guide popups in turn, each closed by its btn_sure, must appear before none is left
        // showing.
        for (int step = 1; step <= 4; step++) {
            PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(guide.isShowing());
            click(guide.getContentView().findViewById(R.id.btn_sure));
        }
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // After the guide, the newbie task screen is started again.
        assertEquals(NewbieTaskActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRideLinkOpensAtTheAddressTheStandInSigned() throws Exception {
        TestBackend.login("13800000001", "abc12345");
        NewHomeActivity home = home();
        click(tab(home).findViewById(R.id.iv_cc));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebShowActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // Each regex pulls one parameter from the url. If the parameter is absent, replaceAll
        // returns the whole url and the assertion below fails.
        String timestamp = url.replaceAll(".*&timestamp=(\\d+).*", "$1");
        String sign = url.replaceAll(".*&sign=([0-9a-f]+).*", "$1");
        Mac mac = Mac.getInstance("HmacSHA256");
        // HMAC-SHA256 keyed with the fixture's signKey, read as UTF-8.
        mac.init(new SecretKeySpec(data.getString("signKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        // The signed message is the user id and timestamp pair. Each byte becomes two lowercase
        // hex digits, matching the sign pattern above.
        for (byte x : mac.doFinal(("ext_user_id=1&timestamp=" + timestamp).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
        assertEquals(hex.toString(), sign);
    }

    static ListView listIn(View v) {
        // Depth-first: returns the first ListView found under v, or null if there is none.
        if (v instanceof ListView) return (ListView) v;
        // The ViewGroup check stops the loop at leaf views, which have no children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static LatLng centre(View tab) {
        // The tab map's camera target, taken as the bid point.
        return ((MapView) tab.findViewById(R.id.home_map)).getMap().getCameraPosition().target;
    }

    @Test
    public void switchingTheCityMovesTheGrabTabThere() {
        NewHomeActivity home = home();
        // The centre of the home title opens a dialog whose list holds the cities.
        click(home.findViewById(R.id.ll_middle));
        ListView rows = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Scans rows by their string form with no bound, so a list without Shanghai throws
        // IndexOutOfBoundsException.
        int i = 0;
        while (!String.valueOf(rows.getAdapter().getItem(i)).contains("上海")) i++;
        rows.performItemClick(null, i, i);
        TestBackend.idle();
        assertEquals("上海市", ((TextView) home.findViewById(R.id.tv_middle)).getText().toString());
        // The fixture's second city is compared as Shanghai. Its longitude key is lnt, not lng.
        JSONObject shanghai = data.getJSONArray("cities").getJSONObject(1);
        // A 0.1-degree tolerance lets the centre differ slightly from the city point.
        assertEquals(shanghai.getDoubleValue("lat"), centre(tab(home)).latitude, 0.1);
        assertEquals(shanghai.getDoubleValue("lnt"), centre(tab(home)).longitude, 0.1);
    }

    @Test
    public void theNearbySearchListsTheHotelsAroundThePoint() {
        assertEquals(new HashSet<>(Arrays.asList(hotelName(101), hotelName(102), hotelName(103))), new HashSet<>(listed(nearbyList())));
    }

    /** The hotels near the bid point found by the grab tab's search for "杭州". */
    private static SearchHotelListActivity nearbyList() {
        TestBackend.login("13800000001", "abc12345");
        NewHomeActivity home = home();
        click(tab(home).findViewById(R.id.iv_search));
        SearchHotelInfoActivity search = Robolectric.buildActivity(SearchHotelInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.edt_input_keyword)).setText("杭州");
        click(search.findViewById(R.id.btn_search_hotels));
        SearchHotelListActivity list = Robolectric.buildActivity(SearchHotelListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        TestBackend.idle();
        return list;
    }

    @Test
    public void aHotelWithoutPicturesIsDrawnInTheNearbyList() {
        // Removes pics from every hotel in the backend's own data by reflection, so the search
        // returns hotels with no pictures.
        for (Object h : ReflectionHelpers.<JSONObject>getField(backend, "data").getJSONArray("hotels")) ((JSONObject) h).remove("pics");
        ExpandableListView rows = nearbyList().findViewById(R.id.lv_hotel);
        assertTrue(rows.getExpandableListAdapter().getGroupCount() > 0);
        // Every group row must be built without throwing, with no convertView.
        for (int i = 0; i < rows.getExpandableListAdapter().getGroupCount(); i++) assertNotNull(rows.getExpandableListAdapter().getGroupView(i, false, null, rows));
    }

    @Test
    public void theCalendarSetsTheStay() {
        NewHomeActivity home = home();
        click(tab(home).findViewById(R.id.rl_select_calender));
        Intent open = shadowOf(home).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, open).setup().get();
        CalendarView days = calendar.findViewById(R.id.calendarView);
        // Check-in is two days ahead. The loop clicks that day, then the day three nights later,
        // so the stay is three nights.
        java.util.Calendar in = java.util.Calendar.getInstance();
        in.add(java.util.Calendar.DAY_OF_MONTH, 2);
        for (int nights : new int[]{0, 3}) {
            java.util.Calendar day = (java.util.Calendar) in.clone();
            day.add(java.util.Calendar.DAY_OF_MONTH, nights);
            // Calendar.of and onDayClick are called by reflection with the java.util.Calendar
            // argument type spelled out.
            Object cell = ReflectionHelpers.callStaticMethod(com.haibin.calendarview.Calendar.class, "of", ClassParameter.from(java.util.Calendar.class, day));
            ReflectionHelpers.callInstanceMethod(days, "onDayClick", ClassParameter.from(com.haibin.calendarview.Calendar.class, cell));
        }
        click(calendar.findViewById(R.id.btn_confirm));
        // Hands the calendar's result intent back to home as if the activity had returned.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        assertEquals("共3晚", ((TextView) tab(home).findViewById(R.id.tv_days)).getText().toString());
        assertEquals(TimeUtils.DATE_FORMAT_MONTH_DAY.format(in.getTime()), ((TextView) tab(home).findViewById(R.id.tv_start)).getText().toString());
    }

    @Test
    public void aPlaceFoundByNameMovesTheBidPoint() {
        NewHomeActivity home = home();
        click(tab(home).findViewById(R.id.rl_change_city));
        Intent open = shadowOf(home).getNextStartedActivity();
        ChangeCityActivity change = Robolectric.buildActivity(ChangeCityActivity.class, open).setup().get();
        ((EditText) change.findViewById(R.id.edt_input_hotel_check_in)).setText("东站");
        // Typing 东站 starts the place search; idling lets its results reach the list.
        TestBackend.idle();
        ListView places = change.findViewById(R.id.lv_poi_search);
        View row = places.getAdapter().getView(0, null, places);
        assertEquals("杭州东站", ((TextView) row.findViewById(R.id.tv_city)).getText().toString());
        // Clicking the row sets the change screen's result, which is then delivered to home.
        row.findViewById(R.id.rl_item).performClick();
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        // Expected coordinates come from the same PlaceTable lookup the app's search is compared
        // against, with a 1e-6 tolerance.
        PlaceTable.Place station = PlaceTable.search("杭州东站", null).get(0);
        assertEquals(station.latitude, centre(tab(home)).latitude, 1e-6);
        assertEquals(station.longitude, centre(tab(home)).longitude, 1e-6);
    }

    /** What the app says through iFlytek's synthesizer. */
    @Implements(SpeechSynthesizer.class)
    public static class Spoken {
        /**
         * Static and shared across tests; say() clears it before each phrase.
         */
        static final List<String> TEXTS = new ArrayList<>();

        @Implementation
        protected int startSpeaking(String text, SynthesizerListener listener) {
            // Records the text and reports success without speaking.
            TEXTS.add(text);
            return ErrorCode.SUCCESS;
        }
    }

    /** Says a phrase to the grab tab's voice button; returns the tab once the app has answered. */
    static View say(String phrase) throws InterruptedException {
        TestBackend.login("13800000001", "abc12345");
        // Granting RECORD_AUDIO lets the voice button proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Spoken.TEXTS.clear();
        // Sets the phrase the recognizer will return. The finally block resets it to null so it
        // cannot leak into later tests.
        SpeechRecognizer.setPhrase(phrase);
        try {
            View tab = tab(home());
            click(tab.findViewById(R.id.rl_voice));
            // Polls up to 15 real seconds for the app's first spoken reply.
            for (int i = 0; i < 150 && Spoken.TEXTS.isEmpty(); i++) {
                Thread.sleep(100);
                TestBackend.idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return tab;
        } finally {
            SpeechRecognizer.setPhrase(null);
        }
    }

    @Test
    @Config(shadows = {ShadowAMap.class, Spoken.class})
    public void aSpokenBidPostsTheGrabOrderAtTheHeardPriceAndDate() throws Exception {
        // Exactly one reply is spoken, and the heard price and date both land on the tab before
        // the grab runs.
        View tab = say("我出价1000元，预订明天的酒店");
        assertEquals(Arrays.asList("小夜鱼为您抢单中"), Spoken.TEXTS);
        assertEquals("1000元", ((TextView) tab.findViewById(R.id.tv_input_price)).getText().toString());
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        assertEquals(TimeUtils.DATE_FORMAT_MONTH_DAY.format(tomorrow.getTime()), ((TextView) tab.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("总共3家酒店抢单", awaitGrab(tab, 3));
    }

    @Test
    @Config(shadows = {ShadowAMap.class, Spoken.class})
    public void aSpokenPriceInHundredsIsBidAsSaid() throws Exception {
        // A price said in hundreds is shown as a plain number, 300.
        View tab = say("我出价3百元，预订明天的酒店");
        assertEquals("300元", ((TextView) tab.findViewById(R.id.tv_input_price)).getText().toString());
        // With no taker expected, the countdown is simply run out.
        awaitGrab(tab, 0);
    }

    @Test
    @Config(shadows = {ShadowAMap.class, Spoken.class})
    public void aPhraseWithoutAPriceIsAnsweredWithTheHelpAndPostsNothing() throws Exception {
        // A phrase with no price gets one spoken reply and leaves the grab info hidden.
        View tab = say("帮我订一家酒店");
        assertEquals(1, Spoken.TEXTS.size());
        assertTrue(Spoken.TEXTS.get(0).startsWith("小夜鱼听不懂您在说什么"));
        assertFalse(tab.findViewById(R.id.ll_grab_order_info).isShown());
    }

    /** The showing dialog that holds a view of this id and none of that one. */
    static Dialog dialogWith(int id, int without) {
        Dialog found = null;
        // Keeps the last showing match in show order; null if no dialog matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null && d.findViewById(without) == null) found = d;
        return found;
    }

    /** The coupon dialog's title and coupon titles, once the cover's close button is tapped. */
    static List<String> couponsAfterTheCover() {
        // The cover is the dialog holding img_cancel but not tv_coupon_top, which sets it apart
        // from the coupon dialog.
        click(dialogWith(R.id.img_cancel, R.id.tv_coupon_top).findViewById(R.id.img_cancel));
        Dialog coupons = dialogWith(R.id.tv_coupon_top, 0);
        List<String> shown = new ArrayList<>();
        shown.add(((TextView) coupons.findViewById(R.id.tv_coupon_top)).getText().toString());
        ListView list = coupons.findViewById(R.id.lv_coupon_list);
        // The first entry is the dialog title, followed by each coupon's title in adapter order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(((PushCouponResponseBean.BodyBean.ListBean) list.getAdapter().getItem(i)).getTitle());
        return shown;
    }

    @Test
    public void theCoverLeadsToTheNewcomerCouponsOnceThenToThePushedCoupons() {
        TestBackend.login("13800000001", "abc12345");
        home();
        // The first home build after login shows the newcomer coupons.
        assertEquals(Arrays.asList("新人优惠券", "新人立减券"), couponsAfterTheCover());
        // Clears recorded dialogs so dialogWith sees only the second build's.
        ShadowDialog.reset();
        home();
        // The second build must show the first pushed coupon set: its title, then each coupon
        // title.
        JSONObject push = data.getJSONArray("couponPushes").getJSONObject(0);
        List<String> expected = new ArrayList<>();
        expected.add(push.getString("title"));
        for (int i = 0; i < push.getJSONArray("coupons").size(); i++) expected.add(push.getJSONArray("coupons").getJSONObject(i).getString("title"));
        assertEquals(expected, couponsAfterTheCover());
    }

    @Test
    public void aFirstLoginWithoutACardIsOfferedOneOnce() {
        // This account is expected to hold no card, so the first home build offers one.
        TestBackend.login("13800000003", "abc12345");
        NewHomeActivity home = home();
        click(dialogWith(R.id.btn_to_get_card, 0).findViewById(R.id.btn_to_get_card));
        assertEquals(WebBuyCardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ShadowDialog.reset();
        home();
        // The second build must not offer the card again.
        assertEquals(null, dialogWith(R.id.btn_to_get_card, 0));
    }

    /** The route the app hands to AMap's navigation page. */
    @Implements(AmapNaviPage.class)
    public static class NaviRoute {
        /**
         * Static and overwritten on each call, so it holds the route of the latest call.
         */
        static AmapNaviParams last;

        @Implementation
        protected void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
            // Records the params instead of opening navigation.
            last = params;
        }
    }

    @Test
    @Config(shadows = {HotelBookingTest.InfoWindowAMap.class, NaviRoute.class})
    public void aListedHotelIsDrivenToFromTheBidPoint() {
        TestBackend.login("13800000001", "abc12345");
        NewHomeActivity home = home();
        click(tab(home).findViewById(R.id.iv_search));
        SearchHotelInfoActivity search = Robolectric.buildActivity(SearchHotelInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.edt_input_keyword)).setText("西湖畔");
        click(search.findViewById(R.id.btn_search_hotels));
        SearchHotelListActivity list = Robolectric.buildActivity(SearchHotelListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        TestBackend.idle();
        ExpandableListView rows = list.findViewById(R.id.lv_hotel);
        // The first result row's location icon opens the map screen.
        click(rows.getExpandableListAdapter().getGroupView(0, false, null, rows).findViewById(R.id.img_location));
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Fires the info-window click listener that the map shadow captured.
        HotelBookingTest.InfoWindowAMap.infoWindowClick.onInfoWindowClick(null);
        // The fixture's first hotel is compared as the 西湖畔 result.
        JSONObject hotel = data.getJSONArray("hotels").getJSONObject(0);
        // The route's end and start are private fields of the params, read by reflection.
        LatLng end = ReflectionHelpers.<Poi>getField(NaviRoute.last, "end").getCoordinate();
        assertEquals(hotel.getDoubleValue("lat"), end.latitude, 1e-6);
        assertEquals(hotel.getDoubleValue("lnt"), end.longitude, 1e-6);
        LatLng start = ReflectionHelpers.<Poi>getField(NaviRoute.last, "start").getCoordinate();
        // The route starts at the grab tab's map centre.
        assertEquals(centre(tab(home)).latitude, start.latitude, 1e-6);
        assertEquals(centre(tab(home)).longitude, start.longitude, 1e-6);
    }
}
