/*
 * Captures the generic type SelectableItem<MapSchema> so MapListViewModel can pass it to GsonUtils
 * as the target type when copying an item.
 */
package com.renrivel.joystick.screens.routineedit.mapselect;

import app.core.base.list.SelectableItem;
import com.google.gson.reflect.TypeToken;
import com.renrivel.joystick.networking.entity.MapSchema;

public final class MapListTypeToken extends TypeToken<SelectableItem<MapSchema>> {
    MapListTypeToken() {
    }
}
