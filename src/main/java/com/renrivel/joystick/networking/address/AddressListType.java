package com.renrivel.joystick.networking.address;

import java.util.ArrayList;

// Carries the generic type of the stored address history for JSON parsing.
public final class AddressListType extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
    /**
     * Package-private. AddressStore takes the list type from it when restoring history.
     */
    AddressListType() {
    }
}
