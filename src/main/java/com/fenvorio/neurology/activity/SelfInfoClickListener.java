/*
 * Confirm and back handler for the self-introduction screen. Confirm sends the text through
 * UpdateSelfInfoTask, and SelfInfoSaveCallback stores it when the server reports success. Back
 * closes the screen.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.task.UpdateSelfInfoTask;

class SelfInfoClickListener implements View.OnClickListener
{
  SelfInfoClickListener(SetMyselfActivity paramActivity)
  {
    this.activity=paramActivity;
  }

  final SetMyselfActivity activity;

  @Override
  public void onClick(View paramView)
  {
    if (paramView == activity.confirmView)
    {
      String str = activity.selfInfoEdit.getText().toString();
      // Empty text is still submitted, as "", so the introduction can be cleared.
      if (TextUtils.isEmpty(str))
      {
        submitSelfInfo("");
        return;
      }
      submitSelfInfo(str);
      return;
    } 
    if (paramView == activity.backView)
      activity.finish();
  }

  /**
   * The same string is given to both the task and the callback, so the value stored locally is the
   * one that was sent.
   */
  private void submitSelfInfo(String paramString)
  {
    UpdateSelfInfoTask localUpdateSelfInfoTask = new UpdateSelfInfoTask(activity, paramString);
    localUpdateSelfInfoTask.setListener(new SelfInfoSaveCallback(this, paramString));
    // The task takes no parameters; its input comes through the constructor.
    Void[] arrayOfVoid = new Void[0];
    localUpdateSelfInfoTask.execute(arrayOfVoid);
  }
}
