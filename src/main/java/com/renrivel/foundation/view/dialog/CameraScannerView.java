/*
 * ZXing scanner view that draws its viewfinder with ScannerDialogFragment.FinderView. Its
 * package-private constructor means only code in this package can create it.
 */
package com.renrivel.foundation.view.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class CameraScannerView extends ZXingScannerView {
    CameraScannerView(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        return new ScannerDialogFragment.FinderView(context);
    }
}
