/*
 * Scrolls a ListView automatically while a touch rests near its top or bottom edge. onTouch turns
 * each touch position into a velocity for each axis through computeVelocity and edgeValue, and
 * stores it in the shared ScrollState. On first activation it schedules ScrollRunnable. The
 * runnable reposts itself each animation frame and scrolls by elapsed time, velocity and the ramp
 * value from computeInterpolation. It stops when requestStop's ramp-down ends or canScrollFurther
 * finds no more room. Only the vertical velocity moves the list; the runnable never reads the
 * horizontal one.
 */
package app.view;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;



public abstract class ListViewAutoScroller implements View.OnTouchListener {
	public static final int tapTimeout = ViewConfiguration.getTapTimeout();
	/**
	 * It equals the system tap timeout, so a quick tap near an edge lifts before the runnable's
	 * first run, and requestStop then cancels it.
	 */
	public final int activationDelay;
	/**
	 * True from the moment scrolling is armed until the runnable or requestStop clears it; onTouch
	 * arms scrolling only while this is false.
	 */
	public boolean active;
	/**
	 * Set on ACTION_DOWN so that the first scroll frame sends ACTION_CANCEL to the target, ending
	 * the target's own handling of the press.
	 */
	public boolean cancelPending;
	public boolean enabled;
	public final int edgeType;
	/**
	 * Each per-axis array holds x at index 0 and y at index 1.
	 */
	public final float[] maximumEdges;
	public final float[] maximumVelocity;
	public final float[] minimumVelocity;
	public ScrollRunnable scrollRunnable;
	/**
	 * False until the first activation after a down event; only that first activation waits
	 * activationDelay, and later ones run at once.
	 */
	public boolean scrollStarted;
	public final ScrollState scrollState;
	public final float[] relativeEdges;
	/**
	 * True between arming and the runnable's first run, which then resets the ScrollState timing;
	 * requestStop uses it to cancel a start that never ran.
	 */
	public boolean resetPending;
	public final float[] relativeVelocity;
	public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
	public final View target;

	public static float clamp(float value, float min, float max) {
		return value > max ? max : value < min ? min : value;
	}

	public ListViewAutoScroller(View target) {

		ScrollState scrollState = new ScrollState();
		scrollState.startTime = Long.MIN_VALUE;
		scrollState.stopTime = -1L;
		scrollState.lastTime = 0L;
		this.scrollState = scrollState;

		this.relativeEdges = new float[]{0.0F, 0.0F};
		this.maximumEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
		this.relativeVelocity = new float[]{0.0F, 0.0F};
		this.minimumVelocity = new float[]{0.0F, 0.0F};
		this.maximumVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
		
		this.target = target;
		float density = Resources.getSystem().getDisplayMetrics().density;
		// Velocities are in pixels per millisecond. At density 2.0 the maximum is 3150 px per
		// second, stored as 3.15, and the minimum below is 630 px per second, stored as 0.63.
		int maxPixels = (int) (1575.0f * density + 0.5f);
		float maxVelocity = maxPixels / 1000.0f;
		this.maximumVelocity[0] = maxVelocity;
		this.maximumVelocity[1] = maxVelocity;
		int minPixels = (int) (315.0f * density + 0.5f);
		float minVelocity = minPixels / 1000.0f;
		this.minimumVelocity[0] = minVelocity;
		this.minimumVelocity[1] = minVelocity;
		this.edgeType = 1;
		this.maximumEdges[0] = Float.MAX_VALUE;
		this.maximumEdges[1] = Float.MAX_VALUE;
		this.relativeEdges[0] = 0.2F;
		this.relativeEdges[1] = 0.2F;
		// The base speed is 0.001 times the target's size on each axis, so a 1000 px tall list
		// gives 1.0 px/ms before clamping to the minimum and maximum.
		this.relativeVelocity[0] = 0.001F;
		this.relativeVelocity[1] = 0.001F;
		this.activationDelay = tapTimeout;
		scrollState.rampUpDuration = 500;
		scrollState.rampDownDuration = 500;
	}

