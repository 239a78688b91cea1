/*
 * The two teams, blue and red, as a plain enum with no data.
 */
package e;

public enum ETeam {
	
	BLUE, RED

}
