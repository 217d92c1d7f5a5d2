package CyriVan;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Reads RTF into a StyledDocument (used by RTFEditorKit_Corrected). The JDK's own RTFReader is
 * package-private, so the parsing is handed on to the JDK's RTFEditorKit.
 */
public class RTFReader_Corrected
{
  private final StyledDocument m_StyledDocument;
  private final RTFEditorKit   m_RTFEditorKit = new RTFEditorKit();

  /**
   * Creates a reader that adds the text it reads to p_StyledDocument.
   */
  public RTFReader_Corrected(StyledDocument p_StyledDocument)
  {
    m_StyledDocument = p_StyledDocument;
  } // RTFReader_Corrected

  /**
   * Reads the RTF text of p_Reader into the document.
   */
  public void readFromReader(Reader p_Reader) throws IOException
  {
    try
    {
      m_RTFEditorKit.read(p_Reader, m_StyledDocument, m_StyledDocument.getLength());
    }
    catch (BadLocationException e)
    {
      throw new IOException(e);
    } // try
  } // readFromReader

  /**
   * Reads the RTF bytes of p_InputStream into the document.
   */
  public void readFromStream(InputStream p_InputStream) throws IOException
  {
    try
    {
      m_RTFEditorKit.read(p_InputStream, m_StyledDocument, m_StyledDocument.getLength());
    }
    catch (BadLocationException e)
    {
      throw new IOException(e);
    } // try
  } // readFromStream

  /**
   * Ends the reading; the JDK's kit has already written out all text it read.
   */
  public void close() throws IOException
  {
  } // close
} // class RTFReader_Corrected
