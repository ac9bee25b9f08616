package app.cache.io;

import java.util.ArrayDeque;
import java.util.Queue;

public final class QueueUtil {

    /** Creates an empty queue with room for size elements before it grows. */
    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
