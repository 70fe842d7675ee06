/*
 * Asks the Huawei fused location client for periodic location updates and acts as the callback
 * that receives them. The interval depends on whether OneSignal reports the app as in the
 * foreground. The fastest interval is the same as the interval, and the maximum wait is half as
 * long again. Updates arrive on the looper of OneSignal's background thread.
 */
package com.onesignal;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;

public final class HMSLocationUpdateListener extends LocationCallback {
   public final FusedLocationProviderClient client;

   public HMSLocationUpdateListener(FusedLocationProviderClient client) {
      this.client = client;
      // Updates start as soon as the object is built, with this instance as the callback.
      this.requestUpdates();
   }

   public final void requestUpdates() {
      // Despite its name, this holds the interval for both states, not only the background one.
      long locationBackgroundUpdateTimeInMs;
      if (OneSignal.isInForeground()) {
         // 270000 ms is 4.5 minutes; otherwise 570000 ms is 9.5 minutes.
         locationBackgroundUpdateTimeInMs = 270000L;
      } else {
         locationBackgroundUpdateTimeInMs = 570000L;
      }

      LocationRequest request = LocationRequest.create()
              .setFastestInterval(locationBackgroundUpdateTimeInMs)
              .setInterval(locationBackgroundUpdateTimeInMs)
              .setMaxWaitTime((long) (locationBackgroundUpdateTimeInMs * 1.5))
              .setPriority(102);
      OneSignal.log("HMSLocationController Huawei LocationServices requestLocationUpdates!", 6);
      // This instance is passed as the callback, and the background thread's looper is named, so
      // results are delivered there and not on the caller's thread.
      this.client.requestLocationUpdates(request, this, BackgroundThread.getHandler().getLooper());
   }
}
