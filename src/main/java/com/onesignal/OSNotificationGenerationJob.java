/*
 * Holds the state used to build one notification: the context, the raw JSON payload, restore and
 * display flags, the shown time and the OSNotification itself. setNotification gives an incoming
 * notification with id 0 the id of the one it replaces, or a random id when there is none, so a
 * replacement keeps reusing the same Android notification id.
 */
package com.onesignal;

import android.content.Context;

import java.security.SecureRandom;

import org.json.JSONObject;

public final class OSNotificationGenerationJob {
   public Context context;
   public JSONObject jsonPayload;
   public boolean isRestoring;
   public boolean isNotificationToDisplay;
   public Long shownTimeStamp;
   public OSNotification notification;

   public OSNotificationGenerationJob(Context context) {
      this.context = context;
   }

   public OSNotificationGenerationJob() {
   }

   /**
    * Throws NullPointerException until setNotification has stored a notification.
    */
   public final Integer getAndroidNotificationId() {
      // The id comes straight from the stored notification, so it matches whatever setNotification
      // last assigned.
      return this.notification.androidNotificationId;
   }

   // A notification without an id takes over the previous one's id, or a random one.
   public final void setNotification(OSNotification notification) {
      // A nonzero id on the incoming notification is always kept as given.
      if (notification.androidNotificationId == 0) {
         // Example: the stored notification has id 42 and the incoming one has 0, so the incoming
         // one gets 42; if the stored one also had 0, a random id is drawn instead.
         OSNotification previous = this.notification;
         if (previous != null) {
            int previousId = previous.androidNotificationId;
            if (previousId != 0) {
               notification.androidNotificationId = previousId;
            } else {
               // nextInt spans the whole int range, so a generated id can be negative.
               notification.androidNotificationId = new SecureRandom().nextInt();
            }
         } else {
            notification.androidNotificationId = new SecureRandom().nextInt();
         }
      }

      // The previous notification is read before this assignment replaces it; reversing the order
      // would lose the id to inherit.
      this.notification = notification;
   }

   @Override
   public final String toString() {
      // The override and original entries print as the literal null, whatever this job holds.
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
