package com.renrivel.renrivel.page.camera.validate;

import com.renrivel.renrivel.screens.common.BaseView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.renrivel.renrivel.networking.cameras.CameraDevice;

/**
 * Interface for Camera Validate View.
 */
public interface ValidateView extends BaseView<ValidatePresenter> {

    /**
     * Returns the validated device as the activity result.
     *
     * @param device validated device instance.
     */
    void returnValidatedCamera(CameraDevice device);


    /**
     * Shows device address.
     *
     * @param address device address field value.
     */
    void setAddress(String address);


    /**
     * Shows username.
     *
     * @param username device username field value.
     */
    void setUsername(String username);


    /**
     * Shows password.
     *
     * @param password device password field value.
     */
    void setPassword(String password);


    /**
     * Sets port.
     *
     * @param port device port filed value.
     */
    void setPort(String port);

    /**
     * Applies the advanced switch state together with the channel value, passed as text.
     */
    void setSwitchState(boolean isChecked, String channels);

    /**
     * Routes to camera init screen.
     *
     * @param validatedCamera validated camera device instance.
     * @param boxId           box id.
     */
    void showCameraInit(CameraDevice validatedCamera, String boxId);

    /**
     * Routes to dvr camera list screen.
     *
     * @param cameras camera list.
     * @param boxId   box id.
     */
    void showDvrCameras(List<CameraDevice> cameras, String boxId);

    /**
     * Shows username, password and address for confirmation; listener runs with the object handed
     * back on the result.
     */
    void showInfoDialog(String username, String password, String address, Function1<? super androidx.fragment.app.DialogFragment, Unit> listener);
}
