/*
 * Serializable holder for one String, deliver_radius, stored and returned without parsing or
 * checks.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;

public class RangeResult implements Serializable {

    private String deliver_radius;

    public String getDeliver_radius() {
        return deliver_radius;
    }

    public void setDeliver_radius(String deliver_radius) {
        this.deliver_radius = deliver_radius;
    }
}
