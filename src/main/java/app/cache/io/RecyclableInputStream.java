/*
 * A reusable InputStream wrapper that forwards every call to the wrapped stream and stores the
 * last IOException thrown by read or skip, so getException() can report it after the throw. obtain
 * takes an instance from the shared POOL, or makes one, and sets the stream to wrap. release
 * clears the stream and the stored error and offers the instance back to POOL. Between release and
 * the next obtain, wrapped is null, so the instance must not be used.
 */
package app.cache.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class RecyclableInputStream extends InputStream {
    public static final Queue<RecyclableInputStream> POOL = QueueUtil.createQueue(0);

    public InputStream wrapped;
    /**
     * Set by a failing read or skip and kept until release; later successful reads do not clear
     * it.
     */
    public IOException exception;

    /** Takes a pooled instance, or creates one, and wraps the given stream. */
    public static RecyclableInputStream obtain(InputStream toWrap) {
        RecyclableInputStream stream;
        synchronized (POOL) {
            stream = POOL.poll();
        }
        if (stream == null) {
            stream = new RecyclableInputStream();
        }
        stream.setWrapped(toWrap);

        return stream;
    }

    /** See {@link InputStream#available()}. */
    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    public IOException getException() {
        return exception;
    }

    /** See {@link InputStream#close()}. */
    @Override
    public void close() throws IOException {
        // Closing does not return the instance to POOL; release has to be called separately for
        // that.
        wrapped.close();
    }

    /**
     * Called when the {@link RecyclableInputStream} will not be used again.
     */
    public void release() {
        // Both fields are cleared before pooling, so a pooled instance holds no reference to the
        // old stream or error.
        exception = null;
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    public void setWrapped(InputStream toWrap) {
        wrapped = toWrap;
    }

    /** See {@link InputStream#mark(int)}. */
    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    /** See {@link InputStream#markSupported()}. */
    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    /** See {@link InputStream#read()}. */
    @Override
    public int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            // Stored before rethrowing, so the error both reaches the caller and stays readable
            // through getException.
            exception = e;
            throw e;
        }
    }

    /** See {@link InputStream#read(byte[])}. */
    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    /** See {@link InputStream#read(byte[], int, int)}. */
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    /** See {@link InputStream#reset()}. */
    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    /** See {@link InputStream#skip(long)}. */
    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
