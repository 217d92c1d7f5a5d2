/*
 * Static helpers that read key information from a KeyEvent and return 0 for a null event instead
 * of throwing.
 */
package SwingComponents;

import java.awt.event.KeyEvent;

public class KeyEventInterpreter {

   public static int getKeyCode(final KeyEvent e) {
      if (e == null) {
         return 0;
      } else {
         return e.getKeyCode();
      }
   }

   /**
    * Reads the platform raw key code from the event's parameter string; 0 if it is not present.
    */
   public static int getRawCode(final KeyEvent e) {

      if (e == null) {
         return 0;
      }

      int intKeyCode = 0;
      String stringKeyParam = e.paramString();
      int intPosStart = stringKeyParam.indexOf("rawCode=");

      if (intPosStart < 0) {
         return 0;
      }

      // The value runs from after the label to the next comma, e.g. rawCode=38, yields 38; a
      // missing label, no following comma or a non-numeric value gives 0.
      intPosStart = intPosStart + "rawCode=".length();
      int intPosEnd = stringKeyParam.indexOf(",", intPosStart);

      if (intPosEnd < 0) {
         return 0;
      }

      stringKeyParam = stringKeyParam.substring(intPosStart, intPosEnd);

      try {
         intKeyCode = Integer.parseInt(stringKeyParam);
      } catch (Exception error) {
         intKeyCode = 0;
      }

      return intKeyCode;
   }
}
