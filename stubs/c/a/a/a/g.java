// Stand-in for the Play Billing client's BillingResult (not served here): the response code of a
// billing call, 0 for OK.
package c.a.a.a;

public class g {
    private final int responseCode;

    g(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
