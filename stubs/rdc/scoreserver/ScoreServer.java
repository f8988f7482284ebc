// Stand-in for the remote database connector server: runs the named commands of commands.properties on an in-memory H2 database.
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * Listens on 127.0.0.1:17178. A post's body holds one command a line: its name, then its
 * parameters, tab separated and URL encoded; "?limit=n" caps a query's rows. All lines run in one
 * transaction. The answer is a query's column names and rows in the same form, or status 500 with
 * the error.
 */
public class ScoreServer {
	private static HttpServer server;
	private static Connection db;

	public static void main(String[] args) throws Exception {
		start();
	}

	/** Starts on an empty database; reads the config from stubs/rdc/scoreserver below the working directory. */
	public static void start() throws Exception {
		final Properties config = new Properties();
		try (Reader in = Files.newBufferedReader(Paths.get("stubs/rdc/scoreserver/commands.properties"))) {
			config.load(in);
		}
		// Holds the data only in this unnamed in-memory H2 database, which is gone once stop
		// closes the connection, unlike the real connector server, which works on the database its
		// config names.
		db = DriverManager.getConnection("jdbc:h2:mem:;DATABASE_TO_LOWER=TRUE");
		db.createStatement().execute(config.getProperty("schema"));
		db.setAutoCommit(false);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 17178), 0);
		server.createContext("/", exchange -> answer(exchange, config));
		server.start();
	}

	public static void stop() throws Exception {
		server.stop(0);
		db.close();
	}

	private static void answer(HttpExchange exchange, Properties config) throws java.io.IOException {
		StringBuilder out = new StringBuilder();
		int status = 200;
		try {
			String query = exchange.getRequestURI().getQuery();
			for (String line : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				String[] f = line.split("\t", -1);
				try (PreparedStatement st = db.prepareStatement(config.getProperty("sql." + f[0]))) {
					for (int i = 1; i < f.length; i++)
						st.setString(i, URLDecoder.decode(f[i], "UTF-8"));
					if (query != null)
						st.setMaxRows(Integer.parseInt(query.substring("limit=".length())));
					if (st.execute())
						rows(st.getResultSet(), out);
				}
			}
			db.commit();
		} catch (Exception e) {
			try {
				db.rollback();
			} catch (java.sql.SQLException ignored) {
			}
			out.setLength(0);
			out.append(e).append('\n');
			status = 500;
		}
		byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream o = exchange.getResponseBody()) {
			o.write(body);
		}
	}

	private static void rows(ResultSet rs, StringBuilder out) throws Exception {
		int n = rs.getMetaData().getColumnCount();
		// line 0 holds the column names, the next lines the rows
		for (int row = 0; row == 0 || rs.next(); row++) {
			for (int i = 1; i <= n; i++) {
				String value = row == 0 ? rs.getMetaData().getColumnLabel(i) : rs.getString(i);
				out.append(i > 1 ? "\t" : "").append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
			}
			out.append('\n');
		}
	}
}
