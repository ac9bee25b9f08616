// Stand-in for the Play Billing client's PurchasesUpdatedListener (not served here).
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i {
    void a(g billingResult, List<Purchase> purchases);
}
