package org.dallatix.tests;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Comparator;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/**
 * Starts the server stand-in in the working directory (target/server) with the plug-in built from
 * target/classes in plugins/, on an empty database and a fresh plugins/OneLine.
 */
public abstract class ServerTest {

	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		try (Connection con = connect(); Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS oneline");
			st.execute("DROP TABLE IF EXISTS rewards");
		}
		delete(Paths.get("plugins"));
		Files.createDirectories(Paths.get("plugins"));
		jar(Paths.get("../classes"), new File("plugins/OneLine.jar"));
		server = StandInServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Runs console lines and returns what they printed.
	 */
	protected String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(server.run(line));
		}
		return out.toString();
	}

	/**
	 * The setup an owner does first, as the op Admin, who then leaves: Lobby and Belohnung in
	 * "world"; in "Map" the spawns R/B and the spectator points of arenas 1 to 3, 200 blocks apart.
	 */
	protected String setup() {
		StringBuilder out = new StringBuilder(run("join Admin", "op Admin", "move Admin 0 100 0 world", "as Admin /set Lobby",
				"move Admin 10 100 10 world", "as Admin /set Belohnung"));
		for (int arena = 1; arena <= 3; arena++) {
			int x = (arena - 1) * 200;
			out.append(run("move Admin " + x + " 120 0 Map", "as Admin /set R" + arena, "move Admin " + (x + 4) + " 120 0 Map",
					"as Admin /set B" + arena, "move Admin " + (x + 2) + " 125 6 Map", "as Admin /set spec" + arena));
		}
		return out.append(run("move Admin 0 100 0 world", "quit Admin")).toString();
	}

	/**
	 * The id of the first entity of that type in the console's entity list.
	 */
	protected String id(String type) {
		for (String line : run("entities").split("\n")) {
			if (line.contains(" " + type + " ")) {
				return line.split(" ")[0];
			}
		}
		throw new AssertionError("no " + type);
	}

	protected static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/CockyWalk", "CockyWalk", "CHANGE_ME");
	}

	/**
	 * The first column of the first row, or null without a row.
	 */
	protected static String sql(String query) throws SQLException {
		try (Connection con = connect(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	protected static String stat(String column, String name) throws SQLException {
		return sql("SELECT " + column + " FROM oneline WHERE UUID='" + uuid(name) + "'");
	}

	protected static String uuid(String name) {
		return java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
	}

	private static void delete(Path path) throws IOException {
		if (Files.exists(path)) {
			try (Stream<Path> files = Files.walk(path)) {
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	private static void jar(Path classes, File target) throws IOException {
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(target)); Stream<Path> files = Files.walk(classes)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				out.putNextEntry(new ZipEntry(classes.relativize(file).toString().replace('\\', '/')));
				Files.copy(file, out);
				out.closeEntry();
			}
		}
	}
}
