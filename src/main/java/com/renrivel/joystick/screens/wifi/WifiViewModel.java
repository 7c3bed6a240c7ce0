/*
 * Runs a Wi-Fi settings screen by calling a device over repository methods and exposing results
 * through three LiveData streams: load state, errors and a list of network names. The constructor
 * subscribes to the serial-number subject and stores each distinct value as roboxIp, the address
 * that every network call needs. A method that runs before the address arrives returns early.
 * fetchCurrentWifi and fetchSsids each store their part of the result, and publishItems merges the
 * two parts into one list. Work runs on the io scheduler, results are observed on the main thread,
 * and subscriptions go into the base class's disposables.
 */
package com.renrivel.joystick.screens.wifi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrivel.joystick.networking.api.RoboxRepository;
import com.renrivel.joystick.networking.handler.RobotRepository;
import com.renrivel.joystick.screens.base.BaseViewModel;
import com.renrivel.joystick.screens.base.LoadState;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import timber.log.Timber;

public final class WifiViewModel extends BaseViewModel {

    private final RoboxRepository mapsRepository;
    private final RobotRepository robotRepository;
    private final MutableLiveData<Throwable> errorLiveData;
    private final MutableLiveData<LoadState> stateLiveData;
    private final MutableLiveData<List<String>> ssidsLiveData;
    /**
     * ssids and currentItem are filled by two separate fetches, so publishItems may run while
     * either is still null.
     */
    private List<String> ssids;
    private String currentItem;
    private String roboxIp;

    public WifiViewModel(RoboxRepository mapsRepository, RobotRepository robotRepository) {
        this.mapsRepository = mapsRepository;
        this.robotRepository = robotRepository;
        errorLiveData = new MutableLiveData<>();
        stateLiveData = new MutableLiveData<>();
        ssidsLiveData = new MutableLiveData<>();
        loadRoboxIp();
    }

    /**
     * Builds a fresh list on every call: currentItem "home" and ssids ["a","b"] give
     * ["CURRENT_ITEM/home","a","b"], and with both null it posts an empty list.
     */
    private void publishItems() {
        List<String> items = new ArrayList<>();
        if (currentItem != null) {
            items.add("CURRENT_ITEM/" + currentItem);
        }
        if (ssids != null) {
            items.addAll(ssids);
        }
        ssidsLiveData.postValue(items);
    }

    /**
     * Only an onNext handler is given, and distinctUntilChanged drops repeats of the same value,
     * so each new value from the subject overwrites roboxIp and is logged once.
     */
    private void loadRoboxIp() {
        // mask 3: default error and completion handlers
        getDisposables().add(robotRepository.getSerialNumberSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged().subscribe(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        String ip = (String) o;
                        Timber.d("received robox ip: " + ip);
                        roboxIp = ip;
                        return Unit.INSTANCE;
                    }
                }::invoke));
    }

    public void updateWifi(String ssid, String password) {
        // LOADING is posted before the address check, so even the early return produces the
        // sequence LOADING then IDLE, and it also posts an error.
        stateLiveData.postValue(LoadState.LOADING);
        if (roboxIp == null || roboxIp.isEmpty()) {
            stateLiveData.postValue(LoadState.IDLE);
            errorLiveData.postValue(new Throwable("Robox ip null or empty."));
            return;
        }

        // mask 2: default completion handler
        getDisposables().add(mapsRepository.updateWifi(roboxIp, ssid, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        // Success only posts FINISH; the network list is not refreshed here.
                        stateLiveData.postValue(LoadState.FINISH);
                        return Unit.INSTANCE;
                    }
                }::invoke, new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Throwable throwable = (Throwable) o;
                        stateLiveData.postValue(LoadState.IDLE);
                        Timber.e(throwable, "Error when update ssid");
                        // An HTTP failure goes to checkRoboxVersion, which posts an error only for
                        // 404, so any other HTTP code leaves just the IDLE state and the log
                        // entry.
                        if (throwable instanceof HttpException) {
                            checkRoboxVersion((HttpException) throwable);
                        } else {
                            errorLiveData.postValue(throwable);
                        }
                        return Unit.INSTANCE;
                    }
                }::invoke)
        );

    }

    public LiveData<LoadState> getState() {
        return stateLiveData;
    }

    public LiveData<List<String>> getSsids() {
        return ssidsLiveData;
    }

    public LiveData<Throwable> getError() {
        return errorLiveData;
    }

    /**
     * Posts no load state, returns silently when the address is unset, and only logs failures
     * through SsidErrorLogger, so the UI sees nothing when this call fails.
     */
    public void fetchCurrentWifi() {
        if (roboxIp == null || roboxIp.isEmpty()) return;

        getDisposables().add(mapsRepository.fetchSsid(roboxIp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        currentItem = (String) o;
                        publishItems();
                        return Unit.INSTANCE;
                    }
                }::invoke, SsidErrorLogger.instance::invoke));

    }

    public void fetchSsids() {
        stateLiveData.postValue(LoadState.LOADING);

        if (roboxIp == null || roboxIp.isEmpty()) {
            stateLiveData.postValue(LoadState.IDLE);
            return;
        }

        // Every failure first moves the state to IDLE, then the type of the exception decides
        // whether the UI also gets an error event.
        Function1 onError = new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        Throwable throwable = (Throwable) o;
                        stateLiveData.postValue(LoadState.IDLE);
                        Timber.e(throwable, "Error when get ssids");
                        // An HttpException becomes an error event only when its code() is 404. A
                        // SocketTimeoutException raises no event and leaves the state IDLE.
                        if (throwable instanceof HttpException) {
                            checkRoboxVersion((HttpException) throwable);
                        } else if (throwable instanceof SocketTimeoutException) {
                            ignoreTimeout((SocketTimeoutException) throwable);
                        } else {
                            errorLiveData.postValue(throwable);
                        }
                        return Unit.INSTANCE;
                    }
                };
        getDisposables().add(mapsRepository.fetchSsids(roboxIp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Function1() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public Object invoke(Object o) {
                        // A successful load ends in IDLE, not FINISH, and replaces the whole
                        // stored list before the merged list is republished.
                        stateLiveData.postValue(LoadState.IDLE);
                        WifiViewModel.this.ssids = (List<String>) o;
                        publishItems();
                        return Unit.INSTANCE;
                    }
                }::invoke, onError::invoke));
    }

    /**
     * Example: code 404 posts the "Not supported robox version." error, while codes such as 500 or
     * 401 post nothing.
     */
    private void checkRoboxVersion(HttpException throwable) {
        int status = throwable.code();
        if (status == 404) {
            errorLiveData.postValue(new Throwable("Not supported robox version."));
        }
    }

    private void ignoreTimeout(SocketTimeoutException throwable) {
    }
}
