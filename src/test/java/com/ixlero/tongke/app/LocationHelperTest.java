/*
 * Robolectric tests of LocationHelper. Each test resets the singleton and registers a listener
 * that collects every Location it delivers. Fixes are either fed directly into the helper's
 * private SDK listener or produced by starting the client. The tests check that a single fix stops
 * the client at once but reaches the listeners only after pending work runs, and that stopping, or
 * switching to continuous locating, ends the repeats of timed locating.
 */
package com.ixlero.tongke.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixlero.tongke.model.Location;
import com.ixlero.tongke.ui.StubScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Locating: a single fix ends its run, each fix reaches the listeners, and stopping ends timed locating. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest extends StubScreens {
    LocationHelper helper;
    final List<Location> heard = new ArrayList<>();

    @Before
    public void freshHelper() {
        // Clearing the static instance gives each test a new helper, with no listeners or running
        // state left over from earlier tests.
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
        helper = LocationHelper.getInstance();
        helper.addListener(heard::add);
    }

    /** A good fix as the location SDK reports it; type 1 is a satellite fix. */
    void report(int type) {
        AMapLocation fix = new AMapLocation(0, "", type);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The helper's private listener is called by reflection, the same way the SDK callback
        // would call it.
        ReflectionHelpers.<AMapLocationListener>getField(helper, "locationListener").onLocationChanged(fix);
    }

    @Test
    public void aSatelliteFixEndsASingleFixAndReachesTheListenersWhenItsAddressLookupFails() {
        helper.startFixLocation();
        report(1);
        // The client has already stopped before anything runs on the looper, while delivery to the
        // listeners waits until idle().
        assertFalse(helper.locationClient.isStarted());
        idle();
        assertEquals(1, heard.size());
        assertEquals(39.9, heard.get(0).latitude, 0);
    }

    @Test
    public void stoppingOrGoingContinuousEndsTimedLocating() {
        // the device stand-in answers each start once, with a failed fix
        helper.startTimedLocation(1000);
        idle();
        helper.stopLocation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the stop, three seconds of clock add no fixes to the one heard on the first start.
        assertEquals(1, heard.size());

        helper.startTimedLocation(1000);
        idle();
        helper.startLocation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Trace: 1 from the first run, 1 from the new timed start and 1 from the continuous start
        // gives 3; no timed repeat adds more.
        assertEquals(3, heard.size());
    }
}
