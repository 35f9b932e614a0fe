/*
 * Shows the user's coupons on a three-tab swiping screen: not yet used, used and expired. After
 * binding the layout, initSlidingTop creates one fragment per tab and hands them, with matching
 * titles, to a pager adapter. It then links the tab strip to the pager and styles the strip using
 * the screen's display metrics. The back button finishes the activity.
 */
package com.galrito.booking.ui.coupons;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.ui.coupons.fragment.OverdueCouponsFragment;
import com.galrito.booking.ui.coupons.fragment.UnusedCouponsFragment;
import com.galrito.booking.ui.coupons.fragment.UsedCouponsFragment;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MyCouponActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.home_sliding_top)
    PagerSlidingTabStrip homeSlidingTop;
    @BindView(R.id.home_vp)
    ViewPager homeVp;

    /**
     * Titles are matched to fragments by index, so this order must stay in step with the order
     * fragments are added in initSlidingTop.
     */
    String[] titles = new String[]{"未使用", "已使用", "已过期"};
    ArrayList<Fragment> fragments;

    private DisplayMetrics dm;


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText(getResources().getString(R.string.coupon_my));

        initSlidingTop();
    }

    @Override
    protected void loadData() {

    }

    private void initSlidingTop() {

        // The add order sets the tab order: index 0 unused, 1 used, 2 overdue, read back by
        // position in CouponAdapter.
        fragments = new ArrayList<>();

        UnusedCouponsFragment unusedCouponsFragment = new UnusedCouponsFragment();
        UsedCouponsFragment usedCouponsFragment = new UsedCouponsFragment();
        OverdueCouponsFragment overdueCouponsFragment = new OverdueCouponsFragment();

        fragments.add(unusedCouponsFragment);
        fragments.add(usedCouponsFragment);
        fragments.add(overdueCouponsFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        homeVp.setAdapter(new CouponAdapter(fragmentManager, titles, fragments));
        // Page 0, the unused coupons, is shown first.
        homeVp.setCurrentItem(0);
        homeSlidingTop.setViewPager(homeVp);
        homeVp.bringToFront();


        // Display metrics are fetched only to convert the dp and sp sizes below into pixels. For
        // example, 3 dp at density 2.0 gives an indicator 6 px high.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // 设置Tab是自动填充满屏幕的
        homeSlidingTop.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        homeSlidingTop.setDividerColor(0);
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
     * The title bar's back area closes the screen.
     */
    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        this.finish();
    }

    /*
     * 自定义适配器
     * */
    class CouponAdapter extends FragmentPagerAdapter {

        private String[] titles;
        private ArrayList<Fragment> fragments;

        /**
         * Keeps the same title array and fragment list the activity built. getCount comes from the
         * fragment list, so titles needs at least as many entries, or getPageTitle throws
         * ArrayIndexOutOfBoundsException.
         */
        public CouponAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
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
            // Returns the pre-built instance rather than creating one. FragmentPagerAdapter asks
            // for it only when the fragment manager holds no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
