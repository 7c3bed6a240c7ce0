package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which the registry does not
 * serve. It holds two children: the first (e.g. a delete button) sits at the right edge under the
 * second, the row itself, which is dragged left to reveal it and settles open or closed. Only the
 * members the app's adapters and ViewBinderHelper use.
 */
public class SwipeRevealLayout extends FrameLayout {

    /** Told each time the row is set open or closed; ViewBinderHelper keeps the row's state with it. */
    interface StateListener {
        void onStateChanged(boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private boolean lockDrag;
    private boolean opened;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only FrameLayout here. The library's SwipeRevealLayout also reads its
     * own swipe attributes, such as drag edge and mode, from them, while this one always drags the
     * last child left over the first.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return !lockDrag && child == mainView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return revealWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(getPaddingLeft() - revealWidth(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                moveTo(getPaddingLeft() - child.getLeft() > revealWidth() / 2, true);
            }
        });
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    private View mainView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void moveTo(boolean open, boolean animation) {
        opened = open;
        View main = mainView();
        if (main != null) {
            int left = getPaddingLeft() - (open ? revealWidth() : 0);
            if (animation && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                dragHelper.abort();
                main.offsetLeftAndRight(left - main.getLeft());
            }
        }
        if (stateListener != null) {
            stateListener.onStateChanged(open);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = mainView();
        if (main == null) {
            return;
        }
        View secondary = getChildAt(0);
        int end = right - left - getPaddingRight();
        secondary.layout(end - secondary.getMeasuredWidth(), secondary.getTop(), end, secondary.getBottom());
        if (opened) {
            main.offsetLeftAndRight(-revealWidth());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
