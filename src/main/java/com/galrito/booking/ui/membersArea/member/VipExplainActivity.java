/*
 * Shows VIP explanation lines fetched from the server's web configuration. initViews inflates and
 * binds the layout and styles the title bar, and loadData then requests the config entry keyed
 * jip.card.explain. The public showExplain sends that request off the main thread and reports back
 * on it through an OnHttpCallBack. The private overload supplies a callback that parses the body
 * as a JSON array and feeds it to the list adapter. A tap on the back area finishes the activity.
 */
package com.galrito.booking.ui.membersArea.member;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.galrito.booking.R;
import com.galrito.booking.adapter.WalletDescAdapter;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class VipExplainActivity extends SwipeBaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.lv_wallet_desc)
    ListView lvWalletDesc;
    /**
     * Both are rebuilt on each successful response, so the list only ever holds rows from the
     * latest body.
     */
    private WalletDescAdapter adapter;
    private ArrayList<String> arrayList;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_vip_explain);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));

        tvMiddle.setText("优享VIP说明");
    }

    @Override
    protected void loadData() {
        WebConfigRequestBean webConfigRequestBean = new WebConfigRequestBean();
        webConfigRequestBean.setKey("jip.card.explain");
        showExplain(webConfigRequestBean);
    }


    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    public void showExplain(WebConfigRequestBean webConfigRequestBean, final OnHttpCallBack<ConfigInfoResponseBean> callBack) {
        // fastjson converts the request bean into a map of its properties, which is passed as the
        // parameter map of the configuration call.
        Map<String, Object> jsonMap = (Map<String, Object>) JSON.toJSON(webConfigRequestBean);
        Observable<ConfigInfoResponseBean> observable = RetrofitClient.
                mRetrofitClient("https://server.example/appserver430/app/webConfiguration/")
                .create(ApiService.class).getWebConfiguration(jsonMap);
        // The call runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks may touch views directly. Errors are handed to NetUtils.NetError together with
        // the same callback.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigInfoResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ConfigInfoResponseBean value) {
                        callBack.OnSuccessful(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void showExplain(WebConfigRequestBean webConfigRequestBean) {
        showExplain(webConfigRequestBean, new OnHttpCallBack<ConfigInfoResponseBean>() {
            @Override
            public void OnSuccessful(ConfigInfoResponseBean responseBean) {
                // Code 0 means success. A null body on success leaves the list as it was and shows
                // no message.
                if (responseBean.getCode().intValue() == 0) {
                    if (responseBean.getBody() != null) {
                        try {
                            String json = responseBean.getBody();
                            // Each element is stored as its toString form, so a body of ["a","b"]
                            // yields two rows. A body that is not a JSON array throws, and the
                            // toast below reports it.
                            com.alibaba.fastjson.JSONArray jsonArray = JSONArray.parseArray(json);
                            arrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                arrayList.add(jsonArray.get(i).toString());
                            }
                            adapter = new WalletDescAdapter(arrayList, VipExplainActivity.this);
                            lvWalletDesc.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastView.showToast(context, "后台数据有误！");
                        }
                    }
                } else {
                    // Code -4 also hands the expiry to SharedPreferencesHelper.UserExpired before
                    // the server message is shown. Any other non-zero code only shows the message.
                    if (responseBean.getCode().intValue() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(VipExplainActivity.this);
                    }

                    ToastView.showToast(context, responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String exception) {
                // Failures passed on by NetUtils arrive here as text and are shown as a toast.
                ToastView.showToast(context, exception);
            }
        });
    }

}
