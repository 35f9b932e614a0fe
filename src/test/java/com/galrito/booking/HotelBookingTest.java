/*
 * Robolectric tests that drive the hotel-booking screens from one screen to the next against the
 * backend TestBackend starts, and check both the views and the orders left in
 * backend.storedOrders(). Each test builds only its first activity. Every later screen comes from
 * the intent the previous one started: open() checks that intent's class and build() sets the
 * activity up. Results between screens are handed back by hand with receiveResult. Helpers find
 * views by id or shown text and tap them, then call TestBackend.idle() before anything is
 * asserted. Two shadows keep static captures, the AMap info-window listener and
 * GrabOrderTest.NaviRoute.last, and setUp resets both to null.
 */
package com.galrito.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.maps.model.LatLng;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.CodeLoginRequestBean;
import com.galrito.booking.bean.HotelSearchRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.VerifyCodeModel;
import com.galrito.booking.ui.NewHomeActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.ui.activities.WebBuyCardActivity;
import com.galrito.booking.ui.activities.partner.PartnerApplicationActivity;
import com.galrito.booking.ui.activities.pushingHands.WebPushHandsActivity;
import com.galrito.booking.ui.home.CalendarActivity;
import com.galrito.booking.ui.home.ChangeVipCityActivity;
import com.galrito.booking.ui.home.OpenVipCityActivity;
import com.galrito.booking.ui.membersArea.member.BindingCardSuccessActivity;
import com.galrito.booking.ui.membersArea.order.HotelFiltersActivity;
import com.galrito.booking.ui.membersArea.order.SearchAddressActivity;
import com.galrito.booking.ui.membersArea.order.PayConfirmOrderActivity;
import com.galrito.booking.ui.membersArea.order.SearchConfirmOrderActivity;
import com.galrito.booking.ui.membersArea.order.SearchHotelActivity;
import com.galrito.booking.ui.membersArea.order.SearchHotelDetailsActivity;
import com.galrito.booking.ui.order.ConfirmOrderActivity;
import com.galrito.booking.ui.order.HotelDetailsActivity;
import com.galrito.booking.ui.order.MapLocationActivity;
import com.galrito.booking.ui.order.PayOrderActivity;
import com.galrito.booking.ui.order.SearchHotelListActivity;
import com.galrito.booking.ui.order.SelectCouponActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.TimeUtils;
import com.haibin.calendarview.RangeMonthView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.BackendServer;

