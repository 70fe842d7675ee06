/*
 * An Activity base whose onCreate first loads the saved-state registry from the incoming bundle,
 * then runs the create listeners in the order they were added, and only then calls the framework
 * onCreate. At save, the framework writes its state first and the registry's bundle is added to
 * the same outState. Permission answers go straight to the result registry.
 */
package state;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import d.CreateListener;
import g.ActivityDelegate;
import l0.StateController;

/** The activity base: saved-state registry, create listeners, result registry and delegate. */
public class BaseActivity extends Activity {
    public final StateController stateController = new StateController();
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    private final List<CreateListener> createListeners = new ArrayList<>();
    private final ActivityDelegate delegate = new ActivityDelegate();

    /**
     * onCreate is the only place the listeners run, so a listener added after it has run is not
     * called for that creation.
     */
    public final void addCreateListener(CreateListener listener) {
        createListeners.add(listener);
    }

    public final ActivityDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring before the listeners lets a listener such as SavedStateRestorer consume its
        // bundle; in the other order consumeRestoredState would find no restored bundle and return
        // null.
        stateController.registry.restore(savedInstanceState);
        for (CreateListener listener : createListeners) {
            listener.onCreate();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super, so the registry's key is added alongside whatever the framework
        // wrote.
        stateController.registry.save(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        resultRegistry.onPermissionsResult(requestCode, permissions, grantResults);
    }
}
