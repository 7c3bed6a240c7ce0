package com.renrivel.renrivel.page.camera.validate;

import com.renrivel.renrivel.screens.common.BasePresenter;

/**
 * Validate Presenter interface.
 */
public interface ValidatePresenter extends BasePresenter {

    /**
     * Fires when floating action button is clicked.
     */
    void onNextClicked();

    /**
     * Invokes 'onAdvancedChanged' action.
     *
     * @param isChecked boolean value indicating if advanced is enabled/disabled.
     */
    void onAdvancedToggled(boolean isChecked);

    /**
     * Invokes 'onAddressChanged' action.
     *
     * @param address device address field value.
     */
    void onAddressChanged(String address);

    /**
     * Invokes 'onUsernameChanged' action.
     *
     * @param username device username field value.
     */
    void onUsernameChanged(String username);

    /**
     * Invokes 'onPasswordChanged' action.
     *
     * @param password device password field value.
     */
    void onPasswordChanged(String password);

    /**
     * Invokes 'onPortChanged' action.
     *
     * @param port device port field value.
     */
    void onPortChanged(String port);

    /**
     * Invokes 'onChannelCountSelected' action.
     *
     * @param channelCount selected device channels count.
     */
    void onChannelCountSelected(int channelCount);
}
