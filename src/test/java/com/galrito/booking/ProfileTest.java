/*
 * Exercises the screens a user reaches from the profile (points shop, invoices, messages, push,
 * settings, help, feedback) under Robolectric with the map shadow, against a backend started fresh
 * for each test. profile logs user 1 in and taps the home's avatar; open then taps a view and
 * builds whatever screen that tap started, checking its class. shown collects the texts of a whole
 * window so a test can look for several texts at once. The EventBus default instance and the
 * static last-click time are reset before each test so nothing carries over from the previous one.
 */
package com.galrito.booking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.presenter.IntegralCenterPresenter;
import com.galrito.booking.ui.NewHomeActivity;
import com.galrito.booking.ui.UserCenterActivity;
import com.galrito.booking.ui.invoice.InvoiceOrderActivity;
import com.galrito.booking.ui.invoice.InvoiceSuccessActivity;
import com.galrito.booking.ui.invoice.SubmitInvoiceActivity;
import com.galrito.booking.ui.sign.ExchangeSuccessActivity;
import com.galrito.booking.ui.sign.IntegralAddressActivity;
import com.galrito.booking.ui.sign.IntegralCenterActivity;
import com.galrito.booking.ui.sign.IntegralDetailsActivity;
import com.galrito.booking.ui.sign.IntegralExchangeActivity;
import com.galrito.booking.ui.sign.SetIntegralAddressActivity;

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

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.galrito.booking.ui.activities.RecommendPlanActivity;
import com.galrito.booking.ui.coupons.MyCouponActivity;
import com.galrito.booking.ui.membersArea.member.NewVipActivity;
import com.galrito.booking.ui.membersArea.member.WalletActivity;
import com.galrito.booking.ui.message.MessageActivity;
import com.galrito.booking.ui.order.MyOrderActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.ui.setting.AboutActivity;
import com.galrito.booking.ui.setting.FeedBackActivity;
import com.galrito.booking.ui.setting.HelperCenterActivity;
import com.galrito.booking.ui.setting.SettingActivity;
import com.galrito.booking.ui.setting.TakeActivity;
import com.galrito.booking.ui.user.LoginActivity;
import com.galrito.booking.ui.user.LoginBlankActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.igexin.sdk.PushManager;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** The profile's jobs (points, invoices, messages, push, settings, help, feedback, avatar) against the backend stand-in, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class ProfileTest {
    private BackendServer backend;
    /**
     * The Robolectric application, used for shadows, system services and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        backend = TestBackend.start();
        // The city is set before any screen is built, since the home screen is created in most
        // tests.
        Start.locate(app, "杭州市");
        // lastClickTime is static and would keep the previous test's last tap; it is zeroed here
        // and again before the avatar tap.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    // ---- helpers ----

    private NewHomeActivity home() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, new Intent(app, NewHomeActivity.class)).setup().get();
        // The idle lets the home's startup requests post their results before taps.
        TestBackend.idle();
        return home;
    }

    /** User 1 logged in, the home's avatar opens the profile. */
    private UserCenterActivity profile() {
        // Logging in before the home is built makes the avatar lead to the profile; without it the
        // avatar leads to the login flow, as the push test shows.
        TestBackend.login("13800000001", "abc12345");
        NewHomeActivity home = home();
        click(home, R.id.ll_left);
        return next(home, UserCenterActivity.class);
    }

    /** Builds the next screen that from started, checking its class. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Removes the oldest start recorded on from, so each tap's screen is built exactly once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.idle();
        return activity;
    }

    private <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type);
    }

    /** A tap, then what it posted (answers, and ButterKnife's re-enabling of taps). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestBackend.idle();
    }

    private static String shown(Activity activity) {
        StringBuilder out = new StringBuilder();
        // The tests rely on adjacent texts being separated by a newline in the walked output, and
        // on texts keeping their on-screen order.
        Start.walk(activity, activity.getWindow().getDecorView(), out, "");
        return out.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits up to 15 s for work on other threads (an AsyncTask, Glide) and what it posts to the main looper. */
    private static View row(AdapterView<?> list, int position, int id) {
        // A fresh row for that position from the adapter, searched for one child view.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static void confirmDialog() {
        // Confirms the latest dialog, then idles so the request's answer posts.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        TestBackend.idle();
    }

    // ---- points ----

    @Test
    public void signInOnceADayAddsPointsAndShowsTheGoods() {
        UserCenterActivity profile = profile();
        IntegralCenterActivity center = open(profile, R.id.ll_shop, IntegralCenterActivity.class);
        String shown = shown(center);
        // Starts from 300 points with signing still open, and lists the goods with their prices:
        // 200 and 250.
        assertTrue(shown, shown.contains("300个鱼宝") && shown.contains("[签到领鱼宝]"));
        assertTrue(shown, shown.contains("酒店早餐券\n200鱼宝兑换") && shown.contains("旅行颈枕\n250鱼宝兑换"));

        click(center, R.id.btn_sign);
        assertEquals("310个鱼宝", text(center, R.id.tv_fish_ball_num));
        // Signing adds 10 (300 to 310) and disables the button.
        assertFalse(center.findViewById(R.id.btn_sign).isEnabled());

        // The button is now disabled, so the presenter's sign request is sent directly to show
        // that the backend itself refuses a second sign-in that day.
        new IntegralCenterPresenter(center).SignAdd();
        TestBackend.idle();
        assertEquals("今天已经签到过了", TestBackend.toast());
        center.finish();
        IntegralCenterActivity again = open(profile, R.id.ll_shop, IntegralCenterActivity.class);
        assertEquals("310个鱼宝", text(again, R.id.tv_fish_ball_num));
        // A new center reads 310 and the signed state back from the backend.
        assertEquals("已签到", text(again, R.id.btn_sign));
    }

    @Test
    public void redeemingAVirtualItemTakesItsPointsAndIsRefusedWhenShortOrOutOfStock() {
        IntegralCenterActivity center = open(profile(), R.id.ll_shop, IntegralCenterActivity.class);
        AdapterView<?> goods = center.findViewById(R.id.gv_list);
        row(goods, 0, R.id.tv_conversion).performClick();
        confirmDialog();
        assertEquals("兑换成功！", TestBackend.toast());
        // The item at position 0 costs 200: 300 - 200 leaves 100.
        assertEquals("100个鱼宝", text(center, R.id.tv_fish_ball_num));

        row(goods, 0, R.id.tv_conversion).performClick();
        confirmDialog();
        // 100 is below the 200 price, so the same item is refused; item 2 is refused as out of
        // stock, and the balance stays 100.
        assertEquals("鱼宝不足", TestBackend.toast());
        row(goods, 2, R.id.tv_conversion).performClick();
        confirmDialog();
        assertEquals("商品已兑完", TestBackend.toast());
        assertEquals("100个鱼宝", text(center, R.id.tv_fish_ball_num));
    }

    @Test
    public void redeemingAPhysicalItemAsksForTheAddressThenShowsTheSuccess() {
        IntegralCenterActivity center = open(profile(), R.id.ll_shop, IntegralCenterActivity.class);
        row(center.findViewById(R.id.gv_list), 1, R.id.tv_conversion).performClick();
        // Item 1, the 250-point item, opens an exchange screen rather than a confirm dialog.
        IntegralExchangeActivity exchange = next(center, IntegralExchangeActivity.class);
        assertTrue(shown(exchange).contains("旅行颈枕"));
        click(exchange, R.id.btn_submit);
        assertEquals("请填写收货信息", TestBackend.toast());

        SetIntegralAddressActivity set = open(exchange, R.id.tv_edit, SetIntegralAddressActivity.class);
        type(set, R.id.et_name, "张三");
        type(set, R.id.et_phone, "13800000001");
        type(set, R.id.et_address, "杭州市西湖区文三路1号");
        click(set, R.id.ll_right);
        assertTrue(set.isFinishing());
        assertEquals("杭州市西湖区文三路1号", text(exchange, R.id.tv_address));

        ExchangeSuccessActivity success = open(exchange, R.id.btn_submit, ExchangeSuccessActivity.class);
        assertNotNull(success);
        assertTrue(exchange.isFinishing());
        // After the exchange the center shows 300 - 250 = 50.
        assertEquals("50个鱼宝", text(center, R.id.tv_fish_ball_num));
    }

    @Test
    public void theLedgerListsEachPointsLineNewestFirst() {
        IntegralCenterActivity center = open(profile(), R.id.ll_shop, IntegralCenterActivity.class);
        // Signs first so the ledger has a sign line, then opens the details from the menu popup.
        click(center, R.id.btn_sign);
        click(center, R.id.ll_right);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_detail).performClick();
        IntegralDetailsActivity details = next(center, IntegralDetailsActivity.class);
        String shown = shown(details);
        int sign = shown.indexOf("每日签到"), review = shown.indexOf("订单评价奖励"), gift = shown.indexOf("新用户礼包");
        // Newest first: the sign line comes before the review line, which comes before the gift;
        // the +50 and +250 lines add up to the 300 shown before signing.
        assertTrue(shown, sign >= 0 && sign < review && review < gift);
        assertTrue(shown, shown.contains("+10") && shown.contains("+50") && shown.contains("+250"));
    }

    @Test
    public void theAddressScreenStartsEmptyThenAddsAndEditsTheAddress() {
        IntegralCenterActivity center = open(profile(), R.id.ll_shop, IntegralCenterActivity.class);
        click(center, R.id.ll_right);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_address).performClick();
        IntegralAddressActivity address = next(center, IntegralAddressActivity.class);
        assertTrue(address.findViewById(R.id.tv_add_address).isShown());
        // With no address saved, only the add button shows.
        assertFalse(address.findViewById(R.id.ll_content).isShown());

        SetIntegralAddressActivity add = open(address, R.id.tv_add_address, SetIntegralAddressActivity.class);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13800000001");
        type(add, R.id.et_address, "上海市静安区南京西路2号");
        click(add, R.id.ll_right);
        assertTrue(address.findViewById(R.id.ll_content).isShown());
        assertEquals("李四", text(address, R.id.tv_name));

        // Once an address exists the right button opens it for editing, already filled in.
        SetIntegralAddressActivity edit = open(address, R.id.ll_right, SetIntegralAddressActivity.class);
        assertEquals("上海市静安区南京西路2号", text(edit, R.id.et_address));
        type(edit, R.id.et_address, "上海市静安区南京西路8号");
        click(edit, R.id.ll_right);
        assertEquals("上海市静安区南京西路8号", text(address, R.id.tv_address));
    }

    // ---- invoices ----

    private static void pick(ListView list, int position) {
        // Clicks the row at that position in the list.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void paidOrdersAreInvoicedPersonallyAndLeaveTheList() {
        MyOrderActivity orders = open(profile(), R.id.rl_order, MyOrderActivity.class);
        InvoiceOrderActivity invoice = open(orders, R.id.ll_right, InvoiceOrderActivity.class);
        String shown = shown(invoice);
        // Paid orders are listed, while the unpaid order's hotel is not.
        assertTrue(shown, shown.contains("西湖畔云栖酒店") && shown.contains("外滩江景酒店") && !shown.contains("钱江新城逸居酒店"));
        pick(invoice.findViewById(R.id.lv_all_list), 0);
        // Picking row 0 totals 598.00.
        assertEquals("已选总金额598.00元", text(invoice, R.id.tv_all_money));

        SubmitInvoiceActivity submit = open(invoice, R.id.btn_submit, SubmitInvoiceActivity.class);
        assertEquals("598.00元", text(submit, R.id.tv_money));
        assertTrue(submit.findViewById(R.id.et_invoice_no).isShown());
        type(submit, R.id.et_invoice_title, "旅客一号");
        type(submit, R.id.et_email, "traveller@mail.example");
        click(submit, R.id.btn_submit);
        // A company title needs a tax number, so submitting without one shows a toast and starts
        // nothing.
        assertEquals("请输入税号", TestBackend.toast());
        assertNull(shadowOf(submit).getNextStartedActivity());

        click(submit, R.id.ll_personal);
        // Personal type hides the tax field, and the same entries are then accepted.
        assertFalse(submit.findViewById(R.id.et_invoice_no).isShown());
        open(submit, R.id.btn_submit, InvoiceSuccessActivity.class);
        assertTrue(invoice.isFinishing());
        shown = shown(open(orders, R.id.ll_right, InvoiceOrderActivity.class));
        // The invoiced order no longer appears when the list is opened again.
        assertTrue(shown, shown.contains("外滩江景酒店") && !shown.contains("西湖畔云栖酒店"));
    }

    @Test
    public void topUpsAreInvoicedToACompanyWithItsTaxNumber() {
        NewVipActivity vip = open(profile(), R.id.rl_vip, NewVipActivity.class);
        InvoiceOrderActivity invoice = open(vip, R.id.ll_recharge_invoice, InvoiceOrderActivity.class);
        ListView list = invoice.findViewById(R.id.lv_all_list);
        assertEquals(2, list.getAdapter().getCount());
        pick(list, 0);
        pick(list, 1);
        // Both top-ups together total 500.00; after invoicing, the list shows its empty view.
        assertEquals("已选总金额500.00元", text(invoice, R.id.tv_all_money));

        SubmitInvoiceActivity submit = open(invoice, R.id.btn_submit, SubmitInvoiceActivity.class);
        type(submit, R.id.et_invoice_title, "杭州示例科技有限公司");
        type(submit, R.id.et_invoice_no, "91330100MA2XXXXX0X");
        type(submit, R.id.et_email, "finance@company.example");
        open(submit, R.id.btn_submit, InvoiceSuccessActivity.class);
        assertTrue(open(vip, R.id.ll_recharge_invoice, InvoiceOrderActivity.class).findViewById(R.id.ll_null).isShown());
    }

    // ---- messages and push ----

    private static ListView tabList(MessageActivity messages, int tab) {
        ViewPager pager = messages.findViewById(R.id.home_vp);
        pager.setCurrentItem(tab);
        TestBackend.idle();
        // FragmentPagerAdapter tags each fragment it adds as android:switcher:pagerId:position, so
        // this finds the instance actually shown.
        Fragment f = messages.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
        return f.getView().findViewById(R.id.lv_all_list);
    }

    private static String link(MessageActivity messages, int tab, int position) {
        row(tabList(messages, tab), position, R.id.tv_message_type).performClick();
        // Returns only the class that the row's link started.
        return shadowOf(messages).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMessageTabsListTheirMessagesAndOpenEachLink() {
        TestBackend.login("13800000001", "abc12345");
        MessageActivity messages = open(home(), R.id.ll_right, MessageActivity.class);
        String shown = shown(messages);
        assertTrue(shown, shown.contains("钱包余额变动\n  订单P20251120001支付428.00元") && shown.contains("冬季特惠\n  精选酒店周末入住8折起"));
        assertTrue(shown, shown.contains("去查看钱包 >>") && shown.contains("去查看活动 >>"));
        assertEquals(WalletActivity.class.getName(), link(messages, 0, 0));
        row(tabList(messages, 1), 0, R.id.tv_message_type).performClick();
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebShowActivity.class.getName(), web.getComponent().getClassName());
        // An activity message opens its link in WebShowActivity.
        assertEquals("http://127.0.0.1/h5/winter.html", web.getStringExtra("url"));
        assertEquals(MyCouponActivity.class.getName(), link(messages, 2, 0));
        assertEquals(RecommendPlanActivity.class.getName(), link(messages, 2, 1));

        click(messages, R.id.ll_right);
        Intent settings = shadowOf(messages).getNextStartedActivity();
        // The right button opens the system notification settings for this package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void loginBindsTheUserIdAsAliasAndAPushToItBecomesANotificationOpeningTheMessages() {
        // The alias lives on the PushManager singleton and would outlast the test, so it is
        // cleared both before and after.
        ReflectionHelpers.setField(PushManager.getInstance(), "alias", null);
        byte[] payload = "{\"title\":\"订单已确认\",\"content\":\"西湖畔云栖酒店已确认您的订单\"}".getBytes(StandardCharsets.UTF_8);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PushManager.getInstance().deliver(app, "1", payload);
        // Before any login no alias is bound, so a push to user 1 shows nothing.
        assertEquals(0, shadowOf(manager).size());

        NewHomeActivity home = home();
        click(home, R.id.ll_left);
        Intent blank = shadowOf(home).getNextStartedActivity();
        LoginBlankActivity blankActivity = Robolectric.buildActivity(LoginBlankActivity.class, blank).setup().get();
        // The blank screen starts one screen before the login screen; that start is discarded so
        // next finds LoginActivity.
        shadowOf(blankActivity).getNextStartedActivity();
        LoginActivity login = next(blankActivity, LoginActivity.class);
        type(login, R.id.edt_input_phone, "13800000001");
        type(login, R.id.edt_input_password, "abc12345");
        click(login, R.id.btn_login);
        // The device keeps that a password is set, not the password that the backend sends with the account.
        JSONObject account = ReflectionHelpers.callInstanceMethod(backend, "user", ReflectionHelpers.ClassParameter.from(String.class, "13800000001"));
        assertNotEquals(account.getString("password"), SharedPreferencesHelper.getInstance().getStringSharedData("password"));

        PushManager.getInstance().deliver(app, "2", payload);
        assertEquals(0, shadowOf(manager).size());
        PushManager.getInstance().deliver(app, "1", payload);
        // After login only pushes addressed to user 1 become notifications: the push to 2 adds
        // none, the push to 1 adds one.
        assertEquals(1, shadowOf(manager).size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("订单已确认", shadowOf(n).getContentTitle().toString());
        assertEquals("西湖畔云栖酒店已确认您的订单", shadowOf(n).getContentText().toString());
        // Tapping the notification opens the message list.
        assertEquals(MessageActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        ReflectionHelpers.setField(PushManager.getInstance(), "alias", null);
    }

    // ---- settings, about, avatar, help, feedback, service call ----

    private static TextView findText(View v, String text) {
        // Exact, whole-text match, searched depth-first.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void settingsShowTheVersionAndUploadThePickedAvatarThatTheProfileThenShows() throws Exception {
        UserCenterActivity profile = profile();
        SettingActivity settings = open(profile, R.id.iv_set, SettingActivity.class);
        assertEquals("修改密码", text(settings, R.id.tv_password_state));
        assertEquals("V1.0", text(open(settings, R.id.rl_setting_current_version, AboutActivity.class), R.id.tv_version));

        // Zeroed again because the version row was just tapped.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        click(settings, R.id.rl_setting_my_head_portrait);
                // The dialog's options have no ids used here, so the gallery option is found by
                // its text.
                findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册中选择").performClick();
        ShadowActivity.IntentForResult takeRequest = shadowOf(settings).getNextStartedActivityForResult();
        TakeActivity take = Robolectric.buildActivity(TakeActivity.class, takeRequest.intent).setup().get();
        // The picker screen, started for a result, in turn asks the system for content.
        ShadowActivity.IntentForResult pickRequest = shadowOf(take).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pickRequest.intent.getAction());

        // A 32 by 16 picture: its width is twice its height, which lets the last check tell the
        // uploaded picture from any default image.
        BufferedImage picture = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers the bytes under the picked URI so reading the content returns this PNG.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(take).receiveResult(pickRequest.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(take.isFinishing());
        // Results are not passed between built activities automatically, so the picker's result is
        // handed to settings by hand.
        shadowOf(settings).receiveResult(takeRequest.intent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        TestBackend.idle();
        assertEquals("上传成功", TestBackend.toast());

        String avatar = SharedPreferencesHelper.getInstance().getStringSharedData("avatar");
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(avatar).openStream()) {
            for (int b; (b = in.read()) >= 0; ) served.write(b);
        }
        // The URL saved as the avatar serves back exactly the uploaded bytes.
        assertArrayEquals(png.toByteArray(), served.toByteArray());
        ImageView head = profile.findViewById(R.id.img_head_portrait);
        // The picture loads on other threads, so await polls until the profile's image has the 2:1
        // size.
        TestBackend.await(() -> head.getDrawable() instanceof BitmapDrawable && head.getDrawable().getIntrinsicWidth() == 2 * head.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void helpListsTheFaqFeedbackIsSentOnceFilledAndServiceIsCalled() {
        UserCenterActivity profile = profile();
        String shown = shown(open(profile, R.id.ll_help_center, HelperCenterActivity.class));
        assertTrue(shown, shown.contains("如何预订酒店？") && shown.contains("如何取消订单？") && shown.contains("如何开具发票？"));

        FeedBackActivity feedback = open(profile, R.id.ll_feedback, FeedBackActivity.class);
        click(feedback, R.id.btn_commit);
        // An empty title is refused first.
        assertEquals("请输入标题", TestBackend.toast());
        type(feedback, R.id.edt_title, "发票");
        type(feedback, R.id.edt_content, "希望支持开具专用发票");
        click(feedback, R.id.btn_commit);
        assertEquals("反馈成功！", TestBackend.toast());
        assertTrue(feedback.isFinishing());

        // With the permission granted, the tap places the call at once.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(profile, R.id.ll_service_center);
        Intent[] call = new Intent[1];
        // The call is started later, so await polls for it; the one-element array lets the lambda
        // hand the intent out.
        TestBackend.await(() -> (call[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        // The number dialed is the app's contact-number string resource.
        assertEquals("tel:" + app.getString(R.string.setting_contact_phone_number), call[0].getDataString());
    }
}
