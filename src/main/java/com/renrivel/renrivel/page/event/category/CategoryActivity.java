/*
 * Hosts the category selection screen. onCreate injects the four dependency fields, sets the
 * layout and toolbar, and reads the category lists, robot id and box id from the launching intent.
 * It then finds or adds the CategoryFragment in the content frame. Finally it builds a
 * CategoryPresenterImpl that receives the fragment as its CategoryView along with the injected
 * dependencies and intent values; the activity keeps no reference to that presenter. Each getter
 * throws if its field was never injected.
 */
package com.renrivel.renrivel.page.event.category;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.FragmentTransactionKt;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class CategoryActivity extends ToolbarActivity {
    /**
     * Public and non-final so CategoryActivityMembersInjector can assign it. It stays null until
     * injection runs in onCreate.
     */
    public UserSession userContext;
    public ApiClient httpDataSource;
    public BoxRepository boxRepository;
    public RobotRepository robotRepository;

    @NotNull
    public final BoxRepository getBoxRepository() {
        BoxRepository boxRepository = this.boxRepository;
        if (boxRepository != null) {
            return boxRepository;
        } else {
            // This call throws, so the return null below is never reached and the getter never
            // hands back null.
            Intrinsics.throwUninitializedPropertyAccessException("boxRepository");
            return null;
        }
    }

    @NotNull
    public final ApiClient getHttpDataSource() {
        ApiClient httpDataSource = this.httpDataSource;
        if (httpDataSource != null) {
            return httpDataSource;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("httpDataSource");
            return null;
        }
    }

    @NotNull
    public final RobotRepository getRobotRepository() {
        RobotRepository robotRepository = this.robotRepository;
        if (robotRepository != null) {
            return robotRepository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("robotRepository");
            return null;
        }
    }

    @NotNull
    public final UserSession getUserContext() {
        UserSession userContext = this.userContext;
        if (userContext != null) {
            return userContext;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userContext");
            return null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the getters used at the end of onCreate throw until
        // these fields are set.
        this.getActivityComponent().inject(this);
        this.setContentView(R.layout.base_activity_fab);
        this.setupToolbar();

        // A missing extra comes back as null and is passed to the presenter as is.
        ArrayList categoryList = this.getIntent().getParcelableArrayListExtra("KEY_CATEGORY_LIST");
        ArrayList<String> categoryListString = this.getIntent().getStringArrayListExtra("KEY_CATEGORY_LIST_STRING");
        String selectedRobotId = this.getIntent().getStringExtra("KEY_ROBOT_ID");
        String boxId = this.getIntent().getStringExtra("KEY_BOX_ID");
        // After recreation the fragment manager restores the fragment, so it is reused instead of
        // a second one being added on top.
        CategoryFragment view = (CategoryFragment)this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (view == null) {
            view = CategoryFragment.Companion.newInstance();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransactionKt.addFragment(fragmentManager, view, R.id.content_frame);
        }

        // A new presenter is built on every onCreate, including after recreation, when it receives
        // the restored fragment.
        new CategoryPresenterImpl(this.getUserContext(), this.getHttpDataSource(), this.getBoxRepository(), this.getRobotRepository(), (CategoryView)view, categoryList, categoryListString, selectedRobotId, boxId);
    }
}
