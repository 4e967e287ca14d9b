/*
 * Stand-in for Microsoft's SQL Server JDBC driver, for builds and tests on machines
 * with no SQL Server. It takes jdbc:sqlserver://host:port;databaseName=NAME URLs and
 * hands each connection on to the in-memory H2 database NAME in SQL Server mode.
 * Production puts com.microsoft.sqlserver:mssql-jdbc on the classpath instead.
 */
package com.microsoft.sqlserver.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SQLServerDriver implements Driver {

	private static final String PREFIXO = "jdbc:sqlserver://";
	private static final String DATABASE = "databaseName=";

	static {
		try {
			DriverManager.registerDriver(new SQLServerDriver());
			Class.forName("org.h2.Driver");
		} catch (SQLException | ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String nome = "";
		for (String parte : url.split(";")) {
			if (parte.startsWith(DATABASE)) {
				nome = parte.substring(DATABASE.length());
			}
		}
		return DriverManager.getConnection("jdbc:h2:mem:" + nome + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1", info);
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIXO);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

}
