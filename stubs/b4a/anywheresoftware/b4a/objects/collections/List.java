// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;

import java.util.ArrayList;

public class List extends ObjectWrapper<ArrayList<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		object.add(item);
	}

	public int getSize() {
		return object.size();
	}

	public Object Get(int index) {
		return object.get(index);
	}
}
