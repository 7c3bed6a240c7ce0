/*
 * Keeps the robot's current address and a most-recent-first history of addresses, and persists
 * both in a private SharedPreferences file. The constructor creates both subjects and then
 * restores the saved address and the JSON history; the subjects must exist first, because
 * restoring ends in setAddress, which emits on them. When setAddress gets an address that differs
 * from the current one, it stores it, saves it, pushes it to the BehaviorSubject (new subscribers
 * get the latest address) and emits true on the PublishSubject (only current subscribers see it).
 * addToHistory moves the current address to the front of the history and saves at most ten
 * entries.
 */
package com.renrivel.joystick.networking.address;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.GsonUtils;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public final class AddressStore {
    /**
     * This default is both the fallback for a missing saved address and the first value of the
     * address subject.
     */
    private String currentAddress = "10.0.0.1";
    private List<String> history = new ArrayList();
    private final BehaviorSubject<String> addressSubject;
    private final PublishSubject<Boolean> connectionSubject;

    public AddressStore() {
        BehaviorSubject createdAddressSubject = BehaviorSubject.createDefault(this.currentAddress);
        Intrinsics.checkNotNullExpressionValue(createdAddressSubject, "createDefault(mCurrent)");
        this.addressSubject = createdAddressSubject;
        PublishSubject createdConnectionSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(createdConnectionSubject, "create<Boolean>()");
        this.connectionSubject = createdConnectionSubject;
        // Must run after both subjects are assigned, because restore ends in setAddress, which
        // calls onNext on them.
        this.restore();
    }

    private void restore() {
        SharedPreferences sharedPreferences = com.renrivel.joystick.app.AppContext.INSTANCE.getApplication().getSharedPreferences("KEY_ROBOT_SESSION_FILE", Context.MODE_PRIVATE);

        String address = sharedPreferences.getString("KEY_ROBOT_ADDRESS", currentAddress);
        if (address == null) address = currentAddress;

        Intrinsics.checkNotNullExpressionValue(address, "sharedPreferences.getString(KEY_ROBOT_ADDRESS, mCurrent) ?: mCurrent");


        GsonUtils printer = GsonUtils.INSTANCE;
        // The fallback is the JSON of the current, still empty history, so a missing key parses to
        // an empty list.
        String text = sharedPreferences.getString("KEY_ROBOT_HISTORY_ADDRESSES", printer.toJson(this.history));
        if (text == null) {
            text = printer.toJson(this.history);
        }

        Intrinsics.checkNotNullExpressionValue(text, "sharedPreferences.getString(KEY_ROBOT_HISTORY_ADDRESSES, Printer.toJson(mHistory)) ?: Printer.toJson(mHistory)");
        Type listType = new AddressListType().getType();
        try {
            Intrinsics.checkNotNullExpressionValue(listType, "listType");

            // A malformed stored string throws here. The catch only logs, so the history stays as
            // it was before this call.
            Collection<String> restored = (Collection<String>) printer.fromJson(text, listType);
            // Copied into a mutable list because addToHistory inserts and removes in place.
            history = CollectionsKt.toMutableList(restored);

        } catch (Exception error) {
            Timber.e(error, "Error while restore history address");
        }

        setAddress(address);
    }

    private final void saveAddress(String address) {
        com.renrivel.joystick.app.AppContext.INSTANCE.getApplication().getSharedPreferences("KEY_ROBOT_SESSION_FILE", Context.MODE_PRIVATE).edit().putString("KEY_ROBOT_ADDRESS", address).apply();
    }

    private final void saveHistory(String it) {
        com.renrivel.joystick.app.AppContext.INSTANCE.getApplication().getSharedPreferences("KEY_ROBOT_SESSION_FILE", Context.MODE_PRIVATE).edit().putString("KEY_ROBOT_HISTORY_ADDRESSES", it).apply();
    }

    public final void addToHistory() {
        // Example: history [A, B, C] with B as current address: index 1 is removed and B is
        // inserted at the front, giving [B, A, C]. An address not yet in the list is simply put
        // first.
        int index = this.history.indexOf(this.currentAddress);
        if (index == -1) {
            this.history.add(0, this.currentAddress);
        } else {
            this.history.remove(index);
            this.history.add(0, this.currentAddress);
        }


        // Only the ten most recent addresses are persisted.
        List<String> latest = this.history.size() > 10 ? this.history.subList(0, 10) : history;
        GsonUtils printer = GsonUtils.INSTANCE;
        // Only the saved copy is limited to ten entries; the in-memory list keeps every entry it
        // has been given.
        saveHistory(printer.toJson(latest));
    }

    public final String getWebSocketUrl() {
        return "ws://" + this.currentAddress + ":8080";
    }

    public final List<String> getHistory() {
        // Returns the store's own list, so changes made by the caller change the history.
        return this.history;
    }


    public final Observable<String> getAddressObservable() {
        return this.addressSubject;
    }


    public final Observable<Boolean> getConnectedObservable() {
        return this.connectionSubject;
    }

    public final void setAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // An equal address is a no-op: nothing is saved and nothing is emitted. currentAddress is
        // set before emitting, so subscribers that call getWebSocketUrl see the new address.
        if (!Intrinsics.areEqual(address, this.currentAddress)) {
            Timber.i("new address: " + address);
            this.currentAddress = address;
            this.saveAddress(address);
            this.addressSubject.onNext(address);
            this.connectionSubject.onNext(true);
        }
    }
}
