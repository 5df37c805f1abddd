/*
 * Robolectric tests for app start against a MockWebServer. The splash must still open MainActivity
 * when the ad request fails, and fetchAdType must send the device query parameters and parse the
 * ad record. The server is static and started once, and its URL is stored in the
 * apiService.baseUrl system property before the tests run.
 */
package com.dralavo.qrcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralavo.qrcode.bean.AdTypeBean;
import com.dralavo.qrcode.ui.MainActivity;

import java.io.IOException;
import java.util.function.Supplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void pointAtServer() throws IOException {
        server.start();
        System.setProperty("apiService.baseUrl", server.url("/").toString());
    }

    /**
     * Polls on the test thread, running due main-looper tasks between polls, until the supplier
     * gives non-null or ten seconds pass. On timeout it returns null, so the caller's next
     * dereference throws NullPointerException.
     */
    public static <T> T await(Supplier<T> poll) {
        long deadline = System.currentTimeMillis() + 10_000;
        T value;
        while ((value = poll.get()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value;
    }

    @Test
    public void appStartsAndSplashEntersMainWhenAdServerDoesNotAnswer() {
        assertNotNull(App.apiService);
        assertNotNull(App.daoSession);
        // DISCONNECT_AT_START drops the connection before any reply, so the ad request errors.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(MainActivity.class.getName(),
                await(() -> shadowOf(splash).getNextStartedActivity()).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fetchAdTypeSendsDeviceParamsAndReadsRecord() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"record\":{\"clickurl\":\"http://ad/a.apk\",\"images\":\"http://ad/a.png\"}}"));
        AdTypeBean bean = App.apiService.fetchAdType("com.speed.qrcode.release").blockingFirst();
        // takeRequest returns the request that the enqueued body answered, with its query string
        // as sent.
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/adsense.html", url.encodedPath());
        assertEquals("com.speed.qrcode.release", url.queryParameter("package"));
        assertNotNull(url.queryParameter("IMEI"));
        assertNotNull(url.queryParameter("Model"));
        assertNotNull(url.queryParameter("uuid"));
        assertEquals("1", url.queryParameter("Version"));
        assertEquals("0", url.queryParameter("Source"));
        assertTrue(url.queryParameter("RequestTime").matches("\\d{14}"));
        assertEquals("http://ad/a.apk", bean.record.clickurl);
        assertEquals("http://ad/a.png", bean.record.images);
    }
}
