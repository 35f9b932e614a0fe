/*
 * Inflates common_hotel_fragment once, caches the view, and returns it on later calls; all of its
 * setup hooks are empty.
 */
package com.galrito.booking.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrito.booking.R;
import com.galrito.booking.base.BaseFragment;

public class CommonHotelFragment extends BaseFragment {
    /**
     * The cached root is reused, so inflation and the setup hooks run only on the first
     * onCreateView.
     */
    private View parentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.common_hotel_fragment, container, false);
            // context is set before the hooks so they can use it.
            context = getActivity();
            initVariables();
            initViews();
            getBundleExtras();
            loadData();
        }
        return parentView;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void getBundleExtras() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
    }
}
