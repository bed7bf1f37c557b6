// Stand-in for org.litepal.LitePalApplication (LitePal, not served by any registry here): holds the app's context for the database.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("The application must extend LitePalApplication");
        }
        return sContext;
    }
}
