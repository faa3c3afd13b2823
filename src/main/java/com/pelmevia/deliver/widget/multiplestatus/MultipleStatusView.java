/*
 * Switches a frame between a spinner, a tappable empty message and its own layout children by
 * toggling their visibility. The two state views are built lazily, on the first showLoading or
 * showEmpty call, and appended after the layout's children. showOnly compares each child with the
 * two state fields, so every other child counts as content. Until a show method is called, all
 * children keep the visibility the layout gave them.
 */
package com.pelmevia.deliver.widget.multiplestatus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one of three states over a list: loading (a spinner), empty ("暂无数据", tap to retry) or
 * the content, which is whatever children the layout puts inside this view.
 */
public class MultipleStatusView extends FrameLayout {

    private ProgressBar loadingView;
    private TextView emptyView;
    private View.OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        this.onRetryClickListener = listener;
    }

    /**
     * The spinner is created once, centred at its natural size; later calls reuse it.
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        showOnly(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText("暂无数据");
            emptyView.setTextColor(Color.parseColor("#999999"));
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            emptyView.setGravity(Gravity.CENTER);
            // The retry listener is read at tap time, so it may be set before or after the empty
            // view exists; with none set, a tap does nothing.
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
            // Fills the whole frame, so a tap anywhere over the list area counts as a retry.
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showOnly(emptyView);
    }

    public void showContent() {
        showOnly(null);
    }

    /**
     * Shows the given state view and hides the rest; null shows the content children.
     */
    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Before a state view is created its field is null, which no child equals, so only
            // state views that exist match here.
            boolean isState = child == loadingView || child == emptyView;
            boolean visible = shown == null ? !isState : child == shown;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
