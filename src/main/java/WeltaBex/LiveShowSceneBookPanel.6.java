package WeltaBex;

import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;

import BriviRa.Play;
import BriviRa.PlayListener;

import SwingToolTipPackage.JLabel_RightClickToolTip;
import SwingToolTipPackage.JTextPane_RightClickToolTip;

import DalveDex.EventQueueHandler;
import BranoDex.LiveShowHTMLDocument;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.Externalizable;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class LiveShowSceneBookPanel extends JPanel implements LiveShowVIPListener, Externalizable
{
    public static Color COLOR_BACKGROUND_SCENEBRIDGEPANEL = new Color( 0, 0, 0 );
    
    static public class SceneBook_MainPanelSceneBridge extends JPanel implements LiveShowObjectListener
    {
        private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
        
        private ArrayList<SceneBookRow> m_SceneBookRows;
        
        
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
    
    public static class SceneBookRow extends JPanel
    {
        private static ArrayList<SceneBookRow> s_SceneBookRows = new ArrayList();
        private static int s_SceneBookRows_MaxSize = 500;

        
        private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
        private SceneBook_MainPanelSceneBridge m_MainSceneBridgePanel;
        private ArrayList<SceneBookItem> m_SceneBookItems;              // Ordered
        private ArrayList<JLabel> m_LabelsFill;
        
        private GridBagConstraints m_GridBagConstraints;
        private LineBorder m_Border;
        
        
        private Runnable m_RunnableRepaint;

        public SceneBookRow( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel )
        {
            initMembers();
            m_MainSceneBridgePanel = p_MainSceneBridgePanel;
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
        
        public static void addEmptySceneBookRow( SceneBookRow p_SceneBookRow )
        {
            if ( s_SceneBookRows.size() >= s_SceneBookRows_MaxSize )
                return;
            
            s_SceneBookRows.add( p_SceneBookRow );
        }

        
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

        public long getFrameStart()
        {
            if ( m_SceneBookItems.size() <= 0 )
                return -1;
            
            SceneBookItem o_SceneBookItem = m_SceneBookItems.get( 0 );
            LiveShowSceneBridge o_LiveShowSceneBridge = o_SceneBookItem.getLiveShowSceneBridge();
            return o_LiveShowSceneBridge.getFrameStart();
        }

    }
    
    
    static public class SceneBookItem implements LiveShowObjectListener
    {
        private static ArrayList<SceneBookItem> s_SceneBookItems = new ArrayList();

        private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
        private SceneBookColumn m_SceneBookColumn;
        private SceneBook_MainPanelSceneBridge m_MainSceneBridgePanel;
        private SceneBookRow m_SceneBookRow;
        private LiveShowSceneBridge m_LiveShowSceneBridge;
        private SceneBook_PanelSceneBridge m_SceneBook_PanelSceneBridge;
        
        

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

        public static void resortSceneBookItems()
        {
            for ( int intItem = 0; intItem < s_SceneBookItems.size(); intItem++ )
            {
                SceneBookItem o_SceneBookItem = s_SceneBookItems.get( intItem );
                if ( o_SceneBookItem != null )
                    o_SceneBookItem.resortSceneBookItem();
            }
        }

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
    
    
    
    
    
    
    
    
    
    
    
    
    
    static public class SceneBook_PanelSceneBridge implements LiveShowObjectListener, PlayListener, LiveShowTimer.LiveShowTimerListener_SceneBridge
    {
        public static Icon s_IconPlay = new ImageIcon( SceneBook_PanelSceneBridge.class.getResource( "/IconsPackage/PlayStart32.png" ) );
        private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
        private SceneBookColumn m_SceneBookColumn;
        private LiveShowSceneBridge m_LiveShowSceneBridge;
        private Play m_Play;

        private boolean m_IsActualScene;
        private boolean m_IsPlaying;
        private long m_TimeFramesRest;
        
        
        private JPanel m_ParentPanel;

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
        
        private javax.swing.border.Border m_BorderActualScene;
        private javax.swing.border.Border m_BorderActualScene_Stopped;
        
        private java.awt.Color m_ColorMainSceneBridge;
        private java.awt.Color m_ColorMainSceneBridge_InActive;
        private java.awt.Color m_ColorSceneBridge;
        private java.awt.Color m_ColorSceneBridge_InActive;
        private java.awt.Color m_ColorStart;
        private java.awt.Color m_ColorPlay;
        private java.awt.Color m_ColorSceneBridgeStopper;
        private java.awt.Color m_ColorSceneBridgeActive;

        private Icon Icon_Jump;
        private Icon Icon_JumpDisabled;
}
}
