/*
 * Loads a list of hotels for the view and decides when the view is told that loading failed.
 * BackHotelInfo sends the view's commit info through BackHotelModel. A code of 0 with a non-empty
 * list fills the view. Any other code, and any empty list or transport failure, shows a message
 * and ends in failBackHotelInfo. Non-zero codes call failBackHotelInfo at once, while empty lists
 * and transport failures call it only after a 3000 ms delay.
 */
package com.galrito.booking.presenter;

import android.os.Handler;
import android.os.Message;

import com.galrito.booking.bean.BackHotelInfoResponseBean;
import com.galrito.booking.contract.BackHotelContract;
import com.galrito.booking.http.OnHttpCallBack;
import com.galrito.booking.model.BackHotelModel;

public class BackHotelPresenter implements  BackHotelContract.IBackHotelPresenter{

    private BackHotelContract.IBackHotelView  mView;
    private BackHotelContract.IBackHotelModel mModel;

    public BackHotelPresenter(BackHotelContract.IBackHotelView mView) {
        this.mView = mView;
        mModel = new BackHotelModel();
    }

    @Override
    public void BackHotelInfo() {
        // The request data comes from the view at call time, so the view must be ready to supply
        // it before this is called.
        mModel.BackHotelInfo(mView.getCommitInfo(), new OnHttpCallBack<BackHotelInfoResponseBean>() {
            @Override
            public void OnSuccessful(BackHotelInfoResponseBean backHotelInfoResponseBean) {
                if(backHotelInfoResponseBean.getCode()==0){
                    if(backHotelInfoResponseBean.getBody().getList().size()==0){
                        // The server's own message is preferred when the body carries one;
                        // otherwise a fixed fallback text is shown.
                        if(backHotelInfoResponseBean.getBody().getMessage() != null){
                            mView.setToastText(backHotelInfoResponseBean.getBody().getMessage());
                        }else
                            mView.setToastText("附近酒店较少，暂无酒店抢单！");
                        // The early return keeps an empty result from reaching LayInfoToList;
                        // failBackHotelInfo follows three seconds later, so the toast is seen
                        // first.
                        ifNull();
                        return;
                    }
                    mView.LayInfoToList(backHotelInfoResponseBean);
                }else if(0<backHotelInfoResponseBean.getCode()){
                    mView.showErrorMsg(backHotelInfoResponseBean.getMsg());
                    mView.failBackHotelInfo();
                }else if(0>backHotelInfoResponseBean.getCode()){
                    mView.showErrorMsg(backHotelInfoResponseBean.getMsg());
                    mView.failBackHotelInfo();
                }
            }

            @Override
            public void OnFail(String  mess) {
                mView.showErrorMsg(mess);
                // A transport failure also waits three seconds before failBackHotelInfo, like the
                // empty-list case.
                ifNull();
            }
        });
    }

    private void ifNull() {
        // A Handler built with no arguments is bound to the Looper of the thread running ifNull,
        // so handleMessage runs on that thread; the message's what value is not read.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //在这里更新UI
                mView.failBackHotelInfo();
                super.handleMessage(msg);
            }
        };
        new Thread() {
            public void run() {
                try {
                    // The sleep runs on a new plain thread so the calling thread is not blocked;
                    // after 3000 ms the empty message triggers failBackHotelInfo through the
                    // handler.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(2);
            }
        }.start();
    }


}
