/*
 * Shows a titled screen whose ViewPager holds two fragments under a sliding tab strip. initViews
 * sets the layout and binds the views first, then wires the adapter to the pager and the strip to
 * the pager, then styles the strip. The left header area closes the screen.
 */
package com.galrito.booking.ui.membersArea.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.ui.membersArea.member.fragment.ChoicenessVipFragment;
import com.galrito.booking.ui.membersArea.member.fragment.EnjoyVipFragment;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.PagerSlidingTabStrip;

/**
 * The two VIP cards as tabs: ChoicenessVipFragment (card type 2) and EnjoyVipFragment (type 1).
 */
public class VipActivity extends SwipeBaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.home_sliding_top)
    PagerSlidingTabStrip homeSlidingTop;
    @BindView(R.id.vp_choose_vip)
    ViewPager vpChooseVip;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Indexed in step with fragments: titles[i] labels fragments[i]. Both arrays must keep the
     * same length, because getCount uses fragments while getPageTitle indexes titles.
     */
    private final String[] titles = new String[]{"优享VIP", "尊享VIP"};
    /**
     * Created once with the activity. The adapter hands out these same instances instead of
     * building new ones.
     */
    private final Fragment[] fragments = new Fragment[]{new ChoicenessVipFragment(), new EnjoyVipFragment()};

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_vip);
        // Must follow setContentView, since binding looks up ids in the content just set.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText("VIP会员");

        // getItem, getCount and getPageTitle all read the two arrays, so a position 0 or 1 always
        // yields a matching pair.
        vpChooseVip.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The strip takes its tabs and titles from the pager, so it is attached after the adapter
        // is set.
        homeSlidingTop.setViewPager(vpChooseVip);
        homeSlidingTop.setShouldExpand(true);
        // A colour of 0 is fully transparent ARGB.
        homeSlidingTop.setDividerColor(0);
        homeSlidingTop.setUnderlineHeight(0);
        // Converts 3 dp to pixels; with a density of 2.0 this gives 6. The int cast drops any
        // fraction.
        homeSlidingTop.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        // Converts 15 sp to pixels with the current scaled density, so the user's font scale is
        // included.
        homeSlidingTop.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        homeSlidingTop.setIndicatorColor(getResources().getColor(R.color.common_text_gray_one));
        homeSlidingTop.setSelectedTextColor(getResources().getColor(R.color.common_text_gray_one));
        homeSlidingTop.setTabBackground(0);
    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Only the left header area is bound, so every click here closes the screen.
     */
    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        finish();
    }
}
