/*
 * Lists opened cities in a ListView with pull-to-refresh, using the same contract and presenter as
 * the city picker. initViews sets up the refresh header and the adapter over NormalOpenCityList,
 * and loadData creates the presenter and asks for the list. Each showVipOpenCityList response
 * replaces the list's contents and notifies the adapter. A pull-down asks the presenter again, and
 * the presenter ends the refresh animation through finishRefreshing.
 */
package com.galrito.booking.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.galrito.booking.R;
import com.galrito.booking.adapter.OpenVipCityListAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.VipOpenCityResponseBean;
import com.galrito.booking.contract.ChangeVipCityContract;
import com.galrito.booking.presenter.ChangeVipCityPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

/**
 * 首页   开通城市
 */

public class OpenVipCityActivity extends SwipeBaseActivity implements ChangeVipCityContract.IChangeVipCityView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.ll_open_city_list)
    ListView llOpenCityList;
    private OpenVipCityListAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll, never
     * reassigned.
     */
    private ArrayList<VipOpenCityResponseBean.BodyBean.NormalBean> NormalOpenCityList;
    private ChangeVipCityContract.IChangeVipCityPresenter presenter;

    @Override
    protected void initVariables() {
    }

    @Override
    protected void getBundleExtras() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_open_vip_city);
        ButterKnife.bind(this);

        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setText("开通城市");
        // The refresh listener uses presenter only when a refresh fires, so it can be registered
        // before loadData creates the presenter.
        initRefresh();

        NormalOpenCityList = new ArrayList<>();
        adapter = new OpenVipCityListAdapter(NormalOpenCityList, getCurContext());
        llOpenCityList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        presenter = new ChangeVipCityPresenter(this);
        presenter.showVipOpenCityList();
        // Puts the layout into its refreshing state while the first request is running.
        swipe.startRefresh();
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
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

    @Override
    public void finishRefreshing() {
        swipe.finishRefreshing();
    }

    @Override
    public void finishLoadMore() {
        swipe.finishLoadmore();
    }

    @Override
    public void showVipOpenCityList(VipOpenCityResponseBean bean) {
        if (bean.getBody().getNormal() != null) {
            // An empty list shows a toast but still runs the clear below, so the list ends up
            // empty on screen.
            if (bean.getBody().getNormal().size() == 0) {
                ToastView.showToast(context, "暂无开通城市信息");
            }
            // Clearing first makes each response replace the list rather than add to it, so
            // repeated refreshes do not duplicate rows.
            NormalOpenCityList.clear();
            NormalOpenCityList.addAll(bean.getBody().getNormal());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    private void initRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getCurContext());
        headerView.setArrowResource(R.drawable.arrow);
        // An opaque ARGB colour for the header text.
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        // Only pull-down refresh is enabled.
        swipe.setEnableLoadmore(false);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.showVipOpenCityList();
            }
        });
    }
}
