/*
 * Shows two commission tabs in a ViewPager under a sliding tab strip, with a header whose right
 * button opens CommissionsDetailActivity. initVariables reads which tab to open from the intent.
 * initSlidingTop then builds both fragments, gives them and the titles to a FragmentPagerAdapter,
 * attaches the strip to the pager, selects the requested tab and styles the strip.
 */
package com.galrito.booking.ui.promote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.galrito.booking.ui.promote.fragment.CommissionPlanFragment;
import com.galrito.booking.ui.promote.fragment.CommissionShareFragment;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MyCommissionsActivity extends SwipeBaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.home_sliding_top)
    PagerSlidingTabStrip homeSlidingTop;
    @BindView(R.id.home_vp)
    ViewPager homeVp;
    private DisplayMetrics dm;
    /**
     * The tab to open first, from the intent extra "state". 0 selects the CommissionShareFragment
     * tab and 1 the CommissionPlanFragment tab.
     */
    private int state = 0;
    ArrayList<Fragment> fragments;
    /**
     * Titles are matched to fragments by position, so this order must follow the order in which
     * initSlidingTop adds the fragments.
     */
    String[] titles = {"推荐有奖", "夜鱼推手"};

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        // Must be read before initSlidingTop, which selects this tab.
        state = getIntent().getIntExtra("state", 0);
    }

    @Override
    protected void initViews(Bundle bundle) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_my_commissions);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText(getResources().getString(R.string.promote_my_commissions));
        tvRight.setText(getResources().getString(R.string.promote_commissions_details));
        imgRight.setVisibility(View.GONE);
        initSlidingTop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // Opens the detail screen as a separate activity with no extras.
                startActivity(new Intent(this, CommissionsDetailActivity.class));
                break;
        }
    }

    /**
     * 滑动导航栏
     */
    private void initSlidingTop() {
        fragments = new ArrayList<>();
        CommissionShareFragment commissionShareFragment = new CommissionShareFragment();
        CommissionPlanFragment commissionPlanFragment = new CommissionPlanFragment();
        // The order of adds sets the tab order: index 0 is the share fragment and index 1 the plan
        // fragment.
        fragments.add(commissionShareFragment);
        fragments.add(commissionPlanFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        homeVp.setAdapter(new CommissionPagerAdapter(fragmentManager, titles, fragments));
        homeSlidingTop.setViewPager(homeVp);
        // Selects the tab requested by the intent before the strip refreshes its tab views.
        homeVp.setCurrentItem(state);
        homeSlidingTop.notifyDataSetChanged();
        homeVp.bringToFront();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        homeSlidingTop.setShouldExpand(true);
        homeSlidingTop.setDividerColor(Color.TRANSPARENT);// 分割线颜色
        // Zero dp converts to 0 px at any density, so neither the underline nor the indicator has
        // any height.
        homeSlidingTop.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, dm));// 下划线高度
        homeSlidingTop.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, dm));// 指示器高度
        // 15 sp is converted with the screen's scaled density and passed as pixels; for example, a
        // scaled density of 2 gives 30 px.
        homeSlidingTop.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15, dm));// 文字大小
        homeSlidingTop.setIndicatorColor(getResources().getColor(
                R.color.white));// 滑动指示器的颜色
        homeSlidingTop.setSelectedTextColor(getResources().getColor(
                R.color.embellish_blue));// 选中文字的颜色
        homeSlidingTop.setTabBackground(0);
    }

    /**
     * Holds every fragment from the list and serves each one by position. The page count is the
     * fragment count, so titles needs at least that many entries.
     */
    class CommissionPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = null;
        private ArrayList<Fragment> fragments = null;

        public CommissionPagerAdapter(android.support.v4.app.FragmentManager fragmentManager,
                                      String[] titles, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initSlidingTop instead of creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