import androidx.test.platform.app.InstrumentationRegistry;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** VIP hotel search from the home's VIP tab, hotel details, room sheets, order confirmation and the orders they leave in the stand-in's store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HotelBookingTest.InfoWindowAMap.class, GrabOrderTest.NaviRoute.class})
public class HotelBookingTest {
    // The phone number used as the login of the member-card holder in most tests, with the
    // password "abc12345".
    private static final String CARD_HOLDER = "13800000001";
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        // Clears EventBus's default instance so the next getDefault() makes a fresh bus, and
        // subscribers left by an earlier test's activities don't receive this test's events.
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        // A new backend for each test; tearDown stops it, and every later call works against this
        // instance.
        backend = TestBackend.start();
        // Bookings start from an empty store: the seeded orders belong to the orders and invoice tests.
        backend.storedOrders().clear();
        app = RuntimeEnvironment.getApplication();
        // Sets the located city; search() later checks that the filter screen shows it by default.
        Start.locate(app, "杭州市");
        // The shadows' static captures outlive a test, so they are cleared here. This lets an
        // assertion only pass on a listener or route set during this test.
        InfoWindowAMap.infoWindowClick = null;
        GrabOrderTest.NaviRoute.last = null;
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    // Filters (the calendar refuses today, takes the coming nights) → boutique list → hotel → room → VIP order at the
    // VIP price of each night; a second one meets the unfinished order first.
    @Test
    public void filterSearchBooksABoutiqueRoomAtTheVipPrice() {
        // The login must come before home() so the home's VIP tab loads for a card holder.
        TestBackend.login(CARD_HOLDER, "abc12345");
        NewHomeActivity home = home();
        home.findViewById(R.id.img_book_hotel).performClick();
        HotelFiltersActivity filters = open(home, HotelFiltersActivity.class);
        filters.findViewById(R.id.rl_select_calender).performClick();
        Intent pickDates = shadowOf(filters).getNextStartedActivity();
        CalendarActivity calendar = build(pickDates);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The day before tomorrow is today, and the calendar refuses it with a toast instead of
        // starting a range.
        tapDay(calendar, tomorrow.minusDays(1));
        assertEquals("无法预订当天客房", ShadowToast.getTextOfLatestToast());
        tapDay(calendar, tomorrow);
        // Tomorrow to tomorrow+2 is a two-night range, which the filter screen shows as 共2晚 once
        // the result arrives.
        tapDay(calendar, tomorrow.plusDays(2));
        calendar.findViewById(R.id.btn_confirm).performClick();
        // Robolectric doesn't link separately built activities, so the calendar's result intent is
        // delivered to the filter screen here.
        shadowOf(filters).receiveResult(pickDates, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        TestBackend.idle();
        assertEquals("共2晚", text(filters, R.id.tv_days));
        filters.findViewById(R.id.tv_search_hotel).performClick();
        SearchHotelActivity list = open(filters, SearchHotelActivity.class);
        assertEquals(Arrays.asList("西湖畔云栖酒店"), texts(list, R.id.tv_hotel_name));
        click(list, "西湖畔云栖酒店", R.id.ll_parent_item);
        SearchHotelDetailsActivity detail = open(list, SearchHotelDetailsActivity.class);
        assertTrue(shown(detail).contains("园景双床房"));
        click(detail, "园景双床房", R.id.btn_book);
        SearchConfirmOrderActivity confirm = open(detail, SearchConfirmOrderActivity.class);
        int vipPrice = 0;
        // Adds half of the nightly rate for each of the two nights: 82800 on a Friday or Saturday
        // night, else 68800. For example, Thursday and Friday give 34400 + 41400 = 75800, and two
        // weekday nights give 68800.
        for (LocalDate night = tomorrow; night.isBefore(tomorrow.plusDays(2)); night = night.plusDays(1)) {
            vipPrice += (night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY ? 82800 : 68800) / 2;
        }
        // Both halves are multiples of 100, so dividing the cent sum by 100 is exact: 75800 shows
        // as 758.
        assertEquals(vipPrice / 100 + "", text(confirm, R.id.tv_total_price));
        assertEquals("入住前48小时（含）前可免费取消\n之后取消将收取订单金额的50%", text(confirm, R.id.tv_refund_rules));

        confirm.findViewById(R.id.tv_order_details).performClick();
        Dialog breakdown = ShadowDialog.getLatestDialog();
        // The price-breakdown dialog must show the same total with a yuan sign.
        assertTrue(shown(breakdown.getWindow().getDecorView()).contains("￥" + vipPrice / 100));
        breakdown.dismiss();

        fillGuest(confirm);
        submit(confirm);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        // The latest toast is the failure message, so a refused order shows the reason instead of
        // a bare null.
        assertNotNull(TestBackend.toast(), pay);
        assertEquals(PayConfirmOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent's OrderNo looks up the order the backend stored. The price is compared in
        // cents and vipFlag must be 3 for this VIP route.
        JSONObject order = TestBackend.storedOrder(backend, pay.getStringExtra("OrderNo"));
        assertEquals("unpaid", order.getString("status"));
        assertEquals(vipPrice, order.getIntValue("price"));
        assertEquals(3, order.getIntValue("vipFlag"));
        assertEquals(10102, order.getIntValue("roomId"));

        // A second submit on the same screen must start nothing: it shows the unfinished-order
        // dialog and the store still holds a single order.
        submit(confirm);
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您有一笔订单尚未完成"));
        assertEquals(1, backend.storedOrders().size());
    }

    // The filter search from a caller that names the card tier, with a picked open city and star levels: a tier-1 card's "book" after binding
    // searches every VIP hotel of that city (not only the boutique ones) at the chosen levels.
    @Test
    public void filtersSearchTheCallersCardTierInThePickedCityAndStars() {
        TestBackend.login(CARD_HOLDER, "abc12345");
        home();
        // The intent BindingCardTwoActivity gives once a tier-1 card is bound.
        BindingCardSuccessActivity bound = build(new Intent(app, BindingCardSuccessActivity.class).putExtra("CardType", 1));
        bound.findViewById(R.id.btn_to_book).performClick();
        HotelFiltersActivity filters = open(bound, HotelFiltersActivity.class);
        assertEquals("尊享VIP酒店", text(filters, R.id.tv_middle));

        filters.findViewById(R.id.rl_select_city).performClick();
        Intent pickCity = shadowOf(filters).getNextStartedActivity();
        ChangeVipCityActivity cities = build(pickCity);
        // Zeroing ClickUtil's last click time keeps the city tap from being taken as a quick
        // second tap.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        tap(cities, "上海市");
        // As with the calendar, the picked city comes back only through this hand-delivered
        // result.
        shadowOf(filters).receiveResult(pickCity, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        TestBackend.idle();
        assertEquals("上海市", text(filters, R.id.tv_select_city));

        filters.findViewById(R.id.rl_star_rated).performClick();
        // The star-level picker opens as a dialog. After the luxury option is tapped and
        // confirmed, the field must list the three levels asserted next.
        View stars = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        stars.findViewById(R.id.tv_luxury).performClick();
        stars.findViewById(R.id.btn_confirm).performClick();
        assertEquals("经济/民宿/二星;舒适/三星;高档/四星", text(filters, R.id.tv_star_rated));
        TestBackend.idle();
        filters.findViewById(R.id.tv_search_hotel).performClick();
        SearchHotelActivity list = open(filters, SearchHotelActivity.class);
        // Only one Shanghai hotel matches at those levels, which shows the tier-1 search isn't
        // limited to the boutique list of the other tests.
        assertEquals(Arrays.asList("静安舒适酒店"), texts(list, R.id.tv_hotel_name));
    }

    // Without a member card: the room calendar answers, and the submit offers the card purchase.
    @Test
    public void userWithoutCardIsLedToBuyOne() throws Exception {
        // A phone signed in by SMS code has no member card.
        codeLogin("13900000077");
        SearchHotelActivity list = search(home());
        // Here the list rows carry the room itself, so the book button is found next to the room
        // name rather than the hotel name.
        click(list, "园景双床房", R.id.btn_book);
        SearchConfirmOrderActivity confirm = open(list, SearchConfirmOrderActivity.class);
        assertTrue(confirm.findViewById(R.id.tv_room_size).isShown());
        fillGuest(confirm);
        submit(confirm);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The submit is refused with the join-VIP dialog. Its confirm button opens the card
        // purchase page and no order is stored.
        assertTrue(shown(dialog).contains("您尚未加入优享VIP"));
        dialog.findViewById(R.id.rl_confirm).performClick();
        assertEquals(WebBuyCardActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.storedOrders().isEmpty());
    }

    // The newest hotels of the located city, newest first.
    @Test
    public void newestEntryListsTheCitysNewestHotelsFirst() {
        TestBackend.login(CARD_HOLDER, "abc12345");
        NewHomeActivity home = home();
        home.findViewById(R.id.img_vip2).performClick();
        // The newest-hotels tile first asks for dates. Confirming the calendar's defaults moves
        // straight on to the list.
        CalendarActivity calendar = open(home, CalendarActivity.class);
        calendar.findViewById(R.id.btn_confirm).performClick();
        SearchHotelActivity list = open(calendar, SearchHotelActivity.class);
        assertEquals("钱江新城逸居酒店", texts(list, R.id.tv_hotel_name).get(0));
        // The list is an ExpandableListView, and its three groups are the city's hotels, newest
        // first.
        assertEquals(3, ((ExpandableListView) list.findViewById(R.id.lv_hotel)).getExpandableListAdapter().getGroupCount());
    }

    // An open city's row → dates → that city's boutique hotels.
    @Test
    public void openCityRowListsThatCitysBoutiqueHotels() {
        TestBackend.login(CARD_HOLDER, "abc12345");
        NewHomeActivity home = home();
        home.findViewById(R.id.img_vip3).performClick();
        OpenVipCityActivity cities = open(home, OpenVipCityActivity.class);
        // The first two open cities must be Hangzhou and Shanghai in that order; only those two
        // are checked.
        assertEquals(Arrays.asList("杭州市", "上海市"), texts(cities, R.id.tv_city_name).subList(0, 2));
        click(cities, "上海市", R.id.ll_city_item);
        CalendarActivity calendar = open(cities, CalendarActivity.class);
        calendar.findViewById(R.id.btn_confirm).performClick();
        SearchHotelActivity list = open(calendar, SearchHotelActivity.class);
        assertEquals(Arrays.asList("外滩江景酒店"), texts(list, R.id.tv_hotel_name));
    }

    // A recommended hotel → dates → its detail → its map, centred on the hotel; its info window hands the drive there to the navigator.
    @Test
    public void recommendedHotelOpensItsDetailAndItsMap() {
        TestBackend.login(CARD_HOLDER, "abc12345");
        NewHomeActivity home = home();
        ListView recommended = home.findViewById(R.id.ll_recommend_list);
        // Finds the recommended row that shows the hotel and sends it an item click; its index
        // serves as both position and id.
        for (int i = 0; i < recommended.getChildCount(); i++) {
            if (shown(recommended.getChildAt(i)).contains("钱江新城逸居酒店")) recommended.performItemClick(recommended.getChildAt(i), i, i);
        }
        CalendarActivity calendar = open(home, CalendarActivity.class);
        calendar.findViewById(R.id.btn_confirm).performClick();
        SearchHotelDetailsActivity detail = open(calendar, SearchHotelDetailsActivity.class);
        assertEquals("钱江新城逸居酒店", text(detail, R.id.tv_hotel_name));
        assertTrue(shown(detail).contains("高级大床房"));

        detail.findViewById(R.id.img_location).performClick();
        MapLocationActivity map = open(detail, MapLocationActivity.class);
        // The map's camera target is compared to four decimals and must be the hotel's own
        // coordinates.
        LatLng centre = ((MapView) map.findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals(30.2460, centre.latitude, 1e-4);
        assertEquals(120.2120, centre.longitude, 1e-4);
        // The captured listener is called directly with a null marker. The end and naviType fields
        // of GrabOrderTest.NaviRoute.last must then be the hotel's point and driving.
        InfoWindowAMap.infoWindowClick.onInfoWindowClick(null);
        Poi end = ReflectionHelpers.getField(GrabOrderTest.NaviRoute.last, "end");
        assertEquals(30.2460, end.getCoordinate().latitude, 1e-6);
        assertEquals(120.2120, end.getCoordinate().longitude, 1e-6);
        assertEquals(AmapNaviType.DRIVER, ReflectionHelpers.getField(GrabOrderTest.NaviRoute.last, "naviType"));
    }

    // The guide tile, the partner banner and, for a user without a card, the "pushing hands" tile open their pages.
    @Test
    public void guideTilePartnerBannerAndPushingHandsOpenTheirPages() throws Exception {
        codeLogin("13900000078");
        NewHomeActivity home = home();
        home.findViewById(R.id.img_vip4).performClick();
        WebShowActivity guide = open(home, WebShowActivity.class);
        assertEquals("http://127.0.0.1/h5/benefits.html?v=450", shadowOf((WebView) guide.findViewById(R.id.wb_show)).getLastLoadedUrl());

        // The banner's first child is its ViewPager. Page 2 is set without animation, and the page
        // whose left edge equals the pager's scroll offset, the one on screen, is clicked.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_vip)).getChildAt(0);
        pages.setCurrentItem(2, false);
        TestBackend.idle();
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getLeft() == pages.getScrollX()) pages.getChildAt(i).performClick();
        PartnerApplicationActivity partner = open(home, PartnerApplicationActivity.class);
        assertEquals("http://127.0.0.1/h5/activity/recruitPartner", shadowOf((WebView) partner.findViewById(R.id.wb)).getLastLoadedUrl());

        home.findViewById(R.id.img_enjoy_vip).performClick();
        WebPushHandsActivity hands = open(home, WebPushHandsActivity.class);
        // The pushing-hands page gets the user's phone in its URL, which is why this test logs in
        // a phone without a card.
        assertEquals("http://127.0.0.1/h5/pushHands.html?tel=13900000078", shadowOf((WebView) hands.findViewById(R.id.wb)).getLastLoadedUrl());
    }

    // A grabbing hotel's info window → its rooms at the user's offer → room sheet → confirm; the form, the coupon threshold and the order.
    @Test
    public void grabbingHotelsRoomsAreBookedAtTheOfferWithACoupon() {
        TestBackend.login(CARD_HOLDER, "abc12345");
        // A price of "25000" (cents) is shown on the detail as 已出价¥250.
        BackHotelInfoRequestBean info = stay("25000");
        info.setTimestamp(System.currentTimeMillis());
        // The intent HotelRobSingleFragment's info window click gives (a grab's hotel marker, period = hotel id).
        HotelDetailsActivity detail = build(new Intent(app, HotelDetailsActivity.class).putExtra("info", info).putExtra("hotelId", 102)
                .putExtra("sourceType", "").putExtra("vipFlag", 10));
        assertEquals(Arrays.asList("高级大床房", "江景套房"), texts(detail, R.id.tv_room_name));
        assertTrue(shown(detail).contains("已出价¥250"));

        click(detail, "高级大床房", R.id.ll_room_item);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_order).performClick();
        ConfirmOrderActivity confirm = open(detail, ConfirmOrderActivity.class);
        assertEquals("入住前24小时（含）前可免费取消\n之后取消将收取订单金额的100%", text(confirm, R.id.tv_refund_rules));
        // The confirm screen counts two coupons before the form is filled.
        assertEquals("有2优惠券可用", text(confirm, R.id.tv_coupons_select));

        // Submitting before the guest form is filled must be refused with the name toast.
        submit(confirm);
        assertEquals("请输入真实姓名！", TestBackend.toast());
        fillGuest(confirm);

        pickCoupon(confirm, "满300减30");
        submit(confirm);
        // The 300-threshold coupon is refused against the 250 offer, and nothing is stored.
        assertEquals("未满300元，不能使用该优惠券", TestBackend.toast());
        assertTrue(backend.storedOrders().isEmpty());

        pickCoupon(confirm, "新人立减券");
        // With the new-user coupon the total drops from the offer's 250 to 200. The order stores
        // 20000 cents with couponId 1.
        assertEquals("200", text(confirm, R.id.tv_total_price));
        submit(confirm);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject order = TestBackend.storedOrder(backend, pay.getStringExtra("OrderNo"));
        assertEquals(20000, order.getIntValue("price"));
        assertEquals(1, order.getIntValue("couponId"));
        assertEquals(10, order.getIntValue("vipFlag"));

        // Back from the pay screen, a coupon picked anew stays on the total.
        Instrumentation screens = InstrumentationRegistry.getInstrumentation();
        // One pause and resume first, idled, so the screen's resume work is done before the coupon
        // is changed.
        screens.callActivityOnPause(confirm);
        screens.callActivityOnResume(confirm);
        TestBackend.idle();
        screens.callActivityOnPause(confirm);
        // The new coupon's result arrives while the screen is paused. After resume the total must
        // be 250 − 30 = 220, so the resumed screen doesn't undo the pick.
        pickCoupon(confirm, "满300减30");
        screens.callActivityOnResume(confirm);
        assertEquals("220", text(confirm, R.id.tv_total_price));
    }

    // B2C: the hotel's rooms by night; booking every room left of a night refuses the next order for it.
    @Test
    public void lastRoomsOfANightAreBookedAndTheNightIsThenSoldOut() {
        TestBackend.login(CARD_HOLDER, "abc12345");
        // The search that SearchHotelInfoActivity starts for a keyword near the West Lake, tonight.
        HotelSearchRequestBean search = new HotelSearchRequestBean();
        search.setHotelName("西湖");
        search.setStartDate(System.currentTimeMillis());
        search.setEndDate(System.currentTimeMillis() + 86_400_000L);
        search.setPositionX("120.1485");
        search.setPositionY("30.259");
        SearchHotelListActivity list = build(new Intent(app, SearchHotelListActivity.class).putExtra("HotelSearchInfo", search));
        click(list, "西湖畔云栖酒店", R.id.ll_parent_item);
        // The detail intent is kept so that a fresh detail screen can be built from it at the end.
        Intent intent = shadowOf(list).getNextStartedActivity();
        HotelDetailsActivity detail = build(intent);
        // Three rooms are left for the night before any booking.
        assertTrue(shown(detail).contains("剩余3间"));
        click(detail, "园景双床房", R.id.btn_book);
        // getNextStartedActivity removes the intent it returns, so the second book tap gives a
        // second, independent confirm screen for the same room.
        ConfirmOrderActivity first = open(detail, ConfirmOrderActivity.class);
        click(detail, "园景双床房", R.id.btn_book);
        ConfirmOrderActivity second = open(detail, ConfirmOrderActivity.class);

        ViewGroup stepper = first.findViewById(R.id.sp_select_room);
        // Two taps on the stepper's third child take the count to the three rooms left; the stored
        // roomCount of 3 checks this.
        stepper.getChildAt(2).performClick();
        stepper.getChildAt(2).performClick();
        TestBackend.idle();
        fillGuest(first);
        submit(first);
        Intent pay = shadowOf(first).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, TestBackend.storedOrder(backend, pay.getStringExtra("OrderNo")).getIntValue("roomCount"));

        fillGuest(second);
        // The second screen was opened before the first order, but its submit is still refused as
        // sold out, with no second order.
        submit(second);
        assertEquals("所选日期房间已售罄", TestBackend.toast());
        assertEquals(1, backend.storedOrders().size());
        // A detail built again from the kept intent now shows the room as full.
        assertTrue(shown(build(intent)).contains("满房"));
    }

    /** ShadowAMap that also keeps the info window's click listener, so a test can tap the window. */
    @Implements(AMap.class)
    public static class InfoWindowAMap extends ShadowAMap {
        /**
         * Static, so it survives the shadow instance; setUp clears it and the map test calls it
         * after the map screen set it.
         */
        static AMap.OnInfoWindowClickListener infoWindowClick;

        @Implementation
        protected void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener) {
            infoWindowClick = listener;
        }
    }

