// Stand-in for the toolkit's HTTP helper library: only the members that this app's modules call.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/** One HTTP request, run on its own thread; its end raises jobdone(job) on the target module's BA on the main thread. */
public class httpjob {
	public boolean _success;
	public Object _tag;
	private BA target;
	private byte[] answer;

	public String _initialize(BA ba, Object targetModule) throws Exception {
		target = anywheresoftware.b4a.keywords.Common.processBAOf(targetModule);
		return "";
	}

	/** Posts the bytes; a refused connection, a time-out or a status other than 2xx leaves _success false. */
	public String _postbytes(final String link, final byte[] data) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) URI.create(link).toURL().openConnection();
					c.setConnectTimeout(30000);
					c.setReadTimeout(30000);
					c.setDoOutput(true);
					try (OutputStream out = c.getOutputStream()) {
						out.write(data);
					}
					if (c.getResponseCode() / 100 == 2) {
						try (InputStream in = c.getInputStream()) {
							answer = in.readAllBytes();
						}
						_success = true;
					}
					c.disconnect();
				} catch (Exception e) {
					// A failure is only logged, unlike the library's HttpJob, which also keeps its
					// text in ErrorMessage.
					BA.LogInfo("httpjob: " + e);
				}
				target.raiseEventFromDifferentThread(httpjob.this, null, 0, "jobdone", true, new Object[] { httpjob.this });
			}
		}).start();
		return "";
	}

	public String _getstring() {
		return new String(answer, StandardCharsets.UTF_8);
	}

	public String _release() {
		answer = null;
		return "";
	}
}
