// Stand-in for the ad SDK's fuzzy-hash entry order: by the hasher's hash of the text, largest first, so the queue's head is the entry to drop.
package ads.internal.webview;

import java.util.Comparator;

public final class HashEntryComparator implements Comparator<HashEntry> {
  public final FuzzyHasher hasher;

  public HashEntryComparator(FuzzyHasher hasher) {
    this.hasher = hasher;
  }

  @Override
  public final int compare(HashEntry a, HashEntry b) {
    int c = Long.compare(hasher.hashAlgorithm.hash(b.text), hasher.hashAlgorithm.hash(a.text));
    return c != 0 ? c : b.text.compareTo(a.text);
  }
}
