package com.mivorio.dev421413.app573758;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class UrlReachabilityChecker {
    /**
     * Sends a HEAD request and counts only status 200 as reachable. Null, empty, malformed,
     * relative or non-HTTP URLs and I/O errors give false. The call blocks on the network, so keep it off the main thread.
     */
    public static boolean isReachable(String url) {
        boolean reachable;
        if (url != null && url.length() > 0) {
            HttpURLConnection connection = null;
            try {
                URI uri = new URI(url);
                URL urlObj = uri.toURL();
                connection = (HttpURLConnection) urlObj.openConnection();
                try {
                    connection.setRequestMethod("HEAD");
                    reachable = (connection.getResponseCode() == HttpURLConnection.HTTP_OK);
                } finally {
                    // Disconnect runs even when setRequestMethod or getResponseCode throws.
                    connection.disconnect();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
                reachable = false;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                reachable = false;
            } catch (IllegalArgumentException | ClassCastException e) {
                // A relative URL has no host, and a non-HTTP URL opens no HttpURLConnection.
                e.printStackTrace();
                reachable = false;
            } catch (IOException e) {
                e.printStackTrace();
                reachable = false;
            }
        } else {
            reachable = false;
        }
        return reachable;
    }

    static boolean cacheReady;
    static boolean cacheValid;
    
}
