/*
 * Stores a Bukkit Player and request count, assigned only by the constructor.
 */
package u;

import org.bukkit.entity.Player;

public class User {
    private Player player;
    private int requests;

    public User(Player player, int requests){
        this.player = player;
        this.requests = requests;
    }
}
