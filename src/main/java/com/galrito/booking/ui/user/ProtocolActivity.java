/*
 * Loads a web page whose address comes from the server-side configuration. loadData sends
 * configKey() to SmallVipModel.showGuideAndArticle. A response code of 0 loads the response body
 * as the address into the shared web view; any other code, or a failed request, is shown as a
 * toast.
 */
package com.galrito.booking.ui.user;

import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.SmallVipModel;
import com.galrito.booking.ui.CommonWebActivity;
import com.galrito.booking.widget.ToastView;

/**
 * User agreement page: the address the web configuration holds under configKey().
 */
public class ProtocolActivity extends CommonWebActivity {

    @Override
    protected void initVariables() {
        title = "用户协议";
    }

    /**
     * Subclasses override this to load another page through the same request; PrivacyActivity
     * returns "app.privacy".
     */
    protected String configKey() {
        return "app.protocol";
    }

    @Override
    protected void loadData() {
        WebConfigRequestBean bean = new WebConfigRequestBean();
        bean.setKey(configKey());
        new SmallVipModel().showGuideAndArticle(bean, new OnHttpCallBack<ConfigInfoResponseBean>() {
            @Override
            public void OnSuccessful(ConfigInfoResponseBean response) {
                // Only code 0 counts as success, and then the body is taken as the address itself.
                if (response.getCode() == 0) {
                    wb.loadUrl(response.getBody());
                } else {
                    ToastView.showToast(context, response.getMsg());
                }
            }

            @Override
            public void OnFail(String error) {
                // Network failures show the error text and leave the web view unchanged.
                ToastView.showToast(context, error);
            }
        });
    }
}
