/*
 * Posts a form-encoded UTF-8 body to AppSettings.serviceUrl plus the method name, on a fresh
 * HttpURLConnection, and returns the whole reply decoded as UTF-8. A non-200 status or any
 * exception gives null, and exceptions are logged with the method name. A separate, lazily built
 * pooled HttpClient is handed out for other callers.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * 访问服务端的接口: 方法名拼在 AppSettings.serviceUrl 之后, 参数以 UTF-8 表单提交.
 * Calls block, so callers run them off the UI thread.
 */
public class ApiClient {

	/**
	 * Shared pooled client returned by getHttpClient; request opens its own HttpURLConnection
	 * instead.
	 */
	private static HttpClient httpClient;

	public ApiClient() {
		super();
	}

	/**
	 * 调用服务端方法
	 * @param method 服务端方法名
	 * @param params 参数, 可以为 null
	 * @return 返回的文本; "" 表示没有数据, null 表示调用失败
	 */
	public static String request(String method, List<? extends NameValuePair> params) {

		HttpURLConnection connection = null;

		try {

			// Example: params CityID=5 and Tag=ADD give the body "CityID=5&Tag=ADD"; null or empty
			// params give an empty body.
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (NameValuePair param : params) {
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(param.getName(), "UTF-8"));
					body.append('=');
					// A null value is sent as an empty value rather than the text "null".
					body.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
				}
			}
			byte[] data = body.toString().getBytes("UTF-8");

			connection = (HttpURLConnection) new URL(AppSettings.serviceUrl + method).openConnection();
			// Waits up to 20 seconds to connect and 60 seconds for reply data.
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(60000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Sends the exact byte count as Content-Length instead of buffering or chunking the
			// body.
			connection.setFixedLengthStreamingMode(data.length);

			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();

			// Any status other than 200 is reported as null, the same as a failed call.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// All bytes are collected before decoding so a UTF-8 character split across two reads
			// stays whole.
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			in.close();

			return bos.toString("UTF-8");

		} catch (Exception e) {

			// Logs and swallows every exception, so callers see only null.
			ErrorLogger.logError("ApiClient", method, e.toString());
			return null;

		} finally {

			// Runs on every path, including the early null return.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * 获取服务端的版本信息
	 * @return JSON 文本, 失败时为 null
	 */
	public static String fetchVersionInfo() {
		return request("getVersionInfo", null);
	}

	/**
	 * 共用的 HttpClient (图片下载), 可以在多个线程中同时使用
	 */
	public static synchronized HttpClient getHttpClient() {

		// Built on first use under the class lock, so concurrent first calls share one client.
		if (httpClient == null) {

			// Only the plain http scheme is registered; the pool allows 20 connections in all and
			// 10 per host.
			Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory> create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
			PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(registry);
			manager.setMaxTotal(20);
			manager.setDefaultMaxPerRoute(10);

			httpClient = HttpClients.custom().setConnectionManager(manager).build();
		}

		return httpClient;
	}
}
