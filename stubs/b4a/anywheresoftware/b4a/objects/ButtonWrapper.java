// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

/** A button; a click raises event_click and a long press event_longclick, with the button as sender. */
public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button createView(BA ba) {
		Button button = new Button(ba.context);
		button.setPadding(0, 0, 0, 0);
		return button;
	}
}
