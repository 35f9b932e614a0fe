/*
 * Shows a randomized "dispatching" countdown after loading back-hotel info, then opens
 * BackHotelSearchActivity with the same request and closes. The request comes from the "info"
 * intent extra and is sent with sort set to "1", and LayInfoToList starts a countdown of 3 to 8
 * seconds. isLoading marks that a timer exists, and onPause, onResume and onDestroy cancel or
 * restart it only while the flag is set. setToastText shows a message and clears the flag, while
 * failBackHotelInfo simply closes the screen.
 */
package com.galrito.booking.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.BackHotelInfoRequestBean;
import com.galrito.booking.bean.BackHotelInfoResponseBean;
import com.galrito.booking.contract.BackHotelContract;
import com.galrito.booking.presenter.BackHotelPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

import java.util.Random;

public class GrabbingActivity extends SwipeBaseActivity implements BackHotelContract.IBackHotelView {
    @BindView(R.id.img_gif)
    ImageView imgGif;

    private BackHotelInfoRequestBean requestBean;
    private CountDownTimer timer;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private BackHotelPresenter presenter;
    /**
     * Countdown bounds in milliseconds, used by initLoading.
     */
    int max = 8000;
    int min = 3000;

    Boolean isLoading = false;

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        requestBean = new BackHotelInfoRequestBean();
        // The extra must be present, because getCommitInfo calls setSort on this bean.
        requestBean = (BackHotelInfoRequestBean) getIntent().getSerializableExtra("info");

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_grabbing);
        ButterKnife.bind(this);
        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    }

    private void initLoading(BackHotelInfoResponseBean bean) {

        // Set before the timer is assigned; the lifecycle hooks treat true as meaning timer is
        // non-null.
        isLoading = true;
        //确定倒计时时间
        Random r = new Random();
        // nextInt(8000) gives 0..7999, which % 5001 plus 3000 maps into 3000..8000 ms. For
        // example, 6000 gives 999 + 3000 = 3999, and 2000 gives 5000.
        int current = r.nextInt(max);
        current = current % (max - min + 1) + min;

        timer = new CountDownTimer(current, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, so 3999 ms left shows 3 seconds.
                tvTime.setText("正在派送抢单中...预计还需" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Passes on the same request bean, including the sort value set by getCommitInfo.
                startActivity(new Intent(getCurContext(), BackHotelSearchActivity.class)
                        .putExtra("info", requestBean));

                finish();
            }
        };
        timer.start();
    }

    @Override
    protected void loadData() {
        presenter = new BackHotelPresenter(this);
        presenter.BackHotelInfo();
    }


    @Override
    public void showProgress() {
        showProgressDialog(null, null);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showInfo(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.showToast(getCurContext(), msg);
    }

    @Override
    public Activity getCurContext() {
        return this;
    }

    @Override
    public void LayInfoToList(BackHotelInfoResponseBean responseBean) {
        // Arrival of the response starts the countdown.
        initLoading(responseBean);
    }

    @Override
    public void setToastText(String msg) {

        tvTime.setText(msg);
        // Clearing the flag stops the lifecycle hooks from touching the timer, but it does not
        // cancel a timer that is already running.
        isLoading = false;
    }

    @Override
    public void failBackHotelInfo() {
        finish();
    }

    @Override
    public BackHotelInfoRequestBean getCommitInfo() {

        // Sort is always set to "1" before the request goes out.
        requestBean.setSort("1");
        return requestBean;
    }

    @Override
    protected void onPause() {

        super.onPause();

        // isLoading also guards against timer still being null. A cancelled countdown is
        // restarted in onResume when returning to this screen.
        if (isLoading) {
            timer.cancel();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // cancel first, so a countdown started while paused does not run twice.
        if (isLoading) {
            timer.cancel();
            // start() runs the full duration again, so returning restarts the countdown from its
            // original length rather than from the time left.
            timer.start();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoading) {
            // Keeps onFinish from opening the search screen after this activity is gone.
            timer.cancel();
        }
    }
}
