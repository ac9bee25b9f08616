// Stand-in for the ad SDK's default string hash: 64-bit FNV-1a over the text's UTF-8 bytes.
package ads.internal.webview;

import java.nio.charset.StandardCharsets;

public final class DefaultStringHasher implements StringHasher {
  @Override
  public final long hash(String text) {
    long h = 0xcbf29ce484222325L;
    for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
      h ^= b & 0xff;
      h *= 0x100000001b3L;
    }
    return h;
  }
}
