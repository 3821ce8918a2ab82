/*
 * Sends HTTP requests through Apache HttpClient with fixed connect and read timeouts, downloads
 * images over HttpURLConnection, and reduces failures to a small set of results. postForm reports
 * failures as one of four sentinel strings or null, getForm and postJson let exceptions propagate,
 * and isErrorResult tells whether a postForm or getForm result is usable. Each request builds its
 * own client, so no connection or cookie state is shared between calls.
 */
package com.fenvorio.neurology.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpUtil {

	private static final String TAG = "EconHttp";

	/**
	 * 连接超时
	 */
	private final static int CONNECT_TIMEOUT_MS = 10000;
	/**
	 * 读取数据超时
	 */
	private final static int SO_TIMEOUT_MS = 30000;

    /**
     * Sentinel results that postForm returns in place of a reply body; isErrorResult matches them
     * by exact equality.
     */
    public static final String ERROR_ENCODING="EncodingException";
    public static final String ERROR_NET_IO="NetIOException";
    public static final String ERROR_PARSE="ParseException";
    public static final String ERROR_HOST_NULL = "HostNull";
    
	/**
	 * 
	 * @Description 发送get请求
	 * @param httpGet
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpResponse executeGet(HttpGet httpGet)
			throws ClientProtocolException, IOException {
		// A null request gives null instead of an exception; executePost follows the same rule.
		if (httpGet == null) {
			return null;
		}
		HttpClient httpClient = newHttpClient();
		HttpResponse response = httpClient.execute(httpGet);

		return response;
	}

	/** A client with the connect and read timeouts above, so a stalled server cannot block a call for ever. */
	private static HttpClient newHttpClient() {
		// The 10 s connect timeout bounds opening the connection; the 30 s socket timeout bounds
		// each wait for incoming data, not the whole transfer.
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				CONNECT_TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT_MS);
		return new DefaultHttpClient(httpParams);
	}

	/**
	 * 
	 * @Description 设置超时参数
	 * @param httpPost
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static HttpResponse executePost(HttpPost httpPost)
			throws ClientProtocolException, IOException { 
		HttpResponse response = null;
		if (httpPost == null) {
			return response;
		}
		HttpClient httpClient = newHttpClient();
		response = httpClient.execute(httpPost);

		return response;
	}

	/**
	 * 
	 * @Description 使用httppost,x-www-from-urlencoded形式提交参数
	 * @param url
	 * @param list
	 * @return
	 */
	public static String postForm(String url, List<NameValuePair> list) {
		LogUtil.debug(TAG, url);
		// new HttpPost throws IllegalArgumentException on a malformed URL; a URL that parses but
		// has no host, such as a bare path, is returned here as ERROR_HOST_NULL before any network
		// use.
		HttpPost httpPost = newPost(url);
		if (TextUtils.isEmpty(httpPost.getURI().getHost())) {
			LogUtil.debug(TAG, "host=null");
			return ERROR_HOST_NULL;
		}
		// With a null or empty list no entity is set and the POST carries no body.
		if (list != null && list.size() > 0) {
			LogUtil.debug(TAG, "参数：");
			for (NameValuePair val : list) {
				LogUtil.debug(val.getName() == null ? "null" : val.getName(),
						val.getValue() == null ? "null" : ":" + val.getValue());
			}
			try {
				// Pairs become a UTF-8 form body, e.g. name=a b and id=7 encode to name=a+b&id=7.
				HttpEntity httpEntity = new UrlEncodedFormEntity(list, "UTF-8");
				httpPost.setEntity(httpEntity);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				LogUtil.debug(TAG, e1.getMessage());
				return ERROR_ENCODING;
			}
		}

		HttpResponse response = null;
		try {
			// Any exception, timeouts included, becomes ERROR_NET_IO; there is no retry.
			response = HttpUtil.executePost(httpPost);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.debug(TAG, e.getMessage());
			return ERROR_NET_IO;
		}
		LogUtil.debug(TAG, "statusCode:"+String.valueOf(response.getStatusLine().getStatusCode()));
		String responseStr = null;
		// Any status other than 200 returns null, which isErrorResult counts as an error.
		if (response != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			// Reading the body consumes the entity: a read failure gives ERROR_NET_IO and a
			// malformed entity ERROR_PARSE.
			try {
				responseStr = EntityUtils.toString(response.getEntity());
			} catch (ParseException e) {
				e.printStackTrace();
				LogUtil.debug(TAG, e.getMessage());
				return ERROR_PARSE;
			} catch (IOException e) {
				e.printStackTrace();
				LogUtil.debug(TAG, e.getMessage());
				return ERROR_NET_IO;
			}
		}
		LogUtil.debug(TAG, "response："+(responseStr==null?"null":responseStr));
		return responseStr;
	}

	/**
	 * 
	 * @Description 拼接参数，使用http get转换调用web端口
	 * @param url
	 * @param list
	 * @return
	 * @throws IOException
	 */
	public static String getForm(String url, List<NameValuePair> list)
			throws IOException {
		// Names and values are URL-encoded as UTF-8; a null value is sent as empty.
		if (list != null && list.size() > 0) {
			// Each pair is appended as name=value& and the final & is cut off below, so a url with
			// a=1 and b=x y becomes url?a=1&b=x+y.
			String sParameter = url + "?";
			for (NameValuePair val : list) {
				sParameter += URLEncoder.encode(val.getName(), "UTF-8")
						+ "="
						+ (val.getValue() == null ? "" : URLEncoder.encode(val.getValue(), "UTF-8"))
						+ "&";
			}
			url = sParameter.substring(0, sParameter.length() - 1);
		}
		// Without a host the method returns null before any request is sent.
		HttpGet httpGet = newGet(url);
		if (TextUtils.isEmpty(httpGet.getURI().getHost())) {
			return null;
		}
		// Network errors are not caught here and reach the caller as IOException; only a 200 reply
		// produces a body.
		HttpResponse response = executeGet(httpGet);
		String responseStr = null;
		if (response != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			responseStr = EntityUtils.toString(response.getEntity());
		}
		return responseStr;
	}

	/**
	 * 
	 * @Description 使用post,josn字符串提交参数
	 * @param url
	 * @param jsonObject
	 * @return
	 * @throws Exception
	 */
	public static String postJson(String url, JSONObject jsonObject)
			throws Exception {
		// Unlike the form helpers, this returns the reply body whatever its status and lets every
		// exception reach the caller, including the NullPointerException from a null jsonObject.
		HttpPost httpPost = new HttpPost(url);
		// The JSON text is encoded as UTF-8 and labelled application/json;charset=UTF-8, so
		// non-ASCII characters arrive intact.
		StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
		entity.setContentType("application/json;charset=UTF-8");
		entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
				"application/json;charset=UTF-8"));
		httpPost.setEntity(entity);
		HttpClient httpClient = newHttpClient();
		HttpResponse httpResponse = httpClient.execute(httpPost);
		String responseMessage = EntityUtils.toString(httpResponse.getEntity());
		return responseMessage;
	}

	/**
	 * 
	 * @Description 从指定地址下载图片
	 * @param urlStr
	 * @return
	 */
	public static Bitmap downloadBitmap(String urlStr) {
		Bitmap bitmap = null;
		try {
			// An empty url, a bad url, a network error or an undecodable stream all give null;
			// decodeStream itself returns null when the bytes are not an image.
			if (!TextUtils.isEmpty(urlStr)) {
				URL url = new URL(urlStr);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(input);
				input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	public static HttpGet newGet(String url) {
		// HttpGet(String) throws IllegalArgumentException when the text is not a valid URI, and
		// that exception reaches the caller of postForm or getForm.
		HttpGet httpGet = new HttpGet(url);
		return httpGet;
	}

	public static HttpPost newPost(String url) {
		HttpPost httpPost = new HttpPost(url);
		return httpPost;
	}
	
	
	/**
	 * 
	 *@Description 判断是否是错误返回
	 *@param response
	 *@return
	 */
	public static boolean isErrorResult(String response){
		// The four sentinel strings and null (a reply other than 200) count as errors.
		boolean b = false;
		if (response == null) {
			return true;
		} else if (ERROR_ENCODING.equals(response)) {
			return true;
		} else if (ERROR_NET_IO.equals(response)) {
			return true;
		} else if (ERROR_PARSE.equals(response)) {
			return true;
		} else if (ERROR_HOST_NULL.equals(response)) {
			return true;
		}
		// Any other string, including a normal reply body, counts as success.
		return b;
	}

}
