// Stand-in for the Play Billing client's SkuDetails (not served here): the details of one product,
// of which the callers read only the product id.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String b() {
        return sku;
    }
}
