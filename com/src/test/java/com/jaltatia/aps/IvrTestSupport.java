package com.jaltatia.aps;

import com.jaltatia.aps.sca.selfservice.config.AppConfigFactory;
import com.jaltatia.sce.runtimecommon.SCESession;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * What the tests share: a call's session, as the voice platform fills it, and plain JDBC on the
 * IVR database of the settings as shipped.
 */
public abstract class IvrTestSupport {

	protected static SCESession call(String ucid, String dnis, String ani, String language) {
		SCESession session = new SCESession();
		session.setVariableField("session", "ucid", ucid);
		session.setVariableField("session", "dnis", dnis);
		session.setVariableField("session", "ani", ani);
		session.setCurrentLanguage(language);
		return session;
	}

	/** The loaded settings, for a test that changes one and puts it back. */
	protected static Properties settings() throws Exception {
		return (Properties) AppConfigFactory.getConfigurationManager();
	}

	protected static DataSource database(String name) throws Exception {
		return (DataSource) new InitialContext().lookup("jdbc/" + name);
	}

	protected static int execute(String sql, Object... values) throws Exception {
		try (Connection connection = database("IVRDB").getConnection();
				PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			return statement.executeUpdate();
		}
	}

	/** Every row the query finds, each as its column values in text. */
	protected static List<List<String>> rows(String sql) throws Exception {
		List<List<String>> rows = new ArrayList<List<String>>();
		try (Connection connection = database("IVRDB").getConnection();
				PreparedStatement statement = connection.prepareStatement(sql);
				ResultSet result = statement.executeQuery()) {
			while (result.next()) {
				List<String> row = new ArrayList<String>();
				for (int column = 1; column <= result.getMetaData().getColumnCount(); column++) {
					row.add(result.getString(column));
				}
				rows.add(row);
			}
		}
		return rows;
	}
}
