/*
 * Common base for fragments that mirrors BaseActivity. onCreateView saves the inflater and
 * container, takes the host as a BaseActivity and subscribes to the event bus. It then calls the
 * abstract onCreateView(Bundle), which must set contentView through setContentView. onDestroyView
 * undoes the bus registration, so each view creation registers once and each teardown unregisters
 * once. The progress dialog, toast and keyboard helpers work as in BaseActivity but go through the
 * host activity.
 */
package com.pelmevia.deliver.page;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.pelmevia.deliver.BusProvider;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.UserBean;
import com.pelmevia.deliver.net.NetworkUtil;
import com.pelmevia.deliver.store.database.SQLDbService;
import com.pelmevia.deliver.utils.Utils;

/**
 * 基础fragment
 */

public abstract class BaseFragment extends Fragment {

    protected static final int FIRST_PAGE = 1;
    protected BaseActivity mActivity;
    Toast toast;
    protected Dialog dialog = null;


    protected View contentView = null;
    protected LayoutInflater inflater = null;
    protected ViewGroup container = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflater = inflater;
        this.container = container;
        // The cast throws ClassCastException if the host activity does not extend BaseActivity.
        mActivity = (BaseActivity) getActivity();
        BusProvider.getBusInstance().register(this);
        onCreateView(savedInstanceState);
        // This is null if the subclass never called setContentView, which leaves the fragment
        // without a view.
        return contentView;
    }

    public abstract void onCreateView(Bundle savedInstanceState);

    protected void showProgressDialog(String message, CharSequence text) {
        if(dialog == null) {
            // Uses mActivity, so this works only after onCreateView has run.
            dialog = new Dialog(mActivity, R.style.progress_dialog);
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

    protected void dismissProgressDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        ButterKnife.bind(this,this.contentView);
    }

    public void setContentView(@LayoutRes int layoutResId) {
        // Inflated with a null parent, so the root element's layout_ attributes from XML are not
        // applied.
        this.contentView = LayoutInflater.from(getActivity()).inflate(layoutResId,null);
        ButterKnife.bind(this,this.contentView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBusInstance().unregister(this);
    }

    protected void toast(String text) {
        if (Utils.isNull(toast))
        {
            toast=Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }

    protected void toast(@StringRes int resId) {
        toast(getString(resId));
    }

    /**
     * Identity hash of this fragment instance, usable as a per-instance tag.
     */
    protected int getFlag() {
        return this.hashCode();
    }

    public void closeKeyWord() {
        View view = mActivity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    public void showKeyWord()
    {
        try {
            InputMethodManager im = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // This is a forced toggle, so it hides the keyboard if the keyboard is already
            // showing.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public UserBean getUser() {
        return SQLDbService.getUserInfo();
    }

}
