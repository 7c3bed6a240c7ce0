/*
 * Drives the payment settings screen. It keeps the user's current payment card and a list of box
 * subscriptions, turns view events into API calls, and pushes the results back to
 * SubscriptionsView. A new card is first tokenized by Stripe in showCardDetails, then checked and
 * sent by addCard; update and delete act on the stored card's id. Box loading fills a list of
 * selectable wrappers, the view toggles their selection, and showError or showAddCardForm gather
 * the selected boxes into a SubscriptionsBody to start or cancel them. Every request runs on the
 * io scheduler, delivers on the Android main thread, and is held in one CompositeDisposable that
 * onDestroy clears.
 */
package com.renrivel.renrivel.page.setting.payment;

import android.app.Activity;
import android.content.Intent;

import com.renrivel.renrivel.context.ApiConfig;
import com.renrivel.renrivel.context.AppContext;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.networking.payment.BoxSubscription;
import com.renrivel.renrivel.networking.payment.CardForm;
import com.renrivel.renrivel.networking.payment.PaymentCard;
import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.networking.payment.SubscriptionsBody;

import app.core.base.list.SelectableItem;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * Each public method is a PaymentView callback. The private handler classes are the onError,
 * onComplete and onNext functions passed positionally to rxkotlin's subscribeBy. Several of them
 * write the presenter's fields back through PaymentPresenter.this.
 */
public final class PaymentPresenter implements PaymentView {
    private final ApiClient dataSource;
    private final SubscriptionsView view;
    private final CompositeDisposable disposables;
    /**
     * Last card received from a load, add or update. It is null until one arrives and is replaced
     * by a fresh PaymentCard after a delete. showLoading and showCheckoutResult refuse to run
     * while it, or its id, is null.
     */
    private PaymentCard card;
    private boolean shouldLoadCards;
    private boolean shouldLoadBoxes;
    /**
     * Selectable wrappers around the last loaded boxes. The whole list is replaced on each
     * successful load, and onActivityResult indexes it by position with requestCode - 200. It
     * starts empty, so before the first load both the start and the cancel path report that at
     * least one box is required.
     */
    private List<SelectableItem<BoxSubscription>> boxes;

    public PaymentPresenter(ApiClient mDataSource, SubscriptionsView mView) {
        Intrinsics.checkNotNullParameter(mDataSource, "mDataSource");
        Intrinsics.checkNotNullParameter(mView, "mView");

        this.dataSource = mDataSource;
        this.view = mView;
        this.disposables = new CompositeDisposable();
        this.card = null;
        this.shouldLoadCards = true;
        this.shouldLoadBoxes = true;
        this.boxes = new ArrayList<>();
        // Registration with the view happens last, after every field has been initialised.
        mView.setPresenter(this);
    }


    /**
     * Turns the card into a token through Stripe. The callback's error path clears the refreshing
     * state and shows the cause's message, or the exception's own message when it has no cause; its
     * success path hands the card and token to addCard.
     */
    @Override
    public void showCardDetails(final Card card) {
        Intrinsics.checkNotNullParameter(card, "card");
        // A Stripe client is built on each call from the app context and the publishable key held
        // in ApiConfig.
        Stripe stripe = new Stripe(AppContext.INSTANCE.getContext(),
            ApiConfig.INSTANCE.getPublishableKey());
        // Refreshing stays on across the Stripe call and the later addCard request. The token
        // error path below, each failing check in addCard, and the add handlers turn it off again.
        this.view.setRefreshing(true);
        stripe.createToken(card, new TokenCallback() {
            @Override
            public void onError(Exception error) {
                Intrinsics.checkNotNullParameter(error, "error");
                PaymentPresenter.this.view.setRefreshing(false);
                Throwable cause = error.getCause();
                if (cause != null) {
                    PaymentPresenter.this.view
                        .onConfirm(null, cause.getMessage(), null, null);
                } else {
                    PaymentPresenter.this.view
                        .onConfirm(null, error.getMessage(), null, null);
                }

            }

            @Override
            public void onSuccess(Token token) {
                Intrinsics.checkNotNullParameter(token, "token");
                Timber.e("token received");
                PaymentPresenter.this.addCard(card, token);
            }
        });
    }

