package SwingToolTipPackage;

import javax.swing.JTextPane;

/**
 * A JTextPane with an own text for the right-click tooltip (see PopUpToolTip).
 */
public class JTextPane_RightClickToolTip extends JTextPane implements PopUpToolTip.ComponentRightClickToolTip
{
  private String m_ToolTipText_RightClick = null;

  public JTextPane_RightClickToolTip()
  {
    super();
  }

  /**
   * Sets the right-click text, null for the normal tooltip text.
   */
  public void setToolTipText_RightClick(String p_ToolTipText_RightClick)
  {
    m_ToolTipText_RightClick = p_ToolTipText_RightClick;
  }

  @Override
  public String getToolTipText_RightClick()
  {
    return m_ToolTipText_RightClick;
  }
} // class JTextPane_RightClickToolTip
