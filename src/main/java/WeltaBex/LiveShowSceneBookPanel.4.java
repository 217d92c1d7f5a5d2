package WeltaBex;

import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;

import BriviRa.Play;

import DalveDex.EventQueueHandler;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class LiveShowSceneBookPanel
        extends JPanel
        implements LiveShowVIPListener, Externalizable {

         public static Color COLOR_BACKGROUND_SCENEBRIDGEPANEL = new Color(0, 0, 0);

        private ArrayList<SceneBook_MainPanelSceneBridge> m_SceneBookMainPanels;
        private GridBagLayout m_GridBagLayout;
        private JPanel jPanel_SceneBook;

        public static class SceneBookColumn {

                public SceneBookColumn(LiveShowSceneBookPanel p_LiveShowSceneBookPanel, LiveShowVIP p_LiveShowVIP, int p_ColumnIndex) {
                        initMembers();
                        m_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
                        m_LiveShowVIP = p_LiveShowVIP;
                        m_ColumnIndex = p_ColumnIndex;
                }

                private void initMembers() {
                        m_AutoScroll = true;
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
                private LiveShowSceneBookPanel.SceneBook_PanelSceneBridge m_ActualPanelSceneBridge;
                private boolean m_AutoScroll;
                private Runnable m_RunnableScroll;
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

                public Play getPlay() {
                        return m_LiveShowVIP.getPlay();
                }

                public int getColumnIndex() {
                        return m_ColumnIndex;
                }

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

        public static class SceneBook_MainPanelSceneBridge
                extends JPanel
                implements LiveShowObjectListener {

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

                private LiveShowSceneBridgeMain m_LiveShowSceneBridgeMain;
                private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;

                private ArrayList<SceneBookRow> m_SceneBookRows;
                private ArrayList<SceneBook_PanelSceneBridge> m_SceneBook_PanelSceneBridges;

                private JPanel jPanelRows;
                private LineBorder m_Border;
                private GridBagLayout m_GridBagLayout;
                private GridBagConstraints m_GridBagConstraints;
                private GridBagLayout m_GridBagLayoutPanelRows;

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

                        for (int intColumn = 0; intColumn < m_LiveShowSceneBookPanel.getSceneBookColumnCount(); intColumn++) {
                                SceneBookColumn o_SceneBookColumn = m_LiveShowSceneBookPanel.getSceneBookColumn(intColumn);
                                addSceneBookColumn(o_SceneBookColumn);
                        }
                        //</editor-fold>

                }

                //</editor-fold>

                //<editor-fold defaultstate="collapsed" desc="Project Open / Close / Refresh">
                public void closeSingle() {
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

        }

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

        public void scrollToRectangle(Rectangle p_Rectangle) {
                if (p_Rectangle == null) {
                        return;
                }
                p_Rectangle.y -= 100;
                p_Rectangle.height += 200;

                jPanel_SceneBook.scrollRectToVisible(p_Rectangle);
        }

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

        @Override
        public void eventVIPEndOfAction(LiveShowVIP p_LiveShowVIP, LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {
                eventVIPChangeDone(p_LiveShowVIP);
        }

        public static interface SceneBookListener {

                public void eventSceneBookChanged(LiveShowSceneBookPanel p_LiveShowSceneBookPanel);

                public void eventSceneBookClose(LiveShowSceneBookPanel p_LiveShowSceneBookPanel);

        }
        private final Object m_SyncListeners = new Object();
        private ArrayList<SceneBookListener> m_SceneBookListeners;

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

}
