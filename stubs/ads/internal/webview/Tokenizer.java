// Stand-in for the ad SDK's tokenizer: splits text into words of letters and digits, lowercased unless keepCase.
package ads.internal.webview;

import java.util.ArrayList;
import java.util.Locale;

public final class Tokenizer {
  public static String[] tokenize(String text, boolean keepCase) {
    String s = keepCase ? text : text.toLowerCase(Locale.US);
    ArrayList<String> words = new ArrayList<>();
    for (String word : s.split("[^\\p{L}\\p{N}]+")) {
      if (!word.isEmpty()) {
        words.add(word);
      }
    }
    return words.toArray(new String[0]);
  }
}
