// Stand-in for the Baidu location SDK's Address (the real SDK is not served): the address of a fix,
// null parts when no place is near.
package com.baidu.location;

public class Address {
    public final String address;
    public final String city;
    public final String district;

    Address(String address, String city, String district) {
        this.address = address;
        this.city = city;
        this.district = district;
    }
}
