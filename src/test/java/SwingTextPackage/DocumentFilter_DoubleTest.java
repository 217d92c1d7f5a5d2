/*
 * Types a negative decimal into a JTextFieldNumber key by key on the event dispatch thread, then a
 * letter, and expects the number kept whole and the letter dropped.
 */
package SwingTextPackage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Text.JTextFieldNumber;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class DocumentFilter_DoubleTest
{
  @Test
  void aNumberFieldTakesANegativeDecimalNumberButNoLetter () throws Exception
  {
    // Texts read on the EDT go into an array, since the lambda cannot assign locals of the test
    // thread.
    String[] stringTexts = new String[2];
    SwingUtilities.invokeAndWait(() ->
    {
      JTextFieldNumber o_JTextFieldNumber = new JTextFieldNumber();   // filters with DocumentFilter_Double
      o_JTextFieldNumber.selectAll();
      for (String stringKey : new String[] {"-", "1", ".", "5"})
      {
        o_JTextFieldNumber.replaceSelection(stringKey);   // typed key by key
      }
      stringTexts[0] = o_JTextFieldNumber.getText();

      o_JTextFieldNumber.replaceSelection("a");
      stringTexts[1] = o_JTextFieldNumber.getText();
    });

    assertEquals("-1.5", stringTexts[0]);
    assertEquals("-1.5", stringTexts[1]);
  }
}
