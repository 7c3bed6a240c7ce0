/*
 * Abstract data binding base for a camera setup screen. Its constructor receives an image view,
 * several layouts, a scroll view, fourteen text views and an indicator view, but keeps only the
 * scroll view as a public field.
 */
package com.renrivel.renrivel.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renrivel.renrivel.page.camera.init.DrawableImageView;

public abstract class CameraInitBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final ScrollView scrollView;

    /**
     * Passes the binding component, root view and local field count n on to ViewDataBinding. Of
     * the views, only scrollView3 is stored, as scrollView; every other view argument is accepted
     * but not kept.
     */
    protected CameraInitBindingBase(Object object, View view, int n, DrawableImageView drawableImageView,
                                    RelativeLayout layoutManual, RelativeLayout layoutManualNo, RelativeLayout layoutOnlineNo,
                                    RelativeLayout layoutOnlineYes, RelativeLayout layoutScanning, RelativeLayout layoutWifiNo,
                                    RelativeLayout layoutWifiYes, ScrollView scrollView3,
                                    TextView textView, TextView textView2, TextView textView3, TextView textView4,
                                    TextView textView5, TextView textView6, TextView textView7, TextView textView8,
                                    TextView textView9, TextView textView10, TextView textView11, TextView textView12,
                                    TextView textView13, TextView textView14, View indicatorEnd) {
        super(object, view, n);
        this.scrollView = scrollView3;
    }
}
