/*
 * A WebView acting as a nested scrolling child, so a coordinating parent can take part in vertical
 * drags. The NestedScrollingChild methods forward to NestedScrollingChildHelper using type 0, the
 * touch type. onTouchEvent copies each event and offsets it by the parent's accumulated movement.
 * It offers the drag to the parent before the WebView scrolls and reports the remainder
 * afterwards.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * NestedWebView
 */
public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * scrollOffset receives how far this view moved in the window. scrollConsumed[1] receives the
     * vertical distance the parent took in pre-scroll.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];

    /**
     * lastTouchY is the previous raw y, adjusted for parent movement. nestedOffsetY totals the
     * parent's shifts during one gesture and is reset on ACTION_DOWN.
     */
    public int lastTouchY;
    public int nestedOffsetY;

    public NestedScrollingChildHelper nestedScrollHelper = new NestedScrollingChildHelper(this);

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.webViewStyle);
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(0);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedPreScroll(
        int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx,
            dy,
            consumed,
            offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX,
            velocityY,
            consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Works on a copy, so offsets don't change the caller's event. The copy is recycled before
        // returning.
        MotionEvent nestedEvent = MotionEvent.obtain(event);
        final int action = nestedEvent.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        // Read before the offset, so eventY is the raw position used for deltas.
        int eventY = (int)nestedEvent.getY();
        // Shifting by the accumulated offset gives the WebView steady coordinates while the view
        // itself moves.
        nestedEvent.offsetLocation(0, nestedOffsetY);

        boolean returnValue = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(nestedEvent);
                lastTouchY = eventY;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. Example: lastTouchY 500 and eventY 480 give
                // 20. If the parent takes 12 and reports an offset of -12, deltaY becomes 8 and
                // lastTouchY becomes 492.
                int deltaY = lastTouchY - eventY;
                if (dispatchNestedPreScroll(
                    0, deltaY, scrollConsumed, scrollOffset)) {

                    deltaY -= scrollConsumed[1];

                    lastTouchY = eventY - scrollOffset[1];

                    nestedEvent.offsetLocation(0,
                        -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                returnValue = super.onTouchEvent(nestedEvent);

                // The remaining deltaY is reported as unconsumed, with the pre-scroll offset as
                // dyConsumed. Any further movement shifts the event and lastTouchY again.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    nestedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastTouchY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the nested scroll on UP or CANCEL. Other actions, such as a second pointer
                // going down, are not passed to the WebView and return false.
                returnValue = super.onTouchEvent(nestedEvent);
                stopNestedScroll();
                break;
        }

        nestedEvent.recycle();
        return returnValue;
    }
}
