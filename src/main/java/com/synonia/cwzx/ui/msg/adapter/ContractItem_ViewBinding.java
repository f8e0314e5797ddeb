/*
 * Looks up the five views of a contact row by id, assigns them to the item's fields, and sets all
 * five back to null on unbind. A second unbind throws, because the first one drops the target
 * reference.
 */
package com.synonia.cwzx.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.view.RectRoundImageView;

public class ContractItem_ViewBinding implements Unbinder {
  private ContractItem target;

  @UiThread
  public ContractItem_ViewBinding(ContractItem target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has a different type, so no
    // field is left null.
    target.mRectRoundImageV = Utils.findRequiredViewAsType(source, R.id.mRectRoundImageV, "field 'mRectRoundImageV'", RectRoundImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userSignTv = Utils.findRequiredViewAsType(source, R.id.user_sign_tv, "field 'userSignTv'", TextView.class);
    target.rightArrowImg = Utils.findRequiredViewAsType(source, R.id.right_arrow_img, "field 'rightArrowImg'", ImageView.class);
    target.llContractContainer = Utils.findRequiredViewAsType(source, R.id.item_ll_contract_container, "field 'llContractContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what lets a repeated unbind be detected.
    this.target = null;

    target.mRectRoundImageV = null;
    target.userNameTv = null;
    target.userSignTv = null;
    target.rightArrowImg = null;
    target.llContractContainer = null;
  }
}
