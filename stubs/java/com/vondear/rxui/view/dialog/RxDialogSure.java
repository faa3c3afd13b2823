// Stand-in for RxUI's RxDialogSure (the library is not served): a dialog with a title, a message
// and a confirm view, built in code.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSure extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;

    /**
     * The library's dialog also has a logo view (getLogoView), but this one has only the title,
     * message and confirm views.
     */
    public RxDialogSure(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        contentView = new TextView(context);
        contentView.setPadding(0, pad, 0, pad);
        sureView = new TextView(context);
        sureView.setText("确定");
        sureView.setGravity(Gravity.CENTER);
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(sureView);
        setContentView(layout);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getSureView() {
        return sureView;
    }
}
