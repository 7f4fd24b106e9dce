/*
 * Short factories for the float PropertyValuesHolder of a view's alpha, scale and translation,
 * passing the given keyframe values through.
 */
package smart.resortuno.animation;

import android.animation.PropertyValuesHolder;

/** Property holders for ObjectAnimator.ofPropertyValuesHolder, one per view property. */
public class AnimatorUtils {

	public static PropertyValuesHolder alpha(float... values) {
		// Each value is a keyframe, so alpha(0f, 1f) fades the view from transparent to opaque.
		return PropertyValuesHolder.ofFloat("alpha", values);
	}

	public static PropertyValuesHolder scaleX(float... values) {
		return PropertyValuesHolder.ofFloat("scaleX", values);
	}

	public static PropertyValuesHolder scaleY(float... values) {
		return PropertyValuesHolder.ofFloat("scaleY", values);
	}

	public static PropertyValuesHolder translationX(float... values) {
		return PropertyValuesHolder.ofFloat("translationX", values);
	}

	public static PropertyValuesHolder translationY(float... values) {
		return PropertyValuesHolder.ofFloat("translationY", values);
	}
}
