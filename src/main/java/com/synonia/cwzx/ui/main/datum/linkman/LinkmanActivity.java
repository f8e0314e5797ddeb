/*
 * Loads contact groups for a company id taken from the launching Intent and shows them in an
 * ExpandableListView with every group expanded. LinkmanListRequest is sent here, and the
 * LinkmanView methods set the matching page state. Tapping a contact posts it on EventBus as
 * EventMessage 20004 and closes the screen. The search bar opens LinkManSearchActivity with the
 * same id, and a RESULT_OK from there closes this screen too.
 */
package com.synonia.cwzx.ui.main.datum.linkman;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.views.status.PageState;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.datum.linkman.adapter.LinkmanListAdapter;
import com.synonia.cwzx.ui.main.datum.linkman.model.Linkman;
import com.synonia.cwzx.ui.main.datum.linkman.model.LinkmanGroup;
import com.synonia.cwzx.ui.main.datum.linkman.request.LinkmanListRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LinkmanActivity extends BaseActivity implements LinkmanView {

    /**
     * Intent extra that holds the company id. start and openSearch both write it; initView and
     * onRetry read it.
     */
    public static final String EXTRA_CROP_ID = "LINKMANACTIVITY_INTENT_CROPID";
    @BindView(R.id.linkman_el)
    ExpandableListView linkmanList;
    @BindView(R.id.ll_common_tosearch_container)
    LinearLayout llToSearch;
    /**
     * The adapter shares this list. showLinkmanGroups appends to it rather than replacing it, so
     * calling that method twice shows each group twice.
     */
    private List<LinkmanGroup> linkmanGroups = new ArrayList<>();
    private LinkmanListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_linkman_ll;
    }

    @Override
    public View getStatusView() {
        return linkmanList;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.datum_linkman));
        initAdapter();
        // A missing extra leaves crop_id null, and the request is still sent with null.
        String crop_id = null;
        if (getIntent() != null) {
            crop_id = getIntent().getStringExtra(EXTRA_CROP_ID);
        }
        setPageState(PageState.LOADING);
        RequestSender.get(new LinkmanListRequest(this, crop_id, null));

        // This copy is effectively final, because the lambda cannot capture crop_id, which is
        // reassigned above.
        String finalCrop_id = crop_id;
        llToSearch.setOnClickListener(view -> {
            openSearch(finalCrop_id,view);
        });
    }

    /**
     * onActivityResult checks this request code to pick out the search screen's result.
     */
    private final int SEARCH_REQUEST_CODE = 150;
    private void openSearch(String cropId,View view){
        startActivityForResult(new Intent(this, LinkManSearchActivity.class)
                .putExtra(LinkmanActivity.EXTRA_CROP_ID, cropId), SEARCH_REQUEST_CODE);
    }

    private void initAdapter() {
        adapter = new LinkmanListAdapter(this, linkmanGroups);
        linkmanList.setAdapter(adapter);
    }

    public static void start(Context context, String cropId) {
        Log.i(TAG, "startTransferActivity===");
        Intent intent = new Intent(context, LinkmanActivity.class);
        intent.putExtra(EXTRA_CROP_ID, cropId);
        context.startActivity(intent);
        Log.i(TAG, "startLinkmanActivity===end");
    }

    @Override
    public void showLinkmanGroups(List<LinkmanGroup> groups) {
        setPageState(PageState.SUCCESS);
        linkmanGroups.addAll(groups);
        adapter.notifyDataSetChanged();
        // groupCount is read after notifyDataSetChanged, so the loop covers the new groups. After
        // the expand, collapse, expand sequence each group ends expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            linkmanList.expandGroup(i);
            linkmanList.collapseGroup(i);
            linkmanList.expandGroup(i);
        }
        // Returning true consumes group taps, so the user cannot collapse a group.
        linkmanList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        linkmanList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // The contact is posted only if the group, its contact list and the tapped entry
                // are all non-null.
                if (linkmanGroups != null && linkmanGroups.get(groupPosition)!= null
                        && linkmanGroups.get(groupPosition).getLinkmanList() != null
                        && linkmanGroups.get(groupPosition).getLinkmanList().get(childPosition) != null) {
                    Linkman linkman = linkmanGroups.get(groupPosition).getLinkmanList().get(childPosition);
                    EventBus.getDefault().post(new EventMessage(20004, linkman));
                }
                // The screen closes on any child tap, even when nothing was posted.
                finish();
                return false;
            }
        });
    }

    @Override
    public void showNoNetwork() {
        setPageState(PageState.NO_NETWORK);
    }

    @Override
    public void showEmpty() {
        setPageState(PageState.EMPTY);
    }

    /**
     * Reads the same extra as initView and sends LinkmanListRequest again. Unlike initView, it
     * does not set the page state to LOADING first.
     */
    @Override
    protected void onRetry() {
        String crop_id = null;
        if (getIntent() != null) {
            crop_id = getIntent().getStringExtra(EXTRA_CROP_ID);
        }
        RequestSender.put(new LinkmanListRequest(this, crop_id, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the search screen closes this one as well.
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK){
            finish();
        }
    }
}
