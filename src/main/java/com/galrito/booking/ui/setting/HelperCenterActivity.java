/*
 * Shows help entries in an expandable list, with a contact note underneath. loadData creates the
 * presenter and starts the request at once. The presenter reads paging values from getCommitInfo
 * and hands the response to showHelper, which fills a new adapter. Progress and messages come back
 * through view callbacks shaped like those of the other settings screens.
 */
package com.galrito.booking.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.booking.R;
import com.galrito.booking.adapter.HelperAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.HelperRequestBean;
import com.galrito.booking.bean.HelperResponseBean;
import com.galrito.booking.contract.HelperContract;
import com.galrito.booking.presenter.HelperPresenter;
import com.galrito.booking.utils.StatusDemandUtils;
import com.galrito.booking.widget.NoScrollExpandableListView;
import com.galrito.booking.widget.ToastView;

import java.util.ArrayList;

public class HelperCenterActivity extends SwipeBaseActivity implements HelperContract.IHelperView {

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_middle)
	TextView tvMiddle;
	@BindView(R.id.lv_helper)
	NoScrollExpandableListView lvHelper;
	@BindView(R.id.tv_toast)
	TextView tvToast;

	private HelperContract.IHelperPresenter presenter;
	private HelperAdapter adapter;
	private ArrayList<HelperResponseBean.BodyBean.ListBean> arrayList;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		StatusDemandUtils.setWhiteStatusBar(this);
		setContentView(R.layout.activity_helper_center);
		ButterKnife.bind(this);
		Initialization();
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void loadData() {
		presenter=new HelperPresenter(this);
		presenter.HelperInfo();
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
		tvMiddle.setText("帮助中心");
		tvToast.setText("如有任何疑问与咨询，欢迎与我们取得联系\n客服热线：400-0000000\n电子邮箱：service@contact.example");
		// Returning false leaves the click to the list's default handling, so tapping a group
		// still expands or collapses it.
		lvHelper.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
				return false;
			}
		});
	}

	@OnClick(R.id.ll_left)
	public void onViewClicked() {
		finish();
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
	public HelperRequestBean getCommitInfo() {
		HelperRequestBean helperRequestBean=new HelperRequestBean();
		// Requests page 1 with a size of 10, and this class never asks for another page.
		helperRequestBean.setPageNum("1");
		helperRequestBean.setPageSize("10");
		return helperRequestBean;
	}

	@Override
	public void showHelper(HelperResponseBean helperResponseBean) {
		// Each response replaces the list and the adapter outright rather than appending. An empty
		// list gives an empty view, while a null body or list throws a NullPointerException here.
		arrayList=new ArrayList<>();
		arrayList.addAll(helperResponseBean.getBody().getList());
        adapter=new HelperAdapter(this,arrayList);
		lvHelper.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
