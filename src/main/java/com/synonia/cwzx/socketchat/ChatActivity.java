/*
 * Shows a one-to-one chat with the friend named in the launching intent, sends text and image
 * messages, and offers an emoji picker. History comes from ChatDbManager on a worker thread in
 * pages and reaches the UI through messageHandler: the first page creates the adapter, and each
 * pull-to-refresh puts an older page in front. Each outgoing message is first added to
 * chatRecords, drawn and saved with a pending status, then sent through the WebSocketChatClient
 * singleton, whose send callback later rewrites that status. chatRecords is the adapter's backing
 * list, and chatRecordAdapter exists only after the first history page has been handled.
 */
package com.synonia.cwzx.socketchat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.DensityUtil;
import com.frame.core.base.utils.PermissionUtils;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.socketchat.adapter.ChatMessageAdapter;
import com.synonia.cwzx.socketchat.adapter.FaceGridAdapter;
import com.synonia.cwzx.socketchat.adapter.ViewPagerAdapter;
import com.synonia.cwzx.utils.DateFormats;
import com.synonia.cwzx.socketchat.datetime.EmojiUtil;
import com.synonia.cwzx.socketchat.datetime.NotificationHelper;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.socketchat.db.ChatRecord;
import com.synonia.cwzx.socketchat.view.ExpandGridView;
import com.synonia.cwzx.socketchat.view.MyEditText;
import com.synonia.cwzx.utils.PreferenceUtils;
import com.synonia.cwzx.utils.album.AlbumLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads its layout from getLayoutId, gets its views through the BindView fields, and sets up all
 * of its state in initFromIntent.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.msgListView)
    ListView msgListView;
    @BindView(R.id.iv_emoticons_normal)
    ImageView faceNormalImgBtn;
    @BindView(R.id.iv_emoticons_checked)
    ImageView faceCheckedImgBtn;
    @BindView(R.id.et_sendmessage)
    MyEditText msgEdit;
    @BindView(R.id.btn_more)
    Button moreBtn;
    @BindView(R.id.btn_send)
    Button sendBtn;
    @BindView(R.id.btn_take_picture)
    ImageView btnTakePicture;
    @BindView(R.id.btn_setMode_keyboard)
    Button setkeyBoardBtn;
    @BindView(R.id.btn_setMode_voice)
    Button setVoiceBtn;
    @BindView(R.id.btn_camera_)
    ImageView btnCamera;
    @BindView(R.id.btn_press_to_speakLayout)
    LinearLayout toSpeakLayout;
    @BindView(R.id.editLayout)
    LinearLayout editLayout;
    @BindView(R.id.bottomlayout)
    LinearLayout bottomlayout;
    @BindView(R.id.facevpager)
    ViewPager faceViewPager;
    @BindView(R.id.ll_face_container)
    LinearLayout faceLayout;
    @BindView(R.id.face_dots_container)
    LinearLayout mDotsLayout;
    @BindView(R.id.ll_btn_container)
    LinearLayout bottomBtnLayout;
    @BindView(R.id.bottom_gonelayout)
    LinearLayout bottom_gonelayout;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    @BindView(R.id.chat_swipeLayout)
    SwipeRefreshLayout chatSwipeLayout;

    @BindView(R.id.take_camera)
    LinearLayout takeCamera;

    @BindView(R.id.take_photo)
    LinearLayout takePhoto;

    private InputMethodManager inputMethodManager;
    private ChatDbManager chatDbManager;

    /**
     * The friend's id from the "friend_id" extra; if it or uid is empty, initFromIntent finishes
     * the activity.
     */
    private String friendId;
    /**
     * The logged-in user's id from preferences; it is the from-id of every record built here.
     */
    private String uid;
    private String friendName;
    private String friendHeadPic;
    private String userName;
    private String avatarUrl;
    private List<String> faceNames;//表情图片名字List

    private ChatMessageAdapter chatRecordAdapter;
    /**
     * Oldest first; the record at index 0 is the paging cursor for loadHistory, and the adapter
     * holds this same list instance.
     */
    private List<ChatRecord> chatRecords;
    /**
     * -1 means no record has been loaded yet, which makes loadHistory post MSG_INIT_LIST instead
     * of MSG_MORE_LIST.
     */
    private long lastRecordId = -1L;
    /**
     * Index of the highlighted dot, kept so the page listener can clear the old dot before it
     * lights the new one.
     */
    private int currentFacePage = 0;
    private static final int MSG_INIT_LIST = 110;
    private static final int MSG_MORE_LIST = 111;
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both message codes carry the List<ChatRecord> from getChatRecordsPage in obj.
            List<ChatRecord> list = (List<ChatRecord>) msg.obj;
            switch (msg.what) {
                case MSG_INIT_LIST: {
                    chatRecords.addAll(list);
                    // The adapter is built once per initial load around chatRecords itself, so
                    // later edits to the list show up after notifyDataSetChanged.
                    chatRecordAdapter = new ChatMessageAdapter(ChatActivity.this, chatRecords, friendHeadPic);
                    msgListView.setAdapter(chatRecordAdapter);
                    scrollToBottom();
                    chatSwipeLayout.setRefreshing(false);
                    break;
                }
                case MSG_MORE_LIST: {
                    // Puts the older page in front: with 20 rows shown and a page of 10, list
                    // becomes the 10 older rows followed by the 20, chatRecords is refilled from
                    // it to 30, and selecting index 10 keeps the formerly first row at the top.
                    int res = list.size();
                    list.addAll(chatRecords);
                    chatRecords.clear();
                    chatRecords.addAll(list);
                    if (res > 0) {
                        chatRecordAdapter.notifyDataSetChanged();
                        msgListView.setSelectionFromTop(res, 0);
                    } else {
                        // An empty page means there is no older history; the toast says there are
                        // no more messages.
                        ToastUtils.getInstance().showToast("没有更多消息了");
                    }
                    // The spinner stops whether the page was empty or not.
                    chatSwipeLayout.setRefreshing(false);
                    break;
                }
                default:
                    break;
            }
        }
    };

    // 表格的列数
    private int faceColumns = 7;
    // 表格行数
    private int faceRows = 3;

    /**
     * One grid view per emoji page, handed to the ViewPager adapter.
     */
    List<View> facePages;

    @Override
    protected void initView() {
        initFromIntent(getIntent());
    }

    /**
     * Runs from initView and again from onNewIntent, so every field is rebuilt for the friend in
     * the current intent.
     */
    private void initFromIntent(Intent intent) {
        chatDbManager = ChatDbManager.getInstance();
        uid = PreferenceUtils.getString("uid", null);
        // Uses the "user_uname" preference as the display name when it is set, and falls back to
        // the "uid" preference when it is empty.
        String usernameKey = TextUtils.isEmpty(PreferenceUtils.getPrefs().getString("user_uname", "")) ? "uid" : "user_uname";
        userName = PreferenceUtils.getString(usernameKey, "");
        avatarUrl = PreferenceUtils.getString("img_url", "");

        friendId = intent.getStringExtra("friend_id");
        friendName = intent.getStringExtra("friend_name");
        friendHeadPic = intent.getStringExtra("friend_headpic");
        Logger.e(" uid---> " + uid + "  to_id ---> " + friendId + " to_headpic " + friendHeadPic);
        // Returns before any view or listener is set up, so an intent without a friend id or a
        // missing login only closes the screen.
        if (TextUtils.isEmpty(friendId) || TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        titleTextView.setText(friendName);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bindListeners();
        // The list and the cursor are reset before loadHistory reads them, so a new intent starts
        // again with the initial page.
        chatRecords = new ArrayList<>();
        lastRecordId = -1L;
        // Face names must be loaded before initFacePager, because the page count and the page
        // slices come from faceNames.size().
        loadFaceNames();
        initFacePager();
        loadHistory();
        //清空之前的通知
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has shown, not only those of this conversation.
        notificationManager.cancelAll();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent delivered to this running instance switches it to the conversation named in
        // that intent.
        super.onNewIntent(intent);
        Logger.e("onNewIntent!!!");
        initFromIntent(intent);
    }


    @Override
    public void back(View view) {
        // The title bar back button and the system back key both go through exitChat.
        exitChat();
    }

    @Override
    public void onBackPressed() {
        exitChat();
    }

    private void exitChat() {
        // Posts event code 999 with no payload to the app's event bus before the keyboard is
        // hidden and the activity closes.
        postEvent(new EventMessage(999, null));
        hideKeyboard();
        finish();
    }

    /**
     * Returns both users' names and avatars as a plain string map under the same keys that
     * sendMessage puts in its JSON.
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("avatar", avatarUrl);
        map.put("to_avatar", friendHeadPic);
        map.put("to_username", friendName);
        return map;
    }

    /**
     * Reads one page on a fresh thread; the id of the oldest loaded record is the cursor, and -1
     * asks for the newest page.
     */
    private void loadHistory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (chatRecords != null && chatRecords.size() > 0) {
                    lastRecordId = chatRecords.get(0).getId();
                }
                List<ChatRecord> list = chatDbManager.getChatRecordsPage(uid, friendId, lastRecordId);
                // If the first page comes back empty, lastRecordId stays -1, so the next
                // pull-to-refresh takes the initial path again and builds a new adapter.
                if (lastRecordId == -1) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(MSG_INIT_LIST, list));
                    // Only the initial load marks the conversation as read; paging back through
                    // older records does not.
                    chatDbManager.markAsRead(uid, friendId);
                } else {
                    messageHandler.sendMessage(messageHandler.obtainMessage(MSG_MORE_LIST, list));
                }
            }
        }).start();
    }

    // 载入表情图片名
    private void loadFaceNames() {
        // Takes every file name in the "face" assets folder; if listing fails, the error is
        // printed and faceNames stays empty.
        try {
            faceNames = new ArrayList<String>();
            String[] names = getAssets().list("face");
            for (int i = 0; i < names.length; i++)
                faceNames.add(names[i]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one grid page and one indicator dot per emoji page, then selects the first dot; the
     * dots layout is cleared first because this runs again on each new intent.
     */
    private void initFacePager() {
        facePages = new ArrayList<View>();
        mDotsLayout.removeAllViews();
        currentFacePage = 0;
        for (int i = 0; i < getFacePageCount(); i++) {
            facePages.add(createFaceGridPage(i));
            addDot(i);
        }
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(facePages);
        faceViewPager.setAdapter(pagerAdapter);
        mDotsLayout.getChildAt(0).setSelected(true);
        faceViewPager.addOnPageChangeListener(new ExpressionPageChangeListener());
    }

    /**
     * Every dot after the first gets a 7 dp left margin, so the row has gaps only between dots.
     */
    private void addDot(int i) {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (i > 0) params.leftMargin = DensityUtil.dp2px(7.0F);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.point_);
        mDotsLayout.addView(imageView);
    }

    /**
     * Ceiling division by 20, the 7 by 3 grid minus one cell for the delete key: 45 names give 45
     * / 20 = 2 with a remainder, so 3 pages, and 40 names give exactly 2.
     */
    private int getFacePageCount() {
        return faceNames.size() % (faceColumns * faceRows - 1) == 0 ? faceNames.size()
                / (faceColumns * faceRows - 1) : faceNames.size() / (faceColumns * faceRows - 1) + 1;
    }

    // 创建grid表格
    private View createFaceGridPage(final int page) {
        // Each page takes names [20 * page, min(20 * (page + 1), size)): with 45 names, page 2
        // holds indices 40 to 44, which is five faces plus the delete key.
        ExpandGridView gridview = (ExpandGridView) View.inflate(this, R.layout.expression_gridview, null)
                .findViewById(R.id.gridview);
        // 取得每页的表情数据
        List<String> subList = new ArrayList<String>();
        int count = page + 1;
        subList.addAll(faceNames.subList((faceColumns * faceRows - 1) * page,
                (faceColumns * faceRows - 1) * count > faceNames.size() ? faceNames.size() : (faceColumns * faceRows - 1)
                        * count));
        // 放入删除键
        subList.add("emotion_del_normal.png");
        // The delete key is always the last item, so a short last page ends with it right after
        // its faces.
        gridview.setAdapter(new FaceGridAdapter(subList, this));
        gridview.setNumColumns(faceColumns);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Items are asset file names; a face name like "12.gif" gives code 12, an
                    // index into EmojiUtil.getFaceCodes(), and the matching span is added to the
                    // editor.
                    String str = (String) parent.getItemAtPosition(position);
                    if (!str.contains("emotion_del_normal")) {
                        int code = Integer.parseInt(str.replace(".gif", ""));
                        msgEdit.append(EmojiUtil.buildFaceSpannable(ChatActivity.this, EmojiUtil.getFaceCodes()[code]));
                    } else {
                        // The delete key removes the face in front of the cursor through
                        // EmojiUtil.
                        EmojiUtil.deleteFaceBeforeCursor(msgEdit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return gridview;
    }

    /**
     * 监听变化
     */
    class ExpressionPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Clears the old dot before lighting the new one, so exactly one dot stays selected.
         */
        @Override
        public void onPageSelected(int page) {
            mDotsLayout.getChildAt(currentFacePage).setSelected(false);
            mDotsLayout.getChildAt(page).setSelected(true);
            currentFacePage = page;
        }
    }

    private void bindListeners() {
        msgEdit.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        // Send starts disabled; only the text watcher turns it on.
        sendBtn.setEnabled(false);
        moreBtn.setOnClickListener(this);
        setVoiceBtn.setOnClickListener(this);
        setkeyBoardBtn.setOnClickListener(this);
        faceNormalImgBtn.setOnClickListener(this);
        faceCheckedImgBtn.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        takeCamera.setOnClickListener(this);
        // Both callbacks are set on the shared client; onDestroy removes sessionListener.
        WebSocketChatClient.getInstance().setListener(sessionListener);
        WebSocketChatClient.getInstance().setSendCallback(messageListener);
        msgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Text that trims to empty counts as nothing typed, so whitespace alone keeps the
                // more button showing instead of send.
                if (arg0.toString().trim().length() > 0) {
                    sendBtn.setVisibility(View.VISIBLE);
                    sendBtn.setEnabled(true);
                    moreBtn.setVisibility(View.GONE);
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setVisibility(View.GONE);
                    moreBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        msgListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list closes the keyboard and the face panel only while
                // setkeyBoardBtn is gone; returning false lets the list still scroll and take
                // clicks.
                if (setkeyBoardBtn.getVisibility() == View.GONE) {
                    hideKeyboard();
                    hideFacePanel();
                }
                return false;
            }
        });

        chatSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull loads the next older page, using chatRecords.get(0) as the cursor.
                loadHistory();
            }
        });
    }

    /**
     * Jumps to the last row now and again after 500 ms on the handler; with an empty list the
     * index passed is -1.
     */
    public void scrollToBottom() {
        msgListView.setSelection(chatRecords.size() - 1);
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                msgListView.setSelection(chatRecords.size() - 1);
            }
        }, 500L);
    }

    private void hideKeyboard() {
        // 隐藏软键盘
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Callbacks from the socket client for conversation updates; registered in bindListeners and
     * removed in onDestroy.
     */
    private WebSocketChatClient.MessageListener sessionListener = new WebSocketChatClient.MessageListener() {
        @Override
        public void onChatRecordUpdated(ChatRecord record) {
            Logger.e("receiveChatRecordSucceed --- >");
            // Adds only records that go from this user to this friend; records for any other pair
            // are ignored here.
            if (TextUtils.equals(record.getToId(), friendId)
                    && TextUtils.equals(record.getFromId(), uid)) {
                chatRecords.add(record);
                chatRecordAdapter.notifyDataSetChanged();
                scrollToBottom();
            }

        }

        @Override
        public void onChatListUpdated(ChatList session) {
            // A session for this conversation is marked read and its name updates the title; any
            // other session only plays the notice sound.
            if (TextUtils.equals(session.getToId(), friendId)
                    && TextUtils.equals(session.getId(), uid)) {
                chatDbManager.markAsRead(uid, friendId);
                titleTextView.setText(session.getToUsername());
            } else {
                NotificationHelper.playNoticeSound();
            }
        }
    };

    /**
     * Status codes here are 2 for pending (set in buildLocalMessage), 0 for sent and 1 for failed.
     */
    private WebSocketChatClient.SendCallback messageListener = new WebSocketChatClient.SendCallback() {
        @Override
        public void onSent(String content, ChatRecord record) {

            Logger.e("sendMessageSucceed --- > " + content);
            //更新发送状态
            record.setStatus(0);
            if (record.getMsgType() == 0) {
                // For an image record, the content echoed back in the form "img[path]" loses its
                // last character and the "img[" prefix, leaving "path".
                record.setContent(content.substring(0, content.length() - 1).replace("img[", ""));
            }
            chatRecordAdapter.notifyDataSetChanged();
            // Scrolls only when the updated record equals the last row, so a late callback for an
            // older message does not pull the list down.
            ChatRecord last = chatRecords.get(chatRecords.size() - 1);
            if (last.equals(record)) {
                scrollToBottom();
            }
            // The record is saved again so that its new status is stored.
            chatDbManager.saveChatRecord(record);
        }

        @Override
        public void onSendFailed(ChatRecord record) {
            // Marks the record as failed; the row is redrawn and saved in the same way as onSent.
            record.setStatus(1);
            chatRecordAdapter.notifyDataSetChanged();
            ChatRecord last = chatRecords.get(chatRecords.size() - 1);
            if (last.equals(record)) {
                scrollToBottom();
            }
            chatDbManager.saveChatRecord(record);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more: {
                hideKeyboard();
                toggleMoreBar();
                break;
            }
            case R.id.take_camera: {
                // Option 1 opens the camera after the permission request; option 2, taken by the
                // photo tile, opens the album.
                requestMediaPermission(1);
                break;
            }
            case R.id.take_photo: {
                requestMediaPermission(2);
                break;
            }
            case R.id.et_sendmessage: {
                hideFacePanel();
                break;
            }
            case R.id.btn_send: {
                // Mode 1 is text, sent as the editor's full content.
                sendMessage(msgEdit.getText().toString(), 1);
                break;
            }
            case R.id.iv_emoticons_checked: {
                hideKeyboard();
                hideFacePanel();
                break;
            }
            case R.id.iv_emoticons_normal: {
                hideKeyboard();
                showFacePanel();
                break;
            }
            default:
                break;
        }
    }

    private void requestMediaPermission(int option) {
        // Asks for camera and external storage together, and passes option both as the request
        // code and into the result lambda.
        PermissionUtils.requestPermissions(this, option, getString(R.string.you_need_open_writeAndCamera_str),
                result -> onMediaPermissionResult(option, result),
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Option 1 starts the camera capture; option 2 opens the album selector in single-selection
     * mode.
     */
    private void onMediaPermissionResult(int option, int result) {
        if (option == 1) {
            openCamera();
        } else if (option == 2) {
            AlbumLauncher.openSelector(this, false, 1, AlbumLauncher.modeSingle, null);
        }
    }

    /**
     * Shows the more-actions panel when it is hidden and hides the face panel; otherwise hides
     * both layers, and the face icon goes back to its normal state either way.
     */
    private void toggleMoreBar() {
        msgEdit.requestFocus();
        faceNormalImgBtn.setVisibility(View.VISIBLE);
        faceCheckedImgBtn.setVisibility(View.GONE);
        if (bottomBtnLayout.getVisibility() == View.GONE) {
            bottom_gonelayout.setVisibility(View.VISIBLE);
            faceLayout.setVisibility(View.GONE);
            bottomBtnLayout.setVisibility(View.VISIBLE);
        } else {
            bottom_gonelayout.setVisibility(View.GONE);
            bottomBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the press-to-speak bar and hides the editor and both face icons; false brings
     * back the editor. Both use TextUtils.isEmpty without trimming, so text of spaces only shows
     * send here.
     */
    private void setVoiceMode(boolean myMode) {
        if (myMode) {
            bottom_gonelayout.setVisibility(View.GONE);
            toSpeakLayout.setVisibility(View.VISIBLE);
            toSpeakLayout.requestFocus();
            editLayout.setVisibility(View.GONE);
            faceCheckedImgBtn.setVisibility(View.GONE);
            faceNormalImgBtn.setVisibility(View.GONE);
            if (TextUtils.isEmpty(msgEdit.getText())) {
                moreBtn.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            } else {
                sendBtn.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.GONE);
            }
        } else {
            bottom_gonelayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            msgEdit.requestFocus();
            toSpeakLayout.setVisibility(View.GONE);
            faceCheckedImgBtn.setVisibility(View.GONE);
            faceNormalImgBtn.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(msgEdit.getText())) {
                moreBtn.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            } else {
                sendBtn.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the face panel inside the shared bottom container and closes the more-actions panel,
     * swapping the face icon to its checked state.
     */
    private void showFacePanel() {
        bottomBtnLayout.setVisibility(View.GONE);
        bottom_gonelayout.setVisibility(View.VISIBLE);
        faceNormalImgBtn.setVisibility(View.GONE);
        faceCheckedImgBtn.setVisibility(View.VISIBLE);
        faceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the shared bottom container but leaves faceLayout as it is, which is why toggleMoreBar
     * sets faceLayout to gone itself.
     */
    private void hideFacePanel() {
        bottomBtnLayout.setVisibility(View.GONE);
        bottom_gonelayout.setVisibility(View.GONE);
        faceNormalImgBtn.setVisibility(View.VISIBLE);
        faceCheckedImgBtn.setVisibility(View.GONE);
    }

    /**
     * Only the MEDIA_MOUNTED state counts, so storage mounted read-only returns false.
     */
    public static boolean isSdCardMounted() {
        boolean status = false;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            status = true;
        } else {
            status = false;
        }
        return status;
    }

    /**
     * mode 0 sends an image file path and mode 1 sends the editor text; any other mode only builds
     * and shows the local record.
     */
    public void sendMessage(String content, int mode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", userName);
            jsonObject.put("avatar", avatarUrl);
            jsonObject.put("id", uid);
            jsonObject.put("type", "friend");
            jsonObject.put("content", content);
            jsonObject.put("message_type", "chatMessage");
            jsonObject.put("to_id", friendId);
            jsonObject.put("to_username", friendName);
            jsonObject.put("to_avatar", friendHeadPic);

            // The local record is shown, saved and listed as a session before anything goes out,
            // so an exception after this point leaves the pending row in place.
            ChatRecord record = buildLocalMessage(jsonObject, mode);
            switch (mode) {
                case 0: {
                    // Images go through the adapter's sendImage with the pending record, not
                    // straight to the socket.
                    chatRecordAdapter.sendImage(content, record);
                    break;
                }
                case 1: {
                    WebSocketChatClient.getInstance().sendMessage(jsonObject.toString(), record);
                    // Clearing the editor runs the text watcher, which hides send and shows more
                    // again.
                    msgEdit.setText("");
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Appends the new row, redraws, scrolls, saves it with pending status 2 and writes the session
     * entry; for images the content is the local file path.
     */
    private ChatRecord buildLocalMessage(JSONObject json, final int mode) {
        ChatRecord record = new ChatRecord();
        record.setFromId(json.optString("id"));
        record.setToId(json.optString("to_id"));
        record.setSend(true);
        record.setTimestamp(new Date().getTime());
        record.setContent(json.optString("content"));
        record.setStatus(2);
        record.setMsgType(mode);
        chatRecords.add(record);
        chatRecordAdapter.notifyDataSetChanged();
        scrollToBottom();
        chatDbManager.saveChatRecord(record);
        saveSessionRecord(json, mode);
        return record;
    }

    private void saveSessionRecord(JSONObject json, final int mode) {
        ChatList session = new ChatList();
        session.setUsername(json.optString("username"));
        session.setAvatar(json.optString("avatar"));
        session.setId(json.optString("id"));
        session.setType(json.optString("type"));
        session.setMessageType(json.optString("message_type"));
        session.setToId(json.optString("to_id"));
        session.setToUsername(json.optString("to_username"));
        session.setToAvatar(json.optString("to_avatar"));
        session.setTimestamp(new Date().getTime());
        // An image message appears in the session list as the "[图片]" placeholder instead of its
        // path.
        session.setContent(mode == 0 ? "[图片]" : json.optString("content"));
        // Unread stays 0 because this user is the sender.
        session.setUnReadCount(0);
        chatDbManager.insertChatList(session);
    }

    /**
     * Set by openCamera and read when the request code 18 result comes back.
     */
    private File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 18 is the request code openCamera uses; the file must exist, because the camera
                // app writes to it.
                case 18: {
                    if (photoFile != null && photoFile.exists()) {
                        sendMessage(photoFile.getAbsolutePath(), 0);
                    }
                    break;
                }
                case AlbumLauncher.requestSelect: {
                    if (data != null) {
                        // Only the first selected path is sent, matching the single selection
                        // requested.
                        List<String> select = data.getStringArrayListExtra("select_result");
                        sendMessage(select.get(0), 0);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void openCamera() {

        // With no mounted external storage, a toast says there is no SD card and nothing starts.
        if (!isSdCardMounted()) {
            ToastUtils.getInstance().showToast("SD卡不存在");
            return;
        }
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle the capture intent, a no-camera toast is shown.
        if (photoIntent.resolveActivity(getPackageManager()) != null) {
            String imageFileName = DateFormats.compactDateTime
                    .format(new Date());
            // File names come from the current time in compactDateTime format, inside
            // AppConfig.PHOTO_DIR.
            photoFile = new File(AppConfig.PHOTO_DIR, "JPEG_" + imageFileName + ".jpg");
            photoFile.getParentFile().mkdirs();
            // From API 24 the output is a FileProvider content URI with a read grant; older
            // versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivityContext(),
                        "com.synonia.cwzx.fileProvider", photoFile));
                photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            }
            startActivityForResult(photoIntent, 18);
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    public ListView getMsgListView() {
        return msgListView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // 关闭后不再把收到的消息标为已读
        WebSocketChatClient.getInstance().removeListener(sessionListener);
        super.onDestroy();
    }

    /**
     * Reports the click event and starts the screen with the three extras that initFromIntent
     * reads.
     */
    public static void startChat(Context context, String userId, String userName, String avatar) {
        ReportUtils.reportEvent("ONCLICK_CHAT_PAGE");
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("friend_id", userId);
        intent.putExtra("friend_name", userName);
        intent.putExtra("friend_headpic", avatar);
        context.startActivity(intent);
    }

}
