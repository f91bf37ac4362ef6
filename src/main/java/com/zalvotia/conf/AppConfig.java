package com.zalvotia.conf;

/**
 * In-memory network settings, filled by BaseApplication.configureNetwork() on every start.
 */
public class AppConfig {

    private static AppConfig instance;
    private String baseUrl;
    /**
     * Seconds. Kept for the app; ApiClient uses its own fixed timeouts.
     */
    private long timeout;

    public static synchronized AppConfig getInstance() {
        if (instance == null)
            instance = new AppConfig();
        return instance;
    }

    /**
     * Request paths are appended to it, so it ends with "/".
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
