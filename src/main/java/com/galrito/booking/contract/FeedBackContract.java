/*
 * Feedback submission: the view supplies a FeedBackRequestBean, and the model sends it and reports
 * a plain BaseResponse through OnHttpCallBack. toSetting is the view's navigation hook.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.base.BaseResponse;
import com.galrito.booking.bean.FeedBackRequestBean;
import com.galrito.booking.http.OnHttpCallBack;

public class FeedBackContract {
    public interface IFeedBackView {
        Activity getCurContext();

        FeedBackRequestBean getCommitInfo();

        void toSetting();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();
    }

    public interface IFeedBackPresenter {
        void FeedBack();
    }

    public interface IFeedBackModel {
        void FeedBack(FeedBackRequestBean feedBackRequestBean, OnHttpCallBack<BaseResponse> baseResponseOnHttpCallBack);
    }
}
