package com.galrito.booking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.LoginRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.LoginModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Test support: the backend stand-in on a free loopback port, requests pointed at it, io work run in line. */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("booking.backend", backend.url());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        resetStatic(SharedPreferencesHelper.class, "instance");
        return backend;
    }

    /** An order as the backend stand-in stores it. */
    public static JSONObject storedOrder(BackendServer backend, String orderNo) {
        for (Object o : backend.storedOrders()) if (orderNo.equals(((JSONObject) o).getString("orderNo"))) return (JSONObject) o;
        throw new AssertionError("no order " + orderNo);
    }

    public static void stop(BackendServer backend) {
        backend.stop();
        System.clearProperty("booking.backend");
        RxJavaPlugins.reset();
    }

    /** Logs in by password through the app's own LoginModel, as LoginActivity does: token, id and isLogin stored. */
    public static void login(String phone, String password) {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setPhone(phone);
        bean.setPassword(password);
        bean.setSourceType("Android");
        new LoginModel().Login(RuntimeEnvironment.getApplication(), bean, new OnHttpCallBack<AESLoginResponseBean>() {
            @Override
            public void OnSuccessful(AESLoginResponseBean response) {
                if (!"0".equals(response.getCode())) throw new AssertionError(response.getMsg());
            }

            @Override
            public void OnFail(String error) {
                throw new AssertionError(error);
            }
        });
        idle();
    }

    /** Runs what the answers posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 15 s for work on other threads (the stand-in's pushes, payment SDKs, Glide) and runs what it posted to the main looper. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("still waiting after 15 s", i < 750);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Runs a call on a thread of its own, as a WebView runs its pages' calls to the JavaScript bridge, and waits for it. */
    public static void onBridgeThread(Callable<?> call) throws Exception {
        FutureTask<?> task = new FutureTask<>(call);
        Thread bridge = new Thread(task);
        bridge.start();
        bridge.join();
        try {
            task.get();
        } catch (ExecutionException e) {
            throw new AssertionError(e.getCause());
        }
    }

    /** The latest toast's text, the app's ToastView or a plain one; null before any. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) t.getView().findViewById(R.id.toast)).getText().toString();
    }

    /** Robolectric keeps static state between tests of one sandbox: a test resets what it changes. */
    public static void resetStatic(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
