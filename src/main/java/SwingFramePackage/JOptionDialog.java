package SwingFramePackage;

import DalveDex.EventQueueHandler;

import java.awt.Component;
import java.awt.EventQueue;

import javax.swing.JOptionPane;

/**
 * Message dialogs that may be called from any thread; they are shown on the Swing thread.
 */
public class JOptionDialog
{
  /**
   * Shows a message (p_MessageType as in JOptionPane, e.g. JOptionPane.ERROR_MESSAGE); waits for
   * the user when called on the Swing thread.
   */
  public static void showMessageDialog(Component p_ParentComponent, String p_Message, String p_Title, int p_MessageType)
  {
    show(p_ParentComponent, p_Message, p_Title, p_MessageType);
  } // showMessageDialog

  /**
   * Shows a hint given as HTML (p_MessageType as in JOptionPane, e.g. JOptionPane.WARNING_MESSAGE).
   */
  public static void showHintDialog(Component p_ParentComponent, String p_HtmlMessage, String p_Title, int p_MessageType)
  {
    show(p_ParentComponent, p_HtmlMessage, p_Title, p_MessageType);
  } // showHintDialog

  private static void show(Component p_ParentComponent, String p_Message, String p_Title, int p_MessageType)
  {
    Runnable o_Runnable = () -> JOptionPane.showMessageDialog(p_ParentComponent, p_Message, p_Title, p_MessageType);

    if (EventQueue.isDispatchThread())
      o_Runnable.run();
    else
      EventQueueHandler.invokeLater(o_Runnable);
  } // show
} // class JOptionDialog
