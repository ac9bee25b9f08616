package app.cache.io.pool;

/**
 * Records whether a pooled instance is currently back in its pool.
 */
public class RecycleVerifier {

    public boolean isRecycled;

    public void setRecycled(boolean isRecycled) {
        this.isRecycled = isRecycled;
    }
}
