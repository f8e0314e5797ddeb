/*
 * Drives a page-state fragment through its states and checks what each one shows. PageFragment
 * records its content view, the hooks its clicks reach, and the last event it receives. start()
 * attaches it with commitNow, so its views exist when start returns. The first test walks states
 * 1, 2, 4, 5 and 3, checking the status text, whether retry is visible, and the click hooks; the
 * second posts on the default EventBus.
 */
package com.frame.core.base.views.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.frame.core.base.application.app.BaseApplication;
import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AbsBaseFragmentTest {

    /**
     * Fragments must be public static classes with a no-argument constructor so the fragment
     * manager can re-create them.
     */
    public static class PageFragment extends AbsBaseFragment {
        View content;
        String clicked = "";
        EventMessage received;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initViews(Bundle savedInstanceState, View contentView) {
            content = contentView;
            // Sets state 1 while the views are built; the test then finds the content GONE, so
            // state 1 hides the content.
            setPageState(1);
        }

        @Override
        protected void onErrorViewClick(View view) {
            clicked += "error";
        }

        @Override
        protected void onNoNetworkViewClick(View view) {
            clicked += "network";
        }

        @Override
        public void onEvent(EventMessage event) {
            received = event;
        }
    }

    private PageFragment start() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        PageFragment fragment = new PageFragment();
        // commitNow runs the transaction synchronously, so getView() and content are already set
        // when start returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void pageStatesShowTheirViewsAndClicksReachTheHooks() {
        PageFragment fragment = start();
        View root = fragment.getView();
        assertEquals(View.GONE, fragment.content.getVisibility());

        // State 2 shows the empty text and keeps the retry view hidden.
        fragment.setPageState(2);
        TextView text = root.findViewById(R.id.frame_status_text);
        assertEquals("暂无数据", text.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.frame_status_retry).getVisibility());

        // State 4 shows the failure text and makes retry visible, so the click below can reach a
        // hook.
        fragment.setPageState(4);
        assertEquals("加载失败，请稍后重试···", text.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.frame_status_retry).getVisibility());
        // In state 4 the retry click goes to onErrorViewClick, which appends "error".
        root.findViewById(R.id.frame_status_retry).performClick();

        fragment.setPageState(5);
        assertEquals("无网络连接，请检查网络···", text.getText().toString());
        ((View) text.getParent()).performClick();
        assertEquals("errornetwork", fragment.clicked);

        // State 3 brings the content back and hides the whole status container.
        fragment.setPageState(3);
        assertEquals(View.VISIBLE, fragment.content.getVisibility());
        assertEquals(View.GONE, ((View) text.getParent()).getVisibility());
        assertEquals(3, fragment.getPageState());
    }

    @Test
    public void receivesEventMessagesPostedOnTheDefaultBus() {
        PageFragment fragment = start();
        // The asserts run straight after post with no looper idling, so the event has to be
        // delivered within the post call.
        EventBus.getDefault().post(new EventMessage<>(2021, "refresh"));
        assertEquals(2021, fragment.received.getCode());
        assertEquals("refresh", fragment.received.getData());
    }
}
