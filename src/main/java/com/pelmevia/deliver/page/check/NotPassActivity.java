package com.pelmevia.deliver.page.check;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

/**
 * @Desc 审核未通过: shows the reason passed as the "title" extra; back returns to the page below
 */
public class NotPassActivity extends BaseActivity {
    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    @BindView(R.id.not_pass_reason_tv)
    TextView tvReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_pass);
        toolBar.setTitle("审核未通过");
        tvReason.setText(getIntent().getStringExtra("title"));
    }
}
