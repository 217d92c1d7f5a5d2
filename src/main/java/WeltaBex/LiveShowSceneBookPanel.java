package WeltaBex;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import SyveLor.LiveShowProjectDescription;

import BriviRa.Play;
import BriviRa.PlayControlPanel;
import SwingToolTipPackage.PopUpToolTip;

import Text.Export_HTML;

import BranoDex.JLabel_ResizeFrame;
import BranoDex.LiveShowHTMLDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Externalizable;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.LineBorder;

public class LiveShowSceneBookPanel extends JPanel implements LiveShowVIPListener, Externalizable{
    
    public interface SceneBookListener {
        void eventSceneBookChanged(LiveShowSceneBookPanel p_LiveShowSceneBookPanel);
        
        void eventSceneBookClose(LiveShowSceneBookPanel p_LiveShowSceneBookPanel);
    }
    
    // <editor-fold defaultstate="collapsed" desc=" ) MEMBERS2 ( ">
    public static final int SOFTWAREVERSION = 2;
    public static final String FILESUFFIX = ".lsb";
    
    public static Color COLOR_BACKGROUND_SCENEBRIDGEPANEL = new Color(0,0,0);
    public static Color COLOR_BACKGROUND_TEXTPANE = new Color(0,0,0);
    
    private LiveShowHTMLDocument.TextToolBar m_ToolBar_Text;
    
    @LiveLanguageString public static String s_TOOLTIP_PLAY = "Play";
    @LiveLanguageString public static String s_TOOLTIP_JUMP = "Jump to";
    @LiveLanguageString public static String s_TOOLTIP_JUMPACTIVE = "Activate/Deactivate Jump";
    @LiveLanguageString public static String s_TOOLTIP_ACTIVESCENE = "Activate/Deactivate Scenebridge";
    @LiveLanguageString public static String s_TOOLTIP_STOPPER = "Activate/Deactivate stop at start";
    @LiveLanguageString public static String s_TOOLTIP_DIRECTION = "<html>To send the text to remoteclients set him between quotes (\")."+
            "<br>If you mean only one user, set the text as following: \"username#text to send\"</html>";
    
    //defaultfonts for some components
    public static Font s_DefaultFont = new Font("SansSerif",Font.PLAIN,16);
    public static Font s_DefaultTimeFont = new Font("SansSerif",Font.PLAIN,24);
    public static Font s_DefaultLoopFont = new Font("SansSerif",Font.PLAIN,12);
    //WARNING WHEN VIRTUAL TIME REST LESS THAN 10 SECONDS..
    public static long s_TimeRestWarningMilliSeconds = 10000;
    public static Color s_ColorWarningTime = new Color(255,200,200);
    public static Color s_ColorWarningStopped = new Color(180,  00,   0);
    
    
    private ArrayList<LiveShowVIP> m_LiveShowVIPs;
    
    private ArrayList<SceneBook_MainPanelSceneBridge> m_SceneBookMainPanels;
    private HashMap<String,LiveShowHTMLDocument> m_SceneBookDocuments;
    private boolean m_SceneBookDocumentsVisible;
    
    //The GRIDBAGLAYOUT
    private GridBagLayout m_GridBagLayout;
    
    //The columns of the scenebook
    private ArrayList<SceneBookColumn> m_SceneBookColumns;
    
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
    private ArrayList<SceneBook_MainPanelSceneBridge> m_ChangedSceneBook_MainPanelSceneBridges;
    private ArrayList<SceneBookItem> m_ChangedSceneBookItems;
    private ArrayList<SceneBook_PanelSceneBridge> m_ChangedSceneBook_PanelSceneBridges;
    private ArrayList<SceneBook_MainPanelSceneBridge> m_RefreshSceneBook_MainPanelSceneBridges;
    
    private boolean m_NotifyChangedSructure;
    
    //the listeners of the scenebook
    private ArrayList<SceneBookListener> m_SceneBookListeners;
    private final Object m_SyncListeners = new Object();
    
