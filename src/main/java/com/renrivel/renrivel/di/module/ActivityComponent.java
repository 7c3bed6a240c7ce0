package com.renrivel.renrivel.di.module;

import androidx.lifecycle.ViewModelProvider;

import com.renrivel.renrivel.page.camera.add.CameraAddActivity;
import com.renrivel.renrivel.page.camera.detail.CameraDetailViewModel;
import com.renrivel.renrivel.page.camera.init.CameraInitActivity;
import com.renrivel.renrivel.page.camera.rule.RuleActivity;
import com.renrivel.renrivel.page.camera.settings.CameraSettingsViewModel;
import com.renrivel.renrivel.page.camera.validate.DeviceValidateActivity;
import com.renrivel.renrivel.page.event.category.CategoryActivity;
import com.renrivel.renrivel.page.event.device.DeviceActivity;
import com.renrivel.renrivel.page.event.devicelist.DeviceListActivity;
import com.renrivel.renrivel.page.event.savevideo.SaveVideoViewModel;
import com.renrivel.renrivel.page.main.MainActivity;
import com.renrivel.renrivel.page.main.MainViewModel;
import com.renrivel.renrivel.page.main.devices.DevicesViewModel;
import com.renrivel.renrivel.page.main.events.EventsFragment;
import com.renrivel.renrivel.page.main.events.EventsViewModel;
import com.renrivel.renrivel.page.main.media.upload.InspectionBottomSheetViewModel;
import com.renrivel.renrivel.page.main.inspection.routine.PatrolRoutineFragment;
import com.renrivel.renrivel.page.main.inspection.routine.PatrolRoutineViewModel;
import com.renrivel.renrivel.page.main.inspection.target.InspectionTargetViewModel;
import com.renrivel.renrivel.page.main.settings.SettingsFragment;
import com.renrivel.renrivel.page.robot.cameras.RobotCamerasViewModel;
import com.renrivel.renrivel.page.robot.detail.RobotDetailViewModel;
import com.renrivel.renrivel.page.robot.macedit.RobotMacEditActivity;
import com.renrivel.renrivel.page.robot.macsearch.RobotMacSearchActivity;
import com.renrivel.renrivel.page.robot.settings.RobotSettingsViewModel;
import com.renrivel.renrivel.page.robot.version.RobotVersionActivity;
import com.renrivel.renrivel.page.setting.payment.PaymentActivity;
import com.renrivel.renrivel.page.setting.timezone.TimeZoneActivity;
import com.renrivel.renrivel.screens.boarding.launch.SplashActivity;
import com.renrivel.renrivel.screens.boarding.signin.SignInActivity;
import com.renrivel.renrivel.screens.boarding.signin.SignInFragment;
import com.renrivel.renrivel.screens.boarding.signup.SignUpActivity;
import com.renrivel.renrivel.screens.boarding.workspace.WorkspaceFragment;
import com.renrivel.renrivel.screens.box.add.ScanToAddActivity;
import com.renrivel.renrivel.screens.box.boxes.BoxesFragment;
import com.renrivel.renrivel.screens.box.boxes.BoxesViewModel;
import com.renrivel.renrivel.screens.box.camera.BoxCameraViewModel;
import com.renrivel.renrivel.screens.box.edit.BoxEditFragment;
import com.renrivel.renrivel.screens.box.edit.BoxEditViewModel;
import com.renrivel.renrivel.screens.box.version.BoxVersionActivity;
import com.renrivel.renrivel.screens.stats.StatsFragment;
import com.renrivel.renrivel.screens.stats.site.SiteActivity;

/**
 * Injects activities and fragments and hands out the view model providers.
 */
public interface ActivityComponent {

    /**
     * Overloads are picked from the compile-time type of the argument, so call inject on a
     * reference typed as the concrete screen class; a supertype reference binds to another
     * overload or fails to compile.
     */
    void inject(SplashActivity activity);

    void inject(SignInFragment fragment);

    void inject(SignInActivity s);

    void inject(SignUpActivity s);

    void inject(BoxesFragment b);

    void inject(BoxEditFragment b);

    /**
     * Each getter hands out the holder for one view model type; the screen that owns the view
     * model requests it here instead of through inject.
     */
    g.h.b.k.a<BoxesViewModel> getBoxesProvider();

    g.h.b.k.a<BoxCameraViewModel> getBoxCameraProvider();

    void inject(BoxVersionActivity b);

    g.h.b.k.a<BoxEditViewModel> getBoxEditProvider();

    g.h.b.k.a<CameraSettingsViewModel> getCameraSettingsProvider();

    g.h.b.k.a<RobotCamerasViewModel> getRobotCamerasProvider();

    g.h.b.k.a<RobotSettingsViewModel> getRobotSettingsProvider();

    g.h.b.k.a<RobotDetailViewModel> getRobotDetailProvider();

    /**
     * Returns the SavedVideosViewModel from page.camera.video, not the one in the event package.
     */
    g.h.b.k.a<com.renrivel.renrivel.page.camera.video.SavedVideosViewModel> getCameraVideoProvider();

    void inject(CameraAddActivity c);

    void inject(CameraInitActivity c);

    void inject(DeviceValidateActivity r);

    void inject(RobotVersionActivity r);

    void inject(RobotMacEditActivity r);

    void inject(RobotMacSearchActivity r);

    void inject(RuleActivity r);

    void inject(StatsFragment s);

    /**
     * Three classes named SiteActivity exist; this one is from screens.stats.site, and the other
     * two are spelled out with full package names below.
     */
    void inject(SiteActivity s);

    void inject(SettingsFragment s);

    void inject(WorkspaceFragment w);

    void inject(ScanToAddActivity s);

    void inject(CategoryActivity c);

    g.h.b.k.a<CameraDetailViewModel> getCameraDetailProvider();

    g.h.b.k.a<InspectionTargetViewModel> inspectionTargetViewModelProvider();

    g.h.b.k.a<MainViewModel> mainViewModelFactory();

    g.h.b.k.a<DevicesViewModel> devicesViewModelFactory();

    g.h.b.k.a<InspectionBottomSheetViewModel> getUploadViewModelFactory();

    /**
     * The devices-section SiteActivity; it keeps its full name so it cannot clash with the stats
     * or event SiteActivity.
     */
    void inject(com.renrivel.renrivel.page.main.devices.site.SiteActivity s);

    g.h.b.k.a<EventsViewModel> getEventsProvider();

    void inject(PaymentActivity p);

    g.h.b.k.a<PatrolRoutineViewModel> getPatrolRoutineProvider();

    g.h.b.k.a<SaveVideoViewModel> getSaveVideoProvider();

    void inject(PatrolRoutineFragment p);

    void inject(EventsFragment p);

    void inject(MainActivity m);

    void inject(DeviceListActivity d);

    void inject(DeviceActivity d);

    /**
     * The event-section SiteActivity, a separate overload from the two above.
     */
    void inject(com.renrivel.renrivel.page.event.site.SiteActivity s);

    void inject(TimeZoneActivity timeZoneActivity);

    /**
     * One factory for every view model this component provides; screens hand it to viewModels.
     */
    ViewModelProvider.Factory viewModelFactory();

}
