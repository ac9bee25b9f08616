// Stand-in for the Play Billing client's SkuDetailsResponseListener (not served here).
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface k {
    void a(g billingResult, List<SkuDetails> skuDetails);
}
