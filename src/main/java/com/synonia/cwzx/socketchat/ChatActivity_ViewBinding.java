/*
 * Attaches the chat screen's views to fields of a ChatActivity and later detaches them. The
 * constructor looks up each view by resource id under a root view, checks its type and stores it
 * on the activity. unbind clears the same fields. Utils.findRequiredViewAsType throws when an id
 * is missing or has a different view type, and the quoted field name goes into that error message.
 */
package com.synonia.cwzx.socketchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.view.MyEditText;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null means the bindings were already cleared, which
   * unbind checks to reject a second call.
   */
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view, so every id in the whole window can be found. The
    // layout must already be set with setContentView, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    // Keeps the target so unbind can later reach the same fields.
    this.target = target;

    // Lookups run one after another, so if one throws, the fields assigned before it stay set on
    // the activity.
    target.msgListView = Utils.findRequiredViewAsType(source, R.id.msgListView, "field 'msgListView'", ListView.class);
    target.chatSwipeLayout = Utils.findRequiredViewAsType(source, R.id.chat_swipeLayout, "field 'chatSwipeLayout'", SwipeRefreshLayout.class);
    target.bottom_gonelayout = Utils.findRequiredViewAsType(source, R.id.bottom_gonelayout, "field 'bottom_gonelayout'", LinearLayout.class);
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'faceLayout'", LinearLayout.class);
    target.faceViewPager = Utils.findRequiredViewAsType(source, R.id.facevpager, "field 'faceViewPager'", ViewPager.class);
    target.bottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'bottomBtnLayout'", LinearLayout.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'moreBtn'", Button.class);
    target.toSpeakLayout = Utils.findRequiredViewAsType(source, R.id.btn_press_to_speakLayout, "field 'toSpeakLayout'", LinearLayout.class);
    target.setVoiceBtn = Utils.findRequiredViewAsType(source, R.id.btn_setMode_voice, "field 'setVoiceBtn'", Button.class);
    target.setkeyBoardBtn = Utils.findRequiredViewAsType(source, R.id.btn_setMode_keyboard, "field 'setkeyBoardBtn'", Button.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'sendBtn'", Button.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
    // The view at et_sendmessage must really be a MyEditText in the layout, not a plain EditText,
    // or the type check fails.
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'msgEdit'", MyEditText.class);
    target.faceNormalImgBtn = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_normal, "field 'faceNormalImgBtn'", ImageView.class);
    target.faceCheckedImgBtn = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_checked, "field 'faceCheckedImgBtn'", ImageView.class);
    target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'mDotsLayout'", LinearLayout.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhoto'", LinearLayout.class);
    target.takeCamera = Utils.findRequiredViewAsType(source, R.id.take_camera, "field 'takeCamera'", LinearLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.btnTakePicture = Utils.findRequiredViewAsType(source, R.id.btn_take_picture, "field 'btnTakePicture'", ImageView.class);
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btn_camera_, "field 'btnCamera'", ImageView.class);
    target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Reading into a local, checking, then nulling the field makes a second unbind throw instead
    // of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set, so the activity stops referencing these
    // views. Any field added to the constructor needs a matching line here.
    target.msgListView = null;
    target.chatSwipeLayout = null;
    target.bottom_gonelayout = null;
    target.faceLayout = null;
    target.faceViewPager = null;
    target.bottomBtnLayout = null;
    target.moreBtn = null;
    target.toSpeakLayout = null;
    target.setVoiceBtn = null;
    target.setkeyBoardBtn = null;
    target.sendBtn = null;
    target.editLayout = null;
    target.msgEdit = null;
    target.faceNormalImgBtn = null;
    target.faceCheckedImgBtn = null;
    target.mDotsLayout = null;
    target.takePhoto = null;
    target.takeCamera = null;
    target.titleTextView = null;
    target.rlBottom = null;
    target.btnTakePicture = null;
    target.btnCamera = null;
    target.bottomlayout = null;
    target.rootLayout = null;
  }
}
