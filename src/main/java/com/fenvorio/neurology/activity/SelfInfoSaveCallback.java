/*
 * Applies the result of saving the self introduction. It always shows the server's message, and on
 * success it stores the submitted text on the global doctor object and closes the screen.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;
import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class SelfInfoSaveCallback extends ResultListener
{
  private final String content;
  /**
   * Reaches the activity through the click listener that created it.
   */
  final SelfInfoClickListener parent;

  SelfInfoSaveCallback(SelfInfoClickListener paramSelfInfoClickListener, String paramString)
  {
    this.parent=paramSelfInfoClickListener;
    this.content = paramString;
  }

  @Override
  public void handleBean(BaseBean paramBean)
  {
    parent.activity.showToast(parent.activity, paramBean.getContent(), Toast.LENGTH_SHORT);
    if ("true".equals(paramBean.getSuccess()))
    {
      EconApplication.getInstance().getDoctor().setSelfInfo(this.content);
      parent.activity.finish();
    }
  }
}
