/*
 * Runs webservicecallapi against a local HTTP server on a free port, started fresh for each test.
 * The server records the method and body it receives and answers with a fixed JSON body and the
 * status code the test set. The tests cover a 200 reply, a 500 reply and a refused connection.
 * call waits in real time, draining the main looper, until the deligate has stored a reply.
 */
package com.jaldatia.drdevshivisananeurologist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WebservicecallapiTest {

    private HttpServer server;
    private int replyCode;
    private String received;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            // Written on the server's thread; the test reads it only after the reply has arrived.
            received = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = "{\"status\":\"saved\"}".getBytes(StandardCharsets.UTF_8);
            // replyCode is read when the request comes in, so each test that expects a request
            // sets it before calling.
            exchange.sendResponseHeaders(replyCode, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private URL url() throws Exception {
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
    }

    /** Runs a call to its end; the progress dialog must show the message and be gone before the deligate runs. */
    private JSONObject call(URL url, JSONObject request) throws Exception {
        // A plain Activity is enough to own the dialog; the call needs no screen of the app.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<JSONObject> response = new AtomicReference<>();
        // The constructor alone starts the call and shows the dialog, as the checks right after it
        // expect.
        new webservicecallapi(activity, reply -> {
            // Checked inside the deligate, so the dialog must be dismissed before the reply is
            // handed over, not after.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            response.set(reply);
            return null;
        }, url, request, "Sending your request");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sending your request", shadowOf(dialog).getMessage());
        // Gives up after ten seconds and returns null, which makes the caller's next use fail with
        // a NullPointerException.
        for (long end = System.currentTimeMillis() + 10_000; response.get() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return response.get();
    }

    @Test
    public void okReplyReachesTheDeligateParsed() throws Exception {
        replyCode = 200;
        JSONObject request = new JSONObject().put("name", "Asha").put("phone", "98250");
        assertEquals("saved", call(url(), request).getString("status"));
        // The body must arrive exactly as the request JSON's toString, sent with POST.
        assertEquals("POST " + request, received);
    }

    @Test
    public void otherCodeHandsBackTheRequestUnchanged() throws Exception {
        replyCode = 500;
        JSONObject request = new JSONObject().put("name", "Asha");
        JSONObject response = call(url(), request);
        // On a non-200 code the very request object comes back, not a copy, and the reply body is
        // dropped.
        assertSame(request, response);
        assertEquals("{\"name\":\"Asha\"}", response.toString());
    }

    @Test
    public void failedCallAddsTheException() throws Exception {
        // The URL is built while the server still runs; stopping the server then makes the port
        // refuse the connection.
        URL closed = url();
        server.stop(0);
        JSONObject response = call(closed, new JSONObject().put("name", "Asha"));
        // The failure's text is added under "exception" to the request object, whose own keys
        // stay.
        assertTrue(response.getString("exception").contains("ConnectException"));
        assertEquals("Asha", response.getString("name"));
    }
}
