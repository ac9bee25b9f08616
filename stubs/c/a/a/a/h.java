// Stand-in for the Play Billing client's PurchaseHistoryResponseListener (not served here).
package c.a.a.a;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface h {
    void a(g billingResult, List<PurchaseHistoryRecord> records);
}
