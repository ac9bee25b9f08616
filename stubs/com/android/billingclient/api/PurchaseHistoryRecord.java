// Stand-in for the Play Billing client's PurchaseHistoryRecord (not served here): one entry of the
// purchase history. The callers read none of its members.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
