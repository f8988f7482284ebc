/*
 * Lays out the main screen for the given size: it scales the views, then splits a row into label
 * thirds and sizes the play and settings buttons. Each key looked up must be present in the map.
 */
package michael.Numbers.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

//B4A=true
public class LS_main{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// Each label is 30% of the width, at offsets 0 (score), 0.3 (moves) and 0.6 (best time). At width
// 1000 they span 0–300, 300–600 and 600–900.
views.get("lblscore").vw.setWidth((int) (width*0.3));
views.get("lblbesttime").vw.setWidth((int) (width*0.3));
views.get("lblmoves").vw.setWidth((int) (width*0.3));
views.get("lblscore").vw.setLeft((int) (width*0.0));
views.get("lblbesttime").vw.setLeft((int) (0.6*width));
views.get("lblmoves").vw.setLeft((int) (width*0.3));

// Play spans the full width. Settings takes the last tenth; at width 1000 it sits at 900–1000.
views.get("buttonplay").vw.setWidth((int) (1*width));
views.get("cmd_settings").vw.setWidth((int) (0.1*width));
views.get("cmd_settings").vw.setLeft((int) (0.9*width));
views.get("buttonplay").vw.setLeft((int) (width*0.0));

}
}
