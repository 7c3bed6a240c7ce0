package com.renrivel.joystick;

/**
 * Ids of the data binding variables (BR), 0 standing for all of them.
 */
public final class BindingVariables {
    public static final int _all = 0;
    public static final int all = 0;
    public static final int checkedLiveData = 1;
    public static final int statusLiveData = 2;
    public static final int viewModel = 3;
}
