/*
 * Feeds a list of CameraInfo entries into a RecyclerView. Each row is inflated from one item
 * layout and wrapped in a DeviceViewHolder, which fills it from the entry at the bound position
 * and reports taps through the click callback given to the constructor.
 */
package com.renrivel.renrivel.page.camera.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.core.entity.CameraInfo;

import java.util.List;

import app.core.base.list.ListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceAdapter extends ListAdapter<CameraInfo> {
  /**
   * One callback shared by every holder this adapter creates; a holder invokes it with its row's
   * CameraInfo when the row is tapped.
   */
  private final Function1<CameraInfo, Unit> onItemClick;

  public DeviceAdapter(List<CameraInfo> devices, Function1<? super CameraInfo, Unit> onItemClick){
    super(devices);
    // The unchecked cast narrows the wildcard type to match the holder's parameter; the callback
    // is only invoked with CameraInfo values.
    this.onItemClick = (Function1<CameraInfo, Unit>)onItemClick;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CameraInfo device = mList.get(position);
    // Only DeviceViewHolder rows are bound; a holder of any other type is left untouched.
    if (holder instanceof DeviceViewHolder) {
      DeviceViewHolder deviceHolder = (DeviceViewHolder)holder;
      deviceHolder.bind(device);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_searched_device, parent, false);
    Function1<CameraInfo, Unit> onItemClick = this.onItemClick;
    return new DeviceViewHolder(view, onItemClick);
  }
}
