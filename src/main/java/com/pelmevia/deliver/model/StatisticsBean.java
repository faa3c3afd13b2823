/*
 * Serializable bean with three String fields for the values in the sample below, each read and
 * written through a plain getter and setter.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;

public class StatisticsBean implements Serializable {
    /*
    • "complete_number": 9,	//完成配送订单数量
     "exception_number": 0,	//配送异常当天订单数量
      "tx_money": "0.00"	//配送佣金
      */
    private String complete_number;
    /**
     * The counts are Strings even though the sample shows them as numbers; parse them before
     * comparing or adding.
     */
    private String exception_number;
    private String tx_money;

    public String getComplete_number() {
        return complete_number;
    }

    public void setComplete_number(String complete_number) {
        this.complete_number = complete_number;
    }

    public String getException_number() {
        return exception_number;
    }

    public void setException_number(String exception_number) {
        this.exception_number = exception_number;
    }

    public String getTx_money() {
        return tx_money;
    }

    public void setTx_money(String tx_money) {
        this.tx_money = tx_money;
    }

}
