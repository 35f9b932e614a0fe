/*
 * Interfaces for a paged commissions list. The view supplies a RecommendListRequestBean, and the
 * model returns a RecommendListResponseBean that the view shows through showCommissionsDetail.
 * pageNum, setNull and the refresh and load-more finishers support paging and an empty result.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.RecommendListRequestBean;
import com.galrito.booking.bean.RecommendListResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class CommissionsDetailContract {
    public interface ICommissionsDetailListView {

        Activity getCurContext();

        RecommendListRequestBean getCommitInfo();

        void showCommissionsDetail(RecommendListResponseBean body);
        void setNull();
        int pageNum();
        void finishRefreshing();
        void finishLoadMore();

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showErrorMsg(String errorMsg);
    }

    public interface ICommissionsDetailListPresenter {
        void setCommissionsDetailList();
    }

    public interface ICommissionsDetailListModel {
        void setCommissionsDetailList(RecommendListRequestBean commitInfo, OnHttpCallBack<RecommendListResponseBean> callback);
    }
}
