/*
 * Shows a city picker that lists recently used cities, the opened cities the presenter fetches,
 * and the current location label passed in the intent extra "location". Recent cities come from
 * the list stored under the key "CommonCity", oldest first, and are shown newest first. Tapping a
 * city of either kind removes earlier entries with the same name, appends it, drops the oldest
 * beyond 10, saves the list, and returns its coordinates as a LatLng extra "LatLonPoint" with
 * RESULT_OK. Tapping the location label instead returns the coordinates stored under "PositionX"
 * and "PositionY". The padding sizes and layoutParams set in initViews are reused by
 * showVipOpenCityList, so they must be set before the opened-city list arrives.
 */
package com.galrito.booking.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.galrito.booking.R;
import com.galrito.booking.base.BaseActivity;
import com.galrito.booking.bean.CommonVipCityBean;
import com.galrito.booking.bean.VipOpenCityResponseBean;
import com.galrito.booking.contract.ChangeVipCityContract;
import com.galrito.booking.event.MessageEvent;
import com.galrito.booking.presenter.ChangeVipCityPresenter;
import com.galrito.booking.utils.ClickUtil;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.FlowLayout;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页   选择城市
 */

public class ChangeVipCityActivity extends BaseActivity implements ChangeVipCityContract.IChangeVipCityView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.fl_common_city)
    FlowLayout flCommonCity;
    @BindView(R.id.fl_dredge_city)
    FlowLayout flDredgeCity;
    @BindView(R.id.ll_common_list)
    LinearLayout llCommonList;
    @BindView(R.id.ll_dredge_list)
    LinearLayout llDredgeList;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Pixel sizes converted from dp in initViews: a 5dp margin and 8dp vertical and 18dp
     * horizontal padding for every city chip; for example, at density 2.0, 18dp becomes 36px.
     */
    private int Margins, UpDown, LeftRight;
    /**
     * A single params object with 5dp margins is shared by every chip in both flow layouts.
     */
    private LinearLayout.LayoutParams layoutParams;
    private ChangeVipCityContract.IChangeVipCityPresenter presenter;
    /**
     * Recent cities in stored order, oldest first; a new pick is appended at the end, and this
     * list is what gets saved back.
     */
    private List<CommonVipCityBean> commonList = new ArrayList<>();
    /**
     * A reversed copy used only for display; chip index i in the recent-city layout indexes this
     * list.
     */
    private List<CommonVipCityBean> SortCommonList = new ArrayList<>();
    /**
     * Opened cities from the server; chip index i in the opened-city layout indexes this list.
     */
    private List<VipOpenCityResponseBean.BodyBean.NormalBean> normalBeanList = new ArrayList<>();
    /**
     * When the label shows "定位中", tapping it returns no position.
     */
    private String location = "";

    @Override
    protected void initVariables() {
        // Null if the caller did not put the "location" extra.
        location = getIntent().getStringExtra("location");
    }

    @Override
    protected void getBundleExtras() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_change_vip_city);
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText("选择城市");
        tvLocation.setText(location);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // applyDimension multiplies the dp value by the display density, and the int cast
        // truncates the fraction.
        Margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
        UpDown = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        LeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Margins, Margins, Margins, Margins);

        // Replaces commonList with the stored list, which is why a null check follows.
        commonList = sp.getDataList("CommonCity", commonList, CommonVipCityBean.class);
        if (commonList != null) {
            // The section is made visible only when at least one recent city exists; an empty list
            // leaves the layout's default visibility.
            if (commonList.size() > 0) {
                llCommonList.setVisibility(View.VISIBLE);
            }

            if (flCommonCity != null) {
                flCommonCity.removeAllViews();
            }

            // most recently used cities first
            SortCommonList.addAll(commonList);
            // Newest picks sit at the end of commonList, so reversing puts them first; stored [A,
            // B, C] is shown as C, B, A.
            Collections.reverse(SortCommonList);

            for (int i = 0; i < SortCommonList.size(); i++) {
                TextView textView = new TextView(this);
                textView.setPadding(LeftRight, UpDown, LeftRight, UpDown);
                textView.setText(SortCommonList.get(i).getName());
                textView.setSingleLine();
                textView.setTextColor(getResources().getColor(R.color.btn_embellish_black_one));
                textView.setBackgroundResource(R.drawable.shape_null_gray);
                textView.setLayoutParams(layoutParams);
                // The listener captures index i into SortCommonList, so that list must keep its
                // order while these chips are shown.
                initCommonEvents(i, textView);
                flCommonCity.addView(textView, layoutParams);
            }
        } else {
            llCommonList.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for an opened-city chip; it does the same work as initCommonEvents but reads
     * the city from normalBeanList.
     */
    private void initEvents(final int i, final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection runs only when ClickUtil.isFastDoubleClick() returns true.
                if (ClickUtil.isFastDoubleClick()) {
                    CommonVipCityBean commonVipCityBean = new CommonVipCityBean();
                    commonVipCityBean.setLat(normalBeanList.get(i).getLat());
                    commonVipCityBean.setLnt(normalBeanList.get(i).getLnt());
                    commonVipCityBean.setName(normalBeanList.get(i).getName());
                    // Entries are matched by name against the chip text, not by coordinates, so a
                    // city with the same name replaces any stored one.
                    for (int k = 0; k < commonList.size(); k++) {
                        if (tv.getText().toString().equals(commonList.get(k).getName())) {
                            commonList.remove(k);
                        }
                    }
                    commonList.add(commonVipCityBean);
                    // Caps the history at 10 by dropping the oldest; for example, 10 saved plus
                    // the new pick makes 11, and removing index 0 leaves 10.
                    if (commonList.size() > 10) {
                        commonList.remove(0);
                    }
                    // Saved before the result is built, so the pick is kept even if parsing the
                    // coordinates below fails.
                    sp.setDataList("CommonCity", commonList);

                    Intent mIntent = new Intent();
                    try {
                        // Double.valueOf throws on a null or unparsable string; the catch then
                        // leaves the activity open with no result set.
                        LatLng mLatLng = new LatLng(Double.valueOf(normalBeanList.get(i).getLat()), Double.valueOf(normalBeanList.get(i).getLnt()));
                        // The caller reads the chosen point back from the "LatLonPoint" extra.
                        mIntent.putExtra("LatLonPoint", mLatLng);
                        setResult(RESULT_OK, mIntent);
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Click handler for a recent-city chip; picking it again moves that city to the end of
     * commonList, making it the newest.
     */
    private void initCommonEvents(final int i, final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    CommonVipCityBean commonVipCityBean = new CommonVipCityBean();
                    commonVipCityBean.setLat(SortCommonList.get(i).getLat());
                    commonVipCityBean.setLnt(SortCommonList.get(i).getLnt());
                    commonVipCityBean.setName(SortCommonList.get(i).getName());
                    for (int k = 0; k < commonList.size(); k++) {
                        if (tv.getText().toString().equals(commonList.get(k).getName())) {
                            commonList.remove(k);
                        }
                    }
                    commonList.add(commonVipCityBean);
                    if (commonList.size() > 10) {
                        commonList.remove(0);
                    }
                    sp.setDataList("CommonCity", commonList);

                    Intent mIntent = new Intent();
                    try {
                        LatLng mLatLng = new LatLng(Double.valueOf(SortCommonList.get(i).getLat()), Double.valueOf(SortCommonList.get(i).getLnt()));
                        mIntent.putExtra("LatLonPoint", mLatLng);
                        setResult(RESULT_OK, mIntent);
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The presenter reports back through this view's progress, message and showVipOpenCityList
        // methods.
        presenter = new ChangeVipCityPresenter(this);
        presenter.showVipOpenCityList();
    }

    @OnClick({R.id.ll_left, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_location:
                // "定位中" on the label means no position is available yet, so a toast is shown
                // instead of returning.
                if (tvLocation.getText().toString().equals("定位中")) {
                    ToastView.showToast(context, "定位失败，请先返回首页定位！");
                } else {
                    Intent mIntent = new Intent();
                    // Unlike the chip handlers, this parse has no try block, so a null or
                    // unparsable stored value throws here.
                    LatLng mLatLng = new LatLng(Double.valueOf(sp.getStringSharedData("PositionX")), Double.valueOf(sp.getStringSharedData("PositionY")));
                    mIntent.putExtra("LatLonPoint", mLatLng);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
                break;
        }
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
    public void showInfo(String info) {
        ToastView.showToast(getCurContext(), info);
    }

    @Override
    public void showErrorMsg(String error) {
        ToastView.showToast(getCurContext(), error);
    }

    /**
     * This screen has no refresh layout, so both refresh callbacks do nothing.
     */
    @Override
    public void finishRefreshing() {
    }

    @Override
    public void finishLoadMore() {
    }

    @Override
    public void showVipOpenCityList(VipOpenCityResponseBean bean) {
        // getBody() is used without a check; only a null city list is guarded.
        if (bean.getBody().getNormal() != null) {
            if (flDredgeCity != null) {
                flDredgeCity.removeAllViews();
            }

            // addAll appends without clearing, so the loop below builds chips for every city
            // received so far.
            normalBeanList.addAll(bean.getBody().getNormal());
            for (int i = 0; i < normalBeanList.size(); i++) {
                TextView textView = new TextView(this);
                textView.setPadding(LeftRight, UpDown, LeftRight, UpDown);
                textView.setText(normalBeanList.get(i).getName());
                textView.setSingleLine();
                textView.setTextColor(getResources().getColor(R.color.btn_embellish_black_one));
                textView.setBackgroundResource(R.drawable.shape_null_gray);
                textView.setLayoutParams(layoutParams);
                initEvents(i, textView);
                flDredgeCity.addView(textView, layoutParams);
            }
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    /**
     * Receives MessageEvent on the main thread and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
    }
}