    /**
     * Clearing disposes every pending request, so no handler touches the view afterwards. Unlike
     * dispose, clear leaves the container able to accept new subscriptions.
     */
    @Override
    public void onDestroy() {
        this.disposables.clear();
    }

    /**
     * Cancels the selected boxes. It walks boxes in order and returns at the first selected box
     * that fails the check, so a request is sent only when every selected box passes. Unselected
     * boxes are ignored.
     */
    @Override
    public void showAddCardForm() {
        List<BoxSubscription> putBox = new ArrayList<>();
        Iterator<SelectableItem<BoxSubscription>> iterator = this.boxes.iterator();

        while (iterator.hasNext()) {
            SelectableItem<BoxSubscription> cBox = iterator.next();
            if (cBox.isSelected()) {
                // The setters below act on the result of clone() rather than on the item held in
                // boxes.
                BoxSubscription enabledBox = (BoxSubscription) cBox.getItem().clone();
                // Only Boolean.TRUE passes; a null or FALSE cancellable rejects the whole request.
                // Example: selected boxes A (TRUE) and B (null) produce "B is not cancelable." and
                // no call to cancelBoxes.
                if (!Intrinsics.areEqual(enabledBox.getCancellable(), Boolean.TRUE)) {
                    this.view
                        .onConfirm(null, Intrinsics.stringPlus(enabledBox.getId(), " is not cancelable."), null, null);
                    return;
                }

                // Cancellable, startable, price, pricing and status are cleared before the box
                // goes into the cancel body. Unlike the start path, price is cleared here as well.
                enabledBox.setCancellable(null);
                enabledBox.setStartable(null);
                enabledBox.setPrice(null);
                enabledBox.setPricing(null);
                enabledBox.setStatus(null);
                putBox.add(enabledBox);
            }
        }

        // size() is never negative, so this branch means no box was selected.
        if (putBox.size() <= 0) {
            this.view.onConfirm(null, "At least one box is required.", null, null);
        } else {
            this.cancelBoxes(new SubscriptionsBody(putBox));
        }
    }

