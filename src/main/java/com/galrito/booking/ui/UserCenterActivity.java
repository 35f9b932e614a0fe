/*
 * Shows the user-centre screen: a header with avatar, VIP badges and a masked phone number, and a
 * set of entries that open other screens. loadData fills the header from the shared preference
 * store sp, branching on the isLogin flag, and runs again on each LoginEvent delivered through
 * EventBus on the main thread. Most entries check the same flag and send a signed-out user to
 * LoginBlankActivity instead of the requested screen. Back, help, feedback and the service phone
 * call skip that check. The activity registers with EventBus in initViews and unregisters in
 * onDestroy.
 */
package com.galrito.booking.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.event.LoginEvent;
import com.galrito.booking.ui.coupons.MyCouponActivity;
import com.galrito.booking.ui.membersArea.member.NewVipActivity;
import com.galrito.booking.ui.order.MyOrderActivity;
import com.galrito.booking.ui.promote.distribution.DistributionPlanActivity;
import com.galrito.booking.ui.setting.FeedBackActivity;
import com.galrito.booking.ui.setting.HelperCenterActivity;
import com.galrito.booking.ui.setting.SettingActivity;
import com.galrito.booking.ui.sign.IntegralCenterActivity;
import com.galrito.booking.ui.user.LoginBlankActivity;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.glide.GlideLoadUtils;
import com.galrito.booking.utils.permission.RequestPermission;
import com.galrito.booking.widget.CircleImageView;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class UserCenterActivity extends SwipeBaseActivity {

    /**
     * View fields filled by ButterKnife.bind in initViews; they stay null until that call.
     */
    @BindView(R.id.img_head_portrait)
    CircleImageView imgHeadPortrait;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    /**
     * Badge shown only when the stored vipStatus equals "1".
     */
    @BindView(R.id.tv_is_vip)
    ImageView tvIsVip;

    /**
     * Left empty: the screen reads no extras.
     */
    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setMeStatusBar(this);
        setContentView(R.layout.activity_user_center);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        // Without this registration loginEvent is never called and the header keeps its old state
        // after a login.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // A missing flag reads as false, so a fresh install counts as signed out.
        if (sp.getBoolean("isLogin", false)) {
            // Tags crash reports with the stored user id once a signed-in state is seen.
            CrashReport.setUserId(sp.getStringSharedData("id"));
            setUerInfo();
        } else {
            // Every header part is reset here because loadData can re-run on the same screen after
            // setUerInfo has made both badges visible.
            imgHeadPortrait.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_avatar));
            imgVip.setVisibility(View.GONE);
            tvIsVip.setVisibility(View.GONE);
            tvLoginName.setText(getResources().getString(R.string.home_page_please_login));
        }
    }

    /**
     * One handler for all twelve clickable ids; each id must also be wired in the binding class or
     * its case never runs.
     */
    @OnClick({R.id.img_head_portrait, R.id.iv_back, R.id.iv_set, R.id.rl_order, R.id.ll_coupon, R.id.rl_vip, R.id.ll_shop, R.id.ll_promote, R.id.ll_service_center, R.id.tv_login_name, R.id.ll_help_center,R.id.ll_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head_portrait://头像
                // A signed-in tap on the avatar does nothing.
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                }
                break;

            case R.id.iv_back://返回
                finish();
                break;

            case R.id.iv_set://设置
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(context, SettingActivity.class));
                }
                break;

            case R.id.rl_order://我的订单
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    this.startActivity(new Intent(this, MyOrderActivity.class));
                }
                break;

            case R.id.ll_coupon://我的优惠券
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    this.startActivity(new Intent(this, MyCouponActivity.class));
                }
                break;

            case R.id.rl_vip://我的vip
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(context, NewVipActivity.class));
                }
                break;

            case R.id.ll_shop://积分商城
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    this.startActivity(new Intent(this, IntegralCenterActivity.class));
                }
                break;

            case R.id.ll_promote://推广方案
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                } else {
                    startActivity(new Intent(context, DistributionPlanActivity.class));
                }
                break;

            case R.id.ll_service_center://服务中心
                // The number comes from a string resource, not from user data.
                PhoneCall(getString(R.string.setting_contact_phone_number));
                break;

            case R.id.tv_login_name://点击登录
                if (!sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(this, LoginBlankActivity.class));
                }
                break;

            case R.id.ll_help_center://帮助中心
                startActivity(new Intent(this, HelperCenterActivity.class));
                break;

            case R.id.ll_feedback://意见反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }


    /**
     * 拨打电话
     */
    private void PhoneCall(String phoneNumber) {
        RequestPermission.PermissionCallPhone(this, phoneNumber, Manifest.permission.CALL_PHONE);
    }


    /**
     * Reads avatar, vipStatus and phone from sp; called only from loadData after isLogin was true.
     */
    private void setUerInfo() {
        String imgHead = sp.getStringSharedData("avatar");

        // Glide shows this drawable while the avatar URL from sp is loading.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_head_portrait_login);//资源加载失败，就会显示这张图片

        // The general VIP icon is always shown when signed in, while tvIsVip depends on vipStatus.
        imgVip.setVisibility(View.VISIBLE);

        if (sp.getStringSharedData("vipStatus").equals("1")) {
            tvIsVip.setVisibility(View.VISIBLE);
        } else {
            tvIsVip.setVisibility(View.GONE);
        }

        GlideLoadUtils.getInstance().glideLoad(this, imgHead, imgHeadPortrait, requestOptions);

        // Masks the middle of the phone number: "13812345678" becomes "138****5678". replace needs
        // at least three characters; an empty value leaves the name text unchanged.
        String phone = sp.getStringSharedData("phone");
        StringBuilder sb = new StringBuilder(phone);
        if (sb.length() > 0) {
            tvLoginName.setText(sb.replace(3, 7, "****"));
        }
    }

    /**
     * MAIN thread mode lets loadData touch views even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a finished activity and
        // lets EventBus drop its reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
