/*
 * Base for fragments. onAttach captures the attaching context and the shared preferences helper.
 * The class declares the same four setup hooks as the activity bases but never calls them itself,
 * and it offers the loading-dialog helpers. onDestroy dismisses any dialog that is still showing.
 */
package com.galrito.booking.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.galrito.booking.utils.SharedPreferencesHelper;
import com.galrito.booking.widget.CustomProgress;

public abstract class BaseFragment extends Fragment {

    public Context context;
    public SharedPreferencesHelper sp;
    public ProgressDialog customProgress = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is set only from onAttach onward, so showProgressDialog must not be called
        // before the fragment is attached.
        this.context = context;
        sp = SharedPreferencesHelper.getInstance();
    }

    protected abstract void initVariables();

    protected abstract void initViews();

    protected abstract void getBundleExtras();

    protected abstract void loadData();

    protected void showProgressDialog(CustomProgress.OnTimeOutListener onTimeOutListener, CustomProgress.OnRequestStopListener onRequestStopListener) {
        customProgress = CustomProgress.createProgressDialog(context, 6000, "加载中...", true, onTimeOutListener, onRequestStopListener);
        customProgress.show();
    }

    protected void dismissProgressDialog() {
        if (customProgress != null)
            customProgress.dismiss();
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
