// Stand-in for the swipe-reveal layout library (chthai64 SwipeRevealLayout, not served here).
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose last child (the main view) slides left to reveal the child under it (the menu,
 * the first child). A horizontal swipe opens or closes it unless dragging is locked.
 */
public class SwipeRevealLayout extends FrameLayout {
    interface OnStateChange {
        void onOpened(SwipeRevealLayout layout);
    }

    private final int touchSlop;
    private boolean lockDrag;
    private boolean opened;
    private float downX;
    OnStateChange stateChange;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * The animation flag is ignored, so the main view jumps at once, where the library slides it.
     */
    public void open(boolean animation) {
        View main = mainView();
        View menu = getChildCount() > 1 ? getChildAt(0) : null;
        if (main == null || menu == null) {
            return;
        }
        opened = true;
        main.setTranslationX(-menu.getWidth());
        if (stateChange != null) {
            stateChange.onOpened(this);
        }
    }

    public void close(boolean animation) {
        opened = false;
        View main = mainView();
        if (main != null) {
            main.setTranslationX(0f);
        }
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.abs(event.getX() - downX) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        // Unlike the library, the row does not follow the finger; only the net horizontal distance
        // at lift decides whether it opens, closes or stays.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop) {
                open(true);
            } else if (dx > touchSlop) {
                close(true);
            }
        }
        return true;
    }
}
