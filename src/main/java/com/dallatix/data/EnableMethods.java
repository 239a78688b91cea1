/*
 * Runs the plugin's startup work: it binds command names to executor objects, registers event
 * listeners, and loads three YAML files under plugins/OneLine. Values read from config.yml and
 * mysql.yml are copied into static fields of other classes, so those classes see settings only
 * after loadData or connectMySQL has run. loadRanks fills the static ranks field that getPrefix
 * reads, so getPrefix depends on loadRanks having run first. connectMySQL also opens the MySQL
 * wrapper and creates the oneline table.
 */
package com.dallatix.data;

import a.ANpcInteract;

import c.ChatListener;

import com.dallatix.api.MySQL;
import com.dallatix.api.ScoreboardAPI;
import com.dallatix.commands.BuildCommand;
import com.dallatix.commands.ClickerCommand;
import com.dallatix.commands.GameLeaveCommand;
import com.dallatix.commands.LevelCommand;
import com.dallatix.commands.NickCommand;
import com.dallatix.commands.ReloadCommand;
import com.dallatix.commands.RequestCommand;
import com.dallatix.commands.RewardCommand;
import com.dallatix.commands.SetCommand;
import com.dallatix.commands.SpawnChallenger;
import com.dallatix.commands.StatsCommand;
import com.dallatix.commands.UnnickCommand;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.dallatix.game.OneLine;
import org.dallatix.listeners.ChallengeListener;
import org.dallatix.listeners.Events;
import org.dallatix.listeners.FallBackListener;
import org.dallatix.listeners.GameLeaveListener;

import r.RewardListener;

import tablisthandler.TablistHandler;

public class EnableMethods extends IngameMessages {

    /**
     * Stays empty until loadData copies the configured text in, so earlier no-permission messages
     * show only the prefix.
     */
    public static String noPermissionMessage = "";
    /**
     * Null until loadRanks runs, so getPrefix throws NullPointerException if called before it.
     */
    private static FileConfiguration ranks;

    public void sendEnableMessage() {
        Bukkit.getConsoleSender().sendMessage(OneLine.getPrefix() + "§aDas Plugin von Alex wurde aktiviert.");
    }

    public void sendNoPermissionMessages(Player p) {
        p.sendMessage(OneLine.getPrefix() + noPermissionMessage);
    }

    /**
     * Each name must be declared in the plugin's command list, because getCommand returns null for
     * unknown names and setExecutor would then throw. "reload" and "rl" get separate ReloadCommand
     * instances.
     */
    public void registerCommands() {
        OneLine.getInstance().getCommand("reload").setExecutor(new ReloadCommand());
        OneLine.getInstance().getCommand("stats").setExecutor(new StatsCommand());
        OneLine.getInstance().getCommand("rl").setExecutor(new ReloadCommand());
        OneLine.getInstance().getCommand("build").setExecutor(new BuildCommand());
        OneLine.getInstance().getCommand("level").setExecutor(new LevelCommand());
        OneLine.getInstance().getCommand("warteschlange").setExecutor(new SpawnChallenger());
        OneLine.getInstance().getCommand("set").setExecutor(new SetCommand());
        OneLine.getInstance().getCommand("clicker").setExecutor(new ClickerCommand());
        OneLine.getInstance().getCommand("setbelohnung").setExecutor(new RewardCommand());
        OneLine.getInstance().getCommand("requests").setExecutor(new RequestCommand());
        OneLine.getInstance().getCommand("nick").setExecutor(new NickCommand());
        OneLine.getInstance().getCommand("unnick").setExecutor(new UnnickCommand());
        OneLine.getInstance().getCommand("oleave").setExecutor(new GameLeaveCommand());
    }

