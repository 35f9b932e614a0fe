/*
 * A refused connection is produced by starting the TestBackend and stopping it at once, so its
 * port is closed, then calling VerifyCodeModel.JudgeUserExist. Any answer fails the test, and
 * OnFail's message is kept for the final check.
 */
package com.galrito.booking.utils;

import static org.junit.Assert.assertEquals;

import com.galrito.booking.TestBackend;
import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.GetVerifyCodeRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.VerifyCodeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A request to a closed loopback port ends in the callback's OnFail with NetUtils' message. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {

    private BackendServer backend;
    private String failure;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Stopping right after starting leaves nothing listening on the backend's port, so the
        // request is refused.
        backend.stop();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void refusedConnectionReachesOnFail() {
        GetVerifyCodeRequestBean bean = new GetVerifyCodeRequestBean();
        bean.setPhone("13800000001");
        new VerifyCodeModel().JudgeUserExist(bean, new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
                throw new AssertionError("answered: " + response.getMsg());
            }

            @Override
            public void OnFail(String error) {
                failure = error;
            }
        });
        // Lets the failed request reach its callback; if OnFail never runs, failure stays null and
        // the assertion fails.
        TestBackend.idle();
        assertEquals("网络连接失败，请检查网络", failure);
    }
}
