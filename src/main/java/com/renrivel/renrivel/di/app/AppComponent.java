/*
 * Declares the injection entry points for App, FcmService and EventViewHolder, plus a method that
 * builds an ActivityComponent from a ToastModule.
 */
package com.renrivel.renrivel.di.app;

import com.renrivel.renrivel.context.App;
import com.renrivel.renrivel.di.module.ToastModule;
import com.renrivel.renrivel.page.main.events.EventViewHolder;
import com.renrivel.renrivel.services.FcmService;

public interface AppComponent {
    void injectApp(App app);

    void injectFcmService(FcmService svc);

    void injectMainEvent(EventViewHolder mainEvent);

    com.renrivel.renrivel.di.module.ActivityComponent createSubcomponent(ToastModule module);

}
