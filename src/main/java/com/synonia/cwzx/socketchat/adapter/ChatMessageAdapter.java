/*
 * Backs a chat ListView with a list of ChatRecord objects, choosing one of four row layouts by
 * message kind (picture or anything else) and direction (sent or received), then binding avatars,
 * time headers, send status and content into a ViewHolder cached on each row. Long-pressing a
 * bubble opens a popup whose button deletes the message from the list and from ChatDbManager and
 * keeps the conversation entry in step. Tapping a sent row's status icon removes that record and
 * asks ChatActivity to send it again. sendImage uploads a picture over HTTP, feeds percentages
 * into a position-keyed map that bindPicture reads, and on success sends the picture's address as
 * a text message through WebSocketChatClient.
 */
package com.synonia.cwzx.socketchat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.DensityUtil;
import com.frame.core.base.utils.DeviceUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.socketchat.ChatActivity;
import com.synonia.cwzx.socketchat.ChatDbManager;
import com.synonia.cwzx.socketchat.LookPictureActivity;
import com.synonia.cwzx.socketchat.WebSocketChatClient;
import com.synonia.cwzx.socketchat.datetime.BitmapUtils;
import com.synonia.cwzx.socketchat.datetime.DateUtil;
import com.synonia.cwzx.socketchat.datetime.EmojiUtil;
import com.synonia.cwzx.socketchat.db.ChatList;
import com.synonia.cwzx.socketchat.db.ChatRecord;
import com.synonia.cwzx.utils.FileUtils;
import com.synonia.cwzx.utils.PreferenceUtils;
import com.synonia.cwzx.view.RectRoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the status icon of sent rows. The other listeners are
 * anonymous classes created during binding.
 */
public class ChatMessageAdapter extends BaseAdapter implements OnClickListener {


    /**
     * 图片
     */
    public static final int TYPE_PICTURE = 0;
    /**
     * 文本
     */
    public static final int TYPE_TEXT = 1;
    /**
     * 其它文件
     */
    public static final int TYPE_FILE = 2;
    public static final int DIRECTION_RECEIVED = 0;
    public static final int DIRECTION_SENT = 1;
    /**
     * View-type ids returned by getItemViewType. Only four of them are returned:
     * ROW_RECEIVED_TEXT, ROW_SENT_TEXT, ROW_SENT_PICTURE and ROW_RECEIVED_PICTURE. Every id must
     * stay below getViewTypeCount().
     */
    private static final int ROW_RECEIVED_TEXT = 0;
    private static final int ROW_SENT_TEXT = 1;
    private static final int ROW_SENT_PICTURE = 2;
    private static final int ROW_TYPE_3 = 3;
    private static final int ROW_TYPE_4 = 4;
    private static final int ROW_RECEIVED_PICTURE = 5;
    private static final int ROW_TYPE_6 = 6;
    private static final int ROW_TYPE_7 = 7;
    private static final int ROW_TYPE_8 = 8;
    private static final int ROW_TYPE_9 = 9;
    private static final int ROW_TYPE_10 = 10;
    private static final int ROW_TYPE_11 = 11;
    /**
     * The one delete popup on screen, or null. showDeletePopup dismisses it before opening
     * another.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the caller's list itself, not a copy. The removals in deleteMessage and onClick
     * therefore change the caller's list too.
     */
    List<ChatRecord> messages = null;
    /**
     * Upload percentage keyed by list position. updateProgress writes it, bindPicture reads it for
     * status 2, and bindPicture drops the entry when the row is bound with status 0 or 1.
     */
    private HashMap<Integer, Integer> progressMap = new HashMap<Integer, Integer>();
    private Context context;
    private LayoutInflater inflater;
    private Activity activity;
    private Vibrator vibrator;
    private ListView listView;
    /**
     * Set only when the context is a ChatActivity. Sent rows and sendTextMessage read from it, so
     * those paths need a ChatActivity context.
     */
    private Map<String, String> userInfo;
    /**
     * Avatar address that bindCommon loads into received rows.
     */
    private String ownerAvatar;

