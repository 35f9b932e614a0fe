/*
 * Collects a feedback title and message and submits them through the presenter created in
 * loadData. The submit click checks that both fields are non-empty. The presenter then pulls the
 * request from getCommitInfo and reports progress and messages back through the view callbacks,
 * with toSetting closing the screen. A watcher on the message field keeps a character count
 * against 180 up to date.
 */
package com.galrito.booking.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.FeedBackRequestBean;
import com.galrito.booking.contract.FeedBackContract;
import com.galrito.booking.presenter.FeedBackPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.ToastView;

/**
 * 意见反馈
 */
public class FeedBackActivity extends SwipeBaseActivity implements FeedBackContract.IFeedBackView {

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_middle)
	TextView tvMiddle;
	@BindView(R.id.edt_title)
	EditText edtTitle;
	@BindView(R.id.edt_content)
	EditText edtContent;
	@BindView(R.id.tv_text)
	TextView tvText;

	private FeedBackContract.IFeedBackPresenter presenter;
	@Override
	protected void initViews(Bundle savedInstanceState) {
		StatusDemandUtils.setWhiteStatusBar(this);
		setContentView(R.layout.activity_feed_back);
		ButterKnife.bind(this);
		Initialization();
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void loadData() {
     presenter=new FeedBackPresenter(this);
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
		tvMiddle.setText("意见反馈");
		setEditListener();
	}

	@OnClick({R.id.ll_left, R.id.btn_commit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_left:
				finish();
				break;
			case R.id.btn_commit:
				// The title is checked before the content, so when both are empty only the title
				// prompt shows. Whitespace-only text counts as filled, because TextUtils.isEmpty
				// does not trim.
				if(TextUtils.isEmpty(edtTitle.getText().toString())){
					ToastView.showToast(context,"请输入标题");
					return;
				}
				if(TextUtils.isEmpty(edtContent.getText().toString())){
					ToastView.showToast(context,"请输入反馈信息");
					return;
				}
				presenter.FeedBack();
				break;
				default:break;
		}
	}

	private void setEditListener(){

		edtContent.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			// Runs after each edit with the full text, so typing 12 characters shows 12/180. The
			// 180 is only displayed here.
			public void afterTextChanged(Editable s) {
				tvText.setText(s.length() +"/"+ 180);//TextView显示已输入字数
			}
		});


	}

	@Override
	public void showProgress() {
       showProgressDialog(null,null);
	}

	@Override
	public void hideProgress() {
    dismissProgressDialog();
	}

	@Override
	public void showInfo(String info) {
		ToastView.showToast(getCurContext(),info);
	}

	@Override
	public void showErrorMsg(String errorMsg) {
		ToastView.showToast(getCurContext(),errorMsg);
	}

	/**
	 * The presenter's exit callback; finishing returns to the previous screen on the back stack.
	 */
	@Override
	public void toSetting() {
         finish();
	}

	@Override
	public Activity getCurContext() {
		return this;
	}

	@Override
	public FeedBackRequestBean getCommitInfo() {
		// The token comes from the preferences helper the base class exposes as sp. Title and
		// content are sent exactly as typed, without trimming.
		FeedBackRequestBean feedBackRequestBean=new FeedBackRequestBean();
		feedBackRequestBean.setTitle(edtTitle.getText().toString());
		feedBackRequestBean.setContent(edtContent.getText().toString());
		feedBackRequestBean.setToken(sp.getStringSharedData( "token"));
		return feedBackRequestBean;
	}
}
