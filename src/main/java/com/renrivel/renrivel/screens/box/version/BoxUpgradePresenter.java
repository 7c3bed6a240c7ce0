package com.renrivel.renrivel.screens.box.version;

import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.networking.boxes.Agents;

import i.b.q.a;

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
    private final a disposables;
    /**
     * Stays true until a load delivers a list, so every onStart retries until then. A failed load
     * leaves it true.
     */
    private boolean shouldLoad;

    public BoxUpgradePresenter(BoxRepository mBoxRepository, String mBoxId, BoxVersionView mView) {
        Intrinsics.checkNotNullParameter(mBoxRepository, "mBoxRepository");
        Intrinsics.checkNotNullParameter(mBoxId, "mBoxId");
        Intrinsics.checkNotNullParameter(mView, "mView");
        repository = mBoxRepository;
        boxId = mBoxId;
        view = mView;
        disposables = new a();
        shouldLoad = true;
        // Registers with the view last, so the view only ever receives a presenter whose fields
        // are already set.
        mView.setPresenter(this);
    }

    private void loadAgents() {
        a disposables = this.disposables;
        i.b.d loadAgentsObservable = repository.getAgents(boxId)
                .H(Schedulers.b())     // io
                .L(Schedulers.b())     // io
                .w(AndroidSchedulers.mainThread());  // main
        // Handlers are passed as error, completion, then next. The loading indicator is hidden on
        // completion, not per emitted list.
        disposables.b(i.b.y.a.d(loadAgentsObservable,
                new LoadErrorHandler(),     // onError
                new HideLoadingAction(),        // onComplete
                new LoadAgentsHandler()));      // onNext
    }

    private void loadAgentsIfNeeded() {
        if (!shouldLoad) {
            return;
        }
        // Only this path shows the loading indicator. Refresh-triggered reloads call loadAgents
        // directly, but their completion still hides it.
        view.showLoading(true);
        loadAgents();
    }

    private void subscribeRefresh() {
        disposables.b(
                repository.getRepoChangedObservable()
                        .q(Schedulers.b())  // io
                        .u(Schedulers.b())  // io
                        .g(AndroidSchedulers.mainThread())   // main
                        .m(integer -> reloadAgents(this, integer))
        );
    }

    @Override
    public void onDestroy() {
        // Disposes the load, upgrade and refresh subscriptions together, so none of them calls the
        // view afterwards.
        disposables.d();
    }

    @Override
    public void onUpgradeClicked() {
        view.showUpgrading(true);
        final a disposables = this.disposables;
        i.b.d<List<Agents>> upgradeObservable = repository.initUpgrade(boxId)
                .H(Schedulers.b())     // io
                .L(Schedulers.b())     // io
                .w(AndroidSchedulers.mainThread());  // main
        // No completion handler is given. The upgrading indicator is cleared only by the next and
        // error handlers.
        disposables.b(i.b.y.a.g(upgradeObservable,
                new UpgradeErrorHandler(),      // onError
                null,       // onComplete (default)
                new UpgradeAgentsHandler(),     // onNext
                2,      // default-argument mask
                null));
    }

    @Override
    public void onStart() {
        subscribeRefresh();
        loadAgentsIfNeeded();
    }

    private final class UpgradeErrorHandler extends Lambda implements Function1 {
        UpgradeErrorHandler() {
            super(1);
        }

        public void showUpgradeError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Clears the upgrading indicator before the message is shown, so it does not stay on
            // after a failure.
            view.showUpgrading(false);
            view.onConfirm(null, it.getMessage(), null, null);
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
            view.onConfirm(null, it.getMessage(), null, null);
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
            // Set only after the view has the list. An empty list still counts as loaded and stops
            // later onStart loads.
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

        public void showUpgradedAgents(List<Agents> list) {
            view.showUpgrading(false);
            view.showAgents(list);
        }

        @Override
        public Object invoke(Object o) {
            showUpgradedAgents((List) o);
            return Unit.INSTANCE;
        }
    }

    private static void reloadAgents(BoxUpgradePresenter BoxUpgradePresenter, Integer integer) {
        Intrinsics.checkNotNullParameter(BoxUpgradePresenter, "this$0");
        BoxUpgradePresenter.loadAgents();
    }
}
