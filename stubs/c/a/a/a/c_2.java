// Stand-in for the Play Billing client's BillingClient (not served here), under the name its
// callers use. It answers as for an unpaid user: the connection is set up, details come back for
// each product id asked for, no purchase is owned and a purchase flow ends cancelled. Only the
// *ForTest methods, which no app code calls, make a purchase owned or let the next flow end in
// one. Every listener is called later on the main looper, as a real client posts it.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class c_2 {

    // What the account owns, shared by every client as the store keeps it.
    private static final List<Purchase> owned = new ArrayList<>();
    // Null: the next purchase flow ends cancelled; else it ends in a purchase, acknowledged or not.
    private static Boolean nextFlowAcknowledged;

    /** For tests only: the account owns a purchase of sku. */
    public static void grantPurchaseForTest(String sku, boolean acknowledged) {
        owned.add(new Purchase(sku, UUID.randomUUID().toString(), acknowledged));
    }

    /** For tests only: the next purchase flow ends in a purchase of its product. */
    public static void completeNextFlowForTest(boolean acknowledged) {
        nextFlowAcknowledged = acknowledged;
    }

    /** For tests only: back to an unpaid account. */
    public static void resetForTest() {
        owned.clear();
        nextFlowAcknowledged = null;
    }

    public static a_2 e(Context context) {
        return new a_2(context);
    }

    public abstract boolean c();

    public abstract void i(e_2 listener);

    public abstract g d(Activity activity, f_2 params);

    public abstract void f(String skuType, h listener);

    public abstract Purchase.a_2 g(String skuType);

    public abstract void a(c.a.a.a.a_2 params, b_2 listener);

    public abstract void h(j params, k listener);

    public abstract void b();

    public static final class a_2 {
        private final Context context;
        private i listener;

        a_2(Context context) {
            this.context = context;
        }

        // Pending purchases need no switch here.
        public a_2 b() {
            return this;
        }

        public a_2 c(i listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            return new Client(context, listener);
        }
    }

    static final class Client extends c_2 {
        private final Handler handler;
        private final i purchasesListener;
        private boolean ready;

        Client(Context context, i purchasesListener) {
            this.handler = new Handler(context.getMainLooper());
            this.purchasesListener = purchasesListener;
        }

        @Override
        public boolean c() {
            return ready;
        }

        @Override
        public void i(e_2 listener) {
            handler.post(() -> {
                ready = true;
                listener.a(new g(0));
            });
        }

        @Override
        public g d(Activity activity, f_2 params) {
            if (nextFlowAcknowledged == null) {
                // 1: the user cancelled the flow.
                handler.post(() -> purchasesListener.a(new g(1), null));
            } else {
                Purchase purchase = new Purchase(params.skuDetails.b(), UUID.randomUUID().toString(), nextFlowAcknowledged);
                nextFlowAcknowledged = null;
                owned.add(purchase);
                handler.post(() -> purchasesListener.a(new g(0), Collections.singletonList(purchase)));
            }
            return new g(0);
        }

        @Override
        public void f(String skuType, h listener) {
            List<PurchaseHistoryRecord> records = new ArrayList<>();
            for (Purchase purchase : owned)
                records.add(new PurchaseHistoryRecord());
            handler.post(() -> listener.a(new g(0), records));
        }

        @Override
        public Purchase.a_2 g(String skuType) {
            return new Purchase.a_2(new g(0), new ArrayList<>(owned));
        }

        @Override
        public void a(c.a.a.a.a_2 params, b_2 listener) {
            // 8: no owned purchase has this token.
            int code = 8;
            for (int n = 0; n < owned.size(); n++) {
                if (owned.get(n).c().equals(params.purchaseToken)) {
                    owned.set(n, new Purchase(owned.get(n).e(), params.purchaseToken, true));
                    code = 0;
                }
            }
            g result = new g(code);
            handler.post(() -> listener.a(result));
        }

        @Override
        public void h(j params, k listener) {
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : params.skus)
                details.add(new SkuDetails(sku));
            handler.post(() -> listener.a(new g(0), details));
        }

        @Override
        public void b() {
            ready = false;
        }
    }
}
