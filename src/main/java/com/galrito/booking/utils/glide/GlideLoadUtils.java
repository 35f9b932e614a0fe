/*
 * Loads images into views through one shared Glide helper. Each overload takes a different host
 * (context, activity, support fragment or framework fragment) and uses it as the Glide scope. If
 * the host cannot be used, the load is skipped and a message is logged. Every url gets the query
 * suffix "?" plus currentTime, unless the caching overload is told not to add it. Because that
 * value is fixed for the singleton, each url stays the same within one process, so Glide's
 * url-keyed cache still works there, but a process started later asks for new urls.
 */
package com.galrito.booking.utils.glide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideLoadUtils {
    /**
     * This is read once, when the singleton is built: if uptime is 52000 then, "a.jpg" becomes
     * "a.jpg?52000" on every call.
     */
    private long currentTime = SystemClock.uptimeMillis();
    private String TAG = "ImageLoader";

    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialisation
     * makes sure INSTANCE is built exactly once, even when threads race.
     */
    private static class GlideLoadUtilsHolder {
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }


    public void glideLoad(Context context, String url, ImageView imageView, RequestOptions options) {
        // String concatenation turns a null url into "null?" followed by the time, not into a null
        // model.
        url += "?" + currentTime;
        if (context != null) {
            if (options != null) {
                Glide.with(context).load(url)
                        .apply(options).into(imageView);
            } else {
                Glide.with(context).load(url).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    @TargetApi(17)
    public void glideLoad(Activity holder, String url, ImageView imageView, RequestOptions options) {
        url += "?" + currentTime;
        // isDestroyed needs API 17, which is why the method has @TargetApi. This overload does not
        // check for null, so a null activity throws here.
        if (!holder.isDestroyed()) {
            if (options != null) {
                Glide.with(holder).load(url)
                        .apply(options).into(imageView);
            } else {
                Glide.with(holder).load(url).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    public void glideLoad(Fragment fragment, String url, ImageView imageView, RequestOptions options) {
        url += "?" + currentTime;
        // The fragment must be attached: a detached fragment has no activity, and its load is
        // skipped.
        if (fragment != null && fragment.getActivity() != null) {
            if (options != null) {
                Glide.with(fragment).load(url)
                        .apply(options).into(imageView);
            } else {
                Glide.with(fragment).load(url).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }

    public void glideLoad(android.app.Fragment fragment, String url, ImageView imageView, RequestOptions options) {
        url += "?" + currentTime;
        if (fragment != null && fragment.getActivity() != null) {
            if (options != null) {
                Glide.with(fragment).load(url)
                        .apply(options).into(imageView);
            } else {
                Glide.with(fragment).load(url).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }


    /**
     * 对于缓存图片，不添加currentTime
     */
    public void glideLoad(Context context, String url, ImageView imageView, RequestOptions options, boolean isCache) {
        // With isCache true the url is left as given, so its cache key stays the same across
        // process restarts.
        if (!isCache) {
            url += "?" + currentTime;
        }
        if (context != null) {
            if (options != null) {
                Glide.with(context).load(url)
                        .apply(options).into(imageView);
            } else {
                Glide.with(context).load(url).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }
}
