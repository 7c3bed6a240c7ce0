/*
 * Shows a box's agents and lets the user start an upgrade, linking a repository to a view.
 * Repository work runs on the io scheduler and results arrive on the Android main thread, where
 * small handler classes update the view. onStart subscribes to repository change notifications,
 * each of which reloads agents, and runs the first load; onDestroy clears every subscription held
 * in one CompositeDisposable. The shouldLoad flag, shared with LoadAgentsHandler, keeps that first
 * load going only until one list has been shown.
 */
package com.renrivel.renrivel.screens.box.version;

import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.networking.boxes.Agents;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BoxUpgradePresenter implements BoxVersionPresenter {

    private final BoxRepository repository;
    private final String boxId;
    private final BoxVersionView view;
    private final CompositeDisposable disposables;
    /**
     * Starts true and is cleared by LoadAgentsHandler once a list is shown; loadAgentsIfNeeded
     * checks it on each onStart.
     */
    private boolean shouldLoad;

    public BoxUpgradePresenter(BoxRepository mBoxRepository, String mBoxId, BoxVersionView mView) {
        Intrinsics.checkNotNullParameter(mBoxRepository, "mBoxRepository");
        Intrinsics.checkNotNullParameter(mBoxId, "mBoxId");
        Intrinsics.checkNotNullParameter(mView, "mView");
        repository = mBoxRepository;
        boxId = mBoxId;
        view = mView;
        disposables = new CompositeDisposable();
        shouldLoad = true;
        // Registers itself with the view during construction, so the view can call onStart and
        // onUpgradeClicked on it.
        mView.setPresenter(this);
    }

    /**
     * Subscribes to the repository's agent stream for boxId. Each emitted list goes to
     * LoadAgentsHandler, completion hides the loading indicator, and an error hides it and shows
     * the message. It never shows the indicator itself, so reloads from change notifications run
     * without it.
     */
    private void loadAgents() {
        CompositeDisposable disposables = this.disposables;
        Flowable loadAgentsObservable = repository.getAgents(boxId)
                .subscribeOn(Schedulers.io())     // io
                .unsubscribeOn(Schedulers.io())     // io
                .observeOn(AndroidSchedulers.mainThread());  // main
        // subscribeBy takes onError, onComplete and onNext in that order, matching the handlers
        // passed here.
        disposables.add(SubscribersKt.subscribeBy(loadAgentsObservable,
                new LoadErrorHandler(),     // onError
                new HideLoadingAction(),        // onComplete
                new LoadAgentsHandler()));      // onNext
    }

    private void loadAgentsIfNeeded() {
        if (!shouldLoad) {
            return;
        }
        view.showLoading(true);
        loadAgents();
    }

    /**
     * Each value from the change stream triggers a fresh loadAgents on the main thread; the
     * emitted Integer is not read.
     */
    private void subscribeRefresh() {
        disposables.add(
                repository.getRepoChangedObservable()
                        .subscribeOn(Schedulers.io())  // io
                        .unsubscribeOn(Schedulers.io())  // io
                        .observeOn(AndroidSchedulers.mainThread())   // main
                        .subscribe(integer -> reloadAgents(this, integer))
        );
    }

    @Override
    public void onDestroy() {
        // clear disposes all held subscriptions but keeps the container usable, so a later onStart
        // can add new ones.
        disposables.clear();
    }

    @Override
    public void onUpgradeClicked() {
        // Only UpgradeErrorHandler or UpgradeAgentsHandler turns this indicator off; if the stream
        // completes without a list, it stays on.
        view.setRefreshing(true);
        final CompositeDisposable disposables = this.disposables;
        Flowable<List<Agents>> upgradeObservable = repository.initUpgrade(boxId)
                .subscribeOn(Schedulers.io())     // io
                .unsubscribeOn(Schedulers.io())     // io
                .observeOn(AndroidSchedulers.mainThread());  // main
        disposables.add(SubscribersKt.subscribeBy(upgradeObservable,
                new UpgradeErrorHandler(),      // onError
                () -> Unit.INSTANCE,       // onComplete (default)
                new UpgradeAgentsHandler()));     // onNext
    }

    @Override
    public void onStart() {
        // Each onStart adds a change subscription, while the spinner-backed first load runs only
        // while shouldLoad is still true.
        subscribeRefresh();
        loadAgentsIfNeeded();
    }

    private final class UpgradeErrorHandler extends Lambda implements Function1 {
        UpgradeErrorHandler() {
            super(1);
        }

        public void showUpgradeError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            view.setRefreshing(false);
            // The error text fills the dialog's message argument; the other three arguments are
            // null.
            view.showInfoDialog(null, it.getMessage(), null, null);
        }

        @Override
        public Object invoke(Object o) {
            showUpgradeError((Throwable) o);
            return Unit.INSTANCE;
        }
    }

    private final class LoadErrorHandler extends Lambda implements Function1 {
        LoadErrorHandler() {
            super(1);
        }

        public void accept(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            view.showLoading(false);
            view.showInfoDialog(null, it.getMessage(), null, null);
        }

        @Override
        public Object invoke(Object o) {
            accept((Throwable) o);
            return Unit.INSTANCE;
        }
    }

    private final class LoadAgentsHandler extends Lambda implements Function1 {
        LoadAgentsHandler() {
            super(1);
        }

        public void showAgents(List<Agents> list) {
            view.showAgents(list);
            // The flag is cleared only after a list is shown, so a failed first load leaves it
            // true and the next onStart tries again.
            shouldLoad = false;
        }

        @Override
        public Object invoke(Object o) {
            showAgents((List) o);
            return Unit.INSTANCE;
        }
    }

    private final class HideLoadingAction extends Lambda implements Function0 {
        HideLoadingAction() {
            super(0);
        }

        public void hideLoading() {
            view.showLoading(false);
        }

        @Override
        public Object invoke() {
            hideLoading();
            return Unit.INSTANCE;
        }
    }

    private final class UpgradeAgentsHandler extends Lambda implements Function1 {
        UpgradeAgentsHandler() {
            super(1);
        }

        /**
         * Unlike LoadAgentsHandler, this leaves shouldLoad unchanged.
         */
        public void showUpgradedAgents(List<Agents> list) {
            view.setRefreshing(false);
            view.showAgents(list);
        }

        @Override
        public Object invoke(Object o) {
            showUpgradedAgents((List) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Target of the change-stream lambda: it ignores the Integer and runs a full loadAgents on the
     * given presenter.
     */
    private static void reloadAgents(BoxUpgradePresenter BoxUpgradePresenter, Integer integer) {
        Intrinsics.checkNotNullParameter(BoxUpgradePresenter, "this$0");
        BoxUpgradePresenter.loadAgents();
    }
}
