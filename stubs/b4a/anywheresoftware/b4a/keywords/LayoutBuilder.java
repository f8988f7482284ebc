// Stand-in for the toolkit runtime: only the members that this app's modules call.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

/**
 * Loads a layout file from the assets. Each line that is not blank or a # comment is one view:
 * "Type name left top width height text", positions in dip and the text optional. Type names the
 * wrapper (Label is LabelWrapper). The wrapper is set on the screen's field _name, its events go to
 * name_click and the like, and then designerscripts.LS_name places the views.
 */
public class LayoutBuilder {
	private static double scaleRate;
	private static int screenWidth, screenHeight;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((screenWidth + screenHeight) / ((320 + 430) * Common.Density) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.SetLayout((int) (v.vw.getLeft() * scale), (int) (v.vw.getTop() * scale),
					(int) (v.vw.getWidth() * scale), (int) (v.vw.getHeight() * scale));
			if (v.vw.getObject() instanceof TextView) {
				TextView tv = (TextView) v.vw.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void loadLayout(String file, BA ba, BALayout parent) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		// The toolkit's layout files are binary; this stub reads only the text line format
		// described above.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(file), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().isEmpty() || line.startsWith("#"))
					continue;
				String[] f = line.trim().split("\\s+", 7);
				String name = f[1].toLowerCase(BA.cul);
				ViewWrapper vw = (ViewWrapper) Class.forName("anywheresoftware.b4a.objects." + f[0] + "Wrapper").getDeclaredConstructor().newInstance();
				vw.Initialize(ba, name);
				if (f.length > 6)
					((TextViewWrapper) vw).setText(f[6]);
				parent.addView((android.view.View) vw.getObject(), new BALayout.LayoutParams(Common.DipToCurrent(Integer.parseInt(f[2])),
						Common.DipToCurrent(Integer.parseInt(f[3])), Common.DipToCurrent(Integer.parseInt(f[4])), Common.DipToCurrent(Integer.parseInt(f[5]))));
				ba.activity.getClass().getField("_" + name).set(ba.activity, vw);
				views.put(name, new ViewWrapperAndAnchor(vw));
			}
		}
		screenWidth = parent.getWidth();
		screenHeight = parent.getHeight();
		String script = file.toLowerCase(BA.cul).replace(".bal", "");
		Class.forName(ba.activity.getClass().getPackage().getName() + ".designerscripts.LS_" + script)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, screenWidth, screenHeight, BALayout.getDeviceScale());
	}
}
