package com.galrito.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.galrito.booking.ui.NewHomeActivity;
import com.galrito.booking.ui.UserCenterActivity;
import com.galrito.booking.ui.activities.FreeCardActivity;
import com.galrito.booking.ui.activities.WebBuyCardActivity;
import com.galrito.booking.ui.activities.sellCard.WebCardSetPwdActivity;
import com.galrito.booking.ui.home.fragment.SmallVipFragment;
import com.galrito.booking.ui.membersArea.member.BalanceDetailsActivity;
import com.galrito.booking.ui.membersArea.member.BindingCardOneActivity;
import com.galrito.booking.ui.membersArea.member.BindingCardSuccessActivity;
import com.galrito.booking.ui.membersArea.member.BindingCardTwoActivity;
import com.galrito.booking.ui.membersArea.member.ChangePayPasswordActivity;
import com.galrito.booking.ui.membersArea.member.ForgetPayPasswordActivity;
import com.galrito.booking.ui.membersArea.member.MemberRechargeActivity;
import com.galrito.booking.ui.membersArea.member.NewVipActivity;
import com.galrito.booking.ui.membersArea.member.PurchaseSuccessActivity;
import com.galrito.booking.ui.membersArea.member.SetPayPasswordActivity;
import com.galrito.booking.ui.membersArea.member.VipActivity;
import com.galrito.booking.ui.membersArea.member.VipExplainActivity;
import com.galrito.booking.ui.membersArea.member.WalletActivity;
import com.galrito.booking.ui.membersArea.member.WalletRechargeActivity;
import com.galrito.booking.ui.membersArea.member.fragment.ChoicenessVipFragment;
import com.galrito.booking.ui.membersArea.member.fragment.EnjoyVipFragment;
import com.youth.banner.Banner;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import backend.BackendServer;

