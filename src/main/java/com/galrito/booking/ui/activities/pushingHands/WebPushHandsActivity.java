package com.galrito.booking.ui.activities.pushingHands;

import android.app.Activity;

import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.contract.LoadWebShowContract;
import com.galrito.booking.presenter.LoadWebShowPresenter;
import com.galrito.booking.ui.CommonWebActivity;
import com.galrito.booking.widget.ToastView;

/**
 * "Pushing hands" recruitment page for non-members: the tuiUrl of the recommend links.
 */
public class WebPushHandsActivity extends CommonWebActivity implements LoadWebShowContract.ILoadWebShowView {

    @Override
    protected void loadData() {
        new LoadWebShowPresenter(this).getUrl();
    }

    @Override
    public void showUrl(RecommendUrlResponseBean recommendUrlResponseBean) {
        wb.loadUrl(recommendUrlResponseBean.getBody().getTuiUrl());
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastView.showToast(this, errorMsg);
    }

    @Override
    public void showInfo(String showInfo) {
        ToastView.showToast(this, showInfo);
    }

    @Override
    public void showProgress() {
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }
}