	/**
	 * Returns a signed velocity for one axis: negative when the touch is in the leading edge zone,
	 * positive in the trailing one. Example with size 1000, target 1000 and density 2: the edge
	 * zone is 200. Current 50 gives leading 0.75, trailing 0 and delta -0.75. The accelerate curve
	 * squares this to 0.5625, which times base 1.0 is then clamped up to the 0.63 minimum, giving
	 * -0.63.
	 */
	public final float computeVelocity(float current, float size, float targetSize, int axis) {
		float limit = this.relativeEdges[axis];
		float edge = size * limit;
		float maxEdge = this.maximumEdges[axis];
		float bound = clamp(edge, 0.0f, maxEdge);
		float leading = edgeValue(current, bound);
		float edgeDelta = edgeValue(size - current, bound) - leading;
		AccelerateInterpolator accelerate = this.interpolator;
		float factor;
		if (edgeDelta < 0.0F) {
			factor = accelerate.getInterpolation(-edgeDelta);
			factor = -clamp(factor, -1.0F, 1.0F);
		} else if (edgeDelta > 0.0F) {
			factor = accelerate.getInterpolation(edgeDelta);
			factor = clamp(factor, -1.0F, 1.0F);
		} else
			factor = 0.0F;
		if (factor == 0.0F)
			return 0.0F;
		limit = this.relativeVelocity[axis];
		limit *= targetSize;
		float minVelocity = this.minimumVelocity[axis];
		float maxVelocity = this.maximumVelocity[axis];
		if (factor > 0.0f)
			return clamp(factor * limit, minVelocity, maxVelocity);
		else
			return -clamp(-factor * limit, minVelocity, maxVelocity);
	}

	/**
	 * Maps a distance from one edge to a strength from 0 to 1 that is highest at the edge. With
	 * the edgeType of 1 set in the constructor, a point 50 px into a 200 px zone gives 0.75. A
	 * point past the edge, which is negative, gives 1 only while scrolling is already active, so
	 * dragging beyond the list keeps it moving but cannot start it.
	 */
	public final float edgeValue(float current, float edgeSize) {
		if (edgeSize == 0.0F)
			return 0.0F;
		int type = this.edgeType;
		if (type == 0 || type == 1) {
			if (current < edgeSize) {
				if (current >= 0.0F)
					return 1.0F - current / edgeSize;
				if (this.active && type == 1)
					return 1.0F;
			}
		} else if (type == 2) {
			if (current < 0.0F)
				return current / -edgeSize;
		}
		return 0.0F;
	}

	/**
	 * Starts a ramp-down instead of stopping at once; its length is the time since start, capped
	 * at rampDownDuration. Example: stopping 200 ms into a 500 ms ramp gives stopDuration 200 and
	 * stopValue 0.2. Interpolation then runs from 0.8 to 1.0, and the scroll curve at 0.8 equals
	 * its value at 0.2, so the speed does not jump.
	 */
	public final void requestStop() {
		// The runnable has not run yet, so clearing active is enough for it to exit on its first
		// run.
		if (this.resetPending) {
			this.active = false;
			return;
		}
		long animationTime = AnimationUtils.currentAnimationTimeMillis();
		ListViewAutoScroller.ScrollState ss = this.scrollState;
		int stopAt = (int) (animationTime - ss.startTime);
		int rampDown = ss.rampDownDuration;
		if (stopAt > rampDown) {
			stopAt = rampDown;
		} else if (stopAt < 0)
			stopAt = 0;
		ss.stopDuration = stopAt;
		
		ss.stopValue = ss.computeInterpolation(animationTime);
		ss.stopTime = animationTime;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (!this.enabled) return false;
		switch (event.getActionMasked()) {

			default:
				return false;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				this.requestStop();
				return false;

			case MotionEvent.ACTION_DOWN:
				
				this.cancelPending = true;
				this.scrollStarted = false;
				// falls through to update the velocities

			case MotionEvent.ACTION_MOVE:
				float x = event.getX();
				float viewWidth = view.getWidth();
				View targetView = this.target;
				int targetWidth = targetView.getWidth();
				float xVelocity = computeVelocity(x, viewWidth, targetWidth, 0);
				float y = event.getY();
				float viewHeight = view.getHeight();
				int targetHeight = targetView.getHeight();
				float yVelocity = computeVelocity(y, viewHeight, targetHeight, 1);
				ListViewAutoScroller.ScrollState ss = this.scrollState;
				ss.xVelocity = xVelocity;
				ss.yVelocity = yVelocity;

				// Arms scrolling only when the list has room to move in the velocity's direction;
				// a zero velocity never arms it.
				if (!this.active && canScrollFurther()) {
					if (this.scrollRunnable == null)
						this.scrollRunnable = new ListViewAutoScroller.ScrollRunnable();
					this.active = true;
					this.resetPending = true;
					if ((!this.scrollStarted) && (this.activationDelay > 0)) {
						targetView.postOnAnimationDelayed(this.scrollRunnable, this.activationDelay);
					} else
						this.scrollRunnable.run();
					this.scrollStarted = true;
				}
				break;
		}
		return false;
	}