    public void registerListener() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new FallBackListener(), OneLine.getInstance());
        pm.registerEvents(new ANpcInteract(), OneLine.getInstance());
        pm.registerEvents(new ChallengeListener(), OneLine.getInstance());
        pm.registerEvents(new Events(), OneLine.getInstance());
        pm.registerEvents(new ChatListener(), OneLine.getInstance());
        pm.registerEvents(new RewardListener(), OneLine.getInstance());
        pm.registerEvents(new GameLeaveListener(), OneLine.getInstance());
        // The handler loads its prefixes before registration, so they are in place before it
        // receives any event.
        TablistHandler handler = new TablistHandler();
        handler.loadPrefixes();
        pm.registerEvents(handler, OneLine.getInstance());
    }

    public static Set<String> loadRanks() {
        File f = new File("plugins//OneLine//ranks.yml");
        File fo = new File("plugins//OneLine");
        if (!f.exists())
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        if (!fo.exists())
            fo.mkdirs();
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        ranks = cfg;
        // With replace set to true, the bundled ranks.yml is written out on every call, but cfg
        // was loaded before that and keeps what had been read earlier.
        OneLine.getInstance().saveResource("ranks.yml", true);
        cfg.options().copyDefaults(true);
        try {
            cfg.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns only the direct child keys of TabRanks. A file without that section makes
        // getConfigurationSection return null and this line throw.
        return cfg.getConfigurationSection("TabRanks").getKeys(false);
    }

    /**
     * Each default is added before its value is read, so getString and getInt fall back to the
     * default for a missing key. For example, a file without Sterbehöhe yields a deathHeight of
     * 111.
     */
    public static void loadData() {
        File f = new File("plugins//OneLine//config.yml");
        File fo = new File("plugins//OneLine");
        if (!f.exists())
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        if (!fo.exists())
            fo.mkdirs();
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        cfg.options().header("Stelle hier alles so ein, wie du möchtest:");
        cfg.addDefault("Prefix", "§8[§bOneLine§8] §7");
        cfg.addDefault("noPermissionMessage", "§cYou do not have permission for this.");
        // Stored as the string "true" and read with getString, as is enableJoinMessage, while
        // enableQuitMessage below is a real boolean read with getBoolean.
        cfg.addDefault("TabDeco", "true");
        cfg.addDefault("Header", "§6Yourserver.de §8-§6 OneLine-01");
        cfg.addDefault("Footer", "§6Reporte einen Hacker mit /report");
        cfg.addDefault("enableJoinMessage", "false");
        cfg.addDefault("enableQuitMessage", false);
        cfg.addDefault("serverName", "DeinServer.de");
        cfg.addDefault("teamRedScoreboard", "§cRed");
        cfg.addDefault("blueTeamScoreboard", "§9Blue");
        cfg.addDefault("lobbyServer", "Lobby-1");
        cfg.addDefault("gameWorld", "Map");
        cfg.addDefault("Sterbehöhe", 111);
        OneLine.prefix = cfg.getString("Prefix");
        Events.gameworld = cfg.getString("gameWorld");
        Events.enableJoinMessage = cfg.getString("enableJoinMessage");
        Events.enableQuitMessage = cfg.getBoolean("enableQuitMessage");
        Events.enableTabDeco = cfg.getString("TabDeco");
        Events.tabFooter = cfg.getString("Footer");
        Events.tabHeader = cfg.getString("Header");
        noPermissionMessage = cfg.getString("noPermissionMessage");
        Events.deathHeight = cfg.getInt("Sterbehöhe");
        ScoreboardAPI.blueTeam = cfg.getString("blueTeamScoreboard");
        ScoreboardAPI.redTeam = cfg.getString("teamRedScoreboard");
        ScoreboardAPI.serverName = cfg.getString("serverName");
        FallBackListener.lobbyServer = cfg.getString("lobbyServer");
        // Turning on copyDefaults after the reads changes only what save writes: missing keys are
        // added to the file with their default values.
        cfg.options().copyDefaults(true);
        try {
            cfg.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same file pattern as loadData. The static MySQL fields are assigned first and
     * then passed to the constructor, and the table statement runs only after that.
     */
    public static void connectMySQL() {
        File f = new File("plugins//OneLine//mysql.yml");
        File fo = new File("plugins//OneLine");
        if (!f.exists())
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        if (!fo.exists())
            fo.mkdirs();
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        cfg.options().header("Du benötigst eine MySQL Datenbank");
        cfg.addDefault("host", "localhost");
        cfg.addDefault("database", "CockyWalk");
        cfg.addDefault("user", "CockyWalk");
        cfg.addDefault("password", "CHANGE_ME");
        MySQL.HOST = cfg.getString("host");
        MySQL.DATABASE = cfg.getString("database");
        MySQL.USER = cfg.getString("user");
        MySQL.PASSWORD = cfg.getString("password");
        cfg.options().copyDefaults(true);
        try {
            cfg.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
        new MySQL(MySQL.HOST, MySQL.DATABASE, MySQL.USER, MySQL.PASSWORD);
        // One int column per statistic, keyed by a UUID string. Because of IF NOT EXISTS, columns
        // added here later never change a table that already exists.
        MySQL.update("CREATE TABLE IF NOT EXISTS oneline (UUID VARCHAR(100), ANTIREDUCE int, INGAMEDEATHS int, INGAMEKILLS int, KILLS int, REQUESTS int, DEATHS int , WINS int , TOTALGAMES INT , STATS INT , TEAM INT , LEVEL int, SOUNDS int, REDSAND int, FBLOCKS int, TBLOCKS int, RUSE int, FUSE int, TUSE int)");
    }

    public void sendClearMessage(Player p) {
        // Sends 105 near-empty lines so earlier messages scroll out of the visible chat.
        for (int i = 0; i < 105; i++)
            p.sendMessage("§7");
    }

    /**
     * Reads TabRanks.<group> and turns & colour codes into §, so "&cAdmin" becomes "§cAdmin". An
     * unknown group returns null, and replaceAll on it throws.
     */
    public static String getPrefix(String group) {
        return ranks.getString("TabRanks." + group).replaceAll("&", "§");
    }
}
