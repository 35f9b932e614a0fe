/*
 * Drives the order and payment screens under Robolectric against a backend server started fresh
 * for each test, logged in as one user. Tests reach a screen the way a user does: myOrders taps
 * the profile's order entry, tab picks a pager page and idles until its list is filled, and row
 * builds an order's row by its number. next and open then check and build the screen that was
 * started. Results are read both from the screens and from the backend over HTTP through call,
 * status and balance. WeChat answers travel through the SDK's own message path to the pay entry
 * screen.
 */
package com.galrito.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.DeleteOrderRequestBean;
import com.galrito.booking.bean.OrderListResponseBean;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.OrderListModel;
import com.galrito.booking.ui.UserCenterActivity;
import com.galrito.booking.ui.membersArea.member.ForgetPayPasswordActivity;
import com.galrito.booking.ui.membersArea.member.SetPayPasswordActivity;
import com.galrito.booking.ui.membersArea.member.WalletRechargeActivity;
import com.galrito.booking.ui.membersArea.order.PayConfirmOrderActivity;
import com.galrito.booking.ui.order.CancelOrderActivity;
import com.galrito.booking.ui.order.MyOrderActivity;
import com.galrito.booking.ui.order.OrderDetailsActivity;
import com.galrito.booking.ui.order.PayOrderActivity;
import com.galrito.booking.ui.order.PaySuccessActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import backend.BackendServer;

