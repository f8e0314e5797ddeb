/*
 * Searches contacts by name and shows the result as a grouped list that is always fully expanded;
 * tapping a contact passes it on through EventBus and closes the screen. A search starts from the
 * keyboard's search action or from a retry. It sets the loading state and sends a request built
 * with this activity as its LinkmanView, and the callbacks below update the list and the page
 * state.
 */
package com.synonia.cwzx.ui.main.datum.linkman;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.views.status.PageState;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.linkman.adapter.LinkmanListAdapter;
import com.synonia.cwzx.ui.main.datum.linkman.model.LinkmanGroup;
import com.synonia.cwzx.ui.main.datum.linkman.request.LinkmanListRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人搜索：按姓名查询（operate 1403的name），选中后发出事件20004并以RESULT_OK关闭，联系人页随之关闭
 */
public class LinkManSearchActivity extends BaseActivity implements LinkmanView {

    private ExpandableListView linkmanList;
    private EditText etSearch;
    /**
     * Final and given to the adapter when it is created, so results are applied by refilling this
     * list in place and then notifying the adapter.
     */
    private final List<LinkmanGroup> linkmanGroups = new ArrayList<>();
    private LinkmanListAdapter adapter;
    private String cropId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_linkman_search;
    }

    @Override
    public View getStatusView() {
        return linkmanList;
    }

    @Override
    protected void initView() {
        initTitleBar();
        ((TextView) findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.datum_linkman));
        linkmanList = findViewById(R.id.linkman_el);
        etSearch = findViewById(R.id.et_linkman_search);
        // Null if the caller passed no such extra; whatever it holds is sent with every search.
        cropId = getIntent().getStringExtra(LinkmanActivity.EXTRA_CROP_ID);
        adapter = new LinkmanListAdapter(this, linkmanGroups);
        linkmanList.setAdapter(adapter);
        // Consuming group clicks stops taps from collapsing groups, so they stay as
        // showLinkmanGroups expanded them.
        linkmanList.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        linkmanList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // The Linkman itself is the event payload; the calling screen receives only RESULT_OK,
            // with no result data.
            EventBus.getDefault().post(new EventMessage(20004, linkmanGroups.get(groupPosition).getLinkmanList().get(childPosition)));
            setResult(RESULT_OK);
            finish();
            return true;
        });
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        setPageState(PageState.LOADING);
        // The text is trimmed, so input of only spaces searches with an empty name.
        RequestSender.get(new LinkmanListRequest(this, cropId, etSearch.getText().toString().trim()));
    }

    @Override
    public void showLinkmanGroups(List<LinkmanGroup> groups) {
        setPageState(PageState.SUCCESS);
        linkmanGroups.clear();
        linkmanGroups.addAll(groups);
        adapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so that getGroupCount counts the new groups; for
        // example, three groups expand indices 0, 1 and 2.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            linkmanList.expandGroup(i);
        }
    }

    @Override
    public void showEmpty() {
        // Old results are cleared too, so a search that finds nothing does not leave the previous
        // list behind.
        linkmanGroups.clear();
        adapter.notifyDataSetChanged();
        setPageState(PageState.EMPTY);
    }

    @Override
    public void showNoNetwork() {
        setPageState(PageState.NO_NETWORK);
    }

    @Override
    protected void onRetry() {
        search();
    }
}
