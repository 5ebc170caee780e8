/*
 * Tracks one horizontal drag per gesture, measured from the raw X of the down event, so moving the
 * row itself does not skew the distance. The row follows the finger only after the drag passes the
 * system touch slop and canDismiss agrees; until then events are left to the view. Releasing past
 * half the width calls onDismiss, anything else animates back to rest.
 */
package com.prirevio.ubika.platform.ui.components.swipedismiss;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a row be swiped sideways; once it has moved past half its width it is dismissed and the
 * callbacks are told, otherwise it slides back.
 */
public class SwipeDismissTouchListener<T> implements View.OnTouchListener {

	/**
	 * Decides whether the row may go and hears when it has gone.
	 */
	public interface DismissCallbacks<T> {
		boolean canDismiss(T token);

		void onDismiss(View view, T token);
	}

	private final View view;
	private final T token;
	private final DismissCallbacks<T> callbacks;
	private final int slop;
	private float downX;
	private boolean swiping;

	public SwipeDismissTouchListener(View view, T token, DismissCallbacks<T> callbacks) {
		this.view = view;
		this.token = token;
		this.callbacks = callbacks;
		this.slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				swiping = false;
				// Returning false leaves the down event to the view's own handling, such as
				// clicks.
				return false;
			case MotionEvent.ACTION_MOVE:
				float deltaX = event.getRawX() - downX;
				// canDismiss is asked on each move beyond the slop until it agrees, then swiping
				// stays on for the rest of the gesture; with a slop of 8 px, a 5 px move does
				// nothing and a 12 px move starts the swipe.
				if (!swiping && Math.abs(deltaX) > slop && callbacks.canDismiss(token)) {
					swiping = true;
				}
				if (swiping) {
					view.setTranslationX(deltaX);
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!swiping) {
					return false;
				}
				swiping = false;
				float moved = event.getRawX() - downX;
				// Only a lift dismisses, never a cancel: with a 400 px wide row, a release 201 px
				// from the start dismisses and one 200 px away slides back.
				if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > view.getWidth() / 2f) {
					// The translation is reset before onDismiss, so the callback gets the view
					// back at its resting place.
					view.setTranslationX(0);
					callbacks.onDismiss(view, token);
				} else {
					view.animate().translationX(0).start();
				}
				return true;
			default:
				return false;
		}
	}
}
