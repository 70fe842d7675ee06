package l0;

import android.os.Bundle;

/** A saved-state provider: gives the bundle to keep for its key when the activity saves. */
public interface StateProvider {
    Bundle saveState();
}
