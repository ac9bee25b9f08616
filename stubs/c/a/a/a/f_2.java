// Stand-in for the Play Billing client's BillingFlowParams (not served here): the product a
// purchase flow is for.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

public class f_2 {
    final SkuDetails skuDetails;

    f_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a_2 e() {
        return new a_2();
    }

    public static class a_2 {
        private SkuDetails skuDetails;

        public a_2 b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public f_2 a() {
            return new f_2(skuDetails);
        }
    }
}
