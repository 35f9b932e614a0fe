/*
 * Shows a three-tab message screen in which a ViewPager holds the order, activity and platform
 * message fragments and a PagerSlidingTabStrip above it labels and switches the pages. initViews
 * sets the status bar and layout, binds the views, fills in the title bar, then builds the pager
 * through initSlidingTop. The pager must have its adapter before the tab strip is attached,
 * because the strip builds its tabs from the adapter. The title bar's left area closes the screen
 * and the right area opens the system notification settings for this app, with a fallback page if
 * that launch throws.
 */
package com.galrito.booking.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.ui.message.fragment.ActivityMessageFragment;
import com.galrito.booking.ui.message.fragment.OrderMessageFragment;
import com.galrito.booking.ui.message.fragment.PlatformMessageFragment;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MessageActivity extends SwipeBaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.home_sliding_top)
    PagerSlidingTabStrip homeSlidingTop;
    @BindView(R.id.home_vp)
    ViewPager homeVp;
    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * Screen metrics filled in initSlidingTop and used only there to turn the tab strip's dp and
     * sp sizes into pixels.
     */
    private DisplayMetrics dm;
    /**
     * Tab labels in the same order as the fragments added in initSlidingTop, so index 0 labels the
     * order fragment; the adapter reads both with the same position.
     */
    String[] titles = {"订单通知", "活动消息", "平台消息"};
    /**
     * Pages of the pager, built once in initSlidingTop and handed to the adapter, which keeps the
     * same list.
     */
    ArrayList<Fragment> fragments;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_message);
        // Binding has to follow setContentView, since the bound ids are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText("消息");
        imgRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_setting_inform));
        initSlidingTop();
    }

    private void initSlidingTop() {
        // The list order sets the page order: position 0 is orders, 1 is activity messages and 2
        // is platform messages, matching titles.
        fragments = new ArrayList<>();
        OrderMessageFragment orderMessageFragment = new OrderMessageFragment();
        ActivityMessageFragment activityMessageFragment = new ActivityMessageFragment();
        PlatformMessageFragment platformMessageFragment = new PlatformMessageFragment();

        fragments.add(orderMessageFragment);
        fragments.add(activityMessageFragment);
        fragments.add(platformMessageFragment);
        FragmentManager fm = getSupportFragmentManager();
        homeVp.setAdapter(new MessageAdapter(fm, titles, fragments));
        // Page 0 is selected before the strip is attached, so the first tab starts highlighted.
        homeVp.setCurrentItem(0);
        // setViewPager reads the adapter's titles and count to build the tabs, which is why it
        // runs after setAdapter.
        homeSlidingTop.setViewPager(homeVp);
        homeVp.bringToFront();
        // 设置Tab是自动填充满屏幕的
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        // The metrics supply the density for the conversions below. On a density of 2.0, the 3 dp
        // indicator becomes 6 px and the 15 sp text becomes 30 px at the default font scale. The
        // (int) casts drop any fraction, and the 0 dp underline stays 0 px.
        wm.getDefaultDisplay().getMetrics(dm);
        homeSlidingTop.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        homeSlidingTop.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        homeSlidingTop.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab Indicator的高度
        homeSlidingTop.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // 设置Tab标题文字的大小
        homeSlidingTop.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm));
        // 设置Tab Indicator的颜色
        homeSlidingTop.setIndicatorColor(getResources().getColor(R.color.common_text_gray_one));
        // 设置选中Tab文字的颜色
        homeSlidingTop.setSelectedTextColor(getResources().getColor(R.color.common_text_gray_one));
        // 取消点击Tab时的背景色
        homeSlidingTop.setTabBackground(0);
    }

    /**
     * Bound to the two title-bar containers rather than the icons inside them; an id not listed
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.ll_left,R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                toSetting();
                break;
        }
    }
    /**
     * 跳转到系统通知设置界面
     */
    private void toSetting() {
        // The first intent asks for the app notification settings page and carries the package
        // name and uid under several extra keys. If startActivity throws, for instance with
        // ActivityNotFoundException when nothing handles that action, the catch opens the app's
        // details settings page instead.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            //出现异常则直接跳转到当前应用的设置界面。
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Uri.fromParts builds a package:<name> URI, the form
            // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick the app.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Serves pages by position from the fragment list and the titles array. getCount follows the
     * list, so titles needs at least as many entries or getPageTitle throws
     * ArrayIndexOutOfBoundsException. FragmentPagerAdapter keeps fragments it has added in the
     * FragmentManager, so getItem is called only when a page's fragment is first needed.
     */
    class MessageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private String[] titles;

        public MessageAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
