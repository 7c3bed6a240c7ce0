/*
 * Shows a dialog that lists maps from MapListViewModel, lets the user mark one, and hands the
 * chosen map back through a callback. Factory.newInstance stores the current map id in the
 * arguments and the callback in a field. onCreate reads the id back, onViewCreated wires the
 * toolbar, adapter and LiveData observers, and onResume asks the view model to load maps for that
 * id. Load status drives the swipe-refresh spinner or an error dialog, tapping a row selects it in
 * the view model, and the toolbar menu item confirms the selection and dismisses.
 */
package com.renrivel.joystick.screens.routineedit.mapselect;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivel.joystick.R;
import com.renrivel.joystick.di.FragmentComponentKt;
import com.renrivel.joystick.networking.entity.MapSchema;
import com.renrivel.joystick.screens.base.InfoDialogFragment;

import app.core.base.list.SelectableItem;
import app.result.EventObserver;
import app.result.Resource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class MapPickerFragment extends InfoDialogFragment {
   /**
    * Shared entry point; callers build instances through newInstance rather than the constructor,
    * so the map id ends up in the arguments bundle.
    */
   public static final MapPickerFragment.Factory factory = new MapPickerFragment.Factory((DefaultConstructorMarker)null);
   private MapListAdapter mapsAdapter;
   private String mapId;
   /**
    * Receives the chosen MapSchema. It is set only by Factory.newInstance and kept out of the
    * arguments, so an instance made any other way has no callback and confirming just dismisses.
    */
   private Function1 onSelectMap;
   /**
    * Resolves the MapListViewModel lazily on first getValue, from this fragment's own
    * ViewModelStore and with the factory taken from the app component, so the view model is scoped
    * to this fragment.
    */
   private final Lazy viewModel$delegate;
   // Scroll to the selected map only on the first list update.
   private boolean scrollPending;

   public MapPickerFragment() {
      // This producer runs only when the view model is first requested, so the app component is
      // looked up then and not at construction.
      Function0<ViewModelProvider.Factory> factoryProducer = new Function0<ViewModelProvider.Factory>() {
         @Override
         public ViewModelProvider.Factory invoke() {
            return FragmentComponentKt.getAppComponent(MapPickerFragment.this).getRoutineEditProvider();
         }
      };
      final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
         @Override
         public Fragment invoke() {
            return MapPickerFragment.this;
         }
      };
      Function0<ViewModelStore> storeProducer = new Function0<ViewModelStore>() {
         @Override
         public ViewModelStore invoke() {
            return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
         }
      };
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
              Reflection.getOrCreateKotlinClass(MapListViewModel.class), storeProducer, factoryProducer);
      // Starts true so that the first emitted map list scrolls the selected entry into view.
      this.scrollPending = true;
   }

   public MapPickerFragment(DefaultConstructorMarker marker) {
      this();
   }

   private final MapListViewModel getViewModel() {
      return (MapListViewModel)viewModel$delegate.getValue();
   }

   /**
    * Stops the spinner and disables pull-to-refresh once loading succeeds, so no refresh gesture
    * is possible until showRefreshing enables it again while loading.
    */
   private final void hideRefreshing() {
      View view = this.getView();
      ((SwipeRefreshLayout)(view == null ? null : view.findViewById(R.id.srl_list_co))).setRefreshing(false);
      View view1 = this.getView();
      ((SwipeRefreshLayout)(view1 == null ? null : view1.findViewById(R.id.srl_list_co))).setEnabled(false);
   }

   /**
    * Called from onViewCreated after setupAdapter, because the maps observer writes into
    * mapsAdapter. Both observers are bound to the view lifecycle, so they detach when the view is
    * destroyed.
    */
   private final void observeViewModel() {
      this.getViewModel().getMaps().observe(this.getViewLifecycleOwner(), list -> this.onMapsChanged(list));
      // Each status goes through EventObserver to this handler. Success hides the spinner, Loading
      // shows it, and Error shows an info dialog with the throwable's message, or a null message
      // if there is no throwable.
      this.getViewModel().getLoadStatus().observe(this.getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource<Unit>, Unit>() {
         @Override
         public Unit invoke(Resource<Unit> it) {
            if (it instanceof Resource.Success) {
               MapPickerFragment.this.hideRefreshing();
            } else if (it instanceof Resource.Loading) {
               MapPickerFragment.this.showRefreshing();
            } else if (it instanceof Resource.Error) {
               Throwable error = ((Resource.Error) it).getThrowable();
               InfoDialogFragment.showInfoDialog$default(MapPickerFragment.this, (String)null, error == null ? null : error.getMessage(), (String)null, (Function1)null, 13, (Object)null);
            }
            return Unit.INSTANCE;
         }
      }));
   }

   /**
    * Pushes each new list to the adapter. Only while scrollPending holds, it walks the list with a
    * running index and scrolls to each selected item. For example, with the third item selected,
    * index is 2 when isSelected is true, and that row is placed 160 pixels below the start of the
    * list.
    */
   private final void onMapsChanged(List list) {
      this.mapsAdapter.setItems(list);
      if (this.scrollPending) {
         Iterator iterator = list.iterator();
         int index = 0;
         while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (((SelectableItem) item).isSelected()) {
               View view = this.getView();
               LinearLayoutManager layoutManager = (LinearLayoutManager)((RecyclerView)(view == null ? null
                       : view.findViewById(R.id.rv_list_co))).getLayoutManager();
               if (layoutManager != null) {
                  layoutManager.scrollToPositionWithOffset(index, 160);
               }
            }
            index = nextIndex;
         }
         // Cleared after the first list whether or not a selected item was found, so later
         // selection changes do not move the list.
         this.scrollPending = false;
      }
   }

   private final void onBackPressed(View view) {
      this.dismiss();
   }

   /**
    * Confirm action. With a selection, it passes the selected MapSchema to the callback and closes
    * the dialog. Without one, it keeps the dialog open and shows an info dialog with the
    * R.string.str_y_1 text. It returns true so the toolbar treats the click as handled.
    */
   private final boolean onMenuItemSelected(MenuItem menuItem) {
      SelectableItem selectedMap = this.getViewModel().getSelectedMap();
      if(selectedMap != null) {
         Function1 callback = this.onSelectMap;
         if (callback != null) {
            callback.invoke(selectedMap.getItem());
         }
         this.dismiss();
      } else {
         InfoDialogFragment.showInfoDialog$default(this, this.getString(R.string.str_y_1), (String)null, (String)null, (Function1)null, 14, (Object)null);
      }

      return true;
   }

   /**
    * Creates the adapter with an empty list, so rows appear only after the first maps update; a
    * row click forwards the tapped item to the view model's selectMap.
    */
   private final void setupAdapter() {
      this.mapsAdapter = new MapListAdapter(new ArrayList<>(), new Function2<SelectableItem<MapSchema>, Integer, Unit>() {
         @Override
         public Unit invoke(SelectableItem<MapSchema> map, Integer position) {
            MapPickerFragment.this.getViewModel().selectMap(map);
            return Unit.INSTANCE;
         }
      });
      View view = this.getView();
      RecyclerView recyclerView = (RecyclerView)(view == null ? null : view.findViewById(R.id.rv_list_co));
      recyclerView.setAdapter(this.mapsAdapter);
   }

   private final void showRefreshing() {
      View view = this.getView();
      ((SwipeRefreshLayout)(view == null ? null : view.findViewById(R.id.srl_list_co))).setRefreshing(true);
      View view1 = this.getView();
      ((SwipeRefreshLayout)(view1 == null ? null : view1.findViewById(R.id.srl_list_co))).setEnabled(true);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume, not only on first display, so the list is reloaded each time, with
      // the map id read from the arguments.
      MapListViewModel.loadMapsDefaults(this.getViewModel(), this.mapId, false, 2, (Object)null);
   }

   @Override
   public void onStart() {
      super.onStart();
      // Window animations are set here rather than in onCreate because the dialog and its window
      // exist only after the dialog is created; the null checks cover a fragment that has no
      // dialog.
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Window window = dialog.getWindow();
         if(window != null) {
            window.setWindowAnimations(R.style.str_x_1);
         }
      }

   }

   /**
    * The order matters: toolbar navigation and menu are wired first, then setupAdapter, then
    * observeViewModel, so the adapter exists before any LiveData value is delivered.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      View rootView = this.getView();
      Toolbar toolbar = (Toolbar)(rootView == null ? null : rootView.findViewById(R.id.tb_list_co));
      toolbar.setTitle(this.getString(R.string.str_q_2));
      Resources resources = toolbar.getResources();
      int iconRes = R.drawable.ic_g_1;
      Context context = toolbar.getContext();
      toolbar.setNavigationIcon(ResourcesCompat.getDrawable(resources, iconRes,
              context != null ? context.getTheme() : null));
      toolbar.setNavigationOnClickListener(clicked -> this.onBackPressed(clicked));
      toolbar.inflateMenu(R.menu.mn_f_1);
      toolbar.setOnMenuItemClickListener(item -> this.onMenuItemSelected(item));
      this.setupAdapter();
      this.observeViewModel();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The style has to be set in onCreate, before the dialog is built from it.
      this.setStyle(STYLE_NORMAL, R.style.str_x_2);
      Bundle arguments = this.getArguments();
      // mapId stays null when no arguments were set, and that null is passed on to the load in
      // onResume.
      this.mapId = arguments == null ? null : arguments.getString("KEY_MAP_ID");
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view itself.
      return inflater.inflate(R.layout.f_map_list, container, false);
   }

   public static final class Factory {
      private Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Puts mapId, which may be null, into the arguments under KEY_MAP_ID, where onCreate reads
       * it back, and attaches onSelectMap directly to the new fragment.
       */
      public final MapPickerFragment newInstance(String mapId, Function1<? super MapSchema, Unit> onSelectMap) {
         MapPickerFragment fragment = new MapPickerFragment((DefaultConstructorMarker)null);
         Bundle arg = new Bundle();
         arg.putString("KEY_MAP_ID", mapId);
         fragment.setArguments(arg);
         fragment.onSelectMap = onSelectMap;
         return fragment;
      }
   }
}
