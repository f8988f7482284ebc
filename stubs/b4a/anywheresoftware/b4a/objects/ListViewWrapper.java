// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/** A list of single lines; a tap raises event_itemclick(position, value). */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object> values = new ArrayList<Object>();
	private ArrayAdapter<CharSequence> adapter;

	@Override
	protected ListView createView(BA ba) {
		ListView list = new ListView(ba.context);
		adapter = new ArrayAdapter<CharSequence>(ba.context, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		return list;
	}

	@Override
	protected void innerInitialize(final BA ba, String event) {
		final String itemClick = event + "_itemclick";
		object.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(object, itemClick, position, values.get(position));
			}
		});
	}

	public void AddSingleLine(CharSequence text) {
		values.add(text);
		adapter.add(text);
	}

	public void Clear() {
		values.clear();
		adapter.clear();
	}
}
