package SwingToolTipPackage;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToolTip;

/**
 * One popup for all components (setComponentPopupMenu(PopUpToolTip.getSelfReference())): on a
 * right click it shows the tooltip text of the component, or its right-click text when the
 * component implements ComponentRightClickToolTip and has one.
 */
public class PopUpToolTip extends JPopupMenu
{
  /**
   * A component with an own text for the right-click tooltip.
   */
  public interface ComponentRightClickToolTip
  {
    /**
     * The text shown on a right click, null for the normal tooltip text.
     */
    String getToolTipText_RightClick();
  } // interface ComponentRightClickToolTip

  private static PopUpToolTip s_SelfReference = null;
  private static final Object s_SyncSelfReference = new Object();

  private final JToolTip m_JToolTip = new JToolTip();

  private PopUpToolTip()
  {
    setBorder(BorderFactory.createEmptyBorder());
    add(m_JToolTip);
  }

  /**
   * The popup shared by all components.
   */
  public static PopUpToolTip getSelfReference()
  {
    synchronized (s_SyncSelfReference)
    {
      if (s_SelfReference == null)
        s_SelfReference = new PopUpToolTip();
      return s_SelfReference;
    } // synchronized
  } // getSelfReference

  /**
   * Shows the text of p_Invoker; nothing is shown when it has none.
   */
  @Override
  public void show(Component p_Invoker, int p_X, int p_Y)
  {
    String stringText = null;
    if (p_Invoker instanceof ComponentRightClickToolTip)
      stringText = ((ComponentRightClickToolTip) p_Invoker).getToolTipText_RightClick();
    if ((stringText == null) && (p_Invoker instanceof JComponent))
      stringText = ((JComponent) p_Invoker).getToolTipText();
    if ((stringText == null) || stringText.isEmpty())
      return;

    m_JToolTip.setTipText(stringText);
    pack();
    super.show(p_Invoker, p_X, p_Y);
  } // show
} // class PopUpToolTip
