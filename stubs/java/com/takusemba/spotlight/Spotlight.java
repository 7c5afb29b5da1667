// Stand-in for com.takusemba.spotlight.Spotlight (spotlight, not served): start() lays a view over the activity's
// decor view that fades in, draws the background colour with the target's shape cut out around the centre of its
// anchor, shows the target's overlay view on top and takes the touches; finish() fades it out and removes it. Only the
// first target is shown (the app sets one).
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Spotlight {
    private final Activity activity;
    private final List<Target> targets;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final OnSpotlightListener listener;
    private final SpotlightView view;

    private Spotlight(Builder builder) {
        activity = builder.activity;
        targets = builder.targets;
        duration = builder.duration;
        interpolator = builder.interpolator;
        listener = builder.listener;
        view = new SpotlightView(activity, builder.backgroundColor);
    }

    /**
     * The library also offers next(), previous() and show(index) to step between targets; this
     * stub has only start() and finish().
     */
    public void start() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start();
        if (listener != null) {
            listener.onStarted();
        }
        if (!targets.isEmpty()) {
            Target target = targets.get(0);
            view.target = target;
            if (target.overlay != null) {
                view.addView(target.overlay);
            }
            if (target.listener != null) {
                target.listener.onStarted();
            }
        }
    }

    public void finish() {
        Target target = view.target;
        if (target != null && target.listener != null) {
            target.listener.onEnded();
        }
        view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).withEndAction(() -> {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(view);
            if (listener != null) {
                listener.onEnded();
            }
        }).start();
    }

    private static class SpotlightView extends FrameLayout {
        private final int backgroundColor;
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] anchorLocation = new int[2];
        private final int[] ownLocation = new int[2];
        Target target;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(backgroundColor);
            // The hole is cut at full size on every frame, so only the whole layer's fade
            // animates; in the library the shape itself grows in, over the shape's own duration
            // and interpolator.
            if (target != null && target.anchor != null && target.shape != null) {
                target.anchor.getLocationInWindow(anchorLocation);
                getLocationInWindow(ownLocation);
                target.shape.draw(canvas, anchorLocation[0] - ownLocation[0] + target.anchor.getWidth() / 2f,
                        anchorLocation[1] - ownLocation[1] + target.anchor.getHeight() / 2f, holePaint);
            }
            canvas.restoreToCount(layer);
        }
    }

    public static class Builder {
        private final Activity activity;
        private List<Target> targets = new ArrayList<>();
        private int backgroundColor = Color.argb(0xb0, 0, 0, 0);
        private long duration = 1000L;
        private TimeInterpolator interpolator = new DecelerateInterpolator(2f);
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets = targets;
            return this;
        }

        public Builder setBackgroundColorRes(int colorRes) {
            this.backgroundColor = ContextCompat.getColor(activity, colorRes);
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }
}
