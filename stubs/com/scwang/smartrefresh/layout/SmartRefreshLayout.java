// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout) written for this project.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout around one content view. Pulling the content down past the header height refreshes; pulling it up at its
 * end, or scrolling it to its end, loads more. A spinner marks the pull and the running refresh or load.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    /** Height of header and footer: the pull distance that starts a refresh or load. */
    private final int height;
    private final int touchSlop;
    private final ProgressBar progress;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiListener;
    private boolean enableRefresh = true;
    private boolean noMoreData;
    private boolean atEnd;
    private boolean dragging;
    private float downY;
    private RefreshState state = RefreshState.None;

    private final Runnable finishRefreshTask = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };
    private final Runnable finishLoadMoreTask = new Runnable() {
        @Override
        public void run() {
            finishLoadMore();
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener endWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = content();
            boolean end = content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1);
            if (end && !atEnd && !dragging && state == RefreshState.None && canLoadMore()) {
                startLoadMore();
            }
            atEnd = end;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        height = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        removeCallbacks(finishRefreshTask);
        if (state == RefreshState.Refreshing) {
            offsetTo(0, false);
            // The state goes straight back to None, with no RefreshFinish state in between as in
            // the library, and onHeaderFinish is always told success.
            setState(RefreshState.None);
            if (multiListener != null) {
                multiListener.onHeaderFinish(null, true);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(finishRefreshTask);
        postDelayed(finishRefreshTask, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        removeCallbacks(finishLoadMoreTask);
        if (state == RefreshState.Loading) {
            offsetTo(0, false);
            setState(RefreshState.None);
            if (multiListener != null) {
                multiListener.onFooterFinish(null, true);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(finishLoadMoreTask);
        postDelayed(finishLoadMoreTask, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = content();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (!dragging && state == RefreshState.None && content != null
                        && (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)
                        || dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1))) {
                    dragging = true;
                    // Pulling past the header height does not switch the state to ReleaseToRefresh
                    // or ReleaseToLoad, as SmartRefreshLayout does, so the state stays
                    // PullDownToRefresh or PullUpToLoad until release.
                    setState(dy > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
                    // The pull starts here, where the content could move no further.
                    downY = e.getY();
                    dy = 0;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    float offset = dy * DRAG_RATE;
                    offsetTo(state == RefreshState.PullDownToRefresh ? Math.max(0, Math.min(offset, 2 * height))
                            : Math.min(0, Math.max(offset, -2 * height)), true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (Math.abs(content.getTranslationY()) < height) {
                        offsetTo(0, false);
                        setState(RefreshState.None);
                    } else if (state == RefreshState.PullDownToRefresh) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(endWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(endWatcher);
        super.onDetachedFromWindow();
    }

    private View content() {
        return getChildCount() == 0 || getChildAt(0) == progress ? null : getChildAt(0);
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !noMoreData;
    }

    private void startRefresh() {
        offsetTo(height, false);
        setState(RefreshState.Refreshing);
        noMoreData = false;
        if (multiListener != null) {
            multiListener.onHeaderReleased(null, height, 2 * height);
            multiListener.onHeaderStartAnimator(null, height, 2 * height);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiListener != null) {
            multiListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state == RefreshState.None) {
            setState(RefreshState.PullUpToLoad);
        }
        offsetTo(-height, false);
        setState(RefreshState.Loading);
        if (multiListener != null) {
            multiListener.onFooterReleased(null, height, 2 * height);
            multiListener.onFooterStartAnimator(null, height, 2 * height);
        }
        loadMoreListener.onLoadMore(this);
        if (multiListener != null) {
            multiListener.onLoadMore(this);
        }
    }

    /** Moves the content by y pixels (down for the header, up for the footer) and reports the move. */
    private void offsetTo(float y, boolean isDragging) {
        boolean header = state == RefreshState.PullDownToRefresh || state == RefreshState.Refreshing;
        content().setTranslationY(y);
        if (progress.getParent() == null) {
            addView(progress, new LayoutParams(height, height));
        }
        LayoutParams lp = (LayoutParams) progress.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL | (header ? Gravity.TOP : Gravity.BOTTOM);
        progress.setLayoutParams(lp);
        progress.setTranslationY(header ? y - height : y + height);
        progress.setVisibility(y == 0 ? GONE : VISIBLE);
        if (multiListener != null) {
            int offset = (int) Math.abs(y);
            if (header) {
                multiListener.onHeaderMoving(null, isDragging, offset / (float) height, offset, height, 2 * height);
            } else {
                multiListener.onFooterMoving(null, isDragging, offset / (float) height, offset, height, 2 * height);
            }
        }
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (multiListener != null && old != newState) {
            multiListener.onStateChanged(this, old, newState);
        }
    }
}
