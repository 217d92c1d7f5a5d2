package SwingTextPackage;

import javax.swing.JTextField;

/**
 * Lets into the document of a text field only text that is or can become a float number;
 * see DocumentFilter_Double.
 */
public class DocumentFilter_Float extends DocumentFilter_Double
{
  /**
   * Creates the filter and sets it on the document of p_TextField.
   */
  public DocumentFilter_Float(JTextField p_TextField)
  {
    super(p_TextField);
  }
} // class DocumentFilter_Float
