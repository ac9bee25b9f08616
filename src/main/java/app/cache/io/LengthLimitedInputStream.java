/*
 * Wraps a stream, counts the bytes read through it against an expected length, and turns an early
 * end of stream into an IOException instead of a plain -1. Both read forms pass their results
 * through onBytesRead. It adds non-negative counts to bytesRead and checks the shortfall only when
 * it sees -1.
 */
package app.cache.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
    public int bytesRead;
    public final long limit;

    public LengthLimitedInputStream(InputStream in, long limit) {
        super(in);
        this.limit = limit;
    }

    public static InputStream wrap(InputStream in, long limit) {
        return new LengthLimitedInputStream(in, limit);
    }

    @Override
    public synchronized int available() throws IOException {
        return (int) Math.max(limit - bytesRead, in.available());
    }

    /** Returns the given value to make passthrough easier, but does not mutate it. */
    public final int onBytesRead(int read) throws IOException {
        // A zero-byte read adds nothing. With limit 100, a -1 after 60 bytes throws, while a -1
        // after 100 bytes is returned as is.
        if (read >= 0) {
            bytesRead += read;
        } else if (limit - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + limit
                    + ", but read: " + bytesRead);
        }
        return read;
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // Passes 1 per byte rather than the byte itself, since a byte value of 0 to 255 would be
        // added to the count as if it were a length.
        onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Goes through the synchronized three-argument read, so each chunk is counted there once.
        return read(buffer, 0 /*byteOffset*/, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        return onBytesRead(super.read(buffer, byteOffset, byteCount));
    }
}
