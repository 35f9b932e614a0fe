// Stand-in for China Unicom's one-click login activity (carrier SDK not served; the app only checks for it).
package com.sdk.mobile.manager.login.cucc;

import android.app.Activity;

public class OauthActivity extends Activity {
}
