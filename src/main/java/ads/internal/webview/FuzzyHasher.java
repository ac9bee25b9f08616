/*
 * Fingerprints text: it splits the text into lines, tokenizes each line, and hands the tokens to
 * NgramCollector, which fills a priority queue ordered by HashEntryComparator. It then hashes each
 * queued entry's text and writes the results into a HashWriter, whose string form is returned.
 */
package ads.internal.webview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.PriorityQueue;

public final class FuzzyHasher {
  public final StringHasher hashAlgorithm = new DefaultStringHasher();
  public final int maxEntries;
  public final int queueCapacity;

  public FuzzyHasher(int queueCapacity) {
    this.queueCapacity = queueCapacity;
    // Fixed at 6 and passed to NgramCollector on every line, independent of the queue capacity.
    this.maxEntries = 6;
  }

  public final String hashText(String str) {
    String[] lines = str.split("\n");
    // String.split drops trailing empty strings, so text made only of newlines, such as "\n\n",
    // yields no lines and returns ""; an empty input yields one empty line instead.
    if (lines.length == 0) {
      return "";
    }
    HashWriter writer = new HashWriter();
    PriorityQueue priorityQueue =
        new PriorityQueue(this.queueCapacity, new HashEntryComparator(this));
    for (int i = 0; i < lines.length; i++) {
      String line = lines[i];
      String[] tokens = Tokenizer.tokenize(line, false);
      if (tokens.length != 0) {
        NgramCollector.collect(tokens, this.queueCapacity, this.maxEntries, priorityQueue);
      }
    }
    // A PriorityQueue iterator walks the heap's internal order, not priority order, so hashes are
    // written in that heap order.
    Iterator it = priorityQueue.iterator();
    // Stops at the first hash that cannot be written.
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      try {
        writer.write(this.hashAlgorithm.hash(((HashEntry) it.next()).text));
      } catch (IOException e) {
        AdLog.error("Error while writing hash to byteStream", e);
        break;
      }
    }
    return writer.toString();
  }

  /**
   * Lowercases each line with Locale.US so the result does not depend on the device locale, and
   * ends every line with a newline before hashing.
   */
  public final String hashLines(ArrayList<String> lines) {
    StringBuilder sb = new StringBuilder();
    Iterator<String> it = lines.iterator();
    while (it.hasNext()) {
      sb.append(it.next().toLowerCase(Locale.US));
      sb.append('\n');
    }
    return hashText(sb.toString());
  }
}
