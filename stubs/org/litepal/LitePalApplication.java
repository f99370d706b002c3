package org.litepal;

import android.content.Context;

/**
 * Working replacement for LitePal's LitePalApplication: holds the Context whose SQLite database
 * {@link org.litepal.crud.DataSupport} uses. The app calls {@link #initialize} from its own
 * Application.
 */
public class LitePalApplication {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
