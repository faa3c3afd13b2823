/*
 * Shows the user's attendance schedule as a list. onCreate sets the layout, builds an empty
 * adapter, then asks the server for the schedule of the user from getUserInfo. A successful
 * response appends the returned entries to the adapter. A failed one only shows the error message
 * as a toast.
 */
package com.pelmevia.deliver.page.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.ScheduleBean;
import com.pelmevia.deliver.net.BaseSubscriber;
import com.pelmevia.deliver.net.ExceptionHandle;
import com.pelmevia.deliver.net.RestHelper;
import com.pelmevia.deliver.net.RetrofitClient;
import com.pelmevia.deliver.page.BaseActivity;
import com.pelmevia.deliver.page.mine.adapter.ScheduleAdapter;
import com.pelmevia.deliver.widget.toolbar.SQToolBar;

import io.reactivex.Flowable;

import java.util.List;

public class AttendanceScheduleActivity extends BaseActivity {
    @BindView(R.id.scheduling_rc)
    RecyclerView schedulingRc;
    @BindView(R.id.sq_toolbar)
    SQToolBar toolBar;
    ScheduleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_scheduling);
        initView();
        // Must follow initView, because the success callback adds to the adapter that initView
        // creates.
        getInfo();
    }

    private void getInfo() {
        Flowable flowable = RetrofitClient.getInstance(mActivity).getApiService().paibanLists(getUserInfo().getUser_id());
        RestHelper.getInstance().subscribe(flowable, new BaseSubscriber<List<ScheduleBean>>(mActivity) {
            @Override
            public void onSuccess(List<ScheduleBean> scheduleBeans, int code) {
                // A null list leaves the view empty; an error shows its message.
                if (scheduleBeans != null) {
                    // Entries are appended, not replaced; since getInfo runs once per onCreate,
                    // the adapter starts empty each time.
                    adapter.addData(scheduleBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                toast(e.message);
            }
        });
    }

    private void initView() {
        // The title is fixed in code rather than taken from the layout.
        toolBar.setTitle("考勤排班");
        adapter = new ScheduleAdapter();
        schedulingRc.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is attached empty and fills in when the request succeeds.
        schedulingRc.setAdapter(adapter);
    }

}
