/*
 * Submits a new payment password. It shows progress, sends the view's input through
 * SetPayPasswordModel, and hides progress when either callback fires. The response code is an int
 * here, so success is checked with == 0.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.setPayPwdResponseBean;
import com.galrito.booking.contract.SetPayPasswordContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.SetPayPasswordModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

/**
 * 描 述  : 设置支付密码的展示层
 */
public class SetPayPasswordPresenter implements SetPayPasswordContract.ISetPayPasswordPresenter {
    private SetPayPasswordContract.ISetPayPasswordView mView;
    private SetPayPasswordContract.ISetPayPasswordModel mModel;

    public SetPayPasswordPresenter(SetPayPasswordContract.ISetPayPasswordView view) {
        this.mView = view;
        mModel = new SetPayPasswordModel();
    }

    @Override
    public void SetPayPassword() {
        mView.showProgress();  // 显示加载中...
        mModel.SetPayPassword(mView.getInputInfo(), new OnHttpCallBack<setPayPwdResponseBean>() {

            @Override
            public void OnSuccessful(setPayPwdResponseBean response) {
                mView.hideProgress();  // 隐藏加载中...
                // Success only tells the view to show its confirmation. Any other code shows the
                // message, and -4 also passes the context to UserExpired first.
                if (response.getCode() == 0) {
                    mView.showSetPwdInfo();
                } else {
                    if (response.getCode()==-4){
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(response.getMsg());
                }
            }

            @Override
            public void OnFail(String result) {
                mView.hideProgress();  // 隐藏加载中...
                // Transport failures arrive as a text result and are shown as given.
                mView.showErrorMsg(result);
            }
        });
    }
}
