/*
 * Lists the user's invoiceable records, either recharges or orders depending on the boolean
 * isRecharge intent extra, lets the user check rows, and sends the checked order numbers and their
 * summed amount to SubmitInvoiceActivity. Pull-to-refresh and load-more set pageNum and call
 * getData, which fetches one page on an IO thread and hands the result, on the main thread, to one
 * of two callbacks that fill the matching adapter and switch between the list and the empty view.
 * A row click passes its position to the adapter's setCheck, and updateButton then rebuilds
 * orderNos, allMoney, the total label and the submit button state. An InvoiceEvent on EventBus
 * closes the screen; initViews registers for it and onDestroy unregisters.
 */
package com.galrito.booking.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.galrito.booking.R;
import com.galrito.booking.adapter.OrderInvoiceAdapter;
import com.galrito.booking.adapter.RechargeInvoiceAdapter;
import com.galrito.booking.api.ApiService;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.OrderInvoiceResponseBean;
import com.galrito.booking.bean.RechargeInvoiceResponseBean;
import com.galrito.booking.event.InvoiceEvent;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.http.RetrofitClient;
import com.galrito.booking.utils.MoneyUtil;
import com.galrito.booking.utils.MyLogger;
import com.galrito.booking.utils.NetUtils;
import com.galrito.booking.utils.StatusDemandUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only one of adapter and rechargeInvoiceAdapter is ever created, chosen once from isRecharge, so
 * every branch below tests isRecharge to reach the one that is not null.
 */
