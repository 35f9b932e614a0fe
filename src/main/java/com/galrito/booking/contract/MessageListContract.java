/*
 * Message-list contract: the model fetches messages from a request bean and reports back through a
 * callback. The view supplies that request and a page number, shows the response, and ends refresh
 * or load-more states.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.MessageRequestBean;
import com.galrito.booking.bean.MessageResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

/**
 * 消息
 */

public class MessageListContract {
    public interface IMessageListModel {
        //获取消息列表
        void setMessageList(MessageRequestBean request, OnHttpCallBack<MessageResponseBean> httpcb);
    }

    public interface IMessageListView {

        Activity getCurContext();

        MessageRequestBean getCommitMessage();

        /**
         * Page index for paging, used alongside finishRefreshing and finishLoadMore.
         */
        int pageNum();


        //设计显示进度条
        void showProgress();

        //隐藏进度条
        void hideProgress();

        //提示信息
        void showInfo(String msg);

        void setNull();

        //显示提示信息
        void showErrorMsg(String errormsg);

        void showMessage(MessageResponseBean responseBean);

        void finishRefreshing();

        void finishLoadMore();
    }

    public interface IMessageListPresenter {

        void setMessageList();

    }
}
