/*
 * Robolectric tests for the legacy home, which the first start of a version reaches by the
 * launcher intent, StartActivity and then VideoSplashActivity's start button. Every screen is
 * built by hand from the intent the previous one started. The main looper's clock is moved forward
 * wherever the app waits on a delay. setUp resets EventBus, turns ButterKnife's click debouncing
 * back on, starts the backend, sets the city and logs in the card holder, so each test starts the
 * same way. The grabbing tests build GrabbingActivity straight from a bid and check that its
 * countdown ends in the list of hotels that took the bid.
 */
package com.galrito.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.ui.HomeActivity;
import com.galrito.booking.ui.StartActivity;
import com.galrito.booking.ui.VideoSplashActivity;
import com.galrito.booking.ui.activities.DoubleEggActivity;
import com.galrito.booking.ui.coupons.MyCouponActivity;
import com.galrito.booking.ui.membersArea.member.NewVipActivity;
import com.galrito.booking.ui.order.BackHotelSearchActivity;
import com.galrito.booking.ui.order.GrabbingActivity;
import com.galrito.booking.ui.order.MyOrderActivity;
import com.galrito.booking.ui.promote.distribution.DistributionPlanActivity;
import com.galrito.booking.ui.setting.SettingActivity;
import com.galrito.booking.ui.sign.IntegralCenterActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The legacy home that the first start of a version reaches through the video splash: its drawer, its red packet, and the legacy grabbing screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class LegacyHomeTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        // ButterKnife's static flag is set back to enabled, so a click debounce left pending by an
        // earlier test can't swallow this test's first tap.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        backend = TestBackend.start();
        Start.locate(RuntimeEnvironment.getApplication(), "杭州市");
        TestBackend.login("13800000001", "abc12345");
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /** First start of this version: the launcher's splash, the video splash, its start button. */
    private HomeActivity legacyHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = Start.launcherIntent(app);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        TestBackend.idle();
        // Moves the main looper two seconds on before StartActivity's next started intent is read
        // for the video splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        VideoSplashActivity splash = Robolectric.buildActivity(VideoSplashActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        GrabOrderTest.click(splash.findViewById(R.id.btn_start));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TestBackend.idle();
        return home;
    }

    private String opened(HomeActivity home, View entry) {
        GrabOrderTest.click(entry);
        // getNextStartedActivity removes the intent it returns, so each call reports only the
        // screen this entry's click opened.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theDrawerEntriesOpenTheirScreens() {
        HomeActivity home = legacyHome();
        // Tapping the left control comes first; the drawer's entries are then found in the
        // NavigationView's first header view.
        GrabOrderTest.click(home.findViewById(R.id.ll_left));
        View drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(MyOrderActivity.class.getName(), opened(home, drawer.findViewById(R.id.rl_my_order)));
        assertEquals(IntegralCenterActivity.class.getName(), opened(home, drawer.findViewById(R.id.rl_my_integral)));
        assertEquals(MyCouponActivity.class.getName(), opened(home, drawer.findViewById(R.id.rl_my_coupons)));
        assertEquals(SettingActivity.class.getName(), opened(home, drawer.findViewById(R.id.rl_setting)));
        assertEquals(DistributionPlanActivity.class.getName(), opened(home, drawer.findViewById(R.id.rl_promote)));
        assertEquals(NewVipActivity.class.getName(), opened(home, drawer.findViewById(R.id.ll_login)));
    }

    @Test
    public void theRedPacketOpensTheGiftPageOfTheUser() {
        HomeActivity home = legacyHome();
        View redPacket = home.findViewById(R.id.iv_red_packet);
        assertTrue(redPacket.isShown());
        GrabOrderTest.click(redPacket);
        Intent gift = shadowOf(home).getNextStartedActivity();
        assertEquals(DoubleEggActivity.class.getName(), gift.getComponent().getClassName());
        DoubleEggActivity page = Robolectric.buildActivity(DoubleEggActivity.class, gift).setup().get();
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
        // The gift page must load the stored GiftUrl with the stored user id appended as the
        // userId query.
        assertEquals(sp.getStringSharedData("GiftUrl") + "?userId=" + sp.getStringSharedData("id"), shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl());
    }

    @Test
    public void theGrabbingScreenCountsDownThenListsTheHotelsThatTookTheBid() {
        GrabbingActivity grabbing = grabbing().get();
        // Nine seconds of looper time on the clock run the countdown out; only then is the hotel
        // list started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Intent list = shadowOf(grabbing).getNextStartedActivity();
        assertEquals(BackHotelSearchActivity.class.getName(), list.getComponent().getClassName());
        BackHotelSearchActivity result = Robolectric.buildActivity(BackHotelSearchActivity.class, list).setup().get();
        TestBackend.idle();
        // The hotels are compared as a set, so only which two are listed matters, not their order.
        assertEquals(new HashSet<>(Arrays.asList("钱江新城逸居酒店", "武林门悠然客栈")), new HashSet<>(GrabOrderTest.listed(result)));
    }

    @Test
    public void theGrabbingCountdownGoesOnWhenTheScreenReturns() {
        ActivityController<GrabbingActivity> grabbing = grabbing();
        // A pause and resume before the wait must not stop the countdown: the list still starts
        // within the same nine seconds.
        grabbing.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(BackHotelSearchActivity.class.getName(), shadowOf(grabbing.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The legacy grabbing screen for a bid near the West Lake, its countdown running. */
    private static ActivityController<GrabbingActivity> grabbing() {
        BackHotelInfoRequestBean info = new BackHotelInfoRequestBean();
        info.setCity("杭州市");
        // The bid price is given in cents as a string, with a one-day stay from now.
        info.setPrice("100000");
        long now = System.currentTimeMillis();
        info.setStartDate(now + "");
        info.setEndDate(now + 86_400_000L + "");
        // Position X is the longitude and Y the latitude near the West Lake; the comfort levels
        // are a comma-separated list.
        info.setPositionX("120.16");
        info.setPositionY("30.27");
        info.setComfortLevel("2,4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrabbingActivity.class).putExtra("info", info);
        // setup() runs create, start and resume, and the controller is returned so a test can
        // pause and resume the screen.
        ActivityController<GrabbingActivity> grabbing = Robolectric.buildActivity(GrabbingActivity.class, intent).setup();
        TestBackend.idle();
        return grabbing;
    }
}