public class InvoiceOrderActivity extends SwipeBaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.lv_all_list)
    ListView lvAllList;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * One-based page index sent to the server. It is reset to 1 by refresh and by the first load,
     * raised by load-more, and lowered again by OnFail so that the next load-more asks for the
     * failed page again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Cleared when a page comes back with fewer than 10 rows, which is taken as the last page;
     * onLoadMore then only closes the footer. Refresh sets it back to true.
     */
    private boolean isLoadMore = true;

    OrderInvoiceAdapter adapter;
    RechargeInvoiceAdapter rechargeInvoiceAdapter;
    OnHttpCallBack<OrderInvoiceResponseBean> callBack;
    OnHttpCallBack<RechargeInvoiceResponseBean> chargeCallBack;
    boolean isRecharge;
    /**
     * Comma-joined order numbers of the checked rows, for example X,Y for two rows. updateButton
     * rebuilds it from scratch, and it is sent as the orderNo extra.
     */
    String orderNos = "";
    /**
     * Sum of the checked rows' amounts in the unit the beans return. It is sent unformatted as the
     * money extra; MoneyUtil.getMoney formats it only for the label.
     */
    int allMoney = 0;

    @Override
    protected void getBundleExtras() {
    }

    /**
     * A missing extra gives false, which means order mode. initViews reads this flag to pick the
     * adapter, so it has to be set before initViews runs.
     */
    @Override
    protected void initVariables() {
        isRecharge = getIntent().getBooleanExtra("isRecharge", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_invoice_order);
        ButterKnife.bind(this);
        // Needed for invoiceEvent to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("开具电子发票");
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Handles one page of orders. A non-zero code leaves the rows unchanged, but the
        // visibility switch and the closing of both refresh animations still run.
        callBack = new OnHttpCallBack<OrderInvoiceResponseBean>() {
            @Override
            public void OnSuccessful(OrderInvoiceResponseBean responseBean) {
                if (responseBean.getCode() == 0) {
                    // On page 1 the old rows are cleared before setData, so a refresh or the first
                    // load does not keep earlier results.
                    if (pageNum == 1) {
                        adapter.clearData();
                    }
                    // A short page, for example 7 rows with pageSize 10, stops further load-more
                    // requests.
                    if (responseBean.getBody().getList().size() < 10) {
                        isLoadMore = false;
                    }
                    adapter.setData(responseBean.getBody().getList());
                }
                // Uses the adapter's total row count rather than this page's size, so an empty
                // later page still leaves the earlier rows visible.
                if (adapter.getCount() > 0) {
                    llNull.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    lvAllList.setVisibility(View.VISIBLE);
                } else {
                    llNull.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                    lvAllList.setVisibility(View.GONE);
                }
                // Both animations are closed because this callback serves pull-to-refresh,
                // load-more and the first load alike.
                swipe.finishLoadmore();
                swipe.finishRefreshing();
            }

            @Override
            public void OnFail(String strErrorMsg) {
                // Reverses the increment made in onLoadMore. Page 1 is never lowered, so pageNum
                // stays at least 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                swipe.finishLoadmore();
                swipe.finishRefreshing();
            }
        };
        // Same steps as callBack, applied to recharge records and rechargeInvoiceAdapter.
        chargeCallBack = new OnHttpCallBack<RechargeInvoiceResponseBean>() {
            @Override
            public void OnSuccessful(RechargeInvoiceResponseBean responseBean) {
                if (responseBean.getCode() == 0) {
                    if (pageNum == 1) {
                        rechargeInvoiceAdapter.clearData();
                    }
                    if (responseBean.getBody().getList().size() < 10) {
                        isLoadMore = false;
                    }
                    rechargeInvoiceAdapter.setData(responseBean.getBody().getList());
                }
                if (rechargeInvoiceAdapter.getCount() > 0) {
                    llNull.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    lvAllList.setVisibility(View.VISIBLE);
                } else {
                    llNull.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                    lvAllList.setVisibility(View.GONE);
                }
                swipe.finishLoadmore();
                swipe.finishRefreshing();
            }

            @Override
            public void OnFail(String strErrorMsg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                swipe.finishLoadmore();
                swipe.finishRefreshing();
            }
        };

        // The tip text and the adapter both depend on the mode, and the adapter has to exist
        // before initRefresh and the first load deliver data to it.
        if (isRecharge) {
            rechargeInvoiceAdapter = new RechargeInvoiceAdapter(this);
            lvAllList.setAdapter(rechargeInvoiceAdapter);
            tvTip.setText("支持开具三个月内充值的发票");
        } else {
            adapter = new OrderInvoiceAdapter(this);
            lvAllList.setAdapter(adapter);
            tvTip.setText("部分酒店订单不支持在线开票，请联系入住酒店开票");
        }
        initRefresh();
        // After the adapter records the check, updateButton recomputes the selection from the
        // adapter's checked list.
        lvAllList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isRecharge) {
                    rechargeInvoiceAdapter.setCheck(position);
                } else {
                    adapter.setCheck(position);
                }
                updateButton();
            }
        });
        // updateButton enables this button only while at least one row is checked, and disables it
        // otherwise.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InvoiceOrderActivity.this, SubmitInvoiceActivity.class);
                intent.putExtra("isRecharge", isRecharge);
                intent.putExtra("orderNo", orderNos);
                intent.putExtra("money", allMoney);
                startActivity(intent);
            }
        });
    }

    /**
     * Resets both fields, then walks the active adapter's checked list, summing the amounts and
     * appending each order number followed by a comma. Example: checked rows X with 100 and Y with
     * 250 give orderNos X,Y and allMoney 350. With nothing checked, the label shows zero, the
     * button is disabled, and both fields stay empty and 0.
     */
    void updateButton() {
        orderNos = "";
        allMoney = 0;
        if (isRecharge) {
            if (rechargeInvoiceAdapter.getCheckedList().size() > 0) {
                // This local total hides the field; it is summed first and copied into
                // this.allMoney once the loop ends.
                int allMoney = 0;
                for (RechargeInvoiceResponseBean.BodyBean.ListBean listBean : rechargeInvoiceAdapter.getCheckedList()) {
                    allMoney += listBean.getPayAmount();
                    orderNos += listBean.getOrderNo() + ",";
                }
                // Removes the trailing comma. The checked list has at least one entry here, so the
                // string is never empty.
                orderNos = orderNos.substring(0, orderNos.length() - 1);
                tvAllMoney.setText("已选总金额" + MoneyUtil.getMoney(allMoney) + "元");
                this.allMoney = allMoney;
                btnSubmit.setEnabled(true);
            } else {
                tvAllMoney.setText("已选总金额0元");
                btnSubmit.setEnabled(false);
            }
        } else {
            if (adapter.getCheckedList().size() > 0) {
                int allMoney = 0;
                for (OrderInvoiceResponseBean.BodyBean.ListBean listBean : adapter.getCheckedList()) {
                    // Order mode sums getSnapshotTotalFee, whereas recharge mode sums
                    // getPayAmount.
                    allMoney += listBean.getSnapshotTotalFee();
                    orderNos += listBean.getOrderNo() + ",";
                }
                orderNos = orderNos.substring(0, orderNos.length() - 1);
                tvAllMoney.setText("已选总金额" + MoneyUtil.getMoney(allMoney) + "元");
                this.allMoney = allMoney;
                btnSubmit.setEnabled(true);
            } else {
                tvAllMoney.setText("已选总金额0元");
                btnSubmit.setEnabled(false);
            }
        }
    }

    /**
     * Sets up the pull header and the load-more footer and routes both gestures to getData through
     * pageNum.
     */
    private void initRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        //加载更多
        LoadingView loadingView = new LoadingView(this);
        swipe.setBottomView(loadingView);
        swipe.setEnableLoadmore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh starts over from page 1 and allows load-more again.
                pageNum = 1;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // When the last page has been reached, no request is made and only the footer is
                // closed.
                if (isLoadMore) {
                    pageNum++;
                    getData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * First fetch, starting at page 1.
     */
    @Override
    protected void loadData() {
        pageNum = 1;
        getData();
    }

    /**
     * Puts the current pageNum and pageSize into the request map. The call runs on Schedulers.io()
     * and is observed on AndroidSchedulers.mainThread(), so the callbacks can update views
     * directly. Errors are passed to NetUtils.NetError together with the matching callback.
     */
    void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        if (isRecharge) {
            RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/invoiceinfo/")
                    .create(ApiService.class)
                    .rechargeInvoiceList(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RechargeInvoiceResponseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(RechargeInvoiceResponseBean responseBean) {
                            chargeCallBack.OnSuccessful(responseBean);
                            // The response is logged as JSON after the callback has updated the
                            // list.
                            MyLogger.lLog().d((JSONObject) JSON.toJSON(responseBean));
                        }

                        @Override
                        public void onError(Throwable e) {
                            NetUtils.NetError(e, chargeCallBack);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            RetrofitClient.mRetrofitClient("https://api.booking.example/appserver430/app/invoiceinfo/")
                    .create(ApiService.class)
                    .orderInvoiceList(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OrderInvoiceResponseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(OrderInvoiceResponseBean responseBean) {
                            callBack.OnSuccessful(responseBean);
                            MyLogger.lLog().d((JSONObject) JSON.toJSON(responseBean));
                        }

                        @Override
                        public void onError(Throwable e) {
                            NetUtils.NetError(e, callBack);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Delivered on the main thread; any InvoiceEvent closes this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invoiceEvent(InvoiceEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches this activity once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
