// Stand-in for the Play Billing client's BillingClientStateListener (not served here).
package c.a.a.a;

public interface e_2 {
    void a(g billingResult);

    void b();
}
