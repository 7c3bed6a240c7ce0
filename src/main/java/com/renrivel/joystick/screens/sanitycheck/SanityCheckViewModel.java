/*
 * Holds the sanity check results for the screen as LiveData of a Resource that moves from Loading
 * to Success or Error. The LiveData is built lazily: the first read creates it holding Loading and
 * starts a fetch from RobotRepository. On success, the fetch callback sorts the messages by
 * descending status level and posts them; on failure, the other callback posts the error. refresh
 * posts Loading again and repeats the fetch into the same LiveData.
 */
package com.renrivel.joystick.screens.sanitycheck;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.result.Resource;

import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SanityCheckViewModel extends BaseViewModel {

    private final RobotRepository robotRepository;
    private final Lazy lazyResults$delegate;

    public SanityCheckViewModel(RobotRepository mRobotRepository) {
        super();

        Intrinsics.checkNotNullParameter(mRobotRepository, "mRobotRepository");
        this.robotRepository = mRobotRepository;
        // Created on first access, which also starts the first load
        lazyResults$delegate = LazyKt.lazy(() -> {
            MutableLiveData results = new MutableLiveData();
            SanityCheckViewModel viewModel = SanityCheckViewModel.this;
            // setValue, unlike postValue, must run on the main thread, so the first read of the
            // results has to happen there; it also makes Loading visible before the fetch begins.
            results.setValue(Resource.Loading.INSTANCE);
            SanityCheckViewModel.triggerLoad(viewModel);

            return results;
        });
    }

    public static final MutableLiveData resultsOf(SanityCheckViewModel viewModel) {
        return viewModel.getLazyResults();
    }

    public static final void triggerLoad(SanityCheckViewModel viewModel) {
        viewModel.loadChecks();
    }

    private final MutableLiveData<Resource<List<SanityCheckMessage>>> getLazyResults() {
        return (MutableLiveData<Resource<List<SanityCheckMessage>>>)lazyResults$delegate.getValue();
    }

    private final void loadChecks() {
        robotRepository.fetchSanityCheckItems(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // sortedWith returns a new sorted list, so the list the repository handed over is left
            // in its order.
            List list = CollectionsKt.sortedWith(it, new ResultComparator());
            // postValue may be called from any thread, so these callbacks work whichever thread
            // the repository answers on.
            resultsOf(SanityCheckViewModel.this).postValue(new Resource.Success(list));
            return Unit.INSTANCE;
        }, it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            resultsOf(SanityCheckViewModel.this).postValue(new Resource.Error(it));
            return Unit.INSTANCE;
        });
    }

    public final LiveData<Resource<List<SanityCheckMessage>>> getResults() {
        return getLazyResults();
    }

    public final void refresh() {
        // Because both updates use postValue, a fetch result posted before the main thread handles
        // Loading replaces it, and observers then see only the result.
        getLazyResults().postValue(Resource.Loading.INSTANCE);
        loadChecks();
    }
}
