/*
 * Shows the promotion-plan hub: banner images, first- and second-level invite counts, and entry
 * points to the invite lists, the plan pages and commissions. loadData asks the presenter for a
 * config JSON, which supplies the image URLs and the background for the promotion screen, and for
 * the account info. When the account info arrives, showPromoteInfo stores the counts and requests
 * the whitelist and recharge checks. Their callbacks, isCashWhite and NextPage, set the two flags
 * that decide whether the counts are shown or replaced by --, and where taps on the counts and
 * images lead. Both flags are false until those callbacks arrive.
 */
package com.galrito.booking.ui.promote.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CashIsWhiteResponseBean;
import com.galrito.booking.bean.ConfigInfoRequestBean;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.IsRechargeRequestBean;
import com.galrito.booking.bean.PromoteAccountInfoResponseBean;
import com.galrito.booking.contract.DistributionPlanContract;
import com.galrito.booking.presenter.DistributionPlanPresenter;
import com.galrito.booking.ui.activities.RecommendPlanActivity;
import com.galrito.booking.ui.activities.pushingHands.WebPushHandsActivity;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.ui.promote.MyCommissionsActivity;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.widget.BounceScrollView;
import com.galrito.booking.widget.ToastView;

public class DistributionPlanActivity extends SwipeBaseActivity implements DistributionPlanContract.IDistributionPlanView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.img_invitation_bg)
    ImageView imgInvitationBg;
    @BindView(R.id.img_promote_bonus)
    ImageView imgPromoteBonus;
    @BindView(R.id.img_distribution_plan)
    ImageView imgDistributionPlan;
    @BindView(R.id.tv_recommend_num)
    TextView tvRecommendNum;
    @BindView(R.id.tv_recommend_info)
    TextView tvRecommendInfo;
    @BindView(R.id.tv_maker_num)
    TextView tvMakerNum;
    @BindView(R.id.tv_maker_num_info)
    TextView tvMakerNumInfo;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    private DistributionPlanContract.IDistributionPlanPresenter presenter;

    //    判断是否添加过分销等级白名单
    private boolean IsDistributionWhite = false;
    //    判断是否充值
    private boolean IsDistributionRecharge = false;
    //1级人数
    private int RecommendNum = 0;
    //2级人数
    private int MakerNum = 0;
    /**
     * The page opened by the bonus image for users who are not on the whitelist. isCashWhite sets
     * it, and it is empty until then.
     */
    private String url = "";
    /**
     * Filled from the config key recommend and handed to DistributionActivity as its background.
     */
    private String bgDistributionUrl = "";

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle state) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_distribution_plan);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText(getResources().getString(R.string.home_page_promote));

    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {
        presenter = new DistributionPlanPresenter(this);
        // Requests the config and then the account info; the results come back through
        // showConfigInfo and showPromoteInfo.
        presenter.getConfigInfo();
        presenter.DistributionPlanInfo();
    }

    @OnClick({R.id.ll_left, R.id.ll_recommend_people, R.id.ll_maker_people, R.id.img_distribution_plan, R.id.img_promote_bonus, R.id.ll_commission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_recommend_people:
                // The first-level list opens only for whitelisted users; otherwise the tap does
                // nothing.
                if (IsDistributionWhite) {
                    startActivity(new Intent(context, PromoteOfflineActivity.class).putExtra("inviteType", 1));
                }
                break;
            case R.id.ll_maker_people:
                // The second-level list, with inviteType 2, opens only when the recharge flag is
                // set.
                if (IsDistributionRecharge) {
                    startActivity(new Intent(context, PromoteOfflineActivity.class).putExtra("inviteType", 2));
                }
                break;
            case R.id.img_distribution_plan:
                // Recharged users get RecommendPlanActivity and everyone else gets
                // WebPushHandsActivity, which is also what a tap opens before NextPage has run.
                if (IsDistributionRecharge) {
                    startActivity(new Intent(context, RecommendPlanActivity.class));
                } else {
                    startActivity(new Intent(context, WebPushHandsActivity.class));
                }
                break;
            case R.id.img_promote_bonus:
                // Whitelisted users get the promotion screen with the config background. Everyone
                // else gets a web page at url, which is still empty if isCashWhite has not run.
                if (IsDistributionWhite) {
                    startActivity(new Intent(context, DistributionActivity.class).putExtra("bgDistributionUrl", bgDistributionUrl));
                } else {
                    startActivity(new Intent(context, WebShowActivity.class).putExtra("url", url));
                }
                break;
            case R.id.ll_commission:
                startActivity(new Intent(context, MyCommissionsActivity.class));
                break;
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public void showProgress() {
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }


    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public ConfigInfoRequestBean getConfigParameter() {
        ConfigInfoRequestBean requestBean = new ConfigInfoRequestBean();
        // Names the config entry whose body holds the image URLs that showConfigInfo reads.
        requestBean.setKey("app.genPlans");
        return requestBean;
    }

    @Override
    public void showConfigInfo(ConfigInfoResponseBean responseBean) {
        try {
            // The body is parsed as a JSON object. Each key is optional, and only the keys present
            // change the screen.
            JSONObject jsonObject = JSONObject.parseObject(responseBean.getBody());
            if (jsonObject.containsKey("title")) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_big);
                GlideLoadUtils.getInstance().glideLoad(context, jsonObject.getString("title"), imgInvitationBg, options);
            }
            if (jsonObject.containsKey("tuijian")) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_big);
                GlideLoadUtils.getInstance().glideLoad(context, jsonObject.getString("tuijian"), imgPromoteBonus, options);
            }
            if (jsonObject.containsKey("chuangke")) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_placeholder_big);
                GlideLoadUtils.getInstance().glideLoad(context, jsonObject.getString("chuangke"), imgDistributionPlan, options);
            }
            if(jsonObject.containsKey("recommend")){
                // This value is stored, not shown; it becomes the background of
                // DistributionActivity.
                bgDistributionUrl = jsonObject.getString("recommend");
            }

        } catch (Exception e) {
            // A body that is not a JSON object, or any other failure, is only printed, and images
            // loaded before the failure stay on screen.
            e.printStackTrace();
        }
    }

    @Override
    public void showPromoteInfo(PromoteAccountInfoResponseBean responseBean) {
        // The content stays hidden until the account info has arrived.
        scrollView.setVisibility(View.VISIBLE);
        // The whitelist and recharge checks start only after the account info. Their callbacks
        // read RecommendNum and MakerNum, so they show the counts stored below only if they run
        // after this method returns.
        presenter.CashIsWhite();
        presenter.isRecharge();
        RecommendNum = responseBean.getBody().getInvitedT0Count();
        MakerNum = responseBean.getBody().getInvitedT1Count();
    }

    @Override
    public IsRechargeRequestBean getRechargeInfo() {
        IsRechargeRequestBean bean = new IsRechargeRequestBean();
        // The recharge check is keyed on the stored phone number.
        bean.setPhone(sp.getStringSharedData("phone"));
        return bean;
    }

    @Override
    public void NextPage(boolean is) {
        IsDistributionRecharge = is;
        // When the user has not recharged, the second-level count shows -- and its info line is
        // hidden; with a MakerNum of 7, a recharged user sees 7.
        if (IsDistributionRecharge) {
            tvMakerNumInfo.setVisibility(View.VISIBLE);
            tvMakerNum.setText("" + MakerNum);
        } else {
            tvMakerNumInfo.setVisibility(View.GONE);
            tvMakerNum.setText("--");
        }
    }

    @Override
    public void isCashWhite(CashIsWhiteResponseBean responseBean) {
        IsDistributionWhite = responseBean.getBody().isFlag();
        // The whitelist response also carries the fallback page url used by the bonus image.
        url = responseBean.getBody().getUrl();
        if (IsDistributionWhite) {
            tvRecommendInfo.setVisibility(View.VISIBLE);
            tvRecommendNum.setText("" + RecommendNum);
        } else {
            tvRecommendInfo.setVisibility(View.GONE);
            tvRecommendNum.setText("--");
        }
    }
}
