// Stand-in for the Play Billing client's SkuDetailsParams (not served here): the product ids and
// product type of a details query.
package c.a.a.a;

import java.util.List;

public class j {
    final List<String> skus;

    j(List<String> skus) {
        this.skus = skus;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;

        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        // The stand-in sells one kind of product, so the type is not kept.
        public a_2 c(String skuType) {
            return this;
        }

        public j a() {
            return new j(skus);
        }
    }
}
