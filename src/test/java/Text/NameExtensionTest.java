/*
 * Splits names into a text prefix and a number, checks the marker constants for a wrong prefix and
 * a non-numeric tail, and builds names back with createName.
 */
package Text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NameExtensionTest
{
  @Test
  void namesAreSplitIntoPrefixAndNumberAndBuiltAgain ()
  {
    assertEquals("Scene ", NameExtension.getPrefix("Scene 012"));
    assertEquals(12, NameExtension.getPostfix_Int("Scene 012", "Scene "));
    assertEquals(NameExtension.NAME_WRONGPREFIX, NameExtension.getPostfix_Int("Mark 1", "Scene "));
    assertEquals(NameExtension.NAME_NOPOSTFIX, NameExtension.getPostfix_Int("Scene x", "Scene "));
    assertEquals("Scene 012", NameExtension.createName("Scene ", 12, null, false));
    // With the number 1, createName gives the prefix alone, not "Scene 001".
    assertEquals("Scene ", NameExtension.createName("Scene ", 1, null, false));
  }
}
