/*
 * Preference row that shows a remote image in the pref_image layout, with a region polygon drawn
 * over it by DrawableImageView. The image is loaded with Glide, and the region is handed to the
 * view as a points string with drawing switched off, so the row is display only. The URL and
 * region are saved in a Bundle alongside the base class's state, and both are read back on
 * restore.
 */
package com.renrivel.renrivel.page.camera.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.bumptech.glide.Glide;
import com.renrivel.renrivel.R;

import app.util.ImageModel;

public class DrawableImagePreference
    extends Preference {

  /**
   * Nothing is loaded or drawn while this is null or empty.
   */
  private String imageUrl;

  private String region;

  public DrawableImagePreference(Context context) {
    this(context, null);
  }

  public DrawableImagePreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DrawableImagePreference(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);
  }

  public DrawableImagePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    setLayoutResource(R.layout.pref_image);
  }

  public void setImageUrl(String url) {
    imageUrl = url;
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    String url = imageUrl;
    // With no URL, the image view is left untouched, region included.
    if (url != null && !url.isEmpty()) {
      DrawableImageView ivRegion = (DrawableImageView) holder.findViewById(R.id.iv_region);
      Glide.with(getContext())
          .load(new ImageModel(imageUrl))
          .into(ivRegion);

      // setPoints keeps the string. If the view has no size yet, the string is parsed again from
      // onSizeChanged.
      ivRegion.setPoints(region);
      // With drawing off, the view passes touches to its base class and skips the point markers,
      // showing only the outline and fill.
      ivRegion.setDrawable(false);
    }
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // Any state that is not a Bundle goes to the base class unchanged.
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable("KEY_IMAGE_PREFERENCE_SUPER"));

      region = bundle.getString("KEY_IMAGE_PREFERENCE_REGION");
      imageUrl = bundle.getString("KEY_IMAGE_PREFERENCE_URL");
    } else {
      super.onRestoreInstanceState(state);
    }
  }

  /**
   * The two fields are saved in a Bundle beside the base class's state.
   */
  @Override
  protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable("KEY_IMAGE_PREFERENCE_SUPER", super.onSaveInstanceState());
    bundle.putString("KEY_IMAGE_PREFERENCE_REGION", region);
    bundle.putString("KEY_IMAGE_PREFERENCE_URL", imageUrl);
    return bundle;
  }
}
