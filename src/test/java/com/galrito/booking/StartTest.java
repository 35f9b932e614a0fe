package com.galrito.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PlaceTable;
import com.galrito.booking.base.PreferenceConstants;
import com.galrito.booking.ui.HomeActivity;
import com.galrito.booking.ui.NewHomeActivity;
import com.galrito.booking.ui.StartActivity;
import com.galrito.booking.ui.VideoSplashActivity;
import com.galrito.booking.ui.user.CodeLoginOneActivity;
import com.galrito.booking.ui.user.LoginActivity;
import com.galrito.booking.ui.user.LoginBlankActivity;
import com.galrito.booking.ui.user.ProtocolActivity;
import com.galrito.booking.utils.AppUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start: the manifest's launcher opens the home on the device's city and the stand-in's VIP feed (the first start of a version the video splash and the legacy home); the avatar leads a guest to the code login and its user agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class StartTest {
    private BackendServer backend;
    private PlaceTable.Place place;

    @Before
    public void setUp() {
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        backend = TestBackend.start();
        place = Start.locate(RuntimeEnvironment.getApplication(), "杭州市");
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /** Launches the app and returns the screen the splash opens. */
    private Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = Start.launcherIntent(app);
        assertEquals(StartActivity.class, Start.activityClass(launch));
        StartActivity start = (StartActivity) Robolectric.buildActivity(Start.activityClass(launch), launch).setup().get();
        TestBackend.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    /** A repeat start: this version has started before, so the splash opens the home. */
    private NewHomeActivity openHome() {
        SharedPreferencesHelper.getInstance().putSharedData(PreferenceConstants.SplashVersionCode, AppUtils.getVersionName(RuntimeEnvironment.getApplication()));
        Intent next = launch();
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, next).setup().get();
        TestBackend.idle();
        return home;
    }

    private JSONObject data() throws IOException {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/data.json")) {
            return JSON.parseObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    @Test
    public void launcherOpensHomeOnTheLocatedCityWithTheRecommendedHotels() throws Exception {
        NewHomeActivity home = openHome();
        JSONObject data = data();
        assertEquals(data.getJSONObject("links").getString("giftUrl"), SharedPreferencesHelper.getInstance().getStringSharedData("GiftUrl"));

        assertEquals(place.city, ((TextView) home.findViewById(R.id.tv_middle)).getText().toString());
        LatLng centre = ((MapView) home.findViewById(R.id.home_map)).getMap().getCameraPosition().target;
        assertEquals(place.latitude, centre.latitude, 1e-6);
        assertEquals(place.longitude, centre.longitude, 1e-6);

        StringBuilder shown = new StringBuilder();
        Start.walk(home, home.getWindow().getDecorView(), shown, "");
        String vipTab = shown.substring(shown.indexOf("-- tab 优享VIP"));
        int recommended = 0;
        for (int i = 0; i < data.getJSONArray("hotels").size(); i++) {
            JSONObject h = data.getJSONArray("hotels").getJSONObject(i);
            if (!h.getBooleanValue("recommend")) continue;
            recommended++;
            assertTrue(vipTab, vipTab.contains(h.getString("name") + "\n  " + h.getString("content")));
        }
        assertTrue(recommended > 0);
    }

    @Test
    public void firstStartOfAVersionOpensTheVideoSplashAndItsButtonTheLegacyHome_aSecondStartGoesStraightHome() {
        Intent first = launch();
        assertEquals(VideoSplashActivity.class.getName(), first.getComponent().getClassName());
        VideoSplashActivity splash = Robolectric.buildActivity(VideoSplashActivity.class, first).setup().get();
        assertTrue(splash.findViewById(R.id.vv_splash).isShown());
        splash.findViewById(R.id.btn_start).performClick();
        Intent legacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), legacy.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, legacy).setup().get();
        TestBackend.idle();
        assertEquals(place.city, ((TextView) home.findViewById(R.id.tv_middle)).getText().toString());

        assertEquals(NewHomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void avatarTapByAGuestOpensTheBlankLoginThenTheCodeLogin() throws Exception {
        NewHomeActivity home = openHome();
        home.findViewById(R.id.ll_left).performClick();
        Intent blank = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginBlankActivity.class.getName(), blank.getComponent().getClassName());

        LoginBlankActivity blankActivity = Robolectric.buildActivity(LoginBlankActivity.class, blank).setup().get();
        Intent code = shadowOf(blankActivity).getNextStartedActivity();
        assertEquals(CodeLoginOneActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(blankActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(blankActivity.isFinishing());

        CodeLoginOneActivity codeLogin = Robolectric.buildActivity(CodeLoginOneActivity.class, code).setup().get();
        assertTrue(codeLogin.findViewById(R.id.btn_register_or_login).isShown());
        codeLogin.findViewById(R.id.tv_protocol).performClick();
        Intent protocol = shadowOf(codeLogin).getNextStartedActivity();
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        TestBackend.idle();
        assertEquals(data().getJSONObject("config").getString("app.protocol"), shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl());
    }
}
