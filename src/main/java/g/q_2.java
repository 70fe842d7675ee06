package g;

/**
 * The activity's delegate. a runs before the "androidx:appcompat" state is taken back and c after
 * it; the app gives the delegate no state of its own, so neither has work to do.
 */
public final class q_2 {
    public final void a() {
    }

    public final void c() {
    }
}
