/*
 * Claims a scanned item through a repository and reports the result to a ScanToAddView. The
 * constructor registers itself with the view, and submitClaim picks the box or robot path by
 * addType. Each path turns the view's refreshing state on and runs the repository Flowable on the
 * io scheduler. It then switches back to the main thread and turns refreshing off before notifying
 * the view. Every subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.renrivel.renrivel.screens.box.add;

import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.boxes.ClaimBoxForm;
import com.renrivel.renrivel.networking.robots.RobotSchema;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.rxkotlin.SubscribersKt;

public final class ScanToAddPresenterImpl implements ScanToAddPresenter {
  private final BoxRepository boxRepository;
  private final RobotRepository robotRepository;
  private final ScanToAddView view;
  private final int addType;
  /**
   * Holds every claim subscription so that onDestroy can cancel pending requests and keep
   * callbacks away from a view that is gone.
   */
  private final CompositeDisposable disposables;

  @Override
  public void submitClaim(String boxId, String signature) {
    Intrinsics.checkNotNullParameter(boxId, "id");
    Intrinsics.checkNotNullParameter(signature, "signature");
    // addType 0 claims a box and 1 claims a robot; any other value, such as the -1 default from
    // the activity, does nothing and leaves refreshing off.
    if (addType == 0) {
      claimBox(boxId, signature);
    }else if(addType == 1) {
      claimRobot(boxId, signature);
    }
  }

  @Override
  public void onDestroy() {
    // clear() disposes the subscriptions but keeps the container usable, so a later submitClaim
    // can still add new ones.
    disposables.clear();
  }

  @Override
  public void onStart() {

  }

  private final void claimBox(final String id, final String signature) {
    // Refreshing is switched on before subscribing; the error and success handlers below switch it
    // off again.
    view.setRefreshing(true);

    // The request runs and is cancelled on the io scheduler, while results arrive on the main
    // thread so the handlers can touch the view.
    Flowable<BoxSchema> claimed = boxRepository.claimBox(new ClaimBoxForm(id, signature))
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    Intrinsics.checkNotNullExpressionValue(claimed, "mBoxRepository.claimBox(ClaimBoxForm(id, signature))\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
    disposables.add(SubscribersKt.subscribeBy(claimed, new Function1<Throwable, Unit>() {

      @Override
      public Unit invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
        ScanToAddPresenterImpl.getView(ScanToAddPresenterImpl.this).setRefreshing(false);
        // Only the error message is shown; the title, button text and confirm action are passed as
        // null.
        ScanToAddPresenterImpl.getView(ScanToAddPresenterImpl.this).showInfoDialog( null, error.getMessage(), null, null);
        return Unit.INSTANCE;
      }
    }, () -> Unit.INSTANCE, new Function1<BoxSchema, Unit>() {
      @Override
      public Unit invoke(BoxSchema it) {
        ScanToAddPresenterImpl.getView(ScanToAddPresenterImpl.this).setRefreshing(false);
        ScanToAddView claimedView = ScanToAddPresenterImpl.getView(ScanToAddPresenterImpl.this);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        claimedView.onBoxClaimed(it);
        return Unit.INSTANCE;
      }
    }));
  }

  /**
   * Same flow as claimBox, with the same ClaimBoxForm, but it goes to the robot repository and
   * ends in onRobotClaimed.
   */
  private final void claimRobot(final String id, final String signature) {
    view.setRefreshing(true);

    Flowable<RobotSchema> claimed = robotRepository.claimRobot(new ClaimBoxForm(id, signature))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    Intrinsics.checkNotNullExpressionValue(claimed, "mRobotRepository.claimRobot(ClaimBoxForm(id, signature))\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
    disposables.add(SubscribersKt.subscribeBy(claimed, new Function1<Throwable, Unit>() {

      @Override
      public Unit invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
        ScanToAddPresenterImpl.getView(ScanToAddPresenterImpl.this).setRefreshing(false);
        ScanToAddPresenterImpl.getView(ScanToAddPresenterImpl.this).showInfoDialog( null, error.getMessage(), null, null);
        return Unit.INSTANCE;
      }
    }, () -> Unit.INSTANCE, new Function1<RobotSchema, Unit>() {
      @Override
      public Unit invoke(RobotSchema it) {
        ScanToAddPresenterImpl.getView(ScanToAddPresenterImpl.this).setRefreshing(false);
        ScanToAddView claimedView = ScanToAddPresenterImpl.getView(ScanToAddPresenterImpl.this);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        claimedView.onRobotClaimed(it);
        return Unit.INSTANCE;
      }
    }));
  }

  public ScanToAddPresenterImpl(BoxRepository mBoxRepository, RobotRepository mRobotRepository, ScanToAddView mView, int addType) {
    super();
    this.boxRepository = mBoxRepository;
    this.robotRepository = mRobotRepository;
    this.view = mView;
    this.addType = addType;
    this.disposables = new CompositeDisposable();
    // The activity keeps no reference to this object, so the view's reference is what keeps the
    // presenter in use.
    this.view.setPresenter(this);
  }

  /**
   * Static accessor the anonymous handlers use to reach the view field.
   */
  public static final ScanToAddView getView(ScanToAddPresenterImpl presenter) {
    return presenter.view;
  }
}
