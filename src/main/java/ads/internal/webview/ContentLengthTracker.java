/*
 * Gathers response headers and reports the largest content-length value seen across them.
 */
package ads.internal.webview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ContentLengthTracker {
  public final ArrayList<HeaderResponse> responses = new ArrayList<>();
  public long contentLength;

  public ContentLengthTracker() {}

  public final void addResponse(HeaderResponse webResourceResponse) {
    this.responses.add(webResourceResponse);
  }

  /**
   * Drains each response that has headers and keeps a running maximum that persists across calls;
   * responses with null headers stay queued and are checked again next time. With values "512" and
   * "2048" the result is 2048.
   */
  public final long getContentLength() {
    Iterator<HeaderResponse> it = this.responses.iterator();
    while (it.hasNext()) {
      HeaderResponse next = it.next();
      Map<String, List<String>> headers = next.getHeaders();
      if (headers == null) {
        continue;
      } else {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
          try {
            // The header name is matched case-insensitively and only the first value is parsed; an
            // unparsable value or an empty list throws a RuntimeException, which is swallowed so
            // the other headers still count.
            if ("content-length".equalsIgnoreCase(entry.getKey())) {
              long parseLong = Long.parseLong(entry.getValue().get(0));
              this.contentLength = Math.max(this.contentLength, parseLong);
            }
          } catch (RuntimeException e) {
          }
        }
        it.remove();
      }
    }
    return this.contentLength;
  }
}
