/*
 * Three maps and one static current map; until setMap is called, getMap returns null and isMap is
 * false.
 */
package e;

public enum EMap {
	
	Natur, Burg, Meer;
	
	private static EMap currentmap;
	
	public static void setMap (EMap map) {
		currentmap = map;
	}
	
	public static boolean isMap(EMap map) {
		return currentmap == map ? true : false;
	}
	
	public static EMap getMap () {
		return currentmap;
	}

}
