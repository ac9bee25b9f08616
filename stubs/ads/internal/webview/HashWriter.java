// Stand-in for the ad SDK's hash writer: appends each 64-bit hash to a byte stream; toString gives the bytes as hex text.
package ads.internal.webview;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class HashWriter {
  public final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
  public final DataOutputStream out = new DataOutputStream(byteStream);

  public final void write(long hash) throws IOException {
    out.writeLong(hash);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    for (byte b : byteStream.toByteArray()) {
      sb.append(String.format("%02x", b & 0xff));
    }
    return sb.toString();
  }
}
