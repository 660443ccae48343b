/*
 * Vertical layout around one content view that turns vertical drags into refresh or load-more
 * requests. pullStatus classifies a drag by how far it has moved from its start.
 * onInterceptTouchEvent takes the gesture from the content once a drag qualifies. onTouchEvent
 * then reports moves to the move listener and, on release, starts refreshing or loading more
 * through the delegate. A single busy flag blocks new pulls until endRefreshing or endLoadingMore
 * clears it.
 */
package com.selnovia.wanyemarket.widget.BGARefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.selnovia.wanyemarket.R;

/**
 * Wraps one scrolling view: pulling down at its top refreshes, pulling up at its end loads more.
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    /**
     * status is 1 while pulling down, 2 while pulling up.
     */
    public interface BGARefreshLayoutMoveListener {
        void onBGARefreshLayoutMove(BGARefreshLayout refreshLayout, int status);
    }

    private final int touchSlop;
    private View content, refreshView, loadingMoreView;
    private RefreshViewHolder holder;
    private BGARefreshLayoutDelegate delegate;
    private BGARefreshLayoutMoveListener moveListener;
    private boolean showLoadingMoreView = true, busy;
    private float downY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Call this once, after the layout's child is in place and before any touch. It takes child 0
     * as the content, then adds the hidden refresh tip above it and the load-more tip below it.
     */
    public void setRefreshViewHolder(RefreshViewHolder holder) {
        this.holder = holder;
        content = getChildAt(0);
        refreshView = holder.createTipView(R.string.refreshing);
        loadingMoreView = holder.createTipView(R.string.loading_more);
        addView(refreshView, 0);
        addView(loadingMoreView);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setMoveEventListener(BGARefreshLayoutMoveListener listener) {
        moveListener = listener;
    }

    public void setIsShowLoadingMoreView(boolean show) {
        showLoadingMoreView = show;
    }

    public void endRefreshing() {
        busy = false;
        refreshView.setVisibility(GONE);
    }

    public void endLoadingMore() {
        busy = false;
        loadingMoreView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Taking the MOVE once it counts as a pull keeps the rest of the gesture away from the
        // content.
        return ev.getAction() == MotionEvent.ACTION_MOVE && pullStatus(ev) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction(), status = pullStatus(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && status != 0 && moveListener != null) {
            moveListener.onBGARefreshLayoutMove(this, status);
        } else if (action == MotionEvent.ACTION_UP && status == 1) {
            busy = true;
            refreshView.setVisibility(VISIBLE);
            // The delegate is called without a null check, so setDelegate must come before any
            // pull can end.
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        } else if (action == MotionEvent.ACTION_UP && status == 2 && delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            busy = true;
            loadingMoreView.setVisibility(showLoadingMoreView ? VISIBLE : GONE);
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    private int pullStatus(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (busy) {
            return 0;
        } else if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        return dy < -touchSlop && holder.isLoadingMoreEnabled && !content.canScrollVertically(1) ? 2 : 0;
    }
}
