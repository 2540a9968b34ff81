/*
 * Tests share one emulator and run in name order, each starting on the screen the previous one
 * left, so running one alone or renaming them breaks them.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends Game
{
  @BeforeClass
  public static void run()
  {
    start();
  }

  @Test
  public void aStart() throws Exception
  {
    until(() -> M.addvar == -150);
    assertFalse(ended());
    assertEquals(240, M.T.getWidth());
    assertEquals(320, M.T.getHeight());
    // The buffer must hold 101 to 150 white pixels, at least one red pixel and a black top-left
    // corner.
    int[] p = new int[240 * 320];
    M.I.getRGB(p, 0, 240, 0, 0, 240, 320);
    int white = 0, red = 0;
    for (int c : p)
    {
      if (c == 0xffffffff) white++;
      else if (c == 0xffff0000) red++;
    }
    assertTrue(white > 100 && white <= 150);
    assertTrue(red > 0);
    assertEquals(0xff000000, p[0]);
    // Painting the canvas into a fresh image must reproduce the off-screen buffer pixel for pixel.
    Image i = Image.createImage(240, 320);
    M.T.paint(i.getGraphics());
    int[] q = new int[240 * 320];
    i.getRGB(q, 0, 240, 0, 0, 240, 320);
    assertArrayEquals(p, q);
  }

  @Test
  public void bMenu() throws Exception
  {
    until(() -> M.addvar == 10);
    assertEquals(0xffc8dcff, rgb(M.I, 230, 300));
    assertEquals(100, M.y);
    // The cursor moves 30 per key and stops at 100 and 190: UP at 100 stays, DOWN gives 130, then
    // 160, 190, 190, and UP gives 160.
    key(UP);
    key(DOWN);
    until(() -> M.y == 130);
    key(DOWN);
    key(DOWN);
    key(DOWN);
    key(UP);
    until(() -> M.y == 160);
  }

  @Test
  public void cKeys() throws Exception
  {
    int code = M.T.getKeyCode(LEFT);
    M.T.keyPressed(code);
    // Pressing stores the key code in M.KP and releasing resets it to 0.
    assertEquals(code, M.KP);
    M.T.keyReleased(code);
    assertEquals(0, M.KP);
    until(() -> M.KC == 0);
  }

  @Test
  public void dAbout() throws Exception
  {
    // UP from 160 selects 130, and FIRE there gives addvar 1, which RIGHT leaves unchanged and
    // LEFT leaves.
    key(UP);
    key(FIRE);
    until(() -> M.addvar == 1);
    key(RIGHT);
    key(RIGHT);
    assertEquals(1, M.addvar);
    assertEquals(0xff000000, rgb(M.I, 15, 95));
    key(LEFT);
    until(() -> M.addvar > 8);
  }

  @Test
  public void ePassword() throws Exception
  {
    // DOWN returns to 160, and FIRE there gives addvar 2, whose screen later turns pixel (100,130)
    // red.
    key(DOWN);
    key(FIRE);
    until(() -> M.addvar == 2);
    key(RIGHT);
    key(RIGHT);
    assertEquals(2, M.addvar);
    until(() -> rgb(M.I, 100, 130) == 0xffff0000);
    key(LEFT);
    until(() -> M.addvar == 10);
  }

  @Test
  public void fExit() throws Exception
  {
    // DOWN to 190 and FIRE must end the MIDlet.
    key(DOWN);
    key(FIRE);
    until(Game::ended);
  }
}
