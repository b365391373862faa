package com.mivorio.dev19308.app18617;

public final class Easing {
	/**
	 * <code>easeOutCubic</code> Cubic easing out
	 * - decelerating to zero velocity.
	 *
	 * @param time current time (frame)
	 * @param changeInValue change in value
	 * @param totalTime total time (frames)
	 * @return the new variable class value
	 */
	public static float easeOutCubic(float time, float changeInValue, float totalTime) {
		// With time 5 and totalTime 10: (0.5 - 1)^3 + 1 = 0.875 of changeInValue; a totalTime of 0
		// yields NaN or infinity.
		return changeInValue * ((time / totalTime - 1) * (time / totalTime - 1) * (time / totalTime - 1) + 1);
	}
}
