package SwingTextPackage;

import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Lets into the document of a text field only text that is or can become a number
 * (while typing also "-", "." or "1e"); the filter sets itself on the document.
 */
public class DocumentFilter_Double extends DocumentFilter
{
  // a number or a text on the way to one, e.g. "-", "-1.", "1.0E-5"
  private static final Pattern PATTERN_NUMBER = Pattern.compile("-?\\d*\\.?\\d*([eE]-?\\d*)?");

  private boolean m_AllowEmptyString = false;

  /**
   * Creates the filter and sets it on the document of p_TextField.
   */
  public DocumentFilter_Double(JTextField p_TextField)
  {
    ((AbstractDocument) p_TextField.getDocument()).setDocumentFilter(this);
  }

  /**
   * Whether the text may become empty (default false).
   */
  public void setAllowEmptyString(boolean p_AllowEmptyString)
  {
    m_AllowEmptyString = p_AllowEmptyString;
  }

  @Override
  public void insertString(FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
  {
    if (isAllowed(p_FilterBypass, p_Offset, 0, p_String))
      super.insertString(p_FilterBypass, p_Offset, p_String, p_AttributeSet);
  }

  @Override
  public void replace(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
  {
    if (isAllowed(p_FilterBypass, p_Offset, p_Length, p_String))
      super.replace(p_FilterBypass, p_Offset, p_Length, p_String, p_AttributeSet);
  }

  @Override
  public void remove(FilterBypass p_FilterBypass, int p_Offset, int p_Length) throws BadLocationException
  {
    if (isAllowed(p_FilterBypass, p_Offset, p_Length, null))
      super.remove(p_FilterBypass, p_Offset, p_Length);
  }

  // whether the text after the change is allowed
  private boolean isAllowed(FilterBypass p_FilterBypass, int p_Offset, int p_Length, String p_String) throws BadLocationException
  {
    String stringDocument = p_FilterBypass.getDocument().getText(0, p_FilterBypass.getDocument().getLength());
    String stringNew = stringDocument.substring(0, p_Offset) + ((p_String == null) ? "" : p_String) + stringDocument.substring(p_Offset + p_Length);

    if (stringNew.isEmpty())
      return m_AllowEmptyString;
    return PATTERN_NUMBER.matcher(stringNew).matches();
  }
} // class DocumentFilter_Double
