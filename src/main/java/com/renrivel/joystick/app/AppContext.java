/*
 * Process-wide holder for the Application and the JoystickApplication, reached through INSTANCE.
 * Its getters read static fields, so every caller sees the values from the last init call. init
 * must run before getApplication or getString is used, because getString dereferences the
 * Application directly.
 */
package com.renrivel.joystick.app;

import android.app.Application;

public final class AppContext {
    public static final AppContext INSTANCE = new AppContext();
    public static Application application;
    public static JoystickApplication moduleApp;

    private AppContext() {
    }

    public final Application getApplication() {
        return application;
    }

    public final JoystickApplication getModuleApp() {
        return moduleApp;
    }

    public final String getString(int resId) {
        String string = getApplication().getString(resId);
        return string;
    }

    /**
     * Writes through INSTANCE into the static fields, so a second call replaces the values from
     * the first.
     */
    public final void init(Application application, JoystickApplication moduleApp) {
        INSTANCE.setApplication(application);
        INSTANCE.setModuleApp(moduleApp);
    }

    public final void setApplication(Application value) {
        application = value;
    }

    public final void setModuleApp(JoystickApplication joystickApplication) {
        moduleApp = joystickApplication;
    }
}
