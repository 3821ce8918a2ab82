/*
 * Shows the questionnaire menu. Four rows open three questionnaire activities and a browser help
 * page. Row views are found through the host activity after initView runs, and this fragment
 * itself serves as the click listener that routes by view id.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BrowserActivity;
import com.fenvorio.neurology.activity.QuestionExtendActivity;
import com.fenvorio.neurology.activity.QuestionLibraryActivity;
import com.fenvorio.neurology.activity.QuestionMyselfActivity;

/**
 * 问卷fragment
 * 
 */
public class QuestionnaireFragment extends BaseFragment implements
		View.OnClickListener {

	private RelativeLayout extendLayout, libraryLayout, myQuestionLayout,
			favoriteLayout;
	private ImageView pointView, imageTwo;
	private TextView textOne, textTwo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_questionnaire, container,
				false);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {
		// Looks up views through getActivity(), so the layout inflated in onCreateView must
		// already be in the activity's view tree.
		extendLayout = (RelativeLayout) getActivity()
				.findViewById(R.id.question_rl_extend);
		libraryLayout = (RelativeLayout) getActivity()
				.findViewById(R.id.question_rl_lialby);
		myQuestionLayout = (RelativeLayout) getActivity().findViewById(
				R.id.question_rl_myquestion);
		favoriteLayout = (RelativeLayout) getActivity().findViewById(
				R.id.question_rl_shouchang);
		pointView = (ImageView) getActivity().findViewById(R.id.question_iv_point);
		extendLayout.setOnClickListener(this);
		myQuestionLayout.setOnClickListener(this);
		libraryLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		// An empty hook here; subclasses may override it to set up the remaining views.
		initExtra();
	}

	public void initExtra() {}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.question_rl_extend: {
			// The first three rows start their activity from the fragment with no extras.
			intent = new Intent(getActivity(), QuestionExtendActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.question_rl_lialby: {
			intent = new Intent(getActivity(), QuestionLibraryActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.question_rl_myquestion: {
			intent = new Intent(getActivity(), QuestionMyselfActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.question_rl_shouchang: {
			// The help row starts the browser from the host activity, passing a source marker and
			// a relative help page path.
			intent = new Intent(getActivity(), BrowserActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "QUESTION_HELP");
			intent.putExtra("KEY_URL", "/help/help_wenjuan.html");
			getActivity().startActivity(intent);
		}
			break;
		}

	}

}
