package host;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.zaltador.publish.PublishMainActivity;

/**
 * Program B's start: mvn -q test -Dtest=GameShellStart [-Dscript=file]. Script calls run on the
 * engine's GL thread, as the game's native code does.
 */
public class GameShellStart extends GameNatives {

    @Test
    public void start() throws Exception {
        new HostScript(Cocos2dxHelper::runOnGLThread).run(PublishMainActivity.class, System.getProperty("script"));
        HostScript.screenshot("gameshell");
    }
}
