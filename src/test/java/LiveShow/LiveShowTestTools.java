package LiveShow;

import DalveDex.EventQueueHandler;
import DalveDex.JobHandler;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * What the tests of the main window and its windows share: the main window started on the event
 * dispatch thread, its menu items, the components of a window.
 */
final class LiveShowTestTools
{
  /**
   * Only static helpers; no instances.
   */
  private LiveShowTestTools ()
  {
  } // LiveShowTestTools

  /** a new main window, made and shown on the event dispatch thread */
  static LiveShowMain startLiveShowMain () throws Exception
  {
    // A one-element array, because the lambda cannot assign a local variable.
    LiveShowMain[] o_LiveShowMain = new LiveShowMain[1];
    SwingUtilities.invokeAndWait(() ->
    {
      o_LiveShowMain[0] = new LiveShowMain();
      o_LiveShowMain[0].setVisible(true);
    });
    return o_LiveShowMain[0];
  } // startLiveShowMain

  /** the menu item of the main window p_LiveShowMain with this text */
  static JMenuItem menuItem (LiveShowMain p_LiveShowMain, String p_Text)
  {
    // Only the items directly in each menu of the bar are searched, not the items inside submenus;
    // null comes back when no text matches.
    for (int intMenu = 0; intMenu < p_LiveShowMain.getJMenuBar().getMenuCount(); intMenu++)
    {
      for (Component o_Component : p_LiveShowMain.getJMenuBar().getMenu(intMenu).getMenuComponents())
      {
        if ((o_Component instanceof JMenuItem) && p_Text.equals(((JMenuItem) o_Component).getText()))
          return (JMenuItem) o_Component;
      }
    }
    return null;
  } // menuItem

  /** the components of this class in p_Container, in their order */
  static <T> List<T> find (Container p_Container, Class<T> p_Class)
  {
    List<T> o_Found = new ArrayList<T>();
    // Depth first, a parent before its children, so "first" means first in this order.
    for (Component o_Component : p_Container.getComponents())
    {
      if (p_Class.isInstance(o_Component))
        o_Found.add(p_Class.cast(o_Component));
      // A match is still searched inside, so components nested in a match are found too.
      if (o_Component instanceof Container)
        o_Found.addAll(find((Container) o_Component, p_Class));
    }
    return o_Found;
  } // find

  /** the first component of this class in p_Container, null if there is none */
  static <T> T findFirst (Container p_Container, Class<T> p_Class)
  {
    return findFirst(p_Container, p_Class, o_Component -> true);
  } // findFirst

  /** the first component of this class in p_Container that p_Predicate accepts, null if there is none */
  static <T> T findFirst (Container p_Container, Class<T> p_Class, Predicate<? super T> p_Predicate)
  {
    for (T o_Component : find(p_Container, p_Class))
    {
      if (p_Predicate.test(o_Component))
        return o_Component;
    }
    return null;
  } // findFirst

  /** waits (5 s at the most) until the EventQueueHandler has run the notifications it holds */
  static void waitForEventQueueHandler () throws InterruptedException
  {
    // 100 checks of 50 ms each make 5 s; when time runs out it returns without failing, and the
    // caller's assertions catch it.
    for (int intWait = 0; (intWait < 100) && (EventQueueHandler.getRunnablesCount() > 0); intWait++)
      Thread.sleep(50);
  } // waitForEventQueueHandler

  /**
   * waits (10 s at the most) until the JobHandler has run its jobs, then until their notifications are shown;
   * the queue is read first: a job taken from it after that read has already set the working flag
   */
  static void waitForJobs () throws Exception
  {
    // 200 checks of 50 ms each make 10 s.
    for (int intWait = 0; (intWait < 200) && ((JobHandler.getJobCount() > 0) || JobHandler.isWorking()); intWait++)
      Thread.sleep(50);
    waitForEventQueueHandler();
    // An empty task run with invokeAndWait comes back only after everything queued before it on
    // the event dispatch thread has run.
    SwingUtilities.invokeAndWait(() -> {});
  } // waitForJobs
}
