package util;

import androidx.activity.result.ActivityResultCallback;

/** The callback of MainActivity's permission launcher; in mode 7 the app reads nothing from the answer. */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final int mode;
    public final Object target;

    public ResultCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
