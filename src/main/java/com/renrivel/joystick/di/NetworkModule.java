package com.renrivel.joystick.di;

import android.app.Application;

import com.renrivel.joystick.networking.address.AddressStore;
import com.renrivel.joystick.networking.api.MapService;
import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.api.WifiService;
import com.renrivel.joystick.networking.handler.RobotApi;
import com.renrivel.joystick.networking.handler.RobotEventHandler;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class NetworkModule {

    /**
     * The application argument is not stored, and no provider below uses it.
     */
    public NetworkModule(Application mApplication) {
        Intrinsics.checkNotNullParameter(mApplication, "mApplication");
    }


    /**
     * Each call returns a new AddressStore. Any sharing depends on how the caller scopes it.
     */
    public final AddressStore provideAddressRepository() {
        return new AddressStore();
    }

    public final RobotEventHandler provideNimboDispatcher() {
        return new RobotEventHandler();
    }

    /**
     * The address is read from the store once, when this RobotApi is built.
     */
    public final RobotApi provideNimboRepository(AddressStore addressRepository, RobotEventHandler nimboDispatcher) {
        Intrinsics.checkNotNullParameter(addressRepository, "addressRepository");
        Intrinsics.checkNotNullParameter(nimboDispatcher, "nimboDispatcher");
        return new RobotApi(addressRepository.getAddress(), nimboDispatcher);
    }

    /**
     * Retrofit creates the service implementation from the interface. Each call creates another
     * instance.
     */
    public final WifiService provideWifiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        WifiService service = retrofit.create(WifiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(WifiService::class.java)");
        return service;
    }

    public final MapService provideMapService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        MapService service = retrofit.create(MapService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(MapService::class.java)");
        return service;
    }

    /**
     * Combines the Wi-Fi and map services into one RoboxRepository.
     */
    public final RoboxRepository provideWifiMapRepository(WifiService wifiService, MapService mapService) {
        Intrinsics.checkNotNullParameter(wifiService, "wifiService");
        Intrinsics.checkNotNullParameter(mapService, "mapService");
        return new RoboxRepository(wifiService, mapService);
    }

}