/** Orders and payment: the profile's order list, its rows' pay, detail, cancel, rate and delete, the pay screens and the payment results. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Order numbers that the backend holds for the logged-in user; the first test pins their list
     * order and tab, and the four tabs together hold all ten listed orders once each (6 + 3 + 1).
     */
    static final String C2B_UNPAID = "2026120100001", VIP_UNPAID = "2026120100002", VIP_SHORT = "2026120100003", WALLET_PAID = "2026120100004",
            PAID_PAST_CHECK_IN = "2026120100005", FINISHED = "2026120100006", CANCELLED = "2026120100007";
    /**
     * Started in setUp and stopped in tearDown, so every test begins from the same stored orders
     * and balances; call builds its URLs from it.
     */
    private BackendServer backend;

    /** Collects the payment results that the screens post. */
    public static class Results {
        /**
         * Each entry joins the event's type and message with a colon, e.g. "1:success", so a whole
         * run of events compares with one assertEquals.
         */
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            messages.add(event.getType() + ":" + event.getMessage());
        }
    }

    @Before
    public void setUp() {
        // The default EventBus is reset first so a Results registered in an earlier test cannot
        // receive this test's events.
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        backend = TestBackend.start();
        // The token this login stores is what call sends, so HTTP checks and screens act as the
        // same user; one test later switches to another user.
        TestBackend.login("13800000001", "abc12345");
    }

    @After
    public void tearDown() {
        // Clears the scripted Alipay result so it cannot carry into a later test that pays.
        AuthTask.setNextResult(null);
        TestBackend.stop(backend);
    }

    /** The profile's "my orders" entry. */
    private MyOrderActivity myOrders() {
        // setup runs the full create, start and resume, so the order entry's click listener exists
        // before the tap.
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(center.findViewById(R.id.rl_order));
        // next consumes the start the tap recorded, and open builds the screen from that very
        // intent, so it receives the extras the app sent.
        return open(MyOrderActivity.class, next(center, MyOrderActivity.class));
    }

    /** The screen that a button of an order's row in a tab of "my orders" opens. */
    private <T extends Activity> T fromRow(int tab, String orderNo, int button, Class<T> screen) {
        MyOrderActivity orders = myOrders();
        // The tab is switched before the lookup, so the row comes from the page the test names
        // rather than whichever page was current.
        click(row(tab(orders, tab), orderNo).findViewById(button));
        return open(screen, next(orders, screen));
    }

    private static ListView tab(MyOrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.home_vp);
        pager.setCurrentItem(tab);
        // Idling after the page switch lets the page's load and its posted list updates run before
        // the list is read.
        TestBackend.idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.lv_all_list);
    }

    private static List<String> orderNos(ListView list) {
        List<String> nos = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Items are read in adapter order, which is the order the tab assertions compare; each
        // item must be the list bean or the cast fails.
        for (int i = 0; i < adapter.getCount(); i++) nos.add(((OrderListResponseBean.BodyBean.ListBean) adapter.getItem(i)).getOrderNo());
        return nos;
    }

    /** The row of an order as the list shows it. */
    private static View row(ListView list, String orderNo) {
        // indexOf gives -1 when the order is not listed; the assert then fails with the order
        // number as its message instead of an index error later.
        int position = orderNos(list).indexOf(orderNo);
        assertTrue(orderNo, position >= 0);
        // A null convertView makes the adapter build a fresh row for that position, so buttons are
        // tapped on a row made the same way the list makes it.
        return list.getAdapter().getView(position, null, list);
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Each call removes the oldest recorded start, so one tap can be checked only once; a
        // second next for the same tap fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " not started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap; ButterKnife's listeners take the next tap only after the main looper has run. */
    private static void click(View view) {
        // performClick runs the listener at once; the idle then drains posted work so the next tap
        // is accepted.
        view.performClick();
        TestBackend.idle();
    }

    /** A request to the backend stand-in with the logged-in user's token, as the app sends it. */
    private JSONObject call(String name, Object... kv) throws Exception {
        // A new connection per request; setDoOutput makes it a POST carrying the JSON body.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", SharedPreferencesHelper.getInstance().getStringSharedData("token"));
        JSONObject body = new JSONObject();
        // kv is read as name/value pairs: call("x", "orderNo", "A") sends {"orderNo":"A"}; an odd
        // count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole response as one token, which is then
            // parsed as JSON.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private int status(String orderNo) throws Exception {
        // Reads body.orderHead.status; the tests compare it with the values the screens should
        // lead to, e.g. 1 before the payment notice and 2 after.
        return call("getOrderDetailV2", "orderNo", orderNo).getJSONObject("body").getJSONObject("orderHead").getIntValue("status");
    }

    private int balance() throws Exception {
        // Amounts come back in cents: the 50000 here is what the wallet screen shows as "500".
        return call("getMemberCardInfo", "cardType", 2).getJSONObject("body").getIntValue("totalRemainAmount");
    }

    /** Types a pay password on the pay password pad. */
    private static void typePassword(String digits) {
        // The pad is the most recent dialog; its keys carry no ids, so each digit key is found by
        // its text.
        View pad = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Each digit is its own click with its own idle, so the pad receives the digits in order;
        // a missing key makes find return null and click throw.
        for (char d : digits.toCharArray()) click(find((ViewGroup) pad, String.valueOf(d)));
    }

    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // Depth-first: a matching TextView is returned before its later siblings are searched,
            // and contentEquals also matches styled text.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            View inner = v instanceof ViewGroup ? find((ViewGroup) v, text) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** WeChat's answer to a payment, delivered to the app's pay entry as WeChat sends it. */
    private static WXPayEntryActivity wechatAnswers(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        // The response is written into a Bundle in the SDK's own format, so the entry screen
        // parses it exactly as it parses a real answer.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts the entry from the application context, so the start is recorded on the
        // application's shadow and not on any screen.
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get();
        // The idle lets the entry act on the response, posting events or starting screens, before
        // the test checks.
        TestBackend.idle();
        return entry;
    }

    @Test
    public void myOrdersListsTheUsersOrdersByTab() {
        MyOrderActivity orders = myOrders();
        assertEquals(Arrays.asList(C2B_UNPAID, VIP_UNPAID, VIP_SHORT, WALLET_PAID, PAID_PAST_CHECK_IN, FINISHED, CANCELLED, "P20251120001", "P20251102001",
                "P20251010001"), orderNos(tab(orders, 0)));
        // Tab 1 holds the wallet-paid, past check-in and finished orders plus the three P-numbered
        // ones; tab 2 only the three unpaid ones.
        assertEquals(Arrays.asList(WALLET_PAID, PAID_PAST_CHECK_IN, FINISHED, "P20251120001", "P20251102001", "P20251010001"), orderNos(tab(orders, 1)));
        assertEquals(Arrays.asList(C2B_UNPAID, VIP_UNPAID, VIP_SHORT), orderNos(tab(orders, 2)));
        assertEquals(Collections.singletonList(CANCELLED), orderNos(tab(orders, 3)));
        View row = row(tab(orders, 0), FINISHED);
        assertEquals("夫子庙雅居酒店", ((TextView) row.findViewById(R.id.tv_hotel_name)).getText().toString());
        assertEquals("￥398", ((TextView) row.findViewById(R.id.tv_total_fee)).getText().toString());
        assertEquals("评价", ((TextView) row.findViewById(R.id.btn_blue)).getText().toString());
    }

    @Test
    public void payOrderPaysWithAlipayOnlyWhenBillingSucceedsAndTheProviderNotifies() throws Exception {
        PayOrderActivity pay = fromRow(0, C2B_UNPAID, R.id.btn_blue, PayOrderActivity.class);
        assertEquals("钱江新城逸居酒店", text(pay, R.id.tv_hotel_name));
        assertEquals("共2晚", text(pay, R.id.tv_days));
        assertEquals("916", text(pay, R.id.tv_pay_money));

        ListView types = pay.findViewById(R.id.lv_pay_type);
        // Picks pay type 1 by clicking its freshly built row at position 1.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        click(pay.findViewById(R.id.tv_pay));
        // With no Alipay result scripted the payment fails; await polls until the failure toast
        // shows, and the status stays 1.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null && "支付失败".equals(TestBackend.toast()));
        assertEquals(1, status(C2B_UNPAID));

        // With result 9000 the screen finishes and opens PaySuccess, yet the status stays 1 until
        // payNotice reaches the backend; only then does it become 2.
        AuthTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        click(pay.findViewById(R.id.tv_pay));
        TestBackend.await(pay::isFinishing);
        next(pay, PaySuccessActivity.class);
        assertEquals(1, status(C2B_UNPAID));
        assertEquals("0", call("payNotice", "orderNo", C2B_UNPAID).getString("code"));
        assertEquals(2, status(C2B_UNPAID));
    }

    @Test
    public void wechatPayResultsReachThePayScreens() throws Exception {
        PayOrderActivity pay = fromRow(0, C2B_UNPAID, R.id.btn_blue, PayOrderActivity.class);
        // Paying with the default type leaves the screen open and the order unpaid until an answer
        // arrives.
        click(pay.findViewById(R.id.tv_pay));
        assertFalse(pay.isFinishing());
        assertEquals(1, status(C2B_UNPAID));

        // An ERR_OK answer tagged "order" finishes the entry and makes the pay screen, not the
        // entry, start PaySuccess.
        assertTrue(wechatAnswers(BaseResp.ErrCode.ERR_OK, "order").isFinishing());
        next(pay, PaySuccessActivity.class);
        call("payNotice", "orderNo", C2B_UNPAID);
        assertEquals(2, status(C2B_UNPAID));

        Results results = new Results();
        EventBus.getDefault().register(results);
        // These tags make the entry post an event instead of opening a screen; each gives
        // "1:success".
        for (String extData : new String[]{"recommendPay", "memberRecharge", "buyVipCard"}) wechatAnswers(BaseResp.ErrCode.ERR_OK, extData);
        assertEquals(Arrays.asList("1:success", "1:success", "1:success"), results.messages);
        // An empty tag is treated like a paid order: the entry itself opens PaySuccess.
        next(wechatAnswers(BaseResp.ErrCode.ERR_OK, ""), PaySuccessActivity.class);
        wechatAnswers(BaseResp.ErrCode.ERR_COMM, "order");
        assertEquals("支付失败", TestBackend.toast());
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, "order");
        assertEquals("取消支付", TestBackend.toast());
        // The failure and cancel answers show toasts only, so the event count stays at the three
        // from the loop.
        assertEquals(3, results.messages.size());
    }

    @Test
    public void anOrderWithoutAVipFlagIsListedAndPaidOnThePlainPayScreen() {
        // The flag is removed from the stored order before the list loads, so the row is built
        // from an order that lacks the field.
        TestBackend.storedOrder(backend, C2B_UNPAID).remove("vipFlag");
        PayOrderActivity pay = fromRow(0, C2B_UNPAID, R.id.btn_blue, PayOrderActivity.class);
        assertEquals("钱江新城逸居酒店", text(pay, R.id.tv_hotel_name));
    }

    private PayConfirmOrderActivity walletPay(String orderNo) {
        // For these orders the row's blue button opens the wallet confirm screen.
        return fromRow(0, orderNo, R.id.btn_blue, PayConfirmOrderActivity.class);
    }

    @Test
    public void walletPaysAVipOrderWithThePayPassword() throws Exception {
        PayConfirmOrderActivity pay = walletPay(VIP_UNPAID);
        assertEquals("344", text(pay, R.id.tv_total_price));
        assertEquals("500", text(pay, R.id.tv_balance));
        assertEquals("立即支付", text(pay, R.id.tv_pay));
        click(pay.findViewById(R.id.tv_pay));
        typePassword("123456");
        next(pay, PaySuccessActivity.class);
        assertEquals(2, status(VIP_UNPAID));
        // Paying 34400 cents from 50000 leaves 15600.
        assertEquals(50000 - 34400, balance());
    }

    @Test
    public void walletPayShowsAnOrderTotalWithItsCents() {
        TestBackend.storedOrder(backend, VIP_UNPAID).put("price", 34450);
        // 34450 cents shows as "344.5": whole amounts show no decimals and a trailing zero is
        // dropped.
        assertEquals("344.5", text(walletPay(VIP_UNPAID), R.id.tv_total_price));
    }

    @Test
    public void walletPayRefusesAWrongPasswordAndSendsAShortBalanceOrAMissingPasswordOn() throws Exception {
        PayConfirmOrderActivity pay = walletPay(VIP_UNPAID);
        click(pay.findViewById(R.id.tv_pay));
        typePassword("654321");
        assertEquals("支付密码错误", TestBackend.toast());
        assertEquals(1, status(VIP_UNPAID));
        assertEquals(50000, balance());
        // A second tap reopens the pad, whose forgot-password link leads to
        // ForgetPayPasswordActivity.
        click(pay.findViewById(R.id.tv_pay));
        click(find((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "忘记密码？"));
        next(pay, ForgetPayPasswordActivity.class);

        pay = walletPay(VIP_SHORT);
        // When the balance is short of the total the button offers a top-up instead of paying.
        assertEquals("立即充值", text(pay, R.id.tv_pay));
        click(pay.findViewById(R.id.tv_pay));
        next(pay, WalletRechargeActivity.class);

        // A user without a pay password; the button sends them to set one.
        TestBackend.login("13800000005", "abc12345");
        pay = walletPay("2026120100009");
        assertEquals("尚未设置支付密码，去设置", text(pay, R.id.tv_pay));
        click(pay.findViewById(R.id.tv_pay));
        next(pay, SetPayPasswordActivity.class);
    }

    @Test
    public void paySuccessOpensTheRideLinkAtTheSignedAddress() {
        PaySuccessActivity done = open(PaySuccessActivity.class, next(wechatAnswers(BaseResp.ErrCode.ERR_OK, null), PaySuccessActivity.class));
        click(done.findViewById(R.id.rl_to_cc));
        String url = next(done, WebShowActivity.class).getStringExtra("url");
        // The pattern pins the link's layout rather than its values, because the timestamp and the
        // signature change on every run.
        assertTrue(url, url.matches(".*\\?client_id=YOUR_CLIENT_ID&ext_user_id=1&sign=[0-9a-f]{64}&timestamp=\\d{13}&.*"));
    }

    @Test
    public void orderDetailShowsTheOrderAndLeadsToItsCancel() {
        // Tapping the row body, not a button, opens the detail.
        OrderDetailsActivity detail = fromRow(0, WALLET_PAID, R.id.ll_parent_item, OrderDetailsActivity.class);
        assertEquals("待入住", text(detail, R.id.tv_order_info));
        assertEquals("西湖畔云栖酒店", text(detail, R.id.tv_hotel_name));
        assertEquals("06月03日12:00后", text(detail, R.id.tv_start));
        assertEquals("¥ 444", text(detail, R.id.tv_vip_pay_price));
        click(detail.findViewById(R.id.ll_operation));
        assertEquals("取消订单", text(detail, R.id.btn_blue));
        click(detail.findViewById(R.id.btn_blue));
        // The cancel screen receives the order number as the "orderNo" extra.
        assertEquals(WALLET_PAID, next(detail, CancelOrderActivity.class).getStringExtra("orderNo"));
    }

    private CancelOrderActivity cancelScreen(int tab, String orderNo, int button) {
        return fromRow(tab, orderNo, button, CancelOrderActivity.class);
    }

    private static void cancelFor(CancelOrderActivity cancel, int reason) {
        ListView reasons = cancel.findViewById(R.id.lv_refund_reason);
        // Chooses a reason by position, then submits.
        reasons.performItemClick(reasons.getAdapter().getView(reason, null, reasons), reason, reason);
        click(cancel.findViewById(R.id.btn_cancel_order));
    }

    @Test
    public void cancelOrderCancelsAnUnpaidOrderAndRefundsAPaidOneToTheWallet() throws Exception {
        CancelOrderActivity cancel = cancelScreen(0, VIP_UNPAID, R.id.btn_gray);
        // Nothing was paid on this order, so the refund shows as ￥0 and cancelling sets status 8.
        assertEquals(" ￥0", text(cancel, R.id.tv_refund_money));
        cancelFor(cancel, 0);
        assertEquals("您的退款申请已提交！", TestBackend.toast());
        assertEquals(8, status(VIP_UNPAID));

        cancel = cancelScreen(1, WALLET_PAID, R.id.btn_blue);
        assertEquals(" ￥444", text(cancel, R.id.tv_refund_money));
        assertEquals("订单总额  ￥444.0", text(cancel, R.id.tv_original_price));
        assertTrue(text(cancel, R.id.tv_refund_state).startsWith("入住日12:00前24小时以前取消"));
        cancelFor(cancel, 1);
        assertTrue(cancel.isFinishing());
        assertEquals(6, status(WALLET_PAID));
        // The full 444 paid comes back to the wallet: 50000 + 44400 cents.
        assertEquals(50000 + 44400, balance());
    }

    @Test
    public void cancelAfterTheFreeCancelCutOffRefundsTheHotelsLatePart() throws Exception {
        CancelOrderActivity cancel = cancelScreen(1, PAID_PAST_CHECK_IN, R.id.btn_blue);
        assertEquals(" ￥164", text(cancel, R.id.tv_refund_money));
        cancelFor(cancel, 0);
        assertEquals(6, status(PAID_PAST_CHECK_IN));
    }

    @Test
    public void aLateRefundKeepsItsCents() {
        TestBackend.storedOrder(backend, PAID_PAST_CHECK_IN).put("price", 32850);
        // 164.25 is exactly half of the 328.50 total set here, so the late refund keeps its cents
        // instead of rounding.
        assertEquals(" ￥164.25", text(cancelScreen(1, PAID_PAST_CHECK_IN, R.id.btn_blue), R.id.tv_refund_money));
    }

    @Test
    public void evaluateRatesAFinishedStayOnce() throws Exception {
        MyOrderActivity orders = myOrders();
        // The same row is tapped twice without reloading, so the second rating is refused by the
        // backend, not by the screen.
        View stale = row(tab(orders, 0), FINISHED);
        for (String answer : new String[]{"评价成功", "该订单已评价"}) {
            click(stale.findViewById(R.id.btn_blue));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((RatingBar) dialog.findViewById(R.id.star_bar)).setRating(4);
            click(dialog.findViewById(R.id.btn_commit));
            assertEquals(answer, TestBackend.toast());
        }
        assertEquals(9, status(FINISHED));
        assertEquals("已评价", ((TextView) row(tab(orders, 0), FINISHED).findViewById(R.id.btn_blue)).getText().toString());
    }

    @Test
    public void deleteRemovesAFinishedOrderButNotAnUnpaidOne() throws Exception {
        MyOrderActivity orders = myOrders();
        ListView all = tab(orders, 0);
        click(row(all, FINISHED).findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm));
        assertEquals("删除成功！", TestBackend.toast());
        // The deleted order leaves the same list object, and the backend then answers -1 for its
        // detail.
        assertFalse(orderNos(all).contains(FINISHED));
        assertEquals("-1", call("getOrderDetailV2", "orderNo", FINISHED).getString("code"));

        DeleteOrderRequestBean unpaid = new DeleteOrderRequestBean();
        unpaid.setOrderNo(C2B_UNPAID);
        String[] answer = new String[1];
        // The request goes through OrderListModel directly, so the backend's refusal is checked
        // apart from any screen; the callback writes into a one-element array because the
        // anonymous class can only capture effectively final locals.
        new OrderListModel().DeleteOrder(unpaid, new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
                answer[0] = response.getMsg();
            }

            @Override
            public void OnFail(String error) {
                answer[0] = error;
            }
        });
        // The answer is posted to the main looper, so it is read only after the idle.
        TestBackend.idle();
        assertEquals("未完成的订单不能删除", answer[0]);
        assertEquals(1, status(C2B_UNPAID));
    }
}
