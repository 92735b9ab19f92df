/*
 * Robolectric tests of the app's small helpers, covering these areas: store-link conversion and
 * deep links, per-thread date formats, URL reachability against a local HTTP server, and the
 * small-screen check at two screen sizes. They also cover the home-as-up resolver, downsampled
 * decoding, rotated bitmap bounds, and the banner classes that never show. Each test stands alone.
 * The two screen tests set their own qualifiers so that the same code sees a short display and a
 * tall one.
 */
package com.mivorio.dev421413.app573758;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.imageio.ImageIO;

import static com.mivorio.dev421413.app573758.TestUtil.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void storeLinksBecomeShortAppLinks() {
        // An app id becomes p=, and a developer page or a pub: search becomes s= with the name. A
        // plain search keeps its query in s=, and both product link forms become asin=. Any other
        // URL, and null, gives an empty string.
        assertEquals("android?p=com.x", MarketUtils.toAppLink("https://play.google.com/store/apps/details?id=com.x"));
        assertEquals("android?s=Maker", MarketUtils.toAppLink("https://play.google.com/store/apps/developer?id=Maker"));
        assertEquals("android?s=Maker", MarketUtils.toAppLink("market://search?q=pub:Maker"));
        assertEquals("android?s=photos", MarketUtils.toAppLink("market://search?q=photos"));
        assertEquals("android?asin=B00X", MarketUtils.toAppLink("http://www.amazon.com/gp/mas/dl/android?asin=B00X"));
        assertEquals("android?asin=B00X", MarketUtils.toAppLink("http://www.amazon.com/gp/product/B00X"));
        assertEquals("", MarketUtils.toAppLink("https://example.com/"));
        assertEquals("", MarketUtils.toAppLink(null));
    }

    @Test
    public void theDeepLinkNamesTheLinkedAppElseThisOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Only a details link with an id names another package. An empty link or a search link
        // falls back to this app's own package, and a null context with a null link gives an empty
        // string.
        assertEquals("samsungapps://ProductDetail/com.x", MarketUtils.getDeepLinkPackage(activity, "market://details?id=com.x"));
        assertEquals("samsungapps://ProductDetail/" + activity.getPackageName(), MarketUtils.getDeepLinkPackage(activity, ""));
        assertEquals("samsungapps://ProductDetail/" + activity.getPackageName(), MarketUtils.getDeepLinkPackage(activity, "market://search?q=x"));
        assertEquals("", MarketUtils.getDeepLinkPackage(null, null));
        // Under the tests the detected store is GOOGLE_PLAY, and neither of the other two store
        // checks reports true.
        assertEquals(AppStore.GOOGLE_PLAY, AppStore.detectStore());
        assertFalse(MarketUtils.isAmazonStore());
        assertFalse(MarketUtils.isSamsungStore());
    }

    @Test
    public void dateFormatsAreKeptPerThreadAndPatternInUtc() throws Exception {
        SimpleDateFormat format = DateFormatCache.getFormatter("yyyy-MM-dd HH:mm", false);
        // The boolean argument does not change the result: the same pattern on the same thread
        // returns the same instance.
        assertSame(format, DateFormatCache.getFormatter("yyyy-MM-dd HH:mm", true));
        // Time 0 must format as midnight of the epoch, which holds only if the formatter is set to
        // UTC, whatever the machine's zone.
        assertEquals("1970-01-01 00:00", format.format(new Date(0)));
        // The same pattern asked for on another thread must give a different instance.
        Future<SimpleDateFormat> other = Executors.newSingleThreadExecutor().submit(() -> DateFormatCache.getFormatter("yyyy-MM-dd HH:mm", false));
        assertNotSame(format, other.get());
    }

    @Test
    public void onlyAnAnswerOf200IsReachable() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress. The
        // handler answers 200 only for /ok and 404 for anything else, with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertTrue(UrlReachabilityChecker.isReachable(base + "/ok"));
            assertFalse(UrlReachabilityChecker.isReachable(base + "/missing"));
        } finally {
            server.stop(0);
        }
        // These inputs are checked without the server: null, empty, unparsable, relative and file
        // URLs must all give false.
        assertFalse(UrlReachabilityChecker.isReachable(null));
        assertFalse(UrlReachabilityChecker.isReachable(""));
        assertFalse(UrlReachabilityChecker.isReachable("not a url"));
        assertFalse(UrlReachabilityChecker.isReachable("relative/path"));
        assertFalse(UrlReachabilityChecker.isReachable("file:///"));
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp")
    public void aScreenAtMost500PixelsHighIsSmall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActivityUtils.isSmallScreen(activity));
        assertTrue(ActivityUtils.isSmallScreen(RuntimeEnvironment.getApplication()));
        assertFalse(ActivityUtils.isSmallScreen(null));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTallerScreenIsNotSmall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(ActivityUtils.isSmallScreen(activity));
        assertFalse(ActivityUtils.isSmallScreen(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void upIsShownUnlessNoneIsAskedAndTheManifestNamesNoParent() {
        // Each call uses a fresh resolver, so each result depends only on the activity and mode
        // passed.
        assertTrue(new HomeAsUpResolver().shouldUseHomeAsUp(Robolectric.buildActivity(Gallery81984.class).get(), "none"));
        assertTrue(new HomeAsUpResolver().shouldUseHomeAsUp(Robolectric.buildActivity(Dashboard.class).get(), "always"));
        HomeAsUpResolver dashboard = new HomeAsUpResolver();
        assertFalse(dashboard.shouldUseHomeAsUp(Robolectric.buildActivity(Dashboard.class).get(), "none"));
        // Resolved once: later calls keep the first answer.
        assertFalse(dashboard.shouldUseHomeAsUp(Robolectric.buildActivity(Gallery81984.class).get(), "always"));
    }

    @Test
    public void aLargeImageIsDecodedDownsampledToFit1024() throws Exception {
        // A 3000 by 2000 image must come back at 750 by 500. Halving once gives 1500, still over
        // 1024, so each side is divided by 4. The stream is marked with no read limit so it can be
        // reset and read again.
        BufferedImage image = new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        InputStream in = new BufferedInputStream(new ByteArrayInputStream(png.toByteArray()));
        in.mark(Integer.MAX_VALUE);
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(in);
        assertEquals(750, bitmap.getWidth());
        assertEquals(500, bitmap.getHeight());

        // An asset photo is expected to decode at its full 480 by 320.
        Bitmap photo = BitmapCache.decodeAsset(RuntimeEnvironment.getApplication(), "Gallery81983/gallery_573758_421413_81983/photo_1.png");
        assertEquals(480, photo.getWidth());
        assertEquals(320, photo.getHeight());
    }

    @Test
    public void rotatedBoundsSwapSidesAtRightAngles() {
        // 450 degrees is expected to reduce to 90, and at that angle the sides swap: 200 by 100
        // gives 100 by 200. -90 is kept as it is, and a null bitmap gives a width of 0.
        RotatedBitmapInfo info = new RotatedBitmapInfo(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 450);
        assertEquals(90, info.getRotation());
        assertEquals(100, info.scaledWidth);
        assertEquals(200, info.scaledHeight);
        assertEquals(-90, new RotatedBitmapInfo(null, -90).getRotation());
        assertEquals(0, new RotatedBitmapInfo(null, 0).scaledWidth);
    }

    @Test
    public void theAppsBannersNeverShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AnimatedBanner[] banners = {new NoOpBanner(), new DisabledAdHandler(), new NoOpScrollHandler(), new NeverShowBanner(),
                new NeverShowDialog(), new NeverShowNotice(), new NeverShowPrompt(), new NeverShowTooltip(), new NeverShowInterstitial()};
        // Every banner type is tried in every scroll direction. Each must return false, and none
        // may add a child to the container.
        for (AnimatedBanner banner : banners) {
            for (ScrollDirection direction : ScrollDirection.values()) {
                assertFalse(banner.show(activity, container, direction));
            }
        }
        assertEquals(0, container.getChildCount());
    }
}
