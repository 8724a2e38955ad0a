package com.dorlevan.comm.sdk.tcp.biz;

import com.dorlevan.comm.sdk.tcp.Client;
import com.dorlevan.comm.sdk.tcp.model.IReceiveMessageHandler;
import com.dorlevan.comm.sdk.tcp.model.Logger;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Test helper: a client at the SDK's TCP level, signed in with a token, whose handler records
 * each call (name, argument).
 */
public class RecordingBiz extends ReceiveMessageBiz {
    /**
     * A copy-on-write list, because the proxy appends from the client's threads while await
     * iterates from the test thread.
     */
    public final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private final Client tcp = new Client();

    public RecordingBiz(String token, int port) throws Exception {
        Logger.enable = false;
        // The proxy records the method name and the first argument, or null when the call has
        // none, and always returns null.
        init((IReceiveMessageHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IReceiveMessageHandler.class}, (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    return null;
                }));
        // The device id is derived from the token, so clients with different tokens also present
        // different device ids.
        setClientInfo("0", 0, token, "dev-" + token, "dratetor", "1.0");
        tcp.init("127.0.0.1", port, this);
        tcp.start();
    }

    /** The first recorded argument of a call named name that passes test, waiting up to 10 s. */
    public Object await(String name, Predicate<Object> test) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (Object[] c : calls)
                if (c[0].equals(name) && test.test(c[1]))
                    return c[1];
            Thread.sleep(20);
        }
        throw new AssertionError("no " + name);
    }

    public void close() throws Exception {
        // The TCP client is stopped first, then this object is interrupted.
        tcp.stop();
        interrupt();
    }
}
