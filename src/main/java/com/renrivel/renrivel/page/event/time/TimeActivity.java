/*
 * Shows the from/to date and time picker. It reads the from and to strings passed in the launching
 * intent, then reuses the picker fragment already in the content frame or adds a new one. Every
 * creation builds a fresh presenter, which attaches itself to that fragment.
 */
package com.renrivel.renrivel.page.event.time;

import android.os.Bundle;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

/**
 * Activity that lets the user pick a from/to date and time range.
 */
public final class TimeActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_fab);

        setupToolbar();

        String fromDate = getIntent().getStringExtra("KEY_FROM_DATE");
        String toDate = getIntent().getStringExtra("KEY_TO_DATE");
        TimeFragment timeFragment =
                (TimeFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // Null only when no fragment has yet been placed in, or restored to, the content frame.
        if (timeFragment == null) {

            // Create the fragment
            timeFragment = TimeFragment.Companion.create();
            FragmentTransactionKt.addFragment(getSupportFragmentManager(), timeFragment, R.id.content_frame);
        }

        // Create the presenter
        new TimePresenterImpl(timeFragment, fromDate, toDate);
    }
}
