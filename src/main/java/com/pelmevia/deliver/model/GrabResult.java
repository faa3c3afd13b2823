/*
 * Serializable bean for one order: a goods list, two order numbers, status codes, shop and
 * customer contact and address data, two coordinate pairs, distances and a price, all held as
 * plain values. Each getter and setter only reads or writes its field, with no checks or
 * conversion. OrderBean declares these same fields plus three more, and the two classes share no
 * parent, so each one has to be changed on its own.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;
import java.util.List;

public class GrabResult implements Serializable {
    /**
     * Serializing this bean also serializes the list and its OrderGoodsBean elements, so those
     * must be serializable too; the field stays null until set.
     */
    private List<OrderGoodsBean> goods_list;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up here.
     */
    public List<OrderGoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<OrderGoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Both order numbers are Strings stored exactly as given.
     */
    private String order_sub_no;
    private String order_no;
    private String send_time; //预计送达日期
    private String is_status;
    private String deliver_send_status;
    private String shop_uame;
    private String shop_phone;
    /**
     * Coordinates are Strings, not numbers; any map math must parse them first and handle null or
     * malformed text.
     */
    private String longitude;
    private String latitude;
    private String shop_address;
    /**
     * Distance is also text; no unit or format is enforced here.
     */
    private String to_shop_distance;
    private String user_address;
    private String remark;
    /**
     * A second coordinate pair, separate from longitude and latitude above, again held as Strings.
     */
    private String user_address_longitude;
    private String user_address_latitude;
    /**
     * The price is a String, so sums or comparisons need parsing first.
     */
    private String deliver_price;
    private String t_dest_distance;
    private String user_phone;

    public String getOrder_sub_no() {
        return order_sub_no;
    }

    public void setOrder_sub_no(String order_sub_no) {
        this.order_sub_no = order_sub_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getIs_status() {
        return is_status;
    }

    public void setIs_status(String is_status) {
        this.is_status = is_status;
    }

    public String getDeliver_send_status() {
        return deliver_send_status;
    }

    public void setDeliver_send_status(String deliver_send_status) {
        this.deliver_send_status = deliver_send_status;
    }

    public String getShop_uame() {
        return shop_uame;
    }

    public void setShop_uame(String shop_uame) {
        this.shop_uame = shop_uame;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getTo_shop_distance() {
        return to_shop_distance;
    }

    public void setTo_shop_distance(String to_shop_distance) {
        this.to_shop_distance = to_shop_distance;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUser_address_longitude() {
        return user_address_longitude;
    }

    public void setUser_address_longitude(String user_address_longitude) {
        this.user_address_longitude = user_address_longitude;
    }

    public String getUser_address_latitude() {
        return user_address_latitude;
    }

    public void setUser_address_latitude(String user_address_latitude) {
        this.user_address_latitude = user_address_latitude;
    }

    public String getDeliver_price() {
        return deliver_price;
    }

    public void setDeliver_price(String deliver_price) {
        this.deliver_price = deliver_price;
    }

    public String getT_dest_distance() {
        return t_dest_distance;
    }

    public void setT_dest_distance(String t_dest_distance) {
        this.t_dest_distance = t_dest_distance;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
