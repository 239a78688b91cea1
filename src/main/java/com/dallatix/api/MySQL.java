package com.dallatix.api;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One JDBC connection to the MySQL database, opened by the constructor and used by the static
 * methods.
 */
public class MySQL {

	public static String HOST, DATABASE, USER, PASSWORD;
	private static Connection con;

	public MySQL(String host, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database + "?autoReconnect=true", user, password);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs a statement, closed afterwards; each ? takes the next value of params. An SQLException
	 * is only printed.
	 */
	public static void update(String qry, Object... params) {
		try (PreparedStatement st = con.prepareStatement(qry)) {
			for (int i = 0; i < params.length; i++) {
				st.setObject(i + 1, params[i]);
			}
			st.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null when the query fails.
	 */
	public static ResultSet query(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static ResultSet getResult(String qry) {
		return query(qry);
	}
}
