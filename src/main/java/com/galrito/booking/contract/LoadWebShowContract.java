/*
 * Fetches a single recommend URL with no request bean. The model reports a
 * RecommendUrlResponseBean through OnHttpCallBack, and the view receives the whole bean in showUrl
 * rather than a String.
 */
package com.galrito.booking.contract;

import android.app.Activity;

import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.http.OnHttpCallBack;

public class LoadWebShowContract {
    public interface ILoadWebShowView {
        Activity getCurContext();

        void showErrorMsg(String errorMsg);

        void showInfo(String showInfo);

        void showProgress();

        void hideProgress();

        void showUrl(RecommendUrlResponseBean recommendUrlResponseBean);
    }

    public interface ILoadWebShowPresenter {
        void getUrl();
    }

    public interface ILoadWebShowModel {
        void getUrl(OnHttpCallBack<RecommendUrlResponseBean> recommendUrlResponseBeanOnHttpCallBack);
    }
}
