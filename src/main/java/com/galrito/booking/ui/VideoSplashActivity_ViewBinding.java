/*
 * Binds VideoSplashActivity's start button. The constructor finds btn_start under the given root,
 * stores it in btnStart and sends its debounced clicks to the no-argument onViewClicked. The view
 * is also kept privately so unbind can remove its listener. unbind then clears the target and the
 * field, and throws if it is called twice.
 */
package com.galrito.booking.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.booking.R;

public class VideoSplashActivity_ViewBinding implements Unbinder {
  private VideoSplashActivity target;

  private View btnStartView;

  @UiThread
  public VideoSplashActivity_ViewBinding(VideoSplashActivity target) {
    // Defaults the root to the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSplashActivity_ViewBinding(final VideoSplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
