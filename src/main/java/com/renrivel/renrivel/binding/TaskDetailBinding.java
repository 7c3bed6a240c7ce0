/*
 * Binds the task detail layout's views to typed fields but binds no data variables. A static table
 * maps 23 view ids to slots 1 through 23 of a 24-slot array. mapBindings fills that array from the
 * inflated tree, the private constructor hands the slots to CameraInitBindingBase by position, and
 * the root ScrollView sits in slot 0. A single mDirtyFlags value, guarded by the instance lock,
 * records whether a rebind is pending: construction and invalidateAll set it, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.renrivel.renrivel.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.page.camera.init.DrawableImageView;

public class TaskDetailBinding extends CameraInitBindingBase {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Keys are view ids and values are slot indices into the bindings array. An index here must
	 * match the cast at the same position in the private constructor, or a view lands in the wrong
	 * field or fails its cast.
	 */
	private static final SparseIntArray viewsWithIds = new SparseIntArray();

	static {
		viewsWithIds.put(R.id.layout_name, 1);
		viewsWithIds.put(R.id.tv_name, 2);
		viewsWithIds.put(R.id.tv_name_value, 3);
		viewsWithIds.put(R.id.layout_category, 4);
		viewsWithIds.put(R.id.tv_category, 5);
		viewsWithIds.put(R.id.tv_category_value, 6);
		viewsWithIds.put(R.id.tv_region_header, 7);
		viewsWithIds.put(R.id.layout_region, 8);
		viewsWithIds.put(R.id.iv_region, 9);
		viewsWithIds.put(R.id.tv_region_error, 10);
		viewsWithIds.put(R.id.view_region_divider, 11);
		viewsWithIds.put(R.id.layout_mode, 12);
		viewsWithIds.put(R.id.tv_mode, 13);
		viewsWithIds.put(R.id.tv_mode_value, 14);
		viewsWithIds.put(R.id.layout_timezone, 15);
		viewsWithIds.put(R.id.tv_timezone, 16);
		viewsWithIds.put(R.id.tv_timezone_value, 17);
		viewsWithIds.put(R.id.layout_start_at, 18);
		viewsWithIds.put(R.id.tv_start_at, 19);
		viewsWithIds.put(R.id.tv_start_at_time, 20);
		viewsWithIds.put(R.id.layout_end_at, 21);
		viewsWithIds.put(R.id.tv_end_at, 22);
		viewsWithIds.put(R.id.tv_end_at_time, 23);
	}

    /**
     * Starts at -1, so a fresh instance reports pending bindings even before invalidateAll runs;
     * any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1;

    public TaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the array size: slot 0 for the root plus the 23 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so a field change never triggers a rebind.
		return false;
	}

	@Override
    protected void executeBindings() {
	    synchronized (this) {
            // Only the pending state is cleared; no view is written, since the layout has no
            // variables.
            this.mDirtyFlags = 0;
        }
    }

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

    private TaskDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renrivel.renrivel.page.camera.init.DrawableImageView) bindings[9]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[15]
            , (ScrollView) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (View) bindings[11]
        );
        // Clears the root ScrollView's tag, then setRootTag attaches this binding to the root
        // view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings is scheduled once
        // after construction.
        invalidateAll();
    }


    /**
     * This layout binds no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
