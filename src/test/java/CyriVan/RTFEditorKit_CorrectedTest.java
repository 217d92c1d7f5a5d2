/*
 * Reads the same short RTF text with one bold word in two ways: straight into a styled document
 * through RTFEditorKit_Corrected, and from a file through RTFDocumentKit into a JTextPane.
 */
package CyriVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import javax.swing.JTextPane;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RTFEditorKit_CorrectedTest
{
  @Test
  void rtfTextLandsInTheDocument () throws Exception
  {
    DefaultStyledDocument o_Document = new DefaultStyledDocument();

    // Read into an empty document at offset 0, so the text starts the document.
    new RTFEditorKit_Corrected().read(new StringReader("{\\rtf1\\ansi Enter {\\b stage} left.\\par}"), o_Document, 0);

    // trim drops the line end that the \par and the document end add to the text.
    assertEquals("Enter stage left.", o_Document.getText(0, o_Document.getLength()).trim());
    // Offset 6, the length of "Enter ", is the first character of "stage", which lies inside the
    // {\b} group.
    assertTrue(StyleConstants.isBold(o_Document.getCharacterElement("Enter ".length()).getAttributes()));
  }

  @Test
  void anRtfFileLoadedIntoTheEditorKeepsTheOrderOfItsText (@TempDir File p_Folder) throws Exception
  {
    File o_File = new File(p_Folder, "Scene.rtf");
    Files.writeString(o_File.toPath(), "{\\rtf1\\ansi Enter {\\b stage} left.\\par}");
    JTextPane o_JTextPane = new JTextPane();
    RTFDocumentKit o_RTFDocumentKit = new RTFDocumentKit(o_JTextPane);

    // load returns the file it loaded, here the one it was given.
    assertEquals(o_File, o_RTFDocumentKit.load(o_File));
    assertEquals("Enter stage left.", o_JTextPane.getDocument().getText(0, o_JTextPane.getDocument().getLength()).trim());
  }
}
