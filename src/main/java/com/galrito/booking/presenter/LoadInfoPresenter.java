/*
 * Loads two independent values for the view: share data, which the view saves, and a URL, which it
 * shows. Neither call reads parameters from the view, and neither shows a progress indicator. Both
 * report request failures through showErrorMsg.
 */
package com.galrito.booking.presenter;

import com.galrito.booking.bean.RecommendUrlResponseBean;
import com.galrito.booking.bean.ShareResponseBean;
import com.galrito.booking.contract.LoadInfoContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.LoadInfoModel;
import com.galrito.booking.utils.SharedPreferencesHelper;

public class LoadInfoPresenter implements LoadInfoContract.ILoadInfoPresenter {
    
    private LoadInfoContract.ILoadInfoView mView;
    
    private LoadInfoContract.ILoadInfoModel mModel;
    
    public LoadInfoPresenter(LoadInfoContract.ILoadInfoView mView) {
        this.mView = mView;
        mModel = new LoadInfoModel();
    }
    
    @Override
    public void ShareInfo() {
        mModel.ShareInfo(new OnHttpCallBack<ShareResponseBean>() {
            @Override
            public void OnSuccessful(ShareResponseBean bean) {
                // The branches are exclusive here: -4 calls UserExpired but shows no message,
                // unlike the other presenters, where -4 also reaches showErrorMsg.
                if (bean.getCode() == 0) {
                    mView.saveShareInfo(bean);
                } else if (bean.getCode() == -4) {
                    SharedPreferencesHelper.getInstance().UserExpired(mView.getCurContext());
                } else {
                    mView.showErrorMsg(bean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mView.showErrorMsg(msg);
            }
        });
    }
    
    @Override
    public void getUrl() {
        mModel.getUrl(new OnHttpCallBack<RecommendUrlResponseBean>() {
            @Override
            public void OnSuccessful(RecommendUrlResponseBean bean) {
                if (bean.getCode()==0){
                    // A code-0 reply with a null body is ignored; any non-zero code, including -4,
                    // only shows the message.
                    if (bean.getBody()!=null){
                        mView.showUrl(bean);
                    }
                }else {
                    mView.showErrorMsg(bean.getMsg());
                }
            }
            
            @Override
            public void OnFail(String msg) {
                mView.showErrorMsg(msg);
            }
        });
    }
}
