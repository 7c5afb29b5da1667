// Stand-in for com.yuyakaido.android.cardstackview.CardStackView (CardStackView, not served): a RecyclerView for a
// CardStackLayoutManager. swipe() swipes the top card as the manager's SwipeAnimationSetting says; when the adapter
// reports the whole data set changed, the stack starts again from its first card.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (getLayoutManager() instanceof CardStackLayoutManager) {
                ((CardStackLayoutManager) getLayoutManager()).restart();
            }
        }
    };

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
    }

    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipe();
        }
    }
}
