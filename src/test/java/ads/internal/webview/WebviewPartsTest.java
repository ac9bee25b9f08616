/*
 * Exercises small ad web-view pieces: an event reporter writing to an AdEventLog, value equality
 * of options, a Content-Length tracker, a word-based fuzzy hasher, and several providers together
 * with service connection callbacks. Each test builds its own objects and checks only their
 * results, so the tests share no state.
 */
package ads.internal.webview;

import static ads.internal.webview.AdEventType.*;
import static org.junit.Assert.*;

import android.os.IInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class WebviewPartsTest {

    // A reporter turns an ad's life (prefetch, load, impression, clicks, cache) into log events
    @Test
    public void reporterRecordsAdLife() {
        AdEventLog log = new AdEventLog();
        AdEventReporter r = new AdEventReporter(log, new PrefetchRequest());
        r.onAdLoaded();
        r.onAdImpression();
        r.onAdClicked();
        r.onAdClicked();
        r.onAdClicked();
        // true maps to the SUCCEEDED event and false to the FAILED one.
        r.onCacheKeyRequested(true);
        r.onCacheHitNotified(false);
        CacheRequest dest = new CacheRequest();
        r.onRequestSavedToCache(dest);
        new AdEventReporter(log, null).onAdClicked();
        // Building a reporter logs AD_REQUEST, and also REQUEST_IS_PREFETCH when it is given a
        // PrefetchRequest. The first click logs AD_FIRST_CLICK and later clicks log
        // AD_SUBSEQUENT_CLICK. Each reporter counts its own clicks, so the second reporter's
        // single click is a first click again.
        assertEquals(List.of(AD_REQUEST, REQUEST_IS_PREFETCH, AD_LOADED, AD_IMPRESSION, AD_FIRST_CLICK,
                AD_SUBSEQUENT_CLICK, AD_SUBSEQUENT_CLICK, REQUESTED_CACHE_KEY_FROM_SERVICE_SUCCEEDED,
                NOTIFIED_CACHE_HIT_TO_SERVICE_FAILED, REQUEST_SAVED_TO_CACHE, AD_REQUEST, AD_FIRST_CLICK),
            log.getEvents());
        // Only onRequestSavedToCache adds an update here, so it comes first, and it holds the very
        // CacheRequest that was passed in.
        assertSame(dest, ((SavedToCacheUpdate) log.getUpdates().get(0)).destination);
    }

    // Rule: each load error code maps to its own event, any other to the generic one
    @Test
    public void errorCodes() {
        AdEventLog log = new AdEventLog();
        AdEventReporter r = new AdEventReporter(log, null);
        // Codes 1 to 7 map in order to invalid request, network error, no fill, timeout,
        // cancelled, no error and not found; 0 and 8 test both sides of that range. The leading
        // AD_REQUEST comes from building the reporter.
        for (int code : new int[] {1, 2, 3, 4, 5, 6, 7, 0, 8}) {
            r.onAdFailedToLoad(new AdLoadError(code));
        }
        assertEquals(List.of(AD_REQUEST, AD_FAILED_TO_LOAD_INVALID_REQUEST, AD_FAILED_TO_LOAD_NETWORK_ERROR,
                AD_FAILED_TO_LOAD_NO_FILL, AD_FAILED_TO_LOAD_TIMEOUT, AD_FAILED_TO_LOAD_CANCELLED,
                AD_FAILED_TO_LOAD_NO_ERROR, AD_FAILED_TO_LOAD_NOT_FOUND, AD_FAILED_TO_LOAD, AD_FAILED_TO_LOAD),
            log.getEvents());
    }

    // Rule: options are equal exactly when all three values are, across implementations
    @Test
    public void optionsEquality() {
        AdShield2Options a = new AdShield2Options("1.0", true, false);
        assertEquals(a, new AdShield2Options("1.0", true, false));
        assertEquals(a.hashCode(), new AdShield2Options("1.0", true, false).hashCode());
        assertNotEquals(a, new AdShield2Options("1.1", true, false));
        assertNotEquals(a, new AdShield2Options("1.0", false, false));
        assertNotEquals(a, new AdShield2Options("1.0", true, true));
        // An object of another type gives false rather than an exception.
        assertNotEquals(a, "1.0");
        // This anonymous implementation equals a, so equals must compare through the three getters
        // and not by concrete class.
        assertEquals(a, new AbstractAdShield2Options() {
            public String getClientVersion() { return "1.0"; }
            public boolean getShouldGetAdvertisingId() { return true; }
            public boolean getIsGooglePlayServicesAvailable() { return false; }
        });
        assertEquals("AdShield2Options{clientVersion=1.0, shouldGetAdvertisingId=true, isGooglePlayServicesAvailable=false}",
            a.toString());
    }

    // Rule: the largest numeric Content-Length of any case; responses without headers are kept for later
    @Test
    public void contentLength() {
        ContentLengthTracker t = new ContentLengthTracker();
        assertEquals(0, t.getContentLength());
        // Header names match whatever their case, and only the first value of a list counts; if
        // 999 counted, the result would be 999, not 120.
        t.addResponse(new HeaderResponse(Map.of("Content-Length", List.of("120", "999"))));
        t.addResponse(new HeaderResponse(Map.of("content-length", List.of("80"), "X", List.of("500"))));
        // A value that is not a number and a list with no values are both skipped without failing.
        t.addResponse(new HeaderResponse(Map.of("CONTENT-LENGTH", List.of("abc"))));
        t.addResponse(new HeaderResponse(Map.of("Content-Length", List.of())));
        assertEquals(120, t.getContentLength());
        Map<String, List<String>> later = new java.util.HashMap<>();
        // This response has no headers yet, so the tracker keeps it in responses. A later
        // getContentLength reads it again, finds 300, which beats 120, and then drops it from the
        // list.
        t.addResponse(new HeaderResponse(null) {
            @Override public Map<String, List<String>> getHeaders() { return later.isEmpty() ? null : later; }
        });
        assertEquals(120, t.getContentLength());
        assertEquals(1, t.responses.size());
        later.put("Content-Length", List.of("300"));
        assertEquals(300, t.getContentLength());
        assertTrue(t.responses.isEmpty());
    }

    // Rule: the fuzzy hash follows the input words, ignoring case and punctuation
    @Test
    public void fuzzyHash() {
        FuzzyHasher h = new FuzzyHasher(10);
        String one = h.hashText("the quick brown fox jumps over the lazy dog");
        assertEquals(one, h.hashText("The quick, brown fox jumps over the lazy dog!"));
        String two = h.hashLines(new ArrayList<>(List.of("THE QUICK BROWN", "fox")));
        // A line break is not treated like a space: the same four words on one line hash
        // differently from the joined lines.
        assertEquals(h.hashText("the quick brown\nfox"), two);
        assertNotEquals(h.hashText("the quick brown fox"), two);
        assertNotEquals(one, h.hashText("the quick brown cat jumps over the lazy dog"));
        // Length grows with the word count: nine words give 64 characters and the single word
        // "short" gives 16.
        assertEquals(4 * 16, one.length());
        assertEquals(16, h.hashText("short").length());
        // Text made only of newlines or only of punctuation has no words and hashes to the empty
        // string.
        assertEquals("", h.hashText("\n\n"));
        assertEquals("", h.hashText("!!"));
    }

    // Providers, thread factory, service holder and connection callbacks
    @Test
    public void providersAndConnection() throws Exception {
        AdClickListener click = () -> { };
        Executor ex = Runnable::run;
        // Each listener from the source comes back wrapped with the supplied executor, here one
        // that runs tasks on the calling thread.
        Set<?> set = (Set<?>) EventListenerSetProvider.create(null, () -> new ListenerSource(List.of(click)), () -> ex).get();
        ExecutorBoundListener<?> bound = (ExecutorBoundListener<?>) set.iterator().next();
        assertSame(click, bound.listener);
        assertSame(ex, bound.executor);

        TaskRunner p = new TaskRunner(), s = new TaskRunner();
        ServiceConfig cfg = new ServiceConfig();
        AtomicInteger backends = new AtomicInteger();
        ServiceProvider sp = (ServiceProvider) ServiceProviderFactory.create(() -> p, () -> s, () -> cfg,
            () -> { backends.incrementAndGet(); return new ServiceBackend(); }).get();
        assertSame(p, sp.primaryRunner);
        assertSame(s, sp.secondaryRunner);
        assertSame(cfg, sp.config);
        // Building the provider does not call the backend supplier; the first backend.get() calls
        // it once, and later gets return that same instance.
        assertEquals(0, backends.get());
        assertSame(sp.backend.get(), sp.backend.get());
        assertEquals(1, backends.get());

        StageInterval ttc = (StageInterval) TtcSignalsProvider.create().get();
        assertEquals("ttc", ttc.name);
        assertEquals(AdStage.SIGNALS, ttc.start);
        assertEquals(AdStage.RENDERER, ttc.end);
        assertNotNull(ServiceHolder.getDelegate());
        assertEquals("ad-worker", new NamedThreadFactory("ad-worker").newThread(() -> { }).getName());

        // IInterface declares only asBinder, so a lambda can stand as a service.
        IInterface service = () -> null;
        CacheServiceClient owner = new CacheServiceClient(() -> service);
        ServiceConnectionCallbacks cb = new ServiceConnectionCallbacks(owner);
        // Connecting stores the client's supplied service in owner.service, and a suspension
        // clears it again.
        cb.onConnected(null);
        assertSame(service, owner.service);
        cb.onConnectionSuspended(1);
        assertNull(owner.service);
    }
}
