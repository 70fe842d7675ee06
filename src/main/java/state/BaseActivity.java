package state;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import d.b_2;
import g.q_2;
import l0.e_2;

/** The activity base: saved-state registry (l.c), create listeners (h), result registry (r). */
public class BaseActivity extends Activity {
    public final e_2 l = new e_2();
    public final ResultRegistry r = new ResultRegistry(this);
    public final AtomicInteger q = new AtomicInteger();
    private final List<b_2> createListeners = new ArrayList<>();
    private final q_2 delegate = new q_2();

    public final void h(b_2 listener) {
        createListeners.add(listener);
    }

    public final q_2 j() {
        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        l.c.restore(savedInstanceState);
        for (b_2 listener : createListeners) {
            listener.a();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        l.c.save(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        r.onPermissionsResult(requestCode, permissions, grantResults);
    }
}