	/**
	 * Reads the listView field of ListViewEdgeScroller, so this object must be one; the cast
	 * throws otherwise.
	 */
	public final boolean canScrollFurther() {
		ScrollState state = this.scrollState;
		// Gives the sign of yVelocity as -1, 0 or 1. A zero velocity divides 0 by 0, giving NaN,
		// which the int cast turns into 0, so the method returns false.
		int yVel = (int) (state.yVelocity / Math.abs(state.yVelocity));
		if (yVel != 0) {
			ListView listView = ((ListViewEdgeScroller) this).listView;
			int count = listView.getCount();
			if (count != 0) {
				int childCount = listView.getChildCount();
				int firstVisible = listView.getFirstVisiblePosition();
				if (yVel > 0) {
					// Downward scrolling needs items past the last visible one, or a last child
					// whose bottom lies below the list's height.
					if (((firstVisible + childCount < count)) ||
							(listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()))
						return true;
				} else if ((yVel < 0)) {
					// Upward scrolling needs items before the first visible one, or a first child
					// whose top lies above the list.
					if (((firstVisible > 0)) ||
							(listView.getChildAt(0).getTop() < 0))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Performs one scroll frame and reposts itself. It stops without reposting once active is
	 * cleared, the ramp-down has ended or the list cannot move further.
	 */
	public final class ScrollRunnable implements Runnable {
		@Override
		public final void run() {
			ListViewAutoScroller outer = ListViewAutoScroller.this;
			View view = outer.target;
			ListViewAutoScroller.ScrollState state = outer.scrollState;

			if (!outer.active) return;

			// On the first run after arming, the ramp-up starts now, so the activation delay is
			// not counted in it.
			if (outer.resetPending) {
				outer.resetPending = false;
				long currentTime = AnimationUtils.currentAnimationTimeMillis();

				state.startTime = currentTime;
				state.stopTime = -1L;
				state.lastTime = currentTime;
				state.stopValue = 0.5F;
			}

			// stopTime stays -1 until requestStop sets it, so this only fires after a stop.
			if ((state.stopTime > 0L) &&
					(AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.stopDuration)) {
				outer.active = false;
				return;
			}

			if (!outer.canScrollFurther()) {
				outer.active = false;
				return;
			}

			if (outer.cancelPending) {
				outer.cancelPending = false;
				long now = SystemClock.uptimeMillis();
				MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
				view.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}

			if (state.lastTime == 0L) {
				throw new RuntimeException("Cannot compute scroll delta before calling start()");
			}

			long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
			float interpolation = state.computeInterpolation(currentAnimationTimeMillis);
			// Example: interpolation 0.25 gives a curve of 0.75; over a 16 ms frame at 0.63 px/ms
			// that is 7.56, truncated to 7 px. The fraction is dropped each frame, not carried
			// over.
			long deltaTime = currentAnimationTimeMillis - state.lastTime;

			state.lastTime = currentAnimationTimeMillis;

			// scroll amount follows the ramp curve 4c - 4c^2 of the interpolation value
			float scrollVal = (interpolation * 4.0F + -4.0F * interpolation * interpolation) * deltaTime * state.yVelocity;
			int scrollBy = (int) scrollVal;

			((ListViewEdgeScroller) outer).listView.scrollListBy(scrollBy);

			view.postOnAnimation(this);
		}
	}

	/**
	 * Holds the timing and velocity shared by onTouch, requestStop and the runnable. A startTime
	 * of Long.MIN_VALUE means not started, and a stopTime of -1 means not stopping. A lastTime of
	 * 0 marks that no frame has run yet, which the runnable rejects.
	 */
	public static final class ScrollState {
		public float xVelocity;
		public float yVelocity;
		public float stopValue;
		public long startTime;
		public long stopTime;
		public int rampUpDuration;
		public int rampDownDuration;
		public int stopDuration;
		public long lastTime;

		/**
		 * Rises from 0 to 0.5 over rampUpDuration, so 250 ms into 500 gives 0.25. After a stop, it
		 * moves from 1 - stopValue up to 1 over stopDuration. The scroll curve therefore peaks at 0.5
		 * and ends at 0.
		 */
		public final float computeInterpolation(long currentAnimationTimeMillis) {
			long diff = currentAnimationTimeMillis - startTime;
			if (currentAnimationTimeMillis < startTime) {
				return 0;
			}
			if (stopTime >= 0) {
				if (currentAnimationTimeMillis < stopTime) {
					return ListViewAutoScroller.clamp((float) diff / rampUpDuration, 0.0f, 1.0f) * 0.5F;
				}
				float stopProgress = ListViewAutoScroller.clamp((float) (currentAnimationTimeMillis - stopTime) / stopDuration, 0.0f, 1.0f);
				return (1.0f - stopValue) + stopProgress * stopValue;
			}
			return ListViewAutoScroller.clamp((float) diff / rampUpDuration, 0.0f, 1.0f) * 0.5F;
		}
	}
}
