/*
 * Sends one HTTP GET or POST through Apache HttpClient and returns an HttpStatus holding the
 * server's status code (or a negative failure code) and, only after a 200, the body bytes.
 * Overloads that take an HttpClient use the caller's client and leave it open. The others build a
 * fresh client from getHttpClient and shut its connection manager down in finally. When isCMWAP is
 * true, each request goes through the fixed proxy host and port in the two static fields. GET
 * overloads fold a parameter map into the URL query, and POST overloads send a string or form
 * body.
 */
package com.pritalix.tjsb.common;

import com.pritalix.tjsb.data.HttpStatus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * Holds no instance state: all methods are static, and the two proxy fields are the only values
 * they share.
 */
public class Http {

	/**
	 * Used with proxy_port whenever isCMWAP is true, both as the request's default route proxy and
	 * as the target host handed to execute.
	 */
	private static final String proxy_server = "10.0.0.172";
	private static final int proxy_port = 80;

	/**
	 * Get--- 通过GET方式获取HTTP服务器数据
	 * 
	 */
	public static HttpStatus doGet(String url, Map params, boolean isCMWAP) {
		HttpStatus status = new HttpStatus();
		String paramStr = "";
		// 处理GET请求
		Iterator iter = params.entrySet().iterator();
		// params must be non-null, and so must every value. This overload has no null check and
		// the loop runs outside the try, so a null map or value throws to the caller instead of
		// becoming a status code.
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			// Each pass appends one pair: {a=1, b=2} gives "&a=1&b=2". The one-argument encode
			// uses the platform default charset.
			paramStr += "&" + key + "=" + URLEncoder.encode(val.toString());
		}
		if (!paramStr.equals("")) {
			if (url.indexOf("?") == -1)
				paramStr = paramStr.replaceFirst("&", "?");
			url += paramStr;
		}
		HttpGet httpRequest = new HttpGet(url);
		HttpClient httpClient = getHttpClient();
		try {
			HttpResponse httpResponse;
			// With isCMWAP the proxy is set as the request's default route and is also passed to
			// execute as the host to contact.
			if (isCMWAP) {
				// 代理模式请求
				HttpHost proxy = new HttpHost(proxy_server, proxy_port);
				httpRequest.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(proxy, httpRequest);
			} else {
				// 普通模式请求
				httpResponse = httpClient.execute(httpRequest);
			}
			// The status code is recorded for every response, but the body is read only when the
			// code is exactly 200; any other code, including other 2xx codes, leaves result unset.
			status.code = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				status.result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
			// Aborting ends the request after the body has been read; for a non-200 response the
			// entity was never consumed, so abort is what lets go of its connection.
			httpRequest.abort();
		} catch (ClientProtocolException e) {
			// Negative codes tell failures apart: -1 for ClientProtocolException, -2 for any other
			// IOException, -3 for anything else. ClientProtocolException is an IOException, so its
			// catch has to come first or Java rejects the later one as unreachable.
			status.code = -1;
			e.printStackTrace();
		} catch (IOException e) {
			status.code = -2;
			e.printStackTrace();
		} catch (Exception e) {
			status.code = -3;
			e.printStackTrace();
		} finally {
			// This client was made for this call alone, so its connection manager is shut down
			// whatever the outcome.
			httpClient.getConnectionManager().shutdown();
		}
		return status;
	}

	/**
	 * Uses the caller's client and never shuts it down, so the caller owns its lifecycle and may
	 * reuse it across calls; the URL is sent exactly as given.
	 */
	public static HttpStatus doGet(HttpClient client, String url, boolean isCMWAP) {
		HttpStatus status = new HttpStatus();
		HttpGet httpRequest = new HttpGet(url);
		try {
			HttpResponse httpResponse;
			if (isCMWAP) {
				// 代理模式请求
				HttpHost proxy = new HttpHost(proxy_server, proxy_port);
				httpRequest.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = client.execute(proxy, httpRequest);
			} else {
				// 普通模式请求
				httpResponse = client.execute(httpRequest);
			}
			status.code = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				status.result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
			httpRequest.abort();
		} catch (ClientProtocolException e) {
			status.code = -1;
			e.printStackTrace();
		} catch (IOException e) {
			status.code = -2;
			e.printStackTrace();
		} catch (Exception e) {
			status.code = -3;
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Same flow as the map overload but with no query building: any query string must already be
	 * part of url.
	 */
	public static HttpStatus doGet(String url, boolean isCMWAP) {
		HttpStatus status = new HttpStatus();
		HttpGet httpRequest = new HttpGet(url);
		HttpClient httpClient = getHttpClient();
		try {
			HttpResponse httpResponse;
			if (isCMWAP) {
				// 代理模式请求
				HttpHost proxy = new HttpHost(proxy_server, proxy_port);
				httpRequest.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(proxy, httpRequest);
			} else {
				// 普通模式请求
				httpResponse = httpClient.execute(httpRequest);
			}
			status.code = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				status.result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
			httpRequest.abort();
		} catch (ClientProtocolException e) {
			status.code = -1;
			e.printStackTrace();
		} catch (IOException e) {
			status.code = -2;
			e.printStackTrace();
		} catch (Exception e) {
			status.code = -3;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return status;
	}

	/**
	 * Posts with no request body. Apart from the method, it behaves like the GET that uses a
	 * private client.
	 */
	public static HttpStatus doPost(String url, boolean isCMWAP) {
		HttpStatus status = new HttpStatus();
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpClient = getHttpClient();
		try {
			HttpResponse httpResponse;
			if (isCMWAP) {
				// 代理模式请求
				HttpHost proxy = new HttpHost(proxy_server, proxy_port);
				httpRequest.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(proxy, httpRequest);
			} else {
				// 普通模式请求
				httpResponse = httpClient.execute(httpRequest);
			}
			// 取得返回的数据
			status.code = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				status.result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
			httpRequest.abort();
		} catch (ClientProtocolException e) {
			status.code = -1;
			e.printStackTrace();
		} catch (IOException e) {
			status.code = -2;
			e.printStackTrace();
		} catch (Exception e) {
			status.code = -3;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return status;
	}

	/**
	 * Post--- 通过post方式获取HTTP服务器数据
	 */
	public static HttpStatus doPost(String url, String params, boolean isCMWAP) {
		HttpStatus status = new HttpStatus();
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpClient = getHttpClient();
		try {
			// The string is sent as a UTF-8 body. The entity is built inside the try, so a failure
			// here yields a negative status and nothing is sent.
			httpRequest.setEntity(new StringEntity(params, "UTF-8"));
			HttpResponse httpResponse;
			if (isCMWAP) {
				// 代理模式请求
				HttpHost proxy = new HttpHost(proxy_server, proxy_port);
				httpRequest.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(proxy, httpRequest);
			} else {
				// 普通模式请求
				httpResponse = httpClient.execute(httpRequest);
			}
			// 取得返回的数据
			status.code = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				status.result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
			httpRequest.abort();
		} catch (ClientProtocolException e) {
			status.code = -1;
			e.printStackTrace();
		} catch (IOException e) {
			status.code = -2;
			e.printStackTrace();
		} catch (Exception e) {
			status.code = -3;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return status;
	}

	/**
	 * Get--- 通过GET方式获取HTTP服务器数据 支持HEAD和编码
	 * 
	 */
	public static HttpStatus doGet(HttpClient client, String url, Map params, Map<String, String> headers,
			String charset, boolean isCMWAP) {
		HttpStatus status = new HttpStatus();
		String paramStr = "";
		// 处理GET请求
		if (params != null) {
			Iterator iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Entry entry = (Entry) iter.next();
				Object key = entry.getKey();
				Object val = entry.getValue();
				try {
					// If charset is not supported, nothing is sent and the status is -2,
					// as in the POST overloads.
					paramStr += "&" + key + "=" + URLEncoder.encode(val.toString(), charset);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					status.code = -2;
					return status;
				}
			}
		}
		if (!paramStr.equals("")) {
			if (url.indexOf("?") == -1)
				paramStr = paramStr.replaceFirst("&", "?");
			url += paramStr;
		}
		HttpGet httpRequest = new HttpGet(url);
		// 设置Headers
		if (headers != null) {
			// setHeader replaces any header of the same name already on the request, so each map
			// key yields one header, applied in the map's iteration order.
			Set<Entry<String, String>> set = headers.entrySet();
			Iterator<Entry<String, String>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				httpRequest.setHeader(key, value);
			}
		}
		try {
			HttpResponse httpResponse;
			if (isCMWAP) {
				// 代理模式请求
				HttpHost proxy = new HttpHost(proxy_server, proxy_port);
				httpRequest.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = client.execute(proxy, httpRequest);
			} else {
				// 普通模式请求
				httpResponse = client.execute(httpRequest);
			}
			status.code = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				status.result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
			httpRequest.abort();
		} catch (ClientProtocolException e) {
			status.code = -1;
			e.printStackTrace();
		} catch (IOException e) {
			status.code = -2;
			e.printStackTrace();
		} catch (Exception e) {
			status.code = -3;
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Get--- 通过GET方式获取HTTP服务器数据 支持HEAD
	 */
	public static HttpStatus doGet(String url, Map params, Map<String, String> headers, String charset, boolean isCMWAP) {
		HttpStatus status = new HttpStatus();
		String paramStr = "";
		// 处理GET请求，参数不做编码
		if (params != null) {
			Iterator iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Entry entry = (Entry) iter.next();
				Object key = entry.getKey();
				Object val = entry.getValue();
				// Keys and values are appended as their toString text with no escaping, so callers
				// must pass text that is already valid in a URL; a raw '&' or '=' would split or
				// merge pairs.
				paramStr += "&" + key + "=" + val;
			}
		}
		if (!paramStr.equals("")) {
			if (url.indexOf("?") == -1)
				paramStr = paramStr.replaceFirst("&", "?");
			url += paramStr;
		}
		HttpGet httpRequest = new HttpGet(url);
		// 设置Headers
		if (headers != null) {
			Set<Entry<String, String>> set = headers.entrySet();
			Iterator<Entry<String, String>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				httpRequest.setHeader(key, value);
			}
		}
		// The client is created only after the URL and headers are built, so nothing needs
		// shutting down if those steps throw.
		HttpClient httpClient = getHttpClient();
		try {
			HttpResponse httpResponse;
			if (isCMWAP) {
				// 代理模式请求
				HttpHost proxy = new HttpHost(proxy_server, proxy_port);
				httpRequest.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(proxy, httpRequest);
			} else {
				// 普通模式请求
				httpResponse = httpClient.execute(httpRequest);
			}
			status.code = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				status.result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
			httpRequest.abort();
		} catch (ClientProtocolException e) {
			status.code = -1;
			e.printStackTrace();
		} catch (IOException e) {
			status.code = -2;
			e.printStackTrace();
		} catch (Exception e) {
			status.code = -3;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return status;
	}

	/**
	 * Post--- 通过post方式获取HTTP服务器数据 支持HEAD
	 */
	public static HttpStatus doPost(HttpClient client, String url, List<NameValuePair> params,
			Map<String, String> headers, String charset, boolean isCMWAP) {
		// Runs on the caller's client and does not shut it down. A null header map adds no
		// headers.
		HttpStatus status = new HttpStatus();
		HttpPost httpRequest = new HttpPost(url);
		// 设置Headers
		if (headers != null) {
			Set<Entry<String, String>> set = headers.entrySet();
			Iterator<Entry<String, String>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				httpRequest.setHeader(key, value);
			}
		}
		try {
			// Null params sends the POST with no body. An unsupported charset makes
			// UrlEncodedFormEntity throw UnsupportedEncodingException, which is an IOException, so
			// the call returns -2 without sending anything.
			if (params != null)
				httpRequest.setEntity(new UrlEncodedFormEntity(params, charset));
			HttpResponse httpResponse;
			if (isCMWAP) {
				// 代理模式请求
				HttpHost proxy = new HttpHost(proxy_server, proxy_port);
				httpRequest.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = client.execute(proxy, httpRequest);
			} else {
				// 普通模式请求
				httpResponse = client.execute(httpRequest);
			}
			// 取得返回的数据
			status.code = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				status.result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
			httpRequest.abort();
		} catch (ClientProtocolException e) {
			status.code = -1;
			e.printStackTrace();
		} catch (IOException e) {
			status.code = -2;
			e.printStackTrace();
		} catch (Exception e) {
			status.code = -3;
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Post--- 通过post方式获取HTTP服务器数据 支持HEAD
	 */
	public static HttpStatus doPost(String url, List<NameValuePair> params, Map<String, String> headers, String charset,
			boolean isCMWAP) {
		HttpStatus status = new HttpStatus();
		HttpPost httpRequest = new HttpPost(url);
		// 设置Headers
		if (headers != null) {
			Set<Entry<String, String>> set = headers.entrySet();
			Iterator<Entry<String, String>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				String key = entry.getKey();
				String value = entry.getValue();
				httpRequest.setHeader(key, value);
			}
		}
		HttpClient httpClient = getHttpClient();
		try {
			// Same charset rule as the shared-client overload: a bad charset returns -2 before
			// anything is sent.
			if (params != null)
				httpRequest.setEntity(new UrlEncodedFormEntity(params, charset));
			HttpResponse httpResponse;
			if (isCMWAP) {
				// 代理模式请求
				HttpHost proxy = new HttpHost(proxy_server, proxy_port);
				httpRequest.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(proxy, httpRequest);
			} else {
				// 普通模式请求
				httpResponse = httpClient.execute(httpRequest);
			}
			// 取得返回的数据
			status.code = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				status.result = EntityUtils.toByteArray(httpResponse.getEntity());
			}
			httpRequest.abort();
		} catch (ClientProtocolException e) {
			status.code = -1;
			e.printStackTrace();
		} catch (IOException e) {
			status.code = -2;
			e.printStackTrace();
		} catch (Exception e) {
			status.code = -3;
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return status;
	}

	// 自定义httpclient
	public static HttpClient getHttpClient() {
		// 封装的一些基本参数
		HttpParams httpParams = new BasicHttpParams();
		// 设置连接超时
		HttpConnectionParams.setConnectionTimeout(httpParams, 120 * 1000);
		// 设置请求超时
		HttpConnectionParams.setSoTimeout(httpParams, 120 * 1000);
		// Both timeouts above are 120 * 1000 ms, two minutes each: one for opening the connection
		// and one for waiting on socket data. The socket buffer is 8192 bytes.
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		// 设置是否允许重定向
		HttpClientParams.setRedirecting(httpParams, true);
		// 设置user agent
		String userAgent = "Opera/9.23 (Windows NT 5.1; U; en)";
		HttpProtocolParams.setUserAgent(httpParams, userAgent);
		// Each call returns a new DefaultHttpClient with its own connection manager, which is why
		// the overloads that create one here shut it down when they finish.
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		return httpClient;
	}
}
