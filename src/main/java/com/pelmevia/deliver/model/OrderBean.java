/*
 * Serializable bean for one order: goods list, order numbers, status codes, shop and customer
 * data, coordinates, distances and price, plus after_phone, oldTime and valid_time. Getters and
 * setters only pass references in and out. OrderMessage's ModifyOrderStatus, UnDeliveryOrder and
 * CancelOrder hold an OrderBean by reference, so a receiver that edits it edits the same object
 * the sender holds. GrabResult repeats the same order fields without the extra three and shares no
 * parent with this class.
 */
package com.pelmevia.deliver.model;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    /**
     * Null until set; because the bean is Serializable, the list and its elements are serialized
     * with it and must be serializable too.
     */
    private List<OrderGoodsBean> goods_list;

    /**
     * These three fields exist only here, not in GrabResult.
     */
    private String after_phone;
    /**
     * oldTime and valid_time are Strings, so no time format is checked when they are set.
     */
    private String oldTime;
    private String valid_time;

    public String getAfter_phone() {
        return after_phone;
    }

    public void setAfter_phone(String after_phone) {
        this.after_phone = after_phone;
    }

    public String getOldTime() {
        return oldTime;
    }

    public void setOldTime(String oldTime) {
        this.oldTime = oldTime;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    private String order_sub_no;
    private String order_no;
    private String send_time; //预计送达日期
    /**
     * Status values are Strings, so comparisons must use equals rather than ==.
     */
    private String is_status;
    private String deliver_send_status;
    private String shop_uame;
    private String shop_phone;
    /**
     * Coordinates are text; map code must parse them and cope with null or malformed values.
     */
    private String longitude;
    private String latitude;
    private String shop_address;
    private String to_shop_distance;
    private String user_address;
    private String remark;
    /**
     * Second coordinate pair, distinct from longitude and latitude above, again stored as Strings.
     */
    private String user_address_longitude;
    private String user_address_latitude;
    /**
     * Price stays a String; arithmetic on it needs parsing first.
     */
    private String deliver_price;
    private String t_dest_distance;
    private String user_phone;

    /**
     * Hands back the stored list itself, so edits by the caller change this bean.
     */
    public List<OrderGoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show here too.
     */
    public void setGoods_list(List<OrderGoodsBean> goods_list) {
        this.goods_list = goods_list;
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

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
