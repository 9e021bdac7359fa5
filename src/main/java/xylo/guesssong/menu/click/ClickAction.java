/*
 * Callback tied to a frame item, run by Menu when that item is clicked.
 */
package xylo.guesssong.menu.click;

public interface ClickAction {

	public void runAction(ClickData data);
	
}
