package com.galrito.booking.ui.user;

/**
 * Privacy policy page: same as the agreement page, under its own configuration key.
 */
public class PrivacyActivity extends ProtocolActivity {

    @Override
    protected void initVariables() {
        title = "隐私政策";
    }

    @Override
    protected String configKey() {
        return "app.privacy";
    }
}
