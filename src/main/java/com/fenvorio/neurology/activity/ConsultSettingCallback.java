/*
 * Applies the result of saving consultation settings: on success it copies the flag, price, total
 * and time range into the global doctor object and closes the screen, otherwise it shows the
 * server's message.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;
import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class ConsultSettingCallback extends ResultListener
{
	/**
	 * The values are captured when the request is made, so the doctor object gets exactly what was
	 * sent.
	 */
	private final String beginTime;
	private final String endTime;
	private final String price;
	
	private final String total;
	
	final SetPiceActivity activity;
	
	ConsultSettingCallback(SetPiceActivity ac, String paramString1, String paramString2, String paramString3, String paramString4)
	{
		activity=ac;
		this.price= paramString1;
		this.total= paramString2;
		this.beginTime= paramString3;
		this.endTime= paramString4;
	}
	
  @Override
  public void handleBean(BaseBean paramBean)
  {
    super.handleBean(paramBean);
    if ("true".equals(paramBean.getSuccess()))
    {
    	// The flag is read from the activity when the response arrives, not captured like the
    	// other four values.
    	EconApplication.getInstance().getDoctor().setConsultFlag(activity.consultFlag);

    	EconApplication.getInstance().getDoctor().setConsultPrice(price);
      
    	EconApplication.getInstance().getDoctor().setConsultTotal(total);
    
    	EconApplication.getInstance().getDoctor().setConsultBeginTime(beginTime);
      
    	EconApplication.getInstance().getDoctor().setConsultEndTime(endTime);
      
      activity.finish();
      return;
    }
    // Reached only on failure, because the success branch returns after finish().
    activity.showToast(activity, paramBean.getContent(), Toast.LENGTH_SHORT);
  }
}
