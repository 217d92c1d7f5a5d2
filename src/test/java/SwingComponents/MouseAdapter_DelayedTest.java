package SwingComponents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The mouse adapter of the timeline's tracks, bridges and objects: a double click comes as one delayed click on
 * the event thread, closing ends its timers, and a press passed on to the component under a bridge keeps its keys.
 */
class MouseAdapter_DelayedTest
{
  /** the timer threads of the mouse adapters running now */
  static Set<Thread> timerThreads (String p_Prefix)
  {
    Set<Thread> o_Threads = new HashSet<Thread>();
    for (Thread o_Thread : Thread.getAllStackTraces().keySet())
      if (o_Thread.getName().startsWith(p_Prefix) && o_Thread.isAlive())
        o_Threads.add(o_Thread);
    return o_Threads;
  }

  /** the timer threads started since p_ThreadsBefore end when p_Close closes their adapter */
  static void assertTimersEndOnClose (String p_Prefix, Set<Thread> p_ThreadsBefore, Runnable p_Close) throws Exception
  {
    Set<Thread> o_Timers = timerThreads(p_Prefix);
    o_Timers.removeAll(p_ThreadsBefore);
    assertFalse(o_Timers.isEmpty());
    p_Close.run();
    for (Thread o_Timer : o_Timers)
    {
      o_Timer.join(2000);
      assertFalse(o_Timer.isAlive());
    }
  }

  private static void mouse (Component p_Component, int p_ID, int p_Modifiers, int p_ClickCount)
  {
    p_Component.dispatchEvent(new MouseEvent(p_Component, p_ID, System.currentTimeMillis(), p_Modifiers, 5, 5, p_ClickCount, false, MouseEvent.BUTTON1));
  }

  @Test
  void aDoubleClickComesAsOneDelayedClickOnTheEventThreadAndCloseEndsTheTimer () throws Exception
  {
    Set<Thread> o_ThreadsBefore = timerThreads("MouseEvent");
    List<String> o_Clicks = new ArrayList<String>();
    MouseAdapter_Delayed o_MouseAdapter_Delayed = new MouseAdapter_Delayed(100)
    {
      @Override
      public void mouseClicked_Delayed (MouseEvent e)
      {
        o_Clicks.add(e.getClickCount() + " " + SwingUtilities.isEventDispatchThread());
      }
    };
    JLabel o_JLabel = new JLabel();
    o_JLabel.addMouseListener(o_MouseAdapter_Delayed);
    SwingUtilities.invokeAndWait(() ->
    {
      for (int intClick = 1; intClick <= 2; intClick++)
      {
        mouse(o_JLabel, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, intClick);
        mouse(o_JLabel, MouseEvent.MOUSE_RELEASED, 0, intClick);
        mouse(o_JLabel, MouseEvent.MOUSE_CLICKED, 0, intClick);
      }
    });
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals(List.of("2 true"), o_Clicks);
    assertTimersEndOnClose("MouseEvent", o_ThreadsBefore, o_MouseAdapter_Delayed::close);
  }

  /** a label that passes the mouse on to p_Destination while Alt is down, as a scene bridge does to the object under it */
  private static class DelegatingLabel extends JLabel implements MouseAdapter_Delayed.MouseEventDelegate
  {
    private final Component m_Destination;

    DelegatingLabel (Component p_Destination)
    {
      m_Destination = p_Destination;
    }

    public Component getMouseEventDelegate_ComponentDest (MouseEvent e)
    {
      return m_Destination;
    }

    public boolean getMouseEventDelegate_IsActive (MouseEvent e)
    {
      return e.isAltDown();
    }
  }

  @Test
  void aPressPassedOnToTheComponentBelowKeepsItsKeysAndButton () throws Exception
  {
    List<Integer> o_Modifiers = new ArrayList<Integer>();
    JLabel o_Destination = new JLabel();
    o_Destination.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mousePressed (MouseEvent e)
      {
        o_Modifiers.add(e.getModifiersEx());
      }
    });
    DelegatingLabel o_DelegatingLabel = new DelegatingLabel(o_Destination);
    o_DelegatingLabel.addMouseListener(new MouseAdapter_Delayed());
    SwingUtilities.invokeAndWait(() ->
    {
      mouse(o_DelegatingLabel, MouseEvent.MOUSE_PRESSED, InputEvent.ALT_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK, 1);
      mouse(o_DelegatingLabel, MouseEvent.MOUSE_RELEASED, InputEvent.ALT_DOWN_MASK, 1);
    });
    assertEquals(1, o_Modifiers.size());
    assertTrue((o_Modifiers.get(0) & InputEvent.ALT_DOWN_MASK) != 0);
    assertTrue((o_Modifiers.get(0) & InputEvent.BUTTON1_DOWN_MASK) != 0);
  }
}
