/*
 * Shows a paged, keyword-searchable list of proxy payments and opens a payment's detail on tap.
 * loadFirstPage resets to page 1 and loadNextPage advances pageIndex, and both send a
 * ProxyPayRequest with the page as a string plus the keyword. isLoadingMore records which kind of
 * load is outstanding. showList and finishLoading read it to decide whether to replace or append
 * rows and which indicator to stop. Event 112 sets the keyword and restarts from page 1.
 */
package com.synonia.cwzx.ui.main.managereport.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter;
import com.frame.core.base.components.recycler.recycleview.XwwyRecyclerView;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.managereport.adapter.ProxyPayAdapter;
import com.synonia.cwzx.ui.main.managereport.request.ProxyPayRequest;
import com.synonia.cwzx.ui.main.managereport.detail.ReportCommonDetailActivity;
import com.synonia.cwzx.ui.main.managereport.model.ProxyPayBean;

import java.util.ArrayList;
import java.util.List;

public class ProxyPayFragment extends BaseFragment {
    private List<ProxyPayBean> dataList;
    private ProxyPayAdapter adapter;
    /**
     * Stays null until event 112 arrives, and is sent as is with every request.
     */
    private String keyword;

    @BindView(R.id.recycler_view)
    XwwyRecyclerView recyclerView;

    private boolean isLoadingMore;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recycerview;
    }

    @Override
    protected void initData() {
        registerEvent();
        dataList = new ArrayList<>();
        adapter = new ProxyPayAdapter(getContext(), dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object adapter, int position) {
                // The tapped row's getCorpb value is what the detail screen receives as the proxy
                // id.
                ReportCommonDetailActivity.startProxyDetail(getContext(), dataList.get(position).getCorpb());
            }
        });
        recyclerView.setLoadingListener(new XwwyRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clearing no-more first lets a list that ran out earlier page again after a refresh or a
        // new keyword.
        recyclerView.setNoMore(false);
        recyclerView.setRefreshEnabled(true);
        isLoadingMore = false;
        pageIndex = 1;
        RequestSender.get(new ProxyPayRequest(this, pageIndex + "", keyword));
    }

    private void loadNextPage() {
        isLoadingMore = true;
        // The page is advanced before the reply arrives. finishLoading steps it back if the load
        // fails, so a retry asks for the same page.
        pageIndex++;
        RequestSender.get(new ProxyPayRequest(this, pageIndex + "", keyword));
    }

    public void showList(List<ProxyPayBean> data) {
        if (data != null && data.size() > 0) {
            setPageState(3);
            // Fewer than a full page of 10 means there is nothing more to load
            if (isLoadingMore) {
                // The page size is taken as 10. A reply of, say, 7 rows marks the end, while
                // exactly 10 allows another load, which may then come back empty.
                if (data.size() < 10) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.loadMoreComplete();
                }
            } else {
                recyclerView.refreshComplete();
                // Only a first-page reply clears old rows. Later pages are appended below them.
                dataList.clear();
                if (data.size() < 10) {
                    recyclerView.setNoMore(true);
                }
            }

            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            // An empty reply to a later page also takes this branch. It keeps the loaded list and
            // marks that there is nothing more to load.
            if (isLoadingMore) {
                // An empty later page returns early, so the page state, the list and the advanced
                // pageIndex all stay as they were.
                recyclerView.setNoMore(true);
                return;
            }
            recyclerView.refreshComplete();
            setPageState(2);
        }
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        if (eventMessage.getCode() == 112) {
            keyword = (String) eventMessage.getData();
            setPageState(1);
            loadFirstPage();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        loadFirstPage();
    }

    @Override
    protected void onLazyLoad(View view) {
        super.onLazyLoad(view);
        loadFirstPage();
    }

    public void finishLoading() {
        if (isLoadingMore) {
            // Undoes the step from loadNextPage. For example, a failed page 3 leaves pageIndex at
            // 2, and the next scroll asks for 3 again.
            pageIndex--;
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
            // A failed first load sets page state 5 and keeps any earlier rows in dataList.
            setPageState(5);
        }
    }
}
