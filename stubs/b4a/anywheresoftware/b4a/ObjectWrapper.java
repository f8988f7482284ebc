// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a;

/** Holds the Android or Java object behind a toolkit type. */
public class ObjectWrapper<T> {
	protected T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
