// Stand-in for the AMap search SDK (not served by any registry): the answer to a geocoding query.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
