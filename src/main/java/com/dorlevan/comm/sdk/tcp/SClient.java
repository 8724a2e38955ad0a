package com.dorlevan.comm.sdk.tcp;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 ip:port 缓存 Client 实例
 */
public class SClient {

    private static Map<String, Client> clients = new HashMap<String, Client>();

    public Client getInstance(String ip, int port){
        // The key is "ip:port". The HashMap is static and guarded by its own lock.
        String _k = ip + ":" + port;
        synchronized (clients) {
            Client _c = clients.get(_k);
            if(_c == null){
                _c = new Client();
                _c.init(ip, port, null);
                clients.put(_k, _c);
            }
            return _c;
        }
    }
}
