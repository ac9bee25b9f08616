// Stand-in for the ad SDK's web resource response, as far as its headers.
package ads.internal.webview;

import java.util.List;
import java.util.Map;

public class HeaderResponse {
  public final Map<String, List<String>> headers;

  public HeaderResponse(Map<String, List<String>> headers) {
    this.headers = headers;
  }

  public Map<String, List<String>> getHeaders() {
    return headers;
  }
}
