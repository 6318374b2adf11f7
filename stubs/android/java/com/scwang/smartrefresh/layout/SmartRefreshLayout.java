// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): pull down at the top refreshes, pull up / a scroll that reaches the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    public static final String TEXT_REFRESHING = "正在刷新...";
    public static final String TEXT_LOADING = "正在加载...";
    public static final String TEXT_NO_MORE = "没有更多数据了";

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData;
    private float downY;
    private int dragging; // 1 pulling down, -1 pulling up

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (40 * getResources().getDisplayMetrics().density);
        header = indicator(context);
        footer = indicator(context);
        addView(header);
    }

    private static TextView indicator(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(0, p, 0, p);
        t.setTextColor(0xFF999999);
        t.setVisibility(GONE);
        return t;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            if (content == null) {
                content = child;
                // A load-more follows a scroll towards the end, not a layout pass (which reports no movement).
                if (content instanceof RecyclerView) {
                    ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView rv, int dx, int dy) {
                            scrolledDown(dy);
                        }
                    });
                } else {
                    content.setOnScrollChangeListener((v, x, y, ox, oy) -> scrolledDown(y - oy));
                }
            }
        }
        addView(footer);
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

    private void scrolledDown(int dy) {
        if (dy > 0 && atEnd()) {
            startLoadMore();
        }
    }

    private boolean atTop() {
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean atEnd() {
        return content == null || !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        track(e);
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY;
            if (dragging == 1 && dy >= triggerDistance) {
                startRefresh();
            } else if (dragging == -1 && -dy >= triggerDistance) {
                startLoadMore();
            }
            dragging = 0;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragging = 0;
        }
        return true;
    }

    private void track(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            float dy = e.getY() - downY;
            if (dy > touchSlop && atTop() && refreshListener != null) {
                dragging = 1;
            } else if (dy < -touchSlop && atEnd() && loadMoreListener != null) {
                dragging = -1;
            }
        }
    }

    private void startRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return;
        }
        refreshing = true;
        noMoreData = false;
        footer.setVisibility(GONE);
        header.setText(TEXT_REFRESHING);
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (refreshing || loading || noMoreData || loadMoreListener == null) {
            return;
        }
        loading = true;
        footer.setText(TEXT_LOADING);
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * Here the success flag only clears the refreshing state. SmartRefreshLayout passes the flag
     * to its header, which can show a failed refresh.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * The success flag is ignored here as well, while SmartRefreshLayout passes it to its footer,
     * which can show a failed load.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        if (!noMoreData) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        footer.setText(TEXT_NO_MORE);
        footer.setVisibility(VISIBLE);
        return this;
    }
}
