package com.galrito.booking;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.PlaceTable;
import com.galrito.booking.ui.VideoSplashActivity;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the backend stand-in on a free port, the device placed in a city of the place table (-Dcity, default
 * 杭州市), the app launched from the manifest's launcher activity, and each screen it opens printed as it shows; then
 * launched again, as a second start of the same version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class Start {
    /**
     * Caps the chain of screens in one run, so an app that keeps starting screens cannot loop
     * forever; each step may also spend up to 10 s of looper time in next().
     */
    static final int MAX_SCREENS = 5;
    /**
     * Index into the application's list of shown toasts, which only grows; print() prints the
     * toasts past it and then moves it to the end. start() sets it back to zero before the first
     * screen.
     */
    static int toastsPrinted;

    @Test
    public void start() {
        // Started before any activity is built, because TestBackend.start sets the booking.backend
        // property, runs io work on the trampoline scheduler and clears the
        // SharedPreferencesHelper instance.
        BackendServer backend = TestBackend.start();
        toastsPrinted = 0;
        try {
            Application app = RuntimeEnvironment.getApplication();
            // locate takes the first search hit for the name, so a city the table does not know
            // fails there, before anything is printed.
            PlaceTable.Place place = locate(app, System.getProperty("city", "杭州市"));
            System.out.println("== backend stand-in at " + backend.url() + "; device at " + place.formatAddress()
                    + " (" + place.latitude + ", " + place.longitude + ")");
            // Nothing is reset between the two passes: preferences written during the first pass
            // remain, which is what makes the second a repeat start.
            for (String run : new String[]{"first start of this version", "second start of the same version"}) {
                System.out.println();
                System.out.println("==== " + run);
                Intent intent = launcherIntent(app);
                for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
                    // setup() runs create, start, postCreate, resume and visible, so the screen is
                    // laid out before it is printed.
                    Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                    // Runs the main-looper work queued by the backend answers, so texts filled
                    // from the data are already set when printed.
                    TestBackend.idle();
                    print(activity);
                    intent = next(activity);
                }
            }
        } finally {
            TestBackend.stop(backend);
        }
    }

    /** Grants the location permission and sets the last known location to the first place of a city. */
    public static PlaceTable.Place locate(Application app, String city) {
        // The first place the table returns for the name; its latitude and longitude become the
        // fix.
        PlaceTable.Place place = PlaceTable.search(city, null).get(0);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(place.latitude);
        fix.setLongitude(place.longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // The fix is registered under the GPS provider only.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return place;
    }

    /** The activity the manifest marks MAIN + LAUNCHER, as a launcher would start it. */
    public static Intent launcherIntent(Application app) {
        // setPackage limits the query to this app, so another package's launcher entry cannot
        // match.
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(query, 0);
        // With several launcher activities the first resolved one is taken; with none, get(0)
        // throws.
        ActivityInfo info = found.get(0).activityInfo;
        // Keeps action and category, drops the package and names the component explicitly with
        // NEW_TASK, as a home screen starts an app; activityClass later reads that component.
        return new Intent(query).setPackage(null).setComponent(new ComponentName(info.packageName, info.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An intent without a component throws NullPointerException here; the cast is
            // unchecked, so a class that is not an activity only fails when Robolectric builds it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the screen's timers run (a splash waits) until it starts another screen, for at most 10 s; on the video splash the user taps its start button. Only the app's own screens count. */
    static Intent next(Activity activity) {
        // The video splash waits for a tap instead of a timer, so its button is clicked before the
        // queue of started screens is read.
        if (activity instanceof VideoSplashActivity) {
            Button start = activity.findViewById(R.id.btn_start);
            System.out.println("  (tap [" + start.getText() + "])");
            start.performClick();
        }
        // 20 rounds of 500 ms make the 10 s limit; each round checks the queue first, so a screen
        // started during setup is found without any idling.
        for (int s = 0; s < 20; s++) {
            Intent started = shadowOf(activity).getNextStartedActivity();
            // A library's own screen (the permission request) is not one of the app's.
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().startsWith(activity.getPackageName())) return started;
            // Advances the main looper's clock by 500 ms and runs what falls due, which is how
            // delayed posts such as a splash timer fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return null;
    }

    public static void print(Activity activity) {
        System.out.println();
        // Marks a screen that called finish during its own setup.
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        StringBuilder out = new StringBuilder();
        walk(activity, activity.getWindow().getDecorView(), out, "  ");
        // An empty walk prints a placeholder, so every screen gets at least one line.
        System.out.print(out.length() == 0 ? "  (no text)\n" : out);
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (Toast t : toasts.subList(toastsPrinted, toasts.size())) {
            StringBuilder s = new StringBuilder();
            // A toast with its own view is walked like a screen; a plain text toast has no view,
            // so its text is read from the shadow's private text field.
            if (t.getView() != null) walk(activity, t.getView(), s, "");
            else s.append((String) ReflectionHelpers.getField(Shadow.extract(t), "text"));
            System.out.println("  [toast] " + s.toString().trim().replace('\n', ' '));
        }
        toastsPrinted = toasts.size();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Skips dismissed dialogs and those owned by another activity; a shown dialog without
            // an owner activity is printed under every screen while it still shows.
            if (!dialog.isShowing() || dialog.getOwnerActivity() != null && dialog.getOwnerActivity() != activity) continue;
            StringBuilder s = new StringBuilder();
            walk(activity, dialog.getWindow().getDecorView(), s, "    ");
            System.out.print("  [dialog]\n" + s);
        }
    }

    /** Visible texts in tree order: text views and buttons (in brackets), input hints, the map's centre, and each page of a pager. */
    static void walk(Activity activity, View v, StringBuilder out, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, because this
        // return comes before the child loop.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof MapView) {
            CameraPosition c = ((MapView) v).getMap().getCameraPosition();
            // The camera comes from ShadowAMap; latitude and longitude get six decimals and zoom
            // is rounded, so 30.2741, 120.1551 at zoom 16.6 prints 30.274100, 120.155100, zoom 17.
            out.append(indent).append(String.format("[map: centre %.6f, %.6f, zoom %.0f]%n", c.target.latitude, c.target.longitude, c.zoom));
        } else if (v instanceof EditText) {
            TextView t = (TextView) v;
            // EditText is tested before TextView because it is one: text shows as <text>, an empty
            // field as <hint...>, or as <...> when there is no hint.
            out.append(indent).append(t.length() > 0 ? "<" + t.getText() + ">" : "<" + (t.getHint() == null ? "" : t.getHint()) + "...>").append('\n');
        } else if (v instanceof TextView && ((TextView) v).length() > 0) {
            String text = ((TextView) v).getText().toString().replace('\n', ' ');
            // Buttons and any clickable text are put in brackets; newlines are flattened so each
            // view stays on one line.
            out.append(indent).append(v instanceof Button || v.isClickable() ? "[" + text + "]" : text).append('\n');
        }
        // A pager with a FragmentPagerAdapter prints every page, off-screen ones included, and
        // returns before its own children are walked, so no page is printed twice.
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            ViewPager pager = (ViewPager) v;
            if (pager.getAdapter() instanceof FragmentPagerAdapter) {
                for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                    // FragmentPagerAdapter tags each page's fragment android:switcher:<pager
                    // id>:<position>, so page i is found by that tag; a page never instantiated
                    // gives null and prints only its title.
                    Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
                    out.append(indent).append("-- tab ").append(pager.getAdapter().getPageTitle(i)).append(i == pager.getCurrentItem() ? " (current)" : "").append('\n');
                    if (f != null && f.getView() != null) walk(activity, f.getView(), out, indent + "  ");
                }
                return;
            }
            // Other adapters only report their count and the 1-based current page, e.g. position 0
            // of 3 prints [pages: 3, showing 1]; their children are then walked as usual.
            out.append(indent).append("[pages: ").append(pager.getAdapter().getCount()).append(", showing ").append(pager.getCurrentItem() + 1).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(activity, g.getChildAt(i), out, indent);
        }
    }
}
