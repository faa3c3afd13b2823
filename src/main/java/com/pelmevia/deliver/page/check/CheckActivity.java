package com.pelmevia.deliver.page.check;

import android.os.Bundle;

import butterknife.BindView;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

/**
 * @Desc 审核中: tells the rider the résumé is under review; back returns to the page below
 */
public class CheckActivity extends BaseActivity {
    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        toolBar.setTitle("审核中");
    }
}
