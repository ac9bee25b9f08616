/*
 * Manages the in-app purchase of one product, whose id is AdHelper.appPackage, through the client
 * c_2, reports results to a BillingListener and stores a purchased flag in AppPreferences. The
 * constructor builds the client with this object passed to c(this). If the client's c() is false,
 * it calls i() with a callback that refreshes purchases and queries product details when the
 * result's a() is 0. refreshPurchases clears the stored flag first and then queries again, so the
 * flag ends up true only if a matching purchase shows up again. After endConnection, every method
 * that checks isClientNull returns early.
 */
package app.compass.ui;

import c.a.a.a.b_2;
import c.a.a.a.j;

import app.compass.ads.AdHelper;
import app.prefs.AppPreferences;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements c.a.a.a.i {

    public final androidx.appcompat.app.AppCompatActivity activity;
    public BillingListener listener;
    public c.a.a.a.c_2 billingClient;
    public final AppPreferences preferences;

    public BillingManager(androidx.appcompat.app.AppCompatActivity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.preferences = AppPreferences.getInstance(activity);
        c.a.a.a.c_2.a_2 prePurchaseListener = c.a.a.a.c_2.e(activity);
        prePurchaseListener.b();
        prePurchaseListener.c(this);
        billingClient = prePurchaseListener.a();

        // Setup runs only when c() reports false; when it is already true, the constructor starts
        // no purchase or details query.
        if (!billingClient.c()) {
            // Start setup. This is asynchronous and the specified listener will be called
            // once setup completes.
            billingClient.i(new c.a.a.a.e_2() {
                @Override
                public void a(c.a.a.a.g billingResult) {
                    if (billingResult.a() == 0) {
                        refreshPurchases();
                        querySkuDetails();
                    }
                }

                @Override
                public void b() {
                }
            });
        }
    }

    public void refreshPurchases() {
        // The flag is cleared before the query, so a purchase that no longer appears leaves it
        // false and onPremiumRevoked has already fired.
        clearPremium();
        queryPurchases();
    }

    public boolean isClientNull() {
        return billingClient == null;
    }

    public boolean isReady() {
        if (isClientNull())
            return false;

        return this.billingClient.c();
    }

    public void launchPurchaseFlow(SkuDetails skuDetails){
        if (isClientNull())
            return;

        c.a.a.a.f_2.a_2 purchaseParamsBuilder = c.a.a.a.f_2.e();
        purchaseParamsBuilder.b(skuDetails);

        // Launch the billing flow
        billingClient.d(
                this.activity, purchaseParamsBuilder.a()
        );
    }

    public final void queryPurchases() {
        // Query the in-app purchase history, then check the active in-app purchases.
        if (isClientNull())
            return;

        // The history list passed to this callback is not read; a result of 0 only lets the second
        // step run, which takes the current purchases from the value returned by g("inapp").
        billingClient.f("inapp",
                new c.a.a.a.h() {
            @Override
            public void a(c.a.a.a.g billingResult, List<PurchaseHistoryRecord> list) {
                if (billingResult.a() != 0) {
                    return;
                }

                // endConnection may have set the client to null while the history query was
                // pending.
                if (isClientNull())
                    return;

                Purchase.a_2 activePurchasesResult = billingClient.g(
                        "inapp");

                if (activePurchasesResult.a().a() != 0) {
                    return;
                }

                List<Purchase> allPurchases = activePurchasesResult.b();
                if(allPurchases == null || allPurchases.size() <= 0)
                    return;

                for (Purchase purchase: allPurchases) {

                    // Only purchases whose b() is 1 and whose e() equals AdHelper.appPackage
                    // count. When f() is true, the flag is stored and the listener told at once;
                    // otherwise handlePurchase runs, and on success it notifies the listener
                    // without writing the preference.
                    if(purchase.b() == 1
                            && purchase.e().equals(AdHelper.appPackage)){

                        if(purchase.f()){
                            // grant entitlement to the user
                            preferences.setAppPurchased(true);

                            if(listener != null)
                                listener.onPurchased(purchase);

                        }else{
                            // Acknowledge purchase and grant entitlement to the user
                            handlePurchase(purchase);
                        }

                    }
                }
            }
        });
    }

    /**
     * Callback registered through c(this) in the constructor. It uses the same b() and product-id
     * filter as queryPurchases, but it never writes the stored flag itself.
     */
    @Override
    public void a(c.a.a.a.g billingResult, List<Purchase> list) {
        if(billingResult.a() != 0
                || list == null
                || list.size() <= 0){
            return;
        }

        for (Purchase purchase: list) {
            if(purchase.b() == 1
                    && purchase.e().equals(AdHelper.appPackage)) {

                // Unacknowledged purchases are acknowledged first
                if(purchase.f()){
                    if(listener != null)
                        listener.onPurchased(purchase);

                }else {
                    handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * Acknowledges the purchase and notifies the listener when that succeeds.
     */
    public void handlePurchase(Purchase purchase) {

        // The parameters are built from purchase.c() before the null check, so after endConnection
        // they are built but never sent.
        c.a.a.a.a_2.a_3 acknowledgeParamsBuilder = c.a.a.a.a_2.b();
        acknowledgeParamsBuilder.b(purchase.c());
        c.a.a.a.a_2 acknowledgePurchaseParams = acknowledgeParamsBuilder.a();

        if (isClientNull())
            return;

        billingClient.a(acknowledgePurchaseParams, new b_2() {
            @Override
            public void a(c.a.a.a.g billingResult) {

                // Any result other than 0 is dropped without notifying the listener.
                if (billingResult.a() == 0) {
                    if (listener != null)
                        listener.onPurchased(purchase);
                }
            }
        });
    }


    public void querySkuDetails() {
        // Query the sku details of the in-app product.
        if (isClientNull())
            return;

        // Only a single id, AdHelper.appPackage, is requested, as type "inapp".
        List<String> skuList = new ArrayList<>();
        skuList.add(AdHelper.appPackage);

        j.a_2 params = j.c();
        params.b(skuList);
        params.c("inapp");

        billingClient.h(
                params.a(),
                new c.a.a.a.k() {
                    @Override
                    public void a(c.a.a.a.g billingResult, List<SkuDetails> list) {

                        if (billingResult.a() != 0
                                || list == null
                                || list.size() <= 0) {
                            return;
                        }

                        // Null entries are skipped, and entries with the same b() key replace
                        // earlier ones. The listener is called only for result 0 with a non-empty
                        // list.
                        Map<String, SkuDetails> characterSatetyMap = new HashMap<>();
                        for (SkuDetails skuDetails : list) {
                            if (skuDetails == null)
                                continue;

                            characterSatetyMap.put(skuDetails.b(), skuDetails);
                        }

                        if (listener != null)
                            listener.onSkuDetailsLoaded(characterSatetyMap);
                    }
                }
        );
    }

    /**
     * onPremiumRevoked is called from clearPremium, onPurchased for each accepted purchase, and
     * onSkuDetailsLoaded once per successful details query.
     */
    public interface BillingListener {

        void onPremiumRevoked();

        void onPurchased(Purchase purchases);

        void onSkuDetailsLoaded(Map<String, SkuDetails> skuDetailsMap);
    }

    public final void clearPremium() {
        preferences.setAppPurchased(false);

        if (listener != null)
            listener.onPremiumRevoked();
    }

    public void endConnection() {
        if (isClientNull())
            return;

        listener = null;
        // b() is called only while c() is true; the client is set to null either way, so later
        // calls return early.
        if (this.billingClient.c()) {
            this.billingClient.b();
        }
        this.billingClient = null;
    }
}
