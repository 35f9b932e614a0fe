/*
 * Drives a screen that loads sign-in info, records a sign-in, lists goods and converts a good by
 * id. Each method asks the view for its request parameters and passes them to the model built in
 * the constructor. It then acts on the reply code in the callback. Code 0 hands the bean to the
 * matching view method. Any other code shows the response message, and -4 first calls UserExpired
 * with the view's context. The four methods share no state beyond the two fields, so they can be
 * called in any order.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.GoodsListResponseBean;
import com.galrito.booking.bean.SignInfoResponseBean;
import com.galrito.booking.contract.IntegralCenterContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.IntegralCenterModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class IntegralCenterPresenter implements IntegralCenterContract.IIntegralCenterPresenter {
    
    /**
     * The view is both the source of every request's parameters and the target of every result.
     */
    private IntegralCenterContract.IIntegralCenterView mView;
    
    private IntegralCenterContract.IIntegralCenterModel mModel;
    
    /**
     * Creates its own model, so each presenter instance issues requests through a new
     * IntegralCenterModel.
     */
    public IntegralCenterPresenter(IntegralCenterContract.IIntegralCenterView mView) {
        this.mView = mView;
        mModel = new IntegralCenterModel();
    }
    
    @Override
    public void getSignInfo() {
        // Progress is shown before the request and hidden in both callbacks, so a failed call does
        // not leave the indicator running.
        mView.showProgress();
        mModel.getSignInfo(mView.getSignInfo(), new OnHttpCallBack<SignInfoResponseBean>() {
            @Override
            public void OnSuccessful(SignInfoResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode()==0){
                    mView.showSignInfo(bean);
                }else {
                    // Nested inside the non-zero branch, so -4 calls UserExpired and the message
                    // is still shown; other codes only show the message.
                    if (bean.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mView.hideProgress();
                mView.showErrorMsg(msg);
            }
        });
    }
    
    @Override
    public void SignAdd() {
        // Runs without any progress indicator, unlike getSignInfo and GoodsConversion.
        mModel.SignAdd(mView.getSignAddInfo(), new OnHttpCallBack<SignInfoResponseBean>() {
            @Override
            public void OnSuccessful(SignInfoResponseBean bean) {
                if (bean.getCode()==0){
                    // A code-0 reply with a null body is dropped: the view gets neither signAdd
                    // nor an error message.
                    if (bean.getBody()!=null){
                        mView.signAdd(bean);
                    }
                }else {
                    if (bean.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mView.showErrorMsg(msg);
            }
        });
    }
    
    @Override
    public void getGoodsListInfo() {
        mModel.getGoodsListInfo(mView.getGoodsListInfo(), new OnHttpCallBack<GoodsListResponseBean>() {
            @Override
            public void OnSuccessful(GoodsListResponseBean bean) {
                // The refresh or load-more indicator is stopped before the code is checked, so it
                // ends on every outcome; e.g. pageNum 1 finishes refreshing, pageNum 3 finishes
                // loading more.
                if (mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (bean.getCode() == 0) {
                    // An empty list calls nothing on any page, so the view keeps whatever it
                    // already displays.
                    if (bean.getBody().size() != 0) {
                        mView.showGoodsList(bean);
                    } 
                } else {
                    if (bean.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                if (mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                mView.showErrorMsg(msg);
            }
        });
    }
    
    @Override
    public void GoodsConversion(int id) {
        mView.showProgress();
        // The id goes to the view, which builds the request parameters for that good.
        mModel.GoodsConversion(mView.getGoodsConversionInfo(id), new OnHttpCallBack<SignInfoResponseBean>() {
            @Override
            public void OnSuccessful(SignInfoResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode()==0){
                    // The fixed success message is shown before the view receives the response
                    // bean.
                    mView.showInfo("兑换成功！");
                    mView.GoodsConversion(bean);
                }else {
                    if (bean.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(bean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mView.hideProgress();
                mView.showErrorMsg(msg);
            }
        });
    }
}
