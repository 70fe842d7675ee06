package app.state;

/** A dialog the click listeners can dismiss. */
public interface h {
    void dismiss();
}
