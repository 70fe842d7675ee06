package com.onesignal;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;

public final class z_2 extends LocationCallback {
   public final FusedLocationProviderClient a;

   public z_2(FusedLocationProviderClient client) {
      this.a = client;
      // Updates start as soon as the object is built, with this instance as the callback.
      this.a();
   }

   public final void a() {
      long locationBackgroundUpdateTimeInMs;
      if (OneSignal.C()) {
         // 270000 ms is 4.5 minutes; otherwise 570000 ms is 9.5 minutes.
         locationBackgroundUpdateTimeInMs = 270000L;
      } else {
         locationBackgroundUpdateTimeInMs = 570000L;
      }

      LocationRequest request = LocationRequest.create()
              .setFastestInterval(locationBackgroundUpdateTimeInMs)
              .setInterval(locationBackgroundUpdateTimeInMs)
              .setMaxWaitTime((long)((double)locationBackgroundUpdateTimeInMs * 1.5))
              .setPriority(102);
      OneSignal.b("HMSLocationController Huawei LocationServices requestLocationUpdates!", 6);
      this.a.requestLocationUpdates(request, this, J.e().getLooper());
   }
}
