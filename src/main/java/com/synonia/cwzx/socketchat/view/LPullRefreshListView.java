/*
 * ListView with a pull-down refresh header and a footer that starts load-more. The header is
 * hidden by a negative top padding equal to its height and is revealed by half the finger's
 * downward travel. Releasing past the header height sets the refreshing flag and calls the refresh
 * listener. Scrolling to the end while the footer is visible sets the loading flag and calls the
 * load listener. onRefreshComplete and onLoadMoreComplete clear these flags. While refreshing, no
 * pull or load starts; while loading, no further load starts.
 */
package com.synonia.cwzx.socketchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synonia.cwzx.R;

/**
 * 下拉刷新、滑到底部自动加载更多的ListView
 */
public class LPullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoadMore();
    }

    private final LinearLayout header;
    private final TextView headerText;
    private final View headerProgress;
    private final TextView footer;
    /**
     * 60 dp in pixels, for example 180 px at density 3; the footer's vertical padding is a quarter
     * of it.
     */
    private final int headerHeight;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no pull is being tracked, because the gesture did not begin with the list at its
     * top.
     */
    private float downY = -1;

    public LPullRefreshListView(Context context) {
        this(context, null);
    }

    public LPullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new LinearLayout(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, header, true);
        headerText = header.findViewById(R.id.pull_to_refresh_text);
        headerProgress = header.findViewById(R.id.pull_to_refresh_progress);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setHeaderPadding(-headerHeight);
        // Added as a non-selectable header, so it counts in totalItemCount and in list positions.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, headerHeight / 4, 0, headerHeight / 4);
        footer.setText("正在加载…");
        addFooterView(footer, null, false);
        // The list listens to its own scrolling; another setOnScrollListener call would replace
        // this and stop auto load-more.
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** 有下一页时显示底部的加载更多 */
    public void setFooterVis(boolean visible) {
        // onScroll starts a load only while the footer is VISIBLE.
        footer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        // Hides the header again; the label is rewritten on the next pull.
        setHeaderPadding(-headerHeight);
    }

    public void onLoadMoreComplete() {
        loading = false;
    }

    private void setHeaderPadding(int top) {
        header.setPadding(0, top, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can start only when the first row, the header, is showing.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Begins tracking mid-gesture once the list has scrolled back to its top.
                if (downY < 0 && getFirstVisiblePosition() == 0) downY = ev.getY();
                if (downY >= 0 && !refreshing && ev.getY() > downY) {
                    // Half the finger travel: moving 400 px down gives pull 200, which sets
                    // padding 20 with a 180 px header, and because 200 exceeds 180 the label
                    // changes.
                    int pull = (int) (ev.getY() - downY) / 2;
                    setHeaderPadding(pull - headerHeight);
                    headerText.setText(pull > headerHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && !refreshing) {
                    // Only a real release past the threshold, with a listener set, refreshes; a
                    // cancel always springs back.
                    if (ev.getAction() == MotionEvent.ACTION_UP && (ev.getY() - downY) / 2 > headerHeight && refreshListener != null) {
                        refreshing = true;
                        // Zero padding keeps the header fully shown while refreshing.
                        setHeaderPadding(0);
                        headerText.setText("正在刷新…");
                        headerProgress.setVisibility(VISIBLE);
                        refreshListener.onRefresh();
                    } else {
                        setHeaderPadding(-headerHeight);
                    }
                }
                // Clears tracking so the next gesture starts fresh.
                downY = -1;
                break;
        }
        // The base list still handles every event, so the content scrolls normally.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 底部可见且还有下一页时自动加载更多，加载完成前不重复触发
        if (autoLoadMore && !loading && !refreshing && loadListener != null && footer.getVisibility() == VISIBLE
                && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // totalItemCount includes the header and footer, so this fires when the footer row
            // comes into view; the flag stays set until onLoadMoreComplete.
            loading = true;
            loadListener.onLoadMore();
        }
    }
}
