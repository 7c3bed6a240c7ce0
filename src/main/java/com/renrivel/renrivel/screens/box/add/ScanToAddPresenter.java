/*
 * Contract the claim view calls to submit a scanned id and its signature.
 */
package com.renrivel.renrivel.screens.box.add;

import com.renrivel.renrivel.screens.common.BasePresenter;

public interface ScanToAddPresenter extends BasePresenter {
    void submitClaim(String id, String signature);
}
