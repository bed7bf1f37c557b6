/*
 * Turns a failure from a network call into a ResponeThrowable carrying a numeric code and a
 * readable message. handleException tests the throwable's type in a fixed order: Retrofit HTTP
 * errors, ServerException, JSON or parse errors, connection failures, SSL handshake failures, then
 * everything else. HTTP errors get code HTTP_ERROR and a message picked by status. The other
 * branches take their codes from ERROR or from the ServerException itself.
 */
package com.melsanor.opensource.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;

    public static ResponeThrowable handleException(Throwable e){
        ResponeThrowable ex;
        if (e instanceof HttpException){
            HttpException httpException = (HttpException)e;
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);

            // Only six statuses have their own message; any other, including 502 and 503 despite
            // their constants, ends in the default. Example: status 503 gives code 1003 and
            // message "internet error".
            switch (httpException.code()){
                case UNAUTHORIZED:
                    ex.message = "401 Unauthorized";
                    break;
                case FORBIDDEN:
                    ex.message = "403 Execute access forbidden";
                    break;
                case NOT_FOUND:
                    ex.message = "404 URL not found error";
                    break;
                case REQUEST_TIMEOUT:
                    ex.message = "408 Request timeout";
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex.message = "500 server error";
                    break;
                case GATEWAY_TIMEOUT:
                    ex.message = "504 Gateway timeout";
                    break;
                default:
                    ex.message = "internet error";
                    break;
            }
        }else if (e instanceof ServerException){
            ServerException resultException = (ServerException)e;
            // Here the code is the server's own value rather than an ERROR constant, and the
            // message is copied from the exception's public field.
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.message;
        }else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException){
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "Json parse exception";
        }else if (e instanceof ConnectException){
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "Connected failed";
        }else if (e instanceof SSLHandshakeException){
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = "Certificate validation failed";
        }else {
            ex = new ResponeThrowable(e, ERROR.CUSTOM);
            ex.message = e.getMessage();
        }

        return ex;
    }

    public class ERROR{
        /**
         * unkown error
         */
        public static final int UNKNOWN = 1000;
        /**
         * Json parse exception
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * connect error
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * http connection error
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * SSL exception
         */
        public static final int SSL_ERROR = 1005;

        public static final int CUSTOM = 1006;
    }

    /**
     * The public message field is separate from Throwable's detail message; getMessage() still
     * returns the one built by Exception(Throwable) from the cause.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code){
            super(throwable);
            this.code = code;
            // Starts as the cause's message; every branch of handleException then overwrites it.
            this.message = throwable.getMessage();
        }
    }

    /**
     * A non-static inner class, so creating one needs an enclosing ExceptionHandle instance; code
     * and message stay 0 and null until set.
     */
    public class ServerException extends RuntimeException{
        public int code;
        public String message;
    }
}
