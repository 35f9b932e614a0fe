/*
 * Loads a paged message list from parameters the view builds in getCommitMessage. The callback
 * first ends refresh (page 1) or load-more (later pages). It then shows the messages, marks the
 * list empty or shows an error. The list sits inside the body, so a null list and an empty list
 * are told apart.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.MessageResponseBean;
import com.galrito.booking.contract.MessageListContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.MessageListModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class MessageListPresenter implements MessageListContract.IMessageListPresenter {
    
    private MessageListContract.IMessageListView mView;
    
    private MessageListContract.IMessageListModel mModel;
    
    public MessageListPresenter(MessageListContract.IMessageListView mView) {
        this.mView = mView;
        mModel = new MessageListModel();
    }
    
    @Override
    public void setMessageList() {
        mModel.setMessageList(mView.getCommitMessage(), new OnHttpCallBack<MessageResponseBean>() {
            @Override
            public void OnSuccessful(MessageResponseBean messageResponseBean) {
                // The indicator is stopped before any code check, so it ends on success and on
                // error codes alike.
                if (mView.pageNum() == 1) {
                    mView.finishRefreshing();
                } else {
                    mView.finishLoadMore();
                }
                if (messageResponseBean.getCode() == 0) {
                    // A null list marks the screen empty only on page 1, while a non-null empty
                    // list calls setNull on any page; e.g. page 3 returning an empty list calls
                    // setNull, but page 3 returning null does not.
                    if (messageResponseBean.getBody().getList() != null) {
                        if (messageResponseBean.getBody().getList().size() > 0) {
                            mView.showMessage(messageResponseBean);
                        } else {
                            mView.setNull();
                        }
                    } else {
                        if (mView.pageNum() == 1) {
                            mView.setNull();
                        }
                    }
                } else {
                    // -4 calls UserExpired, and the message is still shown afterwards.
                    if (messageResponseBean.getCode() == -4) {
                        SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                    }
                    mView.showErrorMsg(messageResponseBean.getMsg());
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
    
}
