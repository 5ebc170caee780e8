/*
 * Animates a view's height between two values by setting its layout height on each frame, with
 * helpers that collapse a view to zero or expand it to a target height. ResizeAnimation does the
 * per-frame resizing and derives its duration from the pixel distance, while
 * SimpleAnimationListener turns the start and end callbacks into optional Runnables.
 */
package com.prirevio.ubika.platform.ui.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Animations {

	/**
	 * Adapts AnimationListener to two optional Runnables; either may be null, in which case that
	 * event is ignored, and repeat events are always ignored.
	 */
	public static class SimpleAnimationListener implements Animation.AnimationListener {
		private Runnable onStart;
        private Runnable onEnd;

		public SimpleAnimationListener() {
		}

		public SimpleAnimationListener(Runnable onStart, Runnable onEnd) {
			this.onStart = onStart;
			this.onEnd = onEnd;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
            if (onEnd != null) {
                onEnd.run();
            }
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			if (onStart != null) {
				onStart.run();
			}
		}
	}

	public static class ResizeAnimation extends Animation {
		private int startHeight;
		private int deltaHeight;

		private View view;

		/**
		 * @param v desired View
		 */
		public ResizeAnimation(View v, int startHeight, int endHeight) {
			view = v;
			this.startHeight = startHeight;
			this.deltaHeight = endHeight - startHeight;

			// duration should be computed to smoothly reach the end height
			float dp = view.getContext().getResources().getDisplayMetrics().density;
			// One millisecond per density-independent pixel: a 300 px change at density 2.0 lasts
			// 150 ms, and collapsing gives a negative delta, hence the absolute value below.
			int durationMillis = (int) (deltaHeight / dp);
			setDuration(Math.abs(durationMillis)); // millis
		}
		
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			int newHeight = (int) (startHeight + deltaHeight * interpolatedTime);
            // Hiding only on the final frame of a shrink to zero takes the view out of layout once
            // it is fully collapsed.
            if (interpolatedTime == 1f && newHeight == 0) {
                view.setVisibility(View.GONE);
            }
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
		}

        @Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	public static void collapse(View v) {
        int height = v.getMeasuredHeight();
        ResizeAnimation anim = new ResizeAnimation(v, height, 0);
        v.startAnimation(anim);
	}

	public static void expand(View v, int height, Runnable onEnd) {
        ResizeAnimation anim = new ResizeAnimation(v, v.getMeasuredHeight(), height);
        anim.setAnimationListener(new SimpleAnimationListener(null, onEnd));
        // The view is made visible before starting, so a view left GONE by collapse is drawn while
        // it grows.
        v.setVisibility(View.VISIBLE);
        v.startAnimation(anim);
	}
}
