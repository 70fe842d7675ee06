package l0;

/** Holds the activity's saved-state registry as c. */
public final class e_2 {
    public final d_2 c = new d_2();
}