    /**
     * The context is cast to Activity, so passing a non-Activity context throws
     * ClassCastException.
     */
    public ChatMessageAdapter(Context context, List<ChatRecord> messages, String ownerAvatar) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
        activity = (Activity) context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (activity instanceof ChatActivity) {
            listView = ((ChatActivity) activity).getMsgListView();
            userInfo = ((ChatActivity) activity).getRequestParams();
        }
        this.ownerAvatar = ownerAvatar;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null for a null list or a position at or past the end. A negative position still
     * reaches List.get and throws.
     */
    public ChatRecord getMessage(int position) {
        if (messages != null && position < messages.size()) {
            return messages.get(position);
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type and needs every id from getItemViewType to be
        // below this count. The count is 3 * 6 = 18, which covers ids 0 to 11.
        return 3 * 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Picture records get the picture rows; text and any other type, such as TYPE_FILE, get
        // the text rows, one for each direction. A missing record returns -1, AdapterView's
        // ignore value.
        ChatRecord message = getMessage(position);
        if (message == null) {
            return -1;
        }
        switch (message.getMsgType()) {
            case TYPE_PICTURE:
                return message.isSend() ? ROW_SENT_PICTURE : ROW_RECEIVED_PICTURE;

            case TYPE_TEXT:
            default:
                return message.isSend() ? ROW_SENT_TEXT : ROW_RECEIVED_TEXT;
        }
    }


    /**
     * Picks the layout from the message type and the row type. It inflates with a null parent, so
     * the layout root's own layout attributes are not applied. The caller must pass a position
     * that has a record, because getMessage(position) is dereferenced.
     */
    private View createRowView(int position) {
        int viewType = getItemViewType(position);
        int type = getMessage(position).getMsgType();
        View view = null;
        switch (type) {
            case TYPE_PICTURE:
                if (viewType == ROW_RECEIVED_PICTURE) {
                    view = inflater.inflate(R.layout.row_received_picture, null);
                } else {
                    view = inflater.inflate(R.layout.row_sent_picture, null);
                }
                break;
            case TYPE_TEXT:
            default:
                if (viewType == ROW_RECEIVED_TEXT) {
                    view = inflater.inflate(R.layout.row_received_message_chat, null);
                } else {
                    view = inflater.inflate(R.layout.row_sent_message_chat, null);
                }
                break;
        }
        return view;
    }

    /**
     * ListView passes a convertView only from the same view-type pool. A holder built for a
     * picture row is therefore reused only for picture rows of the same direction.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatRecord message = getMessage(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createRowView(position);
            // Each lookup that fails its cast is swallowed, leaving that holder field null. In
            // text rows, text is the message bubble and progress is the sending spinner.
            if (message.getMsgType() != TYPE_PICTURE) {
                try {
                    holder.progress = convertView.findViewById(R.id.pb_sending);
                    holder.status = convertView.findViewById(R.id.msg_status);
                    holder.avatar = convertView.findViewById(R.id.mRectRoundImageV);
                    holder.text = convertView.findViewById(R.id.tv_chatcontent);
                    holder.userName = convertView.findViewById(R.id.tv_userid);
                    holder.timeStamp = ((TextView) convertView.findViewById(R.id.timestamp));
                } catch (Exception e) {
                }
            }
            // In picture rows, text holds the percentage label and progress holds the upload bar.
            // bindPicture relies on this reuse of the same fields.
            if (message.getMsgType() == TYPE_PICTURE) {
                try {
                    holder.picture = ((ImageView) convertView.findViewById(R.id.iv_sendPicture));
                    holder.avatar = convertView.findViewById(R.id.mRectRoundImageV);
                    holder.text = convertView.findViewById(R.id.percentage);
                    holder.progress = convertView.findViewById(R.id.progressBar);
                    holder.status = convertView.findViewById(R.id.msg_status);
                    holder.userName = convertView.findViewById(R.id.tv_userid);
                    holder.timeStamp = ((TextView) convertView.findViewById(R.id.timestamp));
                } catch (Exception e) {
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shared parts (avatar, status click and time header) are bound first, then the
        // type-specific content.
        bindCommon(position, holder, message);
        switch (message.getMsgType()) {
            case TYPE_PICTURE:
                bindPicture(position, holder, message);
                break;
            case TYPE_TEXT:
            default:
                bindText(position, holder, message);
                break;

        }

        return convertView;
    }


    private void bindCommon(final int position, ViewHolder holder, final ChatRecord message) {
        int viewType = getItemViewType(position);
        // 收到的消息显示对方头像，头像签名用于刷新缓存
        if (viewType == ROW_RECEIVED_PICTURE || viewType == ROW_RECEIVED_TEXT) {
            Glide.with(context).load(ownerAvatar)
                    .asBitmap().signature(new StringSignature(activity.getSharedPreferences("spf_avatar_sign", activity.MODE_PRIVATE)
                    .getString("avatar_sign", "")))
                    .error(R.drawable.user_icon_).placeholder(R.drawable.user_icon_).into(holder.avatar);
        }
        // 发出的消息显示自己的头像，并可点击状态图标重发
        if (viewType == ROW_SENT_PICTURE || viewType == ROW_SENT_TEXT) {
            Glide.with(context).load(userInfo.get("avatar"))
                    .asBitmap().signature(new StringSignature(activity.getSharedPreferences("spf_avatar_sign", activity.MODE_PRIVATE).getString("avatar_sign", "")))
                    .error(R.drawable.user_icon_).placeholder(R.drawable.user_icon_).into(holder.avatar);
            // The position is stored on the status icon so onClick can find the record. It is
            // rewritten on every bind because recycled rows carry their old position.
            holder.status.setTag(position);
            holder.status.setOnClickListener(this);
        }
        // A header is shown on the first row and whenever more than 60,000 ms passed since the
        // previous message. For example, with the previous message at 1,000,000, a message at
        // 1,060,000 hides the header and one at 1,060,001 shows it.
        String newTime = DateUtil.formatRelative(new Date(message.getTimestamp()));
        if (position == 0) {
            // Visibility is set in every branch because a recycled row may still be GONE from an
            // earlier bind.
            holder.timeStamp.setVisibility(View.VISIBLE);
            holder.timeStamp.setText(newTime);
        } else {
            if (message.getTimestamp() - getMessage(position - 1).getTimestamp() > 1000 * 60) {
                holder.timeStamp.setVisibility(View.VISIBLE);
                holder.timeStamp.setText(newTime);
            } else {
                holder.timeStamp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status 0 hides the spinner and status icon. Status 1 shows the tappable status icon;
     * sendImage sets this value after an upload or parse failure. Status 2 shows the upload bar
     * and percentage.
     */
    private void bindPicture(final int position, final ViewHolder holder, final ChatRecord message) {
        int viewType = getItemViewType(position);
        if (viewType == ROW_SENT_PICTURE) {
            switch (message.getStatus()) {
                case 0:
                    holder.progress.setVisibility(View.GONE);
                    holder.text.setVisibility(View.GONE);
                    holder.status.setVisibility(View.GONE);
                    progressMap.remove(position);
                    loadImage(message.getContent(), holder.picture);
                    break;
                case 1:
                    holder.progress.setVisibility(View.GONE);
                    holder.text.setVisibility(View.GONE);
                    progressMap.remove(position);
                    holder.status.setVisibility(View.VISIBLE);
                    loadImage(message.getContent(), holder.picture);
                    break;
                case 2:
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.text.setVisibility(View.VISIBLE);
                    holder.status.setVisibility(View.GONE);
                    // A position with no entry shows 0%. A value of 100 or more shows "99%": 42
                    // becomes "42%", and 100 becomes "99%". The label leaves 99% only when the
                    // record is rebound with another status.
                    Integer progress = progressMap.get(position) == null ? 0 : progressMap.get(position);
                    holder.text.setText(progress != null && progress >= 100 ? "99%" : +progress + "%");
                    loadImage(message.getContent(), holder.picture);
                    break;
            }
        }
        // Received pictures have no upload state, so the bar and percentage are hidden.
        if (viewType == ROW_RECEIVED_PICTURE) {
            holder.progress.setVisibility(View.GONE);
            holder.text.setVisibility(View.GONE);
            loadImage(message.getContent(), holder.picture);
        }
        // Opens the viewer with every picture record between the two users, as read from the
        // database. The start index is the record equal to the tapped one. If none matches it
        // stays 0, and if several match the last one wins.
        holder.picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LookPictureActivity.class);
                List<ChatRecord> lists = ChatDbManager.getInstance().getPictureRecords(message.getFromId(), message.getToId());
                ArrayList<String> arrayList = new ArrayList<String>();
                int editPosition = 0;
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).equals(message)) {
                        editPosition = i;
                    }
                    arrayList.add(lists.get(i).getContent());
                }
                intent.putExtra("edit_position", editPosition);
                intent.putStringArrayListExtra("pic_path_list", arrayList);
                context.startActivity(intent);
            }
        });
        // Returning true consumes the long press, so releasing the finger does not also open the
        // viewer.
        holder.picture.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                showDeletePopup(holder.picture, position);
                return true;
            }
        });
    }

    /**
     * Decodes to a bitmap capped at 200 by 200 pixels. The same drawable serves as placeholder and
     * error image.
     */
    private void loadImage(final String url, final ImageView imageView) {
        Glide.with(activity).load(url).asBitmap().override(200, 200).error(R.drawable.default_error).placeholder(R.drawable.default_error).into(imageView);
    }

    /**
     * 分发文本消息
     *
     * @param position
     * @param holder
     * @param message
     */
    private void bindText(final int position, ViewHolder holder, final ChatRecord message) {
        // Text rows use the same status codes as pictures, with a spinner in place of a
        // percentage.
        int viewType = getItemViewType(position);
        if (viewType == ROW_SENT_TEXT) {
            switch (message.getStatus()) {
                case 0:
                    holder.progress.setVisibility(View.GONE);
                    holder.status.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.progress.setVisibility(View.GONE);
                    holder.status.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.status.setVisibility(View.GONE);
                    break;
            }
        }
        // EmojiUtil builds the displayed text from the raw content for this TextView.
        holder.text.setText(EmojiUtil.buildAnimatedFaces(context, holder.text, message.getContent()));
        // A long press opens the delete popup for this position, consuming the event as picture
        // rows do.
        holder.text.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeletePopup(holder.text, position);
                return true;
            }
        });
    }

    /**
     * Closing any open popup first keeps at most one on screen. The position is captured at bind
     * time and used later by the delete button.
     */
    protected void showDeletePopup(View anchor, final int position) {
        dismissPopup();
        vibrate();
        View popupView = View.inflate(context, R.layout.item_position_delete, null);
        ImageView zan_image = popupView.findViewById(R.id.p_delete_image);
        popupWindow = new PopupWindow(
                popupView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a non-null background lets a touch outside the
        // popup or a back press dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        int x = location[0];
        int y = location[1];

        // Placed in window coordinates at the anchor's top-left corner, shifted 3 dp right and 24
        // dp up so it sits just above the bubble.
        popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x + DensityUtil.dp2px(3.0F), y - DensityUtil.dp2px(24.0F));

        // Grows from its centre, scaling 0 to 1 while fading from 0.4 to 1 over 500 ms. Both
        // animations share one interpolator because the AnimationSet is built with true.
        ScaleAnimation sa = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        sa.setDuration(500);
        AlphaAnimation aa = new AlphaAnimation(0.4f, 1.0f);
        aa.setDuration(500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(sa);
        animationSet.addAnimation(aa);
        popupView.startAnimation(animationSet);

        zan_image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is closed before the delete, so it does not stay anchored to a row the
                // delete is about to remove.
                dismissPopup();
                deleteMessage(position);
            }
        });

    }

    /**
     * The pattern waits 0 ms, vibrates 10 ms, pauses 20 ms, then vibrates 30 ms. A repeat index of
     * -1 plays it once. Any exception is printed and not thrown.
     */
    private void vibrate() {
        try {
            long[] pattern = {0, 10, 20, 30};
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteMessage(int position) {
        ChatRecord chatRecord = messages.get(position);
        // 删除最后一条消息时，会话列表改为显示上一条消息
        if (position == messages.size() - 1) {
            // If the deleted message was the only one, there is nothing left to preview, so the
            // whole conversation entry is deleted.
            if (position == 0) {
                ChatDbManager.getInstance().deleteChatListEntry(chatRecord.getFromId(), chatRecord.getToId());
            } else {
                ChatList chatList = ChatDbManager.getInstance().findChatList(chatRecord.getFromId(), chatRecord.getToId());
                // Picture previews use a fixed label in place of the image address. The timestamp
                // also moves back to the previous message.
                if (messages.get(position - 1).getMsgType() == TYPE_PICTURE) {
                    chatList.setContent("[图片]");
                } else {
                    chatList.setContent(messages.get(position - 1).getContent());
                }
                chatList.setTimestamp(messages.get(position - 1).getTimestamp());
                ChatDbManager.getInstance().insertChatList(chatList);
            }
        }
        // The record leaves the database, then the list by object equality, which removes the
        // first equal element. notifyDataSetChanged then redraws the rows.
        ChatDbManager.getInstance().deleteChatRecord(chatRecord);
        messages.remove(chatRecord);
        notifyDataSetChanged();
    }

    /**
     * Public so the activity can close the popup too. Clearing the field makes repeated calls do
     * nothing.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Stores the percentage and redraws the whole list. It must run on the UI thread, which is why
     * onProgress posts it there.
     */
    public void updateProgress(int position, int progress) {
        progressMap.put(position, progress);
        notifyDataSetChanged();
    }

    /**
     * The record should already be in messages so onProgress can find its row. If it is not,
     * indexOf gives -1 and progress is stored under that key.
     */
    public void sendImage(final String imagePath, final ChatRecord record) {
        // The picture is first saved as a temporary JPEG. Both onSuccess and onError delete it.
        final File file = BitmapUtils.saveToTempJpeg(imagePath);
        HttpRequestManager.getInstance().postForm(AppConfig.BASE_URL
                + "app/xwwy_app/upload?userid=" + UserSession.getUserId() + "&operate="
                        + 808 + "&corp_id=" + UserSession.getCorpId() + "&token="
                        + PreferenceUtils.getString("token", null),
                buildUploadParams(file), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int statusCode, String response,
                                          String msg, JSONObject json) {
                        super.onSuccess(statusCode, response, msg, json);
                        // The file is deleted before parsing, so it is removed even when the
                        // response cannot be read.
                        FileUtils.delete(file);
                        try {
                            // The response is read as a JSON array, and the "httpath" of its first
                            // element is used, made a full address as the app's other pictures are
                            // (both sides and the viewer load it as it is). It is sent as a text
                            // message in the form "img[path]". A parse failure is logged and sets
                            // the record's status to 1, as an upload error does.
                            JSONArray array = new JSONArray(response);
                            JSONObject object = array.optJSONObject(0);
                            String path = UserSession.getImageUrl(object.optString("httpath"));
                            String data = "img[" + path + "]";
                            sendTextMessage(record, data);
                        } catch (Exception e) {
                            Logger.e("sendImageMessage onSuccess: Exception");
                            record.setStatus(1);
                            notifyDataSetChanged();
                            ChatDbManager.getInstance().saveChatRecord(record);
                        }
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        super.onProgress(current, total);
                        // Rounds to the nearest percent. For example, 1 of 3 gives 33.33 + 0.5,
                        // which becomes 33, and 2 of 3 gives 67. With a total of 0, the float
                        // division yields NaN or Infinity; the cast turns these into 0 or
                        // Integer.MAX_VALUE, and the latter shows as 99%.
                        final int percent = (int) (((float) (current)) / total * 100 + 0.5F);
                        // The index is read on the callback thread, then the update is posted to
                        // the UI thread, because notifyDataSetChanged must run there. Exceptions
                        // from posting are ignored.
                        final int index = messages.indexOf(record);
                        try {
                            activity.runOnUiThread(new java.lang.Runnable() {
                                @Override
                                public void run() {
                                    updateProgress(index, percent);
                                }
                            });
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(int statusCode, String response, String msg) {
                        super.onError(statusCode, response, msg);
                        Logger.e("onFail  " + statusCode + "  " + response + " "
                                + msg);
                        // Status 1 makes the row show the resend icon. Saving the record keeps
                        // that state in the database.
                        FileUtils.delete(file);
                        record.setStatus(1);
                        notifyDataSetChanged();
                        ChatDbManager.getInstance().saveChatRecord(record);
                    }
                });
    }

    /**
     * An exception while adding the file is swallowed, and the other fields are still added.
     */
    private RequestParams buildUploadParams(File file) {
        RequestParams params = new RequestParams();
        try {
            params.put("file", file);
        } catch (Exception e) {
        }
        params.put("operate", 808);
        params.put("systype", "0");
        // The trace id is the device id hash followed by the current time in milliseconds.
        params.put("traceId", DeviceUtils.getDeviceIdMd5()
                + System.currentTimeMillis());

        // User parameters are added by the app's RequestParamsHelper.
        return com.synonia.cwzx.preprocess.request.RequestParamsHelper
                .addUserParams(params);
    }

    /**
     * Only the status icon is handled here. Its tag holds the position set in bindCommon.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.msg_status) {
            int position = (int) v.getTag();
            final ChatRecord record = (ChatRecord) messages.get(position);
            // The failed record leaves the list and the database before ChatActivity sends its
            // content and type again. This way the old copy does not stay beside the new one.
            // Casting the activity throws ClassCastException if the context is not a ChatActivity.
            messages.remove(record);
            ChatDbManager.getInstance().deleteChatRecord(record);
            ((ChatActivity) activity).sendMessage(record.getContent(), record.getMsgType());
        }
    }

    /**
     * Builds the JSON frame from the record's ids and the userInfo names and avatars, with type
     * "friend" and message_type "chatMessage". It then hands the string and the record to
     * WebSocketChatClient. Errors are printed and not rethrown.
     */
    private void sendTextMessage(ChatRecord chatRecord, String message) {
        try {
            JSONObject object = new JSONObject();
            object.put("username", userInfo.get("username"));
            object.put("avatar", userInfo.get("avatar"));

            object.put("id", chatRecord.getFromId());
            object.put("type", "friend");
            object.put("content", message);
            object.put("message_type", "chatMessage");
            object.put("to_id", chatRecord.getToId());
            object.put("to_username", userInfo.get("to_username"));
            object.put("to_avatar", userInfo.get("to_avatar"));
            WebSocketChatClient.getInstance().sendMessage(object.toString(), chatRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One holder per row view, stored as its tag. getView fills a different set of fields for
     * picture rows and other rows.
     */
    public static class ViewHolder {
        // 文字内容
        TextView text;
        // 时间戳
        TextView timeStamp;
        // 头像
        RectRoundImageView avatar;
        TextView userName;
        // 状态，发送失败时点击重发
        ImageView status;
        // 进度条
        ProgressBar progress;
        // 消息图片
        ImageView picture;
        TextView extraText;
        TextView extraText2;
        TextView extraText3;
        TextView extraText4;
        TextView extraText5;

        ImageView extraImage;

        LinearLayout extraLayout;

        LinearLayout leftLayout;
        LinearLayout rightLayout;

        ImageView leftImage;

        TextView leftText;

        TextView rightText;
    }
}
