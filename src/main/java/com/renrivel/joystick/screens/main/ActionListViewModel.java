/*
 * Fetches the list of map id strings from the robot repository and exposes the outcome as a
 * LiveData of Resource. The result is a success holding the list, or an error holding the
 * failure's message. Observers read getActions, and each call to loadActions starts a new fetch
 * that replaces the last posted value.
 */
package com.renrivel.joystick.screens.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;

import java.util.List;

import kotlin.Unit;

public final class ActionListViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<List<String>>> mutableActions = new MutableLiveData<>();
    private final RobotRepository robotRepository;

    public ActionListViewModel(RobotRepository robotRepository) {
        this.robotRepository = robotRepository;
    }

    public final LiveData<Resource<List<String>>> getActions() {
        return mutableActions;
    }

    public final void loadActions() {
        robotRepository.fetchMapIds(mapIds -> {
            // postValue may be called from any thread and delivers the value to observers on the
            // main thread, so the callback's thread does not matter.
            mutableActions.postValue(Resource.Companion.success$default(Resource.Companion, mapIds, null, null, 6, null));
            return Unit.INSTANCE;
        }, error -> {
            mutableActions.postValue(Resource.Companion.error$default(Resource.Companion, error.getMessage(), null, null, 6, null));
            return Unit.INSTANCE;
        });
    }
}
