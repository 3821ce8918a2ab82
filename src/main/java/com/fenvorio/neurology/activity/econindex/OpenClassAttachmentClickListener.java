/*
 * Opens a tapped open-class attachment in a browser by taking the row's stored path from fileItems
 * and prefixing it with a fixed base address.
 */
package com.fenvorio.neurology.activity.econindex;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.util.BrowserUtils;

/**
 * Listener for file items in open class file list.
 */
class OpenClassAttachmentClickListener implements AdapterView.OnItemClickListener {
	final OpenClassItemActivity activity;
	
	OpenClassAttachmentClickListener(OpenClassItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position indexes fileItems directly, so list rows must map one-to-one onto
		// fileItems entries.
		String filePath = activity.fileItems.get(position).getValue();
		
		BrowserUtils.openBrowser(
			activity, "http://files.example" + filePath);
	}
}
