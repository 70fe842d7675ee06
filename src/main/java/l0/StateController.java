package l0;

/** Holds the activity's saved-state registry. */
public final class StateController {
    public final StateRegistry registry = new StateRegistry();
}
