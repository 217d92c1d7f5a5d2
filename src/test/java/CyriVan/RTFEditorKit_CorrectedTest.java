package CyriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class RTFEditorKit_CorrectedTest
{
  @Test
  void rtfTextLandsInTheDocument () throws Exception
  {
    DefaultStyledDocument o_Document = new DefaultStyledDocument();

    new RTFEditorKit_Corrected().read(new StringReader("{\\rtf1\\ansi Enter {\\b stage} left.\\par}"), o_Document, 0);

    assertEquals("Enter stage left.", o_Document.getText(0, o_Document.getLength()).trim());
    assertTrue(StyleConstants.isBold(o_Document.getCharacterElement("Enter ".length()).getAttributes()));
  }
}
