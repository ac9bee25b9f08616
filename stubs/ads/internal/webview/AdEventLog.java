// Stand-in for the ad SDK's shared ad event log: keeps every recorded event and every update, in order.
package ads.internal.webview;

import java.util.ArrayList;
import java.util.List;

public final class AdEventLog {
  public final List<AdEventType> events = new ArrayList<>();
  public final List<AdEventLogUpdate> updates = new ArrayList<>();

  public final synchronized void record(AdEventType type) {
    events.add(type);
  }

  public final synchronized void update(AdEventLogUpdate update) {
    updates.add(update);
  }

  public final synchronized List<AdEventType> getEvents() {
    return new ArrayList<>(events);
  }

  public final synchronized List<AdEventLogUpdate> getUpdates() {
    return new ArrayList<>(updates);
  }
}
