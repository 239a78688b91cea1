/*
 * Methods a game map implements to create, load, switch and remove its world.
 */
package i;

public interface IGameMap {

	public void createWorld();
	
	public void loadLocations();
	
	public void changeState();
	
	public void killWorld();
	
}
