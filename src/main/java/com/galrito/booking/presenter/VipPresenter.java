/*
 * Serves the member screen with two requests through VipModel: loading card info and checking
 * whether the card has a password. Card info uses an int code, while the password check uses
 * string codes and reads the body as text.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.CardInfoResponseBean;
import com.galrito.booking.contract.VipContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.VipModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

/**
 * 描 述  : 我是白马会员界面的展示层
 */
public class VipPresenter  implements VipContract.IVipPresenter {
    private VipContract.IVipView mView;
    private VipContract.IVipModel mModel;

    public VipPresenter(VipContract.IVipView view) {
        this.mView = view;
        mModel = new VipModel();
    }

    // 获取会员卡信息
    @Override
    public void getVipInfo() {
        mModel.getVipInfo(mView.getCardType(), new OnHttpCallBack<CardInfoResponseBean>() {
            @Override
            public void OnSuccessful(CardInfoResponseBean response) {
                // Only code 0 shows the card. For any other code, -4 first passes the context to
                // UserExpired, and then the message is shown.
                if(response.getCode()==0){
                    mView.showVipInfo(response);
                }else{
                    if (response.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mView.showErrorMsg(result);
            }
        });
    }

    // 检查会员卡密码状态
    @Override
    public void checkVipPwd() {
        mModel.checkVipPwd(mView.getVipCardType(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse response) {
                if (response.getCode().equals("0")) {
                    // String.valueOf turns the body into text, so either Boolean true or the
                    // string "true" reports a password as set. Null or any other value reports
                    // false.
                    if(String.valueOf(response.getBody()).equals("true")){
                        mView.showVipPwdState(true);
                    }else{
                        mView.showVipPwdState(false);
                    }
                }else{
                   if(response.getCode().equals("-4")){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    // A reply whose message is exactly 卡不存在 is not shown, but the -4 handling
                    // above still runs for it.
                    if(!response.getMsg().equals("卡不存在")){
                        mView.showErrorMsg(response.getMsg());
                    }
                }
            }

            @Override
            public void OnFail(String result) {
                mView.showErrorMsg(result);
            }
        });
    }
}
