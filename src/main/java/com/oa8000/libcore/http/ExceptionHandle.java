/*
 * Converts any throwable from a network call into a ResponseThrowable that wraps the original as
 * its cause and carries a category code from ERROR plus a localized message. HTTP status errors
 * get a message chosen by status. Other failures are matched by type in a fixed order, and
 * anything unmatched falls to UNKNOWN. Observers use the code to pick their reaction, such as the
 * unknown-host prompt.
 */
package com.oa8000.libcore.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    /**
     * These statuses get their own message; any other HTTP status shows network_error.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;

    /**
     * Always returns a new, non-null ResponseThrowable. For example, an HttpException with status
     * 404 yields code 1003 and the network_not_found text, while status 502 yields 1003 with
     * network_error.
     */
    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex = null;

        if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);

            switch (httpException.code()) {
                case UNAUTHORIZED:
                    ex.message = Utils.getContext().getString(R.string.network_unauthorized);
                    break;
                case FORBIDDEN:
                    ex.message = Utils.getContext().getString(R.string.network_forbidden);
                    break;
                case NOT_FOUND:
                    ex.message = Utils.getContext().getString(R.string.network_not_found);
                    break;
                case REQUEST_TIMEOUT:
                    ex.message = Utils.getContext().getString(R.string.network_request_timeout);
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex.message = Utils.getContext().getString(R.string.network_internal_server_error);
                    break;
                case SERVICE_UNAVAILABLE:
                    ex.message = Utils.getContext().getString(R.string.network_service_unavailable);
                    break;
                default:
                    ex.message = Utils.getContext().getString(R.string.network_error);
                    break;
            }
            return ex;
        }
        else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            // Gson, org.json and android.net parse failures all share PARSE_ERROR and one message.
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = Utils.getContext().getString(R.string.network_parse_error);
            return ex;
        }
        else if (e instanceof ConnectException) {
            // A failed connection attempt becomes NETWORD_ERROR with the connect-error text.
            ex = new ResponseThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = Utils.getContext().getString(R.string.network_connect_error);
            return ex;
        }
        else if (e instanceof SSLException) {
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = Utils.getContext().getString(R.string.network_ssl_error);
            return ex;
        }
        else if (e instanceof ConnectTimeoutException) {
            // Apache connect timeouts and socket timeouts, checked next, both map to TIMEOUT_ERROR
            // with the same message.
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = Utils.getContext().getString(R.string.network_connection_timeout);
            return ex;
        }
        else if (e instanceof java.net.SocketTimeoutException) {
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = Utils.getContext().getString(R.string.network_connection_timeout);
            return ex;
        }
        else if (e instanceof UnknownHostException) {
            // UNKNOWN_HOST_ERROR is the code ApiNonEncodeDisposableObserver singles out for its
            // network_error_login_again prompt.
            ex = new ResponseThrowable(e, ERROR.UNKNOWN_HOST_ERROR);
            ex.message = Utils.getContext().getString(R.string.network_host_unknown);
            return ex;
        }
        else {
            // Any other type, checked or unchecked, reports UNKNOWN with a generic message.
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = Utils.getContext().getString(R.string.network_unknown_error);
            return ex;
        }
    }


    /**
     * Category codes are offsets from UNKNOWN, covering 1000 to 1007; for example, SSL_ERROR is
     * 1005 and UNKNOWN_HOST_ERROR is 1007.
     */
    class ERROR {

        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = UNKNOWN + 1;
        public static final int NETWORD_ERROR = UNKNOWN + 2;
        public static final int HTTP_ERROR = UNKNOWN + 3;
        public static final int SSL_ERROR = UNKNOWN + 5;
        public static final int TIMEOUT_ERROR = UNKNOWN + 6;
        public static final int UNKNOWN_HOST_ERROR = UNKNOWN + 7;
    }
}
