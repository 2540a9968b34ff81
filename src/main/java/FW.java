/*
 * Registers this MIDlet in fw, builds canvas M.T with a 240x320 off-screen image and its graphics,
 * shows it full screen, then runs it on its own thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet
{
  public static FW fw;

  public void startApp()
  {
    fw = this;
    M.T = new M();
    M.T.setFullScreenMode(true);
    M.I = Image.createImage(240, 320);
    M.G = M.I.getGraphics();
    Display.getDisplay(this).setCurrent(M.T);
    new Thread(M.T).start();
  }

  public void pauseApp()
  {
  }

  public void destroyApp(boolean unconditional)
  {
    notifyDestroyed();
  }
}
