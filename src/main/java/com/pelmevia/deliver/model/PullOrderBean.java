package com.pelmevia.deliver.model;

import java.io.Serializable;

/**
 * The extras of a pushed message, parsed with fastjson. status 1, 2 and 4 take order_no out of the
 * hall (4 also dispatches it to the rider deliver_id, 2 marks his card cancelled), 3 adds it to
 * the hall, 5 only plays a sound, 6 signs the rider out.
 */
public class PullOrderBean implements Serializable {

    private String status;
    private String order_no;
    private String deliver_id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getDeliver_id() {
        return deliver_id;
    }

    public void setDeliver_id(String deliver_id) {
        this.deliver_id = deliver_id;
    }
}
