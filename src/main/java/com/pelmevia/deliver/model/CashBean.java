/*
 * Serializable bean for a withdrawal summary with the flag, balance and fee named in the keys
 * below, each behind a plain getter and setter.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;

//"is_cash": true, //是否提现（true可提现，false不可提现）
//        "surplus": "50.00",  //可提现余额
//        "service": "1.27"  //手续费

public class CashBean implements Serializable {
    private boolean is_cash;
    /**
     * Boxed Double, so it is null until set; unboxing a null here throws NullPointerException.
     */
    private Double service;
    private String surplus;

    public boolean isIs_cash() {
        return is_cash;
    }

    public void setIs_cash(boolean is_cash) {
        this.is_cash = is_cash;
    }

    public Double getService() {
        return service;
    }

    public void setService(Double service) {
        this.service = service;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }
}
