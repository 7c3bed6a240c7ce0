/*
 * Provider methods for the networking layer: an AddressStore, a RobotEventHandler, a handler
 * RobotApi built from the store's WebSocket URL and that handler, two Retrofit-generated
 * interfaces, and a RoboxRepository combining those two. Each method builds a new object per call;
 * the factories in this package are what call them. Two different types are named RobotApi, so the
 * networking.api one is written fully qualified.
 */
package com.renrivel.joystick.di;

import android.app.Application;

import com.renrivel.joystick.networking.address.AddressStore;
import com.renrivel.joystick.networking.api.FileDownloadApi;
import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.handler.RobotApi;
import com.renrivel.joystick.networking.handler.RobotEventHandler;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class NetworkModule {

    /**
     * The application is only null-checked, not stored.
     */
    public NetworkModule(Application mApplication) {
        Intrinsics.checkNotNullParameter(mApplication, "mApplication");
    }


    public final AddressStore provideAddressRepository() {
        return new AddressStore();
    }

    public final RobotEventHandler provideNimboDispatcher() {
        return new RobotEventHandler();
    }

    public final RobotApi provideNimboRepository(AddressStore addressRepository, RobotEventHandler nimboDispatcher) {
        Intrinsics.checkNotNullParameter(addressRepository, "addressRepository");
        Intrinsics.checkNotNullParameter(nimboDispatcher, "nimboDispatcher");
        // The URL is read from the store at the moment this RobotApi is constructed.
        return new RobotApi(addressRepository.getWebSocketUrl(), nimboDispatcher);
    }

    public final com.renrivel.joystick.networking.api.RobotApi provideWifiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit implements the annotated interface as a dynamic proxy; it throws
        // IllegalArgumentException if the class is not an interface.
        com.renrivel.joystick.networking.api.RobotApi service = retrofit.create(com.renrivel.joystick.networking.api.RobotApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(com.renrivel.joystick.networking.api.RobotApi::class.java)");
        return service;
    }

    public final FileDownloadApi provideMapService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        FileDownloadApi service = retrofit.create(FileDownloadApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(FileDownloadApi::class.java)");
        return service;
    }

    /**
     * wifiService is the Retrofit RobotApi from networking.api, not the handler type.
     */
    public final RoboxRepository provideWifiMapRepository(com.renrivel.joystick.networking.api.RobotApi wifiService, FileDownloadApi mapService) {
        Intrinsics.checkNotNullParameter(wifiService, "wifiService");
        Intrinsics.checkNotNullParameter(mapService, "mapService");
        return new RoboxRepository(wifiService, mapService);
    }

}
