/*
 * Holds the three reminder switches as strings with plain accessors. The same three field names
 * also appear on UserBean.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;

/**
 * The three reminder flags, "1" on and "0" off.
 */
public class VoiceSettingBean implements Serializable {

    /**
     * Each flag is text. Compare it with "1" rather than parsing it, since a flag the reply leaves
     * out stays null.
     */
    private String paidan_status;
    private String phone_status;
    private String grab_status;

    public String getPaidan_status() {
        return paidan_status;
    }

    public void setPaidan_status(String paidan_status) {
        this.paidan_status = paidan_status;
    }

    public String getPhone_status() {
        return phone_status;
    }

    public void setPhone_status(String phone_status) {
        this.phone_status = phone_status;
    }

    public String getGrab_status() {
        return grab_status;
    }

    public void setGrab_status(String grab_status) {
        this.grab_status = grab_status;
    }
}
