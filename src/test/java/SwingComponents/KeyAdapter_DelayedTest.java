/*
 * Checks KeyAdapter_Delayed by feeding it an F5 press and release on the event thread and
 * recording which delayed handlers run, with what count and on which thread. One case uses no
 * delay and the other a 100 ms delay; after the delayed case, the timer threads whose names start
 * with KeyEvent must end when the adapter is closed. The thread helpers come from
 * MouseAdapter_DelayedTest.
 */
package SwingComponents;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The key adapter of the remote control: each key press and release reaches its handler once, on the event
 * thread, and closing ends the timers of the keys.
 */
class KeyAdapter_DelayedTest
{
  private static List<String> pressF5AndRelease (KeyAdapter_Delayed p_KeyAdapter_Delayed, List<String> p_Calls) throws Exception
  {
    JLabel o_JLabel = new JLabel();
    SwingUtilities.invokeAndWait(() ->
    {
      p_KeyAdapter_Delayed.keyPressed(new KeyEvent(o_JLabel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED));
      p_KeyAdapter_Delayed.keyReleased(new KeyEvent(o_JLabel, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED));
    });
    // 500 ms is well past the 100 ms delay; the empty invokeAndWait then lets any handler already
    // queued on the event thread run before the list is read.
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(() -> {});
    return p_Calls;
  }

  private static KeyAdapter_Delayed recordingAdapter (int p_DelayMilliseconds, List<String> p_Calls)
  {
    return new KeyAdapter_Delayed(p_DelayMilliseconds)
    {
      @Override
      public void keyPressed_Delayed (KeyEvent e, int p_Count)
      {
        p_Calls.add("pressed " + p_Count + " " + SwingUtilities.isEventDispatchThread());
      }

      @Override
      public void keyReleased_Delayed (KeyEvent e, int p_Count)
      {
        p_Calls.add("released " + p_Count + " " + SwingUtilities.isEventDispatchThread());
      }
    };
  }

  @Test
  void aKeyReachesItsHandlerOnceOnTheEventThreadWithAndWithoutDelay () throws Exception
  {
    List<String> o_Calls = new ArrayList<String>();
    assertEquals(List.of("pressed 1 true", "released 1 true"), pressF5AndRelease(recordingAdapter(0, o_Calls), o_Calls));

    o_Calls.clear();
    // Taken before this adapter exists, so only the timers it starts are checked on close.
    Set<Thread> o_ThreadsBefore = MouseAdapter_DelayedTest.timerThreads("KeyEvent");
    KeyAdapter_Delayed o_KeyAdapter_Delayed = recordingAdapter(100, o_Calls);
    assertEquals(List.of("pressed 1 true", "released 1 true"), pressF5AndRelease(o_KeyAdapter_Delayed, o_Calls));
    MouseAdapter_DelayedTest.assertTimersEndOnClose("KeyEvent", o_ThreadsBefore, o_KeyAdapter_Delayed::close);
  }
}
