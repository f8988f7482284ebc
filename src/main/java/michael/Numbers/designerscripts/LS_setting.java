/*
 * Sizes both settings list views to fill the screen below a 50-unit strip that is multiplied by
 * scale. Only the scale rate is set here; scaleAll is not called.
 */
package michael.Numbers.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

//B4A=true
public class LS_setting{


public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("listviewsettings").vw.setWidth((int) (width*1));
// The top is 50*scale and the height is the rest of the screen, so the list ends at the bottom
// edge. With scale 2 and height 800, top is 100 and height is 700.
views.get("listviewsettings").vw.setTop((int) (0*height+50d*scale));
views.get("listviewsettings").vw.setHeight((int) (1*height-50d*scale));
// The levels list gets bounds identical to the settings list.
views.get("listviewlevels").vw.setWidth((int) (width*1));
views.get("listviewlevels").vw.setTop((int) (0*height+50d*scale));
views.get("listviewlevels").vw.setHeight((int) (1*height-50d*scale));
}
}
