// Stand-in for com.thefuntasty.hauler.HaulerView (hauler, not served): a FrameLayout whose content can be dragged
// down once it is scrolled to its top. Let go further than a fifth of the view's height, the drag is reported to the
// listener that setOnDragDismissedListener (Hauler.kt) set; a shorter drag springs back.
package com.thefuntasty.hauler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class HaulerView extends FrameLayout {
    private static final float DISMISS_FRACTION = 0.2f;

    Runnable onDragDismissed;
    private final int touchSlop;
    private float startY;
    private boolean dragging;

    public HaulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            dragging = event.getY() - startY > touchSlop && (content == null || !content.canScrollVertically(-1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = Math.max(0f, event.getY() - startY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || dy > touchSlop;
                if (dragging) {
                    setContentOffset(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dismissed = dragging && event.getActionMasked() == MotionEvent.ACTION_UP
                        && dy > getHeight() * DISMISS_FRACTION;
                dragging = false;
                if (dismissed && onDragDismissed != null) {
                    onDragDismissed.run();
                } else {
                    // After a short drag or a cancel the content jumps straight back with no
                    // animation, where hauler's own view slides it back.
                    setContentOffset(0f);
                }
                return true;
            default:
                return true;
        }
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
