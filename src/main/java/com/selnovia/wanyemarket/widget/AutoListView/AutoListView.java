/*
 * List view that refreshes when pulled down and loads the next page at its end. A text header
 * above the rows shows the refreshing text and is counted by getCount. The owner receives
 * loadFirstPage or loadMore and must answer with onRefreshComplete or onLoadComplete, plus
 * setResultSize, because the refreshing, loading and pageFull flags block further loads until they
 * change.
 */
package com.selnovia.wanyemarket.widget.AutoListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnovia.wanyemarket.R;

public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void loadFirstPage();
    }

    public interface OnLoadListener {
        void loadMore();
    }

    private final TextView header;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private boolean loadEnable = true, refreshing, loading, pageFull = true;
    private float downY;

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // Not selectable; it holds position 0, so the first row sits at position 1.
        addHeaderView(header, null, false);
        setOnScrollListener(this);
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setText("");
    }

    public void onLoadComplete() {
        loading = false;
    }

    /**
     * A page shorter than 10 rows is the last one.
     */
    public void setResultSize(int size) {
        // For example, a page of 9 rows stops loadMore calls until a later setResultSize of 10 or
        // more.
        pageFull = size >= 10;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > header.getLineHeight() * 3
                && getFirstVisiblePosition() == 0 && refreshListener != null) {
            refreshing = true;
            header.setText(R.string.refreshing);
            refreshListener.loadFirstPage();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header, so this checks that the last row is visible. loading is
        // set before the call, so later scroll events do not load twice.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && loadEnable && !loading && !refreshing && pageFull && loadListener != null) {
            loading = true;
            loadListener.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
