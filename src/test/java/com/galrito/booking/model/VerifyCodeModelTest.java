/*
 * Tests an SMS-code login end to end against the local TestBackend. The picture-code dialog is
 * filled with the answer the backend itself reports, and confirming it makes the backend issue an
 * SMS code. VerifyCodeModel.CodeLogin with that code must then succeed for a phone that has no
 * prior account. TestBackend.idle() after each step lets queued requests and callbacks finish
 * before the next step reads their effects.
 */
package com.galrito.booking.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.galrito.booking.R;
import com.galrito.booking.TestBackend;
import com.galrito.booking.bean.AESLoginResponseBean;
import com.galrito.booking.bean.CodeLoginRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.widget.PicCodeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** SMS-code login of an unregistered phone, the CodeLoginOneActivity way: picture code, SMS code, CodeLogin. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeModelTest {

    private static final String PHONE = "13900000009";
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

    @Test
    public void codeLoginRegistersUnknownPhoneAndStoresToken() {
        // The dialog is shown on a Robolectric Activity because an Android dialog needs an
        // activity context to display.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PicCodeDialog(activity).builder(PHONE).show();
        TestBackend.idle();
        // The latest shown dialog is the picture-code dialog just built; its input field and
        // confirm view are reached by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_input_pic_result)).setText(backend.imageCodeAnswer(PHONE));
        dialog.findViewById(R.id.rl_confirm).performClick();
        TestBackend.idle();
        // A non-null code shows that the confirm click reached the backend's SMS step.
        String sms = backend.lastSmsCode(PHONE);
        assertNotNull(sms);

        CodeLoginRequestBean bean = new CodeLoginRequestBean();
        bean.setPhone(PHONE);
        bean.setCode(sms);
        bean.setSourceType("Android");
        bean.setUnionId("");
        new VerifyCodeModel().CodeLogin(activity, bean, new OnHttpCallBack<AESLoginResponseBean>() {
            @Override
            public void OnSuccessful(AESLoginResponseBean response) {
                answer = response;
            }

            @Override
            public void OnFail(String error) {
                throw new AssertionError(error);
            }
        });
        TestBackend.idle();

        // Code "0" together with a stored token shows the unknown phone was accepted.
        assertEquals("0", answer.getCode());
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
        assertNotNull(sp.getStringSharedData("token"));
        assertEquals(PHONE, sp.getStringSharedData("phone"));
        // Code login leaves no password stored.
        assertNull(sp.getStringSharedData("password"));
        assertTrue(sp.getBooleanSharedData("isLogin"));
    }
}
