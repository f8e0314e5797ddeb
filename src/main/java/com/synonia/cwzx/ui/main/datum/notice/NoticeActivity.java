package com.synonia.cwzx.ui.main.datum.notice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.datum.notice.fragment.NoticeListFragment;

/**
 * 通知界面
 */

public class NoticeActivity extends BaseActivity {

    @Override
    protected void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.datum_main_title));
        // The event is sent before the fragment transaction, so any subscriber receives it while
        // this screen is still being built.
        postEvent(new EventMessage(999, null));

        NoticeListFragment noticeListFragment = new NoticeListFragment();
        // replace rather than add leaves only one list fragment in R.id.charge_main_contents, even
        // if initView runs again.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.charge_main_contents, noticeListFragment)
                .commit();
    }

    /**
     * 启动当前activity
     * @param context context
     */
    public static void start(Context context) {
        Log.i(TAG, "startNoticeActivity===");
        // An explicit Intent with no extras, since this screen needs no input.
        Intent starter = new Intent(context, NoticeActivity.class);
        context.startActivity(starter);
        Log.i(TAG, "startNoticeActivity===end");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notice_main_ll;
    }
}
