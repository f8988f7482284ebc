/*
 * Places the font-size layout's views for the given screen size: it scales them first, then
 * centres the seekbar horizontally.
 */
package michael.Numbers.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

//B4A=true
public class LS_fontsize{


public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The left edge is half the screen width minus half the seekbar's scaled width. For example, width
// 480 and seekbar 200 give left 140.
views.get("seekbar1").vw.setLeft((int)(0.5*width-views.get("seekbar1").vw.getWidth()/2d));
}
}
