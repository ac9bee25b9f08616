// Stand-in for the Play Billing client's Purchase (not served here): one purchase of a product,
// with its token and whether it is acknowledged.
package com.android.billingclient.api;

import c.a.a.a.g;

import java.util.List;

public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final boolean acknowledged;

    public Purchase(String sku, String purchaseToken, boolean acknowledged) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    // Purchase state: the stand-in only holds completed purchases (1).
    public int b() {
        return 1;
    }

    public String c() {
        return purchaseToken;
    }

    public String e() {
        return sku;
    }

    public boolean f() {
        return acknowledged;
    }

    // Stand-in for Purchase.PurchasesResult: the result code and the purchases owned.
    public static class a_2 {
        private final g billingResult;
        private final List<Purchase> purchases;

        public a_2(g billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public g a() {
            return billingResult;
        }

        public List<Purchase> b() {
            return purchases;
        }
    }
}
