/*
 * Groups small message classes as static nested types; the outer class has no fields and only a
 * no-argument constructor. Each nested class stores its constructor arguments in public, non-final
 * fields, so receivers can both read and overwrite them. The outer class's Serializable does not
 * extend to the nested classes, and none of them declares it.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;

public class OrderMessage implements Serializable {


    public OrderMessage() {
    }

    //   抢单的事件
    public static class Grab {
        /**
         * Pairs an order number with an int position; nothing checks that the position is in
         * range.
         */
        public String orderNO;
        public int pos;

        public Grab(String orderNO, int pos) {
            this.orderNO = orderNO;
            this.pos = pos;
        }

    }

    public static class Message {
        public PullOrderBean pullOrderBean;

        public Message(PullOrderBean pullOrderBean) {
            this.pullOrderBean = pullOrderBean;
        }
    }

    public static class UnTakeOrder {
        public boolean isOrder;

        public UnTakeOrder(boolean isOrder) {
            this.isOrder = isOrder;
        }
    }

    public static class ModifyOrderStatus {
        public int status;
        public int post;//变化订单在集合中的位置
        /**
         * Stores the passed OrderBean reference, not a copy, so a change made by either side is
         * seen by both.
         */
        public OrderBean orderBean;

        public ModifyOrderStatus(int status, int post, OrderBean orderBean) {
            this.status = status;
            this.post = post;
            this.orderBean = orderBean;
        }

    }


    public static class CloseSignPage {
        public CloseSignPage() {
        }
    }

    public static class CloseRegisterPage {
        public CloseRegisterPage() {
        }
    }


    public static class UnDeliverOrder {
        public boolean isOrder;

        public UnDeliverOrder(boolean isOrder) {
            this.isOrder = isOrder;
        }

    }

    public static class CallPhone {
        public String phone;

        public CallPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * UnTakeOrder and UnDeliverOrder each hold only a boolean, while UnDeliveryOrder holds an
     * OrderBean; the similar names carry different data.
     */
    public static class UnDeliveryOrder {
        public OrderBean grab;

        public UnDeliveryOrder(OrderBean grab) {
            this.grab = grab;

        }
    }

    //取消配送的订单
    public static class CancelOrder {
        public OrderBean orderBean;

        public CancelOrder(OrderBean orderBean) {
            this.orderBean = orderBean;
        }
    }

    public static class RangeData {
        public String range;

        public RangeData(String range) {
            this.range = range;
        }
    }

    public static class Navigation {
        public String longitude;
        public String latitude;
        public String name;

        /**
         * Argument order is longitude, then latitude, then name; all three are Strings.
         */
        public Navigation(String longitude, String latitude, String name) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.name = name;
        }
    }

    //判断是否是强制签退
    public static class SignOn {
        public boolean is_force;

        public SignOn(boolean is_force) {
            this.is_force = is_force;
        }


    }

}
