/*
 * Results screen for a hotel request. It reads a request bean from the "info" extra and a response
 * bean from the "list" extra. It applies a blue status bar and header styling, and closes when the
 * back icon is tapped. loadData passes control to setAdapter, and the only click handled is the
 * back icon.
 */
package com.galrito.booking.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.adapter.BackHotelAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.BackHotelInfoResponseBean;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.TipTextView;

import java.util.ArrayList;

/**
 * 返回结果页面
 */

public class BackHotelActivity extends SwipeBaseActivity {


    @BindView(R.id.lv_hotel)
    ExpandableListView lvHotel;
    @BindView(R.id.tv_hotel_num)
    TipTextView tvHotelNum;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bring)
    LinearLayout llBring;
    private BackHotelAdapter adapter;
    private ArrayList<BackHotelInfoResponseBean.BodyBean.ListBean> arrayList = new ArrayList<>();
    private BackHotelInfoRequestBean requestBean = new BackHotelInfoRequestBean();
    private BackHotelInfoResponseBean responseBean = new BackHotelInfoResponseBean();

    @Override
    protected void initVariables() {
        // These casts replace the default beans created at construction. If an extra is absent,
        // getSerializableExtra returns null and the field becomes null.
        requestBean = (BackHotelInfoRequestBean) getIntent().getSerializableExtra("info");
        responseBean = (BackHotelInfoResponseBean) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setBlueStatusBar(this);
        // The layout must be set before ButterKnife.bind, because binding looks up the ids in the
        // content view.
        setContentView(R.layout.activity_back_hotel);
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        tvMiddle.setTextColor(getResources().getColor(R.color.background_white));
        llTop.setBackgroundResource(R.color.embellish_blue);
        // bringToFront raises this layout above its siblings in drawing order, so it stays visible
        // where views overlap.
        llBring.bringToFront();
    }

    @Override
    protected void loadData() {
        setAdapter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras() {
    }

    /**
     * Only the back icon is wired here. Tapping it finishes the activity with no result set.
     */
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_left:
                finish();
                break;
        }
    }


    private void setAdapter() {
    }
}