    private Runnable m_RunnableRepaint_JPanalSceneBook;
    
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc=" ) INSTANCES2 ( ">
    public LiveShowSceneBookPanel() {
        initMembers();
        initComponents();
        initComponentsFurther();  
        LiveLanguage.addLanguageListener(this,null);
    }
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
        
        setLayout(new GridBagLayout());
        
        jLabel_ResizeFrame1.setToolTipText("");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        add(jLabel_ResizeFrame1, gridBagConstraints);
        
        jPanel_SceneBook.setLayout(new GridBagLayout());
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
       playControlPanel1.requestFocusInWindow();
    }
    
    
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
        if (getLiveShowVIPCount() <= 0) return;
        
        Export_HTML.SceneBookExport(this,m_SceneBookDocumentsVisible);
    }//GEN-LAST:event_jButton_ExportActionPerformed
    /*
     * further initialisation of the components
     */
    private void initComponentsFurther() {
        jScrollPane1.getViewport().setBackground(Color.BLACK);
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(25);
        
        m_BorderSelected = new LineBorder(Color.BLUE,1);
        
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
        this.add(this.m_ToolBar_Text,o_GridBagConstraints);
        this.m_ToolBar_Text.setBackground(Color.BLACK);
        
        //Fine tune it!
        jButton_SceneBookDocumentsVisible.setBorder(m_BorderSelected);
        jButton_SceneBookDocumentsVisible.setBorderPainted(true);
        jButton_ScrollMedia.setBorder(m_BorderSelected);
        jButton_ScrollMedia.setBorderPainted(true);
        jButton_ScrollDMX.setBorder(m_BorderSelected);
        jButton_ScrollDMX.setBorderPainted(true);
        jButton_ScrollSound.setBorder(m_BorderSelected);
        jButton_ScrollSound.setBorderPainted(true);
        
        jButton_SceneBookDocumentsVisible.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_Export.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ScrollMedia.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ScrollDMX.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        jButton_ScrollSound.setComponentPopupMenu(PopUpToolTip.getSelfReference());

        
        // Set the main scenebridge panel
        m_MainSceneBridgePanel_Start = new SceneBook_MainPanelSceneBridge(this,null);
        addMainSceneBridgePanel(m_MainSceneBridgePanel_Start);
        
        
    }
    
    
    
   /*
    *  CLEANUP
    */
    public void closeProject() {
        liveShowTimerDisplay1.close();
        
        if (jLabel_ResizeFrame1 != null) jLabel_ResizeFrame1.setContainer(null);
        
        //notify the listeners the change
        notifyListeners_Close();
        synchronized (m_SyncListeners) {
            m_SceneBookListeners.clear();
        }
        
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
        
        
        for (int intMainPanel = m_SceneBookMainPanels.size()-1; intMainPanel >= 0; intMainPanel--) {
            SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = m_SceneBookMainPanels.get(intMainPanel);
            if (o_SceneBook_MainPanelSceneBridge != null) {
                o_SceneBook_MainPanelSceneBridge.closeProject();
                
                m_SceneBookMainPanels.remove(intMainPanel);
            }
        }
        
        m_SceneBookDocuments.clear();
        
        //remove the popup of tooltips
        jButton_SceneBookDocumentsVisible.setComponentPopupMenu(null);
        jButton_Export.setComponentPopupMenu(null);
        jButton_ScrollMedia.setComponentPopupMenu(null);
        jButton_ScrollDMX.setComponentPopupMenu(null);
        jButton_ScrollSound.setComponentPopupMenu(null);
        jButton_SceneBookDocumentsVisible.setComponentPopupMenu(null);
        
        LiveLanguage.removeLanguageListener(this);
    }
    
    

    

    // </editor-fold>
    
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton_Export;
    private JButton jButton_SceneBookDocumentsVisible;
    private JButton jButton_ScrollDMX;
    private JButton jButton_ScrollMedia;
    private JButton jButton_ScrollSound;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JPanel jPanel_SceneBook;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar_Scroll;
    private LiveShowTimerDisplay liveShowTimerDisplay1;
    private PlayControlPanel playControlPanel1;
    // End of variables declaration//GEN-END:variables

    
}
