/*
 * Opens help from the main window's menu, follows the link "Help contents", then presses back, and
 * after each step polls with waitForPage until the pane shows the expected file and text. The
 * static helpers only read the pane, while every action on Swing components runs on the event
 * thread; cleanup closes the dialog, the show and the main window.
 */
package LiveShow;

import static org.junit.jupiter.api.Assertions.assertTrue;

import SwingComponents.HelpDialog;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Help from the main window's menu: a link of the help page opens its page, and back returns
 * to the first page.
 */
class LiveShowHelpTest
{
  private LiveShowMain m_LiveShowMain;
  private HelpDialog m_HelpDialog;

  @Test
  void aLinkOpensItsPageAndBackReturns () throws Exception
  {
    m_LiveShowMain = LiveShowTestTools.startLiveShowMain();
    try
    {
      // A snapshot of the windows before the click tells the new HelpDialog apart from any dialog
      // open earlier.
      List<Window> o_Windows_Before = List.of(Window.getWindows());
      SwingUtilities.invokeAndWait(() ->
      {
        // doClick runs the menu action synchronously on the event thread, so the new dialog can be
        // looked up in the same task.
        LiveShowTestTools.menuItem(m_LiveShowMain, LiveShowMain.MENU_HELPCONTENTS).doClick();
        for (Window o_Window : Window.getWindows())
        {
          if ((o_Window instanceof HelpDialog) && !o_Windows_Before.contains(o_Window))
            m_HelpDialog = (HelpDialog) o_Window;
        }
      });
      assertTrue(m_HelpDialog.isShowing());
      // The first JTextPane in the dialog is taken as the one showing the pages.
      JTextPane o_JTextPane = LiveShowTestTools.find(m_HelpDialog.getContentPane(), JTextPane.class).get(0);
      waitForPage(o_JTextPane, "LiveShow.html", "Help contents");

      // a click on the link "Help contents"
      SwingUtilities.invokeAndWait(() ->
      {
        try
        {
          String stringText = o_JTextPane.getDocument().getText(0, o_JTextPane.getDocument().getLength());
          // Two characters into "Help contents" lands inside the link text rather than on its
          // edge; modelToView2D gives that character's box.
          Rectangle o_Rectangle = o_JTextPane.modelToView2D(stringText.indexOf("Help contents") + 2).getBounds();
          // A click one pixel right of the box's left edge, at half its height, is dispatched
          // straight to the pane as MOUSE_CLICKED.
          o_JTextPane.dispatchEvent(new MouseEvent(o_JTextPane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                                                   o_Rectangle.x + 1, o_Rectangle.y + o_Rectangle.height / 2, 1, false, MouseEvent.BUTTON1));
        }
        catch (Exception e)
        {
          throw new RuntimeException(e);
        }
      });
      // The link leads to "_.html", whose text reports that no page is written.
      waitForPage(o_JTextPane, "_.html", "No page is written");

      // back: the first page again (the back button comes first in the dialog)
      SwingUtilities.invokeAndWait(() -> LiveShowTestTools.find(m_HelpDialog.getContentPane(), JButton.class).get(0).doClick());
      // Back must show the first page, LiveShow.html, again.
      waitForPage(o_JTextPane, "LiveShow.html", "Help contents");
    }
    finally
    {
      // Cleanup runs on the event thread; the dialog is disposed only if it was found, and the
      // show is closed before the main window is disposed.
      SwingUtilities.invokeAndWait(() ->
      {
        if (m_HelpDialog != null)
          m_HelpDialog.dispose();
        m_LiveShowMain.closeShow();
        m_LiveShowMain.dispose();
      });
    }
  } // aLinkOpensItsPageAndBackReturns

  /** waits until p_JTextPane shows the page p_FileName with the text p_Text */
  private static void waitForPage (JTextPane p_JTextPane, String p_FileName, String p_Text) throws Exception
  {
    // Up to 50 checks 100 ms apart, about five seconds, before the final assertion reports the
    // page actually shown.
    for (int intWait = 0; (intWait < 50) && !showsPage(p_JTextPane, p_FileName, p_Text); intWait++)
      Thread.sleep(100);
    assertTrue(showsPage(p_JTextPane, p_FileName, p_Text), p_FileName + " is not shown but " + p_JTextPane.getPage());
  } // waitForPage

  private static boolean showsPage (JTextPane p_JTextPane, String p_FileName, String p_Text) throws Exception
  {
    // The "/" before the name stops a longer file name ending the same way from matching, and the
    // text check waits for the document to hold the new page, not just for the URL.
    return (p_JTextPane.getPage() != null) && p_JTextPane.getPage().getPath().endsWith("/" + p_FileName)
           && p_JTextPane.getDocument().getText(0, p_JTextPane.getDocument().getLength()).contains(p_Text);
  } // showsPage
}
