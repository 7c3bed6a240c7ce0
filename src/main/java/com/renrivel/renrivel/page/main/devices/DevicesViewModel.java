/*
 * Keeps the device type currently chosen on the devices screen, together with three flags, read
 * once from UserSession, that say which kinds of device this user may use. The type lives in a
 * MutableLiveData created lazily on first access and seeded from those flags; setDeviceType
 * overwrites it and observers of getDeviceType see each change.
 */
package com.renrivel.renrivel.page.main.devices;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.utils.ScanMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DevicesViewModel extends ViewModel {

    private final Lazy typeLiveDataLazy;
    private final boolean scannerMode;
    private final boolean cameraMode;
    private final boolean robotMode;

    private MutableLiveData<ScanMode> getTypeLiveData() {
        Lazy delegate = typeLiveDataLazy;

        return (MutableLiveData<ScanMode>) delegate.getValue();
    }

    public final LiveData<ScanMode> getDeviceType() {
        return this.getTypeLiveData();
    }

    public final void setDeviceType(ScanMode type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // MutableLiveData.setValue must be called on the main thread.
        this.getTypeLiveData().setValue(type);
    }

    public final boolean isScannerMode() {
        return this.scannerMode;
    }

    public final boolean isCameraMode() {
        return this.cameraMode;
    }

    public final boolean isRobotMode() {
        return this.robotMode;
    }

    public DevicesViewModel(UserSession userContext) {
        super();
        Intrinsics.checkNotNullParameter(userContext, "userContext");
        // The initializer runs only on first access, after the constructor has assigned all three
        // flags, so it reads their final values even though it is created before them.
        this.typeLiveDataLazy = LazyKt.lazy((Function0) (new Function0<MutableLiveData<ScanMode>>() {
            @Override
            public final MutableLiveData<ScanMode> invoke() {
                MutableLiveData<ScanMode> liveData = new MutableLiveData<>();
                // Scanner takes priority, then camera, else robot; for example, no mini box and a
                // US server gives CAMERA.
                liveData.setValue(DevicesViewModel.this.isScannerMode() ? ScanMode.SCANNER : (DevicesViewModel.this.isCameraMode() ? ScanMode.CAMERA : ScanMode.ROBOT));
                return liveData;
            }
        }));
        this.scannerMode = userContext.getHasMiniBox();
        this.cameraMode = userContext.isUsServer() || userContext.getHasBox();
        // Camera and robot modes can both be true: on a non-US server robot mode is always on, and
        // camera mode is on only when the user has a box.
        this.robotMode = (!userContext.isUsServer()) || userContext.getHasRobot();
    }
}
