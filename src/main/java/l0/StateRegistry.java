package l0;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The saved-state registry: each provider registered with registerProvider gives a bundle at save, and after a
 * restore each bundle waits under its key until consumeRestoredState hands it back once.
 */
public final class StateRegistry {
    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    private final Map<String, StateProvider> providers = new LinkedHashMap<>();
    private Bundle restored;

    public final void registerProvider(String key, StateProvider provider) {
        providers.put(key, provider);
    }

    public final Bundle consumeRestoredState(String key) {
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
        for (Map.Entry<String, StateProvider> entry : providers.entrySet()) {
            state.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outState.putBundle(KEY, state);
    }
}
