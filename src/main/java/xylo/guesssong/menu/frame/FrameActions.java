/*
 * Hooks that Menu runs when a frame starts or stops being shown.
 */
package xylo.guesssong.menu.frame;

public interface FrameActions {

	public void onOpen();
	public void onClose();
	
}
