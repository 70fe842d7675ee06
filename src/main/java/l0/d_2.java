package l0;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The saved-state registry: each provider registered with e gives a bundle at save, and after a
 * restore each bundle waits under its key until c hands it back once.
 */
public final class d_2 {
    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    private final Map<String, c_2> providers = new LinkedHashMap<>();
    private Bundle restored;

    public final void e(String key, c_2 provider) {
        providers.put(key, provider);
    }

    public final Bundle c(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    public final void restore(Bundle savedInstanceState) {
        restored = savedInstanceState == null ? null : savedInstanceState.getBundle(KEY);
    }

    public final void save(Bundle outState) {
        Bundle state = new Bundle();
        // Bundles restored but not yet handed back are kept for the next restore.
        if (restored != null) {
            state.putAll(restored);
        }
        for (Map.Entry<String, c_2> entry : providers.entrySet()) {
            state.putBundle(entry.getKey(), entry.getValue().a());
        }
        outState.putBundle(KEY, state);
    }
}
