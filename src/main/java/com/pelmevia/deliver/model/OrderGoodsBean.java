/*
 * Carries one goods line as three strings with plain accessors. Number and weight are never parsed
 * here, and each stays null unless it is set.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;

/**
 * One line of goods in an order.
 */
public class OrderGoodsBean implements Serializable {

    private String name;
    private String number;
    private String weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
