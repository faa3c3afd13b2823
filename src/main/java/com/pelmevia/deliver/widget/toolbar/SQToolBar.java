package com.pelmevia.deliver.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.widget.ItemUtils;

/**
 * The title bar on every screen: a back control on the left, a centred title and menu items on
 * the right. Built in code; the layouts only place it (id sq_toolbar).
 */
public class SQToolBar extends RelativeLayout {

    private TextView backView;
    private TextView titleView;
    private LinearLayout menuLayout;
    private OnMenuClickListener onMenuClickListener;

    public SQToolBar(Context context) {
        this(context, null);
    }

    public SQToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Items are one bar high and centred, so a wrap_content bar is 48dp and a taller one keeps
        // them in the middle.
        int barHeight = ItemUtils.dip2px(context, 48);
        setMinimumHeight(barHeight);
        int padding = ItemUtils.dip2px(context, 12);

        // Back control: closes the activity this bar sits in.
        backView = new TextView(context);
        backView.setText("‹");
        backView.setContentDescription("返回");
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        backView.setGravity(Gravity.CENTER);
        backView.setPadding(padding, 0, padding, 0);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // Side margins keep a long title clear of the back control and the menu.
        int side = ItemUtils.dip2px(context, 72);
        titleView.setPadding(side, 0, side, 0);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(menuLayout, menuParams);
    }

    private void goBack() {
        Context context = getContext();
        // Views inflated with a theme get a wrapped context: look through to the activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).onPageBack();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Hides the back control (screens with nowhere to go back to).
     */
    public void cancelNavi() {
        backView.setVisibility(View.GONE);
    }

    /**
     * Adds a text item on the right. Tapping it tells the menu listener, unless the caller sets
     * its own click listener on the returned view, which replaces that.
     */
    public TextView addMenuText(int id, String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setGravity(Gravity.CENTER);
        addMenuItem(item, id);
        return item;
    }

    /**
     * Adds an icon item on the right; tapping it tells the menu listener.
     */
    public void addMenu(int id, int iconRes) {
        ImageView item = new ImageView(getContext());
        item.setImageResource(iconRes);
        item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addMenuItem(item, id);
    }

    private void addMenuItem(View item, final int id) {
        int padding = ItemUtils.dip2px(getContext(), 12);
        item.setPadding(padding, 0, padding, 0);
        item.setClickable(true);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onClick(v, id);
                }
            }
        });
        menuLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.onMenuClickListener = listener;
    }

    /**
     * Told which menu item was tapped, by the id given to addMenu or addMenuText.
     */
    public interface OnMenuClickListener {
        void onClick(View v, int id);
    }
}
