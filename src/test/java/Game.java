/*
 * Test helpers start the game in a headless 240x320 emulator, poll conditions for up to 15
 * seconds, tap keys, read pixels and detect that the MIDlet has exited.
 */
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class Game
{
  public static void start()
  {
    Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "240", "320", "FW"});
  }

  public static void menu() throws Exception
  {
    start();
    until(() -> M.addvar == 10);
  }

  public static void until(BooleanSupplier c) throws Exception
  {
    long end = System.currentTimeMillis() + 15000;
    while (!c.getAsBoolean())
    {
      // Fails the calling test once the 15-second deadline passes.
      Assert.assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(1);
    }
  }

  public static void key(int action) throws Exception
  {
    int code = M.T.getKeyCode(action);
    M.T.keyPressed(code);
    M.T.keyReleased(code);
    // Waits for M.KC to return to 0 before the next key is sent.
    until(() -> M.KC == 0);
  }

  public static int rgb(Image i, int x, int y)
  {
    int[] p = new int[1];
    i.getRGB(p, 0, 1, x, y, 1, 1);
    return p[0];
  }

  public static boolean ended()
  {
    // True once the emulator's current MIDlet is no longer the instance stored in startApp.
    return MIDletBridge.getCurrentMIDlet() != FW.fw;
  }
}
