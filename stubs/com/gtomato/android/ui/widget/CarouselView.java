// Stand-in for gtomato CarouselView (com.gtomato.android.ui, not served here): a RecyclerView that scrolls a row of
// items and centres one; it tells its OnItemSelectedListener when the centred item changes and its
// OnItemClickListener when an item is clicked (with click-to-scroll, a side item is first scrolled to the centre).
package com.gtomato.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.gtomato.android.ui.manager.CarouselLayoutManager;
import com.gtomato.android.ui.transformer.LinearViewTransformer;

public class CarouselView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(CarouselView parent, View view, int position, int adapterPosition);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CarouselView carouselView, int position, int adapterPosition, RecyclerView.Adapter adapter);

        void onItemDeselected(CarouselView carouselView, int position, int adapterPosition, RecyclerView.Adapter adapter);
    }

    private final CarouselLayoutManager layoutManager;
    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean clickToScroll = true;
    private int currentPosition = NO_POSITION;
    /** The position scrollToPosition is bringing to the centre; the selection waits for it. */
    private int pendingCentre = NO_POSITION;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new CarouselLayoutManager(context);
        setLayoutManager(layoutManager);
        new LinearSnapHelper().attachToRecyclerView(this);
        // room before the first and after the last item, so that each can reach the centre
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0 || position == state.getItemCount() - 1) {
                    if (view.getMeasuredWidth() == 0) {
                        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    }
                    int side = Math.max(0, (parent.getWidth() - view.getMeasuredWidth()) / 2);
                    outRect.left = position == 0 ? side : 0;
                    outRect.right = position == state.getItemCount() - 1 ? side : 0;
                }
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(CarouselView.this::onItemClicked);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public void setTransformer(LinearViewTransformer transformer) {
        layoutManager.setTransformer(transformer);
        transformItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** With true (the default) a click on an item beside the centre scrolls it to the centre instead. */
    public void setClickToScroll(boolean clickToScroll) {
        this.clickToScroll = clickToScroll;
    }

    /** The adapter position of the centred item, NO_POSITION while there is none. */
    public int getCurrentAdapterPosition() {
        return currentPosition;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentPosition = NO_POSITION;
    }

    @Override
    public void scrollToPosition(int position) {
        int target = clamp(position);
        if (target != NO_POSITION) {
            pendingCentre = target;
            super.scrollToPosition(target);
            // once laid out, move the item to the centre
            post(() -> {
                pendingCentre = NO_POSITION;
                View view = layoutManager.findViewByPosition(target);
                if (view != null) {
                    scrollBy(Math.round(distanceFromCentre(view) * view.getWidth()), 0);
                }
                updateSelection();
            });
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        int target = clamp(position);
        if (target != NO_POSITION) {
            super.smoothScrollToPosition(target);
        }
    }

    private int clamp(int position) {
        int count = getAdapter() != null ? getAdapter().getItemCount() : 0;
        return count == 0 ? NO_POSITION : Math.max(0, Math.min(count - 1, position));
    }

    private void onItemClicked(View view) {
        int position = getChildAdapterPosition(view);
        if (position == NO_POSITION) {
            return;
        }
        if (clickToScroll && position != currentPosition) {
            smoothScrollToPosition(position);
        } else if (onItemClickListener != null) {
            // Both position arguments get the same adapter position here, as in the selection
            // calls below, whereas the library's infinite mode can make the two differ.
            onItemClickListener.onItemClick(this, view, position, position);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformItems();
        updateSelection();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            updateSelection();
        }
    }

    private float distanceFromCentre(View child) {
        float childCentre = (child.getLeft() + child.getRight()) / 2f;
        return child.getWidth() == 0 ? 0 : (childCentre - getWidth() / 2f) / child.getWidth();
    }

    private void transformItems() {
        LinearViewTransformer transformer = layoutManager.getTransformer();
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transform(child, distanceFromCentre(child));
        }
    }

    private void updateSelection() {
        if (pendingCentre != NO_POSITION) {
            return;
        }
        View centred = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (centred == null || Math.abs(distanceFromCentre(child)) < Math.abs(distanceFromCentre(centred))) {
                centred = child;
            }
        }
        int position = centred != null ? getChildAdapterPosition(centred) : NO_POSITION;
        if (position == currentPosition) {
            return;
        }
        int previous = currentPosition;
        currentPosition = position;
        if (onItemSelectedListener != null) {
            if (previous != NO_POSITION) {
                onItemSelectedListener.onItemDeselected(this, previous, previous, getAdapter());
            }
            if (position != NO_POSITION) {
                onItemSelectedListener.onItemSelected(this, position, position, getAdapter());
            }
        }
    }
}
