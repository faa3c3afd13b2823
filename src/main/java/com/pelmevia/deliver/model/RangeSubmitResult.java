package com.pelmevia.deliver.model;

import java.io.Serializable;

/**
 * A delivery range: centre, place name and radius in metres. Sent to the server as fastjson text.
 */
public class RangeSubmitResult implements Serializable {

    private String name;
    private String latitude;
    private String longitude;
    private String radius;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
