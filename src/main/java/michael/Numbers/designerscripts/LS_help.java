/*
 * Lays out the help screen: after scaling, the panel and the label are both stretched to cover the
 * whole screen.
 */
package michael.Numbers.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

//B4A=true
public class LS_help{


public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The panel takes the full width and height from the top-left corner. The *1d and 0*1d products
// just yield width, height and zero.
views.get("pnlhelp").vw.setWidth((int) (width*1d));
views.get("pnlhelp").vw.setHeight((int) (height*1d));
views.get("pnlhelp").vw.setLeft((int) (0*1d));
views.get("pnlhelp").vw.setTop((int) (0*1d));
// The label gets the same full-screen bounds, so it sits exactly over the panel.
views.get("lblhelp").vw.setWidth((int) (width*1d));
views.get("lblhelp").vw.setHeight((int) (height*1d));
views.get("lblhelp").vw.setLeft((int) (0*1d));
views.get("lblhelp").vw.setTop((int) (0*1d));

}
}
