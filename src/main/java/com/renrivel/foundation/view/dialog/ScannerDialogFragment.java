/*
 * Shows a dialog that scans one QR code with the camera and passes its text to a callback.
 * onCreateDialog wraps a CameraScannerView, whose viewfinder is the FinderView below, in an
 * AlertDialog. Each onResume makes the window square and starts the camera with a QR-only result
 * handler. Each onPause stops the camera, so scanning runs only while the fragment is resumed. The
 * first result with text goes to the callback from setResultCallback, and then the dialog is
 * dismissed.
 */
package com.renrivel.foundation.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import foundation.ui.res.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ScannerDialogFragment extends DialogFragment {
    public static final Factory Companion = new Factory();

    /**
     * Created in onCreateDialog; startScanning and stopScanning skip their work while it is null.
     */
    private ZXingScannerView mScannerView;
    private Function1<? super String, Unit> resultCallback;

    /**
     * If the activity, window manager, display, dialog or window is missing, the step that needs
     * it is skipped.
     */
    private void adjustScannerSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    defaultDisplay.getMetrics(displayMetrics);
                }
            }
        }
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Example: for a 1080 x 2340 screen, min is 1080 and size is 1080 / 10 * 9 = 972. The
        // division runs first and truncates, so a min of 1085 also gives 972.
        int min = Math.min(height, width);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Square dialog at 90% of the shorter screen side.
                int size = min / 10 * 9;
                window.setLayout(size, size);
            }
        }
    }

    private void startScanning() {
        ArrayList<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        if (mScannerView != null) {
            mScannerView.setFormats(formats);
            // A result without text is ignored and the dialog stays open. A result with text goes
            // to the callback, if one is set, before the dialog is dismissed.
            mScannerView.setResultHandler(result -> {
                if (result != null) {
                    String text = result.getText();
                    if (text != null) {
                        Function1<String, Unit> callback = getResultCallback();
                        if (callback != null) {
                            callback.invoke(text);
                        }
                        dismiss();
                    }
                }
            });
            mScannerView.setAutoFocus(true);
            // This runs on every onResume, so the formats and handler are set again before each
            // camera restart.
            mScannerView.startCamera();
        }
    }

    private void stopScanning() {
        if (mScannerView != null) {
            mScannerView.stopCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScanning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // By onResume, getDialog() returns the dialog built in onCreateDialog, so the window can
        // be sized here.
        adjustScannerSize();
        startScanning();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each new dialog gets a new scanner view, which replaces the previous one in
        // mScannerView.
        mScannerView = new CameraScannerView(getActivity());
        return new AlertDialog.Builder(getActivity()).setView(mScannerView).create();
    }

    @SuppressWarnings("unchecked")
    public Function1<String, Unit> getResultCallback() {
        // The cast only narrows the wildcard: whatever was stored accepts a String.
        return (Function1<String, Unit>) resultCallback;
    }

    public void setResultCallback(Function1<? super String, Unit> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Draws the framing rect as a dashed outline with rounded corners, using the library's border
     * paint.
     */
    static final class FinderView extends ViewFinderView {
        public FinderView(Context context) {
            super(context);
            configureViewFinder();
        }

        private void configureViewFinder() {
            // Dashes are 30 px long with 15 px gaps. ComposePathEffect applies its inner effect
            // first, so the 30 px corner rounding is applied and the dashes are then laid along
            // the rounded outline.
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{30.0F, 15.0F}, 0.0F);
            CornerPathEffect cornerPathEffect = new CornerPathEffect(30.0F);
            ComposePathEffect pathEffect = new ComposePathEffect(dashPathEffect, cornerPathEffect);
            mBorderPaint.setPathEffect(pathEffect);
            mBorderPaint.setColor(ContextCompat.getColor(getContext(), R.color.foundation_qr_code_view_finder));
            setSquareViewFinder(true);
            setBorderCornerRounded(true);
            setBorderLineLength(100);
            setViewFinderOffset(-80);
        }

        // Draws the frame as one closed dashed path around the framing rect.
        @Override
        public void drawViewFinderBorder(Canvas canvas) {
            Rect framingRect = getFramingRect();
            Path path = new Path();
            // The four edges start and end at the top-left corner, and close() makes them one
            // closed contour.
            path.moveTo(framingRect.left, framingRect.top);
            path.lineTo(framingRect.right, framingRect.top);
            path.lineTo(framingRect.right, framingRect.bottom);
            path.lineTo(framingRect.left, framingRect.bottom);
            path.lineTo(framingRect.left, framingRect.top);
            path.close();
            canvas.drawPath(path, mBorderPaint);
        }
    }

    public static final class Factory {
        private Factory() {}

        /**
         * Returns a fresh fragment with no callback; without setResultCallback, a scan result only
         * dismisses the dialog.
         */
        public ScannerDialogFragment create() {
            return new ScannerDialogFragment();
        }
    }
}
