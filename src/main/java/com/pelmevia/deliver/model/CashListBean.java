package com.pelmevia.deliver.model;

import java.io.Serializable;

/**
 * The rider's withdrawable balance, as text such as "50.00".
 */
public class CashListBean implements Serializable {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
