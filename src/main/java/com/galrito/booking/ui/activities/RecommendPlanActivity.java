/*
 * Shows the referral program screen. loadData starts two independent requests: one for the
 * recommendation ranking, which fills the list through the callBack field, and one for the user's
 * own invite summary, whose completion then triggers getWebConfig. getWebConfig reads a JSON
 * configuration whose tier titles depend on the makerLevel set by the summary, and stores the
 * share and rule links used later by the click handler. The click handler shares a link containing
 * the invite code to WeChat through the Umeng SDK. Every subscription is collected in mDisposables
 * and disposed in onDestroy.
 */
package com.galrito.booking.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.R;
import com.galrito.booking.adapter.RecommendRankAdapter;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.InvitedDetailRequestBean;
import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.bean.RecommendRankResponseBean;
import com.galrito.booking.bean.ShareAddRequestBean;
import com.galrito.booking.bean.WebConfigRequestBean;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.presenter.ShareAddOperate;
import com.galrito.booking.ui.CommonWebActivity;
import com.galrito.booking.ui.promote.MyCommissionsActivity;
import com.galrito.booking.ui.promote.distribution.PromoteOfflineActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.zxing.QRCodeBitmap;
import com.galrito.booking.widget.NoScrollListView;
import com.galrito.booking.widget.ToastView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendPlanActivity extends SwipeBaseActivity {
    /**
     * Filled by ButterKnife.bind in initViews; these fields are null before that call and after
     * the binding is unbound.
     */
    @BindView(R.id.lv)
    NoScrollListView lv;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_sliver)
    TextView tvSliver;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.img_qr)
    ImageView imgQr;
    RecommendRankAdapter adapter;
    /**
     * Handles the ranking response. It is also the error target handed to NetUtils.NetError by all
     * three requests, including the two that do not return ranking data.
     */
    OnHttpCallBack<RecommendRankResponseBean> callBack;
    /**
     * The strings start empty rather than null, so they can be concatenated into the share URL or
     * tested with isEmpty before any response arrives.
     */
    String invitedId = "";
    String ruleUrl = "";
    String shareUrl = "";
    String shareTitle = "";
    String shareDesc = "";
    String shareImg = "";
    int makerLevel = 0;//1表示白银,2表示黄金,3表示钻石
    private UMShareListener mShareListener;
    /**
     * Collects every request's Disposable in onSubscribe so onDestroy can cancel them all in one
     * call.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status bar is set first, and ButterKnife.bind must follow setContentView so the
        // bound ids exist in the inflated layout.
        StatusDemandUtils.setPlanStatusBar(this);
        setContentView(R.layout.activity_recommend_plan);
        ButterKnife.bind(this);
        adapter = new RecommendRankAdapter(this);
        lv.setAdapter(adapter);
        callBack = new OnHttpCallBack<RecommendRankResponseBean>() {
            @Override
            public void OnSuccessful(RecommendRankResponseBean response) {
                // The first three list positions are always the top three ranks, and a missing
                // rank is padded with an empty bean so later entries never shift up. For example,
                // with one and three present but two null, the list is [one, empty, three,
                // ...rest].
                List<RecommendRankResponseBean.BodyBean.RecommendRankBean> list = new ArrayList<>();
                // Any non-zero code leaves the adapter's current data in place.
                if (response.getCode() == 0) {
                    if (response.getBody().getOne() != null) {
                        list.add(response.getBody().getOne());
                    } else {
                        list.add(new RecommendRankResponseBean.BodyBean.RecommendRankBean());
                    }
                    if (response.getBody().getTwo() != null) {
                        list.add(response.getBody().getTwo());
                    } else {
                        list.add(new RecommendRankResponseBean.BodyBean.RecommendRankBean());
                    }
                    if (response.getBody().getThree() != null) {
                        list.add(response.getBody().getThree());
                    } else {
                        list.add(new RecommendRankResponseBean.BodyBean.RecommendRankBean());
                    }
                    list.addAll(response.getBody().getList());
                    adapter.clearData();
                    adapter.setData(list);
                }
            }

            @Override
            public void OnFail(String msg) {

            }
        };
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The ranking request and the invite-summary request below run concurrently and neither
        // waits for the other, so the ranking list and the summary may fill in either order.
        RetrofitClient.mRetrofitClient("https://api.example/appserver430/app/account/").create(ApiService.class)
                .getRecommendRankList()
                .subscribeOn(Schedulers.io())//在io线程执行下面的代码
                .observeOn(AndroidSchedulers.mainThread())//在主线程执行下面的代码
                .subscribe(new Observer<RecommendRankResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(RecommendRankResponseBean logoutMsgListResponse) {
                        //接收服务器返回的数据
                        callBack.OnSuccessful(logoutMsgListResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Invite type 2 is the same type passed to PromoteOfflineActivity from the invite row.
        // fastjson converts the bean into a map of its properties for the request.
        InvitedDetailRequestBean req = new InvitedDetailRequestBean();
        req.setInviteType(2);
        params = (Map<String, Object>) JSON.toJSON(req);
        RetrofitClient.mRetrofitClient("https://api.example/appserver430/app/account/").create(ApiService.class)
                .getPromoteAccountInvitedDetail(params)
                .subscribeOn(Schedulers.io())//在io线程执行下面的代码
                .observeOn(AndroidSchedulers.mainThread())//在主线程执行下面的代码
                .subscribe(new Observer<InvitedDetailResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(InvitedDetailResponseBean logoutMsgListResponse) {
                        //接收服务器返回的数据
                        if (logoutMsgListResponse.getCode() == 0) {
                            if (logoutMsgListResponse.getBody().getPrice() != null) {
                                tvMoney.setText("已获得" + MoneyUtil.getMoney(logoutMsgListResponse.getBody().getPrice().intValue()) + "元");
                            }
                            // invitedId is stored without a null check and is later appended to
                            // the QR and share links.
                            invitedId = logoutMsgListResponse.getBody().getInviteCode();
                            if (logoutMsgListResponse.getBody().getCount() != null) {
                                tvNum.setText("已邀请" + logoutMsgListResponse.getBody().getCount() + "人");
                            }
                            if (logoutMsgListResponse.getBody().getMakerLevel() != null) {
                                makerLevel = logoutMsgListResponse.getBody().getMakerLevel();
                                // Values other than 1 to 3 leave the top image unchanged.
                                // makerLevel itself is still stored and later decides which title
                                // prefix getWebConfig reads.
                                switch (makerLevel) {
                                    case 1://银牌
                                        ivTop.setImageResource(R.drawable.recommend_silver);
                                        break;
                                    case 2://金牌
                                        ivTop.setImageResource(R.drawable.recommend_gold);
                                        break;
                                    case 3://钻石
                                        ivTop.setImageResource(R.drawable.recommend_diamond);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.NetError(e, callBack);
                    }

                    // getWebConfig is chained here instead of being started in parallel because it
                    // needs makerLevel and invitedId from this response. If this request fails,
                    // onComplete is not called, so the titles, share links and QR code are never
                    // loaded.
                    @Override
                    public void onComplete() {
                        getWebConfig();
                    }
                });
    }

    /**
     * Loads the pushHand.details configuration, whose body is a JSON string, and applies it to the
     * tier titles, share fields, rule link and QR image. Only the invite-summary completion in
     * loadData calls it.
     */
    void getWebConfig() {
        WebConfigRequestBean bean = new WebConfigRequestBean();
        bean.setKey("pushHand.details");
        Map<String, Object> map = (Map<String, Object>) JSON.toJSON(bean);
        RetrofitClient.mRetrofitClient("https://api.example/appserver430/app/webConfiguration/").create(ApiService.class)
                .getWebConfiguration(map)
                .subscribeOn(Schedulers.io())//在io线程执行下面的代码
                .observeOn(AndroidSchedulers.mainThread())//在主线程执行下面的代码
                .subscribe(new Observer<ConfigInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ConfigInfoResponseBean configInfoResponseBean) {
                        if (configInfoResponseBean.getCode() == 0) {
                            JSONObject json = JSONObject.parseObject(configInfoResponseBean.getBody());
                            // Picks the key prefix from makerLevel: 3 gives diamond_, 2 gives
                            // gold_, and anything else, including the initial 0, gives silver_.
                            // For level 2, the three titles are read from gold_diamondTitle,
                            // gold_goldTitle and gold_silverTitle.
                            String code = "silver_";
                            if (makerLevel == 3) {
                                code = "diamond_";
                            } else if (makerLevel == 2) {
                                code = "gold_";
                            } else {
                                code = "silver_";
                            }
                            // A missing key keeps the previous text or value, so a partial
                            // configuration updates only what it contains.
                            if (json.containsKey(code + "diamondTitle")) {
                                tvDiamond.setText(json.get(code + "diamondTitle").toString());
                            }
                            if (json.containsKey(code + "goldTitle")) {
                                tvGold.setText(json.get(code + "goldTitle").toString());
                            }
                            if (json.containsKey(code + "silverTitle")) {
                                tvSliver.setText(json.get(code + "silverTitle").toString());
                            }
                            if (json.containsKey("shareUrl")) {
                                shareUrl = json.get("shareUrl").toString();
                            }
                            if (json.containsKey("shareTitle")) {
                                shareTitle = json.get("shareTitle").toString();
                            }
                            if (json.containsKey("shareDesc")) {
                                shareDesc = json.get("shareDesc").toString();
                            }
                            if (json.containsKey("shareImg")) {
                                shareImg = json.get("shareImg").toString();
                            }
                            if (json.containsKey("ruleUrl")) {
                                ruleUrl = json.get("ruleUrl").toString();
                            }

                            // The QR code encodes the same link the share button builds; for
                            // example, invite code AB12 appends ?source=share&inviteId=AB12 to
                            // shareUrl.
                            String url = shareUrl + "?source=share&inviteId=" + invitedId;
                            Bitmap qr = QRCodeBitmap.createQRCodeBitmap(url, 450, 450, "UTF-8",
                                    "L", "1", Color.BLACK, Color.WHITE);
                            imgQr.setImageBitmap(qr);
                        }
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

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending responses from writing into the views of
        // a destroyed screen.
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * All five clickable views share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.tv_rule, R.id.tv_share, R.id.iv_left, R.id.ll_money, R.id.ll_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_invite:
                startActivity(new Intent(context, PromoteOfflineActivity.class).putExtra("inviteType", 2));
                break;
            case R.id.ll_money:
                startActivity(new Intent(context, MyCommissionsActivity.class).putExtra("state", 1));
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_share:
                // The share branch runs only when ClickUtil.isFastDoubleClick returns true;
                // otherwise the tap does nothing.
                if (ClickUtil.isFastDoubleClick()) {
                    // Without a share link from getWebConfig, a toast is shown instead of sharing.
                    if (shareUrl.isEmpty()) {
                        ToastView.showToast(this, "未获得分享链接");
                        return;
                    }
                    // A new listener is created for each share attempt, even when the checks that
                    // follow return early.
                    mShareListener = new CustomShareListener(this);
                    // When the shared-preference value under content is empty, the tap returns
                    // without any message.
                    if (TextUtils.isEmpty(sp.getStringSharedData("content"))) {
                        return;
                    } else {
                        // Only WeChat is offered, so sharing stops with a toast when its client is
                        // not installed.
                        boolean app_installed = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
                        if (!app_installed) {
                            ToastView.showToast(this, "应用未安装");
                            return;
                        }

                        String url = shareUrl + "?source=share&inviteId=" + invitedId;
                        // The shared card carries the invite link plus a title, description and
                        // thumbnail taken from the configuration. Empty strings are used if those
                        // keys were absent.
                        UMWeb web = new UMWeb(url);
                        web.setTitle(shareTitle);//标题
                        web.setDescription(shareDesc);//描述
                        web.setThumb(new UMImage(this, shareImg));

                        new ShareAction(this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(mShareListener)
                                .share();
                    }
                }
                break;
            // The rule page opens even when ruleUrl is still empty because the configuration has
            // not loaded.
            case R.id.tv_rule:
                //规则说明
                startActivity(new Intent(this, CommonWebActivity.class).putExtra("title", "推手玩法说明")
                        .putExtra("url", ruleUrl));

                break;
        }
    }

    /**
     * 微信分享回调
     */
    private static class CustomShareListener implements UMShareListener {
        /**
         * Held weakly so that the share SDK keeping this listener does not keep a finished
         * activity alive; get() returns null once the activity has been collected.
         */
        private WeakReference<RecommendPlanActivity> mActivity;

        private CustomShareListener(RecommendPlanActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // Reports a successful share to the server with the stored token and a type derived
            // from the platform name. Results from any other platform are not reported.
            ShareAddRequestBean bean = new ShareAddRequestBean();
            bean.setToken(SharedPreferencesHelper.getToken());
            if (media.name().equals("WEIXIN")) {
                bean.setType("APP_MESSAGE");
                ShareAddOperate.ShareAdd(bean);

            } else if (media.name().equals("WEIXIN_CIRCLE")) {
                bean.setType("TIMELINE");
                ShareAddOperate.ShareAdd(bean);

            } else if (media.name().equals("SINA")) {
                bean.setType("WEIBO");
                ShareAddOperate.ShareAdd(bean);
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable t) {
            ToastView.showToast(mActivity.get(), t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            // Only the three platforms this screen knows about produce a cancel message; others
            // cancel silently.
            if (media == SHARE_MEDIA.SINA) {
                ToastView.showToast(mActivity.get(), "新浪分享已取消");
            } else if (media == SHARE_MEDIA.WEIXIN) {
                ToastView.showToast(mActivity.get(), "微信分享已取消");
            } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastView.showToast(mActivity.get(), "微信朋友圈分享已取消");
            }
        }
    }
}
