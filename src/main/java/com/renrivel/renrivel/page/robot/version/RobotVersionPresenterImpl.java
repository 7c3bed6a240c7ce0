/*
 * Fetches a robot's agent list from the repository on an IO thread and hands each result to the
 * view on the main thread, and asks the repository to upgrade a named agent. onStart subscribes to
 * the repository's change stream, where every event reloads the list, and then runs the first load
 * if no list has arrived yet. Both the load and the upgrade report a failure by passing its
 * message to the view's onConfirm. The list load drives the swipe spinner, while the upgrade
 * drives the separate loading state.
 */
package com.renrivel.renrivel.page.robot.version;

import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.boxes.Agents;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads and upgrades agents for one robot. Every subscription goes into disposables so that
 * onDestroy() can end them together.
 */
public final class RobotVersionPresenterImpl implements RobotVersionPresenter {
    private final CompositeDisposable disposables;
    private final RobotRepository repository;
    private final String robotId;
    /**
     * Stays true until the first list arrives. After that, onStart() skips the initial load, but
     * refresh events still reload.
     */
    private boolean shouldLoad;
    private final RobotVersionView view;

    public RobotVersionPresenterImpl(RobotRepository mRobotRepository, String mRobotId, RobotVersionView mView) {
        Intrinsics.checkNotNullParameter(mRobotRepository, "mRobotRepository");
        Intrinsics.checkNotNullParameter(mRobotId, "mRobotId");
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.repository = mRobotRepository;
        this.robotId = mRobotId;
        this.view = mView;
        // clear() in onDestroy disposes the members but keeps this composite usable, so a later
        // onStart can add new subscriptions to it.
        this.disposables = new CompositeDisposable();
        this.shouldLoad = true;
        // Runs after every field is assigned; this is the only place the view is told about the
        // presenter.
        this.view.setPresenter(this);
    }

    private final void loadAgents() {
        CompositeDisposable disposables = this.disposables;
        // subscribeOn runs the repository work on the IO pool, unsubscribeOn moves cancellation
        // there too, and observeOn delivers every callback on the main thread, where the view may
        // be touched.
        Flowable agents = this.repository.getAgents(this.robotId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(agents, "mRobotRepository.getAgents(mRobotId)\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        Function1 onError = new Function1() {
            @Override
            public Object invoke(Object object) {
                this.onError((Throwable)object);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The spinner is stopped before the error appears so the list does not keep
                // showing a refresh behind the dialog.
                RobotVersionPresenterImpl.this.view.setRefreshing(false);
                // The message is null for exceptions that carry none; the other arguments are
                // passed null.
                RobotVersionPresenterImpl.this.view.onConfirm(null, it.getMessage(), null, null);
            }
        };
        Function0 onComplete = new Function0() {

            @Override
            public Object invoke() {
                this.onComplete();
                return Unit.INSTANCE;
            }

            public final void onComplete() {
                // onNext does not touch the spinner; it stops only here, when the stream
                // completes, or in onError.
                RobotVersionPresenterImpl.this.view.setRefreshing(false);
            }
        };
        Function1 onNext = new Function1() {
            @Override
            public Object invoke(Object list) {
                this.onNext((List<Agents>)list);
                return Unit.INSTANCE;
            }

            public final void onNext(List<Agents> agents) {
                RobotVersionView robotVersionView = RobotVersionPresenterImpl.this.view;
                Intrinsics.checkNotNullExpressionValue(agents, "it");
                robotVersionView.showAgents(agents);
                // Set only after a list arrives, so a failed or empty first load is retried on the
                // next onStart().
                RobotVersionPresenterImpl.this.shouldLoad = false;
            }
        };
        // subscribeBy takes the error, completion and item callbacks in that order; the returned
        // Disposable joins the composite.
        disposables.add(SubscribersKt.subscribeBy(agents, onError, onComplete, onNext));
    }

    /**
     * Gate for onStart: on a first start shouldLoad is true, so the spinner shows and a load
     * begins; on a start after a list has arrived, nothing happens.
     */
    private final void refreshIfNeeded() {
        if (!this.shouldLoad) {
            return;
        }
        this.view.setRefreshing(true);
        this.loadAgents();
    }

    private final void subscribeToRefresh() {
        // Every change event, whatever its integer value, triggers a full reload without the
        // spinner and without checking shouldLoad.
        this.disposables.add(this.repository.getRepoChangedObservable().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> loadAgents()));
    }

    @Override
    public void onDestroy() {
        // Ends any load or upgrade in flight as well as the refresh subscription, so none of their
        // callbacks reach the view afterwards.
        this.disposables.clear();
    }

    @Override
    public void upgradeAgent(String agentName) {
        Intrinsics.checkNotNullParameter(agentName, "agentName");
        // The upgrade uses showLoading rather than setRefreshing, leaving the swipe layout
        // untouched.
        this.view.showLoading(true);
        CompositeDisposable disposables = this.disposables;
        // The repository answers an upgrade with an agent list, which replaces the shown one.
        Flowable<List<Agents>> upgrade = this.repository.initUpgrade(this.robotId, agentName).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(upgrade, "mRobotRepository.initUpgrade(mRobotId, agentName)\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        Function1 onError = new Function1() {
            @Override
            public Object invoke(Object object) {
                this.onError((Throwable)object);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RobotVersionPresenterImpl.this.view.showLoading(false);
                RobotVersionPresenterImpl.this.view.onConfirm(null, it.getMessage(), null, null);
            }
        };
        Function1 onNext = new Function1() {
            @Override
            public Object invoke(Object list) {
                this.onNext((List<Agents>)list);
                return Unit.INSTANCE;
            }

            public final void onNext(List<Agents> agents) {
                // Each emitted list ends the loading state and redraws the list; unlike
                // loadAgents, this leaves shouldLoad unchanged.
                RobotVersionPresenterImpl.this.view.showLoading(false);
                RobotVersionView robotVersionView = RobotVersionPresenterImpl.this.view;
                Intrinsics.checkNotNullExpressionValue(agents, "it");
                robotVersionView.showAgents(agents);
            }
        };
        // Completion is a no-op; the loading state ends only in onNext or onError.
        disposables.add(SubscribersKt.subscribeBy(upgrade, onError, () -> Unit.INSTANCE, onNext));
    }

    @Override
    public void onStart() {
        // Subscribing first means a refresh event during the first load also reloads. onDestroy,
        // which pairs with each onStart, clears the previous refresh subscription.
        this.subscribeToRefresh();
        this.refreshIfNeeded();
    }
}
