package com.renrivel.renrivel.context;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.Robolectric;

/**
 * Robolectric starts this instead of App (it looks for "Test" + the application's name; App is
 * open for it). It first
 * installs the manifest's content providers, as Android does before Application.onCreate and
 * Robolectric does not (Firebase starts from its FirebaseInitProvider), then runs App as it is.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (info.name.startsWith("com.google.firebase")) {
                    Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class), info.authority);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
