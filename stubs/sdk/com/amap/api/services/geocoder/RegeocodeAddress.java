// Stand-in for the AMap search SDK (not served by any registry): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    public String adCode, city, cityCode, district, formatAddress, province;

    public String getAdCode() {
        return adCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }
}
