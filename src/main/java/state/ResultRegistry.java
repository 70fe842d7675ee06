/*
 * Keeps two maps: key to request code, and request code to the launcher registered last under that
 * code. launch() builds the contract's intent only to pull the permission array out of it, then
 * asks the activity to request those permissions under the launcher's code. When BaseActivity
 * forwards the system's answer, onPermissionsResult rebuilds an intent with the two extras the
 * multiple-permissions contract reads. It then gives the parsed result to the matching callback.
 */
package state;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.core.app.ActivityOptionsCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out launchers, each with a request code kept for its key. A launch asks the system for the
 * permissions in the contract's request; the answer goes back through the contract to the callback.
 */
public final class ResultRegistry {
    private final Activity activity;
    private final Map<String, Integer> requestCodes = new HashMap<>();
    private final Map<Integer, Launcher> launchers = new HashMap<>();

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public final ActivityResultLauncher register(String key, Object owner, ActivityResultContract contract, ActivityResultCallback callback) {
        Integer requestCode = requestCodes.get(key);
        if (requestCode == null) {
            // Codes begin at 0x100 and grow with the number of keys: the first key gets 256, the
            // second 257. Entries are only ever added to requestCodes, so a key keeps its code
            // when it is registered again.
            requestCode = 0x100 + requestCodes.size();
            requestCodes.put(key, requestCode);
        }
        Launcher launcher = new Launcher(requestCode, contract, callback);
        // Registering the same key again puts the new launcher under the same code, replacing the
        // old one, so only the newest launcher receives answers.
        launchers.put(requestCode, launcher);
        return launcher;
    }

    final void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Launcher launcher = launchers.get(requestCode);
        // An unknown code, or one whose launcher was unregistered, is ignored.
        if (launcher != null) {
            Intent answer = new Intent()
                    .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                    .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
            // The result code is always RESULT_OK, and grants are read from the array by position.
            // In MainActivityTest, the grants {0, -1} for two permissions parse to a map of true
            // and false.
            launcher.callback.onActivityResult(launcher.contract.parseResult(Activity.RESULT_OK, answer));
        }
    }

    private final class Launcher extends ActivityResultLauncher {
        final int requestCode;
        final ActivityResultContract contract;
        final ActivityResultCallback callback;

        Launcher(int requestCode, ActivityResultContract contract, ActivityResultCallback callback) {
            this.requestCode = requestCode;
            this.contract = contract;
            this.callback = callback;
        }

        @Override
        public void launch(Object input, ActivityOptionsCompat options) {
            Intent request = contract.createIntent(activity, input);
            // The contract's intent is never started; only its permissions extra is used.
            activity.requestPermissions(request.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS), requestCode);
        }

        @Override
        public void unregister() {
            launchers.remove(requestCode);
        }

        @Override
        public ActivityResultContract getContract() {
            return contract;
        }
    }
}
