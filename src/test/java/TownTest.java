/*
 * FIRE on the menu's first entry, then FIRE on the second choice at 210, must start level 1 with
 * its own colour at (200,300).
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class TownTest extends Game
{
  @Test
  public void town() throws Exception
  {
    menu();
    key(FIRE);
    key(DOWN);
    key(FIRE);
    until(() -> M.score > 0);
    assertEquals(1, M.level);
    assertEquals(0xffe6dcaa, rgb(M.I, 200, 300));
  }
}
