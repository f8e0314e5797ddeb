/*
 * Shows one notice's category, title, date and body, all passed in as Intent extras. start is the
 * entry point: it writes the four strings under the keys initView reads back, so renaming a key in
 * one place needs the same change in the other.
 */
package com.synonia.cwzx.ui.msg.notice;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;

/**
 * 消息通知 - 详情
 */
public class NoticeMsgDetailActivity extends BaseActivity {

    @BindView(R.id.titleTextView)
    TextView titleTv;
    @BindView(R.id.tv_title)
    TextView smallTv;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noticemsginfo;
    }

    @Override
    protected void initView() {
        // The fields are bound here, before any setText call; touching them earlier would hit
        // null.
        ButterKnife.bind(this);
        intent = getIntent();
        // With no intent there is nothing to show, so the screen closes.
        if (intent != null) {
            titleTv.setText(intent.getStringExtra("typename"));// 标题
            smallTv.setText(intent.getStringExtra("title"));// 小标题
            dateTv.setText(intent.getStringExtra("vdate"));// 时间
            contentTv.setText(intent.getStringExtra("content"));// 通知内容
        }else {
            finish();
        }
    }

    /**
     * 通知详情入口
     */
    public static void start(Context context, String typeNm, String title, String date, String content) {
        // An extra may be null, in which case TextView.setText shows empty text.
        Intent intent = new Intent(context, NoticeMsgDetailActivity.class);
        intent.putExtra("typename",typeNm);
        intent.putExtra("title",title);
        intent.putExtra("vdate",date);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }
}
