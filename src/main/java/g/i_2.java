package g;

import android.os.Bundle;

import com.pelmezo.onfireludo.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

import l0.c_2;
import l0.d_2;

/**
 * Field a picks the role and fixes what b holds: 1 means a LinkedHashSet of class names, 0 means
 * the activity. The casts in a() rely on this pairing.
 */
public final class i_2 implements c_2 {
    public final Object b;
    public final int a;

    // Registry constructor (a = 1): registers itself and keeps the classes to restore
    public i_2(d_2 registry) {
        a = 1;
        Intrinsics.checkNotNullParameter(registry, "registry");
        b = new LinkedHashSet<String>();
        registry.e("androidx.savedstate.Restarter", this);
    }

    // Activity constructor (a = 0)
    public i_2(MainActivity activity) {
        a = 0;
        b = activity;
    }

    @Override
    public final Bundle a() {
        switch (a) {
            case 1: {
                LinkedHashSet<String> classesToRestore = (LinkedHashSet<String>) b;
                Bundle bundle = new Bundle();
                // Copying into an ArrayList keeps the set's insertion order in the bundle.
                bundle.putStringArrayList("classes_to_restore", new ArrayList<String>(classesToRestore));
                return bundle;
            }
            default: { // case 0
                MainActivity activity = (MainActivity) b;
                Bundle bundle = new Bundle();
                activity.j().getClass();
                return bundle;
            }
        }
    }
}
