// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

/** A slider from 0 to Max; a change raises event_valuechanged(value, userChanged). */
public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	protected SeekBar createView(BA ba) {
		return new SeekBar(ba.context);
	}

	@Override
	protected void innerInitialize(final BA ba, String event) {
		final String valueChanged = event + "_valuechanged";
		object.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				ba.raiseEvent(object, valueChanged, progress, fromUser);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	public void setMax(int max) {
		object.setMax(max);
	}

	public void setValue(int value) {
		object.setProgress(value);
	}
}
