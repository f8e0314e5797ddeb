/*
 * Binds FaceGiveActivity's seven view fields to their views by id and clears them again in unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument form takes
 * any root view. Each lookup fails at once if the id is missing or the view has another type, and
 * the error message names the field.
 */
package com.synonia.cwzx.ui.main.datum.handover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;

public class FaceGiveActivity_ViewBinding implements Unbinder {
  private FaceGiveActivity target;

  @UiThread
  public FaceGiveActivity_ViewBinding(FaceGiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceGiveActivity_ViewBinding(FaceGiveActivity target, View source) {
    this.target = target;

    target.mChineseIv = Utils.findRequiredViewAsType(source, R.id.iv_chinese, "field 'mChineseIv'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.llQrcodeContainer = Utils.findRequiredViewAsType(source, R.id.ll_qrcode_container, "field 'llQrcodeContainer'", LinearLayout.class);
    target.rlCodeContainer = Utils.findRequiredViewAsType(source, R.id.rl_code_container, "field 'rlCodeContainer'", RelativeLayout.class);
    target.llReceiveFinishContainer = Utils.findRequiredViewAsType(source, R.id.ll_receive_finish_container, "field 'llReceiveFinishContainer'", LinearLayout.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tvTipsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceGiveActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call hit the check above; the activity's
    // view references are then released.
    this.target = null;

    target.mChineseIv = null;
    target.titleTextView = null;
    target.llQrcodeContainer = null;
    target.rlCodeContainer = null;
    target.llReceiveFinishContainer = null;
    target.tvReceiver = null;
    target.tvTipsContent = null;
  }
}
