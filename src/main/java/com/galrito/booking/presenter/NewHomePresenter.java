/*
 * Feeds the home screen with config data, a pushed coupon, the coupon list and whether to show the
 * guide cover. Each comes from one NewHomeModel request and its callback, and none of the calls
 * shows a progress indicator. Code 0 leads to a view update, but empty results are dropped: a null
 * pushed-coupon body or an empty coupon list leaves the view unchanged with no message. Code -4
 * ends the session through SharedPreferencesHelper before the error message is shown, and
 * transport failures are shown as errors too.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.ConfigInfoResponseBean;
import com.galrito.booking.bean.CouponsListResponseBean;
import com.galrito.booking.bean.PushCouponResponseBean;
import com.galrito.booking.contract.NewHomeContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.NewHomeModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class NewHomePresenter implements NewHomeContract.INewHomePresenter {

    private NewHomeContract.INewHomeView mView;

    /**
     * Always a NewHomeModel, created in the constructor.
     */
    private NewHomeContract.INewHomeModel mModel;

    public NewHomePresenter(NewHomeContract.INewHomeView mView) {
        this.mView = mView;
        this.mModel = new NewHomeModel();
    }
    /**
     * 描述：获取配置信息
     */
    @Override
    public void getConfigInfo() {
        mModel.getConfigInfo(mView.getConfigParameter(),new OnHttpCallBack<ConfigInfoResponseBean>(){
            @Override
            public void OnSuccessful(ConfigInfoResponseBean responseBean) {
                if (responseBean.getCode()==0) {
                    // The config reply goes to the view as it is; what to show from it is decided
                    // inside IsShowConfigInfo.
                    mView.IsShowConfigInfo(responseBean);
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 描述：获取推送优惠券信息
     */
    @Override
    public void getPushCoupon() {
        mModel.getPushCoupon(new OnHttpCallBack<PushCouponResponseBean>(){
            @Override
            public void OnSuccessful(PushCouponResponseBean responseBean) {
                if (responseBean.getCode()==0) {
                    // A success with no body means there is no coupon to push, so the view is not
                    // called and no message is shown.
                    if (responseBean.getBody()!=null) {
                        mView.showPushCoupon(responseBean);
                    }
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 描述：获取优惠卷列表
     */
    @Override
    public void CouponsListInfo() {
        mModel.CouponsListInfo(mView.getCouponsList(),new OnHttpCallBack<CouponsListResponseBean>(){
            @Override
            public void OnSuccessful(CouponsListResponseBean responseBean) {
                if (responseBean.getCode()==0) {
                    // Only a non-empty list reaches showCoupons, and a size of 0 is a silent
                    // no-op. The body and its list are read without a check, so a success reply
                    // has to include both.
                    if (responseBean.getBody().getList().size()!=0) {
                       mView.showCoupons(responseBean);
                    }
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 描述：首页引导
     */
    @Override
    public void getCover() {
        mModel.getCover(new OnHttpCallBack<BaseResponse>(){
            @Override
            public void OnSuccessful(BaseResponse baseResponse) {
                // This endpoint returns the untyped BaseResponse, whose code is a string, so it is
                // compared with equals("0") instead of ==.
                if (baseResponse.getCode().equals("0")){
                    // Both outcomes reach the view: a body whose text is "true" shows the cover,
                    // and anything else, including a null body read as "null", hides it.
                    if (valueOf(baseResponse.getBody()).equals("true")) {
                        mView.showCover(true);
                    }else {
                        mView.showCover(false);
                    }
                }else {
                    if (baseResponse.getCode().equals("-4")){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(baseResponse.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 描述：对象转字符串，为 null 时返回 "null"
     */
    public static String valueOf(Object o) {
        // Null maps to "null", so equals("true") is false for a missing body instead of throwing.
        return o == null ? "null" : o.toString();
    }
}
