/*
 * Plays a full-screen splash video and moves to HomeActivity when the start button is pressed. The
 * video view is looked up in onCreate, started on each onResume and stopped on each onPause. The
 * button also finishes this activity, so back does not return to the splash.
 */
package com.galrito.booking.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.FullScreenVideoView;

public class VideoSplashActivity extends AppCompatActivity {

    @BindView(R.id.btn_start)
    Button btnStart;
    FullScreenVideoView VvSplash;//视频

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusDemandUtils.setStatusBar(this);
        setContentView(R.layout.activity_video_splash);
        ButterKnife.bind(this);
        initVideo();
    }

    private void initVideo() {
        // Found with findViewById rather than ButterKnife, so it must run after setContentView.
        VvSplash = findViewById(R.id.vv_splash);
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VvSplash.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VvSplash.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
