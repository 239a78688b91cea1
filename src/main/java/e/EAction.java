/*
 * Two kinds of click, right or left, as a plain enum.
 */
package e;

public enum EAction {
	
	RIGHT_CLICK, LEFT_CLICK;

}