    /**
     * Deletes the stored card on the server. The guard covers both a null card and a card with a
     * null id, and in either case no request is made.
     */
    @Override
    public void showLoading() {
        PaymentCard currentCard = this.card;
        if ((currentCard == null ? null : currentCard.getId()) == null) {
            this.view
                .onConfirm(null, "Bad data. Card is null", null, null);
        } else {
            this.view.setRefreshing(true);
            CompositeDisposable compositeDisposable = this.disposables;
            Flowable<Boolean> observable = this.dataSource.deleteCard(currentCard.getId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(observable, "mDataSource.deleteCard(card.id)\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
            Function1 onError = new DeleteCardErrorHandler();
            // The completion function only returns Unit; refreshing is cleared by the success or
            // the error handler instead.
            compositeDisposable.add(SubscribersKt.subscribeBy(observable, onError, () -> Unit.INSTANCE,
                new DeleteCardSuccessHandler()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Request codes for package selection start at 200, offset by the box index.
            if (requestCode >= 200 && requestCode < 200 + this.boxes.size() &&
                Activity.RESULT_OK == resultCode) {
                // Request codes map to boxes by offset from 200: requestCode 203 updates
                // boxes.get(3). The result only counts when resultCode is Activity.RESULT_OK
                // and an Intent came back.
                int boxIndex = requestCode - 200;
                // The package comes from the KEY_PACKAGE extra. It is wrapped in a new Price that
                // replaces any price the listed box held before, and showError later requires that
                // package.
                Pricing.Package onePackage = (Pricing.Package) data.getParcelableExtra("KEY_PACKAGE");
                BoxSubscription.Price price = new BoxSubscription.Price();
                price.setPackage(onePackage);
                this.boxes.get(boxIndex).getItem().setPrice(price);
                // showMessage receives the index of the box that was just updated.
                this.view.showMessage(boxIndex);
            }

        }
    }

    /**
     * Sends cardForm as an update for the stored card's id. The same null-card guard as in
     * showLoading applies, and the success handler stores the card the server returns.
     */
    @Override
    public void showCheckoutResult(CardForm cardForm) {
        Intrinsics.checkNotNullParameter(cardForm, "cardForm");
        PaymentCard currentCard = this.card;
        if ((currentCard == null ? null : currentCard.getId()) == null) {
            this.view
                .onConfirm(null, "Bad data. Card is null", null, null);
        } else {
            this.view.setRefreshing(true);
            CompositeDisposable compositeDisposable = this.disposables;
            Flowable<PaymentCard> observable = this.dataSource.updateCard(currentCard.getId(), cardForm).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(observable, "mDataSource.updateCard(card.id, cardForm)\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
            Function1 onError = new UpdateCardErrorHandler();
            compositeDisposable.add(SubscribersKt.subscribeBy(observable, onError, () -> Unit.INSTANCE,
                new UpdateCardSuccessHandler()));
        }
    }

    /**
     * Starts the selected boxes. Like showAddCardForm it returns at the first selected box that
     * fails a check, but here it tests startable and also requires a chosen package.
     */
    @Override
    public void showError() {
        List<BoxSubscription> putBox = new ArrayList<>();
        Iterator<SelectableItem<BoxSubscription>> iterator = this.boxes.iterator();

        while (iterator.hasNext()) {
            SelectableItem<BoxSubscription> cBox = iterator.next();
            if (cBox.isSelected()) {
                BoxSubscription enabledBox = (BoxSubscription) cBox.getItem().clone();
                // A null or FALSE startable rejects the request. Example: a selected box B whose
                // startable is null gives "B  cannot be subscribed." and nothing is sent.
                if (!Intrinsics.areEqual(enabledBox.getStartable(), Boolean.TRUE)) {
                    this.view
                        .onConfirm(null, Intrinsics.stringPlus(enabledBox.getId(), "  cannot be subscribed."), null, null);
                    return;
                }

                // The package is set through onActivityResult. A box with no Price, or with a
                // Price that has no package, stops the request with a message naming the box.
                BoxSubscription.Price price = enabledBox.getPrice();
                if ((price == null ? null : price.getPackage()) == null) {
                    this.view.onConfirm(null, "No package selected for " + enabledBox.getId() + ".", null, null);
                    return;
                }

                // Price is the one field kept, so the package chosen for each box travels in the
                // start body.
                enabledBox.setCancellable(null);
                enabledBox.setStartable(null);
                enabledBox.setPricing(null);
                enabledBox.setStatus(null);
                putBox.add(enabledBox);
            }
        }

        if (putBox.size() <= 0) {
            this.view.onConfirm(null, "At least one box is required.", null, null);
        } else {
            this.startBoxes(new SubscriptionsBody(putBox));
        }
    }

    /**
     * Only clears the item's selected flag and makes no request. showError and showAddCardForm
     * later read these flags from the items in boxes.
     */
    @Override
    public void showSubscription(SelectableItem<BoxSubscription> boxSubscription) {
        Intrinsics.checkNotNullParameter(boxSubscription, "boxSubscription");
        boxSubscription.setSelected(false);
    }

    /**
     * Sets the flag back to selected; like showSubscription, it touches only the item it is given.
     */
    @Override
    public void showSubscriptionChange(SelectableItem<BoxSubscription> boxSubscription) {
        Intrinsics.checkNotNullParameter(boxSubscription, "boxSubscription");
        boxSubscription.setSelected(true);
    }

    @Override
    public void onStart() {
        // Each flag is cleared only by its success handler, so after a failed load the next
        // onStart call retries that request, and after a success it is skipped.
        if (this.shouldLoadCards) {
            this.loadCards();
        }

        if (this.shouldLoadBoxes) {
            this.loadBoxes();
        }

    }

    /**
     * Checks the card fields in the order expMonth, zip code, name, expYear and stops at the first
     * failure. Each failure clears the refreshing state set in showCardDetails, but only a missing
     * zip code is shown to the user; the other failures are only logged.
     */
    private void addCard(Card card, final Token token) {
        Integer expMonth = card.getExpMonth();
        if (expMonth == null) {
            this.view.setRefreshing(false);
            Timber.e("expMonth is null.");
        } else {
            String zipCode = card.getAddressZip();
            // Both null and zero-length zip codes fall through to the else branch.
            if (zipCode != null && zipCode.length() != 0) {
                String name = card.getName();
                if (name == null) {
                    this.view.setRefreshing(false);
                    Timber.e("name is null");
                } else {
                    Integer expYear = card.getExpYear();
                    if (expYear == null) {
                        this.view.setRefreshing(false);
                        Timber.e("expYear is null");
                    } else {
                        // Of the Stripe card, only the name, the expiry month and year, and the
                        // zip code go into CardForm, together with the token's id.
                        CompositeDisposable compositeDisposable = this.disposables;
                        Flowable<PaymentCard> observable = this.dataSource
                            .addCard(new CardForm(token.getId(), name, expMonth.intValue(),
                                expYear.intValue(), zipCode)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        Intrinsics.checkNotNullExpressionValue(observable, "mDataSource.addCard(CardForm(token.id, name, expMonth, expYear, zipCode))\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
                        Function1 onError = new AddCardErrorHandler();
                        // Refreshing is left on here; AddCardSuccessHandler or AddCardErrorHandler
                        // turns it off when the request finishes.
                        compositeDisposable.add(SubscribersKt.subscribeBy(observable, onError, () -> Unit.INSTANCE,
                            new AddCardSuccessHandler()));
                    }
                }
            } else {
                this.view.setRefreshing(false);
                this.view.onConfirm(null, "Zip code is required.", null, null);
            }
        }
    }

    /**
     * Sends the start body with refreshing on. On success the boxes are reloaded, so the list
     * shows the state the server now reports.
     */
    private final void startBoxes(SubscriptionsBody boxSubscribeForm) {
        this.view.setRefreshing(true);
        CompositeDisposable compositeDisposable = this.disposables;
        Flowable<Boolean> observable = this.dataSource.startBoxes(boxSubscribeForm).subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "mDataSource.startBoxes(boxSubscribeForm)\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        Function1 onError = new StartBoxesErrorHandler();
        compositeDisposable.add(SubscribersKt.subscribeBy(observable, onError, () -> Unit.INSTANCE,
            new StartBoxesSuccessHandler()));
    }

    /**
     * Same pipeline as startBoxes but for cancellation, including the reload of boxes on success.
     */
    private final void cancelBoxes(SubscriptionsBody boxSubscribeForm) {
        this.view.setRefreshing(true);
        CompositeDisposable compositeDisposable = this.disposables;
        Flowable<Boolean> observable = this.dataSource.cancelBoxes(boxSubscribeForm).subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "mDataSource.cancelBoxes(boxSubscribeForm)\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        Function1 onError = new CancelBoxesErrorHandler();
        compositeDisposable.add(SubscribersKt.subscribeBy(observable, onError, () -> Unit.INSTANCE,
            new CancelBoxesSuccessHandler()));
    }

    /**
     * Fetches the box subscriptions. It never turns refreshing on itself, but both completion and
     * error turn refreshing and progress off. The Flowable is raw, so LoadBoxesSuccessHandler
     * receives the emitted value unchecked and casts it.
     */
    private final void loadBoxes() {
        CompositeDisposable compositeDisposable = this.disposables;
        Flowable observable = this.dataSource.getBoxSubscriptions().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "mDataSource.getBoxSubscriptions()\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        Function1 onError = new LoadBoxesErrorHandler();
        // This is the only request in the class whose completion function does any work.
        compositeDisposable.add(SubscribersKt.subscribeBy(observable, onError, new LoadBoxesCompleteHandler(),
            new LoadBoxesSuccessHandler()));
    }

    /**
     * Requests the first card. Unlike the other card calls, it never changes the refreshing state.
     */
    private final void loadCards() {
        CompositeDisposable compositeDisposable = this.disposables;
        Flowable<PaymentCard> observable = this.dataSource.getFirstCard().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "mDataSource.getCards()\n                .subscribeOn(Schedulers.io())\n                .unsubscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        Function1 onError = new LoadCardsErrorHandler();
        compositeDisposable.add(SubscribersKt.subscribeBy(observable, onError, () -> Unit.INSTANCE,
            new LoadCardsSuccessHandler()));
    }

    /**
     * Wraps each subscription in a new SelectableItem and keeps the input order; an empty list
     * gives an empty result.
     */
    private final List<SelectableItem<BoxSubscription>> toBoxes(List<BoxSubscription> list) {
        List<SelectableItem<BoxSubscription>> listToBoxes = new ArrayList<>();
        Iterator<BoxSubscription> iterator = list.iterator();

        while (iterator.hasNext()) {
            BoxSubscription it = iterator.next();
            listToBoxes.add(new SelectableItem<>(it));
        }

        return listToBoxes;
    }

    /**
     * Reports a failed add by turning refreshing off and passing the throwable's message, which
     * can be null, to onConfirm.
     */
    private final class AddCardErrorHandler extends Lambda implements Function1 {
        AddCardErrorHandler() {
            super(1);
        }

        public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view
                .onConfirm(null, it.getMessage(), null, null);
        }

        /**
         * Entry point of Kotlin's Function1. It casts the argument, runs the typed method and
         * returns Unit, as a Kotlin function must; the other handlers follow the same pattern.
         */
        @Override
        public Object invoke(Object value) {
            this.onError((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * The card returned by the server becomes the stored card, so later update and delete calls
     * use its id.
     */
    private final class AddCardSuccessHandler extends Lambda implements Function1 {
        AddCardSuccessHandler() {
            super(1);
        }

        public final void onSuccess(PaymentCard paymentCard) {
            PaymentPresenter.this.card = paymentCard;
            PaymentPresenter.this.view.setRefreshing(false);
            SubscriptionsView subscriptionsView = PaymentPresenter.this.view;
            Intrinsics.checkNotNullExpressionValue(paymentCard, "it");
            subscriptionsView.showPaymentMethod(paymentCard);
        }

        @Override
        public Object invoke(Object value) {
            this.onSuccess((PaymentCard) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Follows the same steps as the other request error handlers: refreshing off, message shown,
     * and no stored state changed.
     */
    private final class CancelBoxesErrorHandler extends Lambda implements Function1 {
        CancelBoxesErrorHandler() {
            super(1);
        }

        public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view
                .onConfirm(null, it.getMessage(), null, null);
        }

        @Override
        public Object invoke(Object value) {
            this.onError((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    private final class CancelBoxesSuccessHandler extends Lambda implements Function1 {
        CancelBoxesSuccessHandler() {
            super(1);
        }

        /**
         * The Boolean result is not read, so any emitted value shows "Succeed." and triggers
         * loadBoxes. That reload replaces boxes with new SelectableItem wrappers.
         */
        public final void onSuccess(Boolean aBoolean) {
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view
                .onConfirm(null, "Succeed.", null, null);
            PaymentPresenter.this.loadBoxes();
        }

        @Override
        public Object invoke(Object value) {
            this.onSuccess((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    private final class StartBoxesErrorHandler extends Lambda implements Function1 {
        StartBoxesErrorHandler() {
            super(1);
        }

        public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view
                .onConfirm(null, it.getMessage(), null, null);
        }

        @Override
        public Object invoke(Object value) {
            this.onError((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Matches the cancel success path: refreshing off, "Succeed." shown, then a reload of boxes.
     */
    private final class StartBoxesSuccessHandler extends Lambda implements Function1 {
        StartBoxesSuccessHandler() {
            super(1);
        }

        public final void onSuccess(Boolean aBoolean) {
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view
                .onConfirm(null, "Succeed.", null, null);
            PaymentPresenter.this.loadBoxes();
        }

        @Override
        public Object invoke(Object value) {
            this.onSuccess((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Its arity is 0 because the onComplete slot of subscribeBy takes no argument.
     */
    private final class LoadBoxesCompleteHandler extends Lambda implements Function0 {
        LoadBoxesCompleteHandler() {
            super(0);
        }

        /**
         * Completion and the error handler both clear the refreshing and progress indicators.
         */
        public final void onComplete() {
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view.setProgressVisible(false);
        }

        @Override
        public Object invoke() {
            this.onComplete();
            return Unit.INSTANCE;
        }
    }

    /**
     * Unlike the other error handlers, it also hides the progress indicator.
     */
    private final class LoadBoxesErrorHandler extends Lambda implements Function1 {
        LoadBoxesErrorHandler() {
            super(1);
        }

        public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // An error ends the stream without completion, so the indicators are cleared here too.
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view.setProgressVisible(false);
            PaymentPresenter.this.view
                .onConfirm(null, it.getMessage(), null, null);
        }

        @Override
        public Object invoke(Object value) {
            this.onError((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    private final class LoadBoxesSuccessHandler extends Lambda implements Function1 {
        LoadBoxesSuccessHandler() {
            super(1);
        }

        public final void onSuccess(List<BoxSubscription> list) {
            // A null list leaves both boxes and the view unchanged.
            if (list != null) {
                PaymentPresenter.this.boxes = PaymentPresenter.this.toBoxes(list);
                PaymentPresenter.this.view.showSubscriptions(PaymentPresenter.this.boxes);
            }

            // The flag is cleared after any emitted value, null or not, so a later onStart will
            // not fetch the boxes again.
            PaymentPresenter.this.shouldLoadBoxes = false;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object value) {
            this.onSuccess((List<BoxSubscription>) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Only shows the message. loadCards never turned refreshing on, so there is nothing to clear.
     */
    private final class LoadCardsErrorHandler extends Lambda implements Function1 {
        LoadCardsErrorHandler() {
            super(1);
        }

        public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PaymentPresenter.this.view
                .onConfirm(null, it.getMessage(), null, null);
        }

        @Override
        public Object invoke(Object value) {
            this.onError((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    private final class LoadCardsSuccessHandler extends Lambda implements Function1 {
        LoadCardsSuccessHandler() {
            super(1);
        }

        public final void onSuccess(PaymentCard paymentCard) {
            PaymentPresenter.this.card = paymentCard;
            SubscriptionsView subscriptionsView = PaymentPresenter.this.view;
            Intrinsics.checkNotNullExpressionValue(paymentCard, "it");
            subscriptionsView.showPaymentMethod(paymentCard);
            // The flag is cleared last, after the view has received the card.
            PaymentPresenter.this.shouldLoadCards = false;
        }

        @Override
        public Object invoke(Object value) {
            this.onSuccess((PaymentCard) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * On a failed update the stored card stays as it was; only the indicator and the message
     * change.
     */
    private final class UpdateCardErrorHandler extends Lambda implements Function1 {
        UpdateCardErrorHandler() {
            super(1);
        }

        public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view
                .onConfirm(null, it.getMessage(), null, null);
        }

        @Override
        public Object invoke(Object value) {
            this.onError((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the card the server returns in place of the old one and shows it.
     */
    private final class UpdateCardSuccessHandler extends Lambda implements Function1 {
        UpdateCardSuccessHandler() {
            super(1);
        }

        public final void onSuccess(PaymentCard paymentCard) {
            PaymentPresenter.this.card = paymentCard;
            PaymentPresenter.this.view.setRefreshing(false);
            SubscriptionsView subscriptionsView = PaymentPresenter.this.view;
            Intrinsics.checkNotNullExpressionValue(paymentCard, "it");
            subscriptionsView.showPaymentMethod(paymentCard);
        }

        @Override
        public Object invoke(Object value) {
            this.onSuccess((PaymentCard) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * On a failed delete the stored card is kept, so the delete can be tried again.
     */
    private final class DeleteCardErrorHandler extends Lambda implements Function1 {
        DeleteCardErrorHandler() {
            super(1);
        }

        public final void onError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view
                .onConfirm(null, it.getMessage(), null, null);
        }

        @Override
        public Object invoke(Object value) {
            this.onError((Throwable) value);
            return Unit.INSTANCE;
        }
    }

    private final class DeleteCardSuccessHandler extends Lambda implements Function1 {
        DeleteCardSuccessHandler() {
            super(1);
        }

        public final void onSuccess(Boolean aBoolean) {
            // After a delete, the stored card becomes a new PaymentCard and the view is shown that
            // empty card. The Boolean result is not inspected.
            PaymentCard emptyCard = new PaymentCard();
            PaymentPresenter.this.card = emptyCard;
            PaymentPresenter.this.view.setRefreshing(false);
            PaymentPresenter.this.view
                .showPaymentMethod(emptyCard);
        }

        @Override
        public Object invoke(Object value) {
            this.onSuccess((Boolean) value);
            return Unit.INSTANCE;
        }
    }
}
