/*
 * Builds a slide-up panel from one inflated layout that hosts a caller-supplied detail view under
 * a title and icon, with a submit and a back button shown twice, once in the panel body and once
 * in a title button bar. The constructor stores the two button models, inflates the layout, looks
 * up every child view in initView and only then fills them in initData, which needs those fields
 * already set. popFrameUp and popFrameDown animate the frame's translationY between zero and the
 * detail height plus 50 dp, and keep detailPopFlg and an optional background view in step. Clicks
 * on either copy of a button reach onClick, which runs the submit model's callback or backAction.
 */
package com.oa8000.libcore.views.tracedetail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;

/**
 * Description： 轨迹详情more绑定弹出框
 */
public class TraceMoreButtonPopFrame implements View.OnClickListener{

	private LinearLayout detailLayout;
	private ImageView titleImg;
	private TextView popTitle;
	private ImageView submitButtonImg;
	private TextView submitButton;
	private LinearLayout submitButtonLayout;
	private ImageView backButtonImg;
	private TextView backButton;
	private LinearLayout backButtonLayout;
	private LinearLayout tracePopFrameLayout;
	private LinearLayout topLayout;
	private View bgView;
	private View tracePopView;
	/**
	 * Starts true, so the panel counts as shown before any animation runs; popFrameUp sets it to
	 * true, popFrameDown sets it to false, and isDetailPopFlg reports it.
	 */
	private boolean detailPopFlg = true;
	private Context mContex;

	private RelativeLayout titleButtonLayout;
	private ImageView  titleSubmitButtonImg;
	private TextView titleSubmitButton;
	private LinearLayout titleSubmitButtonLayout;
	private ImageView titleBackButtonImg;
	private TextView titleBackButton;
	private LinearLayout  titleBackButtonLayout;

	private TraceDetailPopButtonModel submitButtonModel;
	private TraceDetailPopButtonModel backButtonModel;
	public TraceMoreButtonPopFrame(Context mContex,View detailLayout,String popTitle,int titleImg,TraceDetailPopButtonModel submitButtonModel,TraceDetailPopButtonModel backButtonModel){
		this.mContex = mContex;
		this.submitButtonModel = submitButtonModel;
		this.backButtonModel = backButtonModel;
		// Inflated without a parent view; the caller gets it from getTracePopView and attaches it
		// where it belongs.
		tracePopView = LayoutInflater.from(mContex).inflate(R.layout.trace_more_button_frame, null);
		initView();
		initData(detailLayout,titleImg,popTitle);
	}

	private void initView(){
		detailLayout = (LinearLayout)tracePopView.findViewById(R.id.trace_pop_detail_layout);
		titleImg = (ImageView)tracePopView.findViewById(R.id.trace_pop_title_img);
		popTitle =(TextView)tracePopView.findViewById(R.id.trece_pop_title);
		submitButtonLayout = (LinearLayout)tracePopView.findViewById(R.id.trace_pop_submit_button_layout);
		submitButtonImg = (ImageView)tracePopView.findViewById(R.id.trace_pop_submit_button_img);
		submitButton = (TextView)tracePopView.findViewById(R.id.trace_pop_submit_button);
		backButtonLayout = (LinearLayout)tracePopView.findViewById(R.id.trace_pop_back_button_layout);
		backButtonImg =(ImageView)tracePopView.findViewById(R.id.trace_pop_back_button_img);
		backButton = (TextView)tracePopView.findViewById(R.id.trace_pop_back_button);
		titleButtonLayout = (RelativeLayout)tracePopView.findViewById(R.id.pop_title_button_layout);
		titleSubmitButtonLayout = (LinearLayout)tracePopView.findViewById(R.id.trace_pop_title_submit_button_layout);
		titleSubmitButtonImg = (ImageView)tracePopView.findViewById(R.id.trace_pop_title_submit_button_img);
		titleSubmitButton = (TextView)tracePopView.findViewById(R.id.trace_pop_title_submit_button);
		titleBackButtonLayout = (LinearLayout)tracePopView.findViewById(R.id.trace_pop_title_back_button_layout);
		titleBackButtonImg = (ImageView)tracePopView.findViewById(R.id.trace_pop_title_back_button_img);
		titleBackButton = (TextView)tracePopView.findViewById(R.id.trace_pop_title_back_button);
		topLayout =(LinearLayout)tracePopView.findViewById(R.id.concurrent_follow_top);
		tracePopFrameLayout = (LinearLayout)tracePopView.findViewById(R.id.trace_pop_frame_layout);
		// The frame gets a listener whose onClick branch is empty, which makes the frame clickable
		// so taps on it are taken by the frame and do nothing.
		tracePopFrameLayout.setOnClickListener(this);
	}

