/*
 * Shows a scene book: a scrollable Swing view in which every registered VIP gets a column and
 * every scene bridge of those VIPs gets a panel with an editable HTML note above and below it,
 * grouped under main-bridge blocks sorted by frame start. addLiveShowVIP builds the columns and
 * passes each of the VIP's bridges to addLiveShowSceneBridge: main bridges become
 * SceneBook_MainPanelSceneBridge blocks, and other bridges become SceneBookItem entries in
 * SceneBookRow rows of the block whose frame start comes before theirs. Changes reported by VIPs
 * and bridges are only queued in de-duplicated lists; m_RunnableVIPChangeDone applies them
 * together on the event queue and then notifies SceneBookListener instances. The notes live in one
 * map keyed by calculateDocumentID and are written to, and read from, the project path plus ".lsb"
 * through object streams. closeProject undoes the registrations made by the constructors and by
 * addLiveShowVIP.
 */
package WeltaBex;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowProjectDescription;
import SyveLor.LiveShowUndo;

import BriviRa.Play;
import BriviRa.PlayControlPanel;
import BriviRa.PlayListener;
import SwingComponents.MouseAdapter_Delayed;
import SwingToolTipPackage.JLabel_RightClickToolTip;
import SwingToolTipPackage.JTextPane_RightClickToolTip;
import SwingToolTipPackage.PopUpToolTip;

import Text.Export_HTML;

import DalveDex.EventQueueHandler;
import BranoDex.JLabel_ResizeFrame;
import BranoDex.LiveShowHTMLDocument;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

/**
 * Collection of scene bridges in effect
 */
public class LiveShowSceneBookPanel extends JPanel implements LiveShowVIPListener, Externalizable{
    
    /**
     * Receives notices from this panel. eventSceneBookChanged comes from notifyListeners_Changed
     * at the end of a batch run that found the structure flag set. eventSceneBookClose comes from
     * closeProject just before the listener list is emptied.
     */
    public interface SceneBookListener {
		/** When the User has changed something */
        void eventSceneBookChanged(LiveShowSceneBookPanel p_LiveShowSceneBookPanel);
        
		/** Called when the Panel is closing */
        void eventSceneBookClose(LiveShowSceneBookPanel p_LiveShowSceneBookPanel);
    }
    
    // <editor-fold defaultstate="collapsed" desc=" ) MEMBERS2 ( ">
    public static final int SOFTWAREVERSION = 2;
    /**
     * The save, delete and load methods append this same suffix as a literal to the project path
     * name, so the scene book file sits next to the project under the project's name.
     */
    public static final String FILESUFFIX = ".lsb";
    
    /**
     * Public and mutable; the blocks, rows and scene bridge panels read it only in their
     * constructors, so a new value reaches only panels built afterwards.
     */
    public static Color COLOR_BACKGROUND_SCENEBRIDGEPANEL = new Color(0,0,0);
    public static Color COLOR_BACKGROUND_TEXTPANE = new Color(0,0,0);
    
    /**
     * Text formatting toolbar, created in initComponentsFurther and placed in the bottom row of
     * this panel left of the buttons; other code gets it through getTextToolBar.
     */
    private LiveShowHTMLDocument.TextToolBar m_ToolBar_Text;
    
    /**
     * These strings are marked for the language tools, and this panel registers itself as a
     * language listener in both constructors. Each scene bridge panel copies the tooltip texts
     * when it is built, so a changed value appears only on panels built later.
     */
    @LiveLanguageString public static String s_TOOLTIP_PLAY = "Play";
    @LiveLanguageString public static String s_TOOLTIP_JUMP = "Jump to";
    @LiveLanguageString public static String s_TOOLTIP_JUMPACTIVE = "Activate/Deactivate Jump";
    @LiveLanguageString public static String s_TOOLTIP_ACTIVESCENE = "Activate/Deactivate Scenebridge";
    @LiveLanguageString public static String s_TOOLTIP_STOPPER = "Activate/Deactivate stop at start";
    /**
     * Tooltip shown on right-click over the pre and post note panes of every scene bridge panel.
     */
    @LiveLanguageString public static String s_TOOLTIP_DIRECTION = "<html>To send the text to remoteclients set him between quotes (\")."+
            "<br>If you mean only one user, set the text as following: \"username#text to send\"</html>";
    
    //defaultfonts for some components
    public static Font s_DefaultFont = new Font("SansSerif",Font.PLAIN,16);
    public static Font s_DefaultTimeFont = new Font("SansSerif",Font.PLAIN,24);
    /**
     * Font of the jump-target label of each scene bridge panel; s_DefaultFont sets the name and
     * remaining-time labels.
     */
    public static Font s_DefaultLoopFont = new Font("SansSerif",Font.PLAIN,12);
    //WARNING WHEN VIRTUAL TIME REST LESS THAN 10 SECONDS..
    public static long s_TimeRestWarningMilliSeconds = 10000;
    public static Color s_ColorWarningTime = new Color(255,200,200);
    public static Color s_ColorWarningStopped = new Color(180,  00,   0);
    
    
    /**
     * VIPs in the order they were added. addLiveShowVIP rejects null and duplicates, closeProject
     * empties it from the end, and the export button does nothing while it is empty.
     */
    private ArrayList<LiveShowVIP> m_LiveShowVIPs;
    
    /**
     * Blocks in display order. A block's index here equals the gridy of its constraints in
     * jPanel_SceneBook; moveMainSceneBridgePanelTo and removeMainSceneBridgePanel keep the two in
     * step. The order follows frame start, with the start block (frame -1) first.
     */
    private ArrayList<SceneBook_MainPanelSceneBridge> m_SceneBookMainPanels;
    /**
     * Pre and post note documents of all scene bridge panels, keyed by calculateDocumentID. The
     * panels create missing entries themselves through getLiveShowEditorDocuments,
     * readExternal_SceneBook fills the map on load, and closeProject empties it.
     */
    private HashMap<String,LiveShowHTMLDocument> m_SceneBookDocuments;
    /**
     * Whether note panes are shown; starts true to match the toggle button's initial selected
     * border.
     */
    private boolean m_SceneBookDocumentsVisible;
    
    //The GRIDBAGLAYOUT
    private GridBagLayout m_GridBagLayout;
    
    //The columns of the scenebook
    private ArrayList<SceneBookColumn> m_SceneBookColumns;
    
    /**
     * Block built with no main bridge. Its frame start of -1 puts it at index 0 and makes it the
     * fallback owner of bridges that start before every main bridge.
     */
    private SceneBook_MainPanelSceneBridge m_MainSceneBridgePanel_Start;
    
    //the project
    private LiveShowProjectDescription m_LiveShowProjectDescription;
    
    //timing
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    private String m_OldTimeRest_String;
    private boolean m_OldWarning;
    private boolean m_OldStopped;
    //border
    private LineBorder m_BorderSelected;
    
    //remembers the added and changed panels and items
    private ArrayList<SceneBook_MainPanelSceneBridge> m_AddedSceneBook_MainPanelSceneBridges;
    /**
     * Work queues, together with the added list above them. Each event method adds an entry at
     * most once, and m_RunnableVIPChangeDone drains and clears all of them together; nothing
     * queued here shows on screen before that runnable runs.
     */
    private ArrayList<SceneBook_MainPanelSceneBridge> m_ChangedSceneBook_MainPanelSceneBridges;
    private ArrayList<SceneBookItem> m_ChangedSceneBookItems;
    private ArrayList<SceneBook_PanelSceneBridge> m_ChangedSceneBook_PanelSceneBridges;
    private ArrayList<SceneBook_MainPanelSceneBridge> m_RefreshSceneBook_MainPanelSceneBridges;
    /**
     * Scratch list used only inside removeMainSceneBridgePanel, to hold the items of the block
     * being removed while that block is closed.
     */
    private ArrayList<SceneBookItem>                m_SceneBookItemsLost = new ArrayList<>();
    
    /**
     * Set by any change of block order or item placement. m_RunnableVIPChangeDone calls
     * eventSceneBookChanged on the listeners only when it is set, then clears it, so several
     * structural changes in one batch produce one notification.
     */
    private boolean m_NotifyChangedSructure;
    
    //the listeners of the scenebook
    private ArrayList<SceneBookListener> m_SceneBookListeners;
    /**
     * Guards m_SceneBookListeners. The notify methods copy the list under this lock and call the
     * listeners outside it, so a listener may add or remove listeners while it is being called.
     */
    private final Object m_SyncListeners = new Object();
    
    private Runnable m_RunnableRepaint_JPanalSceneBook;
    
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc=" ) INSTANCES2 ( ">
    public LiveShowSceneBookPanel() {
        // Members must exist before the components: initComponentsFurther builds the start block,
        // whose constructor asks for the column count and which is then added to
        // m_SceneBookMainPanels.
        initMembers();
        initComponents();
        initComponentsFurther();  
        LiveLanguage.addLanguageListener(this,null);
    }
    /**
     * Same as the default constructor, then hands the synchronizer to setPlaySynchronizer; the
     * play labels of the scene bridge panels later read it back through getPlaySynchronisizer.
     */
    public LiveShowSceneBookPanel(Play.PlaySynchronisizer p_PlaySynchronisizer) {
        initMembers();
        initComponents();
        initComponentsFurther();  
        LiveLanguage.addLanguageListener(this,null);
        setPlaySynchronizer(p_PlaySynchronisizer);
    }
    private void initMembers() {
        
        m_SceneBookListeners = new ArrayList<SceneBookListener>();
        
        m_LiveShowVIPs = new ArrayList<LiveShowVIP>();
        m_SceneBookMainPanels = new ArrayList<SceneBook_MainPanelSceneBridge>();
        
        m_SceneBookDocuments = new HashMap<String,LiveShowHTMLDocument>();
        m_SceneBookDocumentsVisible = true;
        
        m_SceneBookColumns = new ArrayList<SceneBookColumn>();
        
        
        m_AddedSceneBook_MainPanelSceneBridges = new ArrayList<SceneBook_MainPanelSceneBridge>();
        m_ChangedSceneBook_MainPanelSceneBridges = new ArrayList<SceneBook_MainPanelSceneBridge>();
        m_ChangedSceneBookItems = new ArrayList<SceneBookItem>();
        m_ChangedSceneBook_PanelSceneBridges = new ArrayList<SceneBook_PanelSceneBridge>();
        m_RefreshSceneBook_MainPanelSceneBridges = new ArrayList<SceneBook_MainPanelSceneBridge>();
        
        // Cleared here but set again right away when initComponentsFurther adds the start block,
        // so the first batch run notifies the listeners.
        m_NotifyChangedSructure = false;
        
        
        m_OldTimeRest_String = "";
        m_OldStopped = false;
        m_OldWarning = false;
        
        
        m_RunnableRepaint_JPanalSceneBook = new Runnable() {
            @Override
            public void run() {
                jPanel_SceneBook.revalidate();
                jPanel_SceneBook.repaint();
            }
        };
    }
    
    /*
     * creates and lays out the components
     */
    private void initComponents() {
        jLabel_ResizeFrame1 = new JLabel_ResizeFrame();
        jScrollPane1 = new JScrollPane();
        jPanel_SceneBook = new JPanel();
        jToolBar_Scroll = new JToolBar();
        jButton_ScrollSound = new JButton();
        jButton_ScrollDMX = new JButton();
        jButton_ScrollMedia = new JButton();
        playControlPanel1 = new PlayControlPanel();
        jButton_SceneBookDocumentsVisible = new JButton();
        liveShowTimerDisplay1 = new LiveShowTimerDisplay();
        jButton_Export = new JButton();
        
        // Outer grid: row 0 holds the timer display (x 0) and the play controls (x 2 to 4). Row 1
        // holds the scroll pane over all five columns and takes all extra space. Row 2 holds, from
        // x 0 to 4, the text toolbar, the note toggle, the export button, the scroll toolbar and
        // the resize label.
        setLayout(new GridBagLayout());
        
        jLabel_ResizeFrame1.setToolTipText("");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);
        
