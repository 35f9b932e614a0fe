package com.galrito.booking.ui.options;

import android.os.Bundle;

import com.galrito.booking.R;
import com.galrito.booking.base.SwipeBaseActivity;

/**
 * Shows activity_options only. The base-class hooks are left empty, so nothing is read, bound or
 * loaded.
 */
public class optionsActivity extends SwipeBaseActivity {


    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
    }



}
