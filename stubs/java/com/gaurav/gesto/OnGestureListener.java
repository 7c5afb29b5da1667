// Stand-in for com.gaurav.gesto.OnGestureListener (gesto, not served): a touch listener that reads the touches of the
// view it is set on with android.view.GestureDetector and reports a single tap (once no second tap follows) to
// onClick, a double tap to onDoubleClick and a fling mostly downwards to onSwipeBottom.
package com.gaurav.gesto;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnGestureListener implements View.OnTouchListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector detector;

    public OnGestureListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleClick();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                if (dy > SWIPE_DISTANCE && Math.abs(dy) > Math.abs(dx) && Math.abs(velocityY) > SWIPE_VELOCITY) {
                    onSwipeBottom();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void onClick() {
    }

    public void onDoubleClick() {
    }

    public void onSwipeBottom() {
    }
}
