/*
 * Shows the user's promotion screen: a background image, the number of invited people, the
 * commission earned, and buttons that share a personal invite link to WeChat chats or Moments or
 * show it as a QR code. Setup reads the background URL from the intent and builds the invite link
 * from stored preferences. The presenter then fetches the counts and calls back
 * showDistributionInfo. The share buttons and the QR dialog all use the one url field, so it must
 * be built in initViews before any click. CustomShareListener reports each completed share to the
 * server, with a type chosen by platform.
 */
package com.galrito.booking.ui.promote.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.application.AppConfig;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.InvitedDetailRequestBean;
import com.galrito.booking.bean.InvitedDetailResponseBean;
import com.galrito.booking.bean.ShareAddRequestBean;
import com.galrito.booking.contract.DistributionContract;
import com.galrito.booking.presenter.DistributionPresenter;
import com.galrito.booking.presenter.ShareAddOperate;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.ToastView;
import com.galrito.booking.widget.dialog.QRDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class DistributionActivity extends SwipeBaseActivity implements DistributionContract.IDistributionView{
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_commissions)
    TextView tvCommissions;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_bg_distribution)
    ImageView imgBgDistribution;
    //分销url
    private  String url = "";
    private DistributionContract.IDistributionPresenter presenter;
    /**
     * Replaced with a fresh CustomShareListener on every WeChat or Moments tap, even when that tap
     * then returns early.
     */
    private UMShareListener mShareListener;
    /**
     * Background image URL passed in by the plan screen under the extra bgDistributionUrl. It is
     * empty only until initVariables replaces it, and it becomes null if the extra is absent.
     */
    private  String  bgDistributionUrl = "";
    @Override
    protected void initVariables() {
        bgDistributionUrl = getIntent().getStringExtra("bgDistributionUrl");
    }

    @Override
    protected void initViews(Bundle state) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_distribution);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        imgRight.setVisibility(View.GONE);
        tvRight.setText("规则说明");
        tvMiddle.setText("推广联盟");
        // Uses bgDistributionUrl, which initVariables reads from the intent, so that step must
        // already have run.
        GlideLoadUtils.getInstance().glideLoad(context, bgDistributionUrl,imgBgDistribution,null);
           // The invite link is the stored url value with the stored id appended as shareId; for
           // an id of 42 it ends in ?shareId=42.
           url = sp.getStringSharedData("url") + "?shareId=" + sp.getStringSharedData("id");
    }

    @Override
    protected void getBundleExtras() {
    }

    @Override
    protected void loadData() {
        // The presenter receives this view and builds its request from getDistributionParameter;
        // the counts come back through showDistributionInfo.
        presenter = new DistributionPresenter(this);
        presenter.getDistributionInfo();
    }

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.ll_promote_people, R.id.ll_promote_commissions, R.id.ll_wx, R.id.ll_wx_moments,R.id.ll_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // Debug builds open the rules page on the test host and other builds open it on
                // the live host.
                if (AppConfig.isDebugMode()){
                    startActivity(new Intent(this,WebShowActivity.class)
                            .putExtra("url","https://test.booking.example/h5/recommend/rules/app"));
                }else {
                    startActivity(new Intent(this,WebShowActivity.class)
                            .putExtra("url","https://booking.example/h5/recommend/rules/app"));
                }
                break;
            case R.id.ll_wx:
                mShareListener = new CustomShareListener(this);
                // Without stored share text the tap does nothing and shows no message, and the
                // install check is never reached.
                if (TextUtils.isEmpty(sp.getStringSharedData("content"))){
                    return;
                }
                // If WeChat is missing, the tap only shows a toast.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
                    ToastView.showToast(this,"应用未安装");
                    return;
                }
                // Link card with the stored title and content as text, the app logo as thumbnail
                // and url as its target.
                UMWeb web = new UMWeb(url);
                web.setTitle(sp.getStringSharedData("title"));
                web.setDescription(sp.getStringSharedData("content"));
                web.setThumb(new UMImage(this, R.drawable.icon_logo));   //缩略图
                new ShareAction(this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(mShareListener)
                        .share();
                break;
            case R.id.ll_wx_moments:
                mShareListener = new CustomShareListener(this);
                if (TextUtils.isEmpty(sp.getStringSharedData("content"))){
                    return;
                }
                // Moments is posted through the same WeChat client, so this check also uses
                // WEIXIN. Only the platform passed to ShareAction differs from the chat case.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
                    ToastView.showToast(this,"应用未安装");
                    return;
                }
                UMWeb web1 = new UMWeb(url);
                web1.setTitle(sp.getStringSharedData("title"));//标题
                web1.setDescription(sp.getStringSharedData("content"));
                web1.setThumb(new UMImage(this, R.drawable.icon_logo));
                new ShareAction(this)
                        .withMedia(web1)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(mShareListener)
                        .share();
                break;
            case R.id.ll_qr_code:
                // The QR dialog, which encodes url, opens only when ClickUtil.isFastDoubleClick()
                // returns true; otherwise the tap does nothing.
                if (ClickUtil.isFastDoubleClick()){
                    QRDialog callDialog = new QRDialog(DistributionActivity.this);
                    callDialog.builder(url).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish the share flow and call back
        // mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public void showProgress() {
        showProgressDialog(null,null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(),msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(),msg);
    }

    @Override
    public InvitedDetailRequestBean getDistributionParameter() {
        InvitedDetailRequestBean requestBean = new InvitedDetailRequestBean();
        // Invite type 1 is the same value the plan screen passes when it opens the first-level
        // invite list.
        requestBean.setInviteType(1);
        return requestBean;
    }

    @Override
    public void showDistributionInfo(InvitedDetailResponseBean responseBean) {
        // A null price or a null count leaves the earlier text in place.
        if (responseBean.getBody().getPrice() != null) {
            // The price is read as a whole number of hundredths and shown with two decimal places,
            // halves rounded up. For example, 1235 gives 12.35, and 150 gives 1.5 because the
            // double prints without trailing zeros.
            double value = new BigDecimal(responseBean.getBody().getPrice().intValue() / 100.0).setScale(2, RoundingMode.HALF_UP).doubleValue();
            tvCommissions.setText("" + value);
        }
        if(responseBean.getBody().getCount() != null) {
            tvPeopleNum.setText("" + responseBean.getBody().getCount());
        }
    }

    /**
     * 分享回调
     */
    private static class CustomShareListener implements UMShareListener {
        /**
         * A weak reference keeps a pending share callback from holding the screen alive, so get()
         * can return null once the screen is gone.
         */
        private WeakReference<DistributionActivity> mActivity;

        private CustomShareListener(DistributionActivity activity) {
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reports the completed share with the user's token. The platform name picks the type:
            // WEIXIN gives APP_MESSAGE, WEIXIN_CIRCLE gives TIMELINE and SINA gives WEIBO, and any
            // other platform sends nothing.
            ShareAddRequestBean requestBean = new ShareAddRequestBean();
            requestBean.setToken(SharedPreferencesHelper.getToken());
            if(platform.name().equals("WEIXIN")){
                requestBean.setType("APP_MESSAGE");
                ShareAddOperate.ShareAdd(requestBean);
            }else if (platform.name().equals("WEIXIN_CIRCLE")){
                requestBean.setType("TIMELINE");
                ShareAddOperate.ShareAdd(requestBean);
            } else if (platform.name().equals("SINA")){
                requestBean.setType("WEIBO");
                ShareAddOperate.ShareAdd(requestBean);
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the share SDK's error message as a toast.
            ToastView.showToast(mActivity.get(),t.getMessage());
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Only these three platforms get a cancel toast; a cancel on any other platform is
            // silent.
            if (platform == SHARE_MEDIA.SINA) {
                ToastView.showToast(mActivity.get(),"新浪分享已取消");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                ToastView.showToast(mActivity.get(),"微信分享已取消");
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastView.showToast(mActivity.get(),"微信朋友圈分享已取消");
            }
        }
        /**
         * Nothing happens when a share starts.
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    }
}
