package host;

import gfsignin.GameFriendServer;

import java.io.FileInputStream;
import java.net.URI;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.zaltador.publish.PublishMainActivity;

/**
 * Program B's start: mvn -q test -Dtest=GameShellStart [-Dscript=file] [-Daccounts=passport:password[:coins],...]
 * [-Dgoods=appId:goodId:name:price,...]. Starts the game-friend server stand-in where the SDK's settings point, with
 * those accounts and the goods players can wish for. Script calls run on the engine's GL thread, as
 * the game's native code does.
 */
public class GameShellStart extends GameNatives {

    @Test
    public void start() throws Exception {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/bjmgfsdk.properties")) {
            settings.load(in);
        }
        GameFriendServer server = new GameFriendServer(URI.create(settings.getProperty("server")).getPort(),
                System.getProperty("accounts", "").split(","));
        for (String good : System.getProperty("goods", "").split(",")) {
            String[] g = good.split(":");
            if (g.length == 4) {
                server.addGoods(g[0], g[1], g[2], Integer.parseInt(g[3]));
            }
        }
        try {
            new HostScript(Cocos2dxHelper::runOnGLThread).run(PublishMainActivity.class, System.getProperty("script"));
            HostScript.screenshot("gameshell");
        } finally {
            server.stop();
        }
    }
}
