// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

/** A move animation; its end raises event_animationend. */
public class AnimationWrapper {
	private Animation animation;

	public void InitializeTranslate(final BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
		final String event = eventName.toLowerCase(BA.cul) + "_animationend";
		animation = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation a) {
			}

			public void onAnimationRepeat(Animation a) {
			}

			public void onAnimationEnd(Animation a) {
				ba.raiseEvent(AnimationWrapper.this, event);
			}
		});
	}

	public void setDuration(long duration) {
		animation.setDuration(duration);
	}

	public void Start(View view) {
		view.startAnimation(animation);
	}
}
