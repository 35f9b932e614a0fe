/*
 * Tests drive LoginModel.Login against a local TestBackend that is started before each test and
 * stopped after it. The callback keeps the response in a field. A good password must leave the
 * user's data and the isLogin flag in SharedPreferencesHelper. A wrong password still arrives
 * through OnSuccessful, carrying code -1, and stores nothing.
 */
package com.galrito.booking.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galrito.booking.TestBackend;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.LoginRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Password login as LoginActivity sends it (phone, password as typed, sourceType "Android"). */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    private BackendServer backend;
    private AESLoginResponseBean answer;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    private void login(String password) {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setPhone("13800000001");
        bean.setPassword(password);
        bean.setSourceType("Android");
        // The model gets the application context. OnFail throws, so a transport failure fails the
        // test, while a refused login still comes back as a successful HTTP answer.
        new LoginModel().Login(RuntimeEnvironment.getApplication(), bean, new OnHttpCallBack<AESLoginResponseBean>() {
            @Override
            public void OnSuccessful(AESLoginResponseBean response) {
                answer = response;
            }

            @Override
            public void OnFail(String error) {
                throw new AssertionError(error);
            }
        });
        // Runs the queued request and its callback so that answer is set before the assertions
        // read it; if no callback ran, answer stays null.
        TestBackend.idle();
    }

    @Test
    public void goodPasswordStoresUserAndToken() {
        login("abc12345");
        // Code "0" marks success in the response.
        assertEquals("0", answer.getCode());
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
        assertNotNull(sp.getStringSharedData("token"));
        assertEquals("13800000001", sp.getStringSharedData("phone"));
        assertEquals("1", sp.getStringSharedData("id"));
        assertEquals("2", sp.getStringSharedData("CardType"));
        assertTrue(sp.getBooleanSharedData("isLogin"));
    }

    @Test
    public void wrongPasswordReturnsBackendMessage() {
        login("wrong-pass");
        assertEquals("-1", answer.getCode());
        assertEquals("密码错误", answer.getMsg());
        // A refused login must not leave a token or the login flag behind.
        assertNull(SharedPreferencesHelper.getInstance().getStringSharedData("token"));
        assertFalse(SharedPreferencesHelper.getInstance().getBooleanSharedData("isLogin"));
    }
}
