package g;

import com.pelmezo.onfireludo.MainActivity;

import d.b_2;
import l0.d_2;

public final class j_2 implements b_2 {
    public final MainActivity a;

    public j_2(MainActivity activity) {
        this.a = activity;
    }

    @Override
    public final void a() {
        q_2 delegate = a.j();
        delegate.a();
        ((d_2) a.l.c).c("androidx:appcompat");
        delegate.c();
    }
}
