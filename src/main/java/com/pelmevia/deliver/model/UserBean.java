package com.pelmevia.deliver.model;

import java.io.Serializable;

/**
 * The signed-in rider as the server returns it at sign-in and registration. password is not
 * sent by the server: the app sets it before storing the rider, so the welcome screen can sign in
 * again. status is 0 under review, 1 approved, 2 not passed (see reason), 3 résumé missing;
 * online is 1 online, 2 offline, 3 rest; the three *_status flags are the reminder
 * settings, "1" on and "0" off.
 */
public class UserBean implements Serializable {

    private String id;
    private String user_id;
    private String phone;
    private String password;
    private String status;
    private String reason;
    private String name;
    private String head;
    private String online;
    private String paidan_status;
    private String phone_status;
    private String grab_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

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
