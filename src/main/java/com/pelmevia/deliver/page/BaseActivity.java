/*
 * Common base for the app's screens. On creation each activity records itself in ExitAppUtils and
 * subscribes to the shared event bus, and onDestroy unsubscribes it, so subclasses that override
 * these must call super. It also binds ButterKnife views whenever a content view is set and routes
 * the back key through an overridable onPageBack. It adds a reusable progress dialog and toast,
 * soft-keyboard helpers and a user lookup from the local database.
 */
package com.pelmevia.deliver.page;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.net.NetworkUtil;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.utils.ExitAppUtils;
import com.pelmevia.deliver.utils.Utils;

/**
 * 基础Activity
 */

public class BaseActivity extends AppCompatActivity {

    protected static final int FIRST_PAGE = 1;
    /**
     * Set to this in onCreate, so it is null for any code that runs before then.
     */
    protected BaseActivity mActivity;
    /**
     * Created on first use by showProgressDialog and reused afterwards.
     */
    protected Dialog dialog;
    /**
     * Reused so a new message replaces the one on screen instead of queueing behind it.
     */
    Toast toast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity=this;
        ExitAppUtils.getInstance().addActivity(mActivity);
        BusProvider.getBusInstance().register(this);

    }

    /**
     * The dialog is built once and then shown again on later calls. The label stays hidden unless
     * text is non-empty: "" shows the dialog without a label, while "Loading" shows the label.
     * When no network is available, the dialog is dismissed right after show, leaving nothing on
     * screen.
     */
    protected void showProgressDialog(String message, CharSequence text) {
        if(dialog == null) {
            dialog = new Dialog(this, R.style.progress_dialog);
            dialog.setContentView(R.layout.base_dialog);
        }
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = dialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setVisibility(View.GONE);
        if (text != null && !text.equals("")) {
            msg.setVisibility(View.VISIBLE);
            msg.setText(text);
        }
        dialog.show();
        if (!NetworkUtil.isNetworkAvailable(mActivity))
        {
            dialog.dismiss();
        }
    }

    protected void showProgressDialog(String text) {
        showProgressDialog(null, text);
    }

    protected void showProgressDialog(@StringRes int textId) {
        showProgressDialog(null, getString(textId));
    }

    public void dismissProgressDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the views already exist, so subclasses get
        // their ButterKnife fields filled just by calling setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getBusInstance().unregister(this);
    }

    /**
     * Back is consumed (returns true) and handled by onPageBack, which finishes the activity by
     * default; subclasses override onPageBack to change this.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onPageBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void toast(CharSequence text) {
        if (Utils.isNull(toast)) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }

    protected void toast(@StringRes int resId) {
        toast(getString(resId));
    }

    public void onPageBack() {
        finish();
    }

    /**
     * peekDecorView returns null before the window's decor exists, and then there is no window
     * token to hide the keyboard from.
     */
    public void closeKeyWord() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the current state, so calling this while the keyboard is up hides it;
     * failures are only printed.
     */
    public void showKeyWord()
    {
        try {
        InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the status bar height in pixels only on KitKat and older; on newer versions, or if
     * the dimension is missing, it returns 0.
     */
    private int getStatusHeight() {
        int statusHeight = 0;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusHeight = mActivity.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusHeight;
    }

    public UserBean getUserInfo() {
        return SQLDbService.getUserInfo();
    }

}
