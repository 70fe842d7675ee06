// Stand-in for Huawei's location services: a receiver of location updates (no device, so no fixes come).
package com.huawei.hms.location;

public class LocationCallback {
}
