/*
 * Loads inspection targets for one routine in three categories (incomplete, all and unreachable),
 * each into its own LiveData wrapped in a Resource. Each load marks its LiveData loading on the
 * calling thread and fetches from RobotRepository on the IO dispatcher. It then posts success or
 * error only if the selected TargetStatusFilter still equals that category. setFilterType should
 * therefore run before a load starts, and switching the filter while a request is in flight leaves
 * that category at loading. The clear methods reset a category to null, so observers must accept a
 * null value.
 */
package com.renrivel.renrivel.page.main.inspection.target

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resource.Resource
import app.core.model.robot.InspectionTarget
import com.renrivel.renrivel.data.robot.RobotRepository
import com.renrivel.renrivel.screens.common.DisposableViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class InspectionTargetViewModel(
        private val mRobotRepository: RobotRepository
) : DisposableViewModel() {
        /**
         * Current category chosen by the screen; each loader compares against it once its request
         * returns.
         */
        private val filterData = MutableLiveData<TargetStatusFilter>()

        private val incompleteData = MutableLiveData<Resource<List<InspectionTarget>>>()

        private val allData = MutableLiveData<Resource<List<InspectionTarget>>>()

        private val unreachableData = MutableLiveData<Resource<List<InspectionTarget>>>()

        val filterType: LiveData<TargetStatusFilter> = filterData

        val incompleteResults: LiveData<Resource<List<InspectionTarget>>> = incompleteData

        val allResults: LiveData<Resource<List<InspectionTarget>>> = allData

        val unreachableResults: LiveData<Resource<List<InspectionTarget>>> = unreachableData

        fun loadIncompleteTargets(siteId: Int, robotId: String, routineExecutionId: String) {
                // Assigning value directly, unlike postValue, must happen on the main thread, so
                // this method has to be called from there.
                incompleteData.value = Resource.loading()
                viewModelScope.launch {
                        // The repository call runs on the IO pool, which is why the results below
                        // go through postValue rather than value.
                        withContext(Dispatchers.IO) {
                                try {
                                        val results = mRobotRepository.getTargetsForRoutine(siteId,
                                                robotId, routineExecutionId)
                                        // Example: if the filter was changed to ALL while this
                                        // request ran, the result is dropped and incompleteResults
                                        // stays at loading.
                                        if (filterType.value == TargetStatusFilter.INCOMPLETE) {
                                                incompleteData.postValue(Resource.success(results))
                                        }
                                } catch (e: Exception) {
                                        Timber.e(e, "Error while loading incomplete inspection " +
                                                "targets.")
                                        if (filterType.value == TargetStatusFilter.INCOMPLETE) {
                                                incompleteData.postValue(Resource.error(e.message))
                                        }
                                }
                        }
                }
        }

        fun loadAllTargets(
                siteId: Int,
                robotId: String,
                routineId: String
        ) {
                // Same sequence as the incomplete loader, published only while the filter is ALL.
                allData.value = Resource.loading()
                viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                                try {
                                        val results = mRobotRepository.getTargetsForExecution(siteId,
                                                robotId, routineId)
                                        if (filterType.value == TargetStatusFilter.ALL) {
                                                allData.postValue(Resource.success(results))
                                        }
                                } catch (e: Exception) {
                                        Timber.e(e, "Error while loading inspection targets.")
                                        if (filterType.value == TargetStatusFilter.ALL) {
                                                allData.postValue(Resource.error(e.message))
                                        }
                                }
                        }
                }
        }

        fun loadUnreachableTargets(
                siteId: Int,
                robotId: String,
                routineExecutionId: String
        ) {
                // Same sequence again, published only while the filter is UNREACHABLE.
                unreachableData.value = Resource.loading()
                viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                                try {
                                        val results = mRobotRepository.getTargets(siteId,
                                                robotId, routineExecutionId)
                                        if (filterType.value == TargetStatusFilter.UNREACHABLE) {
                                                unreachableData.postValue(
                                                        Resource.success(results))
                                        }
                                } catch (e: Exception) {
                                        Timber.e(e, "Error while loading unreachable inspection targets.")
                                        if (filterType.value == TargetStatusFilter.UNREACHABLE) {
                                                unreachableData.postValue(
                                                        Resource.error(e.message))
                                        }
                                }
                        }
                }
        }

        fun clearIncompleteResults() {
                // Posts null rather than an empty Resource, so observers must treat null as
                // cleared; postValue lets this be called off the main thread.
                incompleteData.postValue(null)
        }

        fun clearAllResults() {
                allData.postValue(null)
        }

        fun clearUnreachableResults() {
                unreachableData.postValue(null)
        }

        fun setFilterType(type: TargetStatusFilter) {
                // Uses value, so it must be called on the main thread; it does not reload anything
                // by itself.
                filterData.value = type
        }
}
