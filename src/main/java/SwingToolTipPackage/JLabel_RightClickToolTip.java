package SwingToolTipPackage;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A JLabel with an own text for the right-click tooltip (see PopUpToolTip).
 */
public class JLabel_RightClickToolTip extends JLabel implements PopUpToolTip.ComponentRightClickToolTip
{
  private String m_ToolTipText_RightClick = null;

  public JLabel_RightClickToolTip()
  {
    super();
  }

  public JLabel_RightClickToolTip(Icon p_Icon)
  {
    super(p_Icon);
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
} // class JLabel_RightClickToolTip
