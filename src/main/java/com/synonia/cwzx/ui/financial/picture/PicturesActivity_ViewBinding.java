/*
 * Binds PicturesActivity's four annotated view fields by looking each view up by id in a source
 * view and casting it to its field type. unbind sets those fields back to null and can run only
 * once.
 */
package com.synonia.cwzx.ui.financial.picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.view.HackyViewPager;

public class PicturesActivity_ViewBinding implements Unbinder {
  private PicturesActivity target;

  @UiThread
  public PicturesActivity_ViewBinding(PicturesActivity target) {
    // Uses the window's decor view as the source, so this constructor needs the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturesActivity_ViewBinding(PicturesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and its
    // message names the field given here.
    target.titlebarLeftRl = Utils.findRequiredViewAsType(source, R.id.titlebar_left_rl, "field 'titlebarLeftRl'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.picturesGalleryHvp = Utils.findRequiredViewAsType(source, R.id.pictures_gallery_hvp, "field 'picturesGalleryHvp'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturesActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind is caught by the check
    // above.
    this.target = null;

    target.titlebarLeftRl = null;
    target.titleTextView = null;
    target.rightBtn = null;
    target.picturesGalleryHvp = null;
  }
}
