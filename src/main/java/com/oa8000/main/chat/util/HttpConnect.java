/*
 * Wraps one HttpURLConnection opened in the constructor, configured for a form-encoded request
 * with a fixed app cookie and two-minute timeouts. A caller writes parameters with request, may
 * inspect the status code, reads the body with one of four response readers, then disconnects with
 * closeConnection. request must come before any reader, since the body is written before the input
 * stream is opened. Two readers Base64-decode each line before parsing JSON and two parse the raw
 * text. responseByArray also reacts to control lines: it stops the attached message thread,
 * triggers a kick-off through ChatThreadManager, or starts an asynchronous version check.
 */
package com.oa8000.main.chat.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.forward.androids.utils.LogUtil;

import com.oa8000.common.utils.LoggerUtil;
import com.oa8000.libcore.bean.ServerInitBean;
import com.oa8000.libcore.http.ApiDisposableObserver;

import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.Base64;
import com.oa8000.libcore.utils.RxUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * http连接类
 */

public class HttpConnect {

	/**
	 * http连接超时时间
	 */
	private static final int HTTP_CONNECT_TIMEOUT = 120 * 1000;

	/**
	 * http读取返回数据超时时间
	 */
	private static final int HTTP_READ_TIMEOUT = 120 * 1000;

	/**
	 * Shared by every method. If openConnection throws, it stays null and request and the readers
	 * end in their catch blocks.
	 */
	private HttpURLConnection connection;
	private String method = "POST";
	private String charset = "UTF-8";
	private Context mContext;
	/**
	 * Set through setChatGetMessageThread and stopped by responseByArray on "kick off" or when
	 * checkVersion reports a newer server version.
	 */
	private ChatGetMessageThread chatGetMessageThread;

	/**
	 * 设置HTTP连接属性
	 * 
	 * @param url
	 *            访问的URL
	 * @param method
	 *            访问的方法,"POST" or "GET"
	 */
	public HttpConnect(URL url, String method, String charset) {
		this.method = method;
		this.charset = charset;
		try {
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod(this.method);
			// Matches the key=value&key=value body that request writes.
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("charset", charset);
			connection.setRequestProperty("Cookie", "fromapp=android;");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			// Output must be enabled so that request can call getOutputStream.
			connection.setDoOutput(true);
			connection.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
			connection.setReadTimeout(HTTP_READ_TIMEOUT);
		} catch (IOException e) {

		}
	}

