// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** Text, text size in sp, text colour and gravity of a label or button. */
public abstract class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return object.getText().toString();
	}

	public void setText(CharSequence text) {
		object.setText(text);
	}

	public void setTextSize(float size) {
		object.setTextSize(size);
	}

	public float getTextSize() {
		return object.getTextSize() / object.getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextColor(int color) {
		object.setTextColor(color);
	}

	public void setGravity(int gravity) {
		object.setGravity(gravity);
	}
}
