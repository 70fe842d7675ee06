package d;

/** A listener that the activity runs at create, after its saved state is restored. */
public interface CreateListener {
    void onCreate();
}
