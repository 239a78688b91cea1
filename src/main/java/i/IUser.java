/*
 * Contract for a user type that can send a game request.
 */
package i;

public interface IUser {

	public void sendGameRequest();
	
}
