/*
 * Lets the user switch three notification settings (general notices, sound and vibration), each
 * saved through PreferenceUtils under its own key whenever its checkbox changes. The general
 * switch also stops JPush delivery, or resumes it if it was stopped. initView attaches the
 * listeners first and restores the checkbox states afterwards, so restoring a state can itself
 * trigger a listener. saveTestChatMessage builds a chat entry from fixed values and broadcasts it
 * as a chat notification.
 */
package com.synonia.cwzx.ui.mine;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.frame.core.base.log.Logger;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.socketchat.datetime.NotificationHelper;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.utils.PreferenceUtils;

/**
 * 我的-个人设置-消息通知
 *
 */
public class MsgNoticeActivity extends BaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.mine_notice)
    LinearLayout mineNoticeLayout;
    @BindView(R.id.mine_notice_CheckBox)
    CheckBox mineNoticeCheckBox;
    @BindView(R.id.mine_notice_voice)
    LinearLayout mineNoticeVoiceLayout;
    @BindView(R.id.mine_notice_voice_CheckBox)
    CheckBox mineNoticeVoiceCheckBox;
    @BindView(R.id.mine_notice_shake)
    LinearLayout mineNoticeShakeLayout;
    @BindView(R.id.mine_notice_shake_CheckBox)
    CheckBox mineNoticeShakeCheckBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_notice;
    }

    @Override
    protected void initView() {
        initTitleBar();
        titleTextView.setText(R.string.setting_msg_notice);

        mineNoticeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored before push is toggled, so the saved preference reflects the
                // switch even if the push call fails.
                PreferenceUtils.putNoticeEnabled("app_notice", isChecked);
                if (isChecked) {
                    // Resuming only when push is stopped means that checking the box while push is
                    // already running makes no further call.
                    if (JPushInterface.isPushStopped(MsgNoticeActivity.this)) {
                        JPushInterface.resumePush(MsgNoticeActivity.this);
                    }
                } else {
                    // Unchecking stops push delivery for the whole app, not just the notices shown
                    // by this screen.
                    JPushInterface.stopPush(MsgNoticeActivity.this);
                }
            }
        });
        mineNoticeVoiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.putNoticeEnabled("app_notice_voice", isChecked);
            }
        });

        mineNoticeShakeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.putNoticeEnabled("app_notice_shake", isChecked);
            }
        });

        // setChecked fires a listener only when it changes the state, so a stored value that
        // differs from the layout's initial state re-saves the same key and, for the general
        // switch, runs the stop or resume logic again; a matching value fires nothing.
        mineNoticeCheckBox.setChecked(PreferenceUtils.isNoticeEnabled("app_notice"));
        mineNoticeVoiceCheckBox.setChecked(PreferenceUtils.isNoticeEnabled("app_notice_voice"));
        mineNoticeShakeCheckBox.setChecked(PreferenceUtils.isNoticeEnabled("app_notice_shake"));

    }

    /**
     * Fills every ChatList field with fixed placeholder values and a fixed millisecond timestamp,
     * then passes the entry to NotificationHelper using the application context.
     */
    private void saveTestChatMessage() {
        Logger.e("client -- handler post chatList");

        ChatList chatList = new ChatList();
        chatList.setUsername("to_username");
        chatList.setAvatar("to_avatar");
        chatList.setId("to_id");
        chatList.setToId("id");
        chatList.setToUsername("username");
        chatList.setToAvatar("avatar");
        chatList.setType("type");
        chatList.setMessageType("message_type");
        chatList.setTimestamp(Long.parseLong("1494738023000"));
        chatList.setContent("content");
        NotificationHelper.broadcastChatNotification(BaseApplication.getAppContext(), chatList);
    }
}
