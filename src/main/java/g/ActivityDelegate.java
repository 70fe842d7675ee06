package g;

/**
 * The activity's delegate. beforeRestore runs before the "androidx:appcompat" state is taken back
 * and afterRestore after it; the app gives the delegate no state of its own, so neither has work
 * to do.
 */
public final class ActivityDelegate {
    public final void beforeRestore() {
    }

    public final void afterRestore() {
    }
}
