package com.renrivel.renrivel.page.robot.version;

import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.boxes.Agents;

import i.b.p.b.AndroidSchedulers;
import i.b.q.CompositeDisposable;
import i.b.y.SubscribersKt;
import i.b.z.Schedulers;

import java.util.List;

import k.Unit;
import k.b0.b.Function0;
import k.b0.b.Function1;
import k.b0.c.Intrinsics;

/**
 * Loads and upgrades agents for one robot. Every subscription goes into disposables so that
 * destroy() can end them together.
 */
public final class RobotVersionPresenterImpl implements RobotVersionPresenter {
    private final CompositeDisposable disposables;
    private final RobotRepository repository;
    private final String robotId;
    /**
     * Stays true until the first list arrives. After that, start() skips the initial load, but
     * refresh events still reload.
     */
    private boolean shouldLoad;
    private final RobotVersionView view;

    public RobotVersionPresenterImpl(RobotRepository mRobotRepository, String mRobotId, RobotVersionView mView) {
        Intrinsics.g(mRobotRepository, "mRobotRepository");
        Intrinsics.g(mRobotId, "mRobotId");
        Intrinsics.g(mView, "mView");
        this.repository = mRobotRepository;
        this.robotId = mRobotId;
        this.view = mView;
        this.disposables = new CompositeDisposable();
        this.shouldLoad = true;
        ((RobotVersionView)this.view).setPresenter((RobotVersionPresenter)this);
    }

    private final void loadAgents() {
        CompositeDisposable disposables = this.disposables;
        i.b.d agents = this.repository.getAgents(this.robotId).H(Schedulers.b()).L(Schedulers.b()).w(AndroidSchedulers.a());
        Intrinsics.f(agents, "mRobotRepository.getAgents(mRobotId)\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        Function1 onError = new Function1() {
            @Override
            public Object h(Object object) {
                this.onError((Throwable)object);
                return Unit.a;
            }

            public final void onError(Throwable it) {
                Intrinsics.g(it, "it");
                // Shows only the throwable's message, which may be null.
                RobotVersionPresenterImpl.this.view.onConfirm(null, it.getMessage(), null, null);
            }
        };
        Function0 onComplete = new Function0() {

            @Override
            public Object b() {
                this.onComplete();
                return Unit.a;
            }

            public final void onComplete() {
                // The spinner stops on completion, not on each emitted list.
                RobotVersionPresenterImpl.this.view.setRefreshing(false);
            }
        };
        Function1 onNext = new Function1() {
            @Override
            public Object h(Object list) {
                this.onNext((List<Agents>)list);
                return Unit.a;
            }

            public final void onNext(List<Agents> agents) {
                RobotVersionView robotVersionView = RobotVersionPresenterImpl.this.view;
                Intrinsics.f(agents, "it");
                robotVersionView.showAgents(agents);
                // Set only after a list arrives, so a failed or empty first load is retried on the
                // next start().
                RobotVersionPresenterImpl.this.shouldLoad = false;
            }
        };
        disposables.b(SubscribersKt.d(agents, onError, onComplete, onNext));
    }

    private final void refreshIfNeeded() {
        if (!this.shouldLoad) {
            return;
        }
        // The spinner is shown before the request starts.
        this.view.setRefreshing(true);
        this.loadAgents();
    }

    private final void subscribeToRefresh() {
        // Every refresh event reloads regardless of shouldLoad. The emitted value is ignored.
        this.disposables.b(this.repository.getRepoChangedObservable().q(Schedulers.b()).u(Schedulers.b()).g(AndroidSchedulers.a()).m(integer -> loadAgents()));
    }

    @Override
    public void destroy() {
        this.disposables.d();
    }

    @Override
    public void upgradeAgent(String agentName) {
        Intrinsics.g(agentName, "agentName");
        // The loading indicator stays up until onNext or onError hides it. The upgrade response
        // replaces the shown list.
        this.view.showLoading(true);
        CompositeDisposable disposables = this.disposables;
        i.b.d<List<Agents>> upgrade = this.repository.initUpgrade(this.robotId, agentName).H(Schedulers.b()).L(Schedulers.b()).w(AndroidSchedulers.a());
        Intrinsics.f(upgrade, "mRobotRepository.initUpgrade(mRobotId, agentName)\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        Function1 onError = new Function1() {
            @Override
            public Object h(Object object) {
                this.onError((Throwable)object);
                return Unit.a;
            }

            public final void onError(Throwable it) {
                Intrinsics.g(it, "it");
                RobotVersionPresenterImpl.this.view.showLoading(false);
                RobotVersionPresenterImpl.this.view.onConfirm(null, it.getMessage(), null, null);
            }
        };
        Function1 onNext = new Function1() {
            @Override
            public Object h(Object list) {
                this.onNext((List<Agents>)list);
                return Unit.a;
            }

            public final void onNext(List<Agents> agents) {
                RobotVersionPresenterImpl.this.view.showLoading(false);
                RobotVersionView robotVersionView = RobotVersionPresenterImpl.this.view;
                Intrinsics.f(agents, "it");
                robotVersionView.showAgents(agents);
            }
        };
        disposables.b(SubscribersKt.g(upgrade, onError, null, onNext, 2, null));
    }

    @Override
    public void start() {
        // Subscribing first means a refresh event during the first load also reloads. Each call
        // adds another refresh subscription to disposables.
        this.subscribeToRefresh();
        this.refreshIfNeeded();
    }
}
