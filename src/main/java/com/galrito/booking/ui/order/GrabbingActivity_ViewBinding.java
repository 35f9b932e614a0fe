/*
 * Binds GrabbingActivity's image and time text from the given root into the activity's fields.
 * unbind() nulls them; it works only once, because it first clears the target.
 */
package com.galrito.booking.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.booking.R;

/**
 * Binds GrabbingActivity's views by id; unbind() releases them and may run only once.
 */
public class GrabbingActivity_ViewBinding implements Unbinder {
  private GrabbingActivity target;

  @UiThread
  public GrabbingActivity_ViewBinding(GrabbingActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabbingActivity_ViewBinding(final GrabbingActivity target, View source) {
    this.target = target;

    target.imgGif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'imgGif'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabbingActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's two view fields are null and must not be used.
    target.imgGif = null;
    target.tvTime = null;
  }
}
