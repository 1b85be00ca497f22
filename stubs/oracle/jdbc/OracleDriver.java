/*
 * Stand-in for the management database's JDBC driver. It accepts jdbc:oracle:thin:@ URLs, reads
 * HOST, PORT and SERVICE_NAME from their TNS description, and hands on to the PostgreSQL driver at
 * jdbc:postgresql://HOST:PORT/SERVICE_NAME, which does the real work. The connections and
 * statements it hands out report what PostgreSQL raises in the terms the library reads: a unique
 * violation as ORA-00001, a foreign-key violation on delete as ORA-02292, a failed connection as
 * an IO Error with code 17002, a session that the server ends (SQLState 57P01 or 57P02) as "No
 * more data to read from socket" with code 17410. All else passes through unchanged.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver
{
  private static final String PREFIX = "jdbc:oracle:thin:@";

  private final Driver m_postgres = new org.postgresql.Driver();

  static
  {
    try
    {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e)
    {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Override
  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    String pgUrl = "jdbc:postgresql://" + tns(url, "HOST") + ":" + tns(url, "PORT") + "/"
        + tns(url, "SERVICE_NAME");
    try
    {
      return (Connection) wrap(Connection.class, m_postgres.connect(pgUrl, info), null);
    }
    catch (SQLException e)
    {
      throw translate(e, null);
    }
  }

  private static String tns(String url, String key) throws SQLException
  {
    Matcher m = Pattern.compile("\\(\\s*" + key + "\\s*=\\s*([^)\\s]+)\\s*\\)", Pattern.CASE_INSENSITIVE)
        .matcher(url);
    if (!m.find())
      throw new SQLException("No " + key + " in " + url, "08001", 17002);
    return m.group(1);
  }

  /**
   * A proxy of target that translates the SQLExceptions it throws. Statements that a connection
   * hands out are wrapped too, with the SQL they were prepared with, if any.
   */
  private static Object wrap(Class<?> type, Object target, String sql)
  {
    InvocationHandler handler = (proxy, method, args) -> {
      try
      {
        Object result = method.invoke(target, args);
        if (result instanceof Statement && method.getDeclaringClass() == Connection.class)
        {
          String prepared = args != null && args.length > 0 && args[0] instanceof String ? (String) args[0] : null;
          return wrap(method.getReturnType(), result, prepared);
        }
        return result;
      }
      catch (InvocationTargetException e)
      {
        if (!(e.getCause() instanceof SQLException))
          throw e.getCause();
        String executed = args != null && args.length > 0 && args[0] instanceof String ? (String) args[0] : sql;
        throw translate((SQLException) e.getCause(), executed);
      }
    };
    return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { type }, handler);
  }

  private static SQLException translate(SQLException e, String sql)
  {
    String state = e.getSQLState() == null ? "" : e.getSQLState();
    if (state.equals("23505"))
      return new SQLException("ORA-00001: unique constraint violated\n" + e.getMessage(), state, 1, e);
    else if (state.equals("23503") && sql != null && sql.trim().toUpperCase().startsWith("DELETE"))
      return new SQLException("ORA-02292: integrity constraint violated - child record found\n"
          + e.getMessage(), state, 2292, e);
    else if (state.startsWith("08"))
      return new SQLException("IO Error: " + e.getMessage(), state, 17002, e);
    else if (state.equals("57P01") || state.equals("57P02"))
      return new SQLException("No more data to read from socket: " + e.getMessage(), state, 17410, e);
    return e;
  }

  @Override
  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith(PREFIX);
  }

  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    return new DriverPropertyInfo[0];
  }

  @Override
  public int getMajorVersion()
  {
    return 12;
  }

  @Override
  public int getMinorVersion()
  {
    return 1;
  }

  @Override
  public boolean jdbcCompliant()
  {
    return false;
  }

  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
