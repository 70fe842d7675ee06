package com.onesignal;

import android.content.Context;

import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * Mutable holder for one payload and its display flags; every field is public and set directly by
 * callers.
 */
public final class OSNotificationGenerationJob {
   public Context b;
   public JSONObject jsonPayload;
   public boolean isRestoring;
   public boolean isNotificationToDisplay;
   public Long shownTimeStamp;
   public t0_2 notification;

   public OSNotificationGenerationJob(Context context) {
      this.b = context;
   }

   public OSNotificationGenerationJob() {
   }

   /**
    * Throws NullPointerException until b has stored a notification.
    */
   public final Integer a() {
      return this.notification.b;
   }

   // A notification without an id takes over the previous one's id, or a random one.
   public final void b(t0_2 notification) {
      // A nonzero b on the incoming notification is always kept as given.
      if (notification.b == 0) {
         t0_2 previous = this.notification;
         if (previous != null) {
            int previousId = previous.b;
            if (previousId != 0) {
               notification.b = previousId;
            } else {
               // nextInt covers the whole int range, so the new value can be negative or even 0.
               notification.b = new SecureRandom().nextInt();
            }
         } else {
            notification.b = new SecureRandom().nextInt();
         }
      }

      this.notification = notification;
   }

   @Override
   public final String toString() {
      // The overridden and org entries always print null.
      return "OSNotificationGenerationJob{jsonPayload="
              + this.jsonPayload
              + ", isRestoring="
              + this.isRestoring
              + ", isNotificationToDisplay="
              + this.isNotificationToDisplay
              + ", shownTimeStamp="
              + this.shownTimeStamp
              + ", overriddenBodyFromExtender="
              + null
              + ", overriddenTitleFromExtender="
              + null
              + ", overriddenSound="
              + null
              + ", overriddenFlags="
              + null
              + ", orgFlags="
              + null
              + ", orgSound="
              + null
              + ", notification="
              + this.notification
              + '}';
   }
}
