/*
 * Holds the Mine page's figures as plain strings with getters and setters that do no checks, so
 * any field the reply leaves out stays null. Because it is Serializable, a whole instance can be
 * put into an Intent or Bundle.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;

/**
 * Today's figures and the delivery range on the Mine page. All text; callers parse latitude,
 * longitude, radius (metres) and full_rider ("1" full-time).
 */
public class MineBean implements Serializable {

    /**
     * This is text, not a boolean. Compare it with "1" instead of parsing it, because an absent
     * value is null.
     */
    private String full_rider;
    private String today_many;
    private String money;
    private String today_rank;
    /**
     * Latitude, longitude and radius are also strings. Parsing null or empty text throws, so
     * callers must check each one before they convert it to a number.
     */
    private String latitude;
    private String longitude;
    private String area_name;
    private String radius;

    public String getFull_rider() {
        return full_rider;
    }

    public void setFull_rider(String full_rider) {
        this.full_rider = full_rider;
    }

    public String getToday_many() {
        return today_many;
    }

    public void setToday_many(String today_many) {
        this.today_many = today_many;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getToday_rank() {
        return today_rank;
    }

    public void setToday_rank(String today_rank) {
        this.today_rank = today_rank;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