	private void initData(View detailLayout,int titleImg,String popTitle){
		// Existing children are removed so the caller's view is the only content; the passed view
		// must not already have a parent, or addView throws.
		this.detailLayout.removeAllViews();
		this.detailLayout.addView(detailLayout);
		this.titleImg.setImageResource(titleImg);
		this.popTitle.setText(popTitle);
		// With no submit model, both submit layouts are hidden and never get a listener, so the
		// submit branches in onClick, which dereference submitButtonModel, are reached only when
		// it is non-null.
		if (submitButtonModel!=null){
			submitButtonImg.setImageResource(submitButtonModel.getButtonImg());
			submitButton.setText(submitButtonModel.getButtonName());
			submitButtonLayout.setOnClickListener(this);
			titleSubmitButtonImg.setImageResource(submitButtonModel.getButtonImg());
			titleSubmitButton.setText(submitButtonModel.getButtonName());
			titleSubmitButtonLayout.setOnClickListener(this);
		}else {
			submitButtonLayout.setVisibility(View.GONE);
			titleSubmitButtonLayout.setVisibility(View.GONE);
		}
		// Unlike submit, the back layouts stay visible and clickable without a model, keeping the
		// layout's own image and text; backAction then does nothing.
		if (backButtonModel!=null){
			backButtonImg.setImageResource(backButtonModel.getButtonImg());
			backButton.setText(backButtonModel.getButtonName());
			titleBackButtonImg.setImageResource(backButtonModel.getButtonImg());
			titleBackButton.setText(backButtonModel.getButtonName());
		}

		backButtonLayout.setOnClickListener(this);
		titleBackButtonLayout.setOnClickListener(this);
		// The top area gets a listener with an empty onClick branch, so taps there do nothing.
		topLayout.setOnClickListener(this);
	}
	/**
	 * DESC: 动画弹出
	 */
	private void startAnmator(View obj,String funing,float from,float to){
		// Animates the named float property of obj from 'from' to 'to' over 300 ms, starting at
		// once.
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(obj,funing,from,to);
		animatorY.setDuration(300);
		animatorY.start();
	}

	@Override
	public void onClick(View v) {
		// When clickLock returns true the tap is dropped, so rapid repeats do not fire a callback
		// twice.
		if (SingleClickSync.clickLock(v)) {
			return;
		}
		int i = v.getId();
		if (i == R.id.trace_pop_submit_button_layout) {
			submitButtonModel.getButtonClickCallback().buttonClickCallback();
		} else if (i == R.id.trace_pop_back_button_layout) {
			backAction();
		} else if (i == R.id.trace_pop_title_submit_button_layout) {
			submitButtonModel.getButtonClickCallback().buttonClickCallback();
		} else if (i == R.id.trace_pop_title_back_button_layout) {
			backAction();
		} else if (i == R.id.concurrent_follow_top) {
		} else if (i == R.id.trace_pop_frame_layout) {
		} else {
		}
	}


	/**
	 * Hides the title button bar, then slides the frame from below up to its resting place. For
	 * example, with a detail height of 400 px and ScreenUtils.dip2px returning 100 for 50 dp, it
	 * starts at translationY 500. Before layout, getHeight is 0, so only the 50 dp part applies.
	 */
	public void popFrameUp(){
		titleButtonLayout.setVisibility(View.GONE);
		startAnmator(tracePopFrameLayout,"translationY", detailLayout.getHeight()+ScreenUtils.dip2px(mContex,50),0);
		detailPopFlg = true;
		if(null != bgView){
			bgView.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * Mirrors popFrameUp, sliding the frame down by the same offset. It does not show the title
	 * button bar again, so that bar stays hidden after the first popFrameUp.
	 */
	public void popFrameDown(){
		startAnmator(tracePopFrameLayout,"translationY",0, detailLayout.getHeight()+ScreenUtils.dip2px(mContex,50));
		detailPopFlg = false;
		if(null != bgView){
			bgView.setVisibility(View.GONE);
		}
	}

	public boolean isDetailPopFlg() {
		return detailPopFlg;
	}

	/**
	 * Optional; while it is null, popFrameUp and popFrameDown skip the visibility change.
	 */
	public void setBgView(View view){
		bgView = view;
	}

	public View getTracePopView() {
		return tracePopView;
	}
	/**
	 * Lets a host hand out the panel it owns so other code can call popFrameUp or popFrameDown on
	 * it.
	 */
	public interface PopFrameTranslationInterface{

		TraceMoreButtonPopFrame getPopFrame();

	}

	/**
	 * Used by both back buttons and public for outside callers; it does nothing when the
	 * constructor got no back model.
	 */
	public void backAction(){
		if (backButtonModel!=null){
			backButtonModel.getButtonClickCallback().buttonClickCallback();
		}

	}
}
