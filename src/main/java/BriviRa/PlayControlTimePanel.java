/*
 * Shows a play's position as hours:minutes:seconds:tenths in a black label, optionally with a
 * start/pause button and a scene-bridge row above it. The panel tracks the play through the
 * PlayListener callbacks that setPlay registers, and tracks its own label's size as a
 * ComponentListener. Cursor events compute the text under a lock into m_PlayTime_String and queue
 * a runnable through EventQueueHandler that copies it into the label. While the play is in edit
 * mode the edit cursor is shown in red, otherwise the play cursor in the play's color. Label
 * resizes rescale the font to fit, and close detaches the listeners and drops any queued updates.
 */
package BriviRa;

import WeltaBex.LiveShowVIP;

import SwingToolTipPackage.PopUpToolTip;

import DalveDex.EventQueueHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PlayControlTimePanel extends JPanel implements PlayListener, ComponentListener {

    // Persistant
    public static int BUTTONSIZE = 24;


    // Not Persistant Members
    private Play m_Play;
    /**
     * Preferred size of the whole panel, set in initComponents: 80x32 without the bridge row,
     * 80x56 with it.
     */
    private Dimension m_Size;

    // Play Time Szene bridge
    private boolean m_ActualScenebridgeVisible;
    private PlaySceneBridgePanel m_PlaySceneBridgePanel;
    private GridBagConstraints m_ConstraintsButton_PlaySceneBridgePanel;

    // Buttons
    private boolean m_PlayButtonsVisible;

    private JLabel m_Button_PlayStart;
    private GridBagConstraints m_ConstraintsButton_PlayStart;

    private JLabel m_Button_PlayPause;
    private GridBagConstraints m_ConstraintsButton_PlayPause;

    // Label Time
    private JLabel m_Label_PlayTime;
    /**
     * Latest text computed by a cursor event; the queued runnables read it when they run, so they
     * apply the newest value rather than the one current when they were posted.
     */
    private String m_PlayTime_String;
    /**
     * Label size at the last font recalculation; componentResized compares the current size
     * against it.
     */
    private Dimension m_Old_m_Label_PlayTime_Size;
    private StringBuilder m_StringBuilderTime;
    /**
     * Lock for m_StringBuilderTime, which calculateTime reuses on every call.
     */
    private final Object m_SyncStingBuilder = new Object();
    private GridBagConstraints m_ConstraintsLabel_PlayTime;
    /**
     * Last frame formatted for each cursor; the event handlers return early when an event repeats
     * it.
     */
    private long m_FramePlayCursor;
    private long m_FrameEditCursor;

    private boolean m_FontResizable;
    /**
     * Starting font size, and the size restored when font resizing is switched back on.
     */
    private int m_OriginFontSize;

    // ---------------------------------------------------------------------
    // -- Constructor
    // ---------------------------------------------------------------------
    /** Creates new form PlayControlTime */
    public PlayControlTimePanel() {
        // A panel with no play, no buttons and no bridge row.
        this(null,false,false);
        }

    public PlayControlTimePanel(Play p_Play, boolean p_PlayButtonVisible, boolean p_ActualSceneBridgeVisible) {

        // initMembers resets both visibility flags to false, so the arguments must be stored after
        // it and before initComponents, which reads m_ActualScenebridgeVisible to pick the panel
        // size.
        initMembers();

        m_PlayButtonsVisible = p_PlayButtonVisible;
        m_ActualScenebridgeVisible = p_ActualSceneBridgeVisible;

        initComponents();

        // setPlay needs the label that initComponents creates; calculateFont changes nothing until
        // layout has given the label a nonzero height.
        setPlay(p_Play);
        calculateFont();
        }

    private void initMembers() {
        m_StringBuilderTime = new StringBuilder();
        m_PlayTime_String = "";
        m_PlayButtonsVisible = false;
        m_ActualScenebridgeVisible = false;
        m_Old_m_Label_PlayTime_Size = new Dimension(0,0);
        m_OriginFontSize = 24;
        m_FontResizable = true;
        }

    private void initComponents() {

        setOpaque(false);

        // ------------------------------------------------
        // -- Löse Layout aus
        // ------------------------------------------------
        setLayout(new GridBagLayout());

        // ------------------------------------------------
        // -- Panel in welchem später die Zeitbereichsbuttons placiert werden
        // ------------------------------------------------
        m_PlaySceneBridgePanel = new PlaySceneBridgePanel();
        m_PlaySceneBridgePanel.setPreferredSize(new Dimension(50,20));
        m_ConstraintsButton_PlaySceneBridgePanel = new GridBagConstraints();
        m_ConstraintsButton_PlaySceneBridgePanel.gridx = 0;
        m_ConstraintsButton_PlaySceneBridgePanel.gridy = 0;
        m_ConstraintsButton_PlaySceneBridgePanel.insets = new Insets(3,3,3,3);
        // Row 0 spans both columns and stretches horizontally; the button column and the time
        // label share row 1 beneath it.
        m_ConstraintsButton_PlaySceneBridgePanel.gridwidth = 2;
        m_ConstraintsButton_PlaySceneBridgePanel.weightx = 1.0;
        m_ConstraintsButton_PlaySceneBridgePanel.fill = GridBagConstraints.HORIZONTAL;
        add(m_PlaySceneBridgePanel,m_ConstraintsButton_PlaySceneBridgePanel);
        // The bridge row stays in the layout even when hidden; only the preferred height of the
        // panel changes with it.
        if (m_ActualScenebridgeVisible == false) {
                m_PlaySceneBridgePanel.setVisible(false);
                m_Size = new Dimension(80,32);
            } else {
                m_PlaySceneBridgePanel.setVisible(true);
                m_Size = new Dimension(80,56);
        }

        // --------------------------------------------------------
        // -- Erstelle Button Start
        // --------------------------------------------------------
        m_Button_PlayStart = new JLabel();
        m_Button_PlayStart.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayStart24.png")));
        m_Button_PlayStart.setBorder(null);
        m_Button_PlayStart.setPreferredSize(new Dimension(BUTTONSIZE + 2,BUTTONSIZE + 2));
        m_Button_PlayStart.setMaximumSize(new Dimension(BUTTONSIZE + 2,BUTTONSIZE + 2));

        m_Button_PlayStart.setOpaque(false);

        m_Button_PlayStart.setVisible(true);
        // The label acts as a button: a mouse release following a press on it triggers the start
        // action.
        m_Button_PlayStart.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                actionPlayStart();
                }
            });


        m_ConstraintsButton_PlayStart = new GridBagConstraints();
        m_ConstraintsButton_PlayStart.gridx = 0;
        m_ConstraintsButton_PlayStart.gridy = 1;
        m_ConstraintsButton_PlayStart.fill = GridBagConstraints.NONE;
        add(m_Button_PlayStart,m_ConstraintsButton_PlayStart);

        // --------------------------------------------------------
        // -- Erstelle Button Pause
        // --------------------------------------------------------
        m_Button_PlayPause = new JLabel();
        m_Button_PlayPause.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/PlayPause24.png")));
        m_Button_PlayPause.setBorder(null);
        m_Button_PlayPause.setPreferredSize(new Dimension(BUTTONSIZE + 2,BUTTONSIZE + 2));
        m_Button_PlayPause.setMaximumSize(new Dimension(BUTTONSIZE + 2,BUTTONSIZE + 2));

        m_Button_PlayPause.setOpaque(false);
        // Pause starts hidden and start visible; refreshPlayStatus changes this once a play is set
        // or the buttons are toggled.
        m_Button_PlayPause.setVisible(false);
        m_Button_PlayPause.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                actionPlayPause();
                }
            });



        m_ConstraintsButton_PlayPause = new GridBagConstraints();
        // Start and pause sit in the same cell (0,1), and refreshPlayStatus shows at most one of
        // them, so they appear as one toggling button.
        m_ConstraintsButton_PlayPause.gridx = 0;
        m_ConstraintsButton_PlayPause.gridy = 1;
        m_ConstraintsButton_PlayPause.fill = GridBagConstraints.NONE;
        add(m_Button_PlayPause,m_ConstraintsButton_PlayPause);

        // --------------------------------------------------------
        // -- Erstelle Label - Zeit
        // --------------------------------------------------------
        m_Label_PlayTime = new JLabel("-");
        m_Label_PlayTime.setFont(new Font("Tahoma",Font.PLAIN,m_OriginFontSize));
        m_Label_PlayTime.setBackground(Color.BLACK);
        m_Label_PlayTime.setForeground(Color.WHITE);
        // Opaque black background, so the time reads as a black box on the otherwise transparent
        // panel.
        m_Label_PlayTime.setOpaque(true);
        m_Label_PlayTime.setVerticalAlignment(SwingConstants.CENTER);
        m_Label_PlayTime.setHorizontalAlignment(SwingConstants.CENTER);
        m_Label_PlayTime.setVisible(true);

        m_ConstraintsLabel_PlayTime = new GridBagConstraints();
        m_ConstraintsLabel_PlayTime.gridx = 1;
        m_ConstraintsLabel_PlayTime.gridy = 1;
        // The label takes all spare width and height, so resizing the panel resizes the label and
        // leads to font fitting in componentResized.
        m_ConstraintsLabel_PlayTime.weightx = 1.0;
        m_ConstraintsLabel_PlayTime.weighty = 1.0;
        m_ConstraintsLabel_PlayTime.insets = new Insets(1,3,3,3);
        m_ConstraintsLabel_PlayTime.fill=GridBagConstraints.BOTH;
        add(m_Label_PlayTime,m_ConstraintsLabel_PlayTime);

        setPreferredSize(m_Size);

        // Only the label is listened to; componentResized also checks that the event comes from
        // it.
        m_Label_PlayTime.addComponentListener(this);

        // font correct setzen
        calculateFont();

        // The same popup instance from PopUpToolTip is attached to both buttons; close detaches it
        // again.
        m_Button_PlayPause.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        m_Button_PlayStart.setComponentPopupMenu(PopUpToolTip.getSelfReference());

        }


    /**
     * Undoes what the panel registered: the popup menus, any queued label updates, the bridge
     * panel, the resize listener and the play listener; m_Play itself stays set.
     */
    public void close() {
        m_Button_PlayPause.setComponentPopupMenu(null);
        m_Button_PlayStart.setComponentPopupMenu(null);

        EventQueueHandler.removeRunnable(m_Runnable_TimeEditCursor);
        EventQueueHandler.removeRunnable(m_Runnable_TimePlayCursor);
        m_PlaySceneBridgePanel.close();
        m_Label_PlayTime.removeComponentListener(this);

        if (m_Play != null) {
            m_Play.removePlayListener(this);
            }
        }

    /**
     * Passing the current play does nothing, and passing null only unregisters from the old play.
     * For a new play, its play cursor is cached and shown in the play's color, and a LiveShowVIP
     * playable is handed to the bridge panel.
     */
    public void setPlay(Play p_Play) {

        // Wenn Play gleich, tue nichts
        if (m_Play == p_Play) {
            return;
            }

        // Wenn alter Play, lösche Play Listener, entferne Play
        if (m_Play != null) {
            m_Play.removePlayListener(this);
            m_Play = null;
            }

        // Wenn neuer Play, trage Play ein, setze Play Listener
        if (p_Play != null) {

            // Trage Play ein, setze Playlistener, setze Color
            m_Play = p_Play;
            m_Play.addPlayListener(this);
            m_FramePlayCursor = m_Play.getPlayCursor();
            // Set directly, not through the queued runnables; the cached frame also makes a
            // following cursor event for the same frame return early.
            m_Label_PlayTime.setText(calculateTime_PlayCursor());
            m_Label_PlayTime.setForeground(p_Play.getColor());

            // Wenn LiveShowVIP
            if (p_Play.getPlayable() instanceof LiveShowVIP) {
                // Only LiveShowVIP playables reach the bridge panel; for any other playable the
                // bridge panel is left as it was.
                m_PlaySceneBridgePanel.setLiveShowVIP((LiveShowVIP)p_Play.getPlayable());
                }
            }
        // Runs after the swap, so the buttons match the new play, or are both hidden when it is
        // null.
        refreshPlayStatus();
        }

    public Play getPlay() {
        return m_Play;
        }



    private String calculateTime_PlayCursor() {
        return calculateTime(m_FramePlayCursor);
        }

    private String calculateTime_EditCursor() {
        return calculateTime(m_FrameEditCursor);
        }

    /**
     * Multiplies the frame by the playable's frame time, treated as milliseconds, then peels off
     * hours, minutes and seconds; the last field is tenths. Hours are padded to two digits and
     * have no upper limit. Example: frame 2470 at 25 ms per frame is 61,750 ms, which is 0 h, 1
     * min, 1 s and 750 ms, shown as 00:01:01:7.
     */
    private String calculateTime(long p_Frame) {

        Playable o_Playable = null;

        // Held for the whole conversion because every caller, the cursor event handlers as well as
        // setPlay and eventEditModeOn, shares the one builder.
        synchronized (m_SyncStingBuilder) {

            // Leere StringBuilder
            m_StringBuilderTime.delete(0,m_StringBuilderTime.length());

            // Wenn kein Play Vorhanden beende
            Play o_Play = m_Play;
            if (o_Play != null) {
                o_Playable = o_Play.getPlayable();
                }
            // With no play or no playable the result is "-", the same text the label starts with.
            if ((o_Play == null) || (o_Playable == null)) {
                return "-";
                }


            // Rechne Daten um
            double doubleMilliSeconds = p_Frame * o_Playable.getFrameTime();

            // Wenn Zeit kleiner Null, dann Minus vornefuehren
            if (doubleMilliSeconds < 0) {
                m_StringBuilderTime.append("-");
                doubleMilliSeconds *= -1;
                return m_StringBuilderTime.toString();
                }

            // Berechne Stunden
            int intHours = (int)(doubleMilliSeconds / (60 * 60 * 1000));
            doubleMilliSeconds -= intHours * 60 * 60 * 1000;

            // Berechne Minuten
            int intMinutes = (int)(doubleMilliSeconds / (60 * 1000));
            doubleMilliSeconds -= intMinutes * 60 * 1000;

            // Berechne Sekunden
            int intSeconds = (int)(doubleMilliSeconds / (1000));
            doubleMilliSeconds -= intSeconds * 1000;

            // Berechne Millisekunden
            int intMilliseconds = (int)(doubleMilliSeconds);


            // Bereite StringBuilder vor
            m_StringBuilderTime.delete(0,m_StringBuilderTime.length());

            // Baue String-Builder auf
            if (intHours < 10) {
                m_StringBuilderTime.append("0");
                }
            m_StringBuilderTime.append(intHours);
            m_StringBuilderTime.append(":");

            if (intMinutes < 10) {
                m_StringBuilderTime.append("0");
                }
            m_StringBuilderTime.append(intMinutes);
            m_StringBuilderTime.append(":");

            if (intSeconds < 10) {
                m_StringBuilderTime.append("0");
                }
            m_StringBuilderTime.append(intSeconds);

            m_StringBuilderTime.append(":");


            // Integer division leaves one tenths digit: 750 ms gives 7, and anything from 0 to 99
            // ms gives 0.
            intMilliseconds = (intMilliseconds / 100);
            m_StringBuilderTime.append(intMilliseconds);

            return m_StringBuilderTime.toString();
        }
        }

    /**
     * Both runnables copy m_PlayTime_String into the label and print any exception instead of
     * passing it on; close removes both from EventQueueHandler.
     */
    private Runnable m_Runnable_TimeEditCursor = new Runnable() {
            public void run() {
                try {
                    m_Label_PlayTime.setText(m_PlayTime_String);
                    } catch (Exception e) {
                    System.out.println(e.getMessage());
                    }
                }
            };

    private Runnable m_Runnable_TimePlayCursor = new Runnable() {
            public void run() {
                try {
                    m_Label_PlayTime.setText(m_PlayTime_String);
                    } catch (Exception e) {
                    System.out.println(e.getMessage());
                    }
                }
            };

    /**
     * Only allows or hides the buttons; which one shows still depends on whether the play is
     * running.
     */
    public void setPlayButtonsVisible(boolean p_Visible) {
        m_PlayButtonsVisible = p_Visible;
        refreshPlayStatus();
        }


    /**
     * Methode wir bei Drücken des Start Buttons aufgerufen
     */
    private void actionPlayStart() {

        // Wenn kein Play vorhanden, dann beende
        Play o_Play = m_Play;
        // No play, or a play in STATUS_CLOSE, makes the click do nothing.
        if (o_Play == null) {
            return;
            }
        // Wenn Play noch im laden ist, dann beende
        if (o_Play.getStatus() == Play.STATUS_CLOSE) {
            return;
            }


        // Wenn Play gerade in Pause ist oder eine Pause anfordert, tue nichts,
        // ansonsten setze diesen Player über den Synchronizer auf Play
        if ((o_Play.getStatus() == Play.STATUS_RUN) ||(o_Play.getStatus() == Play.STATUS_START)) {

            } else {
            // A play already in STATUS_RUN or STATUS_START is left alone; otherwise the start is
            // registered with the play's synchronizer before start is called, and without a
            // synchronizer nothing happens.
            Play.PlaySynchronisizer o_PlaySynchronisizer = o_Play.getPlaySynchronizer();

            if (o_PlaySynchronisizer != null) {
                o_PlaySynchronisizer.addPlayTriggerStart(o_Play);
                o_Play.start();
                }
            }
        }



    /**
     * Methode wir bei Drücken des Pause Buttons aufgerufen
     */
    private void actionPlayPause() {

        // Wenn kein Play vorhanden, dann beende
        Play o_Play = m_Play;
        if (o_Play == null) {
            return;
            }

        // Wenn Play noch im laden ist, dann beende
        if (o_Play.getStatus() == Play.STATUS_CLOSE) {
            return;
            }

        // Wenn Player gerade am Playen ist, deaktiviere diesen über den Synchronizer
        if (o_Play.isRunning() == true) {
            // A running play registers a stop with its synchronizer first; pause is then called
            // whether or not the play was running.
            Play.PlaySynchronisizer o_PlaySynchronisizer = o_Play.getPlaySynchronizer();

            if (o_PlaySynchronisizer != null) {
                o_PlaySynchronisizer.addPlayTriggerStop(o_Play);
                }
            }

        // Setze pause, egal ob vorher Play oder nicht playing
        o_Play.pause();
        }


    /**
     * Both buttons are hidden when buttons are disabled or no play is set; otherwise pause shows
     * while the play runs and start while it doesn't.
     */
    private void refreshPlayStatus() {

        Play o_Play = m_Play;

        // Wenn Play Buttons nicht Sichtbar
        if ((m_PlayButtonsVisible == false) || (o_Play == null)) {
            m_Button_PlayStart.setVisible(false);
            m_Button_PlayPause.setVisible(false);
            } else {

            // Wenn Play Running, blende Pause Button ein, ansonsten blende Start ein
            if (o_Play.isRunning() == true) {
                m_Button_PlayStart.setVisible(false);
                m_Button_PlayPause.setVisible(true);
                } else {
                m_Button_PlayStart.setVisible(true);
                m_Button_PlayPause.setVisible(false);
                }
            }
        }

    // ---------------------------------------------------------------------
    // -- Listen event - Play
    // ---------------------------------------------------------------------

    public void eventPlayStart(Play p_Play) {
        // Start, stop and pause change the running state and so refresh the buttons; the other
        // play events below need no reaction here.
        refreshPlayStatus();
        }

    public void eventPlayStop(Play p_Play) {
        refreshPlayStatus();
        }

    public void eventPlayPause(Play p_Play) {
        refreshPlayStatus();
        }

    public void eventPlayRewind(Play p_Play) {
        }

    public void eventPlayFastForward(Play p_Play) {
        }

    public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {
        }

    public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {
        }

    public void eventPlayCursorSet(Play p_Play, long p_PlayCursor) {
        }

    public void eventEditModeOn(Play p_Play, boolean p_EditModeOn) {
        // Switching mode updates the label directly rather than through the queued runnables, and
        // refreshes the matching cached frame.
        if (p_Play == null) {
            return;
            }
        Play o_Play = m_Play;


        // Wenn Play Edit Mode ist, setze Farbe auf Rot, nehme Edit Cursor
        if (p_EditModeOn == true) {
            // Entering edit mode shows p_Play's edit cursor in red; leaving it restores m_Play's
            // color and shows p_Play's play cursor.
            m_Label_PlayTime.setForeground(Color.RED);
            m_FrameEditCursor = p_Play.getEditCursor();
            m_Label_PlayTime.setText(calculateTime_EditCursor());

            } else {

            // Wenn Play schon aufgesetzt, setze Farbe des Play
            if (o_Play != null) {
                m_Label_PlayTime.setForeground(o_Play.getColor());
                }

            // Nehme Play Cursor
            m_FramePlayCursor = p_Play.getPlayCursor();
            m_Label_PlayTime.setText(calculateTime_PlayCursor());
            }
        }

    /**
     * Shows edit cursor moves only in edit mode; an unchanged frame returns early, and the
     * runnable is queued only when the new text differs from the label's.
     */
    public void eventEditCursorSet(Play p_Play, long p_EditCursor) {

        // Fals Play nicht im Edit mode bricht ab
        if (p_Play.getEditModeOn() == false) {
            return;
            }

        // wenn kein unterschied, verlasse Funktion
        if (m_FrameEditCursor == p_EditCursor) {
            return;
            }

        // Setze Edit Cursor, schreibe String
        m_FrameEditCursor = p_EditCursor;
        m_PlayTime_String = calculateTime_EditCursor();

        // Veranlasse ein Synchronisiertes Setzen dieses Elementes
        if ((m_Label_PlayTime != null) && (m_PlayTime_String.equals( m_Label_PlayTime.getText()) == false)) {
            EventQueueHandler.invokeLater(m_Runnable_TimeEditCursor);
            }
        }

    /**
     * Returns the requested count unchanged, so this panel never limits how many frames the play
     * reads.
     */
    public long eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead) {
        return p_FramesToRead;
        }

    /**
     * Ignored in edit mode so the edit cursor stays on screen. Example at 25 ms per frame: frames
     * 2470 and 2471 both format as 00:01:01:7, so the second event updates the cached frame but
     * queues nothing.
     */
    public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor) {

        // Fals Play im Edit mode, breche ab
        if (p_Play.getEditModeOn() == true) {
            return;
            }
        // wenn kein unterschied, verlasse Funktion
        if (m_FramePlayCursor == p_PlayCursor) {
            return;
            }

        // Setze Play Cursor, schreibe String
        m_FramePlayCursor = p_PlayCursor;
        m_PlayTime_String = calculateTime_PlayCursor();

        // Veranlasse ein Synchronisiertes Setzen dieses Elementes
        if ((m_Label_PlayTime != null) && (m_PlayTime_String.equals( m_Label_PlayTime.getText()) == false)) {
            EventQueueHandler.invokeLater(m_Runnable_TimePlayCursor);
            }
        }

    public void eventPlayClosing(Play p_Play) {
        }

    public void eventPlayError(Play p_Play, Exception p_Exception, String p_Remark) {
        }

    public void eventPlayTimelineEnd(Play p_Play) {
        }

    /**
     * Turning resizing on resets the font to m_OriginFontSize, and the fitted size comes back only
     * with the next resize of more than 6 px; turning it off keeps the current size.
     */
    public void setFontResizable(boolean p_Resizable) {

        // Wenn zustand sich kein bischen ändert, breche ab

        if (m_FontResizable == p_Resizable) {
            return;
            }

        // Font auslesen
        Font o_Font = m_Label_PlayTime.getFont();
        m_FontResizable = p_Resizable;
        if (m_FontResizable != false) {
            Font o_NewFont = o_Font.deriveFont((float)m_OriginFontSize);
            m_Label_PlayTime.setFont(o_NewFont);
            }

        }

    /**
     * Scales the current font so the sample "00:00:00:000" fits the label width minus 2 px, capped
     * at the label height. Example: a 200x40 label with a 24-point font whose sample measures 150
     * px gives 198 / 150 * 24 = 31.68, below the cap of 40. The displayed text has a single tenths
     * digit and so is narrower than the sample, leaving a margin.
     */
    private void calculateFont() {

        // Wenn Font nicht resizable, breche ab
        if (m_FontResizable == false) {
            return;
            }

        // Hole sich font, font height, font width
        Font o_Font = m_Label_PlayTime.getFont();
        FontMetrics o_FontMetrics = m_Label_PlayTime.getFontMetrics(o_Font);
        int intFontWidth = o_FontMetrics.stringWidth("00:00:00:000");

        // Hole sich Bereichsmaße vom Label
        float floatWidth = m_Label_PlayTime.getWidth() - 2;
        float floatHeight = m_Label_PlayTime.getHeight();

        // Errechne neuen Faktor für Font
        if (intFontWidth == 0) {
            return;
            }
        if ((floatHeight == 0) || (floatWidth == 0)) {
            return;
            }

        Font o_NewFont = o_Font.deriveFont(Math.min(((floatWidth / intFontWidth) * o_Font.getSize()),floatHeight));
        m_Label_PlayTime.setFont(o_NewFont);

        }

    /**
     * Diese Funktion wird aufgerufen, wenn sich die Label Komponente verändert
     */
    public void componentResized(ComponentEvent e) {

        // Wenn Label - menschlich bemerkbare Größenänderung, rufe Font Rechenprozess auf
        if (e.getComponent() == m_Label_PlayTime) {
            // Changes of 6 px or less in both directions are ignored, and the stored size updates
            // only when the font is recalculated, so small changes add up until they pass the
            // limit; the first event for a 200x40 label compares against 0x0 and recalculates.
            boolean boolRecalculate = false;
            if (Math.abs(m_Label_PlayTime.getWidth() - m_Old_m_Label_PlayTime_Size.getWidth()) > 6) {
                boolRecalculate = true;
                }
            if (Math.abs(m_Label_PlayTime.getHeight() - m_Old_m_Label_PlayTime_Size.getHeight()) > 6) {
                boolRecalculate = true;
                }

            if (boolRecalculate == false) {
                return;
                }

            // Berechne neue Font Größe
            m_Old_m_Label_PlayTime_Size = m_Label_PlayTime.getSize();
            calculateFont();
            }
        }

    /**
     * Moving, showing and hiding the label don't affect the font.
     */
    public void componentMoved(ComponentEvent e) {
        }

    public void componentShown(ComponentEvent e) {
        }

    public void componentHidden(ComponentEvent e) {
        }


}
