/*
 * Loads the coupon list for the selection screen: request data comes from the view, goes through
 * SelectCouponModel, and the reply goes back to the view. The view's pageNum decides whether the
 * refresh or the load-more indicator is closed, so the view must report the page being fetched
 * before SelectCouponInfo runs.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.contract.SelectCouponContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.SelectCouponModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

/**
 * 选择优惠券的展示层
 */
public class SelectCouponPresenter implements SelectCouponContract.ISelectCouponPresenter {
    private SelectCouponContract.ISelectCouponModel mModel;
    private SelectCouponContract.ISelectCouponView mView;

    public SelectCouponPresenter(SelectCouponContract.ISelectCouponView view) {
        this.mView = view;
        this.mModel = new SelectCouponModel();
    }

    @Override
    public void SelectCouponInfo() {
        // 获取优惠券列表的信息
        mModel.CouponsListInfo(mView.getCommitInfo(), new OnHttpCallBack<CouponsListResponseBean>() {
            @Override
            public void OnSuccessful(CouponsListResponseBean response) {
                // Page 1 means a refresh and any other page means a load-more. The matching
                // indicator is closed on success and on failure alike.
                if(mView.pageNum()==1){
                    mView.finishRefreshing();
                }else {
                    mView.finishLoadMore();
                }
                if(response.getCode()==0){
                    // An empty list on page 1 asks the view for its empty state. An empty later
                    // page changes nothing, so rows already shown stay as they are.
                    if(response.getBody().getList().size()!=0){
                        mView.showCoupons(response);
                    }else {
                        if (mView.pageNum()==1){
                           mView.setNull();
                        }
                    }
                }else{
                    // Code -4 first passes the context to UserExpired. The message is then shown,
                    // as for any other non-zero code.
                    if(response.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                if(mView.pageNum()==1){
                    mView.finishRefreshing();
                }else {
                    mView.finishLoadMore();
                }
                mView.showErrorMsg(result);
            }
        });
    }
}
