// Stand-in for Huawei's location services: keeps the request it was sent; with no device it reports no fixes.
package com.huawei.hms.location;

import android.os.Looper;

public final class FusedLocationProviderClient {
    public LocationRequest request;
    public LocationCallback callback;
    public Looper looper;

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        this.request = request;
        this.callback = callback;
        this.looper = looper;
    }
}
