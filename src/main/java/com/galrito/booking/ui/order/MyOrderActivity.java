/*
 * Shows the user's order list as four swipeable pages: all orders, paid, unpaid and cancelled,
 * each a fragment, with a sliding tab strip above them. initViews sets the layout, binds the views
 * with ButterKnife, fills the header and then calls initSlidingTop. initSlidingTop builds the
 * fragment list, hands it to a pager adapter together with the titles array, and styles the tab
 * strip. The back container closes the screen, and the right container opens InvoiceOrderActivity
 * with isRecharge set to false.
 */
package com.galrito.booking.ui.order;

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
import com.galrito.booking.ui.invoice.InvoiceOrderActivity;
import com.galrito.booking.ui.order.fragment.AllOrderFragment;
import com.galrito.booking.ui.order.fragment.CancelOrderFragment;
import com.galrito.booking.ui.order.fragment.NotPaidOrderFragment;
import com.galrito.booking.ui.order.fragment.PaidOrderFragment;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MyOrderActivity extends SwipeBaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.home_sliding_top)
    PagerSlidingTabStrip homeSlidingTop;
    @BindView(R.id.home_vp)
    ViewPager homeVp;
    /**
     * Screen metrics used in initSlidingTop to turn dp and sp sizes into pixels.
     */
    private DisplayMetrics dm;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * The adapter reads this array by page position, so its order must match the fragments list.
     * The page count comes from fragments, so a shorter array would throw in getPageTitle.
     */
    String[] titles = {"全部","已支付","未支付","已取消"};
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
        setContentView(R.layout.activity_my_order);
        // Must come after setContentView, because binding searches the decor view and the required
        // views would not be found before the layout is set.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText(getResources().getString(R.string.order_my));
        tvRight.setText("开发票");
        tvRight.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        imgRight.setVisibility(View.GONE);
        initSlidingTop();
    }

    private void initSlidingTop() {
        // Positions 0 to 3 here line up with the four entries in titles.
        fragments = new ArrayList<>();
        AllOrderFragment allOrderFragment = new AllOrderFragment();
        PaidOrderFragment paidOrderFragment = new PaidOrderFragment();
        NotPaidOrderFragment notPaidOrderFragment = new NotPaidOrderFragment();
        CancelOrderFragment cancelOrderFragment = new CancelOrderFragment();
        fragments.add(allOrderFragment);
        fragments.add(paidOrderFragment);
        fragments.add(notPaidOrderFragment);
        fragments.add(cancelOrderFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        HomePagerAdapter adapter = new HomePagerAdapter(fragmentManager, titles, fragments);
        homeVp.setAdapter(adapter);
        // Page 0, the all-orders list, is the one shown first.
        homeVp.setCurrentItem(0);
        // The strip is attached after the pager has its adapter, so the pages and titles exist
        // when the tabs are built.
        homeSlidingTop.setViewPager(homeVp);
        homeVp.bringToFront();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        // Fills dm from the default display so the size conversions below use the real density.
        wm.getDefaultDisplay().getMetrics(dm);

        homeSlidingTop.setShouldExpand(true);
        homeSlidingTop.setDividerColor(Color.TRANSPARENT);
        // 0 dp converts to 0 px at any density, which gives the underline no height.
        homeSlidingTop.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // At a density of 2, 3 dp becomes 6 px. The int cast drops fractions, so at a density of
        // 1.5, 4.5 becomes 4.
        homeSlidingTop.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // Sp uses the scaled density, which follows the user's font-size setting. At a scaled
        // density of 2, 15 sp is passed as 30.
        homeSlidingTop.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm));
        homeSlidingTop.setIndicatorColor(getResources().getColor(R.color.common_text_gray_one));
        homeSlidingTop.setSelectedTextColor(getResources().getColor(R.color.common_text_gray_one));
        homeSlidingTop.setTabBackground(0);

    }

    /**
     * One handler serves both header containers, and the binding passes the clicked view so the
     * switch can tell them apart by id.
     */
    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // The isRecharge extra is false here, so the invoice screen opens for orders and
                // not for recharges.
                startActivity(new Intent(context, InvoiceOrderActivity.class).putExtra("isRecharge",false));
                break;
        }
    }
   /**
    * Serves the four prebuilt fragments by position. FragmentPagerAdapter keeps each fragment it
    * creates in the FragmentManager, so getItem runs only the first time a page is needed.
    */
   class HomePagerAdapter extends FragmentPagerAdapter {

        private String[] titles;
        private ArrayList<Fragment> fragments;
        public HomePagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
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
            // The page count follows the fragment list, which is 4 here.
            return fragments.size();
        }

    }


}
