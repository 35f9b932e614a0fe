/*
 * Fetches a URL for the view behind a progress indicator. It shows the URL when code 0 comes with
 * a body, and the server message when the code is non-zero.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.contract.LoadWebShowContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.LoadWebShowModel;

public class LoadWebShowPresenter implements LoadWebShowContract.ILoadWebShowPresenter {
    
    private LoadWebShowContract.ILoadWebShowView mView;
    
    private LoadWebShowContract.ILoadWebShowModel mModel;
    
    public LoadWebShowPresenter(LoadWebShowContract.ILoadWebShowView mView) {
        this.mView = mView;
        mModel = new LoadWebShowModel();
    }
    
    @Override
    public void getUrl() {
        // Hidden again in both callbacks, so the indicator ends on success, on an error code and
        // on failure.
        mView.showProgress();
        mModel.getUrl(new OnHttpCallBack<RecommendUrlResponseBean>() {
            @Override
            public void OnSuccessful(RecommendUrlResponseBean bean) {
                mView.hideProgress();
                if (bean.getCode()==0){
                    // With code 0 and a null body, nothing is shown and no error is reported.
                    if (bean.getBody()!=null){
                        mView.showUrl(bean);
                    }
                }else {
                    mView.showErrorMsg(bean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mView.hideProgress();
                mView.showErrorMsg(msg);
            }
        });
    }
}
