/*
 * Two requests that need no request bean: share info and a recommend URL. The model passes
 * ShareResponseBean and RecommendUrlResponseBean to the OnHttpCallBack it is given. The view takes
 * them in saveShareInfo and showUrl.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.bean.ShareResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class LoadInfoContract {
    public interface ILoadInfoView {
        Activity getCurContext();

        void saveShareInfo(ShareResponseBean shareResponseBean);

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        void showUrl(RecommendUrlResponseBean bean);
    }

    public interface ILoadInfoPresenter {
        void ShareInfo();

        void getUrl();
    }

    public interface ILoadInfoModel {
        void ShareInfo(OnHttpCallBack<ShareResponseBean> shareResponseBeanOnHttpCallBack);

        void getUrl(OnHttpCallBack<RecommendUrlResponseBean> recommendUrlResponseBeanOnHttpCallBack);
    }
}
