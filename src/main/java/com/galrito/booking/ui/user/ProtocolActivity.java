package com.galrito.booking.ui.user;

import com.alibaba.fastjson.JSON;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.ui.CommonWebActivity;
import com.galrito.booking.widget.ToastView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * User agreement page: the address the web configuration holds under configKey().
 */
public class ProtocolActivity extends CommonWebActivity {

    @Override
    protected void initVariables() {
        title = "用户协议";
    }

    protected String configKey() {
        return "app.protocol";
    }

    @Override
    protected void loadData() {
        WebConfigRequestBean bean = new WebConfigRequestBean();
        bean.setKey(configKey());
        RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/webConfiguration/")
                .create(ApiService.class)
                .getWebConfiguration((Map<String, Object>) JSON.toJSON(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigInfoResponseBean bean) {
                        if (bean.getCode() == 0) {
                            wb.loadUrl(bean.getBody());
                        } else {
                            ToastView.showToast(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastView.showToast(context, "加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
