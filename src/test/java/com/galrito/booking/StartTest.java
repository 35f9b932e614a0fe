package com.galrito.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.galrito.booking.ui.UserCenterActivity;
import com.galrito.booking.ui.setting.ChangePasswordActivity;
import com.galrito.booking.ui.setting.SettingActivity;
import com.galrito.booking.ui.VideoSplashActivity;
import com.galrito.booking.ui.user.CodeLoginOneActivity;
import com.galrito.booking.ui.user.LoginActivity;
import com.galrito.booking.ui.user.LoginBlankActivity;
import com.galrito.booking.ui.user.ProtocolActivity;
import com.galrito.booking.ui.user.SetPasswordActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** The start: the manifest's launcher opens the home on the device's city and the stand-in's VIP feed (the first start of a version the video splash and the legacy home); the avatar leads a guest to the code login and its user agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class StartTest {
    private BackendServer backend;
    /**
     * The place locate set as the device's last fix; the shown city and the map centre are
     * compared with it.
     */
    private PlaceTable.Place place;

    @Before
    public void setUp() {
        // EventBus keeps its default instance in a static field that survives between tests of one
        // sandbox; clearing it first gives each test a bus without the subscribers of earlier
        // tests' activities.
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        // Started before locate and before any activity, since TestBackend.start also clears the
        // SharedPreferencesHelper instance.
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
        // Pins the launcher to StartActivity, so a changed manifest fails here rather than at the
        // cast below.
        assertEquals(StartActivity.class, Start.activityClass(launch));
        StartActivity start = (StartActivity) Robolectric.buildActivity(Start.activityClass(launch), launch).setup().get();
        TestBackend.idle();
        // Two seconds of looper time let the splash's delayed step run; after it StartActivity
        // must be finishing and must have started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(start.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would return the following one or null.
        return shadowOf(start).getNextStartedActivity();
    }

    /** A repeat start: this version has started before, so the splash opens the home. */
    private NewHomeActivity openHome() {
        // Stores the current version name under SplashVersionCode, so the splash treats the launch
        // as a repeat start of this version and opens NewHomeActivity instead of the video splash.
        SharedPreferencesHelper.getInstance().putSharedData(PreferenceConstants.SplashVersionCode, AppUtils.getVersionName(RuntimeEnvironment.getApplication()));
        Intent next = launch();
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the splash's own intent, so any extras it passes reach the home.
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
        // The centre is the target ShadowAMap kept from the app's last moveCamera; the 1e-6
        // tolerance matches the six decimals Start.walk prints.
        assertEquals(place.latitude, centre.latitude, 1e-6);
        assertEquals(place.longitude, centre.longitude, 1e-6);

        StringBuilder shown = new StringBuilder();
        // Walks the home as Start prints it, the pages of the tab pager included, so the VIP tab's
        // texts can be searched as one string.
        Start.walk(home, home.getWindow().getDecorView(), shown, "");
        // Everything from the VIP tab's heading on is searched; if the heading is missing, indexOf
        // gives -1 and substring throws.
        String vipTab = shown.substring(shown.indexOf("-- tab 优享VIP"));
        int recommended = 0;
        for (int i = 0; i < data.getJSONArray("hotels").size(); i++) {
            JSONObject h = data.getJSONArray("hotels").getJSONObject(i);
            if (!h.getBooleanValue("recommend")) continue;
            recommended++;
            // Each hotel flagged recommend must show its name and, on the next line, its content;
            // the two spaces are the indent walk adds to a page's views under its tab heading.
            assertTrue(vipTab, vipTab.contains(h.getString("name") + "\n  " + h.getString("content")));
        }
        // Guards against seed data with no recommended hotel, which would let the loop pass
        // without checking anything.
        assertTrue(recommended > 0);
    }

    @Test
    public void firstStartOfAVersionOpensTheVideoSplashAndItsButtonTheLegacyHome_aSecondStartGoesStraightHome() {
        // No version is stored yet, so this is a first start and the splash opens the video
        // splash.
        Intent first = launch();
        assertEquals(VideoSplashActivity.class.getName(), first.getComponent().getClassName());
        VideoSplashActivity splash = Robolectric.buildActivity(VideoSplashActivity.class, first).setup().get();
        // isShown needs the view and all its ancestors visible, so the video view must be on
        // screen, not just inflated.
        assertTrue(splash.findViewById(R.id.vv_splash).isShown());
        splash.findViewById(R.id.btn_start).performClick();
        // The start button opens the legacy HomeActivity, not NewHomeActivity, and finishes the
        // splash.
        Intent legacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), legacy.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, legacy).setup().get();
        TestBackend.idle();
        assertEquals(place.city, ((TextView) home.findViewById(R.id.tv_middle)).getText().toString());

        // A second launch in the same test goes straight to NewHomeActivity; the test sets no
        // preference itself, so the first start must have recorded the version.
        assertEquals(NewHomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void avatarTapByAGuestOpensTheBlankLoginThenTheCodeLogin() throws Exception {
        NewHomeActivity home = openHome();
        // A guest's tap on ll_left starts LoginBlankActivity.
        home.findViewById(R.id.ll_left).performClick();
        Intent blank = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginBlankActivity.class.getName(), blank.getComponent().getClassName());

        LoginBlankActivity blankActivity = Robolectric.buildActivity(LoginBlankActivity.class, blank).setup().get();
        // During its setup LoginBlankActivity starts CodeLoginOneActivity, then LoginActivity, and
        // finishes itself; reading the queue twice checks that order.
        Intent code = shadowOf(blankActivity).getNextStartedActivity();
        assertEquals(CodeLoginOneActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(blankActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(blankActivity.isFinishing());

        CodeLoginOneActivity codeLogin = Robolectric.buildActivity(CodeLoginOneActivity.class, code).setup().get();
        // isShown confirms that the login button is actually visible on screen.
        assertTrue(codeLogin.findViewById(R.id.btn_register_or_login).isShown());
        // tv_protocol opens ProtocolActivity; idle lets the config answer reach the page before
        // its WebView's last URL is compared with app.protocol of the seed config.
        codeLogin.findViewById(R.id.tv_protocol).performClick();
        Intent protocol = shadowOf(codeLogin).getNextStartedActivity();
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        TestBackend.idle();
        assertEquals(data().getJSONObject("config").getString("app.protocol"), shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl());
    }

    @Test
    public void firstCodeLoginSetsAPasswordThenSettingsOffersTheChange() throws Exception {
        // A phone this test logs in with for the first time, so the code login leads on to setting
        // a password.
        String phone = "13900000009";
        NewHomeActivity home = openHome();
        home.findViewById(R.id.ll_left).performClick();
        LoginBlankActivity blank = Robolectric.buildActivity(LoginBlankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        CodeLoginOneActivity codeLogin = Robolectric.buildActivity(CodeLoginOneActivity.class, shadowOf(blank).getNextStartedActivity()).setup().get();
        ((EditText) codeLogin.findViewById(R.id.edt_input_phone)).setText(phone);
        codeLogin.findViewById(R.id.captcha_timer).performClick();
        Dialog picCode = ShadowDialog.getLatestDialog();
        ((EditText) picCode.findViewById(R.id.edt_input_pic_result)).setText(backend.imageCodeAnswer(phone));
        picCode.findViewById(R.id.rl_confirm).performClick();
        // Runs the code request's answer, after which lastSmsCode has a code for the phone.
        TestBackend.idle();
        ((EditText) codeLogin.findViewById(R.id.edt_input_code)).setText(backend.lastSmsCode(phone));
        ((CheckBox) codeLogin.findViewById(R.id.checkbox)).setChecked(true);
        // The agreement box is checked before the login click; idle then runs the login answer.
        codeLogin.findViewById(R.id.btn_register_or_login).performClick();
        TestBackend.idle();

        // Cancelling the dialog that follows the first login is what makes codeLogin start
        // SetPasswordActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, shadowOf(codeLogin).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.edt_password_first)).setText("first123");
        ((EditText) set.findViewById(R.id.edt_password_again)).setText("first123");
        set.findViewById(R.id.btn_confirm).performClick();
        TestBackend.idle();
        // Finishing after the confirm and the idle shows that the set-password call succeeded.
        assertTrue(set.isFinishing());

        // The same home, now with a logged-in user, sends the avatar tap to UserCenterActivity
        // instead of the blank login.
        home.findViewById(R.id.ll_left).performClick();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        centre.findViewById(R.id.iv_set).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        // The label must show the change text, which shows that the password set above reached the
        // account.
        assertEquals("修改密码", ((TextView) settings.findViewById(R.id.tv_password_state)).getText().toString());
        settings.findViewById(R.id.rl_setting_password).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.edt_password_first)).setText("first123");
        ((EditText) change.findViewById(R.id.edt_password_again)).setText("second123");
        change.findViewById(R.id.btn_confirm).performClick();
        TestBackend.idle();
        // After a change from first123 to second123 the app sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // Logs in through LoginModel with the new password; an answer other than code 0, or a
        // failure, throws AssertionError, which proves the change was stored.
        TestBackend.login(phone, "second123");
    }
}
