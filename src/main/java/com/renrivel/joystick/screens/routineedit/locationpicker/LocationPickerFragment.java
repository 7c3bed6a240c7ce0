/*
 * Shows a dialog in which the user taps a point on a robot map and sets a heading and a scale,
 * then hands the resulting MapAction to a caller-supplied callback. Factory.create stores the map
 * schema, an optional initial location and the callback in plain fields on a new instance. The
 * view model is created lazily on first use and is scoped to this fragment's own view model store.
 * onCreateView inflates the data binding, and onViewCreated binds the view model, wires the
 * toolbar, map taps and seek bars, and then asks the view model to load the map. The done menu
 * item asks the view model for a MapAction and either delivers it and closes, or shows an info
 * dialog.
 */
package com.renrivel.joystick.screens.routineedit.locationpicker;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renrivel.joystick.R;
import com.renrivel.joystick.databinding.RoutineEditBinding;
import com.renrivel.joystick.di.FragmentComponentKt;
import com.renrivel.joystick.networking.entity.MapSchema;
import com.renrivel.joystick.networking.entity.RobotStates;
import com.renrivel.joystick.patrol.MapAction;
import com.renrivel.joystick.screens.base.InfoDialogFragment;
import com.renrivel.joystick.screens.main.RobotMapView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Dialog for picking a location on a map, together with a heading and a scale.
 */
