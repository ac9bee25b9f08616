// Stand-in for the ad SDK's n-gram collector: puts each run of n tokens (the whole line if shorter) into the queue, keeping at most capacity distinct entries, the best by the queue's order.
package ads.internal.webview;

import java.util.Arrays;
import java.util.PriorityQueue;

public final class NgramCollector {
  public static void collect(String[] tokens, int capacity, int n, PriorityQueue<HashEntry> queue) {
    int count = Math.max(1, tokens.length - n + 1);
    for (int i = 0; i < count; i++) {
      HashEntry entry = new HashEntry(String.join(" ", Arrays.copyOfRange(tokens, i, Math.min(tokens.length, i + n))));
      boolean seen = false;
      for (HashEntry e : queue) {
        seen |= e.text.equals(entry.text);
      }
      if (seen) {
        continue;
      }
      if (queue.size() < capacity) {
        queue.add(entry);
      } else if (queue.comparator().compare(entry, queue.peek()) > 0) {
        queue.poll();
        queue.add(entry);
      }
    }
  }
}
