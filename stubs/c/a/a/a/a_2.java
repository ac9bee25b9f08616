// Stand-in for the Play Billing client's AcknowledgePurchaseParams (not served here): the token of
// the purchase to acknowledge.
package c.a.a.a;

public class a_2 {
    final String purchaseToken;

    a_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static a_3 b() {
        return new a_3();
    }

    public static class a_3 {
        private String purchaseToken;

        public a_3 b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public a_2 a() {
            return new a_2(purchaseToken);
        }
    }
}
