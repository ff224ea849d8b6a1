package com.jaltatia.stubs.naming;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Stand-in for the servlet container's naming service, made the default by jndi.properties. It
 * answers "java:comp/env" with itself, and "X", "jdbc/X", "java:comp/env/jdbc/X" and
 * "java:/comp/env/jdbc/X" with the data source X: an H2 database in its SQL Server mode, built
 * from the environment keys container.datasource.url ({name} stands for X), .user and .password,
 * the credentials the container holds for it. The first lookup of X creates its database with
 * those credentials and runs the script named by container.datasource.schema on it. Any other
 * call on the context is not supported.
 */
public class ContainerContextFactory implements InitialContextFactory {

	private static final Map<String, JdbcDataSource> dataSources = new HashMap<String, JdbcDataSource>();

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
				(proxy, method, args) -> {
					if (!method.getName().equals("lookup")) {
						throw new OperationNotSupportedException(method.getName());
					}
					String name = String.valueOf(args[0]);
					return name.equals("java:comp/env") ? proxy : lookup(environment, name);
				});
	}

	private static synchronized JdbcDataSource lookup(Hashtable<?, ?> environment, String name)
			throws NamingException {
		String dataSourceName = name.replaceFirst("^java:/?comp/env/", "").replaceFirst("^jdbc/", "");
		String url = (String) environment.get("container.datasource.url");
		if (dataSourceName.isEmpty() || url == null) {
			throw new NameNotFoundException(name);
		}
		JdbcDataSource dataSource = dataSources.get(dataSourceName);
		if (dataSource == null) {
			dataSource = new JdbcDataSource();
			dataSource.setURL(url.replace("{name}", dataSourceName));
			dataSource.setUser((String) environment.get("container.datasource.user"));
			dataSource.setPassword((String) environment.get("container.datasource.password"));
			try (Connection connection = dataSource.getConnection();
					Statement statement = connection.createStatement()) {
				statement.execute("RUNSCRIPT FROM '" + environment.get("container.datasource.schema") + "'");
			} catch (SQLException e) {
				NamingException failure = new NamingException("cannot create " + dataSourceName);
				failure.setRootCause(e);
				throw failure;
			}
			dataSources.put(dataSourceName, dataSource);
		}
		return dataSource;
	}
}
