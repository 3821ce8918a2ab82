/*
 * Displays conversation images full screen in a pager. It reads a GalleryBean from the
 * "galleryBean" intent extra and turns each item's content into a URL by prepending a fixed
 * prefix. The pager then opens at the bean's current index. finish plays zoom_exit, the
 * counterpart of the zoom_enter used when the conversation screen starts activities.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.view.gallery.GalleryViewPager;

import java.util.ArrayList;
import java.util.List;

public class EconConversationGalleryActivity extends Activity {

	private GalleryViewPager  galleryPager;

	private com.fenvorio.neurology.view.gallery.GalleryAdapter galleryAdapter;

	/**
	 * Filled by loadImageUrls before the adapter is constructed around this same list.
	 */
	final List<String> imageUrls = new ArrayList<String>();

	private GalleryBean galleryBean = null;

	/**
	 * Stays 0 when no bean was passed.
	 */
	private int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation_gallery);
		loadImageUrls();
		galleryPager = (GalleryViewPager) findViewById(R.id.viewGallery);
		galleryAdapter = new com.fenvorio.neurology.view.gallery.GalleryAdapter(this, imageUrls);
		galleryPager.setAdapter(galleryAdapter);
		galleryPager.setOnItemClickListener(new GalleryCloseListener(this));
		galleryPager.setCurrentItem(currentIndex);
	}

	private void loadImageUrls() {
		galleryBean = (GalleryBean) this.getIntent().getSerializableExtra("galleryBean");
		if (galleryBean != null)
		{
			currentIndex = galleryBean.getCurrentItemIndex();
			List<BaseBean> imgList = galleryBean.getImgList();
			if(imgList != null && imgList.size()>0)
			{
				for(BaseBean bean : imgList)
				{
					// Plain concatenation with no separator added, so each content value must
					// already begin with the path part; for example, content "/x.jpg" gives the
					// prefix followed directly by "/x.jpg".
					imageUrls.add("http://media.example" + bean.getContent());
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Zero for the enter animation, so only the closing gallery animates.
		overridePendingTransition(0, R.anim.zoom_exit);
	}
}
