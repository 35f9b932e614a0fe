/*
 * Drives the app's promotion, commission, sharing and WeChat entry screens under Robolectric,
 * against a backend started for each test, and checks both what the screens show and what the
 * backend's in-memory store records. Screens are opened with open and tap: tap takes the intent
 * the previous screen started, and each helper drains pending work with TestBackend.idle so that
 * assertions see finished network callbacks. WeChat SDK calls pass through ShadowWXApi, which
 * records each sendReq and its app id and then forwards the call to the SDK's own implementation.
 * setUp resets shared static state before it starts the backend and logs in, and tearDown undoes
 * the per-test Alipay result and stops the backend.
 */
package com.galrito.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.galrito.booking.bean.CashExtractRequestBean;
import com.galrito.booking.bean.CashExtractResponseBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.MyCommissionsModel;
import com.galrito.booking.ui.CommonWebActivity;
import com.galrito.booking.ui.LoadWebShowActivity;
import com.galrito.booking.ui.StartActivity;
import com.galrito.booking.ui.UserCenterActivity;
import com.galrito.booking.ui.activities.RecommendPlanActivity;
import com.galrito.booking.ui.activities.DoubleEggActivity;
import com.galrito.booking.ui.activities.WebZJLActivity;
import com.galrito.booking.ui.activities.pushingHands.WebPushHandsActivity;
import com.galrito.booking.ui.coupons.MyCouponActivity;
import com.galrito.booking.ui.membersArea.member.NewVipActivity;
import com.galrito.booking.ui.promote.CommissionsDetailActivity;
import com.galrito.booking.ui.promote.MyCommissionsActivity;
import com.galrito.booking.ui.promote.distribution.DistributionActivity;
import com.galrito.booking.ui.promote.distribution.DistributionPlanActivity;
import com.galrito.booking.ui.promote.distribution.PromoteOfflineActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.wxapi.WXEntryActivity;
import butterknife.internal.DebouncingOnClickListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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

