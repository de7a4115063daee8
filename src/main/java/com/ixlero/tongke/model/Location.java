/*
 * Plain holder for one location fix with public fields; setters fill the address parts after
 * reverse geocoding, and the no-arg constructor leaves every field at its default.
 */
package com.ixlero.tongke.model;

import com.amap.api.location.AMapLocation;

/**
 * A location fix: from AMap (position only) or from reverse geocoding (with the address);
 * LocationHelper stores the last good one as JSON. errorCode 0 means a good fix.
 */
public class Location {
    public int errorCode;
    public double latitude;
    public double longitude;
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String adCode;
    public String address;
    public String provider;

    public Location() {
    }

    /**
     * Copies only the error code, coordinates and provider from the fix; province, city, city
     * code, district, ad code and address stay null until their setters run.
     */
    public Location(AMapLocation l) {
        errorCode = l.getErrorCode();
        latitude = l.getLatitude();
        longitude = l.getLongitude();
        provider = l.getProvider();
    }

    /**
     * Only the error code has a getter; the other fields are read directly.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
