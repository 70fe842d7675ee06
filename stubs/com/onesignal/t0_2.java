// Stand-in for the OneSignal SDK's notification; b is its Android notification id.
package com.onesignal;

public final class t0_2 {
    public int b;
}
