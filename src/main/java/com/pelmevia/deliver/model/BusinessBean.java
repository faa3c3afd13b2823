package com.pelmevia.deliver.model;

import java.io.Serializable;
import java.util.List;

/**
 * One shop in the month's business details, with its rows under value. Left unset, value is null.
 */
public class BusinessBean implements Serializable {

    private String name;
    private List<ValueBean> value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * One time row of a shop: its order count, price and total price, all text.
     */
    public static class ValueBean implements Serializable {

        private String time;
        private String number;
        private String price;
        private String total_price;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