	/**
	 * 请求返回
	 */
	public void request(Map<String, Object> params) {
		DataOutputStream dataOutputStream = null;
		try {
			dataOutputStream = new DataOutputStream(connection.getOutputStream());
			Iterator<String> iterator = params.keySet().iterator();
			StringBuffer sbParam = new StringBuffer();
			while (iterator.hasNext()) {
				String key = iterator.next();
				// For a map {a=1, b=x} this builds "a=1&b=x&" in the map's iteration order. Values
				// pass through String.valueOf, so a null value becomes "null".
				sbParam.append(key).append("=").append(String.valueOf(params.get(key))).append("&");
			}
			// Drops the trailing '&'. With an empty map the end index is -1, substring throws, the
			// catch swallows it and no body is written.
			dataOutputStream.writeBytes(sbParam.toString().substring(0, sbParam.length() - 1));
			dataOutputStream.flush();
		} catch (Exception e) {
		} finally {
			if (dataOutputStream != null) {
				try {
					dataOutputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 当服务器端返回的JSON类型为{}时, 使用此方法
	 * 
	 * @return
	 */
	public JSONObject responseByObject() {
		InputStream inputStream = null;
		try {
			inputStream = connection.getInputStream();
			// InputStreamReader without a charset argument uses the platform default, not the
			// charset field.
			BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer sBuffer = new StringBuffer("");
			String line = "";
			boolean notFoundFlag = false;
			while ((line = bReader.readLine()) != null) {
				if (line.equalsIgnoreCase("not found")) {
					notFoundFlag = true;
					break;
				}

				// Each line is decoded on its own and joined with '\r', which the JSON parser
				// skips as whitespace.
				sBuffer.append(new String(Base64.decode(line)));
				sBuffer.append('\r');
			}

			// A "not found" line or an empty body both yield null rather than a parse error.
			if (notFoundFlag) {
				return null;
			}

			if (sBuffer.length() == 0) {
				return null;
			}

			JSONObject jsonObj = new JSONObject(sBuffer.toString());
			return jsonObj;
		} catch (Exception e) {

		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}
		return null;
	}

	/**
	 * 当服务器端返回的JSON类型为{字段名:"字段内容"}时, 使用此方法
	 * 
	 * @return
	 */
	public JSONObject responseByObjectForState() {
		InputStream inputStream = null;
		try {
			inputStream = connection.getInputStream();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer sBuffer = new StringBuffer("");
			String line = "";
			boolean notFoundFlag = false;
			while ((line = bReader.readLine()) != null) {
				if (line.equalsIgnoreCase("not found")) {
					notFoundFlag = true;
					break;
				}
				// Lines are kept as sent, without Base64 decoding.
				sBuffer.append(line);
				sBuffer.append('\r');
			}

			if (notFoundFlag) {
				return null;
			}

			// Unlike responseByObject, there is no empty-body check; an empty buffer makes the
			// JSONObject constructor throw, and the catch returns null.
			JSONObject jsonObj = new JSONObject("" + sBuffer.toString());
			return jsonObj;
		} catch (Exception e) {

		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}
		return null;
	}

	/**
	 * 当服务器端返回的JSON类型为[]时, 使用此方法
	 * 
	 * @return
	 */
	public JSONArray responseByArray(Context context) {
		// Stored so that the kick-off branch below can reach ChatThreadManager.
		this.setContext(context);
		InputStream inputStream = null;
		try {
			inputStream = connection.getInputStream();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer sBuffer = new StringBuffer("");
			String line;
			boolean notFoundFlag = false;
			while ((line = bReader.readLine()) != null) {
				LoggerUtil.e("HttpConnect", "line:" + line);
				if (line.equalsIgnoreCase("not found")) {
					notFoundFlag = true;
					break;
				}
				//与"not found"一样按无数据处理，返回null
				if (line.equalsIgnoreCase("w10=")) {
					notFoundFlag = true;
					break;
				}
			//判断是否有新的消息(如果服务器返回的内容是new msg，则不做其他的操作，直接返回空的jsonArraya)
				if(line.equalsIgnoreCase("new msg")){
					// An empty array, unlike null, lets the caller tell "new msg" apart from "no
					// data".
					return new JSONArray();
				}
                //判断是否在做其他的登录（如果服务器返回的内容是kick off，程序做退出）
				if(line.equalsIgnoreCase("kick off")){
					if(chatGetMessageThread!=null){
						chatGetMessageThread.stop();
					}					
					// The static flag is set even when no context was supplied and kickOff is
					// skipped.
					ChatThreadManager.isKickOff = true;
					if(mContext!=null){
						ChatThreadManager.getInstance(mContext).kickOff();
					}				
					return null;
				}
				// The login-init request runs asynchronously, so this method returns null at once;
				// the message thread is stopped later, in onResult, only if checkVersion returns
				// false.
				if( line.toString().contains("appUpdateVersion")){

					OaNetModel runoaNetModel = new OaNetModel();
					RequestBean requestBean = new RequestBean();
					requestBean.setServiceName("DoLoginInitService");
					requestBean.setMethodName("DoLoginInit");

					runoaNetModel.doPost(requestBean)
							.compose(RxUtils.observableToMain())
							.compose(RxUtils.exceptionTransformer())
							.subscribe(new ApiDisposableObserver<ServerInitBean>() {
								@Override
								public void onResult(ServerInitBean result) {
									LogUtil.e("jjjj===","版本号" + result.getAppVersion());
									// The server string is the first argument and the installed
									// version name the second, matching checkVersion's parameter
									// order.
									if(!checkVersion(result.getAppVersion(), AppUtils.getAppVersionName(context))){
										if(chatGetMessageThread!=null){
											chatGetMessageThread.stop();
										}
									}
								}

								@Override
								public void onError(Throwable e) {
									super.onError(e);
								}

							});

					return null;
				}
				sBuffer.append(new String(Base64.decode(line)));
				sBuffer.append('\r');
			}
			if (notFoundFlag) {
				return null;
			}

			if (sBuffer.length() == 0) {
				return null;
			}

			JSONArray jsonArray = new JSONArray(sBuffer.toString());
			return jsonArray;
		} catch (Exception e) {

		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}
		return null;
	}


	/**
	 * Returns the installed package's versionName, or "Unknown" when the package lookup fails.
	 */
	public static String GetVersion(Context context) {
		String versionName = null;
		PackageInfo packageInfo = null;

		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "Unknown";
		}
		return versionName;
	}

	/**
	 * Returns false only when the server version is strictly higher in the first part that differs
	 * among up to three dot-separated numbers. Example: "2.1.0;x" against app "2.0.5" gives an
	 * equal major, then minor 1 > 0, so false.
	 */
	public boolean checkVersion(String versionName,String appVersion) {
		//服务器版本高于当前应用版本时返回false
		String[] verSplit = versionName.split(";");
		String serverVersion = "";
		// Without a ';' the server version stays empty and the method returns true, so the thread
		// keeps running.
		if(verSplit.length>1) {
			serverVersion = verSplit[0];
		}
		if(serverVersion!=null&&!"".equals(serverVersion)){
			String[] serverVersions = serverVersion.split("\\.");
			String[] appVersions = appVersion.split("\\.");
			// Each part is read with Integer.parseInt, so a non-numeric part throws
			// NumberFormatException. When one string has fewer parts, the deeper comparisons are
			// skipped.
			if(serverVersions.length>0&&appVersions.length>0&&Integer.parseInt(serverVersions[0])>Integer.parseInt(appVersions[0])){
				return false;
			}
			if(serverVersions.length>1&&appVersions.length>1&&Integer.parseInt(serverVersions[0])==Integer.parseInt(appVersions[0])&&Integer.parseInt(serverVersions[1])>Integer.parseInt(appVersions[1])){
				return false;
			}
			if(serverVersions.length>2&&appVersions.length>2&&Integer.parseInt(serverVersions[0])==Integer.parseInt(appVersions[0])&&Integer.parseInt(serverVersions[1])==Integer.parseInt(appVersions[1])&&Integer.parseInt(serverVersions[2])>Integer.parseInt(appVersions[2])){
				return false;
			}
		}

		return true;
	}

	/**
	 * 当服务器端返回的JSON类型为[{字段名:"字段内容"}]时, 使用此方法
	 * 
	 * @return
	 */
	public JSONArray responseByArrayForState() {
		InputStream inputStream = null;
		try {
			inputStream = connection.getInputStream();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));
			StringBuffer sBuffer = new StringBuffer("");
			String line;
			boolean notFoundFlag = false;
			// Reads raw lines like responseByObjectForState but also returns null on an empty body
			// before parsing an array.
			while ((line = bReader.readLine()) != null) {
				if (line.equalsIgnoreCase("not found")) {
					notFoundFlag = true;
					break;
				}
				sBuffer.append(line);
				sBuffer.append('\r');
			}

			if (notFoundFlag) {
				return null;
			}

			if (sBuffer.length() == 0) {
				return null;
			}

			JSONArray jsonArray = new JSONArray(sBuffer.toString());
			return jsonArray;
		} catch (Exception e) {

		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
			}
		}
		return null;
	}

	/**
	 * 关闭连接,释放资源
	 * 
	 * @return
	 */
	public boolean closeConnection() {
		if (connection != null) {
			// disconnect releases the socket; the method returns false whether or not a connection
			// existed.
			connection.disconnect();
		}
		return false;
	}

	/**
	 * 检查服务是否访问成功
	 * 
	 * @return
	 */
	public boolean checkServiceReturnSuccess() {
		try {
			// getResponseCode sends the request if it has not been sent yet and blocks until the
			// status line arrives. An IOException is treated as not successful.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return true;
			}
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * 判断请求报错代码是否有问题
	 * 
	 * @return
	 */
	public boolean checkServiceNotFoundError() {

		try {
			// Only status 404 counts; any other status or an IOException returns false.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				return true;
			}
		} catch (IOException e) {
		}
		return false;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}


	public void setChatGetMessageThread(ChatGetMessageThread chatGetMessageThread) {
		this.chatGetMessageThread = chatGetMessageThread;
	}
}
