/*
 * Drives a paged order list with pull-to-refresh and load-more, plus deletion of single items,
 * through OrderListModel. The view reports the current page through pageNum: page 1 is treated as
 * a refresh and any other page as load-more. The matching finish method is called on both success
 * and failure before the result is handled. Deletion carries the list position through the
 * callback so the view can remove that row.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.DeleteOrderRequestBean;
import com.galrito.booking.bean.OrderListResponseBean;
import com.galrito.booking.contract.OrderListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.OrderListModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class OrderListPresenter implements OrderListContract.IOrderListPresenter {

    private OrderListContract.IOrderListView mView;
    private OrderListContract.IOrderListModel mModel;

    public OrderListPresenter(OrderListContract.IOrderListView mView) {
        this.mView = mView;
        this.mModel = new OrderListModel();
    }
    /**
     * 描述：获取订单列表信息
     */
    @Override
    public void OrderListInfo() {
        mModel.OrderListInfo(mView.getCommitInfo(), new OnHttpCallBack<OrderListResponseBean>() {
            @Override
            public void OnSuccessful(OrderListResponseBean responseBean) {
                // Stops whichever spinner is running, even when the reply code is an error. For
                // example, page 1 ends the refresh and page 3 ends load-more.
                if (mView.pageNum()==1) {
                    mView.finishRefreshing();
                }else {
                    mView.finishLoadMore();
                }
                if (responseBean.getCode()==0) {
                    // The body and its list are read without a null check, so a success reply has
                    // to include both.
                    if (responseBean.getBody().getList().size()!=0) {
                        mView.showOrder(responseBean);
                    }else {
                        // An empty first page means there are no orders at all, so the empty state
                        // is shown. An empty later page only marks the end of the list and changes
                        // nothing.
                        if (mView.pageNum()==1) {
                            mView.setNull();
                        }
                    }
                }else {
                    if (responseBean.getCode()==-4){SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());}
                    mView.showErrorMsg(responseBean.getMsg());
                }
            }

            @Override
            public void OnFail(String errorMsg) {
                // Failures stop the same spinner that a success would, so the list never stays
                // stuck in a loading state.
                if (mView.pageNum()==1) {
                    mView.finishRefreshing();
                }else {
                    mView.finishLoadMore();
                }
                mView.showErrorMsg(errorMsg);
            }
        });
    }

    @Override
    public void DeleteOrder(DeleteOrderRequestBean requestBean, int position) {
        mModel.DeleteOrder(requestBean, new OnHttpCallBack<BaseResponse>() {
            @Override
            public void OnSuccessful(BaseResponse baseResponse) {
                if (baseResponse.getCode().equals("0")){
                    mView.DeleteRefresh(position);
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
}
