/*
 * A create listener that removes the "androidx:appcompat" bundle from the activity's saved-state
 * registry between the delegate's two restore hooks, so a later consume of that key returns null.
 */
package g;

import com.pelmezo.onfireludo.MainActivity;

import d.CreateListener;

public final class SavedStateRestorer implements CreateListener {
    public final MainActivity activity;

    public SavedStateRestorer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreate() {
        ActivityDelegate delegate = activity.getDelegate();
        delegate.beforeRestore();
        activity.stateController.registry.consumeRestoredState("androidx:appcompat");
        delegate.afterRestore();
    }
}
