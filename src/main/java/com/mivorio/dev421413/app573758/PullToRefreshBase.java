/*
 * Stacks a header and a view made by the subclass in a vertical layout. Negative top padding hides
 * the header, and touch drives three states: PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING.
 * onInterceptTouchEvent takes a downward drag from the child once the child is at its top and the
 * finger passes the slop; onTouchEvent then scrolls the whole layout by half the pull and updates
 * the header. On release, the state decides between scrolling the header into view and calling the
 * listener, or scrolling back to 0. REFRESHING blocks new drags until onRefreshComplete.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A refreshable view under a PullToRefreshHeader that waits above it, out of view. Dragged down
 * while the view is at its top, the header follows; released past its height, the control shows
 * the refreshing state and calls its OnPullRefreshListener; released before, it scrolls back. The
 * owner calls onRefreshComplete() when the refresh is done.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** The header's mode for a pull down from the top: its arrow points down. */
    static final int MODE_PULL_DOWN_TO_REFRESH = 1;
    /**
     * Divides the finger's travel: a 200 px pull scrolls the layout 100 px.
     */
    private static final float FRICTION = 2f;

    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;

    final T refreshableView;
    final PullToRefreshHeader header;
    private final int headerHeight;
    private final int touchSlop;
    /**
     * A Handler made with no looper uses the constructing thread's looper, so the scroll runnables
     * run on the thread that built the view.
     */
    private final Handler handler = new Handler();

    /**
     * Only touch handling and onRefreshComplete change this; REFRESHING lasts until the owner
     * calls onRefreshComplete.
     */
    int state = PULL_TO_REFRESH;
    private OnPullRefreshListener listener;
    private HeaderScrollRunnable scrollRunnable;
    private boolean beingDragged;
    private float initialY;
    private float lastY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new PullToRefreshHeader(context, MODE_PULL_DOWN_TO_REFRESH,
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullState();
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The header is measured without limits before layout so its height is known in the
        // constructor; both the padding and the release threshold use it.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The header sits above the top edge until it is pulled into view.
        setPadding(0, -headerHeight, 0, 0);

        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the view all the space the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True while the refreshable view shows its top, where a pull may start.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Scrolls the header back out of view once the owner's refresh is done.
     */
    public final void onRefreshComplete() {
        state = PULL_TO_REFRESH;
        header.showPullState();
        // Scroll 0 is the rest position, with the header hidden above the top edge.
        smoothScrollTo(0);
    }

    final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    private void smoothScrollTo(int y) {
        // A running scroll is stopped first so that two runnables never move the scroll position
        // at once.
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        // Nothing is posted if the layout is already at y.
        if (getScrollY() != y) {
            scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    /**
     * A drag starts when the view is at its top and the finger has moved down past the touch slop.
     */
    private void startDragIfPulled(MotionEvent event) {
        // Only downward movement counts. With initialY 100 and touchSlop 16, the drag starts once
        // y passes 116. Upward moves, or a refresh in progress, never start one.
        if (!beingDragged && state != REFRESHING && isReadyForPull() && event.getY() - initialY > touchSlop) {
            beingDragged = true;
            lastY = event.getY();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beingDragged = false;
                // initialY anchors the whole pull: pullEvent measures from it, not from the point
                // where the slop was passed.
                initialY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            // UP, CANCEL and every other action end the interception.
            default:
                beingDragged = false;
                break;
        }
        // Returning true takes the stream from the child, and the following events come to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // The down is claimed only at the top, so the move events that the child leaves
                // can reach this method.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a release past the threshold refreshes. Scrolling to -headerHeight
                    // shows the whole header, and it stays there while the refresh runs.
                    if (state == RELEASE_TO_REFRESH) {
                        state = REFRESHING;
                        header.showRefreshingState();
                        smoothScrollTo(-headerHeight);
                        if (listener != null) {
                            listener.onPullRefresh();
                        }
                    } else {
                        // A shorter pull scrolls back to the rest position.
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The header follows half the pull; past its height it shows the release state.
     */
    private void pullEvent() {
        // min(..., 0) keeps the scroll from going positive when the finger moves above its start.
        // Example: initialY 100, lastY 300: min(-200, 0) / 2 = -100, so 100 px of header show;
        // with headerHeight 80, 100 > 80 and the release state begins.
        int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        setHeaderScroll(scroll);
        if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseState();
        } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.showResetState();
        }
    }
}
