package com.pelmevia.deliver.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a solid divider under each item of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int left;
    private final int right;

    /**
     * @param color  the divider colour as an ARGB int (not a resource id)
     * @param height the divider height in px
     * @param left   inset from the list's left edge in px
     * @param right  inset from the list's right edge in px
     */
    public DividerDecoration(int color, int height, int left, int right) {
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
        this.height = height;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Room for the divider below every item.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int drawLeft = parent.getPaddingLeft() + left;
        int drawRight = parent.getWidth() - parent.getPaddingRight() - right;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(drawLeft, top, drawRight, top + height, paint);
        }
    }
}
