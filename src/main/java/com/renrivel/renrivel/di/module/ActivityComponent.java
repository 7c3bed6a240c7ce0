/*
 * Declares what an injection component offers the app's screens. The inject overloads each take
 * one activity or fragment class. The accessors each return a ViewModelFactory typed to one view
 * model class. One more method returns a single untyped ViewModelProvider.Factory. The interface
 * holds no state and fixes no order among its methods. Callers choose a method purely by type: the
 * screen class for inject, or the view model class for an accessor. Three different SiteActivity
 * classes from separate packages each get their own overload, so two of them are written with
 * their full package name.
 */
package com.renrivel.renrivel.di.module;

import common.arch.core.factory.ViewModelFactory;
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
     * Java picks an overload from the argument's compile-time type. Calling inject(this) inside
     * SplashActivity therefore lands here, while a reference typed only as a FragmentActivity
     * would match no overload and fail to compile.
     */
    void inject(SplashActivity activity);

    void inject(SignInFragment fragment);

    /**
     * SignInActivity and SignInFragment are separate overloads, so the activity and the fragment
     * it hosts each need their own inject call.
     */
    void inject(SignInActivity s);

    void inject(SignUpActivity s);

    void inject(BoxesFragment b);

    void inject(BoxEditFragment b);

    /**
     * The type argument ties the accessor to BoxesViewModel alone, so a screen needing a different
     * view model must use that view model's own accessor.
     */
    ViewModelFactory<BoxesViewModel> getBoxesProvider();

    ViewModelFactory<BoxCameraViewModel> getBoxCameraProvider();

    void inject(BoxVersionActivity b);

    ViewModelFactory<BoxEditViewModel> getBoxEditProvider();

    ViewModelFactory<CameraSettingsViewModel> getCameraSettingsProvider();

    ViewModelFactory<RobotCamerasViewModel> getRobotCamerasProvider();

    ViewModelFactory<RobotSettingsViewModel> getRobotSettingsProvider();

    ViewModelFactory<RobotDetailViewModel> getRobotDetailProvider();

    /**
     * The full package name picks the SavedVideosViewModel under page.camera.video, because that
     * class is not imported.
     */
    ViewModelFactory<com.renrivel.renrivel.page.camera.video.SavedVideosViewModel> getCameraVideoProvider();

    void inject(CameraAddActivity c);

    void inject(CameraInitActivity c);

    void inject(DeviceValidateActivity r);

    void inject(RobotVersionActivity r);

    void inject(RobotMacEditActivity r);

    void inject(RobotMacSearchActivity r);

    void inject(RuleActivity r);

    void inject(StatsFragment s);

    /**
     * This SiteActivity is the imported one from screens.stats.site. The overloads for the other
     * two SiteActivity classes take their fully qualified types.
     */
    void inject(SiteActivity s);

    void inject(SettingsFragment s);

    void inject(WorkspaceFragment w);

    void inject(ScanToAddActivity s);

    void inject(CategoryActivity c);

    ViewModelFactory<CameraDetailViewModel> getCameraDetailProvider();

    /**
     * Accessor names vary between getXProvider, xViewModelFactory and xViewModelProvider, but
     * every one of them returns a ViewModelFactory typed to its view model.
     */
    ViewModelFactory<InspectionTargetViewModel> inspectionTargetViewModelProvider();

    ViewModelFactory<MainViewModel> mainViewModelFactory();

    ViewModelFactory<DevicesViewModel> devicesViewModelFactory();

    ViewModelFactory<InspectionBottomSheetViewModel> getUploadViewModelFactory();

    /**
     * The parameter type is the SiteActivity under page.main.devices.site, so only an instance of
     * that exact class resolves to this overload.
     */
    void inject(com.renrivel.renrivel.page.main.devices.site.SiteActivity s);

    ViewModelFactory<EventsViewModel> getEventsProvider();

    void inject(PaymentActivity p);

    ViewModelFactory<PatrolRoutineViewModel> getPatrolRoutineProvider();

    ViewModelFactory<SaveVideoViewModel> getSaveVideoProvider();

    void inject(PatrolRoutineFragment p);

    void inject(EventsFragment p);

    void inject(MainActivity m);

    void inject(DeviceListActivity d);

    void inject(DeviceActivity d);

    /**
     * The parameter type is the SiteActivity under page.event.site, the third distinct class of
     * that simple name in this interface.
     */
    void inject(com.renrivel.renrivel.page.event.site.SiteActivity s);

    void inject(TimeZoneActivity timeZoneActivity);

    /**
     * One factory for every view model this component provides; screens hand it to viewModels.
     */
    ViewModelProvider.Factory viewModelFactory();

}
