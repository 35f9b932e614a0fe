/*
 * Shows the About screen with a back arrow, a gray title and the app version prefixed with "V",
 * and closes when the back area is tapped. ButterKnife fills the three view fields from the layout
 * set in initViews. Initialization then writes their content, so it must run after setContentView
 * and bind.
 */
package com.galrito.booking.ui.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.utils.AppUtils;
import com.galrito.booking.utils.StatusDemandUtils;

/**
 * 关于我们
 */
public class AboutActivity extends SwipeBaseActivity {

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_middle)
	TextView tvMiddle;
	@BindView(R.id.tv_version)
	TextView tvVersion;


	@Override
	protected void initViews(Bundle savedInstanceState) {
		StatusDemandUtils.setWhiteStatusBar(this);
		setContentView(R.layout.activity_about);
		ButterKnife.bind(this);
		Initialization();

	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

	}

	@Override
	protected void getBundleExtras() {

	}

	private void Initialization(){

		ivLeft.setImageResource(R.drawable.icon_back);
		tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
		tvMiddle.setText(R.string.setting_current_version);
		// The version name comes from AppUtils using the base class's context. For a version name
		// of 1.2.0 the label reads V1.2.0.
		tvVersion.setText("V"+ AppUtils.getVersionName(context));
	}

	@OnClick(R.id.ll_left)
	public void onViewClicked() {
		finish();
	}
}
