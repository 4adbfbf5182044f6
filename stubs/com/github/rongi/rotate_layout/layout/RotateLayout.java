// Stand-in for rotate-layout (com.github.rongi:rotate-layout, not served here): a layout that shows its children turned
// by its angle (app:angle, degrees, taken to the nearest right angle), measured and touched in the turned frame.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import bike.cobi.app.R;

/**
 * Lays each child out centred in a frame whose width and height swap at 90 and 270 degrees. It
 * then builds one matrix that turns that frame about its centre and centres it on this view;
 * drawing applies the matrix and touches apply its inverse. An angle of 100 rounds to 90, and -90
 * becomes 270.
 */
public class RotateLayout extends ViewGroup {

    private int angle;
    private final Matrix rotateMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();

    public RotateLayout(Context context) {
        this(context, null);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateLayout, defStyleAttr, 0);
        angle = normalize(a.getInt(R.styleable.RotateLayout_angle, 0));
        a.recycle();
        setWillNotDraw(false);
    }

    private static int normalize(int degrees) {
        int quarter = Math.round(degrees / 90f);
        return ((quarter % 4) + 4) % 4 * 90;
    }

    /** The angle in degrees: 0, 90, 180 or 270. */
    public int getAngle() {
        return angle;
    }

    /** Turns the children by the given degrees, taken to the nearest right angle. */
    public void setAngle(int degrees) {
        int normalized = normalize(degrees);
        if (normalized != angle) {
            angle = normalized;
            requestLayout();
            invalidate();
        }
    }

    private boolean isSideways() {
        return angle == 90 || angle == 270;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = isSideways() ? heightMeasureSpec : widthMeasureSpec;
        int childHeightSpec = isSideways() ? widthMeasureSpec : heightMeasureSpec;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, childWidthSpec, childHeightSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(isSideways() ? height : width, widthMeasureSpec),
                resolveSize(isSideways() ? width : height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = isSideways() ? b - t : r - l;
        int height = isSideways() ? r - l : b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (width - child.getMeasuredWidth()) / 2;
            int top = (height - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // the children's frame, turned about its centre and centred on this view
        rotateMatrix.reset();
        rotateMatrix.postTranslate(-width / 2f, -height / 2f);
        rotateMatrix.postRotate(angle);
        rotateMatrix.postTranslate((r - l) / 2f, (b - t) / 2f);
        rotateMatrix.invert(inverseMatrix);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(rotateMatrix);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        MotionEvent turned = MotionEvent.obtain(event);
        turned.transform(inverseMatrix);
        boolean handled = super.dispatchTouchEvent(turned);
        turned.recycle();
        return handled;
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // a child's dirty region is in the turned frame: redraw the whole layout
        invalidate();
        return null;
    }
}
