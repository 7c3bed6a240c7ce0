/*
 * Loads a robot's patrol routines, and a routine's executions, from RobotRepository and exposes
 * each as its own LiveData of Resource. Each load first sets loading on the calling thread. It
 * then runs the repository call on the IO dispatcher in viewModelScope and posts either success or
 * the exception's message as an error. The clear methods post null, so observers of either stream
 * must accept a null value.
 */
package com.renrivel.renrivel.page.main.inspection.routine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renrivel.renrivel.model.robots.PatrolRoutine
import com.renrivel.renrivel.data.robot.RobotRepository
import com.renrivel.renrivel.screens.common.DisposableViewModel
import app.core.model.robot.RoutineEntry
import app.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PatrolRoutineViewModel(
    private val repository: RobotRepository
) : DisposableViewModel() {

    private val routinesData: MutableLiveData<Resource<List<PatrolRoutine>>> =
        MutableLiveData()

    /**
     * Returns patrol routines.
     */
    fun getRoutines(): LiveData<Resource<List<PatrolRoutine>>> {
        return routinesData
    }

    /**
     * Load patrol routines.
     *
     * @param robotId robot identifier.
     */
    fun loadPatrolRoutines(robotId: String) {
        // Setting value directly needs the main thread, so this must be called from it; loading is
        // set before the request is launched.
        routinesData.value = Resource.loading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val patrolRoutines = repository.getPatrolRoutines(robotId)
                    // postValue is needed here because this runs on an IO thread; it hands the
                    // value over to the main thread.
                    routinesData.postValue(Resource.success(patrolRoutines))
                } catch (e: Exception) {
                    Timber.e(e, "Error while loading patrol routines.")
                    routinesData.postValue(Resource.error(e.message))
                }
            }
        }
    }

    private val executionsData: MutableLiveData<Resource<List<RoutineEntry>>> =
        MutableLiveData()

    /**
     * Returns routine executions.
     */
    fun getExecutions(): LiveData<Resource<List<RoutineEntry>>> {
        return executionsData
    }

    /**
     * Loads routine executions.
     *
     * @param robotId robot identifier.
     * @param routineId routine identifier.
     * @param date date of the executions.
     */
    fun loadRoutineExecutions(robotId: String, routineId: String, date: String?) {
        executionsData.value = Resource.loading()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A null date is passed through to the repository unchanged.
                    val routines = repository.getRoutineExecutions(robotId, routineId, date)
                    executionsData.postValue(Resource.success(routines))
                } catch (e: Exception) {
                    Timber.e(e, "Error while loading routines executions.")
                    executionsData.postValue(Resource.error(e.message))
                }
            }
        }
    }

    /**
     * Clears patrol routines.
     */
    fun clearRoutines() {
        // Posting null is asynchronous, so observers see the clear on a later main-thread pass.
        routinesData.postValue(null)
    }

    /**
     * Clears routine executions.
     */
    fun clearExecutions() {
        executionsData.postValue(null)
    }
}
