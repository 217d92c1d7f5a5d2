/*
 * Extends the Swing RTF kit so that reads into a StyledDocument go through RTFReader_Corrected,
 * and writes export a given range through a scratch document. Each read, on either path, is
 * bracketed by two property-change events: readerStart before parsing and readerEnd after it.
 * Writing copies the requested range into a shared scratch document under a lock. It renders that
 * document to RTF in memory and then sends the text to the caller's Writer.
 */
package CyriVan;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

public class RTFEditorKit_Corrected extends RTFEditorKit
{
  /**
   * Scratch document reused by every write call. It is created lazily by createDefaultDocument and
   * emptied at the start of each write, so it holds only the range being exported. It is guarded
   * by s_SyncDocument.
   */
  private StyledDocument     s_Document_CopyCut  = null;
  /**
   * Lock that serialises writes, because all of them share the one scratch document.
   */
  private final Object       s_SyncDocument      = new Object();
  
  /**
   * Property names fired around each read. The old and new values are always false and true, so
   * PropertyChangeSupport never suppresses the event as unchanged.
   */
  public static String        PROP_READER_START  = "readerStart";
  public static String        PROP_READER_END    = "readerEnd";

  /**
   * Holds the listeners registered through the two methods below, and delivers the read start and
   * end events to them.
   */
  private PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);
  
  //#############################################################################################
  // Listener ...
  public void addPropertyChangeListener (PropertyChangeListener p_PropertyChangeListener)
  {
    // A null listener is ignored here rather than passed on to the support object.
    if (p_PropertyChangeListener == null) {return;}
    m_PropertyChangeSupport.addPropertyChangeListener (p_PropertyChangeListener);
  }
  //=============================================================================================
  public void removePropertyChangeListener (PropertyChangeListener p_PropertyChangeListener)
  {
    if (p_PropertyChangeListener == null) {return;}
    m_PropertyChangeSupport.removePropertyChangeListener (p_PropertyChangeListener);
  }
  //=============================================================================================
  
  //#############################################################################################
  public RTFEditorKit_Corrected()
  {
    super();
  } // public RTFEditorKit_Corrected
  //#############################################################################################

  
  public void read(Reader in, Document doc, int pos)
    throws IOException, BadLocationException
  {
      // Styled documents are parsed by RTFReader_Corrected and the reader is closed after the
      // input is consumed. Any other document type falls back to the inherited kit, which receives
      // pos.
      if (doc instanceof StyledDocument) {
          RTFReader_Corrected o_RTFReader = new RTFReader_Corrected((StyledDocument)doc);
          m_PropertyChangeSupport.firePropertyChange (PROP_READER_START, false, true);
          o_RTFReader.readFromReader(in);
          o_RTFReader.close();
          m_PropertyChangeSupport.firePropertyChange (PROP_READER_END, false, true);
      } else {
          m_PropertyChangeSupport.firePropertyChange (PROP_READER_START, false, true);
          super.read(in, doc, pos);
          m_PropertyChangeSupport.firePropertyChange (PROP_READER_END, false, true);
      }
  } // public void read

  
  public void read(InputStream in, Document doc, int pos)
          throws IOException, BadLocationException 
  {
      if (doc instanceof StyledDocument) {
          RTFReader_Corrected rdr = new RTFReader_Corrected((StyledDocument) doc);
          m_PropertyChangeSupport.firePropertyChange (PROP_READER_START, false, true);
          // In this overload readerEnd fires before the reader is closed, whereas the Reader
          // overload fires it after close.
          rdr.readFromStream(in);
          m_PropertyChangeSupport.firePropertyChange (PROP_READER_END, false, true);
          rdr.close();
      } else {
          m_PropertyChangeSupport.firePropertyChange (PROP_READER_START, false, true);
          super.read(in, doc, pos);
          m_PropertyChangeSupport.firePropertyChange (PROP_READER_END, false, true);
      }
  } // public void read
  
  //#############################################################################################
  public void write (Writer       p_Writer, 
                     Document     p_Document, 
                     int          p_Position, 
                     int          p_Length)
    
    throws IOException, BadLocationException
    
  {
    // The whole export runs under the lock, so concurrent calls cannot empty or refill the scratch
    // document while another call is rendering it.
    synchronized (s_SyncDocument)
    {
      try
      {
        // Create a new Document to global StyledDocument to do cutting
        if (s_Document_CopyCut == null)
        {
          // Safeguarded by synchronize
          s_Document_CopyCut = (StyledDocument) createDefaultDocument();
        }
        
        // Clear Document for new text
        s_Document_CopyCut.remove (0, s_Document_CopyCut.getLength());
        
        // Copy selection from original document to document to clear
        RTFDocumentKit.copyDocumentTo ( (StyledDocument) p_Document  , // Source
                                        p_Position                   , // Start position
                                        s_Document_CopyCut           , // target
                                        0                            , // Start position target
                                        p_Length                     ) ; // Number of characters to copy
        
        // Renders the scratch document to RTF in memory through the inherited OutputStream write.
        // The bytes are then turned into a String with the platform default charset before being
        // handed to p_Writer.
        ByteArrayOutputStream o_ByteArrayOutputStream = new ByteArrayOutputStream ();
        PrintStream o_PrintStream = new PrintStream (o_ByteArrayOutputStream);
        write(o_PrintStream, s_Document_CopyCut, p_Position, p_Length);
        String stringClipBoard = o_ByteArrayOutputStream.toString ();

        // Write the RTF text to the writer
        p_Writer.write(stringClipBoard);
        // Flushed so that the caller's writer holds the whole RTF text when this method returns.
        p_Writer.flush();
      }
      catch (IOException e)
      {
        // I/O and location errors reach the caller unchanged.
        throw e;
      }
      catch (BadLocationException e)
      {
        throw e;
      }
      catch (Exception e)
      {
      }
    }
  } // public void write
} // public class RTFEditorKit_Corrected
