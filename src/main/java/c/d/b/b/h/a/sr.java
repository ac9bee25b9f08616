/*
 * Declares a web-view-backed object that merges thirteen parent interfaces with methods shaped
 * like Android View and WebView calls, such as measuring, layout, touch and click listeners, and
 * loading URLs or inline data. Several parent methods are redeclared with @Override, fixing their
 * return types at this level. Handlers of type c7 are bound per event name and are typed over any
 * supertype of sr, so a handler can receive this object itself.
 */
package c.d.b.b.h.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface sr extends  c.d.b.b.a.c0.o, b9, o9, dp, lr, ss, vs,
        zs, dt, et, gt, ip2, eu2 {

    String A();

    c.d.b.b.a.c0.a.f_2 A0();

    /**
     * Unlike e and s, this takes a filter over handlers rather than one handler instance.
     */
    void B(String event, c.d.b.b.e.s.n<c7<? super sr>> filter);

    boolean C(boolean flag, int value);

    void C0(Context context);

    c.d.b.b.f.a_2 G();

    void H(boolean enabled);

    void H0(c.d.b.b.f.a_2 wrapper);

    void L();

    void L0();

    ft M();

    void N0();

    void O(kt listener);

    c.d.b.b.a.c0.a.f_2 O0();

    void Q(String first, String second, String third);

    void R(g3 adOptions);

    void R0(b3 adMetadata);

    boolean S();

    void S0();

    void T();

    void W(c.d.b.b.a.c0.a.f_2 listener);

    void W0(boolean enabled);

    void Y();

    WebViewClient Z();

    @Override
    Activity a();

    @Override
    zm b();

    void b0(int value);

    @Override
    h42 c();

    void d0();

    void destroy();

    /**
     * e and s share the same signature, so callers must choose between them by name alone.
     */
    void e(String event, c7<? super sr> handler);

    void e0();

    @Override
    ms f();

    uq2 f0();

    @Override
    ti1 g();

    boolean g0();

    @Override
    Context getContext();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    /**
     * Get this object's location on screen.
     *
     * @param location A two-element array.
     */
    void getLocationOnScreen(int[] location);

    ViewParent getParent();

    @Override
    View getView();

    WebView getWebView();

    int getWidth();

    @Override
    c.d.b.b.a.c0.d_2 i();

    void i0(boolean enabled);

    @Override
    zi1 j();

    @Override
    void k(String key, uq value);

    Context k0();

    boolean l();

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    /**
     * Both arguments are MeasureSpec-encoded ints, as for View.measure.
     */
    void measure(int widthMeasureSpec, int heightMeasureSpec);

    boolean n0();

    void o0(boolean enabled);

    void onPause();

    void onResume();

    @Override
    c1 p();

    boolean p0();

    @Override
    void q(ms state);

    void s(String event, c7<? super sr> handler);

    @Override
    void setBackgroundColor(int color);

    void setOnClickListener(View.OnClickListener onClickListener);

    void setOnTouchListener(View.OnTouchListener onTouchListener);

    void setRequestedOrientation(int requestedOrientation);

    void setWebChromeClient(WebChromeClient webChromeClient);

    void setWebViewClient(WebViewClient webViewClient);

    @Override
    kt u();

    /**
     * Takes the same ti1 and zi1 types that g and j return.
     */
    void u0(ti1 slotTime, zi1 slotInfo);

    void v0(boolean enabled);

    void w(uq2 webStatus);

    g3 x();

    void x0(c.d.b.b.a.c0.a.f_2 listener);

    boolean z0();
}
