/*
 * Checks that a service from ApiClient sends each call to whatever ApiConstants.BASE_URL holds at
 * call time, not at creation time. Two local servers answer every path with their own name, so the
 * response body shows which host got the request.
 */
package com.melsanor.opensource.services.http;

import static org.junit.Assert.assertEquals;

import com.melsanor.opensource.constants.ApiConstants;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void callGoesToTheHostSetLast() throws IOException {
        HttpServer first = serve("first");
        HttpServer second = serve("second");
        try {
            ApiConstants.BASE_URL = "http://127.0.0.1:" + first.getAddress().getPort();
            // The service is obtained while BASE_URL still points at the first server.
            ApiService service = ApiClient.getApiService();
            ApiConstants.BASE_URL = "http://127.0.0.1:" + second.getAddress().getPort();
            // blockingFirst waits on this thread for the response, whose body must come from the
            // second server.
            assertEquals("second", service.get("/api/v2/notice").blockingFirst().string());
        } finally {
            // Stopped in finally so both servers close even when the assertion fails.
            first.stop(0);
            second.stop(0);
        }
    }

    private static HttpServer serve(String body) throws IOException {
        // Port 0 picks a free port; callers read the chosen one from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }
}
