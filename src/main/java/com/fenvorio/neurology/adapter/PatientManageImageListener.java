/*
 * Handles avatar-load callbacks for PatientManageAdapter rows. When loading starts, the image view
 * shows a default drawable. On failure, the image is hidden and the text view shows the fallback
 * initial in its place. The completion and cancellation callbacks do nothing here.
 */
package com.fenvorio.neurology.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PatientManageImageListener implements ImageLoadingListener {
    final PatientManageAdapter adapter;
    private final ImageView image;
    private final TextView fallbackText;
    private final String fallbackName;

    PatientManageImageListener(final PatientManageAdapter adapter,
        final ImageView image, 
        final TextView fallbackText,
        final String fallbackName) {
      this.adapter = adapter;
      this.image = image;
      this.fallbackText = fallbackText;
      this.fallbackName = fallbackName; 
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Replaces the picture a recycled row still shows with the default drawable while the new
        // one loads.
        image.setImageResource(R.drawable.default_information);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      // The image is set to GONE so the text initial alone fills the avatar slot.
      this.image.setVisibility(View.GONE);

      this.fallbackText.setVisibility(View.VISIBLE);
      this.fallbackText.setText(fallbackName);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
