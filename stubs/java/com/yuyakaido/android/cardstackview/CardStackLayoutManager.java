// Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (CardStackView, not served): lays out the
// cards from topPosition on (at most visibleCount of them) on top of each other, the top card drawn last. The top card
// follows a finger drag (RecyclerView scrolls, where enabled), tilted up to maxDegree; let go past 30% of the width
// (or height) in one of the set directions it is swiped away, else it springs back (onCardCanceled). swipe() moves it
// away as the SwipeAnimationSetting says. When a swipe ends, topPosition advances, then onCardDisappeared,
// onCardSwiped(direction) and onCardAppeared(next card, topPosition) are called. The stand-in draws no swipe overlays.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private static final float SWIPE_THRESHOLD = 0.3f;

    private final CardStackListener listener;
    private List<Direction> directions = Direction.HORIZONTAL;
    private int visibleCount = 3;
    private float maxDegree = 20f;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private int topPosition;
    private float dx;
    private float dy;
    private ValueAnimator swipeAnimator;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener == null ? CardStackListener.DEFAULT : listener;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    /** The stand-in draws no swipe overlays, so there is nothing to fade with it. */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        topPosition = Math.min(topPosition, state.getItemCount());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = Math.min(state.getItemCount(), topPosition + visibleCount) - 1; i >= topPosition; i--) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = getPaddingLeft() + (width - getDecoratedMeasuredWidth(view)) / 2;
            int top = getPaddingTop() + (height - getDecoratedMeasuredHeight(view)) / 2;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view));
            place(view, i == topPosition);
        }
    }

    private void place(View view, boolean top) {
        view.setTranslationX(top ? dx : 0f);
        view.setTranslationY(top ? dy : 0f);
        view.setRotation(top && getWidth() > 0 ? maxDegree * dx / getWidth() : 0f);
    }

    private void placeTop() {
        View top = findViewByPosition(topPosition);
        if (top != null) {
            place(top, true);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && swipeAnimator == null && topPosition < getItemCount();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && swipeAnimator == null && topPosition < getItemCount();
    }

    @Override
    public int scrollHorizontallyBy(int distance, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dx -= distance;
        dragged();
        return distance;
    }

    @Override
    public int scrollVerticallyBy(int distance, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dy -= distance;
        dragged();
        return distance;
    }

    private void dragged() {
        placeTop();
        float ratio = Math.max(getWidth() > 0 ? Math.abs(dx) / getWidth() : 0f, getHeight() > 0 ? Math.abs(dy) / getHeight() : 0f);
        listener.onCardDragging(dragDirection(), Math.min(1f, ratio));
    }

    private Direction dragDirection() {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? Direction.Left : Direction.Right;
        }
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    /** A finger let go (or a fling ended): swipe the card away or put it back. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || swipeAnimator != null || (dx == 0f && dy == 0f)) {
            return;
        }
        Direction direction = dragDirection();
        boolean horizontal = direction == Direction.Left || direction == Direction.Right;
        boolean far = horizontal ? Math.abs(dx) > getWidth() * SWIPE_THRESHOLD : Math.abs(dy) > getHeight() * SWIPE_THRESHOLD;
        if (far && directions.contains(direction)) {
            animateSwipe(direction);
        } else {
            dx = 0f;
            dy = 0f;
            placeTop();
            listener.onCardCanceled();
        }
    }

    /** Swipes the top card in the direction of the SwipeAnimationSetting, if that way can be scrolled. */
    void swipe() {
        Direction direction = swipeAnimationSetting.direction;
        boolean horizontal = direction == Direction.Left || direction == Direction.Right;
        if (horizontal ? canScrollHorizontally() : canScrollVertically()) {
            animateSwipe(direction);
        }
    }

    private void animateSwipe(final Direction direction) {
        final float fromX = dx;
        final float fromY = dy;
        final float toX = direction == Direction.Left ? -2f * getWidth() : direction == Direction.Right ? 2f * getWidth() : dx;
        final float toY = direction == Direction.Top ? -2f * getHeight() : direction == Direction.Bottom ? 2f * getHeight() : dy;
        swipeAnimator = ValueAnimator.ofFloat(0f, 1f);
        swipeAnimator.setDuration(swipeAnimationSetting.duration);
        swipeAnimator.setInterpolator(swipeAnimationSetting.interpolator);
        swipeAnimator.addUpdateListener(animator -> {
            float fraction = (float) animator.getAnimatedValue();
            dx = fromX + (toX - fromX) * fraction;
            dy = fromY + (toY - fromY) * fraction;
            placeTop();
        });
        swipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                swiped(direction);
            }
        });
        swipeAnimator.start();
    }

    private void swiped(Direction direction) {
        swipeAnimator = null;
        View swiped = findViewByPosition(topPosition);
        dx = 0f;
        dy = 0f;
        topPosition++;
        listener.onCardDisappeared(swiped, topPosition - 1);
        listener.onCardSwiped(direction);
        requestLayout();
        if (topPosition < getItemCount()) {
            listener.onCardAppeared(findViewByPosition(topPosition), topPosition);
        }
    }

    /** Stops a running swipe without finishing it. */
    private void stopSwipe() {
        if (swipeAnimator != null) {
            swipeAnimator.removeAllListeners();
            swipeAnimator.cancel();
            swipeAnimator = null;
        }
        dx = 0f;
        dy = 0f;
    }

    /** The whole data set changed (CardStackView): the stack starts again from its first card. */
    void restart() {
        stopSwipe();
        topPosition = 0;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        stopSwipe();
    }
}
