/*
 * Shows one schedule row per entry: a day label derived from the workday code, followed by the
 * morning, afternoon and night times exactly as the bean gives them.
 */
package com.pelmevia.deliver.page.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmevia.deliver.R;
import com.pelmevia.deliver.model.ScheduleBean;

public class ScheduleAdapter extends BaseQuickAdapter<ScheduleBean, BaseViewHolder> {
    public ScheduleAdapter() {
        super(R.layout.item_schedule);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScheduleBean bean) {
        String week = "";
        // Code "0" gives the every-day label and "1" to "7" give Monday to Sunday, so "3" shows
        // Wednesday's label; any other code leaves the label empty. The workday must not be null,
        // since a switch on a null String throws.
        switch (bean.getWorkday()) {
            case "0":
                week = "每天";
                break;
            case "1":
                week = "周一";
                break;
            case "2":
                week = "周二";
                break;
            case "3":
                week = "周三";
                break;
            case "4":
                week = "周四";
                break;
            case "5":
                week = "周五";
                break;
            case "6":
                week = "周六";
                break;
            case "7":
                week = "周日";
                break;
        }
        baseViewHolder.setText(R.id.week, week);
        baseViewHolder.setText(R.id.morning, bean.getMorning_time());
        baseViewHolder.setText(R.id.afternoon, bean.getAfternoon_time());
        baseViewHolder.setText(R.id.night, bean.getNight_time());
    }
}
