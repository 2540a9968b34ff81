/*
 * One shared emulator runs these tests in name order: choose a level, check M.jump on UP and DOWN,
 * crash, restart, move M.y from 12 to 13, then quit after a crash.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RunTest extends Game
{
  @BeforeClass
  public static void run() throws Exception
  {
    menu();
  }

  @Test
  public void aNight() throws Exception
  {
    // This screen's cursor has positions 180 and 210 and stops at both ends; FIRE on 180 must
    // start level 2.
    key(FIRE);
    until(() -> M.y == 180);
    key(UP);
    key(DOWN);
    until(() -> M.y == 210);
    key(DOWN);
    key(DOWN);
    key(UP);
    until(() -> M.y == 180);
    key(FIRE);
    until(() -> M.score > 0);
    assertEquals(2, M.level);
    until(() -> rgb(M.I, 200, 300) == 0xffaab4d2);
  }

  @Test
  public void bRun() throws Exception
  {
    int b = M.score;
    until(() -> M.ox > 280);
    // UP drops M.jump to 100 or below and raises the score; it must settle at 185 with state 0,
    // and DOWN takes it to 220 and back.
    key(UP);
    until(() -> M.jump <= 100);
    assertTrue(M.score > b);
    until(() -> M.jump == 185 && M.state == 0);
    key(DOWN);
    until(() -> M.jump == 220);
    until(() -> M.jump == 185);
  }

  @Test
  public void cCrash() throws Exception
  {
    until(() -> M.state == 6);
    int b = M.score;
    // In state 6 the score must stay unchanged for 200 ms; LEFT then restarts with y 12 and score
    // under 10.
    Thread.sleep(200);
    assertEquals(b, M.score);
    assertEquals(0xffff0000, rgb(M.I, 20, 110));
    key(LEFT);
    until(() -> M.state == 0);
    assertEquals(12, M.y);
    assertTrue(M.score < 10);
  }

  @Test
  public void dSpeed() throws Exception
  {
    // Presses UP whenever state is 0 and ox is in (80,110], failing on state 6, until y leaves 12;
    // y must be 13 and score at least 100.
    long end = System.currentTimeMillis() + 15000;
    while (M.y == 12 && System.currentTimeMillis() < end)
    {
      assertNotEquals(6, M.state);
      if (M.state == 0 && M.ox > 80 && M.ox <= 110)
      {
        key(UP);
        until(() -> M.state != 0);
      }
      Thread.sleep(1);
    }
    assertEquals(13, M.y);
    assertTrue(M.score >= 100);
  }

  @Test
  public void eExit() throws Exception
  {
    // RIGHT after a crash must end the MIDlet.
    until(() -> M.state == 6);
    key(RIGHT);
    until(Game::ended);
  }
}
