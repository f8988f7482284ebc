// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;

import java.util.LinkedHashMap;

public class Map extends ObjectWrapper<LinkedHashMap<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public void Put(Object key, Object value) {
		object.put(key, value);
	}

	/** The value, null when the key is missing. */
	public Object Get(Object key) {
		return object.get(key);
	}
}
