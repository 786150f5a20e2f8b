/*
 * Extends ListView with a header whose height follows a downward drag and a footer that loads more
 * on a tap or an upward drag. onTouchEvent measures each move, grows the header or adds to
 * footerPull, and on release compares them with pullDistance to call onRefresh or onLoadMore. The
 * refreshing and loading flags block a second start until the owner calls stopRefresh or
 * stopLoadMore, and the footer exists only after setPullLoadEnable(true).
 */
package com.midefen.currentinshort.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a header that is pulled down to refresh and a footer that loads more, tapped or
 * pulled up at the end of the list.
 */
public class XListView extends ListView {

    /**
     * The owner must answer each call with stopRefresh or stopLoadMore, or later pulls and taps
     * are ignored.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far the header or the footer is pulled before a release starts its job. */
    private final int pullDistance;

    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    /**
     * Raw Y of the last touch, or -1 when no DOWN was seen, which makes the first move count as
     * zero.
     */
    private float lastY = -1;
    /**
     * Pixels dragged upward while the last row shows, reset on every release.
     */
    private int footerPull;
    private boolean refreshing;
    private boolean loading;
    private String refreshTime = "";

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels, for example 120 px at density 2.
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // Height 0 hides the header, and its layout params hold the current pull height that the
        // touch code reads back.
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, pullDistance / 3, 0, pullDistance / 3);
        footer.setText("Load more");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        if (enable && getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        } else if (!enable) {
            removeFooterView(footer);
        }
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
        // Redraws the text at the current height so the new time shows at once.
        setHeaderHeight(header.getLayoutParams().height);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("Load more");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - (lastY < 0 ? ev.getRawY() : lastY);
                lastY = ev.getRawY();
                int headerHeight = header.getLayoutParams().height;
                // Only at the top, and only when pulling down or already open: the drag is damped
                // by 1.8, so 200 px of finger movement adds 111 px, and returning true keeps the
                // list from scrolling meanwhile.
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
                    setHeaderHeight(Math.max(0, headerHeight + (int) (deltaY / 1.8f)));
                    return true;
                }
                // Counts only when a footer exists and the last row is shown; moving up gives a
                // negative deltaY, which adds to footerPull.
                if (getFooterViewsCount() > 0 && getLastVisiblePosition() == getCount() - 1
                        && (footerPull > 0 || deltaY < 0)) {
                    footerPull = Math.max(0, footerPull - (int) deltaY);
                    if (!loading) {
                        footer.setText(footerPull > pullDistance ? "Release to load more" : "Load more");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A release past pullDistance snaps the header to pullDistance and starts a
                // refresh, a shorter one closes it, and during a refresh the header is left as it
                // is.
                if (!refreshing && header.getLayoutParams().height > pullDistance) {
                    refreshing = true;
                    setHeaderHeight(pullDistance);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                // The footer needs the same distance; startLoadMore then ignores it while a load
                // runs.
                if (footerPull > pullDistance) {
                    startLoadMore();
                }
                footerPull = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        if (loading) {
            return;
        }
        loading = true;
        footer.setText("Loading...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        String state = refreshing ? "Refreshing..."
                : height > pullDistance ? "Release to refresh" : "Pull down to refresh";
        header.setText(state + "\n" + refreshTime);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }
}
