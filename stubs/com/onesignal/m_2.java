// Stand-in for the OneSignal SDK's logger.
package com.onesignal;

public final class m_2 {
    public static void f(String message) {
        OneSignal.b(message, 2);
    }
}
