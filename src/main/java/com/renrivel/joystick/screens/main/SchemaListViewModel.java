/*
 * Fetches inspection target schemas from the robot repository, converts each one to an
 * InspectionTarget, and exposes the outcome as a LiveData of Resource. A successful fetch posts
 * the converted list, and a failed fetch posts an error with the failure's message. Observers read
 * getSchemas, and each call to loadSchemas starts a new fetch whose result replaces the previous
 * value.
 */
package com.renrivel.joystick.screens.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import com.renrivel.joystick.networking.entity.InspectionTargetSchema;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;

import app.core.model.robot.InspectionTarget;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class SchemaListViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<List<InspectionTarget>>> mutableSchemas = new MutableLiveData<>();
    private final RobotRepository robotRepository;

    public SchemaListViewModel(RobotRepository robotRepository) {
        this.robotRepository = robotRepository;
    }

    public final LiveData<Resource<List<InspectionTarget>>> getSchemas() {
        return mutableSchemas;
    }

    public final void loadSchemas() {
        robotRepository.fetchInspectionTargets(schemas -> {
            // Sized to the input because each schema yields exactly one target, in the same order;
            // an empty input posts an empty success list.
            List<InspectionTarget> targets = new ArrayList<>(schemas.size());
            for (InspectionTargetSchema schema : schemas) {
                targets.add(schema.toInspectionTarget());
            }
            // postValue is safe to call from any thread and reaches observers on the main thread.
            mutableSchemas.postValue(Resource.Companion.success$default(Resource.Companion, targets, null, null, 6, null));
            return Unit.INSTANCE;
        }, error -> {
            mutableSchemas.postValue(Resource.Companion.error$default(Resource.Companion, error.getMessage(), null, null, 6, null));
            return Unit.INSTANCE;
        });
    }
}
