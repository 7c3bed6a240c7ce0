/*
 * Shows the detected cameras as a divided vertical list and opens the validation screen for the
 * one tapped. onCreate reads the box id from the arguments, and onViewCreated installs an empty
 * DeviceAdapter. The presenter later calls showDevices, which posts the list to the RecyclerView
 * so the adapter's items are replaced from the view's message queue. A tap sends the CameraInfo
 * and the box id to DeviceValidateActivity as intent extras, and onDestroyView detaches the
 * adapter before the view is torn down.
 */
package com.renrivel.renrivel.page.camera.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.core.entity.CameraInfo;
import com.renrivel.renrivel.page.camera.validate.DeviceValidateActivity;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceSearchFragment extends BasePresenterFragment<DeviceSearchPresenter> implements DeviceSearchView {

  /**
   * Single holder of the factory method, reached through this static field.
   */
  public static final Companion Companion = new Companion();

  /**
   * Set in onCreate and forwarded with every navigation; it stays null when the fragment has no
   * arguments or no box id.
   */
  private String boxId;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_camera_searched, container, false);
  }

  private void navigateToValidate(CameraInfo camera) {
    // The extra keys must match what DeviceValidateActivity reads; the camera travels as a
    // Parcelable extra.
    startActivity(new Intent(getActivity(), DeviceValidateActivity.class)
        .putExtra("KEY_SEARCHED_DEVICE", camera).putExtra("KEY_BOX_ID", boxId));
  }

  private void setupDeviceList() {
    // getView is non-null here because this method only runs from onViewCreated.
    RecyclerView deviceRv = getView().findViewById(ResourceIds.rv_devices);
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    deviceRv.setLayoutManager(manager);
    // The divider orientation comes from the layout manager, so it matches the vertical list.
    deviceRv.addItemDecoration(
        new DividerItemDecoration(deviceRv.getContext(), manager.getOrientation()));
    // The list starts empty and stays so until showDevices hands over data through setItems.
    List<CameraInfo> devices = new ArrayList<>();

    // Wraps navigation in a Kotlin function type so the adapter and each holder can call it.
    Function1<CameraInfo, Unit> onDeviceClick = it -> {
      onDeviceClicked(DeviceSearchFragment.this, it);
      return Unit.INSTANCE;
    };

    DeviceAdapter deviceAdapter = new DeviceAdapter(
        devices, onDeviceClick);

    deviceRv.setAdapter(deviceAdapter);
  }

  private static void onDeviceClicked(DeviceSearchFragment fragment,
      CameraInfo it) {
    fragment.navigateToValidate(it);
  }

  private static void updateAdapter(DeviceSearchFragment fragment, List<CameraInfo> devices) {

    // The list is looked up again instead of holding a reference, so getView must still return the
    // view when the posted task runs.
    RecyclerView deviceRv = fragment.getView().findViewById(ResourceIds.rv_devices);
    RecyclerView.Adapter adapter = deviceRv.getAdapter();
    // If the adapter is missing or of another type, the new list is dropped.
    if (adapter instanceof DeviceAdapter) {
      ((DeviceAdapter)adapter).setItems(devices);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle arguments = getArguments();
    // Null arguments leave boxId null instead of failing.
    boxId = arguments == null ? null : arguments.getString("KEY_BOX_ID");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The list is set up only after the view exists, so the findViewById lookups succeed.
    setupDeviceList();
  }

  @Override
  public void showDevices(List<CameraInfo> devices) {
    RecyclerView deviceRv = getView().findViewById(ResourceIds.rv_devices);
    // Posting defers the adapter update to the view's message queue instead of running it inside
    // the caller.
    deviceRv.post(() -> DeviceSearchFragment.updateAdapter(
        DeviceSearchFragment.this, devices));
  }

  @Override
  public void onDestroyView() {
    RecyclerView deviceRv = getView().findViewById(ResourceIds.rv_devices);
    // Clearing the adapter releases the holders and their click lambdas, which reference this
    // fragment, before the view goes.
    deviceRv.setAdapter(null);
    super.onDestroyView();
  }

  public static final class Companion {
    /**
     * 创建 Fragment 快捷方法
     * @return a new instance of fragment DeviceSearchFragment.
     */
    public DeviceSearchFragment newInstance(String boxId) {
      DeviceSearchFragment fragment = new DeviceSearchFragment();
      Bundle args = new Bundle();
      // Storing the box id in the arguments means it is kept with the fragment; onCreate reads it
      // back under the same key.
      args.putString("KEY_BOX_ID", boxId);
      fragment.setArguments(args);

      return fragment;
    }

    /**
     * A private constructor leaves the static Companion field as the only instance.
     */
    private Companion() {
    }
  }
}
