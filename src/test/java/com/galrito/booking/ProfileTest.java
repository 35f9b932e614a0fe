package com.galrito.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** The profile's jobs (points, invoices, messages, push, settings, help, feedback, avatar) against the backend stand-in, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class ProfileTest {
    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestBackend.resetStatic(EventBus.class, "defaultInstance");
        backend = TestBackend.start();
        Start.locate(app, "杭州市");
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    // ---- helpers ----

    private NewHomeActivity home() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, new Intent(app, NewHomeActivity.class)).setup().get();
        TestBackend.idle();
        return home;
    }

    /** User 1 logged in, the home's avatar opens the profile. */
    private UserCenterActivity profile() {
        TestBackend.login("13800000001", "abc12345");
        NewHomeActivity home = home();
        click(home, R.id.ll_left);
        return next(home, UserCenterActivity.class);
    }

    /** Builds the screen that from started last, checking its class. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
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
        Start.walk(activity, activity.getWindow().getDecorView(), out, "");
        return out.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String lastToast() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        Toast t = toasts.get(toasts.size() - 1);
        return t.getView() != null ? ((TextView) t.getView().findViewById(R.id.toast)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static View row(AdapterView<?> list, int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        TestBackend.idle();
    }

    // ---- points ----

    @Test
    public void signInOnceADayAddsPointsAndShowsTheGoods() {
        UserCenterActivity profile = profile();
        IntegralCenterActivity center = open(profile, R.id.ll_shop, IntegralCenterActivity.class);
        String shown = shown(center);
        assertTrue(shown, shown.contains("300个鱼宝") && shown.contains("[签到领鱼宝]"));
        assertTrue(shown, shown.contains("酒店早餐券\n200鱼宝兑换") && shown.contains("旅行颈枕\n250鱼宝兑换"));

        click(center, R.id.btn_sign);
        assertEquals("310个鱼宝", text(center, R.id.tv_fish_ball_num));
        assertFalse(center.findViewById(R.id.btn_sign).isEnabled());

        new IntegralCenterPresenter(center).SignAdd();
        TestBackend.idle();
        assertEquals("今天已经签到过了", lastToast());
        center.finish();
        IntegralCenterActivity again = open(profile, R.id.ll_shop, IntegralCenterActivity.class);
        assertEquals("310个鱼宝", text(again, R.id.tv_fish_ball_num));
        assertEquals("已签到", text(again, R.id.btn_sign));
    }

    @Test
    public void redeemingAVirtualItemTakesItsPointsAndIsRefusedWhenShortOrOutOfStock() {
        IntegralCenterActivity center = open(profile(), R.id.ll_shop, IntegralCenterActivity.class);
        AdapterView<?> goods = center.findViewById(R.id.gv_list);
        row(goods, 0, R.id.tv_conversion).performClick();
        confirmDialog();
        assertEquals("兑换成功！", lastToast());
        assertEquals("100个鱼宝", text(center, R.id.tv_fish_ball_num));

        row(goods, 0, R.id.tv_conversion).performClick();
        confirmDialog();
        assertEquals("鱼宝不足", lastToast());
        row(goods, 2, R.id.tv_conversion).performClick();
        confirmDialog();
        assertEquals("商品已兑完", lastToast());
        assertEquals("100个鱼宝", text(center, R.id.tv_fish_ball_num));
    }

    @Test
    public void redeemingAPhysicalItemAsksForTheAddressThenShowsTheSuccess() {
        IntegralCenterActivity center = open(profile(), R.id.ll_shop, IntegralCenterActivity.class);
        row(center.findViewById(R.id.gv_list), 1, R.id.tv_conversion).performClick();
        IntegralExchangeActivity exchange = next(center, IntegralExchangeActivity.class);
        assertTrue(shown(exchange).contains("旅行颈枕"));
        click(exchange, R.id.btn_submit);
        assertEquals("请填写收货信息", lastToast());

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
        assertEquals("50个鱼宝", text(center, R.id.tv_fish_ball_num));
    }

    @Test
    public void theLedgerListsEachPointsLineNewestFirst() {
        IntegralCenterActivity center = open(profile(), R.id.ll_shop, IntegralCenterActivity.class);
        click(center, R.id.btn_sign);
        click(center, R.id.ll_right);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_detail).performClick();
        IntegralDetailsActivity details = next(center, IntegralDetailsActivity.class);
        String shown = shown(details);
        int sign = shown.indexOf("每日签到"), review = shown.indexOf("订单评价奖励"), gift = shown.indexOf("新用户礼包");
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
        assertFalse(address.findViewById(R.id.ll_content).isShown());

        SetIntegralAddressActivity add = open(address, R.id.tv_add_address, SetIntegralAddressActivity.class);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13800000001");
        type(add, R.id.et_address, "上海市静安区南京西路2号");
        click(add, R.id.ll_right);
        assertTrue(address.findViewById(R.id.ll_content).isShown());
        assertEquals("李四", text(address, R.id.tv_name));

        SetIntegralAddressActivity edit = open(address, R.id.ll_right, SetIntegralAddressActivity.class);
        assertEquals("上海市静安区南京西路2号", text(edit, R.id.et_address));
        type(edit, R.id.et_address, "上海市静安区南京西路8号");
        click(edit, R.id.ll_right);
        assertEquals("上海市静安区南京西路8号", text(address, R.id.tv_address));
    }
}
