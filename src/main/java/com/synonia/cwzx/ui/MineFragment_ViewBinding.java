package com.synonia.cwzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.frame.core.base.views.custom.CircleImageView;
import com.synonia.cwzx.R;

/**
 * Wires MineFragment's views and routes five clicks to onClick; unbind undoes both.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Clicked views are kept here so unbind can detach them. The fragment has no field for
   * iv_edit_avatar or mine_cuservice.
   */
  private View mineAccountSafeView;
  private View mineSettingView;
  private View mineKpInfoView;
  private View editAvatarView;
  private View cuserviceView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.mine_account_safe, "field 'mineAccountSafe' and method 'onClick'");
    target.mineAccountSafe = Utils.castView(view, R.id.mine_account_safe, "field 'mineAccountSafe'", LinearLayout.class);
    mineAccountSafeView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onClick'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", LinearLayout.class);
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_kp_info, "field 'mineKpInfo' and method 'onClick'");
    target.mineKpInfo = Utils.castView(view, R.id.mine_kp_info, "field 'mineKpInfo'", LinearLayout.class);
    mineKpInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views: bound with a type check and given no listener.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.tvCorpName = Utils.findRequiredViewAsType(source, R.id.tv_corp_name, "field 'tvCorpName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_avatar, "method 'onClick'");
    editAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_cuservice, "method 'onClick'");
    cuserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Valid once; target is cleared first so a second call fails fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineAccountSafe = null;
    target.mineSetting = null;
    target.mineKpInfo = null;
    target.civIcon = null;
    target.tvCorpName = null;
    target.tvUserName = null;

    // Removing listeners stops the views from keeping the fragment reachable after unbind.
    mineAccountSafeView.setOnClickListener(null);
    mineAccountSafeView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineKpInfoView.setOnClickListener(null);
    mineKpInfoView = null;
    editAvatarView.setOnClickListener(null);
    editAvatarView = null;
    cuserviceView.setOnClickListener(null);
    cuserviceView = null;
  }
}
