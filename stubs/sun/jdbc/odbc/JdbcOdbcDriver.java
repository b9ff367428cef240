/*
 * Stand-in for the JDBC-ODBC bridge, which Java 8 dropped. It is not the bridge: it takes
 * jdbc:odbc:<name>, opens <name>.accdb in the working directory through UCanAccess, and makes
 * that file the first time from the schema <name>.sql on the classpath.
 */
package sun.jdbc.odbc;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver
{
	private static final String PREFIX = "jdbc:odbc:";

	static
	{
		try
		{
			DriverManager.registerDriver(new JdbcOdbcDriver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
			return null;
		String name = url.substring(PREFIX.length());
		File file = new File(name + ".accdb").getAbsoluteFile();
		if (file.exists())
			return DriverManager.getConnection("jdbc:ucanaccess://" + file.getPath(), info);
		// Unlike the ODBC bridge, which only opens a data source set up beforehand, this creates a
		// missing file as an Access 2010 database and fills it from the schema, split at each
		// semicolon.
		Connection con = DriverManager.getConnection("jdbc:ucanaccess://" + file.getPath() + ";newDatabaseVersion=V2010", info);
		try (InputStream in = JdbcOdbcDriver.class.getResourceAsStream("/" + name + ".sql");
			Statement st = con.createStatement())
		{
			if (in == null)
				throw new SQLException("No schema " + name + ".sql for the new database " + file);
			for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";"))
				if (!sql.isBlank())
					st.execute(sql);
		}
		catch (java.io.IOException e)
		{
			throw new SQLException(e);
		}
		return con;
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
