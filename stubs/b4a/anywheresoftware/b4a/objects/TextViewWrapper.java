// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.TextView;

/** Text, text size, text colour and gravity of a label or button. */
public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return object.getText().toString();
	}

	public void setText(CharSequence text) {
		object.setText(text);
	}

	/** In pixels, as the modules compute it (DipToCurrent, a share of a view's height). */
	public void setTextSize(float size) {
		// Takes pixels, unlike B4A, whose TextSize is in scale-independent points.
		object.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setTextColor(int color) {
		object.setTextColor(color);
	}

	public void setGravity(int gravity) {
		object.setGravity(gravity);
	}
}
