package common;

/**
 * Addresses on the promotion server. The base address is the system property promo.server.url.
 */
public class UrlBuilder {
    public static String buildUrl(String name) {
        return System.getProperty("promo.server.url", "http://127.0.0.1:8765/") + name;
    }
}
