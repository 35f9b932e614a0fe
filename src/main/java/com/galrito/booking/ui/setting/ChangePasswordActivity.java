/*
 * Lets the user either change an existing password or set a first one, choosing the mode by
 * whether a "password" entry is stored in shared preferences. Initialization labels the two fields
 * for that mode. The confirm button runs JudgePassword, which checks both fields and asks the
 * presenter from loadData to modify or set the password. The presenter reads its request through
 * getInfo or getCommitMessage and reports back through the view callbacks, ending in toLogin or
 * savePassword.
 */
package com.galrito.booking.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.ModifyPasswordRequestBean;
import com.galrito.booking.bean.SetPasswordRequestBean;
import com.galrito.booking.contract.ModifyPasswordContract;
import com.galrito.booking.presenter.ModifyPasswordPresenter;
import com.galrito.booking.ui.user.LoginActivity;
import com.galrito.booking.utils.MyActivityManager;
import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.utils.TextVerifyTools;
import com.galrito.booking.utils.ToastUtils;
import com.galrito.booking.widget.PasswordToggleEditText;
import com.galrito.booking.widget.ToastView;

public class ChangePasswordActivity extends SwipeBaseActivity implements ModifyPasswordContract.IModifyPasswordView {

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_middle)
	TextView tvMiddle;
	@BindView(R.id.edt_password_first)
	PasswordToggleEditText edtPasswordFirst;
	@BindView(R.id.edt_password_again)
	PasswordToggleEditText edtPasswordAgain;
	@BindView(R.id.tv_password_one)
	TextView tvPasswordOne;
	@BindView(R.id.tv_password_again)
	TextView tvPasswordAgain;

	/**
	 * Set in loadData, and used by JudgePassword, so it must exist before the confirm button is
	 * used.
	 */
	private ModifyPasswordContract.IModifyPasswordPresenter presenter;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		StatusDemandUtils.setWhiteStatusBar(this);
		setContentView(R.layout.activity_change_password);
		ButterKnife.bind(this);
		Initialization();
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void loadData() {
         presenter=new ModifyPasswordPresenter(this);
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
        // A non-empty stored value means a password already exists, so the first field holds the
        // old password and the second the new one. An empty or missing value means a first-time
        // set, where the second field confirms the first.
        if(!TextUtils.isEmpty(sp.getStringSharedData("password"))){//修改密码
			tvMiddle.setText(getResources().getString(R.string.login_change_password));
			tvPasswordOne.setText("旧密码");
			tvPasswordAgain.setText("新密码");
		}else {//设置密码
			tvMiddle.setText(getResources().getString(R.string.login_set_change_password));
			tvPasswordOne.setText("密码");
			tvPasswordAgain.setText("确认密码");
		}
	}


	@OnClick({R.id.ll_left, R.id.btn_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_left:
				finish();
				break;
			case R.id.btn_confirm:
				JudgePassword();
				break;
				default:break;
		}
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

	@Override
	public Activity getCurContext() {
		return this;
	}

	@Override
	public void JudgePassword() {
		// The label text is passed as the field's name, so messages follow the current mode. The
		// pattern takes a letter followed by 5 to 15 letters, digits or underscores, 6 to 16
		// characters in all. "a12345" passes, "1abcde" fails on its first character, and "abc12"
		// is too short.
		if(!TextVerifyTools.checkPasswordToggleEditText(tvPasswordOne.getText().toString(), edtPasswordFirst, false, "^[a-zA-Z][a-zA-Z0-9_]{5,15}$")) {
			return;
		}
		if(!TextVerifyTools.checkPasswordToggleEditText(tvPasswordAgain.getText().toString(), edtPasswordAgain, false, "^[a-zA-Z][a-zA-Z0-9_]{5,15}$")) {
			return;
		}
		// Modify mode sends the old and new password without a match check, since they are meant
		// to differ. Set mode requires both fields to be equal before calling the presenter.
		if(!TextUtils.isEmpty(sp.getStringSharedData("password"))){
			   presenter.ModifyPassword();
		}else {
			if (!edtPasswordFirst.getText().toString().equals(edtPasswordAgain.getText().toString())) {
				ToastUtils.showShortToast(getCurContext(), "两次密码不一致，请重新输入！");
				return;
			}
			presenter.SetPassword();
		}
	}

	@Override
	public void toLogin() {
			// If MyActivityManager tracks a SettingActivity, that screen is finished too. The
			// login screen then opens and stored user data is cleared, so the user must sign in
			// again.
			if(MyActivityManager.getInstance().popActivity(SettingActivity.class)!=null){
				MyActivityManager.getInstance().popActivity(SettingActivity.class).finish();
			}
			startActivity(new Intent(getCurContext(), LoginActivity.class));
			SharedPreferencesHelper.getInstance().clearUserData();
			finish();
	}



	@Override
	public void savePassword() {
		ToastView.showToast(context,"密码设置成功！");
		// Stores a fixed non-empty value under "password". That is enough for the next visit to
		// this screen to pick modify mode, since this file only checks that the entry is
		// non-empty.
		sp.putSharedData("password","yyks2019");
		finish();
	}

	@Override
	public ModifyPasswordRequestBean getInfo() {
		// Builds the modify request from the id and token in preferences, with the first field as
		// the original password and the second as the new one.
		ModifyPasswordRequestBean modifyPasswordRequestBean=new ModifyPasswordRequestBean();
		modifyPasswordRequestBean.setId(sp.getStringSharedData( "id"));
		modifyPasswordRequestBean.setToken(sp.getStringSharedData( "token"));
		modifyPasswordRequestBean.setOrigPwd(edtPasswordFirst.getText().toString());
		modifyPasswordRequestBean.setPassword(edtPasswordAgain.getText().toString());
		return modifyPasswordRequestBean;
	}

	@Override
	public SetPasswordRequestBean getCommitMessage() {

		// Builds the set request from the phone in preferences and the token from
		// SharedPreferencesHelper, with the second field as the password. In set mode that field
		// equals the first after JudgePassword's check.
		SetPasswordRequestBean setPasswordRequestBean=new SetPasswordRequestBean();
		setPasswordRequestBean.setPhone(sp.getStringSharedData( "phone"));
		setPasswordRequestBean.setToken(SharedPreferencesHelper.getToken());
		setPasswordRequestBean.setPassword(edtPasswordAgain.getText().toString());
		setPasswordRequestBean.setCode("");
		return setPasswordRequestBean;
	}
}
