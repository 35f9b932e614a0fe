// Stand-in for China Mobile's one-click login activity (carrier SDK not served; the app only checks for it).
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
