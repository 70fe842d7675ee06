package support;

import android.content.Context;
import android.os.Process;

public final class Permissions {
    /** The grant of the permission to this process: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