    // Typing a keyword lists places. A second keyword with no matches must leave the list empty,
    // so results from the first search must not remain.
    @Test
    public void addressSearchListsOnlyThePlacesOfTheLatestKeyword() {
        TestBackend.login(CARD_HOLDER, "abc12345");
        NewHomeActivity home = home();
        home.findViewById(R.id.img_book_hotel).performClick();
        HotelFiltersActivity filters = open(home, HotelFiltersActivity.class);
        filters.findViewById(R.id.rl_select_address).performClick();
        SearchAddressActivity search = build(shadowOf(filters).getNextStartedActivity());
        ListView places = search.findViewById(R.id.lv_poi_search);
        ((EditText) search.findViewById(R.id.cp_search_box)).setText("西湖");
        TestBackend.idle();
        assertTrue(places.getAdapter().getCount() > 0);
        ((EditText) search.findViewById(R.id.cp_search_box)).setText("无此地名");
        TestBackend.idle();
        assertEquals(0, places.getAdapter().getCount());
    }

    private NewHomeActivity home() {
        // setup() runs the activity through create, start and resume before the idle.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, new Intent(app, NewHomeActivity.class)).setup().get();
        TestBackend.idle();
        return home;
    }

    /** The VIP tab's "book a hotel" tile, then the filter screen's search with its defaults (the located city, tonight). */
    private SearchHotelActivity search(NewHomeActivity home) {
        home.findViewById(R.id.img_book_hotel).performClick();
        HotelFiltersActivity filters = open(home, HotelFiltersActivity.class);
        // The defaults are the city set by Start.locate in setUp and today's date in TimeUtils'
        // month-day format.
        assertEquals("杭州市", text(filters, R.id.tv_select_city));
        assertEquals(TimeUtils.DATE_FORMAT_MONTH_DAY.format(new Date()), text(filters, R.id.tv_start));
        filters.findViewById(R.id.tv_search_hotel).performClick();
        return open(filters, SearchHotelActivity.class);
    }

