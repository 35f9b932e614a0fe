/*
 * Loads and deletes a single order for the order-detail screen through OrderDetailModel. Both
 * calls show a progress indicator first and hide it in every callback path before checking the
 * result. A detail reply with code 0 is shown only when its body is present. A delete with code
 * "0" shows a confirmation and closes the screen. Code -4 expires the login, and any error text is
 * shown through showErrorMsg.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.VipOrderDetailResponseBean;
import com.galrito.booking.contract.OrderDetailContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.OrderDetailModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class OrderDetailPresenter implements OrderDetailContract.IOrderDetailPresenter {

    private OrderDetailContract.IOrderDetailView mView;
    private OrderDetailContract.IOrderDetailModel mModel;

    public OrderDetailPresenter(OrderDetailContract.IOrderDetailView mView) {
        this.mView = mView;
        this.mModel = new OrderDetailModel();
    }
    /**
     * 描述：获取订单详情
     */
    @Override
    public void OrderDetailInfo() {
        mView.showProgress();
        // The order to load is identified by whatever the view's getCommitInfo returns when the
        // call starts.
        mModel.OrderDetailInfo(mView.getCommitInfo(), new OnHttpCallBack<VipOrderDetailResponseBean>() {
            @Override
            public void OnSuccessful(VipOrderDetailResponseBean responseBean) {
                mView.hideProgress();
                if (responseBean.getCode()==0) {
                    // A null body on success leaves the screen as it is and shows no error.
                    if (responseBean.getBody()!=null) {
                        mView.showOrderDetail(responseBean);
                    }
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                mView.hideProgress();
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    /**
     * 描述：删除订单
     */
    @Override
    public void DeleteOrder() {
        mView.showProgress();
        // The delete request comes from getDeleteInfo, a separate getter from the one that loads
        // the detail.
        mModel.DeleteOrder(mView.getDeleteInfo(), new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse baseResponse) {
                mView.hideProgress();
                if (baseResponse.getCode().equals("0")){
                    // The confirmation is shown first, then finish is called on the view's
                    // context. getCurContext must therefore return an object that has finish, such
                    // as an Activity.
                    mView.showInfo("删除成功！");
                    mView.getCurContext().finish();
                }else {
                    if (baseResponse.getCode().equals("-4")){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(baseResponse.getMsg());
                }
            }

            @Override
            public void OnFail(String error) {
                mView.hideProgress();
                mView.showErrorMsg(error);
            }
        });
    }
}