        jPanel_SceneBook.setLayout(new GridBagLayout());
        // jPanel_SceneBook is what scrolls. Each block takes one grid row in it, and the scene
        // bridge panels compute their bounds in its coordinates for scrollToRectangle.
        jScrollPane1.setViewportView(jPanel_SceneBook);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);
        
        jToolBar_Scroll.setBorder(null);
        jToolBar_Scroll.setFloatable(false);
        jToolBar_Scroll.setRollover(true);
        
        // The three scroll buttons toggle auto-scroll for columns 0, 1 and 2, which are the first
        // three VIPs added, chosen by index only.
        jButton_ScrollSound.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_ScrollSound.png")));
        jButton_ScrollSound.setContentAreaFilled(false);
        jButton_ScrollSound.setFocusable(false);
        jButton_ScrollSound.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ScrollSound.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ScrollSound.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_ScrollSoundActionPerformed(evt);
            }
        });
        jToolBar_Scroll.add(jButton_ScrollSound);
        
        jButton_ScrollDMX.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_ScrollDMX.png")));
        jButton_ScrollDMX.setContentAreaFilled(false);
        jButton_ScrollDMX.setFocusable(false);
        jButton_ScrollDMX.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ScrollDMX.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ScrollDMX.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_ScrollDMXActionPerformed(evt);
            }
        });
        jToolBar_Scroll.add(jButton_ScrollDMX);
        
        jButton_ScrollMedia.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_ScrollMedia.png")));
        jButton_ScrollMedia.setContentAreaFilled(false);
        jButton_ScrollMedia.setFocusable(false);
        jButton_ScrollMedia.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_ScrollMedia.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_ScrollMedia.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_ScrollMediaActionPerformed(evt);
            }
        });
        jToolBar_Scroll.add(jButton_ScrollMedia);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jToolBar_Scroll, gridBagConstraints);
        
        playControlPanel1.setMinimumSize(new Dimension(215, 38));
        playControlPanel1.setPreferredSize(new Dimension(220, 38));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(playControlPanel1, gridBagConstraints);
        
        jButton_SceneBookDocumentsVisible.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/StageOrder.png")));
        jButton_SceneBookDocumentsVisible.setToolTipText("show stage orders");
        jButton_SceneBookDocumentsVisible.setContentAreaFilled(false);
        jButton_SceneBookDocumentsVisible.setFocusable(false);
        jButton_SceneBookDocumentsVisible.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_SceneBookDocumentsVisible.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_SceneBookDocumentsVisible.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_SceneBookDocumentsVisibleActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_SceneBookDocumentsVisible, gridBagConstraints);
        
        liveShowTimerDisplay1.setMinimumSize(new Dimension(260, 35));
        liveShowTimerDisplay1.setPreferredSize(new Dimension(260, 35));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(liveShowTimerDisplay1, gridBagConstraints);
        
        jButton_Export.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Export_html.png")));
        jButton_Export.setToolTipText("Export the scenebook as excel list (xls)");
        jButton_Export.setContentAreaFilled(false);
        jButton_Export.setFocusable(false);
        jButton_Export.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton_Export.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton_Export.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton_ExportActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(jButton_Export, gridBagConstraints);
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc=" ) THRU2 ( ">
    
    
    
    
    
    /*
     * Containerfocus..
     */
    public void looseFocusTextPanes() {
       // Requesting focus for the play controls takes the keyboard focus away from any note pane
       // that is being edited.
       playControlPanel1.requestFocusInWindow();
    }
    
    
    /**
     * The stored synchronizer is what the play labels of the scene bridge panels use to start
     * playback; the play controls get the same instance.
     */
    public void setPlaySynchronizer(Play.PlaySynchronisizer p_PlaySynchronisizer) {
        if (m_PlaySynchronisizer != null) {
        }
        m_PlaySynchronisizer = p_PlaySynchronisizer;
        playControlPanel1.setPlaySynchronisizer(m_PlaySynchronisizer);
    }
    
    
    
    
    
    /*
     * ACTIONLISTENERS
     */
    private void jButton_ScrollDMXActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ScrollDMXActionPerformed
        // Toggles auto-scroll of the second column, and returns when fewer than two VIPs have
        // columns. The blue border marks the on state. Turning it on scrolls to the column's
        // current scene bridge at once through setAutoScroll.
        if (m_SceneBookColumns.size() < 2) return;
        
        SceneBookColumn o_SceneBookColumn = getSceneBookColumn(1);
        
        boolean boolAutoScroll = o_SceneBookColumn.getAutoScroll();
        
        if (boolAutoScroll) {
            boolAutoScroll = false;
            jButton_ScrollDMX.setBorder(null);
            jButton_ScrollDMX.setBorderPainted(false);
        } else {
            boolAutoScroll = true;
            jButton_ScrollDMX.setBorder(m_BorderSelected);
            jButton_ScrollDMX.setBorderPainted(true);
        }
        
        o_SceneBookColumn.setAutoScroll(boolAutoScroll);
    }//GEN-LAST:event_jButton_ScrollDMXActionPerformed
    
    /**
     * Same toggle for the first column, which exists as soon as one VIP has been added.
     */
    private void jButton_ScrollSoundActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ScrollSoundActionPerformed
        if (m_SceneBookColumns.size() < 1) return;
        
        SceneBookColumn o_SceneBookColumn = getSceneBookColumn(0);
        
        boolean boolAutoScroll = o_SceneBookColumn.getAutoScroll();
        
        if (boolAutoScroll) {
            boolAutoScroll = false;
            jButton_ScrollSound.setBorder(null);
            jButton_ScrollSound.setBorderPainted(false);
        } else {
            boolAutoScroll = true;
            jButton_ScrollSound.setBorder(m_BorderSelected);
            jButton_ScrollSound.setBorderPainted(true);
        }
        
        o_SceneBookColumn.setAutoScroll(boolAutoScroll);
    }//GEN-LAST:event_jButton_ScrollSoundActionPerformed
    
    /**
     * The button's border shows the new state; setSceneBookDocumentsVisible does the work and
     * returns early when the state does not change.
     */
    private void jButton_SceneBookDocumentsVisibleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_SceneBookDocumentsVisibleActionPerformed
        if (m_SceneBookDocumentsVisible) {
            setSceneBookDocumentsVisible(false);
            jButton_SceneBookDocumentsVisible.setBorder(null);
            jButton_SceneBookDocumentsVisible.setBorderPainted(false);
        } else {
            setSceneBookDocumentsVisible(true);
            jButton_SceneBookDocumentsVisible.setBorder(m_BorderSelected);
            jButton_SceneBookDocumentsVisible.setBorderPainted(true);
        }
    }//GEN-LAST:event_jButton_SceneBookDocumentsVisibleActionPerformed
    
    /**
     * Same toggle for the third column.
     */
    private void jButton_ScrollMediaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ScrollMediaActionPerformed
        if (m_SceneBookColumns.size() < 3) return;
        
        SceneBookColumn o_SceneBookColumn = getSceneBookColumn(2);
        
        boolean boolAutoScroll = o_SceneBookColumn.getAutoScroll();
        
        if (boolAutoScroll) {
            boolAutoScroll = false;
            jButton_ScrollMedia.setBorder(null);
            jButton_ScrollMedia.setBorderPainted(false);
        } else {
            boolAutoScroll = true;
            jButton_ScrollMedia.setBorder(m_BorderSelected);
            jButton_ScrollMedia.setBorderPainted(true);
        }
        
        o_SceneBookColumn.setAutoScroll(boolAutoScroll);
    }//GEN-LAST:event_jButton_ScrollMediaActionPerformed
    
    private void jButton_ExportActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton_ExportActionPerformed
        // Export runs only with at least one VIP. It receives this panel together with the current
        // note visibility.
        if (getLiveShowVIPCount() <= 0) return;
        
        Export_HTML.SceneBookExport(this,m_SceneBookDocumentsVisible);
    }//GEN-LAST:event_jButton_ExportActionPerformed
    /*
     * further initialisation of the components
     */
    private void initComponentsFurther() {
        // The mouse wheel and the arrow clicks move the view by 25 pixels per step.
        jScrollPane1.getViewport().setBackground(Color.BLACK);
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(25);
        
        m_BorderSelected = new LineBorder(Color.BLUE,1);
        
        // Valid because initComponents set a GridBagLayout on jPanel_SceneBook. Moving and
        // removing blocks changes their constraints through this reference.
        m_GridBagLayout = (GridBagLayout)jPanel_SceneBook.getLayout();
        
        //the textToolbar
        this.m_ToolBar_Text = LiveShowHTMLDocument.createTextToolBar();
        GridBagConstraints o_GridBagConstraints = new GridBagConstraints(); 
        o_GridBagConstraints.gridx = 0;
        o_GridBagConstraints.gridy = 2;
        o_GridBagConstraints.weightx = 1d;
        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        o_GridBagConstraints.anchor = GridBagConstraints.EAST;
        o_GridBagConstraints.insets = new Insets(3,3,3,3);
        // The toolbar takes the free cell x 0 of the bottom row, left of the buttons added in
        // initComponents.
        this.add(this.m_ToolBar_Text,o_GridBagConstraints);
        this.m_ToolBar_Text.setBackground(Color.BLACK);
        
        //Fine tune it!
        jButton_SceneBookDocumentsVisible.setBorder(m_BorderSelected);
        jButton_SceneBookDocumentsVisible.setBorderPainted(true);
        // Every toggle starts in its on state, because notes start visible and each
        // SceneBookColumn is created with auto-scroll on.
        jButton_ScrollMedia.setBorder(m_BorderSelected);
        jButton_ScrollMedia.setBorderPainted(true);
        jButton_ScrollDMX.setBorder(m_BorderSelected);
        jButton_ScrollDMX.setBorderPainted(true);
        jButton_ScrollSound.setBorder(m_BorderSelected);
        jButton_ScrollSound.setBorderPainted(true);
        
        // The shared popup shows the component's tooltip on right-click; closeProject removes it
        // again.
        jButton_SceneBookDocumentsVisible.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Export.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ScrollMedia.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ScrollDMX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ScrollSound.setComponentPopupMenu(PopUpToolTip.getSelfReference());

        
        // Set the main scenebridge panel
        m_MainSceneBridgePanel_Start = new SceneBook_MainPanelSceneBridge(this,null);
        // Adding the start block sets the structure flag and puts it at gridy 0, because no block
        // can precede frame -1.
        addMainSceneBridgePanel(m_MainSceneBridgePanel_Start);
        
        
    }
    
    
    
   /*
    *  CLEANUP
    */
    public void closeProject() {
        // Teardown order: the timer display and the resize label first; then the listeners get
        // eventSceneBookClose and are dropped; then the VIPs, columns and plays; then the blocks
        // with their rows and items; then the note documents.
        liveShowTimerDisplay1.close();
        
        if (jLabel_ResizeFrame1 != null) jLabel_ResizeFrame1.setContainer(null);
        
        //notify the listeners the change
        notifyListeners_Close();
        synchronized (m_SyncListeners) {
            m_SceneBookListeners.clear();
        }
        
        // Walks backwards so that removing by index does not skip the next VIP. For each VIP, its
        // column is dropped, its play leaves the play controls, and this panel stops listening to
        // it.
        for (int intVIP = m_LiveShowVIPs.size()-1; intVIP >= 0; intVIP--) {
            LiveShowVIP o_LiveShowVIP = m_LiveShowVIPs.get(intVIP);
            if (o_LiveShowVIP != null) {
                //remove the columns
                SceneBookColumn o_SceneBookColumn = getSceneBookColumn(o_LiveShowVIP);
                if (o_SceneBookColumn != null) {
                    m_SceneBookColumns.remove(o_SceneBookColumn);
                }
                
                //remove from list
                m_LiveShowVIPs.remove(intVIP);
                
                playControlPanel1.removePlay(o_LiveShowVIP.getPlay());
                
                //remove self from it as listener
                o_LiveShowVIP.removeLiveShowVIPListener(this);
            }
        }
        
        
        // Each block's closeProject closes its scene bridge panels and items and returns its rows
        // to the shared row pool; the loop again runs backwards because it removes by index.
        for (int intMainPanel = m_SceneBookMainPanels.size()-1; intMainPanel >= 0; intMainPanel--) {
            SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = m_SceneBookMainPanels.get(intMainPanel);
            if (o_SceneBook_MainPanelSceneBridge != null) {
                o_SceneBook_MainPanelSceneBridge.closeProject();
                
                m_SceneBookMainPanels.remove(intMainPanel);
            }
        }
        
        // Only the map is emptied here; the scene bridge panels have already released their
        // documents while they were closed.
        m_SceneBookDocuments.clear();
        
        //remove the popup of tooltips
        jButton_SceneBookDocumentsVisible.setComponentPopupMenu(null);
        jButton_Export.setComponentPopupMenu(null);
        jButton_ScrollMedia.setComponentPopupMenu(null);
        jButton_ScrollDMX.setComponentPopupMenu(null);
        jButton_ScrollSound.setComponentPopupMenu(null);
        jButton_SceneBookDocumentsVisible.setComponentPopupMenu(null);
        
        // Undoes the language registration made in the constructors.
        LiveLanguage.removeLanguageListener(this);
    }
    
    

    

    // </editor-fold>
    

    public static String calculateDocumentID(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge,
        boolean p_Pre){
        // A missing VIP gives no ID. A missing scene bridge is written as the text "null", which
        // is the ID part used by the start block's notes of that VIP. Example: a VIP of type
        // "Audio" gives "nullAudioPre" and "nullAudioPost" for its start-block notes.
        if(p_LiveShowVIP == null){
            return null;
        }
        String stringDocumentID;
        if(p_LiveShowSceneBridge == null){
            stringDocumentID = calculateDocumentID(p_LiveShowVIP.getType(), "null", p_Pre);
        }
        else{
            stringDocumentID = calculateDocumentID(p_LiveShowVIP.getType(), p_LiveShowSceneBridge.getID(), p_Pre);
        }
        return stringDocumentID;
    }
    
    
    // The document ID is built from the scene bridge ID, the VIP type and "Pre" or "Post".
    public static String calculateDocumentID(String p_LiveShowVIPType, String p_LiveShowSceneBridgeID, boolean p_Pre){
        // A null VIP type gives no ID, and a null bridge ID becomes "null", which matches the
        // other overload. The parts are joined without a separator. Example: bridge ID "B12", type
        // "Audio" and p_Pre false give "B12AudioPost".
        if(p_LiveShowVIPType == null){
            return null;
        }
        String stringDocumentID;
        if(p_LiveShowSceneBridgeID == null){
            stringDocumentID = "null";
        }
        else{
            stringDocumentID = p_LiveShowSceneBridgeID;
        }
        stringDocumentID = stringDocumentID + p_LiveShowVIPType;
        if(p_Pre){
            stringDocumentID = stringDocumentID + "Pre";
        }
        else{
            stringDocumentID = stringDocumentID + "Post";
        }
        return stringDocumentID;
    }
    
    
    /**
     * Writes nothing; the scene book is stored through writeExternal_SceneBook, which needs the
     * list of scene bridges to save.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException{}
    
    
    /**
     * Writes the version and the number of documents, then for each document its ID, VIP type,
     * bridge ID, pre flag, byte length and bytes. Only documents that are bound to a note pane
     * (owner set) and belong to a bridge in p_LiveShowSceneBridges are written, with the pre note
     * before the post note of each bridge. The start block's notes have no bridge in that list and
     * are not written.
     */
    public void writeExternal_SceneBook(ObjectOutput out, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges)
        throws IOException{
        // Format version.
        out.writeInt(2);
        // Three parallel lists hold, at the same index, the document, its bridge and whether it is
        // the pre note, so that the count can be written before the entries.
        int intUsedDocuments = 0;
        ArrayList<LiveShowHTMLDocument> o_LiveShowEditorDocuments = new ArrayList<LiveShowHTMLDocument>();
        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
        ArrayList<Boolean> o_Pres = new ArrayList<Boolean>();
        // Collect the Pre and Post documents that have an owner.
        for(int intSceneBridge = 0; intSceneBridge < p_LiveShowSceneBridges.size(); intSceneBridge++){
            LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowSceneBridges.get(intSceneBridge);
            if(o_LiveShowSceneBridge != null){
                String stringDocumentID = calculateDocumentID(o_LiveShowSceneBridge.m_LiveShowVIP,
                    o_LiveShowSceneBridge, true);
                LiveShowHTMLDocument o_LiveShowEditorDocument = m_SceneBookDocuments.get(stringDocumentID);
                if(o_LiveShowEditorDocument != null && o_LiveShowEditorDocument.getOwner() != null){
                    o_LiveShowEditorDocuments.add(o_LiveShowEditorDocument);
                    o_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
                    o_Pres.add(Boolean.valueOf(true));
                }
                stringDocumentID = calculateDocumentID(o_LiveShowSceneBridge.m_LiveShowVIP, o_LiveShowSceneBridge,
                    false);
                o_LiveShowEditorDocument = m_SceneBookDocuments.get(stringDocumentID);
                if(o_LiveShowEditorDocument != null && o_LiveShowEditorDocument.getOwner() != null){
                    o_LiveShowEditorDocuments.add(o_LiveShowEditorDocument);
                    o_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
                    o_Pres.add(Boolean.valueOf(false));
                }
            }
        }
        // The count comes first; a reader expects exactly this many records after it.
        out.writeInt(o_LiveShowEditorDocuments.size());
        for(int intDocument = 0; intDocument < o_LiveShowEditorDocuments.size(); intDocument++){
            LiveShowHTMLDocument o_LiveShowEditorDocument = o_LiveShowEditorDocuments.get(intDocument);
            LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intDocument);
            if(o_LiveShowSceneBridge != null){
                LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
                boolean boolIsPre = o_Pres.get(intDocument).booleanValue();
                String stringDocumentID = calculateDocumentID(o_LiveShowSceneBridge.getLiveShowVIP(),
                    o_LiveShowSceneBridge, boolIsPre);
                // The whole backing array of the returned buffer is written, with its length
                // recorded in front of it, so the reader can take the bytes back without knowing
                // the document format.
                ByteBuffer o_ByteBuffer = LiveShowHTMLDocument.saveDocumentInByteBuffer(o_LiveShowEditorDocument);
                byte[] o_ByteArray = o_ByteBuffer.array();
                // Readers of format 2 ignore this ID and rebuild it from the three fields that
                // follow, so bridge IDs can be mapped on import.
                out.writeUTF(stringDocumentID);
                out.writeUTF(o_LiveShowVIP.getType());
                out.writeUTF(o_LiveShowSceneBridge.getID());
                out.writeBoolean(boolIsPre);
                out.writeInt(o_ByteArray.length);
                out.write(o_ByteArray);
            }
        }
    }
    
    
    /**
     * Reads nothing; loading goes through readExternal_SceneBook, which needs the import
     * description.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{}
    
    
    /**
     * Reads the format written by writeExternal_SceneBook into m_SceneBookDocuments, then rebinds
     * every note pane to the document now stored under its ID. A new project starts from an empty
     * map. An import adds to the current documents and replaces entries with equal IDs.
     */
    public void readExternal_SceneBook(ObjectInput in, LiveShow_ImportDescription p_LiveShow_ImportDescription)
        throws IOException, ClassNotFoundException{
        // This is the second version number in the file; loadLiveShowSceneBookPanel has already
        // skipped the header one.
        int intSoftwareVersion = in.readInt();
        int intDocumentsCount = 0;
        int intReadBytes = -1;
        if(p_LiveShow_ImportDescription.getLoadNewProject()){
            m_SceneBookDocuments.clear();
        }
        intDocumentsCount = in.readInt();
        for(int intDoc = 0; intDoc < intDocumentsCount; intDoc++){
            String stringDocumentID = in.readUTF();
            // From format 2 on, the key is rebuilt with the bridge ID that the import description
            // maps to, so notes follow bridges that got new IDs on import. Format 1 records have
            // no such fields and keep their stored ID.
            if(intSoftwareVersion >= 2){
                // Rebuild the ID with the scene bridge ID as replaced by the import.
                String stringVIPType = in.readUTF();
                String stringSceneBridgeID = in.readUTF();
                boolean boolIsPre = in.readBoolean();
                stringSceneBridgeID = p_LiveShow_ImportDescription.getReplacedID(stringSceneBridgeID);
                stringDocumentID = calculateDocumentID(stringVIPType, stringSceneBridgeID, boolIsPre);
            }
            int intByteArrayLength = in.readInt();
            // A negative length cannot come from the writer; stopping here keeps the read loop and
            // the buffer sizing below from working with it.
            if(intByteArrayLength < 0){
                throw new IOException("Invalid document length: " + intByteArrayLength);
            }
            // The initial capacity is capped at 64 KiB, so a large recorded length allocates
            // nothing up front; the buffer grows only as bytes actually arrive.
            ByteArrayOutputStream o_ByteArrayOutputStream = new ByteArrayOutputStream(Math.min(intByteArrayLength,
                65536));
            byte[] o_ReadBuffer = new byte[8192];
            // Reads in chunks of at most 8 KiB until the recorded length is reached, because one
            // read may return fewer bytes than asked. Example: a length of 20000 takes reads of
            // 8192, 8192 and 3616 bytes. If the stream ends before that, EOFException is thrown.
            for(intReadBytes = 0; intReadBytes < intByteArrayLength;){
                int intRead = in.read(o_ReadBuffer, 0, Math.min(o_ReadBuffer.length,
                    intByteArrayLength - intReadBytes));
                if(intRead < 0){
                    throw new EOFException();
                }
                o_ByteArrayOutputStream.write(o_ReadBuffer, 0, intRead);
                intReadBytes += intRead;
            }
            ByteBuffer o_ByteBuffer = ByteBuffer.wrap(o_ByteArrayOutputStream.toByteArray());
            LiveShowHTMLDocument o_LiveShowEditorDocument = LiveShowHTMLDocument.loadDocumentInByteBuffer(o_ByteBuffer);
            // A document that fails to load is skipped, and any existing entry under that ID stays
            // as it was.
            if(o_LiveShowEditorDocument != null){
                m_SceneBookDocuments.put(stringDocumentID, o_LiveShowEditorDocument);
            }
        }
        // The panels keep their old document objects until they look the IDs up again.
        refreshSceneBookDocuments();
    }
    
    
    /**
     * Writes the project's scene book file and returns whether that worked. If the export
     * description asks neither to save nor to export everything and lists no bridges, the old file
     * is deleted instead and false is returned. Any exception closes the streams and returns
     * false.
     */
    public static boolean saveLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel,
        LiveShowProjectDescription p_LiveShowProjectDescription,
        LiveShow_ExportDescription p_LiveShow_ExportDescription){
        if(p_LiveShowSceneBookPanel == null){
            return false;
        }
        if(p_LiveShowProjectDescription == null){
            return false;
        }
        OutputStream o_OutputStream = null;
        ObjectOutput o_ObjectOutput = null;
        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = p_LiveShow_ExportDescription.getLiveShowSceneBridges();
        // Nothing to export: the old scene book file is removed.
        if(!p_LiveShow_ExportDescription.getSaveProject() && !p_LiveShow_ExportDescription.getExportProjectAll()
            && o_LiveShowSceneBridges.size() <= 0){
            deleteLiveShowSceneBookPanel(p_LiveShowSceneBookPanel, p_LiveShowProjectDescription);
            return false;
        }
        // An existing file is deleted before writing, so a failed write leaves no older scene book
        // behind.
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".lsb");
        try{
            if(o_File.exists()){
                o_File.delete();
            }
            o_OutputStream = new FileOutputStream(o_File);
            o_ObjectOutput = new ObjectOutputStream(o_OutputStream);
            // File header version. writeExternal_SceneBook writes its own version right after it,
            // and loadLiveShowSceneBookPanel reads both in that order.
            o_ObjectOutput.writeInt(2);
            p_LiveShowSceneBookPanel.writeExternal_SceneBook(o_ObjectOutput, o_LiveShowSceneBridges);
            o_ObjectOutput.close();
            o_OutputStream.close();
            return true;
        }
        catch(Exception e){
            // Errors while closing are ignored, so the method still returns false.
            try{
                if(o_ObjectOutput != null){
                    o_ObjectOutput.close();
                }
                if(o_OutputStream != null){
                    o_OutputStream.close();
                }
            }
            catch(Exception e1){}
            return false;
        }
    }
    
    
    /**
     * Returns true only if the file existed and was deleted; a missing file gives false.
     */
    public static boolean deleteLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel,
        LiveShowProjectDescription p_LiveShowProjectDescription){
        if(p_LiveShowSceneBookPanel == null){
            return false;
        }
        if(p_LiveShowProjectDescription == null){
            return false;
        }
        boolean boolSuccess = false;
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".lsb");
        if(o_File.exists()){
            try{
                boolSuccess = o_File.delete();
            }
            catch(Exception e){
                boolSuccess = false;
            }
        }
        return boolSuccess;
    }
    
    
    /**
     * Returns the panel that received the documents: the given one, or a new one when none is
     * given or when p_LiveShow_ImportDescription asks for a new project. A missing file returns
     * that panel unchanged. A read error prints the stack trace and returns null, not the panel.
     */
    public static LiveShowSceneBookPanel loadLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel,
        LiveShowProjectDescription p_LiveShowProjectDescription,
        LiveShow_ImportDescription p_LiveShow_ImportDescription){
        if(p_LiveShowProjectDescription == null){
            return null;
        }
        InputStream o_InputStream = null;
        ObjectInput o_ObjectInput = null;
        LiveShowSceneBookPanel o_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
        if(p_LiveShowSceneBookPanel == null){
            o_LiveShowSceneBookPanel = new LiveShowSceneBookPanel();
        }
        if(p_LiveShow_ImportDescription.getLoadNewProject()){
            o_LiveShowSceneBookPanel = new LiveShowSceneBookPanel();
        }
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".lsb");
        if(!o_File.exists()){
            return o_LiveShowSceneBookPanel;
        }
        try{
            o_InputStream = new FileInputStream(o_File);
            o_ObjectInput = new ObjectInputStream(o_InputStream);
            // Skips the file header version written by saveLiveShowSceneBookPanel.
            o_ObjectInput.readInt();
            o_LiveShowSceneBookPanel.readExternal_SceneBook(o_ObjectInput, p_LiveShow_ImportDescription);
            o_ObjectInput.close();
            o_InputStream.close();
            return o_LiveShowSceneBookPanel;
        }
        catch(Exception e){
            try{
                if(o_ObjectInput != null){
                    o_ObjectInput.close();
                }
                if(o_InputStream != null){
                    o_InputStream.close();
                }
            }
            catch(Exception e1){}
            e.printStackTrace();
            return null;
        }
    }
    
    
    public JLabel_ResizeFrame getLabel_ResizeFrame(){
        return jLabel_ResizeFrame1;
    }
    
    
    public LiveShowHTMLDocument.TextToolBar getTextToolBar(){
        return m_ToolBar_Text;
    }
    
    
    /**
     * Direct lookup; returns null for an unknown ID and creates nothing.
     */
    public LiveShowHTMLDocument findLiveShowEditorDocument(String p_DocumentID){
        LiveShowHTMLDocument o_LiveShowEditorDocument = m_SceneBookDocuments.get(p_DocumentID);
        return o_LiveShowEditorDocument;
    }
    
    
    /**
     * The live map, not a copy; the scene bridge panels insert new documents into it.
     */
    public HashMap<String, LiveShowHTMLDocument> getLiveShowEditorDocuments(){
        return m_SceneBookDocuments;
    }
    
    
    /**
     * Looks up the pre note for the bridge and its VIP without creating it. Returns null when the
     * bridge, its VIP or the entry is missing.
     */
    public LiveShowHTMLDocument getLiveShowEditorDocument_Pre(LiveShowSceneBridge p_LiveShowSceneBridge){
        if(p_LiveShowSceneBridge == null){
            return null;
        }
        LiveShowHTMLDocument o_LiveShowEditorDocument = null;
        LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
        String stringDocumentID = calculateDocumentID(o_LiveShowVIP, p_LiveShowSceneBridge, true);
        if(stringDocumentID == null){
            return null;
        }
        o_LiveShowEditorDocument = m_SceneBookDocuments.get(stringDocumentID);
        return o_LiveShowEditorDocument;
    }
    
    
    public LiveShowHTMLDocument getLiveShowEditorDocument_Post(LiveShowSceneBridge p_LiveShowSceneBridge){
        if(p_LiveShowSceneBridge == null){
            return null;
        }
        LiveShowHTMLDocument o_LiveShowEditorDocument = null;
        LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
        String stringDocumentID = calculateDocumentID(o_LiveShowVIP, p_LiveShowSceneBridge, false);
        if(stringDocumentID == null){
            return null;
        }
        o_LiveShowEditorDocument = m_SceneBookDocuments.get(stringDocumentID);
        return o_LiveShowEditorDocument;
    }
    
    
    /**
     * Stores the flag and lets each block refresh its scene bridge panels, whose refresh reads the
     * flag back. Then every column scrolls again, because the absolute bounds used for scrolling
     * subtract the pre pane height while notes are shown.
     */
    public void setSceneBookDocumentsVisible(boolean p_DocumentsVisible){
        if(m_SceneBookDocumentsVisible == p_DocumentsVisible){
            return;
        }
        m_SceneBookDocumentsVisible = p_DocumentsVisible;
        for(int intMainPanel = 0; intMainPanel < m_SceneBookMainPanels.size(); intMainPanel++){
            SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = m_SceneBookMainPanels.get(intMainPanel);
            if(o_SceneBook_MainPanelSceneBridge != null){
                o_SceneBook_MainPanelSceneBridge.setSceneBookDocumentsVisible(p_DocumentsVisible);
            }
        }
        for(int intColumn = 0; intColumn < m_SceneBookColumns.size(); intColumn++){
            SceneBookColumn o_SceneBookColumn = m_SceneBookColumns.get(intColumn);
            if(o_SceneBookColumn != null){
                o_SceneBookColumn.scroll();
            }
        }
    }
    
    
    public boolean getSceneBookDocumentsVisible(){
        return m_SceneBookDocumentsVisible;
    }
    
    
    /**
     * Makes every scene bridge panel look up its note IDs again and rebind its panes, creating
     * empty documents where none is stored.
     */
    public void refreshSceneBookDocuments(){
        for(int intMainPanel = 0; intMainPanel < m_SceneBookMainPanels.size(); intMainPanel++){
            SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = m_SceneBookMainPanels.get(intMainPanel);
            if(o_SceneBook_MainPanelSceneBridge != null){
                o_SceneBook_MainPanelSceneBridge.refreshSceneBookDocuments();
            }
        }
    }
    
    
    public void setProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription){
        m_LiveShowProjectDescription = p_LiveShowProjectDescription;
        // The start block shows the project name in its label, so its panels are refreshed after
        // the field is stored. The order matters because the refresh reads the field back from
        // this panel.
        m_MainSceneBridgePanel_Start.setLiveShowProjectDescription(p_LiveShowProjectDescription);
    }
    
    
    public LiveShowProjectDescription getLiveShowProjectDescription(){
        return m_LiveShowProjectDescription;
    }
    
    
    public Play.PlaySynchronisizer getPlaySynchronisizer(){
        return m_PlaySynchronisizer;
    }
    
    
    /**
     * Registers a VIP. Its play joins the play controls, and a column with the next index is
     * created and added to every block. Then every existing bridge of the VIP is placed and this
     * panel starts listening to the VIP. Finally the current scene bridge is marked and a batch
     * run is posted to sort the new items.
     */
    public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP){
        if(p_LiveShowVIP == null){
            return;
        }
        // A VIP that is already in the list is ignored entirely.
        if(m_LiveShowVIPs.contains(p_LiveShowVIP)){
            return;
        }
        m_LiveShowVIPs.add(p_LiveShowVIP);
        playControlPanel1.addPlay(p_LiveShowVIP.getPlay());
        // If a column for this VIP already exists, the method stops after registering the VIP and
        // its play.
        for(int intColumn = 0; intColumn < m_SceneBookColumns.size(); intColumn++){
            SceneBookColumn o_SceneBookColumn = m_SceneBookColumns.get(intColumn);
            if(o_SceneBookColumn != null && o_SceneBookColumn.getLiveShowVIP() == p_LiveShowVIP){
                return;
            }
        }
        // The column index is the number of columns before it, so the first three VIPs get 0, 1
        // and 2, which the scroll buttons use.
        SceneBookColumn o_SceneBookColumn = new SceneBookColumn(this, p_LiveShowVIP, m_SceneBookColumns.size());
        m_SceneBookColumns.add(o_SceneBookColumn);
        m_MainSceneBridgePanel_Start.addSceneBookColumn(o_SceneBookColumn);
        for(int intMainPanel = 0; intMainPanel < m_SceneBookMainPanels.size(); intMainPanel++){
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = m_SceneBookMainPanels.get(intMainPanel);
            if(o_MainSceneBridgePanel != null){
                o_MainSceneBridgePanel.addSceneBookColumn(o_SceneBookColumn);
            }
        }
        // Bridges go one by one through addLiveShowSceneBridge. Their placement is queued and
        // completed in the batch run posted at the end.
        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = null;
        o_LiveShowSceneBridges = p_LiveShowVIP.getLiveShowSceneBridges(o_LiveShowSceneBridges, false);
        for(int intBridge = 0; intBridge < o_LiveShowSceneBridges.size(); intBridge++){
            LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intBridge);
            addLiveShowSceneBridge(p_LiveShowVIP, o_LiveShowSceneBridge);
        }
        // Listening starts only after the existing bridges are placed, so bridges added later
        // arrive through eventVIPSceneBridgeAdded.
        p_LiveShowVIP.addLiveShowVIPListener(this);
        // Marks the bridge at the VIP's cursor as current; a null cursor marks the start block's
        // panel of this VIP, whose bridge is also null.
        setActualLiveShowSceneBridge(p_LiveShowVIP, p_LiveShowVIP.getLiveShowSceneBridge_Cursor());
        eventVIPChangeDone(p_LiveShowVIP);
    }
    
    
    public int getLiveShowVIPCount(){
        return m_LiveShowVIPs.size();
    }
    
    
    public LiveShowVIP getLiveShowVIP(int p_Index){
        if(p_Index < 0){
            return null;
        }
        if(p_Index >= m_LiveShowVIPs.size()){
            return null;
        }
        return m_LiveShowVIPs.get(p_Index);
    }
    
    
    public int getSceneBookColumnCount(){
        return m_SceneBookColumns.size();
    }
    
    
    /**
     * Returns null outside 0 to count-1; the scroll handlers check the count before asking.
     */
    public SceneBookColumn getSceneBookColumn(int p_Index){
        if(p_Index < 0){
            return null;
        }
        if(p_Index >= m_SceneBookColumns.size()){
            return null;
        }
        return m_SceneBookColumns.get(p_Index);
    }
    
    
    /**
     * Identity search over the columns; returns null when the VIP has no column.
     */
    public SceneBookColumn getSceneBookColumn(LiveShowVIP p_LiveShowVIP){
        if(p_LiveShowVIP == null){
            return null;
        }
        for(int intColumn = 0; intColumn < m_SceneBookColumns.size(); intColumn++){
            SceneBookColumn o_SceneBookColumn = m_SceneBookColumns.get(intColumn);
            if(o_SceneBookColumn != null && o_SceneBookColumn.getLiveShowVIP() == p_LiveShowVIP){
                return o_SceneBookColumn;
            }
        }
        return null;
    }
    
    
    /**
     * A bridge maps to the column of its own VIP.
     */
    public SceneBookColumn getSceneBookColumn(LiveShowSceneBridge p_LiveShowSceneBridge){
        if(p_LiveShowSceneBridge == null){
            return null;
        }
        LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
        return getSceneBookColumn(o_LiveShowVIP);
    }
    
    
    /**
     * Inserts a block right after the block with the greatest frame start not above its own, in
     * both the list and the grid. It is also queued as added, so the next batch run moves items
     * that now start after it into it. Example: with blocks at frames -1, 100 and 500, a new block
     * at 300 follows the one at 100 and gets index and gridy 2, and the block at 500 moves to 3.
     */
    public void addMainSceneBridgePanel(SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel){
        if(p_MainSceneBridgePanel == null){
            return;
        }
        // A block with an equal frame start counts as prior, so the new block goes after it. No
        // prior block gives index 0.
        int intPanelIndex = 0;
        // The new panel goes right after the panel that starts before it.
        SceneBook_MainPanelSceneBridge o_MainSceneBridgePanelPrior = findMainSceneBridgePanelPrior(p_MainSceneBridgePanel.getFrameStart(),
            null);
        if(o_MainSceneBridgePanelPrior == null){
            intPanelIndex = -1;
        }
        else{
            intPanelIndex = m_SceneBookMainPanels.indexOf(o_MainSceneBridgePanelPrior);
        }
        GridBagConstraints o_GridBagConstraints = p_MainSceneBridgePanel.getGridBagConstraints();
        o_GridBagConstraints.gridy = intPanelIndex + 1;
        jPanel_SceneBook.add(p_MainSceneBridgePanel, o_GridBagConstraints);
        p_MainSceneBridgePanel.setVisible(true);
        m_AddedSceneBook_MainPanelSceneBridges.add(p_MainSceneBridgePanel);
        // The block is not in the list yet, so moveMainSceneBridgePanelTo treats it as coming from
        // the end and only shifts the blocks from the target index downward.
        moveMainSceneBridgePanelTo(p_MainSceneBridgePanel, intPanelIndex + 1);
        m_NotifyChangedSructure = true;
    }


    /**
     * Removes a block and re-homes its items. The items are collected first, because closing the
     * block empties its rows. Then the blocks after it move up one grid row, and each collected
     * item is placed again under the block that now precedes its frame start.
     */
    public  void    removeMainSceneBridgePanel( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel )
    {
        if( p_MainSceneBridgePanel == null )
            return;
        int intPanelIndex = m_SceneBookMainPanels.indexOf(p_MainSceneBridgePanel);
        if( intPanelIndex < 0 )
            return;
        
        m_SceneBookItemsLost.clear();
        
        for( int intRow = 0; intRow < p_MainSceneBridgePanel.getSceneBookRowCount(); intRow++ )
        {
            SceneBookRow o_SceneBookRow = p_MainSceneBridgePanel.getSceneBookRow(intRow);
            if( o_SceneBookRow != null )
            {
                for( int intSceneBookItem = 0; intSceneBookItem < o_SceneBookRow.getSceneBookItemCount(); intSceneBookItem++ )
                {
                    SceneBookItem o_SceneBookItem = o_SceneBookRow.getSceneBookItem( intSceneBookItem );
                    if( o_SceneBookItem != null )
                    {
                        m_SceneBookItemsLost.add(o_SceneBookItem);
                    }
                }
            }        
        }
        
        m_SceneBookMainPanels.remove(p_MainSceneBridgePanel);

        p_MainSceneBridgePanel.setVisible(false);
        jPanel_SceneBook.remove(p_MainSceneBridgePanel);
        // Closing drops the rows and the block's own bridge panels but leaves the items' links to
        // their old block and row; resortSceneBookItem uses those links to detach them.
        p_MainSceneBridgePanel.closeSingle();

        // The removed block's former index now holds its successor, so the shift starts there and
        // keeps each index equal to its gridy.
        for( int intMainBridge = intPanelIndex; intMainBridge < m_SceneBookMainPanels.size(); intMainBridge++ )
        {
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = m_SceneBookMainPanels.get(intMainBridge);
            if( o_MainSceneBridgePanel != null )
            {
                GridBagConstraints o_GridBagConstraints = o_MainSceneBridgePanel.getGridBagConstraints();
                o_GridBagConstraints.gridy--;
                m_GridBagLayout.setConstraints(o_MainSceneBridgePanel, o_GridBagConstraints);
            }
        }
        
        //Re-sort the items of the removed panel into the remaining panels
        for( int intSceneBookItem = 0; intSceneBookItem < m_SceneBookItemsLost.size(); intSceneBookItem++ )
        {
            SceneBookItem o_SceneBookItem = m_SceneBookItemsLost.get(intSceneBookItem);
            
            o_SceneBookItem.resortSceneBookItem();
        }
        m_SceneBookItemsLost.clear();

        m_NotifyChangedSructure = true;
        revalidate();
        repaint();
    }
    
    public  int getMainPanelSceneBridgeCount()
    {
        return m_SceneBookMainPanels.size();
    }
    public  SceneBook_MainPanelSceneBridge getMainPanelSceneBridge( int p_Index )
    {
        if( p_Index < 0 )
            return null;
        if( p_Index >= m_SceneBookMainPanels.size() )
            return null;
        
        try
        {
            return m_SceneBookMainPanels.get(p_Index);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    /**
     * Moves a block whose frame start changed to its sorted place. If the block sits at or before
     * its new predecessor, taking it out moves the predecessor up one, so the predecessor's index
     * is the target; otherwise the target is one past it. Example: in [start, X, A(100), B(500)]
     * with X now at 600, X moves from 1 to 3. In [start, A(100), B(500), X] with X now at 50, X
     * moves from 3 to 1.
     */
    public  void resortMainSceneBridgePanel( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel )
    {
        if( p_MainSceneBridgePanel == null )
            return;
        int intOldPanelIndex = m_SceneBookMainPanels.indexOf(p_MainSceneBridgePanel);
        if( intOldPanelIndex < 0 )
            return;

        SceneBook_MainPanelSceneBridge o_MainSceneBridgePanelPrior = null;
        // The block itself is excluded so that it does not find itself as its own predecessor.
        o_MainSceneBridgePanelPrior = findMainSceneBridgePanelPrior(p_MainSceneBridgePanel.getFrameStart(),p_MainSceneBridgePanel);
        int intPanelIndexPreviousMainBridge;
        if( o_MainSceneBridgePanelPrior == null )
            intPanelIndexPreviousMainBridge = -1;
        else
            intPanelIndexPreviousMainBridge = m_SceneBookMainPanels.indexOf(o_MainSceneBridgePanelPrior); 

        int intNewPanelIndex;
        if( intOldPanelIndex <= intPanelIndexPreviousMainBridge )
            intNewPanelIndex = intPanelIndexPreviousMainBridge;
        else
            intNewPanelIndex = intPanelIndexPreviousMainBridge + 1;
        if( intOldPanelIndex != intNewPanelIndex )
        {
            moveMainSceneBridgePanelTo( p_MainSceneBridgePanel, intNewPanelIndex);
        }
    }

    public  SceneBook_MainPanelSceneBridge getMainSceneBridgePanel_Start()
    {
        return m_MainSceneBridgePanel_Start;
    }
    /**
     * Identity search; each main bridge object has at most one block here.
     */
    public  SceneBook_MainPanelSceneBridge getMainSceneBridgePanel( LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain )
    {
        if( p_LiveShowSceneBridgeMain == null )
            return null;

        for( int intMainBridge = 0; intMainBridge < m_SceneBookMainPanels.size(); intMainBridge++ )
        {
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = m_SceneBookMainPanels.get(intMainBridge);
            if( o_MainSceneBridgePanel != null )
            {
                if( o_MainSceneBridgePanel.getLiveShowSceneBridgeMain() == p_LiveShowSceneBridgeMain )
                    return o_MainSceneBridgePanel;
            }
        }
        return null;
    }
    /**
     * Returns the block with the greatest frame start not above p_FrameStart, skipping the
     * excluded one; among equal frame starts the first in list order wins. A negative frame gives
     * null. The start block's -1 qualifies for any frame from 0, so while it is present and not
     * excluded some block is found. Example: blocks at -1, 100 and 500 give 100 for frame 300 and
     * 500 for frame 500.
     */
    public  SceneBook_MainPanelSceneBridge findMainSceneBridgePanelPrior( long p_FrameStart, SceneBook_MainPanelSceneBridge p_ExludedMainSceneBridgePanel )
    {
        if( p_FrameStart < 0 )
            return null;

        SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = null;
        SceneBook_MainPanelSceneBridge o_MainSceneBridgePanelResult = null;
        for( int intMainBridge = 0; intMainBridge < m_SceneBookMainPanels.size(); intMainBridge++ )
        {
            o_MainSceneBridgePanel = m_SceneBookMainPanels.get(intMainBridge);
            if( o_MainSceneBridgePanel != null && o_MainSceneBridgePanel != p_ExludedMainSceneBridgePanel )
            {
                if( p_FrameStart >= o_MainSceneBridgePanel.getFrameStart() )
                {
                    if( o_MainSceneBridgePanelResult == null )
                        o_MainSceneBridgePanelResult = o_MainSceneBridgePanel;
                    else
                    {
                        if( o_MainSceneBridgePanel.getFrameStart() > o_MainSceneBridgePanelResult.getFrameStart() )
                            o_MainSceneBridgePanelResult = o_MainSceneBridgePanel;                        
                    }
                }
            }
        }
        return o_MainSceneBridgePanelResult;
    }
    
    /**
     * Moves a block to a list index and keeps every block's gridy equal to its index. The block is
     * taken out and the blocks after it move up; the target is clamped to the list size; after
     * inserting, the blocks behind it move down. Example: moving P1 in [P0, P1, P2, P3] to 3 gives
     * [P0, P2, P3, P1] with gridy 0 to 3.
     */
    public  void    moveMainSceneBridgePanelTo( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel, int p_IndexNew )
    {
        if( p_MainSceneBridgePanel == null )
            return;

        int intIndexOld = m_SceneBookMainPanels.indexOf(p_MainSceneBridgePanel);
        if( intIndexOld == p_IndexNew )
            return;
        m_NotifyChangedSructure = true;

        // A block not yet in the list is treated as if it stood at the end, so no block shifts up.
        if( intIndexOld >= 0 )
        {
            m_SceneBookMainPanels.remove(p_MainSceneBridgePanel);
        }
        else
            intIndexOld = m_SceneBookMainPanels.size();

        for( int intIndex = intIndexOld; intIndex < m_SceneBookMainPanels.size(); intIndex++ )
        {
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = m_SceneBookMainPanels.get(intIndex);
            if( o_MainSceneBridgePanel != null )
            {
                GridBagConstraints o_GridBagConstraints = o_MainSceneBridgePanel.getGridBagConstraints();
                o_GridBagConstraints.gridy--;
                m_GridBagLayout.setConstraints(o_MainSceneBridgePanel, o_GridBagConstraints);
            }
        }        

        // A target beyond the end becomes an append, and an empty list takes index 0.
        if( m_SceneBookMainPanels.size() <= 0 )
        {
            p_IndexNew = 0;
        }
        else
        {
            if( p_IndexNew > m_SceneBookMainPanels.size() )
                p_IndexNew = m_SceneBookMainPanels.size();
        }
        
        GridBagConstraints o_GridBagConstraints = p_MainSceneBridgePanel.getGridBagConstraints();
        o_GridBagConstraints.gridy = p_IndexNew;
        m_GridBagLayout.setConstraints(p_MainSceneBridgePanel, o_GridBagConstraints);

        // GridBagLayout.setConstraints stores a copy, which is why every changed gridy is set
        // again instead of only being changed in place.
        m_SceneBookMainPanels.add(p_IndexNew, p_MainSceneBridgePanel);

        for( int intIndex = p_IndexNew + 1; intIndex < m_SceneBookMainPanels.size(); intIndex++ )
        {
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = m_SceneBookMainPanels.get(intIndex);
            if( o_MainSceneBridgePanel != null )
            {
                o_GridBagConstraints = o_MainSceneBridgePanel.getGridBagConstraints();
                o_GridBagConstraints.gridy++;
                m_GridBagLayout.setConstraints(o_MainSceneBridgePanel, o_GridBagConstraints);
            }
        }        
    }
    
    /**
     * Places one bridge of a VIP. A main bridge is resolved by ID through the main-bridge
     * container to its main object; bridges that resolve to the same object share one block, each
     * in its VIP's column slot, and the block is created on first use. Any other bridge gets one
     * SceneBookItem, placed under the block preceding its frame start; if the item already exists
     * it is only queued for resorting.
     */
    public  void    addLiveShowSceneBridge( LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge )
    {
        if( p_LiveShowSceneBridge == null )
            return;
        
        //Main Scene bridge ?
        if( p_LiveShowSceneBridge.getIsMainBridge() )
        {
            LiveShowSceneBridgeMain.MainBridgeContainer o_MainBridgeContainer = LiveShowSceneBridgeMain.getMainBridgeContainer();
            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = o_MainBridgeContainer.findLiveShowSceneBridgeMain(p_LiveShowSceneBridge.getID());
            
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = getMainSceneBridgePanel( o_LiveShowSceneBridgeMain );
            //Does main scene book item not exist ?
            if( o_MainSceneBridgePanel == null )
            {
                //create a new one
                o_MainSceneBridgePanel = new SceneBook_MainPanelSceneBridge(this, o_LiveShowSceneBridgeMain);
                addMainSceneBridgePanel(o_MainSceneBridgePanel);
            }
            // Fills this VIP's slot of the block with a scene bridge panel for the main bridge.
            o_MainSceneBridgePanel.addLiveShowSceneBridge_Main(p_LiveShowSceneBridge);
            m_NotifyChangedSructure = true;
            // The block is refreshed in the next batch run.
            eventRefreshMainPanelSceneBridge(o_MainSceneBridgePanel);
            return;
        }
        
        //scene book item already exists ?
        SceneBookItem o_SceneBookItem = getSceneBookItem( p_LiveShowSceneBridge );
        if( o_SceneBookItem == null )
        {
            //create a new one
            o_SceneBookItem = new SceneBookItem(this, getSceneBookColumn(p_LiveShowSceneBridge), p_LiveShowSceneBridge);
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanelPrior = findMainSceneBridgePanelPrior( p_LiveShowSceneBridge.getFrameStart(), null );
            // A bridge with no preceding block (negative frame start) gets an item that is neither
            // placed nor queued.
            if( o_MainSceneBridgePanelPrior == null )
                return;
            o_MainSceneBridgePanelPrior.addSceneBookItem(o_SceneBookItem);
        }
        
        // Queued so that the batch run sorts the item into the right row and block.
        eventChengedSceneBookItem( o_SceneBookItem );
    }
    /**
     * Undoes addLiveShowSceneBridge. For a main bridge the whole block goes and its items move to
     * the blocks before it; otherwise the item leaves its block's row and is closed.
     */
    public  void    removeLiveShowSceneBridge( LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge )
    {
        if( p_LiveShowSceneBridge == null )
            return;
        
        //Main Scene bridge ?
        if( p_LiveShowSceneBridge.getIsMainBridge() )
        {
            LiveShowSceneBridgeMain.MainBridgeContainer o_MainBridgeContainer = LiveShowSceneBridgeMain.getMainBridgeContainer();
            LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = o_MainBridgeContainer.findLiveShowSceneBridgeMain(p_LiveShowSceneBridge.getID());
            
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = getMainSceneBridgePanel( o_LiveShowSceneBridgeMain );
            if( o_MainSceneBridgePanel == null )
                return;

            removeMainSceneBridgePanel( o_MainSceneBridgePanel );
            o_MainSceneBridgePanel.removeLiveShowSceneBridge_Main(p_LiveShowSceneBridge);
            o_MainSceneBridgePanel.closeSingle();
            m_NotifyChangedSructure = true;
            return;
        }
        
        SceneBookItem o_SceneBookItem = getSceneBookItem( p_LiveShowSceneBridge );
        if( o_SceneBookItem == null )
            return;
        
        // The item's block takes it out of its row, and the row removes itself if it becomes
        // empty. closeSingle then releases the item's scene bridge panel and its bridge listener.
        SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = o_SceneBookItem.getMainSceneBridgePanel();
        if( o_MainSceneBridgePanel != null )
            o_MainSceneBridgePanel.removeSceneBookItem(o_SceneBookItem);
        o_SceneBookItem.closeSingle();
    }
    
    /**
     * The event methods only queue. Each keeps an entry at most once, and nothing is shown until
     * m_RunnableVIPChangeDone processes the queues.
     */
    public  void    eventRefreshMainPanelSceneBridge( SceneBook_MainPanelSceneBridge p_SceneBook_MainPanelSceneBridge )
    {
        if( p_SceneBook_MainPanelSceneBridge == null )
            return;
        if( m_RefreshSceneBook_MainPanelSceneBridges.contains(p_SceneBook_MainPanelSceneBridge) )
            return;
        m_RefreshSceneBook_MainPanelSceneBridges.add(p_SceneBook_MainPanelSceneBridge);
    }
    
    public  void    eventChangedMainPanelSceneBridge( SceneBook_MainPanelSceneBridge p_SceneBook_MainPanelSceneBridge, LiveShowObjectInterface p_LiveShowObjectInterface )
    {
        if( p_SceneBook_MainPanelSceneBridge == null )
            return;
        if( m_ChangedSceneBook_MainPanelSceneBridges.contains(p_SceneBook_MainPanelSceneBridge) )
            return;
        m_ChangedSceneBook_MainPanelSceneBridges.add(p_SceneBook_MainPanelSceneBridge);
    }
    
    public  void    eventChengedSceneBookItem( SceneBookItem p_SceneBookItem )
    {
        if( p_SceneBookItem == null )
            return;
        if( m_ChangedSceneBookItems.contains(p_SceneBookItem) )
            return;
        m_ChangedSceneBookItems.add(p_SceneBookItem);
    }
    
    public  void    eventChangedSceneBook_PanelSceneBridge( SceneBook_PanelSceneBridge p_SceneBook_PanelSceneBridge )
    {
        if( p_SceneBook_PanelSceneBridge == null )
            return;
        if( m_ChangedSceneBook_PanelSceneBridges.contains(p_SceneBook_PanelSceneBridge) )
            return;
        m_ChangedSceneBook_PanelSceneBridges.add(p_SceneBook_PanelSceneBridge); 
    }
    
    /**
     * Lets the blocks mark structural changes when they move items between rows.
     */
    public  void    setChangedStructure( boolean p_ChangedStructure )
    {
        m_NotifyChangedSructure = p_ChangedStructure;
    }
    
    /**
     * A change of active state shows or hides the VIP's panels in every block. For columns 0 to 2,
     * the scroll button of the VIP's column is shown only while the VIP is active.
     */
    @Override
    public void eventVIPActive(LiveShowVIP p_LiveShowVIP, boolean p_Active) 
    {
        //Refresh all main panels
        for( int intMainPanel = 0; intMainPanel < m_SceneBookMainPanels.size(); intMainPanel++ )
        {
            SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = m_SceneBookMainPanels.get(intMainPanel);
            if( o_SceneBook_MainPanelSceneBridge != null )
            {
                o_SceneBook_MainPanelSceneBridge.refresh();
            }
        }

        SceneBookColumn o_SceneBookColumn = getSceneBookColumn(p_LiveShowVIP);
        if( o_SceneBookColumn != null )
        {
            int intIndex = o_SceneBookColumn.getColumnIndex();
            switch( intIndex )
            {
                case 0:
                    jButton_ScrollSound.setVisible(p_Active);
                    break;
                case 1:
                    jButton_ScrollDMX.setVisible(p_Active);
                    break;
                case 2:
                    jButton_ScrollMedia.setVisible(p_Active);
                    break;
            }
        }
    }

    /**
     * Posts the shared batch runnable. Several calls in a row can post it several times; a later
     * run only does what was queued after the previous run.
     */
    public void eventVIPChangeDone( LiveShowVIP p_LiveShowVIP ) 
    {
        EventQueueHandler.invokeLater(m_RunnableVIPChangeDone);
    }
    
    /**
     * Applies the queued changes in a fixed order. Moved blocks are re-sorted first, then items
     * are re-homed (all items if blocks were added or moved, otherwise only the changed ones),
     * then blocks and scene bridge panels refresh. The queues are cleared before the listeners are
     * told, and the scene book is revalidated.
     */
    private Runnable m_RunnableVIPChangeDone = new Runnable()
    {
        @Override
        public void run() 
        {
            boolean boolRevalidate = false;
            
            //Apply all collected changes
            if( m_AddedSceneBook_MainPanelSceneBridges.size() > 0 )
            {
                //set scene book items to front scene
                SceneBookItem.resortSceneBookItems();
            }
            
            // Blocks must be in order before items are re-homed, because an item's block is chosen
            // from the block list.
            if( m_ChangedSceneBook_MainPanelSceneBridges.size() > 0 )
            {
                //Sort all changed main scene bridges: They are sorted by time in resortMainSceneBridgePanel
                for( int intPanel = 0; intPanel < m_ChangedSceneBook_MainPanelSceneBridges.size(); intPanel++ )
                {
                    SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = m_ChangedSceneBook_MainPanelSceneBridges.get(intPanel);
                    resortMainSceneBridgePanel( o_SceneBook_MainPanelSceneBridge );
                }
                //set scene book items to front scene
                SceneBookItem.resortSceneBookItems();
                boolRevalidate = true;
            }
            else
            {
                if( m_ChangedSceneBookItems.size() > 0 )
                {
                    //order scene book items in main scene bridges
                    for( int intItem = 0; intItem < m_ChangedSceneBookItems.size(); intItem++ )
                    {
                        SceneBookItem o_SceneBookItem = m_ChangedSceneBookItems.get(intItem);
                        if( o_SceneBookItem != null )
                        {
                            o_SceneBookItem.resortSceneBookItem();
                        }
                    }
                }
                // This branch sets the flag whether or not any items changed, so every run that
                // reaches it revalidates.
                boolRevalidate = true;
            }
            
            if( m_RefreshSceneBook_MainPanelSceneBridges.size() > 0 )
            {
                //Changed Main Scene Bridges
                for( int intPanel = 0; intPanel < m_RefreshSceneBook_MainPanelSceneBridges.size(); intPanel++ )
                {
                    SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = m_RefreshSceneBook_MainPanelSceneBridges.get(intPanel);
                    o_SceneBook_MainPanelSceneBridge.refresh();
                }
                boolRevalidate = true;
            }

            if( m_ChangedSceneBook_PanelSceneBridges.size() > 0 )
            {
                //Changed Scene Bridges in Row displayed
                for( int intPanel = 0; intPanel < m_ChangedSceneBook_PanelSceneBridges.size(); intPanel++ )
                {
                    SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge = m_ChangedSceneBook_PanelSceneBridges.get(intPanel);
                    if( o_SceneBook_PanelSceneBridge != null )
                    {
                        o_SceneBook_PanelSceneBridge.refresh();
                    }
                }
                boolRevalidate = true;
            }
            m_AddedSceneBook_MainPanelSceneBridges.clear();
            m_ChangedSceneBook_MainPanelSceneBridges.clear();
            m_RefreshSceneBook_MainPanelSceneBridges.clear();
            m_ChangedSceneBookItems.clear();
            m_ChangedSceneBook_PanelSceneBridges.clear();
            // Listeners hear of a change at most once per run, after the queues have been cleared.
            if( m_NotifyChangedSructure )
            {
                notifyListeners_Changed();
            }
            m_NotifyChangedSructure = false;
            
            if( boolRevalidate )
            {
                jPanel_SceneBook.revalidate();
                jPanel_SceneBook.repaint();
            }
        }
    };
    
    /**
     * Each block forwards the call to its scene bridge panels and rows; a panel marks itself
     * current only for the given VIP and its own bridge.
     */
    public  void    setActualLiveShowSceneBridge( LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge )
    {
        for( int intMainPanel = 0; intMainPanel < m_SceneBookMainPanels.size(); intMainPanel++ )
        {
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = m_SceneBookMainPanels.get(intMainPanel);
            if( o_MainSceneBridgePanel != null )
            {
                o_MainSceneBridgePanel.setActualScene( p_LiveShowVIP, p_LiveShowSceneBridge );
            }
        }
    }


        /**
         * Searches the rows of every block; main bridges have no item and give null.
         */
        public SceneBookItem getSceneBookItem(LiveShowSceneBridge p_LiveShowSceneBridge) {
                if (p_LiveShowSceneBridge == null) {
                        return null;
                }
                for (int intMainBridgePanel = 0; intMainBridgePanel < m_SceneBookMainPanels.size(); intMainBridgePanel++) {
                        SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = m_SceneBookMainPanels.get(intMainBridgePanel);
                        if (o_MainSceneBridgePanel != null) {
                                SceneBookItem o_SceneBookItem = o_MainSceneBridgePanel.getSceneBookItem(p_LiveShowSceneBridge);
                                if (o_SceneBookItem != null) {
                                        return o_SceneBookItem;
                                }
                        }
                }
                return null;
        }

        /**
         * Pads the target by 100 pixels above and below before scrolling, so the current bridge
         * stays in view with some context around it. Example: y 400 and height 50 become y 300 and
         * height 250. The rectangle passed in is changed.
         */
        public void scrollToRectangle(Rectangle p_Rectangle) {
                if (p_Rectangle == null) {
                        return;
                }
                p_Rectangle.y -= 100;
                p_Rectangle.height += 200;

                jPanel_SceneBook.scrollRectToVisible(p_Rectangle);
        }

        /**
         * The VIP events that have no body here do not affect the scene book.
         */
        @Override
        public void eventVIPToFront(LiveShowVIP p_LiveShowVIP) {
        }

        @Override
        public void eventVIPTrackAdded(LiveShowVIP p_LiveShowSoundVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {
        }

        @Override
        public void eventVIPTrackRemoved(LiveShowVIP p_LiveShowSoundVIP, LiveShowVIPTrack p_LiveShowVIPTrack) {
        }

        @Override
        public void eventVIPFrameMaxObjects(LiveShowVIP p_LiveShowVIP, long p_FrameMaxObjects) {
        }

        @Override
        public void eventVIPMaxFrame(LiveShowVIP p_LiveShowVIP, long p_FrameMax) {
        }

        @Override
        public void eventVIPFrameTime(LiveShowVIP p_LiveShowVIP, double p_FrameTime) {
        }

        @Override
        public void eventVIPClosing(LiveShowVIP p_LiveShowSoundVIP) {
        }

        /**
         * Placement is only queued; the batch run follows from eventVIPEndOfAction or
         * eventVIPChangeDone.
         */
        @Override
        public void eventVIPSceneBridgeAdded(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
                addLiveShowSceneBridge(p_LiveShowVIP, p_LiveShowSceneBridge);
        }

        @Override
        public void eventVIPSceneBridgeRemoved(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
                removeLiveShowSceneBridge(p_LiveShowSoundVIP, p_LiveShowSceneBridge);
        }

        @Override
        public void eventVIPSceneBridgesResorted(LiveShowVIP p_LiveShowSoundVIP, LiveShowSceneBridge p_LiveShowSceneBridge, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges) {
        }

        /**
         * Only the cursor's bridge matters; the playing and stop-at-start flags are not used.
         */
        @Override
        public void eventVIPSceneBridgeCursorChanged(LiveShowVIP p_LiveShowVIP, boolean p_ActualPlaying, boolean p_ActualStopAtStart) {
                setActualLiveShowSceneBridge(p_LiveShowVIP, p_LiveShowVIP.getLiveShowSceneBridge_Cursor());
        }

        @Override
        public void eventVIPSceneBridgeEditCursorChanged(LiveShowVIP p_LiveShowVIP) {
        }

        @Override
        public void eventVIPSceneBridgeStart(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_WillPlay) {
        }

        @Override
        public void eventVIPSceneBridgeEnd(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge) {
        }

        @Override
        public void eventVIPObjectAdded(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        }

        @Override
        public void eventVIPObjectRemoved(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        }

        @Override
        public void eventVIPObjectParamChanged(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        }

        @Override
        public void eventVIPObjectShowSettings(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        }

        @Override
        public void eventVIPObjectSelection(LiveShowVIP p_LiveShowSoundVIP, LiveShowObjectInterface p_LiveShowObjectInterface) {
        }

        @Override
        public void eventVIPEditModeOn(LiveShowVIP p_LiveShowVIP, boolean p_EditModeOn) {
        }

        @Override
        public void eventVIPCursorMode(LiveShowVIP p_LiveShowSoundVIP, int p_EditMode) {
        }

        /**
         * The end of an action is when the queued scene book work gets applied.
         */
        @Override
        public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {
                eventVIPChangeDone(p_LiveShowVIP);
        }

        /**
         * Null listeners and duplicates are ignored.
         */
        public void addSceneBookListener(SceneBookListener p_SceneBookListener) {
                if (p_SceneBookListener == null) {
                        return;
                }
                synchronized (m_SyncListeners) {
                        if (m_SceneBookListeners.contains(p_SceneBookListener)) {
                                return;
                        }
                        m_SceneBookListeners.add(p_SceneBookListener);
                }
        }

        public void removeSceneBookListener(SceneBookListener p_SceneBookListener) {
                if (p_SceneBookListener == null) {
                        return;
                }
                synchronized (m_SyncListeners) {
                        if (!m_SceneBookListeners.contains(p_SceneBookListener)) {
                                return;
                        }
                        m_SceneBookListeners.remove(p_SceneBookListener);
                }
        }

        /**
         * The copy lets listeners change the list during the call, and no lock is held while they
         * run.
         */
        public void notifyListeners_Changed() {
                ArrayList<SceneBookListener> o_SceneBookListeners;
                synchronized (m_SyncListeners) {
                        o_SceneBookListeners = new ArrayList<>(m_SceneBookListeners.size());
                        o_SceneBookListeners.addAll(m_SceneBookListeners);
                }
                for (int intListener = 0; intListener < o_SceneBookListeners.size(); intListener++) {
                        SceneBookListener o_SceneBookListener = o_SceneBookListeners.get(intListener);
                        o_SceneBookListener.eventSceneBookChanged(this);
                }
        }

        public void notifyListeners_Close() {
                ArrayList<SceneBookListener> o_SceneBookListeners;
                synchronized (m_SyncListeners) {
                        o_SceneBookListeners = new ArrayList<>(m_SceneBookListeners.size());
                        o_SceneBookListeners.addAll(m_SceneBookListeners);
                }
                for (int intListener = 0; intListener < o_SceneBookListeners.size(); intListener++) {
                        SceneBookListener o_SceneBookListener = o_SceneBookListeners.get(intListener);
                        o_SceneBookListener.eventSceneBookClose(this);
                }

        }


        /**
         * Data for one VIP's column: its fixed index, the scene bridge panel currently marked as
         * current, the auto-scroll switch, and the remaining-time values stored by setTimesRest.
         */
        public static class SceneBookColumn {

                public SceneBookColumn(LiveShowSceneBookPanel p_LiveShowSceneBookPanel, LiveShowVIP p_LiveShowVIP, int p_ColumnIndex) {
                        initMembers();
                        m_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
                        m_LiveShowVIP = p_LiveShowVIP;
                        m_ColumnIndex = p_ColumnIndex;
                }

                private void initMembers() {
                        m_AutoScroll = true;
                        // Posted through scroll(). When it runs, it scrolls only if auto-scroll is
                        // on, a current panel is set and the VIP is active.
                        m_RunnableScroll = new Runnable() {
                                @Override
                                public void run() {
                                        if (m_AutoScroll && m_ActualPanelSceneBridge != null && getVIPActive()) {
                                                m_LiveShowSceneBookPanel.scrollToRectangle(m_ActualPanelSceneBridge.getBounds_Absolute());
                                        }
                                }
                        };
                }

                private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
                private LiveShowVIP m_LiveShowVIP;
                private int m_ColumnIndex;
                /**
                 * Set by the refresh runnable of the panel that is marked as current.
                 */
                private LiveShowSceneBookPanel.SceneBook_PanelSceneBridge m_ActualPanelSceneBridge;
                private boolean m_AutoScroll;
                private Runnable m_RunnableScroll;
                /**
                 * These values are only stored and returned here.
                 */
                private long m_PlayFramesRest;
                private String m_PlayTimeRest;

                public LiveShowSceneBookPanel getLiveShowSceneBookPanel() {
                        return m_LiveShowSceneBookPanel;
                }

                public LiveShowVIP getLiveShowVIP() {
                        return m_LiveShowVIP;
                }

                public boolean getVIPActive() {
                        if (m_LiveShowVIP == null) {
                                return false;
                        }
                        return m_LiveShowVIP.getActive();
                }

                /**
                 * Unlike getVIPActive, this assumes the column has a VIP.
                 */
                public Play getPlay() {
                        return m_LiveShowVIP.getPlay();
                }

                public int getColumnIndex() {
                        return m_ColumnIndex;
                }

                /**
                 * Scrolls only when the current panel changes to a non-null one, so repeated
                 * refreshes of the same panel do not scroll again.
                 */
                public void setActualSceneBookPanel_SceneBridge(LiveShowSceneBookPanel.SceneBook_PanelSceneBridge p_SceneBook_PanelSceneBridge) {
                        if (m_ActualPanelSceneBridge == p_SceneBook_PanelSceneBridge) {
                                return;
                        }
                        m_ActualPanelSceneBridge = p_SceneBook_PanelSceneBridge;
                        if (m_ActualPanelSceneBridge == null) {
                                return;
                        }
                        scroll();
                }

                public LiveShowSceneBookPanel.SceneBook_PanelSceneBridge getActualSceneBook_PanelSceneBridge() {
                        return m_ActualPanelSceneBridge;
                }

                /**
                 * Turning auto-scroll on scrolls to the current panel at once; turning it off
                 * posts a scroll that then does nothing.
                 */
                public void setAutoScroll(boolean p_AutoScroll) {
                        if (m_AutoScroll == p_AutoScroll) {
                                return;
                        }
                        m_AutoScroll = p_AutoScroll;
                        scroll();
                }

                public void scroll() {
                        EventQueueHandler.invokeLater(m_RunnableScroll);
                }

                public boolean getAutoScroll() {
                        return m_AutoScroll;
                }

                public void setTimesRest(long p_FramesRest, String p_TimeRest) {
                        m_PlayFramesRest = p_FramesRest;
                        m_PlayTimeRest = p_TimeRest;
                }

                public long getTimeRest_Frames() {
                        return m_PlayFramesRest;
                }

                public String getTimeRest_String() {
                        return m_PlayTimeRest;
                }
        }

        /**
         * One block of the scene book. It holds its main bridge (none for the start block), one
         * slot per column with that column's scene bridge panel or null, and below them a rows
         * panel whose SceneBookRow children hold the other bridges sorted by frame start. Slot
         * panels add their components straight into this panel in grid rows 0 to 2 of their
         * column; the rows panel is grid row 3 and spans all columns.
         */
        public static class SceneBook_MainPanelSceneBridge
                extends JPanel
                implements LiveShowObjectListener {

                /**
                 * m_LiveShowSceneBookPanel must be set before initComponents, which asks it for
                 * the columns. Only a real main bridge is listened to.
                 */
                public SceneBook_MainPanelSceneBridge(LiveShowSceneBookPanel p_LiveShowSceneBookPanel, LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain) {
                        initMembers();
                        m_LiveShowSceneBridgeMain = p_LiveShowSceneBridgeMain;
                        m_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
                        initComponents();
                        if (m_LiveShowSceneBridgeMain != null) {
                                m_LiveShowSceneBridgeMain.addLiveShowObjectListener(this);
                        }
                }

                //<editor-fold defaultstate="collapsed" desc="Members">
                private void initMembers() {
                        m_SceneBookRows = new ArrayList<>();
                        m_SceneBook_PanelSceneBridges = new ArrayList<>();
                        m_Selfreference = this;
                }

    // Main (Bridge) element
                private LiveShowSceneBridgeMain m_LiveShowSceneBridgeMain;
                private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;

                /**
                 * Sorted by frame start; a row's index here equals its gridy inside jPanelRows.
                 */
                private ArrayList<SceneBookRow> m_SceneBookRows;
                /**
                 * Indexed by column index; null where that VIP has no bridge in this block.
                 */
                private ArrayList<SceneBook_PanelSceneBridge> m_SceneBook_PanelSceneBridges;

                private JPanel jPanelRows;
                private LineBorder m_Border;
                private GridBagLayout m_GridBagLayout;
                /**
                 * Position of this block in jPanel_SceneBook. The outer panel changes its gridy to
                 * keep it equal to the block's list index.
                 */
                private GridBagConstraints m_GridBagConstraints;
                private GridBagLayout m_GridBagLayoutPanelRows;

                /**
                 * Reused rectangles, so bounds queries do not allocate; callers receive these
                 * shared instances.
                 */
                private Rectangle m_Bounds;
                private Rectangle m_Bounds_PanelRows;
                private Rectangle m_Bounds_SceneBookRow;

                private SceneBook_MainPanelSceneBridge m_Selfreference;
                //</editor-fold>

                private Runnable m_RunnableRepaint = new Runnable() {
                        @Override
                        public void run() {
                                revalidate();
                                repaint();
                        }

                };

                private Runnable m_RunnableRepaint_SceneBookRows = new Runnable() {
                        @Override
                        public void run() {
                                jPanelRows.revalidate();
                                jPanelRows.repaint();
                        }

                };

                //<editor-fold defaultstate="collapsed" desc="Component Initialization">
                private void initComponents() {
                        //<editor-fold defaultstate="collapsed" desc="Main Panel">
                        m_GridBagLayout = new GridBagLayout();
                        setLayout(m_GridBagLayout);

                        m_GridBagConstraints = new GridBagConstraints();

                        m_GridBagConstraints.gridx = 0;
                        m_GridBagConstraints.gridy = 0;

                        m_GridBagConstraints.weightx = 1.0;
                        m_GridBagConstraints.weighty = 0.0;

                        m_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

                        m_GridBagConstraints.insets = new Insets(3, 3, 3, 3);

                        setBackground(LiveShowSceneBookPanel.COLOR_BACKGROUND_SCENEBRIDGEPANEL);
                        setOpaque(true);

                        m_Border = new LineBorder(Color.BLACK, 1);
                        setBorder(m_Border);
                        //</editor-fold>

                        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();

                        //<editor-fold defaultstate="collapsed" desc="Rows Panel">
                        o_GridBagConstraints.gridx = 0;
                        // Spans the number of columns at build time; addSceneBookColumn resets the
                        // span whenever a column is added.
                        o_GridBagConstraints.gridwidth = m_LiveShowSceneBookPanel.getSceneBookColumnCount();

                        o_GridBagConstraints.weightx = 1.0;

                        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

                        o_GridBagConstraints.insets = new Insets(1, 1, 1, 1);

                        jPanelRows = new JPanel();
                        m_GridBagLayoutPanelRows = new GridBagLayout();
                        jPanelRows.setLayout(m_GridBagLayoutPanelRows);

                        jPanelRows.setBackground(Color.WHITE);
                        jPanelRows.setOpaque(false);
                        jPanelRows.setVisible(true);

                        o_GridBagConstraints.gridy = 3;

                        o_GridBagConstraints.insets = new Insets(3, 10, 3, 3);

                        add(jPanelRows, o_GridBagConstraints);

                        // Columns that existed before this block are added now; the start block is
                        // built before any column exists.
                        for (int intColumn = 0; intColumn < m_LiveShowSceneBookPanel.getSceneBookColumnCount(); intColumn++) {
                                SceneBookColumn o_SceneBookColumn = m_LiveShowSceneBookPanel.getSceneBookColumn(intColumn);
                                addSceneBookColumn(o_SceneBookColumn);
                        }
                        //</editor-fold>

                }

                //</editor-fold>

                //<editor-fold defaultstate="collapsed" desc="Project Open / Close / Refresh">
                public void closeSingle() {
                        // Closes the block without closing its items. Slot panels are closed from
                        // the back; then rows are taken out one by one, returned to the row pool
                        // and closed, which only empties their item lists.
                        if (m_LiveShowSceneBridgeMain != null) {
                                m_LiveShowSceneBridgeMain.removeLiveShowObjectListener(this);
                        }
                        if (m_SceneBook_PanelSceneBridges != null) {
                                int intPanelsCount = m_SceneBook_PanelSceneBridges.size();
                                for (int intPanel = intPanelsCount - 1; intPanel >= 0; intPanel--) {
                                        SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge = m_SceneBook_PanelSceneBridges.get(intPanel);
                                        if (o_SceneBook_PanelSceneBridge != null) {
                                                removeLiveShowSceneBridge_Main(o_SceneBook_PanelSceneBridge.getLiveShowSceneBridge());
                                                o_SceneBook_PanelSceneBridge.closeSingle();
                                        }
                                }
                                m_SceneBook_PanelSceneBridges.clear();
                        }
                        while (m_SceneBookRows.size() > 0) {
                                SceneBookRow o_SceneBookRow = m_SceneBookRows.get(0);
                                removeSceneBookRow((o_SceneBookRow));
                                o_SceneBookRow.closeSingle();
                        }
                        m_Selfreference = null;
                }

                /**
                 * Full teardown for a closing project; like closeSingle, but each row's items are
                 * closed too.
                 */
                public void closeProject() {
                        if (m_LiveShowSceneBridgeMain != null) {
                                m_LiveShowSceneBridgeMain.removeLiveShowObjectListener(this);
                        }
                        if (m_SceneBook_PanelSceneBridges != null) {
                                int intPanelsCount = m_SceneBook_PanelSceneBridges.size();
                                for (int intPanel = intPanelsCount - 1; intPanel >= 0; intPanel--) {
                                        SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge = m_SceneBook_PanelSceneBridges.get(intPanel);
                                        if (o_SceneBook_PanelSceneBridge != null) {
                                                removeLiveShowSceneBridge_Main(o_SceneBook_PanelSceneBridge.getLiveShowSceneBridge());
                                                o_SceneBook_PanelSceneBridge.closeProject();
                                        }
                                }
                                m_SceneBook_PanelSceneBridges.clear();
                        }
                        while (m_SceneBookRows.size() > 0) {
                                SceneBookRow o_SceneBookRow = m_SceneBookRows.get(0);
                                m_SceneBookRows.remove(0);
                                o_SceneBookRow.setVisible(false);
                                jPanelRows.remove(o_SceneBookRow);
                                SceneBookRow.addEmptySceneBookRow(o_SceneBookRow);

                                o_SceneBookRow.closeProject();
                        }

                        m_Selfreference = null;
                }

                //</editor-fold>
                public void refresh() {
                        // Slot panels and items are shown only while their VIP is active, and they
                        // are refreshed in either case.
                        if (m_SceneBook_PanelSceneBridges != null) {
                                for (int intBridgePanel = 0; intBridgePanel < m_SceneBook_PanelSceneBridges.size(); intBridgePanel++) {
                                        SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge = m_SceneBook_PanelSceneBridges.get(intBridgePanel);
                                        if (o_SceneBook_PanelSceneBridge == null || o_SceneBook_PanelSceneBridge.getSceneBookColumn() == null) {
                                                continue;
                                        }
                                        if (o_SceneBook_PanelSceneBridge.getSceneBookColumn().getVIPActive()) {
                                                o_SceneBook_PanelSceneBridge.setVisible(true);
                                                o_SceneBook_PanelSceneBridge.refresh();
                                        } else {
                                                o_SceneBook_PanelSceneBridge.setVisible(false);
                                                o_SceneBook_PanelSceneBridge.refresh();
                                        }
                                }
                        }
                        if (m_SceneBookRows != null) {
                                for (int intRow = 0; intRow < m_SceneBookRows.size(); ++intRow) {
                                        SceneBookRow o_SceneBookRow = m_SceneBookRows.get(intRow);
                                        if (o_SceneBookRow != null) {
                                                o_SceneBookRow.refresh();
                                        }
                                }
                        }
                }

                //<editor-fold defaultstate="collapsed" desc="Add SceneBook Column">
                public void addSceneBookColumn(SceneBookColumn p_SceneBookColumn) {
                        // Grows the slot list with nulls up to the column's index and widens the
                        // rows panel. It then gives the start block a panel with no bridge for the
                        // column, adds filler labels to each row and queues a refresh. Example:
                        // with two slots and column index 3, nulls are added at 2 and 3.
                        if (p_SceneBookColumn == null) {
                                return;
                        }

                        if (p_SceneBookColumn.getColumnIndex() >= m_SceneBook_PanelSceneBridges.size()) {
                                for (int intColumn = m_SceneBook_PanelSceneBridges.size(); intColumn <= p_SceneBookColumn.getColumnIndex(); intColumn++) {
                                        m_SceneBook_PanelSceneBridges.add(null);
                                }
                        }

                        GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
                        o_GridBagConstraints.gridx = 0;
                        o_GridBagConstraints.gridy = 3;
                        o_GridBagConstraints.gridwidth = m_LiveShowSceneBookPanel.getSceneBookColumnCount();

                        o_GridBagConstraints.weightx = 1.0;

                        o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

                        o_GridBagConstraints.insets = new Insets(1, 1, 1, 1);

                        m_GridBagLayout.setConstraints(jPanelRows, o_GridBagConstraints);

                        // Blocks with a main bridge fill this slot only when that VIP's main
                        // bridge arrives through addLiveShowSceneBridge_Main.
                        if (m_LiveShowSceneBridgeMain == null) {
                                SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge = new SceneBook_PanelSceneBridge(m_LiveShowSceneBookPanel, p_SceneBookColumn, null);
                                o_SceneBook_PanelSceneBridge.setParentPanel(this);
                                m_SceneBook_PanelSceneBridges.set(p_SceneBookColumn.getColumnIndex(), o_SceneBook_PanelSceneBridge);
                        }
                        for (int intRow = 0; intRow < m_SceneBookRows.size(); intRow++) {
                                SceneBookRow o_SceneBookRow = m_SceneBookRows.get(intRow);
                                if (o_SceneBookRow != null) {
                                        o_SceneBookRow.addSceneBookColumn(p_SceneBookColumn);
                                }
                        }
                        if (m_LiveShowSceneBookPanel != null) {
                                m_LiveShowSceneBookPanel.eventRefreshMainPanelSceneBridge(this);
                        }
                        EventQueueHandler.invokeLater(m_RunnableRepaint);
                }
                //</editor-fold>

    public void removeSceneBookColumn(SceneBookColumn p_SceneBookColumn)
    {
      // Takes a column out of this block. The slot's panel is detached and closed. Rows in which
      // getSceneBookItem at the column's index returns an item update their fillers, and those
      // items are then closed from the back.
      if (p_SceneBookColumn == null)
        return;
      GridBagConstraints o_GridBagConstraints;
      o_GridBagConstraints = new GridBagConstraints();
      o_GridBagConstraints.gridx = 0;
      o_GridBagConstraints.gridy = 3;
      o_GridBagConstraints.gridwidth = m_LiveShowSceneBookPanel.getSceneBookColumnCount();
      o_GridBagConstraints.weightx = 1.0;
      o_GridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      o_GridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
      m_GridBagLayout.setConstraints(jPanelRows, o_GridBagConstraints);
      
      SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge = m_SceneBook_PanelSceneBridges.get(p_SceneBookColumn.getColumnIndex());
      if (o_SceneBook_PanelSceneBridge != null)
      {
        o_SceneBook_PanelSceneBridge.setParentPanel(null);
        o_SceneBook_PanelSceneBridge.closeSingle();
      }
      m_SceneBook_PanelSceneBridges.set(p_SceneBookColumn.getColumnIndex(), null);
      
      int intSceneBookItem;
      int intRow;
      SceneBookRow o_SceneBookRow;
      SceneBookItem o_SceneBookItem;
      ArrayList<SceneBookItem> o_SceneBookItems = new ArrayList<>();
      for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        if (o_SceneBookRow != null)
        {
          o_SceneBookItem = o_SceneBookRow.getSceneBookItem(p_SceneBookColumn.getColumnIndex());
          if (o_SceneBookItem != null)
          {
            o_SceneBookRow.removeSceneBookColumn(p_SceneBookColumn);
            o_SceneBookItems.add(o_SceneBookItem);
          }
        }
      }
      
      for (intSceneBookItem = o_SceneBookItems.size() - 1; intSceneBookItem >= 0; intSceneBookItem--)
      {
        o_SceneBookItem = o_SceneBookItems.get(intSceneBookItem);
        if (o_SceneBookItem != null)
          o_SceneBookItem.closeSingle();
      }
      if (m_LiveShowSceneBookPanel != null)
      {
        m_LiveShowSceneBookPanel.eventRefreshMainPanelSceneBridge(this);
      }
      revalidate();
      EventQueueHandler.invokeLater(m_RunnableRepaint);
    }
    public LiveShowSceneBookPanel getLiveShowSceneBookPanel()
    {
      return m_LiveShowSceneBookPanel;
    }

    public GridBagConstraints getGridBagConstraints()
    {
      return m_GridBagConstraints;
    }
    /**
     * Returns -1 for the start block, which sorts it before every main bridge.
     */
    public long getFrameStart()
    {
      if (m_LiveShowSceneBridgeMain == null)
        return -1;
      return m_LiveShowSceneBridgeMain.getFrameStart();
    }
    /**
     * "-" names the start block.
     */
    @Override
    public String getName()
    {
      if (m_LiveShowSceneBridgeMain == null)
        return "-";
      return m_LiveShowSceneBridgeMain.getName();
    }
    
    public LiveShowSceneBridgeMain getLiveShowSceneBridgeMain()
    {
      return m_LiveShowSceneBridgeMain;
    }
    
    /**
     * The slot list must already reach the column's index, which addSceneBookColumn ensures for
     * every column added before.
     */
    public void addLiveShowSceneBridge_Main(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
      if (p_LiveShowSceneBridge == null)
        return;
      
      SceneBookColumn o_SceneBookColumn;
      SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge;
      
      o_SceneBookColumn = m_LiveShowSceneBookPanel.getSceneBookColumn(p_LiveShowSceneBridge);
      if (o_SceneBookColumn == null)
        return;
      
      o_SceneBook_PanelSceneBridge = new SceneBook_PanelSceneBridge(m_LiveShowSceneBookPanel, o_SceneBookColumn, p_LiveShowSceneBridge);
      o_SceneBook_PanelSceneBridge.setParentPanel(this);
        
      m_SceneBook_PanelSceneBridges.set(o_SceneBookColumn.getColumnIndex(), o_SceneBook_PanelSceneBridge);

    }
    /**
     * Returns quietly when the bridge, its column or the slot is missing; otherwise it closes the
     * slot's panel and empties the slot.
     */
    public void removeLiveShowSceneBridge_Main(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
      if (p_LiveShowSceneBridge == null)
        return;
      
      SceneBookColumn o_SceneBookColumn;
      o_SceneBookColumn = m_LiveShowSceneBookPanel.getSceneBookColumn(p_LiveShowSceneBridge);
      if (o_SceneBookColumn == null)
        return;
      
      if (o_SceneBookColumn.getColumnIndex() >= m_SceneBook_PanelSceneBridges.size())
        return;
        
      SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge = m_SceneBook_PanelSceneBridges.get(o_SceneBookColumn.getColumnIndex());
      if (o_SceneBook_PanelSceneBridge == null)
        return;
        
      o_SceneBook_PanelSceneBridge.closeSingle();
      m_SceneBook_PanelSceneBridges.set(o_SceneBookColumn.getColumnIndex(), null);
        
    }
    
    public int getSceneBook_PanelSceneBridgeCount()
    {
      return m_SceneBook_PanelSceneBridges.size();
    }
    
    public SceneBook_PanelSceneBridge getSceneBook_PanelSceneBridge(int p_Index)
    {
      if (p_Index < 0)
        return null;
      if (p_Index >= m_SceneBook_PanelSceneBridges.size())
        return null;
      return m_SceneBook_PanelSceneBridges.get(p_Index);
    }
    /**
     * The argument is not read here. The outer panel stores the description first, and each slot
     * panel's refresh reads it back from there. The slot list must be at least as long as the
     * column count.
     */
    public void setLiveShowProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription)
    {
      int intColumn;
      SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge;
      for (intColumn = 0; intColumn < m_LiveShowSceneBookPanel.getSceneBookColumnCount(); intColumn++)
      {
        o_SceneBook_PanelSceneBridge = m_SceneBook_PanelSceneBridges.get(intColumn);
        if (o_SceneBook_PanelSceneBridge != null)
        {
          o_SceneBook_PanelSceneBridge.refresh();
        }
      }
    }
    /**
     * Forwards the current bridge to every slot panel and every row item; each one decides by VIP
     * and bridge identity whether it is current.
     */
    public void setActualScene(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
    {
      if (p_LiveShowVIP == null)
        return;

      SceneBookRow o_SceneBookRow;
      SceneBookColumn o_SceneBookColumn;
      o_SceneBookColumn = m_LiveShowSceneBookPanel.getSceneBookColumn(p_LiveShowVIP);
      if (o_SceneBookColumn == null)
        return;

      int intPanel;
      SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge;
      for (intPanel = 0; intPanel < m_SceneBook_PanelSceneBridges.size(); intPanel++)
      {
        o_SceneBook_PanelSceneBridge = m_SceneBook_PanelSceneBridges.get(intPanel);
        if (o_SceneBook_PanelSceneBridge != null)
        {
          o_SceneBook_PanelSceneBridge.setActualScene(p_LiveShowVIP, p_LiveShowSceneBridge);
        }
      }
      
      int intRow;
      for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        o_SceneBookRow.setActualScene(p_LiveShowVIP, p_LiveShowSceneBridge);
      }
      EventQueueHandler.invokeLater(m_RunnableRepaint);
    }
    /**
     * Inserts a row before the first row with a greater frame start, so a row with an equal start
     * goes after the existing ones, and moves the rows behind it down one grid line. Example: with
     * rows at 100 and 300, a new row at 200 gets index and gridy 1, and the row at 300 gets gridy
     * 2. A row that is already present is returned unchanged.
     */
    public SceneBookRow addSceneBookRow(SceneBookRow p_SceneBookRow)
    {
      if (p_SceneBookRow == null)
        return null;
      if (m_SceneBookRows.contains(p_SceneBookRow) == true)
        return p_SceneBookRow;
      
      SceneBookRow o_SceneBookRow = null;
      
      int intRow;
      GridBagConstraints o_GridBagConstraints;
      for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        if (o_SceneBookRow != null)
        {
          if (o_SceneBookRow.getFrameStart() > p_SceneBookRow.getFrameStart())
            break;
          
        }
      }
  
      o_GridBagConstraints = p_SceneBookRow.getGridBagConstraints();
      o_GridBagConstraints.gridy = intRow;
  
      jPanelRows.add(p_SceneBookRow, o_GridBagConstraints);
      p_SceneBookRow.setVisible(true);
  
      m_SceneBookRows.add(intRow, p_SceneBookRow);
      
      // Shift the rows behind the inserted one down by one grid line.
      for (intRow = intRow + 1; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        if (o_SceneBookRow == null)
          continue;
        
        o_GridBagConstraints = o_SceneBookRow.getGridBagConstraints();
        o_GridBagConstraints.gridy++;
      
        m_GridBagLayoutPanelRows.setConstraints(o_SceneBookRow, o_GridBagConstraints);
  
      }
    
      if (m_LiveShowSceneBookPanel != null)
      {
        m_LiveShowSceneBookPanel.eventRefreshMainPanelSceneBridge(this);
      }
      EventQueueHandler.invokeLater(m_RunnableRepaint_SceneBookRows);
      return p_SceneBookRow;
    }
    
    /**
     * Takes the row out, returns it to the shared row pool, moves the rows behind it up one grid
     * line and queues a refresh. Returns null when the row is not in this block.
     */
    public SceneBookRow removeSceneBookRow(SceneBookRow p_SceneBookRow)
    {
      if (p_SceneBookRow == null)
        return null;
      
      int intRow;
      intRow = m_SceneBookRows.indexOf(p_SceneBookRow);
      if (intRow < 0)
        return null;
        
      SceneBookRow o_SceneBookRow = null;
      
      GridBagConstraints o_GridBagConstraints;
      
      m_SceneBookRows.remove(p_SceneBookRow);
          
      p_SceneBookRow.setVisible(false);
      jPanelRows.remove(p_SceneBookRow);
      SceneBookRow.addEmptySceneBookRow(p_SceneBookRow);
      
      // Shift the following rows up by one grid line.
      for (; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        
        o_GridBagConstraints = o_SceneBookRow.getGridBagConstraints();
        o_GridBagConstraints.gridy--;
      
        m_GridBagLayoutPanelRows.setConstraints(o_SceneBookRow, o_GridBagConstraints);
  
      }
    
      if (m_LiveShowSceneBookPanel != null)
      {
        m_LiveShowSceneBookPanel.eventRefreshMainPanelSceneBridge(this);
      }
      EventQueueHandler.invokeLater(m_RunnableRepaint_SceneBookRows);
      return p_SceneBookRow;
    }
    /**
     * Returns the row with exactly the item's frame start, or else the one with the greatest start
     * below it; null when every row starts later.
     */
    public SceneBookRow findSceneBookRowPrior(SceneBookItem p_SceneBookItem)
    {
      SceneBookRow o_SceneBookRowResult = null;
      SceneBookRow o_SceneBookRow = null;
      int intRow;
      for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        if (o_SceneBookRow == null)
          continue;
        
        if (o_SceneBookRow.getFrameStart() > p_SceneBookItem.getFrameStart())
          continue;

        
        if (o_SceneBookRow.getFrameStart() == p_SceneBookItem.getFrameStart())
          return o_SceneBookRow;
        if (o_SceneBookRowResult == null)
        {
          o_SceneBookRowResult = o_SceneBookRow;
          
        } else {
          if (o_SceneBookRow.getFrameStart() > o_SceneBookRowResult.getFrameStart())
            o_SceneBookRowResult = o_SceneBookRow;
          
        }
        
      }
      return o_SceneBookRowResult;
    }
    
    public int getSceneBookRowCount()
    {
      return m_SceneBookRows.size();
    }
    public SceneBookRow getSceneBookRow(int p_Index)
    {
      if (p_Index < 0)
        return null;
      if (p_Index >= m_SceneBookRows.size())
        return null;
      return m_SceneBookRows.get(p_Index);
    }

    /**
     * Fills and returns the shared m_Bounds; callers that keep the result must copy it.
     */
    @Override
    public Rectangle getBounds()
    {
      m_Bounds = super.getBounds(m_Bounds);
      return m_Bounds;
    }

    /**
     * Converts a row's bounds into jPanel_SceneBook coordinates by adding the offsets of the rows
     * panel and of this block. Example: a block at y 400, its rows panel at y 120 inside it and
     * the row at y 60 give y 580. The returned rectangle is shared and is overwritten by the next
     * call.
     */
    public Rectangle getSceneBookRowBounds(SceneBookRow p_SceneBookRow)
    {
      m_Bounds = getBounds(m_Bounds);
      m_Bounds_PanelRows = jPanelRows.getBounds(m_Bounds_PanelRows);
      m_Bounds_SceneBookRow = p_SceneBookRow.getBounds(m_Bounds_SceneBookRow);
      m_Bounds_SceneBookRow.x += m_Bounds_PanelRows.x + m_Bounds.x;
      m_Bounds_SceneBookRow.y += m_Bounds_PanelRows.y + m_Bounds.y;
      return m_Bounds_SceneBookRow;
    }
    
    /**
     * The argument is not read here. The outer panel sets its flag before calling, and the slot
     * and item panels read that flag in their refresh.
     */
    public void setSceneBookDocumentsVisible(boolean p_DocumentsVisible)
    {
      int intColumn;
      
      // Scene - Panel - Bridges
      SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge;
      for (intColumn = 0; intColumn < m_SceneBook_PanelSceneBridges.size(); intColumn++)
      {
        o_SceneBook_PanelSceneBridge = m_SceneBook_PanelSceneBridges.get(intColumn);
        if (o_SceneBook_PanelSceneBridge != null)
        {
          o_SceneBook_PanelSceneBridge.refresh();
        }
      }
      
      SceneBookRow o_SceneBookRow = null;
      int intRow;
      int intItem;
      for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        if (o_SceneBookRow != null)
        {
          for (intItem = 0; intItem < o_SceneBookRow.getSceneBookItemCount(); intItem++)
          {
            SceneBookItem o_SceneBookItem = o_SceneBookRow.getSceneBookItem(intItem);
            if (o_SceneBookItem != null)
            {
              o_SceneBook_PanelSceneBridge = o_SceneBookItem.getSceneBook_PanelSceneBridge();
              if (o_SceneBook_PanelSceneBridge != null)
              {
                o_SceneBook_PanelSceneBridge.refresh();
              }
            }
          }
        }
      }
          
    }
    /**
     * Rebinds the note panes of every slot panel and item panel to the documents now in the map.
     */
    public void refreshSceneBookDocuments()
    {
      int intColumn;
      SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge;
      for (intColumn = 0; intColumn < m_SceneBook_PanelSceneBridges.size(); intColumn++)
      {
        o_SceneBook_PanelSceneBridge = m_SceneBook_PanelSceneBridges.get(intColumn);
        if (o_SceneBook_PanelSceneBridge != null)
        {
          o_SceneBook_PanelSceneBridge.refreshDocuments();
        }
      }
      
      SceneBookRow o_SceneBookRow = null;
      int intRow;
      int intItem;
      for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        for (intItem = 0; intItem < o_SceneBookRow.getSceneBookItemCount(); intItem++)
        {
          SceneBookItem o_SceneBookItem = o_SceneBookRow.getSceneBookItem(intItem);
          if (o_SceneBookItem != null)
          {
            o_SceneBook_PanelSceneBridge = o_SceneBookItem.getSceneBook_PanelSceneBridge();
            if (o_SceneBook_PanelSceneBridge != null)
            {
              o_SceneBook_PanelSceneBridge.refreshDocuments();
            }
          }
        }
      }
    }
    /**
     * Binds the item to this block and puts it into the row with exactly its frame start, or into
     * a row taken from the pool. addSceneBookRow then inserts a new row in order and does nothing
     * for an existing one. Example: two VIPs with bridges at frame 100 share one row, each in its
     * own column.
     */
    public void addSceneBookItem(SceneBookItem p_SceneBookItem)
    {
      if (p_SceneBookItem == null)
        return;
      p_SceneBookItem.setMainSceneBridgePanel(this);
      
      SceneBookRow o_SceneBookRow = null;
      int intRow;
      for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        if (o_SceneBookRow != null)
        {
          if (o_SceneBookRow.getFrameStart() == p_SceneBookItem.getFrameStart())
            break;
          o_SceneBookRow = null;
        }
      } // for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      
      if (o_SceneBookRow == null)
      {
        o_SceneBookRow = SceneBookRow.getEmptySceneBookRow(this);
      }
      o_SceneBookRow.addSceneBookItem(p_SceneBookItem);
      addSceneBookRow(o_SceneBookRow);
      
      m_LiveShowSceneBookPanel.setChangedStructure(true);
      
    }
    /**
     * The row drops the item and, if it becomes empty, removes itself from this block.
     */
    public void removeSceneBookItem(SceneBookItem p_SceneBookItem)
    {
      if (p_SceneBookItem == null)
        return;
    
      SceneBookRow o_SceneBookRow = p_SceneBookItem.getSceneBookRow();
      if (o_SceneBookRow == null)
        return;
      
      o_SceneBookRow.removeSceneBookItem(p_SceneBookItem);
    
      p_SceneBookItem.setMainSceneBridgePanel(null);
      m_LiveShowSceneBookPanel.setChangedStructure(true);
    
      
    }

    
    /**
     * Linear search through the rows by bridge identity.
     */
    public SceneBookItem getSceneBookItem(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
      if (p_LiveShowSceneBridge == null)
        return null;
      
      SceneBookRow o_SceneBookRow;
      int intRow;
      for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        if (o_SceneBookRow != null)
        {
          SceneBookItem o_SceneBookItem = o_SceneBookRow.getSceneBookItem(p_LiveShowSceneBridge);
          if (o_SceneBookItem != null)
            return o_SceneBookItem;
        }
      }
      return null;
    }
    
    /**
     * Checks whether an item still belongs in its row; if not, it removes the item and adds it
     * again so it lands in the right row. The item moves when its row holds an item with another
     * frame start, when a row before its own starts at or after it, or when the first row after
     * its own starts at or before it. Example: with rows at 100, 200 and 300, a lone item of the
     * middle row now at 250 stays, since 300 is later; at 350 it moves after 300.
     */
    public void resortSceneBookItem(SceneBookItem p_SceneBookItem)
    {
      SceneBookRow o_SceneBookRow;
      SceneBookRow o_SceneBookRowSelf = null;
      SceneBookItem o_SceneBookItem;
      
      int intItem;
      int intRow;
      for (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
      {
        o_SceneBookRow = m_SceneBookRows.get(intRow);
        if (o_SceneBookRow != null)
        {
          if (o_SceneBookRow.contains(p_SceneBookItem))
          {
            // Find other scenes.
            
            o_SceneBookRowSelf = o_SceneBookRow;
            
            try
            {
              for (intItem = 0; intItem < o_SceneBookRowSelf.getSceneBookItemCount(); intItem++)
              {
                o_SceneBookItem = o_SceneBookRowSelf.getSceneBookItem(intItem);
                if (o_SceneBookItem != null)
                {
                  if (o_SceneBookItem != p_SceneBookItem)
                  {
                    if (o_SceneBookItem.getFrameStart() != p_SceneBookItem.getFrameStart())
                    {
                      // Other scene in the row.
                      removeSceneBookItem(p_SceneBookItem);
                      addSceneBookItem(p_SceneBookItem);
                      return;
                    }
                  }
                }
                
              }
            } catch (Exception ex)
            {
              
            }
            
          } else {
            // Other row
            if (o_SceneBookRowSelf != null)
            {
              // Self-Row was found before.
              if (o_SceneBookRow.getFrameStart() <= p_SceneBookItem.getFrameStart())
              {
                // Remove and add, resort
                removeSceneBookItem(p_SceneBookItem);
                addSceneBookItem(p_SceneBookItem);
                return;
              }
              // Only the first row after the item's own row is checked; if that row starts later,
              // the order is fine.
              return;
            } else {
              // A row before the item's own row that starts at or after the item means the item
              // has to move up.
              if (o_SceneBookRow.getFrameStart() >= p_SceneBookItem.getFrameStart())
              {
                removeSceneBookItem(p_SceneBookItem);
                addSceneBookItem(p_SceneBookItem);
                return;
              }
            }
            
          }
          
        }
        
      } // (intRow = 0; intRow < m_SceneBookRows.size(); intRow++)
    }

        /**
         * A parameter change of the main bridge queues this block for re-sorting and queues every
         * item's scene bridge panel for refresh, because item panels check the main bridge's
         * active state in checkActive.
         */
        @Override
        public void eventObjectParameterChanged( LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription )
        {
            if ( p_LiveShowObjectInterface == null )
                return;
            
            if ( p_LiveShowObjectInterface instanceof LiveShowSceneBridge )
            {
                m_LiveShowSceneBookPanel.eventChangedMainPanelSceneBridge( this, p_LiveShowObjectInterface );
                
                if ( m_SceneBookRows != null )
                {
                    int intRowCount = getSceneBookRowCount();
                    for ( int intRow = 0; intRow < intRowCount; intRow++ )
                    {
                        SceneBookRow o_SceneBookRow = getSceneBookRow( intRow );
                        if ( o_SceneBookRow != null )
                        {
                            int intItemCount = o_SceneBookRow.getSceneBookItemCount();
                            for ( int intItem = 0; intItem < intItemCount; intItem++ )
                            {
                                SceneBookItem o_SceneBookItem = o_SceneBookRow.getSceneBookItem( intItem );
                                if ( o_SceneBookItem != null )
                                    m_LiveShowSceneBookPanel.eventChangedSceneBook_PanelSceneBridge( o_SceneBookItem.getSceneBook_PanelSceneBridge() );
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void eventObjectVolumeChanged( LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume ) { }
        @Override
        public void eventObjectAdditionalChanged( LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription ) { }
        @Override
        public void eventObjectClosed( LiveShowObjectInterface p_LiveShowObjectInterface ) { }
        @Override
        public void eventObjectSelection( LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added ) { }
        }


    /**
     * One line of a block: the items of all VIPs that share a frame start, each in its column's
     * cells, plus one invisible filler per column so columns keep their width when empty. Rows are
     * pooled: emptied rows go to a shared pool, and getEmptySceneBookRow hands them out again.
     */
    public static class SceneBookRow extends JPanel
    {
        /**
         * Pool shared by all blocks; rows are taken from the front, and the pool is capped by
         * s_SceneBookRows_MaxSize.
         */
        private static ArrayList<SceneBookRow> s_SceneBookRows = new ArrayList();
        /**
         * Rows returned after the pool holds 500 are not kept.
         */
        private static int s_SceneBookRows_MaxSize = 500;

        
        private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
        private SceneBook_MainPanelSceneBridge m_MainSceneBridgePanel;
        /**
         * Items are added only to the row with their own frame start, and the row's frame start is
         * read from its first item.
         */
        private ArrayList<SceneBookItem> m_SceneBookItems;              // Ordered
        private ArrayList<JLabel> m_LabelsFill;
        
        /**
         * This row's place in jPanelRows. The block sets its gridy on insertion and shifts it as
         * other rows come and go.
         */
        private GridBagConstraints m_GridBagConstraints;
        private LineBorder m_Border;
        
        
        private Runnable m_RunnableRepaint;

        public SceneBookRow( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel )
        {
            initMembers();
            m_MainSceneBridgePanel = p_MainSceneBridgePanel;
            // The block must not be null here; rows taken from the pool get their block again
            // through setMainSceneBridgePanel.
            m_LiveShowSceneBookPanel = m_MainSceneBridgePanel.getLiveShowSceneBookPanel();
            initComponents();
        }
        
        private void initMembers()
        {
            m_SceneBookItems = new ArrayList();
            m_LabelsFill = new ArrayList();
            
            m_RunnableRepaint = new Runnable()
            {
                @Override
                public void run()
                {
                    revalidate();
                    repaint();
                }
            };
            
        }
        
        private void initComponents()
        {
            setLayout( new GridBagLayout() );

            m_GridBagConstraints = new GridBagConstraints();
            m_GridBagConstraints.gridx = 0;
            m_GridBagConstraints.weightx = 1;
            
            m_GridBagConstraints.gridwidth = 1;
            
            m_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_GridBagConstraints.insets = new Insets( 3, 3, 3, 3 );
            
            setBackground( LiveShowSceneBookPanel.COLOR_BACKGROUND_SCENEBRIDGEPANEL );
            setOpaque( true );
            setBorder( null );

        }
        
        /**
         * Drops all items from the list without telling them, then leaves the block; the items
         * keep their link to this row.
         */
        public void closeSingle()
        {
            if ( m_SceneBookItems != null )
            {
                int intItemCount = m_SceneBookItems.size();
                for ( int intItem = intItemCount - 1; intItem >= 0; intItem-- )
                {
                    SceneBookItem o_SceneBookItem = getSceneBookItem( intItem );
                    if ( o_SceneBookItem != null )
                        m_SceneBookItems.remove( intItem );
                }
            }
            
            if ( m_MainSceneBridgePanel != null )
            {
                m_MainSceneBridgePanel.removeSceneBookRow( this );
                m_MainSceneBridgePanel = null;
            }
        }
        
        
        
        
        
        /**
         * Closes every item and drops both panel links, so checkFiller does nothing until the row
         * is bound again.
         */
        public void closeProject()
        {
            if ( m_SceneBookItems != null )
            {
                int intItemCount = m_SceneBookItems.size();
                for ( int intItem = intItemCount - 1; intItem >= 0; intItem-- )
                {
                    SceneBookItem o_SceneBookItem = getSceneBookItem( intItem );
                    if ( o_SceneBookItem != null )
                    {
                        m_SceneBookItems.remove( intItem );

                        o_SceneBookItem.closeProject();
                    }
                }
            }
            
            m_MainSceneBridgePanel = null;
            m_LiveShowSceneBookPanel = null;
        }
        
        /**
         * Reuses the oldest pooled row, rebound to the given block, or builds a new one. The
         * caller inserts it through addSceneBookRow, which sets its gridy.
         */
        public static SceneBookRow getEmptySceneBookRow( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel )
        {
            SceneBookRow o_SceneBookRow = null;

            if ( s_SceneBookRows.size() > 0 )
            {
                o_SceneBookRow = s_SceneBookRows.get( 0 );
                s_SceneBookRows.remove( 0 );
                o_SceneBookRow.setMainSceneBridgePanel( p_MainSceneBridgePanel );
            }

            if ( o_SceneBookRow == null )
                o_SceneBookRow = new SceneBookRow( p_MainSceneBridgePanel );

            return o_SceneBookRow;
        }
        
        /**
         * Called after a row has left its block; when the pool is full, the row is dropped.
         */
        public static void addEmptySceneBookRow( SceneBookRow p_SceneBookRow )
        {
            if ( s_SceneBookRows.size() >= s_SceneBookRows_MaxSize )
                return;
            
            s_SceneBookRows.add( p_SceneBookRow );
        }

        
        /**
         * Shows each item only while its VIP is active and refreshes its scene bridge panel.
         */
        public void refresh()
        {
            if ( m_SceneBookItems != null )
            {
                for ( int intItem = 0; intItem < m_SceneBookItems.size(); intItem++ )
                {
                    SceneBookItem o_SceneBookItem = m_SceneBookItems.get( intItem );
                    if ( o_SceneBookItem != null )
                    {
                        SceneBookColumn o_SceneBookColumn = o_SceneBookItem.getSceneBookColumn();
                        if ( o_SceneBookColumn != null )
                        {
                            if ( o_SceneBookColumn.getVIPActive() )
                                o_SceneBookItem.setVisible( true );
                            else
                                o_SceneBookItem.setVisible( false );
                            
                            SceneBook_PanelSceneBridge o_SceneBook_PanelSceneBridge = o_SceneBookItem.getSceneBook_PanelSceneBridge();
                            if ( o_SceneBook_PanelSceneBridge != null )
                                o_SceneBook_PanelSceneBridge.refresh();
                        }
                    }
                }
            }
        }
        
        /**
         * A null block leaves the link to the outer panel as it was.
         */
        public void setMainSceneBridgePanel( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel )
        {
            m_MainSceneBridgePanel = p_MainSceneBridgePanel;
            if ( m_MainSceneBridgePanel != null )
                m_LiveShowSceneBookPanel = p_MainSceneBridgePanel.getLiveShowSceneBookPanel();
        }
        
        public SceneBook_MainPanelSceneBridge getMainSceneBridgePanel()
        {
            return m_MainSceneBridgePanel;
        }
        
        public GridBagConstraints getGridBagConstraints()
        {
            return m_GridBagConstraints;
        }
        
        public LiveShowSceneBookPanel getLiveShowSceneBookPanel()
        {
            return m_LiveShowSceneBookPanel;
        }
        
        
        
        
        
        /**
         * Columns affect a row only through its filler labels.
         */
        public void addSceneBookColumn( SceneBookColumn p_SceneBookColumn )
        {
            checkFiller();
        }
        public void removeSceneBookColumn( SceneBookColumn p_SceneBookColumn )
        {
            checkFiller();
        }
        
        // Keeps one invisible filler label per column so the row's grid spans all columns.
        public void checkFiller()
        {
            // Keeps exactly one filler label per column. Surplus labels are removed from the end;
            // missing ones are added at gridx equal to their column, spanning the three grid rows
            // with weight 1. Example: with three columns and one filler, labels are added at gridx
            // 1 and 2. A row with no outer panel is left as it is.
            LiveShowSceneBookPanel o_LiveShowSceneBookPanel = m_LiveShowSceneBookPanel;
            if ( o_LiveShowSceneBookPanel == null )
                return;
            
            int intColumnCount = o_LiveShowSceneBookPanel.getSceneBookColumnCount();
            
            if ( m_LabelsFill.size() != intColumnCount )
            {
                if ( m_LabelsFill.size() > intColumnCount )
                {
                    for ( int intColumn = m_LabelsFill.size() - 1; intColumn >= intColumnCount; intColumn-- )
                    {
                        JLabel o_Label = m_LabelsFill.get( intColumn );
                        m_LabelsFill.remove( intColumn );
                        if ( o_Label != null )
                        {
                            o_Label.setVisible( false );
                            remove( o_Label );
                        }
                    }
                    return;
                }
                
                if ( m_LabelsFill.size() < intColumnCount )
                {
                    GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
                    o_GridBagConstraints.gridy = 0;
                    o_GridBagConstraints.gridheight = 3;
                    o_GridBagConstraints.gridwidth = 1;
                    o_GridBagConstraints.weightx = 1;
                    
                    o_GridBagConstraints.fill = GridBagConstraints.BOTH;
                    o_GridBagConstraints.insets = new Insets( 3, 3, 3, 3 );
                    
                    for ( int intColumn = m_LabelsFill.size(); intColumn < intColumnCount; intColumn++ )
                    {
                        JLabel o_Label = new JLabel();
                        o_Label.setOpaque( false );
                        o_Label.setBorder( null );
                        o_Label.setVisible( true );
                        
                        o_GridBagConstraints.gridx = intColumn;
                        add( o_Label, o_GridBagConstraints );
                        m_LabelsFill.add( o_Label );
                    }
                }
            }
        }
        
        
        
        
        
        
        
        
        
        
        /**
         * Fillers are adjusted first. An item that sits in another row is taken out of it, and
         * that row may then remove itself; the item's panels then move into this row through
         * setSceneBookRow.
         */
        public void addSceneBookItem( SceneBookItem p_SceneBookItem )
        {
            checkFiller();
            
            if ( p_SceneBookItem == null )
                return;
            
            if ( m_SceneBookItems.contains( p_SceneBookItem ) )
                return;
            
            SceneBookRow o_SceneBookRow = p_SceneBookItem.getSceneBookRow();
            if ( o_SceneBookRow != null )
                o_SceneBookRow.removeSceneBookItem( p_SceneBookItem );
            
            p_SceneBookItem.setSceneBookRow( this );

            m_SceneBookItems.add( p_SceneBookItem );
            
            refresh();
            
            EventQueueHandler.invokeLater( m_RunnableRepaint );
        }
        /**
         * When the last item leaves, the row removes itself from its block, which also returns it
         * to the pool.
         */
        public void removeSceneBookItem( SceneBookItem p_SceneBookItem )
        {
            if ( p_SceneBookItem == null )
                return;
            
            boolean boolRemoved = m_SceneBookItems.remove( p_SceneBookItem );
            if ( ! boolRemoved )
                return;
            
            refresh();
            
            EventQueueHandler.invokeLater( m_RunnableRepaint );
            
            if ( m_SceneBookItems.size() <= 0 )
                m_MainSceneBridgePanel.removeSceneBookRow( this );
        }

        public boolean contains( SceneBookItem p_SceneBookItem )
        {
            return m_SceneBookItems.contains( p_SceneBookItem );
        }
        
        public int getSceneBookItemCount()
        {
            return m_SceneBookItems.size();
        }
        
        public SceneBookItem getSceneBookItem( int p_Index )
        {
            if ( p_Index < 0 )
                return null;
            
            if ( p_Index >= m_SceneBookItems.size() )
                return null;

            return m_SceneBookItems.get( p_Index );
        }
        
        public SceneBookItem getSceneBookItem( LiveShowSceneBridge p_LiveShowSceneBridge )
        {
            if ( p_LiveShowSceneBridge == null )
                return null;
            
            for ( int intItem = 0; intItem < m_SceneBookItems.size(); intItem++ )
            {
                SceneBookItem o_SceneBookItem = m_SceneBookItems.get( intItem );
                if ( o_SceneBookItem != null )
                {
                    if ( o_SceneBookItem.getLiveShowSceneBridge() == p_LiveShowSceneBridge )
                        return o_SceneBookItem;
                }
            }
            
            return null;
        }
        

        public void setActualScene( LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge )
        {
            for ( int intItem = 0; intItem < m_SceneBookItems.size(); intItem++ )
            {
                SceneBookItem o_SceneBookItem = m_SceneBookItems.get( intItem );
                if ( o_SceneBookItem != null )
                {
                    o_SceneBookItem.setActualScene( p_LiveShowVIP, p_LiveShowSceneBridge );
                }
            }
        }

        /**
         * Frame start of the first item, or -1 for an empty row. Example: a row whose first item's
         * bridge starts at frame 480 reports 480.
         */
        public long getFrameStart()
        {
            if ( m_SceneBookItems.size() <= 0 )
                return -1;
            
            SceneBookItem o_SceneBookItem = m_SceneBookItems.get( 0 );
            LiveShowSceneBridge o_LiveShowSceneBridge = o_SceneBookItem.getLiveShowSceneBridge();
            return o_LiveShowSceneBridge.getFrameStart();
        }

    }


    /**
     * One per non-main scene bridge. It owns the scene bridge panel shown in a row, links to its
     * block and row, and listens to the bridge so that parameter changes queue a resort. Every
     * live item is also held in a static list for resortSceneBookItems.
     */
    static public class SceneBookItem implements LiveShowObjectListener
    {
        /**
         * Items join in the constructor and leave in closeSingle and closeProject.
         */
        private static ArrayList<SceneBookItem> s_SceneBookItems = new ArrayList();

        private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
        private SceneBookColumn m_SceneBookColumn;
        private SceneBook_MainPanelSceneBridge m_MainSceneBridgePanel;
        private SceneBookRow m_SceneBookRow;
        private LiveShowSceneBridge m_LiveShowSceneBridge;
        private SceneBook_PanelSceneBridge m_SceneBook_PanelSceneBridge;
        
        

        /**
         * The bridge must not be null. The panel is built before the item starts listening and
         * joins the static list.
         */
        public SceneBookItem( LiveShowSceneBookPanel p_LiveShowSceneBookPanel, SceneBookColumn p_SceneBookColumn, LiveShowSceneBridge p_LiveShowSceneBridge )
        {
            initMembers();
            
            m_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
            m_SceneBookColumn = p_SceneBookColumn;
            m_LiveShowSceneBridge = p_LiveShowSceneBridge;
            
            initComponents();
            
            m_LiveShowSceneBridge.addLiveShowObjectListener( this );
            
            s_SceneBookItems.add( this );
        }
        
        
        private void initMembers()
        {
            m_MainSceneBridgePanel = null;
        }
        
        private void initComponents()
        {
            m_SceneBook_PanelSceneBridge = new SceneBook_PanelSceneBridge( m_LiveShowSceneBookPanel, m_SceneBookColumn, m_LiveShowSceneBridge );
        }
        
        
        
        
        
        
        public void closeSingle()
        {
            if ( s_SceneBookItems != null )
                s_SceneBookItems.remove( this );
            
            if ( m_SceneBook_PanelSceneBridge != null )
                m_SceneBook_PanelSceneBridge.closeSingle();
            
            if ( m_SceneBookRow != null )
            {
                m_SceneBookRow.removeSceneBookItem( this );
                m_SceneBookRow = null;
            }
            
            if ( m_LiveShowSceneBridge != null )
            {
                m_LiveShowSceneBridge.removeLiveShowObjectListener( this );
                m_LiveShowSceneBridge = null;
            }
        }
        
        
        
        
        
        /**
         * Unlike closeSingle, the row is not told, because the rows are being torn down at the
         * same time.
         */
        public void closeProject()
        {
            if ( s_SceneBookItems != null )
                s_SceneBookItems.remove( this );
            
            if ( m_SceneBook_PanelSceneBridge != null )
                m_SceneBook_PanelSceneBridge.closeProject();
            
            m_SceneBookRow = null;
            
            if ( m_LiveShowSceneBridge != null )
            {
                m_LiveShowSceneBridge.removeLiveShowObjectListener( this );
                m_LiveShowSceneBridge = null;
            }
        }
        
        
        
        
        
        /**
         * Shows or hides only the middle strip; the note panes follow the panel's own refresh.
         */
        public void setVisible( boolean p_Visisble )
        {
            if ( m_SceneBook_PanelSceneBridge == null )
                return;
            
            m_SceneBook_PanelSceneBridge.setVisible( p_Visisble );
        }
        
        public void setMainSceneBridgePanel( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel )
        {
            m_MainSceneBridgePanel = p_MainSceneBridgePanel;
        }
        
        public SceneBook_MainPanelSceneBridge getMainSceneBridgePanel()
        {
            return m_MainSceneBridgePanel;
        }
        
        
        /**
         * Moving the item to a row also moves its panel's components into that row; null removes
         * them from the old one.
         */
        public void setSceneBookRow( SceneBookRow p_SceneBookRow )
        {
            m_SceneBookRow = p_SceneBookRow;
            m_SceneBook_PanelSceneBridge.setParentPanel( m_SceneBookRow );
        }
        
        public SceneBookRow getSceneBookRow()
        {
            return m_SceneBookRow;
        }
        
        public SceneBookColumn getSceneBookColumn()
        {
            return m_SceneBookColumn;
        }
        
        public LiveShowSceneBridge getLiveShowSceneBridge()
        {
            return m_LiveShowSceneBridge;
        }
        
        public SceneBook_PanelSceneBridge getSceneBook_PanelSceneBridge()
        {
            return m_SceneBook_PanelSceneBridge;
        }
        
        
        
        public void setActualScene( LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge )
        {
            if ( p_LiveShowVIP == null )
                return;
            
            m_SceneBook_PanelSceneBridge.setActualScene( p_LiveShowVIP, p_LiveShowSceneBridge );
        }

        public long getFrameStart()
        {
            if ( m_LiveShowSceneBridge == null )
                return -1;
            
            return m_LiveShowSceneBridge.getFrameStart();
        }

        /**
         * Re-homes every live item of every scene book panel. Resorting does not add entries to
         * this list or remove them, so walking it by index stays valid.
         */
        public static void resortSceneBookItems()
        {
            for ( int intItem = 0; intItem < s_SceneBookItems.size(); intItem++ )
            {
                SceneBookItem o_SceneBookItem = s_SceneBookItems.get( intItem );
                if ( o_SceneBookItem != null )
                    o_SceneBookItem.resortSceneBookItem();
            }
        }

        /**
         * Picks the block that precedes the item's frame start. If that differs from the current
         * block, the item moves there; otherwise the block checks the item's row. Example: with
         * blocks at -1 and 100, an item at 150 in the start block moves to the block at 100. A
         * negative frame leaves the item detached from every block.
         */
        public void resortSceneBookItem()
        {
            SceneBook_MainPanelSceneBridge o_MainPanelSceneBridge = m_MainSceneBridgePanel;
            
            SceneBook_MainPanelSceneBridge o_MainPanelSceneBridgeFound = m_LiveShowSceneBookPanel.findMainSceneBridgePanelPrior( getFrameStart(), null );
            
            if ( o_MainPanelSceneBridgeFound != o_MainPanelSceneBridge )
            {
                if ( o_MainPanelSceneBridge != null )
                    o_MainPanelSceneBridge.removeSceneBookItem( this );
                
                if ( o_MainPanelSceneBridgeFound != null )
                    o_MainPanelSceneBridgeFound.addSceneBookItem( this );
            }
            else
            {
                if ( o_MainPanelSceneBridge == null )
                    return;
                
                o_MainPanelSceneBridge.resortSceneBookItem( this );
            }
        }

        /**
         * Parameter changes of the bridge only queue the item for the batch run.
         */
        @Override
        public void eventObjectParameterChanged( LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_SoundObjectDescription )
        {
            m_LiveShowSceneBookPanel.eventChengedSceneBookItem( this );
        }

        @Override
        public void eventObjectVolumeChanged( LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume ) { }
        @Override
        public void eventObjectAdditionalChanged( LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription ) { }
        @Override
        public void eventObjectClosed( LiveShowObjectInterface p_LiveShowObjectInterface ) { }
        @Override
        public void eventObjectSelection( LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added ) { }
    }


	/**
	 * Scene bridge panel within the scene book
	 */
	public static class SceneBook_PanelSceneBridge
		implements LiveShowObjectListener,PlayListener,LiveShowTimer.LiveShowTimerListener_SceneBridge
	{
		
		/**
		 * Loaded once when the class is initialised and shared by all play labels.
		 */
		public static Icon s_IconPlay = new ImageIcon(SceneBook_PanelSceneBridge.class.getResource("/IconsPackage/PlayStart32.png")); 
		
		private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
		private SceneBookColumn m_SceneBookColumn;
		private LiveShowSceneBridge m_LiveShowSceneBridge;
		private Play m_Play;
		/**
		 * m_IsActualScene marks the VIP's current bridge. m_IsPlaying follows the VIP's play and
		 * picks the border colour of a current panel.
		 */
		private boolean m_IsActualScene;
		private boolean m_IsPlaying;
		/**
		 * Starts at the lowest long, so the first time update is applied unless it carries that
		 * exact value.
		 */
		private long m_TimeFramesRest;
		
		//Panels
		private JPanel m_ParentPanel;
		/**
		 * Middle strip with the play, name, stopper, active, time and jump labels; the note panes
		 * are separate components placed above and below it in the parent.
		 */
		private JPanel jPanelSceneBridge;
		private JLabel_RightClickToolTip jLabelSceneBridge;
		private JLabel jLabelSceneBridgeTime;
		private JLabel jLabelJumpSceneBridge;
		private JLabel jLabelJumpActive;
		private JLabel jLabelPlay;
		private JLabel jLabelStopper;
		private JLabel jLabelActive;
		private JTextPane_RightClickToolTip jTextPanePre;
		private LiveShowHTMLDocument m_DocumentPre;
		private JTextPane_RightClickToolTip jTextPanePost;
		private LiveShowHTMLDocument m_DocumentPost;
		
		//Border
		private Border m_BorderActualScene;
		/**
		 * Border of the current panel while its play is stopped; m_BorderActualScene uses the
		 * play's colour while it runs.
		 */
		private Border m_BorderActualScene_Stopped;
		
		private Color m_ColorMainSceneBridge;
		private Color m_ColorMainSceneBridge_InActive;
		private Color m_ColorSceneBridge;
		private Color m_ColorSceneBridge_InActive;
		private Color m_ColorStart;
		private Color m_ColorPlay;
		private Color m_ColorSceneBridgeStopper;
		private Color m_ColorSceneBridgeActive;
		private Icon Icon_Jump;
		private Icon Icon_JumpDisabled;
		
		/**
		 * Reused by getBounds_Absolute; the column passes it straight to scrollToRectangle, which
		 * changes it.
		 */
		private Rectangle m_BoundsAbsolute;
		
		//- Mouse Listeners -
		private MouseAdapter_Delayed m_MouseAdapter_Delayed;
		
		/**
		 * The refresh runnable uses this to pass the panel itself, because this inside the
		 * runnable refers to the runnable.
		 */
		private SceneBook_PanelSceneBridge m_SelfReference;
		
		/**
		 * Requires a column with a VIP and a play. The panel listens to the play for start, stop
		 * and pause and takes the play's running state as its start value. It listens to the
		 * bridge when there is one and registers with the timer for this VIP and bridge.
		 */
		public SceneBook_PanelSceneBridge(LiveShowSceneBookPanel p_LiveShowSceneBookPanel,SceneBookColumn p_SceneBookColumn, LiveShowSceneBridge p_LiveShowSceneBridge)
		{
			initMembers();
			m_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
			m_SceneBookColumn = p_SceneBookColumn;
			m_LiveShowSceneBridge = p_LiveShowSceneBridge;
			initComponents();
			if(m_LiveShowSceneBridge != null)
			{
				m_LiveShowSceneBridge.addLiveShowObjectListener(this);
				m_Play = m_SceneBookColumn.getLiveShowVIP().getPlay();
				m_Play.addPlayListener(this);
				if(m_Play.isRunning())
				{
					m_IsPlaying = true;
				}
			}
			else
			{
				m_Play = m_SceneBookColumn.getLiveShowVIP().getPlay();
				m_Play.addPlayListener(this);
				if(m_Play.isRunning())
				{
					m_IsPlaying = true;
				}
			}
			// Queues the first refresh after all members are set.
			refresh();
			LiveShowTimer.selfReference().addLiveShowTimerListener_SceneBridge(this,m_SceneBookColumn.getLiveShowVIP(), p_LiveShowSceneBridge);
		}
				
		/**
		 * Label colours with alpha 100 or 50, so the black background dims them; the inactive
		 * variants are darker.
		 */
		private void initMembers()
		{
			m_SelfReference = this;	
			m_BoundsAbsolute = new Rectangle(0,0,0,0);
			//Start Color
			m_ColorStart = new Color(0,255,0,100);
			//MainScenebridge colors
			m_ColorMainSceneBridge = new Color(255,0,0,100);
			m_ColorMainSceneBridge_InActive = new Color(100,0,0,50);
			//Normal Scenebridge colors
			m_ColorSceneBridge = new Color(200,200,200,100);
			m_ColorSceneBridge_InActive = new Color(100,100,100,50);
			//Stopper color 
			m_ColorSceneBridgeStopper = new Color(150,0,0);
			//Active Color
			m_ColorSceneBridgeActive = new Color(0,150,0);
			//Standard values
			m_IsActualScene = false;
			m_IsPlaying = false;
			//First init
			m_Play = null;
			m_TimeFramesRest = Long.MIN_VALUE;
		}
		
		/**
		 * Layout of the strip: row 1 holds play (x 0), name (x 1, stretching), stopper (x 2),
		 * active (x 3) and time (x 4); row 0 holds the jump switch (x 0) and the jump target over
		 * x 1 to 3.
		 */
		private void initComponents()
		{
			
			Icon_Jump = new ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_Jump.png"));
			Icon_JumpDisabled = new ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_JumpDisabled.png"));
			
			createMouseAdapter_Delayed();
			GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridy = 1;
			o_GridBagConstraints.insets = new Insets(2,2,2,2);
			
			// The play's colour is used for the current bridge's border and for the play label's
			// background.
			m_ColorPlay = m_SceneBookColumn.getLiveShowVIP().getPlay().getColor();
			m_BorderActualScene = new LineBorder(m_ColorPlay,2);
			m_BorderActualScene_Stopped = new LineBorder(Color.ORANGE,2);
			
			//PanelSceneBridge			
			jPanelSceneBridge = new JPanel();
			jPanelSceneBridge.setLayout(new GridBagLayout());
			jPanelSceneBridge.setBorder(null);
			jPanelSceneBridge.setBackground(COLOR_BACKGROUND_SCENEBRIDGEPANEL);
			jPanelSceneBridge.setOpaque(true);
			
			//PreTextPane
			jTextPanePre = new JTextPane_RightClickToolTip();
			jTextPanePre.setFocusable(true);
			jTextPanePre.setBackground(COLOR_BACKGROUND_TEXTPANE);
			jTextPanePre.setBorder(null);
			jTextPanePre.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
			jTextPanePre.setCaretColor(Color.WHITE);
			jTextPanePre.setToolTipText_RightClick(s_TOOLTIP_DIRECTION);
			jTextPanePre.setComponentPopupMenu(PopUpToolTip.getSelfReference());	
			jTextPanePre.setEditorKit(LiveShowHTMLDocument.getHTMLEditorKit());
			
			// Binding may fail; the panel is built anyway, and refreshDocuments can bind later.
			try
			{
				searchDocument_Pre();
			}
			catch(Exception e)
			{
				;
			}
			
			jTextPanePre.addMouseListener(m_MouseAdapter_Delayed);	
			
			//PostTextPane
			jTextPanePost = new JTextPane_RightClickToolTip();
			jTextPanePost.setFocusable(true);
			jTextPanePost.setBackground(COLOR_BACKGROUND_SCENEBRIDGEPANEL);
			jTextPanePost.setBorder(null);
			jTextPanePost.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			jTextPanePost.setCaretColor(Color.WHITE);		
			jTextPanePost.setToolTipText_RightClick(s_TOOLTIP_DIRECTION);			
			jTextPanePost.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jTextPanePost.setEditorKit(LiveShowHTMLDocument.getHTMLEditorKit());
			
			try
			{
				searchDocument_Post();
			}
			catch(Exception e)
			{
				;
			}
			
			jTextPanePost.addMouseListener(m_MouseAdapter_Delayed);	
									
			//SceneBridge
			jLabelSceneBridge = new JLabel_RightClickToolTip();
			jLabelSceneBridge.setFont(s_DefaultFont);			
						
			jLabelSceneBridgeTime = new JLabel();	
			jLabelSceneBridgeTime.setHorizontalAlignment(JLabel.CENTER);
			jLabelSceneBridgeTime.setFont(s_DefaultFont);
												
			// The start panel is green, a main bridge red and any other bridge grey; the refresh
			// runnable later switches to the inactive variants where needed.
			if(m_LiveShowSceneBridge == null)
			{
				jLabelSceneBridge.setBackground(m_ColorStart);
				jLabelSceneBridgeTime.setBackground(m_ColorStart);
			}
			else if(m_LiveShowSceneBridge.getIsMainBridge())
			{
				jLabelSceneBridge.setBackground(m_ColorMainSceneBridge);
				jLabelSceneBridgeTime.setBackground(m_ColorMainSceneBridge);
			}
			else
			{
				jLabelSceneBridge.setBackground(m_ColorSceneBridge);
				jLabelSceneBridgeTime.setBackground(m_ColorSceneBridge);
			}
			jLabelSceneBridge.setOpaque(true);
			// The VIP's icon identifies the column on every scene bridge label.
			jLabelSceneBridge.setIcon(m_SceneBookColumn.getLiveShowVIP().getImageIcon());
			jLabelSceneBridge.setPreferredSize(new Dimension(100,24));
			jLabelSceneBridge.setForeground(Color.white);
			jLabelSceneBridge.addMouseListener(m_MouseAdapter_Delayed);
			jLabelSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			
			jLabelSceneBridgeTime.setOpaque(false);
			jLabelSceneBridgeTime.setPreferredSize(new Dimension(90,24));
			jLabelSceneBridgeTime.setForeground(Color.white);
			
			// Hidden until the bridge has a jump target.
			jLabelJumpSceneBridge = new JLabel_RightClickToolTip();
			jLabelJumpSceneBridge.setVisible(false);
			jLabelJumpSceneBridge.setFont(s_DefaultLoopFont);
			jLabelJumpSceneBridge.setForeground(Color.white);
			jLabelJumpSceneBridge.setBorder(null);
			jLabelJumpSceneBridge.setOpaque(false);
			jLabelJumpSceneBridge.addMouseListener(m_MouseAdapter_Delayed);
			jLabelJumpSceneBridge.setToolTipText(s_TOOLTIP_JUMP);
			jLabelJumpSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());			
			
			jLabelJumpActive = new JLabel_RightClickToolTip();
			jLabelJumpActive.setVisible(false);
			jLabelJumpActive.setOpaque(false);
			jLabelJumpActive.setPreferredSize(new Dimension(20,20));
			jLabelJumpActive.setBackground(Color.GREEN);
			jLabelJumpActive.setBorder(null);
			jLabelJumpActive.addMouseListener(m_MouseAdapter_Delayed);
			jLabelJumpActive.setToolTipText(s_TOOLTIP_JUMPACTIVE);
			jLabelJumpActive.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			jLabelJumpActive.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			
			
			jLabelActive = new JLabel_RightClickToolTip();
			jLabelActive.setOpaque(false);
			jLabelActive.setPreferredSize(new Dimension(20,20));
			jLabelActive.setBackground(m_ColorSceneBridgeActive);
			jLabelActive.setBorder(new EtchedBorder( EtchedBorder.LOWERED, Color.WHITE, Color.GREEN));
			jLabelActive.addMouseListener(m_MouseAdapter_Delayed);
			o_GridBagConstraints.gridx = 3;
			o_GridBagConstraints.fill = GridBagConstraints.NONE;
			jLabelActive.setToolTipText(s_TOOLTIP_ACTIVESCENE);
			jPanelSceneBridge.add(jLabelActive,o_GridBagConstraints);
			jLabelActive.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jLabelActive.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
			// Uses MouseAdapter_Delayed for motion as well, so that dragging away from the label
			// can cancel the press.
			jLabelPlay = new JLabel_RightClickToolTip(s_IconPlay);
			jLabelPlay.setOpaque(false);
			jLabelPlay.setEnabled(true);
			jLabelPlay.setPreferredSize(new Dimension(32,32));
			jLabelPlay.setBackground(m_ColorPlay);
			jLabelPlay.setFocusable(true);
			jLabelPlay.addMouseListener(m_MouseAdapter_Delayed);
			jLabelPlay.addMouseMotionListener(m_MouseAdapter_Delayed);
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.fill = GridBagConstraints.NONE;
			jPanelSceneBridge.add(jLabelPlay, o_GridBagConstraints);
			jLabelPlay.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			jLabelPlay.setToolTipText(s_TOOLTIP_PLAY);
			jLabelPlay.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			
			jLabelStopper = new JLabel_RightClickToolTip();
			jLabelStopper.setOpaque(false);
			jLabelStopper.setPreferredSize(new Dimension(20,20));
			jLabelStopper.setBackground(m_ColorSceneBridgeStopper);
			jLabelStopper.setBorder(new EtchedBorder( EtchedBorder.LOWERED, Color.WHITE, Color.RED));
			jLabelStopper.addMouseListener(m_MouseAdapter_Delayed);
			o_GridBagConstraints.gridx = 2;
			o_GridBagConstraints.fill = GridBagConstraints.NONE;
			jPanelSceneBridge.add(jLabelStopper,o_GridBagConstraints);
			jLabelStopper.setToolTipText(s_TOOLTIP_STOPPER);
			jLabelStopper.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jLabelStopper.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.weightx = 1.0;
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			jPanelSceneBridge.add(jLabelSceneBridge, o_GridBagConstraints);
					
			o_GridBagConstraints.gridx = 4;
			o_GridBagConstraints.weightx = 0.0;
			o_GridBagConstraints.anchor = GridBagConstraints.EAST;
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			jPanelSceneBridge.add(jLabelSceneBridgeTime,o_GridBagConstraints);
			o_GridBagConstraints.anchor = GridBagConstraints.CENTER;
			
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.weightx = 0.0;
			o_GridBagConstraints.fill = GridBagConstraints.NONE;
			jPanelSceneBridge.add(jLabelJumpActive,o_GridBagConstraints);
			
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.gridwidth = 3;
			o_GridBagConstraints.weightx = 1.0;
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			jPanelSceneBridge.add(jLabelJumpSceneBridge,o_GridBagConstraints);
						
		}
		
		public void closeProject()
		{
			
			closeSingle();
			
		}
		
		/**
		 * Unregisters from the timer, drops a refresh already queued, and stops listening to the
		 * play and the bridge. It then removes the mouse listeners, releases both documents and
		 * leaves the parent. Releasing the owner is what keeps a document out of the next save in
		 * writeExternal_SceneBook.
		 */
		public void closeSingle()
		{
			
			LiveShowTimer.selfReference().removeLiveShowTimerListener_SceneBridge(this,m_SceneBookColumn.getLiveShowVIP(), m_LiveShowSceneBridge);
			
			// Without this, a refresh already posted would run against a closed panel.
			EventQueueHandler.removeRunnable(m_RunnableRefresh);
			
			m_IsActualScene = false;
			m_IsPlaying = false;
			if(m_Play != null)
			{
				m_Play.removePlayListener(this);
				m_Play = null;
			}
			if(m_LiveShowSceneBridge != null)
			{
				m_LiveShowSceneBridge.removeLiveShowObjectListener(this);
			}
			jLabelSceneBridge.removeMouseListener(m_MouseAdapter_Delayed);
			jLabelSceneBridge.setComponentPopupMenu(null);
			jLabelPlay.removeMouseListener(m_MouseAdapter_Delayed);
			jLabelStopper.removeMouseListener(m_MouseAdapter_Delayed);
			jLabelActive.removeMouseListener(m_MouseAdapter_Delayed);
			
			m_DocumentPre.setOwner(null);
			m_DocumentPost.setOwner(null);
			
			setParentPanel(null);
			
			m_SelfReference = null;
			
		}
		
		/**
		 * Moves the note panes and the middle strip into a new parent at the column's gridx: the
		 * pre note at gridy 0, the strip at 1 and the post note at 2, each inserted at component
		 * index 0. The old parent loses all three, and null only detaches them. Both a block's
		 * slots and the rows use this.
		 */
		public void setParentPanel(JPanel p_Panel)
		{
			
			//Avoid repeat
			if(p_Panel == m_ParentPanel)
			{
				return;
			}
			
			if(m_ParentPanel != null)
			{
				jPanelSceneBridge.setVisible(false);
				m_ParentPanel.remove(jPanelSceneBridge);
				jTextPanePre.setVisible(false);
				m_ParentPanel.remove(jTextPanePre);
				jTextPanePost.setVisible(false);
				m_ParentPanel.remove(jTextPanePost);
			}
			//Set
			m_ParentPanel = p_Panel;
			if(m_ParentPanel != null)
			{
				//constraints
				GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
				o_GridBagConstraints.insets = new Insets(3,3,3,3);				
				// The column index decides the horizontal cell, so panels of the same VIP line up
				// in one column across blocks and rows.
				o_GridBagConstraints.gridx = m_SceneBookColumn.getColumnIndex();
				o_GridBagConstraints.weightx = 1.0;
				o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				o_GridBagConstraints.gridy = 0;
				jTextPanePre.setVisible(true);
				m_ParentPanel.add(jTextPanePre,o_GridBagConstraints, 0);
				o_GridBagConstraints.gridy = 2;
				jTextPanePost.setVisible(true);
				m_ParentPanel.add(jTextPanePost,o_GridBagConstraints, 0);
				o_GridBagConstraints.gridy = 1;
				jPanelSceneBridge.setVisible(true);
				m_ParentPanel.add(jPanelSceneBridge,o_GridBagConstraints, 0);
				refresh();
			}
			
		}
		
		public JPanel getParentPanel()
		{
			return m_ParentPanel;
		}
		
		public void setVisible(boolean p_Visible)
		{
			if(jPanelSceneBridge != null)
			{
				jPanelSceneBridge.setVisible(p_Visible);
			}
		}
				
		public JTextPane getTextPanePre()
		{
			return jTextPanePre;
		}
		
		public JTextPane getTextPanePost()
		{
			return jTextPanePost;
		}
		
		/**
		 * Bounds of the panel's area in jPanel_SceneBook coordinates, used to scroll to the
		 * current bridge. A slot panel takes its block's bounds and an item panel its row's. While
		 * notes are shown, the pre pane's height is taken off, and for a real bridge the top also
		 * moves down by it. Example: a row at y 580 with height 150 and a 40 pixel pre pane gives
		 * y 620 and height 110.
		 */
		public Rectangle getBounds_Absolute()
		{
						
			//Reset
			m_BoundsAbsolute.setBounds(0,0,0,0);
			
			//Return if parent is null
			if(m_ParentPanel == null)
			{
				// A detached panel reports an empty rectangle at 0,0.
				return m_BoundsAbsolute;
			}
			
			//Define
			SceneBookRow o_SceneBookRow = null;
			SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = null;
			int intPosY = 0;
			
			//Find
			if(m_ParentPanel instanceof SceneBook_MainPanelSceneBridge)
			{
								
				o_SceneBook_MainPanelSceneBridge = (SceneBook_MainPanelSceneBridge) m_ParentPanel;
										
				Rectangle o_BoundsParent = o_SceneBook_MainPanelSceneBridge.getBounds();
				m_BoundsAbsolute.setBounds(o_BoundsParent);
								
			}
			else if(m_ParentPanel instanceof SceneBookRow)
			{
								
				o_SceneBookRow = (SceneBookRow) m_ParentPanel;

				o_SceneBook_MainPanelSceneBridge = o_SceneBookRow.getMainSceneBridgePanel();
				// A row that belongs to no block also reports an empty rectangle.
				if(o_SceneBook_MainPanelSceneBridge == null)
				{
					return m_BoundsAbsolute;
				}
				
				Rectangle o_BoundsParent = o_SceneBook_MainPanelSceneBridge.getSceneBookRowBounds(o_SceneBookRow);
				m_BoundsAbsolute.setBounds(o_BoundsParent);
				
			}
			
			if(m_LiveShowSceneBookPanel.getSceneBookDocumentsVisible())
			{
				if(m_LiveShowSceneBridge != null)
				{
					m_BoundsAbsolute.y += jTextPanePre.getHeight();
				}		
				m_BoundsAbsolute.height -= jTextPanePre.getHeight();
			}				
			
			return m_BoundsAbsolute;
			
		}
	
        /**
         * Help method to check the active state
         * 
         * @return The active state
         */
        public boolean checkActive()
        {
            // A main bridge returns its own active flag. Any other bridge is false only when the
            // block holding its item has an inactive main bridge; its own active flag is not
            // checked here. The start panel, which has no bridge, is true.
            if (m_SceneBookColumn == null)
                return false;
            
            boolean boolActive = true;
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            if (o_LiveShowSceneBridge != null)
            {
                if (o_LiveShowSceneBridge.getIsMainBridge())
                    return o_LiveShowSceneBridge.getActive();
                
                SceneBookItem o_SceneBookItem = m_SceneBookColumn.getLiveShowSceneBookPanel().getSceneBookItem(o_LiveShowSceneBridge);
                if (o_SceneBookItem != null)
                {
                    SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = o_SceneBookItem.getMainSceneBridgePanel();
                    if (o_SceneBook_MainPanelSceneBridge != null)
                    {
                        LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = o_SceneBook_MainPanelSceneBridge.getLiveShowSceneBridgeMain();
                        if (o_LiveShowSceneBridgeMain != null)
                        {
                            if (o_LiveShowSceneBridgeMain.getActive() == false)
                                boolActive = false;
                        }
                    }
                }
            }
            return boolActive;
        }
        
        /**
         * Runs on the event queue and brings every label and pane in line with the current state;
         * exceptions are printed and otherwise ignored.
         */
        private Runnable m_RunnableRefresh = new Runnable()
        {
            public void run()
            {
                try
                {
                    boolean boolActive = true;
                    boolean boolVIPActive = false;
                    if (m_LiveShowSceneBridge != null)
                    {
                        LiveShowVIP o_LiveShowVIP = m_LiveShowSceneBridge.getLiveShowVIP();
                        if (o_LiveShowVIP != null)
                            boolVIPActive = o_LiveShowVIP.getActive();
                    }
                    
                    jLabelSceneBridge.setVisible(true);
                    jLabelPlay.setVisible(true);
                    // The current bridge gets the play-colour border while playing and the orange
                    // border while stopped. It also reports itself to its column, which may then
                    // auto-scroll to it.
                    if (m_IsActualScene)
                    {
                        if (m_IsPlaying)
                        {
                            jLabelSceneBridge.setBorder(m_BorderActualScene);
                            jLabelSceneBridgeTime.setBorder(m_BorderActualScene);
                        }    
                        else
                        {
                            jLabelSceneBridge.setBorder(m_BorderActualScene_Stopped);
                            jLabelSceneBridgeTime.setBorder(m_BorderActualScene_Stopped);
                        }    
                        
                        jLabelPlay.setOpaque(true);
                        m_SceneBookColumn.setActualSceneBookPanel_SceneBridge(m_SelfReference);
                    }
                    else
                    {
                        jLabelSceneBridge.setBorder(null);
                        jLabelSceneBridgeTime.setBorder(null);
                        jLabelPlay.setOpaque(false);
                    }    
                    
                	// The start panel shows no notes, shows the project name (or "-"), and has no
                	// stopper, active or jump labels.
                	if (m_LiveShowSceneBridge == null)
                	{
                        jTextPanePre.setVisible(false);
                        jTextPanePost.setVisible(false);
                        LiveShowProjectDescription o_LiveShowProjectDescription = m_LiveShowSceneBookPanel.getLiveShowProjectDescription();
                        if (o_LiveShowProjectDescription != null)
                        	jLabelSceneBridge.setText(o_LiveShowProjectDescription.getProjectName());
                        else
                        	jLabelSceneBridge.setText("-");
                        jLabelSceneBridge.setToolTipText_RightClick(null);
                        jLabelStopper.setVisible(false);
                        jLabelActive.setVisible(false);
                        jLabelJumpSceneBridge.setText("");
                	}    
                    else
                    {
	                    // Notes show only while notes are switched on and the bridge's VIP is
	                    // active.
	                    if ((m_LiveShowSceneBookPanel.getSceneBookDocumentsVisible()) && (boolVIPActive))
	                    {
	                        jTextPanePre.setVisible(true);
	                        jTextPanePost.setVisible(true);
	                    }    
	                    else
	                    {
	                        jTextPanePre.setVisible(false);
	                        jTextPanePost.setVisible(false);
	                    }    
                        
	                    jLabelSceneBridge.setText(m_LiveShowSceneBridge.getName());
	                    jLabelSceneBridge.setToolTipText_RightClick(m_LiveShowSceneBridge.getName());
	                    // Without a jump target both jump labels are hidden. With one, the target
	                    // is coloured as a main or normal bridge, and the switch icon shows
	                    // whether the jump is on. The switch is enabled only while the bridge
	                    // reports the jump as possible.
	                    if (m_LiveShowSceneBridge.getJumpSceneBridge() == null)
	                    {
	                        jLabelJumpSceneBridge.setOpaque(false);
	                        jLabelJumpSceneBridge.setText("---");
	                        jLabelJumpSceneBridge.setVisible(false);
	                        jLabelJumpActive.setVisible(false);
	                    }    
	                    else
	                    {
	                        if (m_LiveShowSceneBridge.getJumpSceneBridge().getIsMainBridge())
	                            jLabelJumpSceneBridge.setBackground(LiveShowSceneBridge.s_ColorMainSceneBridge);
	                        else
	                            jLabelJumpSceneBridge.setBackground(LiveShowSceneBridge.s_ColorSceneBridge);
	                        
	                        jLabelJumpSceneBridge.setOpaque(true);
	                        jLabelJumpSceneBridge.setText(m_LiveShowSceneBridge.getJumpSceneBridge().getName());
	                        if (m_LiveShowSceneBridge.getJumpActive())
	                            jLabelJumpActive.setIcon(Icon_Jump);
	                        else    
	                            jLabelJumpActive.setIcon(Icon_JumpDisabled);
	                        
	                        jLabelJumpSceneBridge.setVisible(true);
	                        jLabelJumpActive.setVisible(true);
	                        
	                        if (m_LiveShowSceneBridge.getJumpPossible())
	                        	jLabelJumpActive.setEnabled(true);
	                        else                  	
	                        	jLabelJumpActive.setEnabled(false);
	                    }    
	                    
	                    jLabelStopper.setVisible(true);
	                    if (m_LiveShowSceneBridge.getStopAtStart())
	                        jLabelStopper.setOpaque(true);
	                    else    
	                        jLabelStopper.setOpaque(false);
	                    
                        // Play is disabled for the current bridge while it plays, and for inactive
                        // bridges.
                        if (m_IsActualScene)
                        {
                            if (m_IsPlaying)
                                jLabelPlay.setEnabled(false);
                            else                            
                                jLabelPlay.setEnabled(true);
                        }    
                        else                        
                            jLabelPlay.setEnabled(true);
                        
	                    jLabelActive.setVisible(true);
	                    if (m_LiveShowSceneBridge.getActive())
	                        jLabelActive.setOpaque(true);
	                    else    
	                    {
	                        jLabelActive.setOpaque(false);
	                        jLabelPlay.setEnabled(false);
	                    }
                    }    
                    
                    
                    // Dims the label of a bridge that checkActive finds inactive and disables play
                    // for it.
                    if (m_ParentPanel != null)
                    {
                        if (m_LiveShowSceneBridge != null)
                        {
                            boolActive = checkActive();
                        	if (m_LiveShowSceneBridge != null)
                            {
                                if (m_LiveShowSceneBridge.getIsMainBridge())
                                {
                                    if (boolActive)
                                    {
                                        jLabelSceneBridge.setBackground(m_ColorMainSceneBridge);
                                        jLabelSceneBridge.setForeground(Color.white);
                                    }    
                                    else
                                    {
                                        jLabelSceneBridge.setBackground(m_ColorMainSceneBridge_InActive);
                                        jLabelSceneBridge.setForeground(Color.GRAY);
                                        jLabelPlay.setEnabled(false);
                                    }    
                                }
                                else
                                {
                                    if (boolActive)
                                    {
                                        jLabelSceneBridge.setBackground(m_ColorSceneBridge);
                                        jLabelSceneBridge.setForeground(Color.white);
                                    }
                                    else
                                    {
                                        jLabelSceneBridge.setBackground(m_ColorSceneBridge_InActive);
                                        jLabelSceneBridge.setForeground(Color.GRAY);
                                        jLabelPlay.setEnabled(false);
                                    }
                                }    
                            }
                        }    
                        m_ParentPanel.revalidate();
                        m_ParentPanel.repaint();
                    }
                }
                catch (Exception p_Exception)
                {
                    System.out.println(p_Exception.getMessage());
                }
            }
        };
        
		/**
		 * A clear request to update the documents
		 */
		public void refreshDocuments()
		{
		    // Each document is bound in its own try, so a failure on the pre note still lets the
		    // post note bind.
		    try
            {
                searchDocument_Pre();
            } 
		    catch (Exception e) 
            {
            }
            
            try
            {
                searchDocument_Post();
            } 
            catch (Exception e)
            {
            }
		}
		
		/**
		 * Refresh itself
		 */
		public void refresh()
		{
		    // Posts the refresh; several calls can post several runs, and each run redraws from
		    // the same state.
		    EventQueueHandler.invokeLater(m_RunnableRefresh);
		}
		
		/**
		 * Returns the column
		 * 
		 * @return The column
		 */
		public SceneBookColumn getSceneBookColumn()
		{
			return m_SceneBookColumn;
		}
		
		/**
		 * returns the scene bridge
		 * 
		 * @return The scene bridge
		 */
		public LiveShowSceneBridge getLiveShowSceneBridge()
		{
			return m_LiveShowSceneBridge;
		}
		
		/**
		 * Searching the "before" document
		 * 
		 * @return The document
		 */
		public LiveShowHTMLDocument searchDocument_Pre()
		{
			// Looks up the pre note under this panel's ID; if none exists, it creates an empty
			// document with the white font rule and stores it. A previously bound different
			// document is released, and the new one is bound and owned by the pane, which marks it
			// for saving. Example: the start panel of a VIP of type "Audio" uses "nullAudioPre".
			LiveShowHTMLDocument o_LiveShowEditorDocument = null;
			String stringDocumentID = calculateDocumentID(m_SceneBookColumn.getLiveShowVIP(), m_LiveShowSceneBridge, true);
			HashMap<String, LiveShowHTMLDocument> o_SceneBookDocuments = m_LiveShowSceneBookPanel.getLiveShowEditorDocuments();
			o_LiveShowEditorDocument = o_SceneBookDocuments.get(stringDocumentID);
			if (o_LiveShowEditorDocument == null)
			{
				o_LiveShowEditorDocument = new LiveShowHTMLDocument();
				o_LiveShowEditorDocument.addFontRule_White();
				o_SceneBookDocuments.put(stringDocumentID, o_LiveShowEditorDocument);
			}
			if ((m_DocumentPre != null) && (m_DocumentPre != o_LiveShowEditorDocument))
				m_DocumentPre.setOwner(null);
			m_DocumentPre = o_LiveShowEditorDocument;
            try
            {
                jTextPanePre.setDocument(m_DocumentPre);
            } 
            catch (Exception p_Exception) 
            {
            }
			m_DocumentPre.setOwner(jTextPanePre);
			return o_LiveShowEditorDocument;
		}

		/**
		 * Searching the "after" document
		 * 
		 * @return The document
		 */
		public LiveShowHTMLDocument searchDocument_Post()
		{
            // Same as searchDocument_Pre, for the post note.
            LiveShowHTMLDocument o_LiveShowEditorDocument = null;
            String stringDocumentID = calculateDocumentID(m_SceneBookColumn.getLiveShowVIP(), m_LiveShowSceneBridge, false);
            HashMap<String, LiveShowHTMLDocument> o_SceneBookDocuments = m_LiveShowSceneBookPanel.getLiveShowEditorDocuments();
            o_LiveShowEditorDocument = o_SceneBookDocuments.get(stringDocumentID);
            if (o_LiveShowEditorDocument == null)
            {
                o_LiveShowEditorDocument = new LiveShowHTMLDocument();
                o_LiveShowEditorDocument.addFontRule_White();
                o_SceneBookDocuments.put(stringDocumentID, o_LiveShowEditorDocument);
            }
            if ((m_DocumentPost != null) && (m_DocumentPost != o_LiveShowEditorDocument))
                m_DocumentPost.setOwner(null);
            m_DocumentPost = o_LiveShowEditorDocument;
            try
            {
                jTextPanePost.setDocument(m_DocumentPost);
            } 
            catch (Exception p_Exception) 
            {
            }
            m_DocumentPost.setOwner(jTextPanePost);
            return o_LiveShowEditorDocument;
		}
		
		/**
		 * Returns the "after" document
		 * 
		 * @return The document 
		 */
		public LiveShowHTMLDocument getLiveShowEditorDocument_Post()
		{
			return m_DocumentPost;
		}
		
        /**
         * Sets the current scene bridge
         * 
         * @param p_LiveShowVIP LiveShowVIP
         * @param p_LiveShowSceneBridge LiveShowSceneBridge to check
         */
		public void setActualScene(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge)
		{
            // Ignores other VIPs. Bridge identity decides, so a null bridge matches the start
            // panel of the same VIP.
            if (p_LiveShowVIP == null)
                return;
		    if (m_SceneBookColumn.getLiveShowVIP() != p_LiveShowVIP)
		        return;

            if (m_LiveShowSceneBridge == p_LiveShowSceneBridge)
            {
                m_IsActualScene = true;
            }
            else
            {
                m_IsActualScene = false;
            }
		    refresh();
        }

        /**
		 * Start an undo action sequence and add an automatic LiveShowVIPStatus
		 * 
		 * @param p_Action Type of action for start (s. LiveShowUndo)
		 * @param p_ActionString undo text
		 */
		public void startUndoAction(int p_Action, String p_ActionString)
		{
	        // Records undo only for a panel with a bridge, a VIP and an undo store. The store
	        // decides through checkStartAction whether a sequence starts, and it receives a cloned
	        // snapshot of the bridge as state.
	        LiveShowUndo o_LiveShowUndo = null; 
	        LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            if (o_LiveShowSceneBridge == null)
                return;
            LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
            if (o_LiveShowVIP == null)
                return;
	        o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
	        if (o_LiveShowUndo == null)
	            return;
	        
	        if (o_LiveShowUndo.checkStartAction(p_Action))
	        {
	            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
	            
	            o_LiveShowVIPStatus.addLiveShowSceneBridge_Cloned(o_LiveShowSceneBridge);
	            
	            o_LiveShowUndo.startAction(p_Action, p_ActionString, o_LiveShowVIP, o_LiveShowVIPStatus);
	        }
        }

		/**
		 * Terminate an undo action sequence and add an automatic LiveShowVIPStatus
		 * 
		 * @param p_Action Type der Aktion für das Start (s. LiveShowUndo)
		 * @param p_Success Aktion erfolgreich?
		 */
		public void endUndoAction(int p_Action, boolean p_Success)
		{
	        // Mirrors startUndoAction; the click handlers call the two around each toggle, so one
	        // toggle is one undo step.
	        LiveShowUndo o_LiveShowUndo = null; 
            LiveShowSceneBridge o_LiveShowSceneBridge = m_LiveShowSceneBridge;
            if (o_LiveShowSceneBridge == null)
                return;
            LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
            if (o_LiveShowVIP == null)
                return;
	        o_LiveShowUndo = o_LiveShowVIP.getLiveShowUndo();
	        if (o_LiveShowUndo == null)
	            return;
			
			if (o_LiveShowUndo.checkEndAction(p_Action))
			{
	            LiveShowVIP.LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIP.LiveShowVIPStatus();
	            
	            o_LiveShowVIPStatus.addLiveShowSceneBridge_Cloned(o_LiveShowSceneBridge);

				o_LiveShowUndo.endAction(p_Success, p_Action, o_LiveShowVIP, o_LiveShowVIPStatus);
			}
    	}
		//- Mouse adapter -
		private void createMouseAdapter_Delayed() {
			// One adapter serves every label and pane of the panel and branches on the event
			// source; the delayed callbacks come from MouseAdapter_Delayed.
			m_MouseAdapter_Delayed	= new MouseAdapter_Delayed() {
			// The press position, and whether the release still counts; only the play label uses
			// them.
			private int m_LastX, m_LastY;
			private boolean m_DoAction;
			{
				m_LastX = 0;
				m_LastY	= 0;
			}
			public  void mouseClicked_Delayed(MouseEvent e) {
				if(e.getSource() == jTextPanePre) jTextPanePre.requestFocusInWindow();
				if(e.getSource() == jTextPanePost) jTextPanePost.requestFocusInWindow();
				
				if(e.getSource() instanceof JLabel) {
					if((e.getSource() == jLabelSceneBridge) || (e.getSource() == jLabelJumpSceneBridge)) {
						// Only double clicks open the bridge's settings, and the start panel has
						// no bridge to open.
						if(e.getClickCount() <= 1) return;
						if(m_LiveShowSceneBridge == null) return;
						m_LiveShowSceneBridge.getLiveShowVIP().notifyLiveShowVIPListeners_ShowObjectSettings(m_LiveShowSceneBridge);
						return;
					}
					// The jump switch acts only while it is enabled, that is while the bridge
					// reports the jump as possible.
					if(e.getSource() == jLabelJumpActive) {
						if(jLabelJumpActive.isEnabled() == false) return;
						if(m_LiveShowSceneBridge == null) return;
						// Each toggle is wrapped in an undo sequence, which is always ended with
						// success.
						startUndoAction(LiveShowUndo.ACTION_OBJECTJUMP, LiveShowUndo.ACTION_OBJECTJUMP_STRING);
						if(m_LiveShowSceneBridge.getJumpActive()) m_LiveShowSceneBridge.setJumpActive(false); else m_LiveShowSceneBridge.setJumpActive(true);
						endUndoAction(LiveShowUndo.ACTION_OBJECTJUMP, true);
						return;						
					}
					if(e.getSource() == jLabelStopper) {
						if(m_LiveShowSceneBridge == null) return;
						startUndoAction(LiveShowUndo.ACTION_OBJECTSTOPPER, LiveShowUndo.ACTION_OBJECTSTOPPER_STRING);
						if(m_LiveShowSceneBridge.getStopAtStart()) m_LiveShowSceneBridge.setStopAtStart(false); else m_LiveShowSceneBridge.setStopAtStart(true);
						endUndoAction(LiveShowUndo.ACTION_OBJECTSTOPPER, true);
						return;						
					}
					if(e.getSource() == jLabelActive) {
						if(m_LiveShowSceneBridge == null) return;
						startUndoAction(LiveShowUndo.ACTION_OBJECTACTIVE, LiveShowUndo.ACTION_OBJECTACTIVE_STRING);
						if(m_LiveShowSceneBridge.getActive()) m_LiveShowSceneBridge.setActive(false); else m_LiveShowSceneBridge.setActive(true);
						endUndoAction(LiveShowUndo.ACTION_OBJECTACTIVE, true);
						return;
					}
				}
			}
			// Only the left button arms the play label.
			public  void mousePressed_Delayed(MouseEvent e) {
				if(e.getButton() != MouseEvent.BUTTON1) return;
				m_LastX = e.getX();
				m_LastY	= e.getY();
				m_DoAction = true;
			}
			// Moving 32 pixels or more in either direction from the press cancels the pending
			// play. Example: a press at x 10 and a drag to x 45 cancel it.
			public  void mouseDragged_Delayed(MouseEvent e) {
				//Dragged too far: the release no longer counts as a click
				if(Math.abs(m_LastX - e.getX()) >= 32) m_DoAction = false;
				if(Math.abs(m_LastY - e.getY()) >= 32) m_DoAction = false;
			}
			// Releasing the left button on the play label starts playback unless the press was
			// cancelled. clearPlaysTriggerSceneBridge is called first. The start panel then
			// rewinds and starts. A bridge panel moves its VIP to the bridge and starts the plays
			// from there, provided both the bridge and its main bridge are active.
			public  void mouseReleased_Delayed(MouseEvent e) {
				if(e.getButton() != MouseEvent.BUTTON1) return;
				if(e.getSource() instanceof JLabel) {
					if(e.getSource() == jLabelPlay) {
						if(m_DoAction == false) return;
						if(m_LiveShowSceneBookPanel == null) return;
						Play.PlaySynchronisizer o_PlaySynchronisizer = m_LiveShowSceneBookPanel.getPlaySynchronisizer();
						if(o_PlaySynchronisizer == null) return;
						o_PlaySynchronisizer.clearPlaysTriggerSceneBridge();
						if(m_LiveShowSceneBridge == null) {
							o_PlaySynchronisizer.actionPlayRewind();
							o_PlaySynchronisizer.actionPlayStart();
						} else {
							boolean boolActive = true;
							if(m_LiveShowSceneBridge.getActive() == false) boolActive = false;
							else boolActive = checkActive();
							if(boolActive) {
								LiveShowVIP o_LiveShowVIP = m_LiveShowSceneBridge.getLiveShowVIP();
								if(o_LiveShowVIP != null) {
									o_LiveShowVIP.gotoSceneBridge(m_LiveShowSceneBridge, false);
									if(m_LiveShowSceneBridge.getIsMainBridge()) {	//If this is the main bridge
									}
									o_PlaySynchronisizer.actionStartPlaysSceneBridge();
								}
							}
						}
						return;
					}
				}
			}
			public  void mouseEntered_Delayed(MouseEvent e) {
			}
			public  void mouseExited_Delayed(MouseEvent e) {
			}
			};
		}
		//- Interfaces -
		@Override
		public void	eventObjectParameterChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_SoundObjectDescription) {
			m_LiveShowSceneBookPanel.eventChangedSceneBook_PanelSceneBridge(this);
		}
		@Override
		public void	eventObjectVolumeChanged(LiveShowObjectInterface p_LiveShowObjectInterface, float p_Volume) {
		}
		@Override
		public void eventObjectAdditionalChanged(LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription) {
		}
		@Override
		public void eventObjectClosed(LiveShowObjectInterface p_LiveShowObjectInterface) {
		}
		@Override
		public void	eventObjectSelection(LiveShowObjectInterface p_LiveShowObjectInterface, boolean p_IsSelected, boolean p_Added) {
		}
		/**
		 * The play state only changes the border of the current panel and the enabled state of the
		 * play label.
		 */
		@Override
		public void	eventPlayStart(Play p_Play) {
			m_IsPlaying = true;
			refresh();
		}
		@Override
		public void	eventPlayStop(Play p_Play) {
			m_IsPlaying = false;
			refresh();
		}
		@Override
		public void	eventPlayPause(Play p_Play) {
			m_IsPlaying = false;
			refresh();
		}
		@Override
		public void	eventPlayRewind(Play p_Play) {
		}
		@Override
		public void	eventPlayFastForward(Play p_Play) {	
		}
		@Override
		public void eventPlayFadePossibility(Play p_Play, boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_FadeProgress) {
		}
		@Override
		public void eventPlayFadedIn(Play p_Play, boolean p_FadedIn, double p_FadeProgress) {
		}
		/**
		 * Returns the requested frame count unchanged, so this panel never limits reading.
		 */
		@Override
		public long	eventPlayCheckRead(Play p_Play, long p_FrameStart, long p_FramesToRead) {
			return p_FramesToRead;
		}
		@Override
		public void	eventEditModeOn(Play p_Play,	boolean p_EditModeOn) {
		}
		@Override
		public void	eventEditCursorSet(Play p_Play, long p_PlayCursor) {
		}
		@Override
		public void	eventPlayCursorSet(Play p_Play, long p_PlayCursor) {
		}
		@Override
		public void	eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_PlayCursor) {
		}
		@Override
		public void	eventPlayClosing(Play p_Play) {
		}
		@Override
		public void	eventPlayError(Play p_Play, Exception p_Exception, String p_Remark) {
		}
		@Override
		public void eventPlayTimelineEnd(Play p_Play) {
		}
		/**
		 * Timer updates for other bridges or VIPs are ignored. An update with the same remaining
		 * frames and the same colour is skipped, so the label repaints only on change. Example:
		 * the same frame count with a new warning colour is still shown.
		 */
		@Override
		public void eventSceneBridgeTime(LiveShowTimer p_LiveShowTimer, LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge, long p_TimeFramesRest, String p_TimeString, boolean p_TimeRecorded, Color p_ColorForeground) {
			if(p_LiveShowSceneBridge != m_LiveShowSceneBridge) return;
			if(p_LiveShowVIP != m_SceneBookColumn.getLiveShowVIP()) return;
			if(p_TimeFramesRest == m_TimeFramesRest) if(p_ColorForeground.equals(jLabelSceneBridgeTime.getForeground())) return;
			m_TimeFramesRest = p_TimeFramesRest;
			jLabelSceneBridgeTime.setForeground(p_ColorForeground);
			jLabelSceneBridgeTime.setText(p_TimeString);
			jLabelSceneBridgeTime.repaint();
		}
	}	
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton_Export;
    private JButton jButton_SceneBookDocumentsVisible;
    private JButton jButton_ScrollDMX;
    private JButton jButton_ScrollMedia;
    private JButton jButton_ScrollSound;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    /**
     * Holds the blocks, one per grid row, and is the coordinate space used for scrolling.
     */
    private JPanel jPanel_SceneBook;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar_Scroll;
    /**
     * Closed in closeProject.
     */
    private LiveShowTimerDisplay liveShowTimerDisplay1;
    private PlayControlPanel playControlPanel1;
    // End of variables declaration//GEN-END:variables

    
}