    private BackHotelInfoRequestBean stay(String price) {
        BackHotelInfoRequestBean info = new BackHotelInfoRequestBean();
        // Start is now and end one day later, both as millisecond strings.
        long now = System.currentTimeMillis();
        info.setPrice(price);
        info.setStartDate(now + "");
        info.setEndDate(now + 86_400_000L + "");
        return info;
    }

    private void fillGuest(Activity confirm) {
        ((EditText) confirm.findViewById(R.id.edt_name)).setText("张三");
        ((EditText) confirm.findViewById(R.id.edt_phone)).setText("13800000001");
    }

    /** The submit button, a moment after any earlier tap (ButterKnife ignores taps until the last one's turn ends, ClickUtil a second tap within a second). */
    private void submit(Activity confirm) {
        // Resets ClickUtil first and idles, so this tap isn't dropped for following an earlier
        // one.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        TestBackend.idle();
        confirm.findViewById(R.id.tv_to_order).performClick();
        TestBackend.idle();
    }

    private void pickCoupon(ConfirmOrderActivity confirm, String title) {
        confirm.findViewById(R.id.rl_select_coupons).performClick();
        // The coupon picker is built from the started intent. The "use" button in the coupon's row
        // is tapped and the picker's result is delivered back to the confirm screen.
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        SelectCouponActivity select = build(pick);
        click(select, title, R.id.btn_to_used);
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    /** Signs a new phone in by SMS code through the app's VerifyCodeModel: a user without a member card. */
    private void codeLogin(String phone) throws Exception {
        // Asks the backend to send a code by posting {"phone": …} to /getVerifyCode, which must
        // answer 200. The code is then read back with backend.lastSmsCode.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/getVerifyCode").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"phone\": \"" + phone + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        CodeLoginRequestBean bean = new CodeLoginRequestBean();
        bean.setPhone(phone);
        bean.setCode(backend.lastSmsCode(phone));
        bean.setSourceType("Android");
        bean.setUnionId("");
        // The model's success callback must see response code "0". A failure callback throws, so
        // the test fails with the error text.
        new VerifyCodeModel().CodeLogin(app, bean, new OnHttpCallBack<AESLoginResponseBean>() {
            @Override
            public void OnSuccessful(AESLoginResponseBean response) {
                assertEquals("0", response.getCode());
            }

            @Override
            public void OnFail(String error) {
                throw new AssertionError(error);
            }
        });
        TestBackend.idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T build(Intent intent) {
        // Start.activityClass picks the class from the intent. The unchecked cast to T fails at
        // the caller's assignment if the caller expects another type.
        T activity = (T) Robolectric.buildActivity(Start.activityClass(intent), intent).setup().get();
        TestBackend.idle();
        return activity;
    }

    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the source screen's name when no screen was started, and checks the class
        // before building so a wrong screen is reported as such.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return build(next);
    }

    private static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private static String shown(View root) {
        StringBuilder out = new StringBuilder();
        // The view tree's text is gathered by Start.walk with no activity, and tests only check
        // for parts with contains.
        Start.walk((Activity) null, root, out, "");
        return out.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views with an id, in screen order. */
    private static List<String> texts(Activity activity, int id) {
        List<String> list = new ArrayList<>();
        // Views come in depth-first order from views(). Hidden ones are skipped, and any view with
        // the id must be a TextView or the cast fails.
        for (View v : views(activity.getWindow().getDecorView(), id)) if (v.isShown()) list.add(((TextView) v).getText().toString());
        return list;
    }

    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // Searches depth-first, root first, and collects every view with the id, not just the
        // first.
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return found;
    }

    /** Taps the view with an id in the row that shows a text (the nearest ancestor of the text that holds such a view). */
    private static void click(Activity activity, String text, int id) {
        for (View v : all(activity.getWindow().getDecorView())) {
            // Takes every shown TextView whose text matches exactly, in depth-first order.
            if (!(v instanceof TextView) || !v.isShown() || !((TextView) v).getText().toString().equals(text)) continue;
            // Climbs from the text view itself, and at each level taps the first view with the id
            // in that subtree. The climb stops before the view whose parent is not a View, so the
            // top decor view is never searched. If no level has the id, the next matching text is
            // tried.
            for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
                List<View> targets = views(row, id);
                if (!targets.isEmpty()) {
                    targets.get(0).performClick();
                    TestBackend.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no " + text + " with a tappable view");
    }

    /** Taps a day on the calendar's month page, where a finger on that day's cell lands. */
    private static void tapDay(CalendarActivity calendar, LocalDate day) {
        // Cells are matched by local midnight of the day in the default time zone.
        long midnight = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (View v : all(calendar.getWindow().getDecorView())) {
            if (!(v instanceof RangeMonthView)) continue;
            List<com.haibin.calendarview.Calendar> days = ReflectionHelpers.getField(v, "items");
            for (int i = 0; i < days.size(); i++) {
                // Cells outside the page's month are skipped, so a day shown as overflow of a
                // neighbouring month is never the one tapped.
                if (!days.get(i).isCurrentMonth() || days.get(i).getTimeInMillis() != midnight) continue;
                // The view is drawn once onto a bitmap of its own size before the touch is sent.
                v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
                // A cell's centre comes from its index in a seven-column grid. On a 700×600 page
                // with 42 cells (six rows), index 10 lies in column 3 and row 1: x = 3.5 × 100 =
                // 350 and y = 1.5 × 100 = 150.
                float x = (i % 7 + 0.5f) * v.getWidth() / 7, y = (i / 7 + 0.5f) * v.getHeight() / (days.size() / 7);
                // Only an ACTION_UP event is sent, at those coordinates.
                v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static void tap(Activity activity, String text) {
        for (View v : all(activity.getWindow().getDecorView())) {
            // Taps the first shown TextView whose text matches exactly, in depth-first order.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                TestBackend.idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static List<View> all(View root) {
        List<View> list = new ArrayList<>();
        list.add(root);
        // Builds the list depth-first with the root first; click, tap and tapDay all search this
        // list.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) list.addAll(all(((ViewGroup) root).getChildAt(i)));
        return list;
    }
}
