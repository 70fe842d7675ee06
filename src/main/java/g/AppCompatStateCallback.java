package g;

import android.os.Bundle;

import com.pelmezo.onfireludo.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

import l0.StateProvider;
import l0.StateRegistry;

/**
 * Field mode picks the role and fixes what target holds: 1 means a LinkedHashSet of class names,
 * 0 means the activity. The cast in saveState() relies on this pairing.
 */
public final class AppCompatStateCallback implements StateProvider {
    public final Object target;
    public final int mode;

    // Registry constructor (mode = 1): registers itself and keeps the classes to restore
    public AppCompatStateCallback(StateRegistry registry) {
        mode = 1;
        Intrinsics.checkNotNullParameter(registry, "registry");
        target = new LinkedHashSet<String>();
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    // Activity constructor (mode = 0)
    public AppCompatStateCallback(MainActivity activity) {
        mode = 0;
        target = activity;
    }

    @Override
    public final Bundle saveState() {
        switch (mode) {
            case 1: {
                LinkedHashSet<String> classesToRestore = (LinkedHashSet<String>) target;
                Bundle bundle = new Bundle();
                // Copying into an ArrayList keeps the set's insertion order in the bundle.
                bundle.putStringArrayList("classes_to_restore", new ArrayList<String>(classesToRestore));
                return bundle;
            }
            default: { // case 0
                // The delegate keeps no state, so the activity's bundle stays empty.
                return new Bundle();
            }
        }
    }
}