/** Member card, pay password, wallet and VIP centre, from the home, the profile's VIP link or the VIP tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class VipWalletTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        // EventBus keeps its default instance in a static field that survives between tests of one
        // sandbox, so it is cleared before any activity registers.
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        backend = TestBackend.start();
        Start.locate(RuntimeEnvironment.getApplication(), "杭州市");
    }

    @After
    public void tearDown() {
        // AuthTask's next result is static; clearing it keeps a queued payment answer from
        // reaching a later test.
        AuthTask.setNextResult(null);
        TestBackend.stop(backend);
    }

    private NewHomeActivity home(String phone) {
        // Logs in before the home is built, so the home starts with a logged-in user; every phone
        // here uses the same password.
        TestBackend.login(phone, "abc12345");
        // An explicit intent is used because no splash runs in these tests.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewHomeActivity.class)).setup().get();
        TestBackend.idle();
        return home;
    }

    private View vipTab(NewHomeActivity home) {
        // Finds the VIP tab through the fragment manager rather than the pager; if the pager has
        // not created that page during setup, the test fails with no VIP tab.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof SmallVipFragment) return f.getView();
        throw new AssertionError("no VIP tab");
    }

    /** The VIP centre through the home's avatar and the profile's VIP link. */
    private ActivityController<NewVipActivity> vipCentre(String phone) {
        // Each call logs in again and builds a new home, so it can be repeated after a change in
        // the same test.
        NewHomeActivity home = home(phone);
        home.findViewById(R.id.ll_left).performClick();
        UserCenterActivity profile = next(home, UserCenterActivity.class);
        profile.findViewById(R.id.rl_vip).performClick();
        Intent intent = started(profile, NewVipActivity.class);
        // The controller is returned rather than the activity, so a test can pause and resume the
        // centre to make it load the card again after a change.
        ActivityController<NewVipActivity> centre = Robolectric.buildActivity(NewVipActivity.class, intent).setup();
        TestBackend.idle();
        return centre;
    }

    private static Intent started(Activity from, Class<? extends Activity> type) {
        // Removes the intent from the queue; an empty queue gives null, and getComponent then
        // throws, which also fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // setup() runs the whole start of the screen; the idle then runs the answers to the
        // requests it made.
        T activity = Robolectric.buildActivity(type, started(from, type)).setup().get();
        TestBackend.idle();
        return activity;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Each click is followed by idle, so the backend answers, their toasts and any started
        // screen are in place for the next assertion.
        TestBackend.idle();
    }

    /**
     * Only sets the text, with no idle, since typing calls no backend.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Reads the current text of a text view; the assertions compare it with exact strings.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Payments answer on a thread of their own, then on the main looper. */
    /** The provider's notice of a paid order, as its server sends it to the backend. */
    private void payNotice(String orderNo) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/payNotice").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"orderNo\":\"" + orderNo + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** The page's script calls buyCardAction once it has loaded; the pay sheet then pays by Alipay. */
    private static void buyOnPage(Activity page, boolean paid) throws Exception {
        WebView wb = page.findViewById(R.id.wb);
        // Robolectric's WebView loads no page, so the page-start callback of the app's
        // WebViewClient is called by hand with the last loaded URL.
        shadowOf(wb).getWebViewClient().onPageStarted(wb, shadowOf(wb).getLastLoadedUrl(), null);
        // The object the app added to the WebView under the name Android, which the page's script
        // would call.
        Object bridge = shadowOf(wb).getJavascriptInterface("Android");
        Method buy = bridge.getClass().getMethod("buyCardAction", String.class);
        // getMethod finds only public methods; setAccessible lets the call go through even when
        // the bridge class itself is not public.
        buy.setAccessible(true);
        // Called on a thread of its own, as a WebView calls bridge methods, and joined; whatever
        // it posts to the main looper runs in the idle that follows.
        TestBackend.onBridgeThread(() -> buy.invoke(bridge, "{}"));
        TestBackend.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The answer is queued before the sheet's button starts the payment: status 9000 for a
        // paid order, null for a payment that the test expects to fail.
        AuthTask.setNextResult(paid ? Collections.singletonMap("resultStatus", "9000") : null);
        sheet.findViewById(R.id.btn_to_order).performClick();
        TestBackend.idle();
    }

    @Test
    public void vipCentreShowsTheCardBalanceAndTheExplanation() {
        NewVipActivity centre = vipCentre("13800000001").get();
        // This phone's card has a number, a balance of 500 and already a pay password, so the
        // label offers the reset.
        assertEquals("8800 0000 0000 0001", text(centre, R.id.tv_card_num));
        assertEquals("余额：500 元", text(centre, R.id.tv_vip_money));
        assertEquals("重置支付密码", text(centre, R.id.tv_vip_card_pwd));

        click(centre, R.id.tv_vip_state);
        VipExplainActivity explain = next(centre, VipExplainActivity.class);
        AdapterView<?> list = explain.findViewById(R.id.lv_wallet_desc);
        // The explanation list has three lines; the second is compared with the seed text.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("会员有效期一年", list.getAdapter().getItem(1));
    }

    @Test
    public void cardBoughtOnTheVipTabIsMadeOnTheProvidersNoticeThenGetsItsPayPassword() throws Exception {
        NewHomeActivity home = home("13800000003");
        // img_vip1 on the VIP tab opens the page that sells a card.
        vipTab(home).findViewById(R.id.img_vip1).performClick();
        WebBuyCardActivity page = next(home, WebBuyCardActivity.class);

        buyOnPage(page, false);
        // The payment answers on another thread, so await polls until the failure toast appears;
        // peek leaves the queue untouched, and no screen may have started.
        TestBackend.await(() -> "支付失败".equals(TestBackend.toast()));
        assertNull(shadowOf(page).peekNextStartedActivity());

        buyOnPage(page, true);
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        payNotice(backend.lastPayOrder());
        // The card is made on the notice, so the pay-password screen is set up only after the
        // notice has been posted.
        WebCardSetPwdActivity setPwd = next(page, WebCardSetPwdActivity.class);
        type(setPwd, R.id.password_input_view, "654321");
        click(setPwd, R.id.btn_confirm);
        assertEquals("设置成功", TestBackend.toast());
        // Finishing after the success toast shows the pay password was accepted.
        assertTrue(setPwd.isFinishing());

        NewVipActivity centre = vipCentre("13800000003").get();
        // A new centre for the same phone shows the bought card with a zero balance and a pay
        // password already set.
        assertEquals("余额：0 元", text(centre, R.id.tv_vip_money));
        assertEquals("重置支付密码", text(centre, R.id.tv_vip_card_pwd));
    }

    @Test
    public void payPasswordIsSetOnACardThatHasNone() {
        ActivityController<NewVipActivity> centre = vipCentre("13800000004");
        // This phone's card starts without a pay password, so the label offers setting one.
        assertEquals("设置支付密码", text(centre.get(), R.id.tv_vip_card_pwd));
        click(centre.get(), R.id.ll_to_reset_pwd);
        SetPayPasswordActivity setPwd = next(centre.get(), SetPayPasswordActivity.class);
        type(setPwd, R.id.password_input_view, "112233");
        click(setPwd, R.id.btn_confirm);
        assertEquals("设置成功", TestBackend.toast());

        // Pausing and resuming the centre makes it load the card again; once idle has run the
        // answer, the label offers the reset.
        centre.pause().resume();
        TestBackend.idle();
        assertEquals("重置支付密码", text(centre.get(), R.id.tv_vip_card_pwd));
    }

    @Test
    public void payPasswordChangesOnlyWithTheRightOldOne() {
        NewVipActivity centre = vipCentre("13800000001").get();
        click(centre, R.id.ll_to_reset_pwd);
        ChangePayPasswordActivity change = next(centre, ChangePayPasswordActivity.class);
        type(change, R.id.edt_password_original, "000000");
        type(change, R.id.edt_password_new, "654321");
        type(change, R.id.edt_password_new_again, "654321");
        click(change, R.id.tv_change_password);
        // A wrong original password keeps the screen open with the error toast.
        assertEquals("原支付密码错误", TestBackend.toast());
        assertFalse(change.isFinishing());

        // Only the original field is retyped; the new password typed before stays in place, and
        // 123456 is accepted as this card's current pay password.
        type(change, R.id.edt_password_original, "123456");
        click(change, R.id.tv_change_password);
        assertEquals("修改成功", TestBackend.toast());
        assertTrue(change.isFinishing());
    }

    @Test
    public void forgottenPayPasswordIsResetWithTheSmsCode() {
        NewVipActivity centre = vipCentre("13800000001").get();
        click(centre, R.id.ll_to_reset_pwd);
        ChangePayPasswordActivity change = next(centre, ChangePayPasswordActivity.class);
        // ll_right on the change screen leads to the forgotten-password screen.
        click(change, R.id.ll_right);
        ForgetPayPasswordActivity forget = next(change, ForgetPayPasswordActivity.class);
        assertEquals("13800000001", text(forget, R.id.tv_phone_num));
        click(forget, R.id.captcha_timer);
        type(forget, R.id.edt_password_new_again, "778899");
        // The x prefix makes the code wrong, so the reset must fail with the code error toast.
        type(forget, R.id.edt_auth_code, "x" + backend.lastSmsCode("13800000001"));
        click(forget, R.id.tv_reset_password);
        assertEquals("验证码错误", TestBackend.toast());

        type(forget, R.id.edt_auth_code, backend.lastSmsCode("13800000001"));
        click(forget, R.id.tv_reset_password);
        assertEquals("支付密码修改成功", TestBackend.toast());
        assertTrue(forget.isFinishing());

        // Built directly with a CardType extra of 2; its success proves that the reset password
        // 778899 is now the original one.
        ChangePayPasswordActivity again = Robolectric.buildActivity(ChangePayPasswordActivity.class, new Intent().putExtra("CardType", 2)).setup().get();
        type(again, R.id.edt_password_original, "778899");
        type(again, R.id.edt_password_new, "101010");
        type(again, R.id.edt_password_new_again, "101010");
        click(again, R.id.tv_change_password);
        assertEquals("修改成功", TestBackend.toast());
    }

    @Test
    public void physicalCardIsBoundInTwoStepsOnceOnly() {
        NewVipActivity centre = vipCentre("13800000003").get();
        click(centre, R.id.rl_to_binding_card);
        Intent bindIntent = started(centre, BindingCardOneActivity.class);
        BindingCardOneActivity one = Robolectric.buildActivity(BindingCardOneActivity.class, bindIntent).setup().get();
        // This phone starts without a bound physical card; the first try uses a wrong card
        // password and is refused with a toast.
        type(one, R.id.edt_card_num, "6600000000000001");
        type(one, R.id.edt_password, "20249999");
        click(one, R.id.tv_next);
        assertEquals("卡号或卡密码错误", TestBackend.toast());

        type(one, R.id.edt_password, "20240001");
        click(one, R.id.tv_next);
        // With the right password the second step starts, asks for the new pay password twice, and
        // binding ends on the success screen.
        BindingCardTwoActivity two = next(one, BindingCardTwoActivity.class);
        type(two, R.id.edt_password_one, "135790");
        type(two, R.id.edt_password_again, "135790");
        click(two, R.id.tv_binding);
        next(two, BindingCardSuccessActivity.class);

        // The same intent is reused for a second try with the same card, which is now refused as
        // already bound.
        BindingCardOneActivity oneAgain = Robolectric.buildActivity(BindingCardOneActivity.class, bindIntent).setup().get();
        type(oneAgain, R.id.edt_card_num, "6600000000000001");
        type(oneAgain, R.id.edt_password, "20240001");
        click(oneAgain, R.id.tv_next);
        assertEquals("该卡已被绑定", TestBackend.toast());

        ActivityController<NewVipActivity> now = vipCentre("13800000003");
        // The centre now shows the bound card, grouped in fours, and its balance of 1000.
        assertEquals("6600 0000 0000 0001", text(now.get(), R.id.tv_card_num));
        assertEquals("余额：1000 元", text(now.get(), R.id.tv_vip_money));
    }

    @Test
    public void topUpIsCreditedOnlyOnTheProvidersNoticeAndListedInTheBalanceLines() throws Exception {
        ActivityController<NewVipActivity> centre = vipCentre("13800000001");
        click(centre.get(), R.id.ll_to_recharge);
        WalletRechargeActivity recharge = next(centre.get(), WalletRechargeActivity.class);
        AdapterView<?> tiers = recharge.findViewById(R.id.gv_recharge_type);
        assertEquals(3, tiers.getAdapter().getCount());
        // Three top-up tiers; before any choice the amount to pay reads 500.
        assertEquals("待支付 ¥ 500", text(recharge, R.id.tv_pay_price));

        click(recharge, R.id.tv_check_the_account);
        View account = ShadowDialog.getLatestDialog().findViewById(R.id.tv_account_card);
        // The account dialog's text ends with the bank account number.
        assertTrue(((TextView) account).getText().toString().endsWith("6222 0000 0000 0000"));

        AdapterView<?> payTypes = recharge.findViewById(R.id.lv_pay_type);
        // Selects the pay type at position 1; performItemClick only calls the list's item click
        // listener with the child at that position, and the AuthTask result queued next is then
        // what the payment gets.
        payTypes.performItemClick(payTypes.getChildAt(1), 1, 1);
        AuthTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        click(recharge, R.id.tv_payment);
        // MemberRechargeActivity starts once the payment's answer reaches the main looper.
        TestBackend.await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        next(recharge, MemberRechargeActivity.class);

        centre.pause().resume();
        TestBackend.idle();
        // Before the provider's notice the balance is still 500, even though the app reported the
        // payment as paid.
        assertEquals("余额：500 元", text(centre.get(), R.id.tv_vip_money));
        payNotice(backend.lastPayOrder());
        centre.pause().resume();
        TestBackend.idle();
        // After the notice the 500 top-up is credited: 500 + 500 = 1000.
        assertEquals("余额：1000 元", text(centre.get(), R.id.tv_vip_money));

        click(centre.get(), R.id.ll_to_balance);
        BalanceDetailsActivity lines = next(centre.get(), BalanceDetailsActivity.class);
        AdapterView<?> list = lines.findViewById(R.id.lv_balance_list);
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 is built straight from the adapter with getView, so it does not depend on what the
        // list has laid out; the newest line, the top-up, comes first of three.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("会员充值 充500 +500.00元", ((TextView) row.findViewById(R.id.tv_commissions_content)).getText().toString());
    }

    @Test
    public void vipPageShowsTheCardOfEachTierAndItsWallet() {
        TestBackend.login("13800000001", "abc12345");
        // Built without an intent after logging in; the two tier fragments are found by type
        // below.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TestBackend.idle();
        View choiceness = null, enjoy = null;
        for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
            // If either fragment is missing, its view stays null and the assertions below throw
            // NullPointerException.
            if (f instanceof ChoicenessVipFragment) choiceness = f.getView();
            if (f instanceof EnjoyVipFragment) enjoy = f.getView();
        }
        assertEquals("8800 0000 0000 0001", ((TextView) choiceness.findViewById(R.id.tv_card_num)).getText().toString());
        assertEquals("余额：500元", ((TextView) choiceness.findViewById(R.id.tv_vip_money)).getText().toString());
        // The other tier has no bound card and shows its unbound layout.
        assertEquals(View.VISIBLE, enjoy.findViewById(R.id.rl_unbound).getVisibility());

        choiceness.findViewById(R.id.rl_vip_wallet).performClick();
        WalletActivity wallet = next(vip, WalletActivity.class);
        // The wallet shows the same 500 as a bare number, with its three description lines.
        assertEquals("500", text(wallet, R.id.tv_vip_money));
        assertEquals(3, ((AdapterView<?>) wallet.findViewById(R.id.lv_wallet_desc)).getAdapter().getCount());
    }

    @Test
    public void inviteBannerLeadsToTheFreeCardPageWhoseBuyEndsOnThePurchaseSuccess() throws Exception {
        NewHomeActivity home = home("13800000003");
        Banner banner = vipTab(home).findViewById(R.id.banner_vip);
        ((ViewPager) banner.getChildAt(0)).getChildAt(1).performClick();
        FreeCardActivity page = next(home, FreeCardActivity.class);
        // A paid buy on the free card page runs the same bridge and pay sheet as the card page.
        buyOnPage(page, true);
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        payNotice(backend.lastPayOrder());
        next(page, PurchaseSuccessActivity.class);
        // The notice then ends on the purchase success screen, and the new card has a zero
        // balance.
        assertEquals("余额：0 元", text(vipCentre("13800000003").get(), R.id.tv_vip_money));
    }
}
