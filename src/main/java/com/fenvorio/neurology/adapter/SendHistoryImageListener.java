/*
 * Handles avatar-load callbacks for SendHistoryAdapter rows. Only a failure does anything: it
 * hides the image view and shows the text view with the fallback initial in its place. The start,
 * completion and cancellation callbacks are left empty.
 */
package com.fenvorio.neurology.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SendHistoryImageListener implements ImageLoadingListener {
    final SendHistoryAdapter adapter;
    private final ImageView image;
    private final TextView fallbackText;
    /**
     * Holds the initial computed by the adapter, which is empty when the user name is null or
     * empty.
     */
    private final String fallbackName;

    SendHistoryImageListener(final SendHistoryAdapter adapter,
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
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      // The image is set to GONE so the text view alone fills the avatar slot.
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
