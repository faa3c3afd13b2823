/*
 * Holds the server base URLs; GEN is HTTPAddress plus Home/, matching RetrofitClient.Base_URL.
 */
package com.pelmevia.deliver.net;

public class ServerApiUrl {
    //正式环境
    public static final String HTTPAddress="https://www.delivery-service.example/index.php/";
    public static final String GEN="https://www.delivery-service.example/index.php/Home/";

}
