/*
 * Lists the stores the app can be published to, each with a numeric id, and picks one through
 * detectStore, which MarketUtils reads once into a static field.
 */
package com.mivorio.dev421413.app573758;

public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    private final int storeId;

    private AppStore(int storeId) {

        this.storeId = storeId;
    }

    // Picks the store whose id is 0, defaulting to Google Play
    public static AppStore detectStore() {
        final AppStore store;
        // GOOGLE_PLAY is declared with id 0, so this first test passes and the later branches are
        // never reached.
        if (GOOGLE_PLAY.storeId == 0) {
            store = GOOGLE_PLAY;
        } else if (AMAZON_APP_STORE.storeId == 0) {
            store = AMAZON_APP_STORE;

        } else if (SAMSUNG_APP_STORE.storeId == 0) {
            store = SAMSUNG_APP_STORE;

        } else
            store = GOOGLE_PLAY;
        return store;
    }
}
