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
