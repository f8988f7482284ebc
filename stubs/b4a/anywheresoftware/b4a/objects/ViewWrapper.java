// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;

/**
 * A view of a screen. Position and size are read from its layout params, so they hold what was
 * last set even before the next layout pass.
 */
public abstract class ViewWrapper<T extends View> extends ObjectWrapper<T> {
	public static int lastId;

	/** Creates the view and sends its events to eventName_click and the like. */
	public void Initialize(final BA ba, String eventName) {
		setObject(createView(ba));
		final String event = eventName.toLowerCase(BA.cul);
		if (ba.subExists(event + "_click"))
			object.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, event + "_click");
				}
			});
		if (ba.subExists(event + "_longclick"))
			object.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					ba.raiseEvent(v, event + "_longclick");
					return true;
				}
			});
		innerInitialize(ba, event);
	}

	protected abstract T createView(BA ba);

	/** Hooks the events that only this kind of view has. */
	protected void innerInitialize(BA ba, String event) {
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) object.getLayoutParams();
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void setLeft(int left) {
		SetLayout(left, getTop(), getWidth(), getHeight());
	}

	public void setTop(int top) {
		SetLayout(getLeft(), top, getWidth(), getHeight());
	}

	public void setWidth(int width) {
		SetLayout(getLeft(), getTop(), width, getHeight());
	}

	public void setHeight(int height) {
		SetLayout(getLeft(), getTop(), getWidth(), height);
	}

	public void SetLayout(int left, int top, int width, int height) {
		object.setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}

	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void RemoveView() {
		if (object.getParent() != null)
			((ViewGroup) object.getParent()).removeView(object);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		object.setBackground(new BitmapDrawable(object.getResources(), bitmap));
	}
}
