/*
 * Sends a string as a UTF-8 JSON POST body to a URL and returns the response body as a String, or
 * null when anything fails. postJson opens and configures the connection, writes the body, then
 * hands the response stream to readStream, which decodes it line by line. Every exception is
 * printed and swallowed rather than thrown, so callers must check for null.
 */
package cn.org.bjca.anysign.component.signatureview.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpPoster {
	

	
	/**
	 * The return type is Object, but the value is the String from readStream or null. A null
	 * requestStr fails at getBytes and, through the catch-all, also yields null.
	 */
	public static Object postJson(String url, String requestStr){
		Object object = null;
		HttpURLConnection con = null;
		OutputStream out = null;
		InputStream in = null;
		try {
			// Encoding first makes the length a byte count, not a character count: "中" is one char
			// but three UTF-8 bytes, and the fixed streaming length below must match exactly what
			// is written.
			byte[] entitydata = requestStr.getBytes("UTF-8");
			URL postUrl = new URL(url);
			con = (HttpURLConnection) postUrl.openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(20000);
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("accept", "*/*");
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setRequestMethod("POST");
			con.setUseCaches(false);
			con.setRequestProperty("content-type", "application/json; charset=UTF-8");
			con.setFixedLengthStreamingMode(entitydata.length);
			out = con.getOutputStream();
			out.write(entitydata);
			out.flush();
			in = con.getInputStream();
			object = readStream(in);
		} catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
        	ex.printStackTrace();
        }catch (Exception ex) {
        	ex.printStackTrace();
        }finally {
	        try {
	            if (in != null) {
	                in.close();
	            }
	            if(out != null){
	            	out.close();
	            }
	            if(con != null){
		            con.disconnect();
	            }
	        } catch (IOException ex) {
	            ex.printStackTrace();
	        }
	    }
		return object;
	}
	
	
	/**
	 * Lines are joined with no separator, so "a\nb" comes back as "ab". Returns null if reading
	 * fails at any point.
	 */
	private static String readStream(InputStream in) {
        InputStreamReader isr = null;
        BufferedReader reader = null;
        BufferedInputStream bs = null;
        StringBuffer buffer = new StringBuffer();
        String response = "";
        try {
            bs = new BufferedInputStream(in);
            isr = new InputStreamReader(bs, "UTF-8");
            reader = new BufferedReader(isr);
            String line = "";
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            response = buffer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            response = null;

        } finally {
            try {
                if (bs != null) {
                    bs.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {

            }
        }
        return response;
    }
	
}
