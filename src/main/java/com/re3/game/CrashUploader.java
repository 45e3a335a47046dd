/*
 * Builds a JSON crash summary from a report string and POSTs it to an HTTP endpoint; it is started
 * on its own thread. run trims the report, takes a signal or reason code and the first libre3.so
 * frame from it, adds app version, OS and device fields, and sends the result as UTF-8 bytes. Any
 * exception, including a network failure, is swallowed.
 */
package com.re3.game;

import android.content.Context;
import android.os.Build;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

// Runnable that uploads a crash report
public final class CrashUploader implements Runnable
{
	public final String log;
	public final Context context;
	public final String kind;

	public CrashUploader(Context context, String log, String kind)
	{
		this.log = log;
		this.context = context;
		this.kind = kind;
	}

	@Override
	public final void run()
	{
		try
		{
			// strip the logcat tail
			int cut = log.indexOf("=== logcat");
			// Everything from the first "=== logcat" marker on is dropped, and what remains is
			// capped at 30000 characters.
			String body = cut >= 0 ? log.substring(0, cut) : log;
			if (body.length() > 30000) body = body.substring(0, 30000);

			String version = "?";
			try { version = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), 0).versionName; }
			catch (Exception e) {}

			// find the signal/reason code and the faulting frame in our .so
			String[] lines = body.split("\n");
			String code = "";
			String location = "";
			for (int i = 0; i < lines.length; i++)
			{
				String line = lines[i];
				// substring(7) skips the prefix, which is seven characters for both "signal:" and
				// "Reason:"; only the first matching line sets the code.
				if (line.startsWith("signal:") && code.isEmpty()) code = line.substring(7).trim();
				else if (line.startsWith("Reason:") && code.isEmpty()) code = line.substring(7).trim();
				else if (line.startsWith("backtrace") && location.isEmpty())
				{
					// look for the first frame in our library, only right after the header
					for (int j = i + 1; j < lines.length && j < i + 6; j++)
					{
						String frame = lines[j].trim();
						// Only the five lines after the header are checked; the token runs from
						// "libre3.so+" to the next space, e.g. "pc 1a2b libre3.so+0x1a2b (fn)"
						// gives "libre3.so+0x1a2b".
						int start = frame.indexOf("libre3.so+");
						if (start >= 0)
						{
							int end = frame.indexOf(' ', start);
							location = end >= 0 ? frame.substring(start, end) : frame.substring(start);
							break;
						}
					}
				}
			}
			// With no library frame found, the code also fills the fault field.
			if (location.isEmpty()) location = code;

			JSONObject json = new JSONObject();
			json.put("p", "android");
			json.put("kind", kind);
			json.put("v", version);
			json.put("os", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
			json.put("dev", Build.MANUFACTURER + " " + Build.MODEL);
			json.put("fault", location);
			json.put("code", code.length() > 24 ? code.substring(0, 24) : code);
			json.put("report", body);
			byte[] data = json.toString().getBytes("UTF-8");

			// A "url" string in the lu_crash preferences overrides the built-in endpoint.
			HttpURLConnection con = (HttpURLConnection) new URL(context.getSharedPreferences("lu_crash", Context.MODE_PRIVATE)
				.getString("url", "http://203.0.113.10/crash/crash.php")).openConnection();
			con.setConnectTimeout(15000); con.setReadTimeout(15000);
			con.setRequestMethod("POST"); con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json");
			con.setFixedLengthStreamingMode(data.length);
			try (OutputStream os = con.getOutputStream()) { os.write(data); }
			// Reading the response code completes the request and waits for the reply; its value
			// is ignored.
			con.getResponseCode();
			con.disconnect();
		}
		catch (Exception e)
		{
			// report upload is best-effort, never surface a failure
		}
	}
}
