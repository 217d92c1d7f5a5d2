package LiveShow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BriviRa.Play;
import BriviRa.PlayControlPanel;
import BriviRa.PlayRemoteActionConfiguration;
import BriviRa.PlayRemoteActions;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Remote control from the main window's menus: a key learned for the timeline's play action in the
 * configuration dialog starts the play from the timeline's mouse remote field and in global remote mode.
 */
class LiveShowRemoteWindowTest
{
  private LiveShowMain m_LiveShowMain;

  @Test
  void aKeyLearnedForPlayStartsThePlay () throws Exception
  {
    SwingUtilities.invokeAndWait(() ->
    {
      // the timeline's actions belong to the first PlayControlPanel that creates them: start without those of earlier windows
      PlayRemoteActions.s_RemoteActionTableModel.clear();
      m_LiveShowMain = new LiveShowMain();
      m_LiveShowMain.setVisible(true);
    });
    // Looked up after the window exists, because its PlayControlPanel creates the timeline's
    // actions.
    PlayRemoteActions.RemoteAction o_Play_Action = PlayRemoteActions.getRemoteAction(PlayRemoteActions.SOURCEID_TIMELINEPLAYPAUSE, PlayRemoteActions.ACTIONID_OBJECT_PLAYPAUSE);
    Play o_Play = m_LiveShowMain.getLiveShowVIP().getPlay();
    try
    {
      // open the configuration, select the play action and press F5 on its learn field
      PlayRemoteActionConfiguration o_Configuration = PlayRemoteActions.s_PlayRemoteActionConfiguration;
      SwingUtilities.invokeAndWait(() ->
      {
        LiveShowTestTools.menuItem(m_LiveShowMain, LiveShowMain.MENU_REMOTECONFIGURATION).doClick();
        assertTrue(o_Configuration.isShowing());
        PlayRemoteActions.s_RemoteActionTableModel.setSelected(o_Configuration, o_Play_Action);
        // The key goes to the learn adapter of the dialog, which stores it after a delay.
        pressF5(learnField(o_Configuration), o_Configuration.m_KeyAdapter_Delayed_LearnMouse);
      });
      // The learn delay plus a 500 ms margin, before the learned key code is checked.
      Thread.sleep(PlayRemoteActions.getDelay() + 500);
      assertEquals(KeyEvent.VK_F5, o_Play_Action.getKeyCode());

      // the timeline's mouse remote field: F5 there starts the play
      SwingUtilities.invokeAndWait(() ->
      {
        o_Configuration.setVisible(false);
        // The first child of the mouse remote control is the field that receives keys. Each of its
        // key listeners is called, as AWT would dispatch to all of them.
        Component o_Field = LiveShowTestTools.findFirst(m_LiveShowMain.getContentPane(), PlayControlPanel.MouseRemotePlayControl.class).getComponent(0);
        for (KeyListener o_KeyListener : o_Field.getKeyListeners())
          pressF5(o_Field, o_KeyListener);
      });
      // The play starts on another thread, so this waits up to 40 × 100 ms = 4 s.
      for (int intWait = 0; (intWait < 40) && !o_Play.isRunning(); intWait++)
        Thread.sleep(100);
      assertTrue(o_Play.isRunning());
      // Stopped so that the global mode check below starts from a halted play.
      SwingUtilities.invokeAndWait(() -> m_LiveShowMain.getPlaySynchronisizer().actionPlayStop());
      for (int intWait = 0; (intWait < 40) && o_Play.isRunning(); intWait++)
        Thread.sleep(100);

      // global remote mode: F5 on the main window starts the play
      List<AWTEventListener> o_Listeners_Before = Arrays.asList(Toolkit.getDefaultToolkit().getAWTEventListeners(AWTEvent.KEY_EVENT_MASK));
      SwingUtilities.invokeAndWait(() ->
      {
        o_Configuration.setVisible(false);
        LiveShowTestTools.menuItem(m_LiveShowMain, LiveShowMain.MENU_REMOTEGLOBAL).doClick();
        for (AWTEventListener o_Listener : Toolkit.getDefaultToolkit().getAWTEventListeners(AWTEvent.KEY_EVENT_MASK))
        {
          if (!o_Listeners_Before.contains(o_Listener))
            pressF5(m_LiveShowMain, o_Listener);
        }
      });
      for (int intWait = 0; (intWait < 40) && !o_Play.isRunning(); intWait++)
        Thread.sleep(100);
      assertTrue(o_Play.isRunning());
    }
    finally
    {
      SwingUtilities.invokeAndWait(() ->
      {
        // Global key listening is ended before the window goes, so no global listener is left for
        // later tests.
        PlayRemoteActions.stopGlobalEvents();
        m_LiveShowMain.getPlaySynchronisizer().actionPlayStop();
        m_LiveShowMain.closeShow();
        m_LiveShowMain.dispose();
      });
    }
  } // aKeyLearnedForPlayStartsThePlay

  /** the field of the dialog that learns keys: the one listening with its learn adapter */
  private static Component learnField (Container p_Container)
  {
    // Found by the learn adapter it listens with, not by its position or name.
    return LiveShowTestTools.findFirst(p_Container, Component.class,
                                       o_Component -> Arrays.asList(o_Component.getKeyListeners()).contains(PlayRemoteActions.s_PlayRemoteActionConfiguration.m_KeyAdapter_Delayed_LearnMouse));
  } // learnField

  /** F5 pressed and released on p_Component, as AWT hands it to p_Listener */
  private static void pressF5 (Component p_Component, Object p_Listener)
  {
    // Press and release are 50 ms apart. Both carry CHAR_UNDEFINED, because F5 produces no
    // character.
    long longNow = System.currentTimeMillis();
    KeyEvent o_Pressed = new KeyEvent(p_Component, KeyEvent.KEY_PRESSED, longNow, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
    KeyEvent o_Released = new KeyEvent(p_Component, KeyEvent.KEY_RELEASED, longNow + 50, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
    // A KeyListener gets the press and release calls, and an AWTEventListener gets both through
    // eventDispatched. Any other object throws ClassCastException.
    if (p_Listener instanceof KeyListener)
    {
      ((KeyListener) p_Listener).keyPressed(o_Pressed);
      ((KeyListener) p_Listener).keyReleased(o_Released);
    }
    else
    {
      ((AWTEventListener) p_Listener).eventDispatched(o_Pressed);
      ((AWTEventListener) p_Listener).eventDispatched(o_Released);
    }
  } // pressF5
}
