/*
 * Stand-in for the payment (billing) server behind FtPaymentSdk and WechatH5PayActivity; the real
 * one cannot be had. It keeps orders in memory: POST /order creates one and answers the WeChat H5
 * pay page of it, GET /h5pay is that page (it sends the browser on to the wallet's weixin:// URL),
 * GET /order/query answers the order's state. Every order stays unpaid: only a test's own call to
 * setPaid marks one paid, no request can. Each request is printed with its answer.
 * Start: java -cp target/classes com.obbedex.payment.server.PaymentServer <port>
 */
package com.obbedex.payment.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PaymentServer {
    private final HttpServer server;
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final AtomicInteger next = new AtomicInteger(1);

    public PaymentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/order", this::order);
        server.createContext("/h5pay", this::h5pay);
    }

    public static void main(String[] args) throws IOException {
        PaymentServer s = new PaymentServer(Integer.parseInt(args[0]));
        s.start();
        System.out.println("payment server on http://127.0.0.1:" + s.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** For tests only: the wallet has paid this order. */
    public void setPaid(String orderNo) {
        paid.add(orderNo);
    }

    private void order(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().equals("/order/query")) {
            String orderNo = params(ex.getRequestURI().getRawQuery()).get("orderNo");
            if (orderNo == null || !orders.containsKey(orderNo)) {
                json(ex, "{\"code\":1,\"msg\":\"no such order\"}");
            } else if (paid.contains(orderNo)) {
                json(ex, "{\"code\":0,\"orderNo\":\"" + orderNo + "\",\"status\":\"paid\",\"msg\":\"order paid\"}");
            } else {
                json(ex, "{\"code\":0,\"orderNo\":\"" + orderNo + "\",\"status\":\"unpaid\",\"msg\":\"order not paid\"}");
            }
            return;
        }
        Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!"POST".equals(ex.getRequestMethod()) || isEmpty(form.get("orderSerial")) || isEmpty(form.get("money"))) {
            json(ex, "{\"code\":1,\"msg\":\"an order needs orderSerial and money\"}");
            return;
        }
        String orderNo = "FT" + System.currentTimeMillis() + next.getAndIncrement();
        orders.put(orderNo, form);
        String host = ex.getRequestHeaders().getFirst("Host");
        json(ex, "{\"code\":0,\"orderNo\":\"" + orderNo + "\",\"payInfo\":\"http://" + host + "/h5pay?orderNo=" + orderNo + "\"}");
    }

    private void h5pay(HttpExchange ex) throws IOException {
        String orderNo = params(ex.getRequestURI().getRawQuery()).get("orderNo");
        if (orderNo == null || !orders.containsKey(orderNo)) {
            send(ex, 404, "text/plain", "no such order");
            return;
        }
        send(ex, 200, "text/html", "<html><body><script>window.location.href=\"weixin://wap/pay?prepayid="
                + orderNo + "\";</script></body></html>");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        System.out.println("payment server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
