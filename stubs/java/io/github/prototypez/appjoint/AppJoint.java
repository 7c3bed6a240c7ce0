/*
 * Stand-in for AppJoint (io.github.prototypez.appjoint), whose build plugin cannot run here: the
 * members the program calls. The main Application forwards its calls here, and they go on to the
 * module Applications the manifest names in the <application> meta-data "appjoint.modules"
 * (class names, comma-separated), which are created on attachBaseContext with the main
 * Application's base context. service(X) gives the implementation the meta-data
 * "appjoint.service:<X's class name>" names, one instance per type.
 */
package io.github.prototypez.appjoint;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppJoint {
    private static final AppJoint INSTANCE = new AppJoint();

    private final List<Application> moduleApplications = new ArrayList<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private Bundle metaData = Bundle.EMPTY;

    public static AppJoint get() {
        return INSTANCE;
    }

    public static synchronized <T> T service(Class<T> type) {
        Object service = INSTANCE.services.get(type);
        if (service == null) {
            String name = INSTANCE.metaData.getString("appjoint.service:" + type.getName());
            if (name == null) return null;
            service = newInstance(name);
            INSTANCE.services.put(type, service);
        }
        return type.cast(service);
    }

    public List<Application> moduleApplications() {
        return moduleApplications;
    }

    /** Joins the modules to this main Application; those of an earlier one (as in tests) are dropped. */
    public void attachBaseContext(Context context) {
        moduleApplications.clear();
        services.clear();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) metaData = info.metaData;
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            String modules = metaData.getString("appjoint.modules", "");
            for (String name : modules.split(",")) {
                if (name.trim().isEmpty()) continue;
                Application application = (Application) newInstance(name.trim());
                attach.invoke(application, context);
                moduleApplications.add(application);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onCreate() {
        for (Application application : moduleApplications) application.onCreate();
    }

    public void onConfigurationChanged(Configuration configuration) {
        for (Application application : moduleApplications) application.onConfigurationChanged(configuration);
    }

    public void onLowMemory() {
        for (Application application : moduleApplications) application.onLowMemory();
    }

    public void onTerminate() {
        for (Application application : moduleApplications) application.onTerminate();
    }

    public void onTrimMemory(int level) {
        for (Application application : moduleApplications) application.onTrimMemory(level);
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
