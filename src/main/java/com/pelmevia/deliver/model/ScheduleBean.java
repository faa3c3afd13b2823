/*
 * Holds one schedule row as four strings with plain accessors. Nothing here parses or checks the
 * values, so a workday outside "0" to "7" passes through unchanged.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;

/**
 * One row of the attendance schedule. workday "0" every day, "1".."7" Monday to Sunday.
 */
public class ScheduleBean implements Serializable {

    private String workday;
    /**
     * The three slot times are stored as given, with no format enforced, and each stays null if
     * the reply omits it.
     */
    private String morning_time;
    private String afternoon_time;
    private String night_time;

    public String getWorkday() {
        return workday;
    }

    public void setWorkday(String workday) {
        this.workday = workday;
    }

    public String getMorning_time() {
        return morning_time;
    }

    public void setMorning_time(String morning_time) {
        this.morning_time = morning_time;
    }

    public String getAfternoon_time() {
        return afternoon_time;
    }

    public void setAfternoon_time(String afternoon_time) {
        this.afternoon_time = afternoon_time;
    }

    public String getNight_time() {
        return night_time;
    }

    public void setNight_time(String night_time) {
        this.night_time = night_time;
    }
}