import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/** Promotion, commissions, sharing and WeChat against the backend stand-in, from the profile's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PromotionTest.ShadowWXApi.class)
public class PromotionTest {

    /** WeChat itself is a device app: the SDK's own API object, with what the app hands it to send kept here. */
    @Implements(WXAPIFactory.class)
    public static class ShadowWXApi {
        /**
         * The pushing-hands test polls this list from the test thread while the payment request
         * may be added from another thread, so the list is synchronized.
         */
        static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<>());
        /**
         * Each sendReq adds to this list and to sent at the same time, so appIds.get(i) is the app
         * id of the API object that sent sent.get(i).
         */
        static final List<String> appIds = new ArrayList<>();

        /**
         * Shadows only the four-argument createWXAPI. It builds the SDK's implementation class
         * reflectively, because its constructor is not public, and wraps it in a dynamic proxy.
         * Every IWXAPI method still runs on the real object, so behaviour stays the SDK's, and
         * only sendReq is observed. The request is recorded before it is forwarded, so it appears
         * in sent even if the real call then throws or returns false.
         */
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int launchMode) throws Exception {
            Constructor<?> c = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplV10").getDeclaredConstructor(Context.class, String.class, boolean.class, int.class);
            c.setAccessible(true);
            Object real = c.newInstance(context, appId, checkSignature, launchMode);
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    sent.add((BaseReq) args[0]);
                    appIds.add(appId);
                }
                return method.invoke(real, args);
            });
        }
    }

    private BackendServer backend;

    @Before
    public void setUp() {
        // Resets EventBus's static defaultInstance so that subscriptions made by activities in
        // earlier tests do not carry into this one.
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        // Sets the static last-click time far in the past (minus ten million ms), so the first tap
        // of a test is not taken for a too-quick repeat of a tap from another test.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -10_000_000L);
        // ButterKnife clears this static flag on each click and re-enables it with a posted
        // runnable. If an earlier test left it false, every ButterKnife click in this test would
        // be ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The lists are static and outlive a test, so indexes such as sent.get(0) only mean "first
        // request of this test" after they are cleared here.
        ShadowWXApi.sent.clear();
        ShadowWXApi.appIds.clear();
        // The login call needs the backend to be running, so start comes first.
        backend = TestBackend.start();
        TestBackend.login("13800000001", "abc12345");
    }

    @After
    public void tearDown() {
        // Clears any Alipay result queued by a test, so it cannot answer a payment in a later
        // test.
        AuthTask.setNextResult(null);
        TestBackend.stop(backend);
    }

    /**
     * setup() takes the activity through create, start and resume. The idle call then lets
     * requests fired during startup complete, so the first assertion sees loaded data.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.idle();
        return activity;
    }

    /** Taps a view of a screen and opens the screen it starts, of the expected class. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        click(from, id);
        // getNextStartedActivity removes the intent from the queue. If the tap started nothing,
        // next is null and the following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    /** A tap as a user makes it: then what it posted runs (ButterKnife's click guard too). */
    private static void click(Object screen, int id) {
        (screen instanceof Activity ? ((Activity) screen).findViewById(id) : screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id)).performClick();
        // Runs what the click posted, including ButterKnife's re-enable runnable; without this the
        // next click in the same test would be dropped.
        TestBackend.idle();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Flattens the text of the whole window into one string. Tests search it with contains and
     * indexOf, so order on screen matters only where indexOf is compared.
     */
    private static String shown(Activity activity) {
        StringBuilder out = new StringBuilder();
        Start.walk(activity, activity.getWindow().getDecorView(), out, "");
        return out.toString();
    }

    /** The app's toasts so far (the analytics library shows its own too). */
    private static List<String> toasts(Activity activity) {
        // Covers every toast shown by the application since the test began, in order. A toast with
        // no view adds an empty string, so tests check membership with contains.
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(activity.getApplication()).getShownToasts()) {
            StringBuilder out = new StringBuilder();
            if (t.getView() != null) Start.walk(activity, t.getView(), out, "");
            texts.add(out.toString().trim());
        }
        return texts;
    }

    private static Dialog lastDialog() {
        // Returns the most recently created dialog, which may already be dismissed, or null if
        // none exists.
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Activity activity) {
        StringBuilder out = new StringBuilder();
        Start.walk(activity, lastDialog().getWindow().getDecorView(), out, "");
        return out.toString();
    }

    private JSONObject store() {
        // Reads the backend's private data field by reflection, which gives the live object rather
        // than a snapshot. The pushing-hands test depends on this: it fetches the orders array
        // once and indexes a second order placed later.
        return ReflectionHelpers.getField(backend, "data");
    }

    private int shares(String type) {
        int n = 0;
        // Counts shares whose type matches. Calling equals on type means entries with no type are
        // simply skipped.
        for (Object s : store().getJSONArray("shares")) if (type.equals(((JSONObject) s).getString("type"))) n++;
        return n;
    }

    private DistributionPlanActivity promotionHub() {
        // Builds a fresh user centre each time, so a second call re-fetches counts that earlier
        // steps changed.
        UserCenterActivity centre = open(UserCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class));
        return tap(centre, R.id.ll_promote, DistributionPlanActivity.class);
    }

    /** The share texts, links and red-packet page that the splash stores, as the app's start does. */
    private static void splash() {
        // The activity is not kept. Only its side effect of storing share texts, links and the
        // red-packet page is needed, and tests that share call this first.
        Robolectric.buildActivity(StartActivity.class).setup();
        TestBackend.idle();
    }

    /** Calls the page's JavaScript bridge "Android" as the page script would, once the page has started loading. */
    private static void js(WebView wb, String method, String json) throws Exception {
        // Signals the page start with the last loaded URL before reaching the bridge.
        shadowOf(wb).getWebViewClient().onPageStarted(wb, shadowOf(wb).getLastLoadedUrl(), null);
        Object bridge = shadowOf(wb).getJavascriptInterface("Android");
        Method m = bridge.getClass().getMethod(method, String.class);
        // The bridge object's class may not be public, and reflection then refuses even its public
        // methods unless access is forced.
        m.setAccessible(true);
        // Invokes the bridge off the main thread, as WebView does for JavaScript interfaces. idle
        // then runs what the bridge posted to the main looper, such as dialogs.
        TestBackend.onBridgeThread(() -> m.invoke(bridge, json));
        TestBackend.idle();
    }

    /** An intent as WeChat sends it to the app's WXEntryActivity (the SDK's own checksum over its content). */
    private static Intent fromWeChat(Bundle message, int command) {
        // These fixed values and the checksum the SDK computes over them make WXEntryActivity's
        // SDK accept the intent as coming from WeChat.
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID", pkg = "com.tencent.mm";
        int sdk = 0x27000D41;
        // The command type must match the bundle's content. The tests pair 1 with a sign-in
        // response and 4 with a show-message request.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(message)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg))
                .putExtra("_wxapi_command_type", command);
    }

    private void payNotice(String orderNo) throws Exception {
        // Sends the provider's payment notice straight to the backend over HTTP, the way the
        // provider would, rather than through the app.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/payNotice").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"orderNo\":\"" + orderNo + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Lets the payment SDK's worker thread answer, then runs what it posted to the main looper. */
    private static void awaitPayment(Activity activity, String expected) throws InterruptedException {
        // Polls for at most 750 × 20 ms = 15 s and stops as soon as the latest dialog's text
        // contains expected. Each round runs what the payment thread posted. If no dialog ever
        // appears, the assertion after the loop throws a NullPointerException instead of failing
        // cleanly.
        for (int i = 0; i < 750 && (lastDialog() == null || !dialogText(activity).contains(expected)); i++) {
            Thread.sleep(20);
            TestBackend.idle();
        }
        assertTrue(dialogText(activity), dialogText(activity).contains(expected));
    }

    @Test
    public void promotionHubShowsTheInviteCountsAndLeadsOn() {
        DistributionPlanActivity hub = promotionHub();
        // The maker count shows "--" until a pushing-hands purchase. The pushing-hands test sees
        // "2" after its purchase.
        assertEquals("3", text(hub, R.id.tv_recommend_num));
        assertEquals("--", text(hub, R.id.tv_maker_num));
        // tap does not finish the hub, so the same hub can be tapped again for each destination.
        tap(hub, R.id.img_distribution_plan, WebPushHandsActivity.class);
        tap(hub, R.id.img_promote_bonus, DistributionActivity.class);
        tap(hub, R.id.ll_commission, MyCommissionsActivity.class);
    }

    @Test
    public void invitedUsersOfLevelOneAreListed() {
        PromoteOfflineActivity list = tap(promotionHub(), R.id.ll_recommend_people, PromoteOfflineActivity.class);
        String screen = shown(list);
        assertEquals(3, ((ListView) list.findViewById(R.id.lv_promote_list)).getAdapter().getCount());
        assertTrue(screen, screen.contains("成功邀请135****0006成为注册用户!"));
        assertTrue(screen, screen.contains("成功邀请138****0002成为VIP会员!"));
    }

    @Test
    public void promotionAllianceSharesOncePerPressAndShowsItsQrCode() {
        // The alliance screen's share texts come from what the splash stored, so the splash runs
        // first.
        splash();
        DistributionActivity alliance = tap(promotionHub(), R.id.img_promote_bonus, DistributionActivity.class);
        assertEquals("3", text(alliance, R.id.tv_people_num));
        assertEquals("50.0", text(alliance, R.id.tv_commissions));

        click(alliance, R.id.ll_wx);
        assertEquals(1, shares("APP_MESSAGE"));
        click(alliance, R.id.ll_wx_moments);
        // Sharing to Moments leaves the APP_MESSAGE count at 1: each press records exactly one
        // share, of its own type.
        assertEquals(1, shares("APP_MESSAGE"));
        assertEquals(1, shares("TIMELINE"));

        click(alliance, R.id.ll_qr_code);
        assertTrue(lastDialog().isShowing());
        assertTrue(((ImageView) lastDialog().findViewById(R.id.img_qr)).getDrawable() != null);
    }

    @Test
    public void inviteRewardsRankTheEarnersCountLevelTwoAndShare() {
        splash();
        RecommendPlanActivity plan = tap(open(NewVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewVipActivity.class)),
                R.id.ll_to_promotion_rewards, RecommendPlanActivity.class);
        // The plan screen counts only the user's own invitees (2), while the hub's figure (3)
        // counts differently.
        assertEquals("已邀请2人", text(plan, R.id.tv_num));
        assertEquals("已获得450.00元", text(plan, R.id.tv_money));
        String screen = shown(plan);
        assertTrue(screen, screen.contains("用户139****0003颜值与实力并重已累计获得600.00元佣金，喜提推广状元！"));
        assertTrue(((ImageView) plan.findViewById(R.id.img_qr)).getDrawable() != null);

        click(plan, R.id.tv_share);
        assertEquals(1, shares("APP_MESSAGE"));

        // Level 2: those the user's invitees invited, not those whom these invited in turn.
        PromoteOfflineActivity level2 = tap(plan, R.id.ll_invite, PromoteOfflineActivity.class);
        String list = shown(level2);
        assertEquals(list, 2, ((ListView) level2.findViewById(R.id.lv_promote_list)).getAdapter().getCount());
        assertTrue(list, list.contains("136****0005") && list.contains("137****0004") && !list.contains("133****0007"));

        CommonWebActivity rules = tap(plan, R.id.tv_rule, CommonWebActivity.class);
        // The rules page loads the ruleUrl configured under pushHand.details in the backend's
        // config, not a fixed link.
        assertEquals(store().getJSONObject("config").getJSONObject("pushHand.details").getString("ruleUrl"),
                shadowOf((WebView) rules.findViewById(R.id.wb)).getLastLoadedUrl());
    }

    @Test
    public void commissionsBindWeChatThenWithdrawNoMoreThanTheBalance() {
        MyCommissionsActivity commissions = tap(promotionHub(), R.id.ll_commission, MyCommissionsActivity.class);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". Page 0
        // holds share commissions (40.0) and page 1 holds plan commissions (450.0).
        View share = commissions.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_vp + ":0").getView();
        assertEquals("40.0", text(share, R.id.tv_present_commissions_price));
        assertEquals("去绑定", text(share, R.id.tv_Bind_or_withdraw));
        View plan = commissions.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_vp + ":1").getView();
        assertEquals("450.0", text(plan, R.id.tv_present_commissions_price));

        // While no WeChat account is bound, the withdraw press opens a confirmation dialog, and
        // confirming sends a WeChat sign-in request with the user-info scope.
        click(share, R.id.rl_withdraw_to_WeChat);
        click(lastDialog(), R.id.rl_confirm);
        assertEquals("YOUR_WX_APP_ID", ShadowWXApi.appIds.get(0));
        assertEquals("snsapi_userinfo", ((SendAuth.Req) ShadowWXApi.sent.get(0)).scope);

        // WeChat answers the sign-in request with a code for its account.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // Uses the code of the store's first WeChat account, so that the backend can match the
        // code to that account when the app binds it.
        resp.code = store().getJSONArray("wxAccounts").getJSONObject(0).getString("code");
        Bundle b = new Bundle();
        resp.toBundle(b);
        // WXEntryActivity receives the response and idle lets the bind request finish; the label
        // then switches from binding to withdrawing.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(b, 1)).setup();
        TestBackend.idle();
        assertEquals("提现到微信", text(share, R.id.tv_Bind_or_withdraw));

        click(share, R.id.rl_withdraw_to_WeChat);
        assertEquals("提现账号   微信旅客", text(share, R.id.tv_show_phone));
        ((EditText) share.findViewById(R.id.edt_input_money)).setText("50");
        // 50 exceeds the 40.0 balance, so the app refuses with a toast and the balance stays the
        // same.
        click(share, R.id.btn_extract);
        assertTrue(toasts(commissions).toString(), toasts(commissions).contains("提现金额超过可提现佣金"));
        assertEquals("40.0", text(share, R.id.tv_present_commissions_price));

        ((EditText) share.findViewById(R.id.edt_input_money)).setText("20");
        click(share, R.id.btn_extract);
        assertTrue(toasts(commissions).contains("提现申请已提交"));
        // 40.0 − 20 leaves 20.0 once the request is accepted.
        assertEquals("20.0", text(share, R.id.tv_present_commissions_price));
    }

    @Test
    public void withdrawalBeforeWeChatIsBoundIsRefused() {
        // Calls the model directly, with no screen, to show that the backend itself refuses a
        // withdrawal while the logged-in user has not bound WeChat, whatever openId the request
        // carries.
        CashExtractRequestBean bean = new CashExtractRequestBean();
        bean.setAmount(2000);
        bean.setAmountType(1);
        bean.setType("2");
        bean.setWxType("wxpay");
        bean.setOpenId("o-demo-0001");
        List<CashExtractResponseBean> answers = new ArrayList<>();
        new MyCommissionsModel().getCashExtract(bean, new OnHttpCallBack<CashExtractResponseBean>() {
            @Override
            public void OnSuccessful(CashExtractResponseBean response) {
                answers.add(response);
            }

            @Override
            public void OnFail(String error) {
                // A failure callback fails the test, so only a successful reply carrying a refusal
                // message passes.
                throw new AssertionError(error);
            }
        });
        TestBackend.idle();
        // get(0) throws if no callback arrived during idle.
        assertEquals("请先绑定微信", answers.get(0).getMsg());
    }

    @Test
    public void commissionHistoryListsEveryCommissionAndWithdrawal() {
        MyCommissionsActivity commissions = tap(promotionHub(), R.id.ll_commission, MyCommissionsActivity.class);
        CommissionsDetailActivity detail = tap(commissions, R.id.ll_right, CommissionsDetailActivity.class);
        // Five history entries. The comparison below requires the team-member commission entry to
        // appear above the WeChat withdrawal.
        assertEquals(5, ((ListView) detail.findViewById(R.id.lv_commission_list)).getAdapter().getCount());
        String screen = shown(detail);
        assertTrue(screen, screen.indexOf("团队推手136****0005加入") < screen.indexOf("提现到微信 10.00元"));

        View share = commissions.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_vp + ":0").getView();
        click(share, R.id.tv_problem);
        // The problem link starts the explainer page, which must load the backend's commissionUrl.
        Intent next = shadowOf(commissions).getNextStartedActivity();
        LoadWebShowActivity explainer = open(LoadWebShowActivity.class, next);
        assertEquals(store().getJSONObject("links").getString("commissionUrl"), shadowOf((WebView) explainer.findViewById(R.id.wb_show)).getLastLoadedUrl());
    }

    @Test
    public void pushingHandsPageIsPaidOnlyOnTheProvidersNoticeAndAwardsItsCoupon() throws Exception {
        DistributionPlanActivity hub = promotionHub();
        WebPushHandsActivity page = tap(hub, R.id.img_distribution_plan, WebPushHandsActivity.class);
        WebView wb = page.findViewById(R.id.wb);
        // The page URL is the configured tuiUrl with the logged-in phone number appended as the
        // tel query.
        assertEquals(store().getJSONObject("links").getString("tuiUrl") + "?tel=13800000001", shadowOf(wb).getLastLoadedUrl());

        // payAction: a VIP order by WeChat Pay, handed to the WeChat SDK (which pays nothing without WeChat).
        js(wb, "payAction", "{\"price\":\"29900\"}");
        click(lastDialog(), R.id.rl_weixin);
        click(lastDialog(), R.id.btn_to_order);
        JSONArray orders = store().getJSONArray("pushHandsOrders");
        // The WeChat Pay order is placed and handed to the SDK off the test thread, so the test
        // waits up to 15 s for the request to be recorded.
        for (int i = 0; i < 750 && ShadowWXApi.sent.isEmpty(); i++) Thread.sleep(20);
        // The PayReq's prepayId carries the backend's order number of the first pushing-hands
        // order.
        assertEquals(orders.getJSONObject(0).getString("orderNo"), ((PayReq) ShadowWXApi.sent.get(0)).prepayId);

        // promotionOfPay by Alipay: unpaid until the billing stand-in pays and the provider's notice arrives.
        js(wb, "promotionOfPay", "{\"price\":\"19900\",\"inviteId\":\"\"}");
        click(lastDialog(), R.id.btn_to_order);
        // With no payment yet, the Alipay attempt ends in a dialog asking whether to pay again,
        // and the second order stays unpaid.
        awaitPayment(page, "请问还要支付吗？");
        assertEquals("unpaid", orders.getJSONObject(1).getString("status"));

        // Queues a successful result for the next Alipay call. The notice then marks the order
        // paid, and confirming retries, which now reaches the coupon dialog.
        AuthTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        payNotice(orders.getJSONObject(1).getString("orderNo"));
        click(lastDialog(), R.id.rl_confirm);
        awaitPayment(page, "已获得100元优惠券，请查收");
        // Confirming the coupon dialog starts the coupon list, where the pushing-hands coupon must
        // appear.
        click(lastDialog(), R.id.rl_confirm);
        Intent coupons = shadowOf(page).getNextStartedActivity();
        assertEquals(MyCouponActivity.class.getName(), coupons.getComponent().getClassName());
        String list = shown(open(MyCouponActivity.class, coupons));
        assertTrue(list, list.contains("推手专享券"));

        DistributionPlanActivity again = promotionHub();
        // After the purchase the maker count reads 2, and the same image now leads to the invite
        // plan instead of the pushing-hands page.
        assertEquals("2", text(again, R.id.tv_maker_num));
        tap(again, R.id.img_distribution_plan, RecommendPlanActivity.class);
    }

    @Test
    public void redPacketPageSharesAndCountsEachShare() throws Exception {
        splash();
        // The legacy home's red packet opens DoubleEggActivity (LegacyHomeTest), a WebZJLActivity on the GiftUrl page.
        WebZJLActivity page = open(DoubleEggActivity.class, new Intent(RuntimeEnvironment.getApplication(), DoubleEggActivity.class));
        WebView wb = page.findViewById(R.id.wb);
        // The gift page is the configured giftUrl with the user id appended.
        assertEquals(store().getJSONObject("links").getString("giftUrl") + "?userId=1", shadowOf(wb).getLastLoadedUrl());
        // A true result means the WebView does not load the custom-scheme URL itself.
        assertTrue(shadowOf(wb).getWebViewClient().shouldOverrideUrlLoading(wb, "scheme://open"));

        // State "1" shares a web link. The Moments share adds a TIMELINE entry and raises the NOAF
        // counter to 1.
        js(wb, "activityShare", "{\"state\":\"1\",\"url\":\"http://127.0.0.1/h5/gift.html\",\"title\":\"红包\"}");
        click(lastDialog(), R.id.ll_wx_moments);
        assertEquals(1, shares("TIMELINE"));
        assertEquals(1, store().getJSONObject("statistics").getIntValue("NOAF"));

        // State "2" shares a mini-program card. Each share raises NOAF again, here to 2, and the
        // app appends the user id to the card's path.
        js(wb, "activityShare", "{\"state\":\"2\",\"title\":\"红包\",\"content\":\"领红包\",\"path\":\"pages/gift\"}");
        click(lastDialog(), R.id.ll_wx);
        assertEquals(2, store().getJSONObject("statistics").getIntValue("NOAF"));
        WXMediaMessage card = ((SendMessageToWX.Req) ShadowWXApi.sent.get(0)).message;
        assertEquals("红包", card.title);
        assertEquals("pages/gift?userId=1", ((WXMiniProgramObject) card.mediaObject).path);
        assertTrue(card.thumbData.length > 0);
    }

    @Test
    public void weChatMessageOpensTheAppAtItsStart() {
        // A message from WeChat carrying an app-extend object must bring the user to the start
        // screen, and the entry activity must finish itself.
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject());
        Bundle b = new Bundle();
        req.toBundle(b);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(b, 4)).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }
}
