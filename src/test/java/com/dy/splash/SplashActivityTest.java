/*
 * Runs the splash against a local HTTP ad server, started once on a free port, whose URL goes into
 * apiService.baseUrl. The tests cover the countdown running out, the skip button, the back key,
 * and an ad click that starts DownLoadService. The last test runs that service by hand and checks
 * the file and the installer intent.
 */
package com.dy.splash;

import static com.dralavo.qrcode.AppStartTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dralavo.qrcode.SplashActivity;
import com.dralavo.qrcode.ui.MainActivity;
import com.dy.download.DownLoadService;

import adserver.AdServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void startAdServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from the started server.
        System.setProperty("apiService.baseUrl", "http://localhost:" + AdServer.start(0).getAddress().getPort() + "/");
    }

    private static SplashActivity showAd() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The ad counts as shown once the skip button is visible and its text ends with the
        // starting value 5. If that takes over ten seconds, await gives null.
        return await(() -> splash.skipButton.getVisibility() == View.VISIBLE
                && "点击跳过 5".contentEquals(splash.skipButton.getText()) ? splash : null);
    }

    private static void assertEnteredMain(SplashActivity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adCountsDownToMain() {
        SplashActivity splash = showAd();
        for (int second = 0; second < 4; second++) {
            // Four one-second steps take the label from 5 to 1 without leaving the splash; the
            // fifth second reaches 0 and enters main.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("点击跳过 1", splash.skipButton.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEnteredMain(splash);
    }

    @Test
    public void skipEntersMainAtOnce() {
        SplashActivity splash = showAd();
        splash.skipButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEnteredMain(splash);
    }

    @Test
    public void backIsConsumed() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Both halves of a back press must return true, meaning the event was handled, and the
        // splash must stay open.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void adClickDownloadsAndOpensInstaller() throws IOException {
        SplashActivity splash = showAd();
        splash.adImage.performClick();
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.speed.qrcode.release.fileprovider", service.getStringExtra("fileprovider"));

        // handleIntent runs onHandleIntent on the test thread, fetching app.apk from the ad server
        // into the files folder.
        Robolectric.buildIntentService(DownLoadService.class, service).create().handleIntent();
        File file = new File(splash.getFilesDir(), "app.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/app.apk")), Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.speed.qrcode.release.fileprovider/files/app.apk", install.getData().toString());
    }
}
