/*
 * Draws a divider drawable between the items of a RecyclerView laid out by a LinearLayoutManager.
 * getItemOffsets reserves the divider's intrinsic height in vertical lists or its width in
 * horizontal ones before every item but the first, and onDrawOver paints the divider at each such
 * item's leading edge. In vertical lists the divider is inset on both sides by sideMargin.
 * isDecorated lets a subclass leave items out; here it accepts every item. With a divider set, any
 * other layout manager makes getOrientation throw IllegalStateException.
 */
package bike.cobi.app.presentation.modules.contacts.contactlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import bike.cobi.app.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int sideMargin;

    public DividerItemDecoration(Context context) {
        this(context, ContextCompat.getDrawable(context, R.drawable.divider_horizontal));
    }

    public DividerItemDecoration(Context context, Drawable divider) {
        mDivider = divider;
        // sideMargin is used only in vertical lists, as the left and right inset of each divider.
        sideMargin = context.getResources().getDimensionPixelOffset(R.dimen.default_fullscreen_padding);
    }

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        // Takes the theme's listDivider drawable instead and leaves sideMargin at 0; the
        // TypedArray is recycled once the drawable is read.
        final TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        mDivider = array.getDrawable(0);
        array.recycle();
    }

    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

    protected boolean isDecorated(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mDivider == null) {
            return;
        }

        // Position 0 gets no offset, and neither does a view without an adapter position
        // (NO_POSITION is -1), so gaps appear only between items.
        if (parent.getChildAdapterPosition(view) < 1 || !isDecorated(parent.getChildViewHolder(view))) {
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // Only the leading edge is offset: the top in vertical lists, the left in horizontal
            // ones.
            outRect.top = mDivider.getIntrinsicHeight();
        } else {
            outRect.left = mDivider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            super.onDrawOver(canvas, parent, state);
            return;
        }

        // Initialization needed so every bound is definitely assigned
        int left = 0, right = 0, top = 0, bottom = 0, size;
        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();

        if (orientation == LinearLayoutManager.VERTICAL) {
            size = mDivider.getIntrinsicHeight();
            left = parent.getPaddingLeft() + sideMargin;
            // Example: width 1080, no padding and sideMargin 48 give left 48 and right 1032.
            right = parent.getWidth() - (parent.getPaddingRight() + sideMargin);
        } else { //horizontal
            size = mDivider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Starts at child 1, so the first visible child gets no divider at its leading edge.
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!isDecorated(parent.getChildViewHolder(child))) {
                continue;
            }

            // In a vertical list a divider is drawn above a child only when the child before it is
            // decorated too; horizontal lists skip that check.
            if (orientation != LinearLayoutManager.VERTICAL ||
                    i <= 0 ||
                    isDecorated(parent.getChildViewHolder(parent.getChildAt(i - 1)))) {

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Example: a child at top 200 with top margin 0 and a 2-pixel divider gets top
                    // 200 and bottom 202.
                    top = child.getTop() - params.topMargin;
                    bottom = top + size;
                } else { //horizontal
                    left = child.getLeft() - params.leftMargin;
                    right = left + size;
                }
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
    }
}
