/*
 * Shows a slide-to-verify check: a random picture is loaded into the slide image view, a seek bar
 * moves the slider, and on finger release the view's isTrue(0.2) check decides the outcome.
 * Success sets RESULT_OK, shows a toast and finishes the screen. Failure loads a new picture,
 * resets the bar to zero and shows a failure toast. The refresh button runs the same reset through
 * reInit.
 */
package com.oa8000.login.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.login.BR;
import com.oa8000.login.R;
import com.oa8000.login.databinding.ActivityVcodeWebviewBinding;

import java.util.Random;

public class VSlideImageActivity extends BaseActivityMVVM<ActivityVcodeWebviewBinding, BaseViewModelMVVM> {

	/**
	 * Start time of the current drag, set when tracking begins and read on release to compute
	 * timeUsed.
	 */
	private long timeStart = 0;
	private float timeUsed;

	@Override
	public int initContentView(Bundle savedInstanceState) {
		return R.layout.activity_vcode_webview;
	}

	@Override
	public int initVariableId() {
		return BR.viewModel;
	}

	@Override
	public void initData() {
		super.initData();
		binding.navBar.setNavigationTitle(getString(R.string.login_safety_verification));

		binding.slideImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), randomGetImage()));
		// Progress runs from 0 to 10000, so onProgressChanged, multiplying by 0.0001, gives
		// setMove a fraction from 0.0 to 1.0. For example, a progress of 2500 gives 0.25.
		binding.seekBar1.setMax(10000);
		binding.seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				binding.slideImageView.setMove(progress * 0.0001);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				timeStart = System.currentTimeMillis();
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		binding.seekBar1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Elapsed seconds of the drag. For example, a release 1500 ms after the start
					// gives 1.5F.
					timeUsed = (System.currentTimeMillis() - timeStart) / 1000F;
					if (binding.slideImageView.isTrue(0.2)) {
						Handler handler = new Handler(Looper.getMainLooper());
						// The result work is queued on the main looper, so it runs after the
						// current touch event has finished dispatching.
						handler.post(new Runnable() {
							@Override
							public void run() {
								setResult(RESULT_OK);
								ToastUtils.showShort(getString(R.string.login_verification_successful));
								finish();
							}
						});
					} else {
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								reInit();
								//向主线程中添加任务，即通知用户验证失败
								ToastUtils.showShort(getString(R.string.login_verification_failed));
							}
						});
					}
				}
				// Returning false leaves the event unconsumed, so the SeekBar still handles its
				// own dragging and tracking callbacks.
				return false;
			}
		});

		binding.button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reInit();
			}
		});
	}

	/**
	 * The order is: a new bitmap, then a redraw request, then progress back to 0. When progress
	 * was not already 0, the last step also calls setMove(0.0) through the change listener.
	 */
	private void reInit() {
		binding.slideImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), randomGetImage()));
		binding.slideImageView.setReDraw();
		binding.seekBar1.setProgress(0);
	}

	private int randomGetImage() {
		//随机取图片
		int[] imageArray = new int[]{
				R.mipmap.icon_vcode_0,
				R.mipmap.icon_vcode_1,
				R.mipmap.icon_vcode_2,
				R.mipmap.icon_vcode_3,
				R.mipmap.icon_vcode_4,
				R.mipmap.icon_vcode_5,
				R.mipmap.icon_vcode_6,
				R.mipmap.icon_vcode_7,
				R.mipmap.icon_vcode_8,
				R.mipmap.icon_vcode_9,
				R.mipmap.icon_vcode_10
		};
		Random random = new Random();
		// With the 11 entries above, nextInt gives an index from 0 to 10, each equally likely.
		int index = random.nextInt(imageArray.length);
		return imageArray[index];
	}

}