public final class LocationPickerFragment extends InfoDialogFragment {
    /**
     * Single shared factory instance, used in place of constructor arguments to build configured
     * pickers.
     */
    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * mapSchema and onSelectLocation are null-checked and initialLocation may be null. The
         * three values stay in fields until onViewCreated reads the schema and location and the
         * done handler calls the callback.
         */
        public LocationPickerFragment create(
                MapSchema mapSchema,
                Function1<? super MapAction, Unit> onSelectLocation,
                MapAction initialLocation) {
            Intrinsics.checkNotNullParameter(mapSchema, "mapSchema");
            Intrinsics.checkNotNullParameter(onSelectLocation, "onSelectLocation");

            LocationPickerFragment fragment = new LocationPickerFragment();
            fragment.mapSchema = mapSchema;
            fragment.initialLocation = initialLocation;
            fragment.onSelectLocation = onSelectLocation;

            return fragment;
        }
    }

    /**
     * Assigned in onCreateView and checked in onViewCreated before it is used.
     */
    private RoutineEditBinding binding;
    /**
     * Nothing is created until viewModel() is first called. Every later call returns the same
     * instance.
     */
    private final Lazy<LocationViewModel> viewModel;
    private LocationViewModel viewModel() {
        return viewModel.getValue();
    }

    private MapSchema mapSchema;
    private MapAction initialLocation;
    private Function1<? super MapAction, Unit> onSelectLocation;

    public LocationPickerFragment() {
        // The store comes from this fragment itself through FragmentOwnerProducer and
        // ViewModelStoreProducer, so the view model lives as long as this fragment. The provider
        // factory is fetched from the app component only when the lazy value is first resolved.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(LocationViewModel.class),
                new ViewModelStoreProducer(new FragmentOwnerProducer(this)),
                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        return FragmentComponentKt.getAppComponent(LocationPickerFragment.this).getRoutineExecutorProvider();
                    }
                });
    }

    /**
     * Delegates to the no-argument constructor, so the lazy view model is set up the same way.
     */
    public LocationPickerFragment(DefaultConstructorMarker marker) {
        this();
    }

    private void setupSeekBars() {
        ((SeekBar)this.getView().findViewById(R.id.heading_seekbar)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns the unsigned progress into a signed heading by subtracting 180. Progress 0
                // gives -180 and progress 180 gives 0. fromUser is not checked, so programmatic
                // changes are forwarded too.
                viewModel().setHeading(progress - 180);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // No op.
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // No op.
            }
        }));

        // Keeps the label and the scale bar in step with the view model. When the new value
        // differs from the bar's progress, setProgress also fires the scale listener below, which
        // writes the same value back.
        this.viewModel().getScale().observe(this.getViewLifecycleOwner(), new Observer<Integer>() {
            public final void onChanged(final Integer it) {
                ((TextView)LocationPickerFragment.this.getView().findViewById(R.id.scale_value)).setText(String.valueOf(it));
                ((SeekBar)LocationPickerFragment.this.getView().findViewById(R.id.scale_seekbar)).setProgress(it.intValue());
            }
        });

        ((SeekBar)this.getView().findViewById(R.id.scale_seekbar)).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is passed through unchanged as the scale, unlike the heading, which is
                // offset.
                viewModel().setScale(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // No op.
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // No op.
            }
        }));
    }

    /**
     * Animates robot marker movement and routes map taps into the view model.
     */
    private void setupMap() {
        ((RobotMapView)this.getView().findViewById(R.id.map_view)).setRobotLocationTranslationAnimated(true);
        // Adapts the map view's three-argument tap callback. The generic invoke unboxes the
        // coordinates and casts the pose before delegating to the typed overload.
        class MapTapListener extends Lambda implements Function3 {
            @Override
            public Object invoke(Object x, Object y, Object robot) {
                this.invoke(((Number)x).floatValue(), ((Number)y).floatValue(), (RobotStates.PoseSchema)robot);
                return Unit.INSTANCE;
            }

            public final void invoke(float x, float y, RobotStates.PoseSchema robot) {
                // Only the tap coordinates are used. The robot pose argument is ignored.
                LocationPickerFragment.this.viewModel().moveTo(x, y);
            }

            MapTapListener() {
                super(3);
            }
        }

        ((RobotMapView)this.getView().findViewById(R.id.map_view)).setOnTap(new MapTapListener());
    }

    /**
     * The navigation icon is themed with the context's theme, or with no theme when the fragment
     * has no context.
     */
    private final void setupToolbar() {
        ((Toolbar)this.getView().findViewById(R.id.toolbar)).setTitle((CharSequence)this.getString(R.string.select_location));
        ((Toolbar)this.getView().findViewById(R.id.toolbar)).setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), R.drawable.navigation_arrow, this.getContext() == null ? (Resources.Theme)null : this.getContext().getTheme()));
        ((Toolbar)this.getView().findViewById(R.id.toolbar)).setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // Back navigation closes the dialog without calling onSelectLocation.
                LocationPickerFragment.this.dismiss();
            }
        }));
        ((Toolbar)this.getView().findViewById(R.id.toolbar)).inflateMenu(R.menu.menu_done);
        ((Toolbar)this.getView().findViewById(R.id.toolbar)).setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener)(new Toolbar.OnMenuItemClickListener() {
            public final boolean onMenuItemClick(MenuItem it) {
                // Runs for every menu item, since only one listener is set. A null MapAction keeps
                // the dialog open and shows an info dialog titled with the select-location string.
                // Otherwise the callback, if set, runs before dismiss. Returning true marks the
                // click as handled.
                MapAction mapAction = LocationPickerFragment.this.viewModel().buildMapAction();
                if (mapAction != null) {
                    if (LocationPickerFragment.this.onSelectLocation != null) {
                        LocationPickerFragment.this.onSelectLocation.invoke(mapAction);
                    }
                    LocationPickerFragment.this.dismiss();
                } else InfoDialogFragment.showInfoDialog$default(LocationPickerFragment.this, LocationPickerFragment.this.getString(R.string.select_location), null, null, null, 14, null);

                return true;
            }
        }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Fails with an uninitialized-property error if onCreateView did not set the binding.
        RoutineEditBinding fragmentBinding = this.binding;
        if (fragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentBinding");
        }

        // The binding, toolbar, map and seek bars are all wired before the map is requested, so
        // data arriving from getRobotMap lands on views whose listeners and observers are already
        // in place.
        fragmentBinding.setViewModel(this.viewModel());
        this.setupToolbar();
        this.setupMap();
        this.setupSeekBars();
        // initialLocation may be null here when the factory was given none.
        this.viewModel().getRobotMap(this.mapSchema, this.initialLocation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is applied before the dialog is built.
        this.setStyle(STYLE_NORMAL, R.style.LocationPickerDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.joystick_fragment_location, container, false);
        // Ties the binding's LiveData expressions to the view's lifecycle rather than the
        // fragment's.
        dataBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        Intrinsics.checkNotNullExpressionValue(dataBinding, "dataBinding");
        this.binding = (RoutineEditBinding)dataBinding;
        return (View)((RoutineEditBinding)dataBinding).getRoot();
    }

    /**
     * Static accessors that read the view model and write the three configuration fields directly,
     * bypassing Factory.create.
     */
    public static final LocationViewModel access$viewModelOf(LocationPickerFragment fragment) {
        return fragment.viewModel();
    }

    public static final void access$setMapSchema(LocationPickerFragment fragment, MapSchema schema) {
        fragment.mapSchema = schema;
    }

    public static final void access$setInitialLocation(LocationPickerFragment fragment, MapAction mapAction) {
        fragment.initialLocation = mapAction;
    }

    public static final void access$setOnSelectLocation(LocationPickerFragment fragment, Function1 function) {
        fragment.onSelectLocation = function;
    }
}
