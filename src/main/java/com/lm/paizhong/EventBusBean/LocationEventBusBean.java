/*
 * Immutable event that wraps one android.location.Location fixed at construction; getLocation()
 * returns it unchanged, so check for null before reading coordinates.
 */
package com.lm.paizhong.EventBusBean;

import android.location.Location;

/**
 * The last known location, or null when there is none.
 */
public class LocationEventBusBean {

    private Location location;

    public LocationEventBusBean(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
