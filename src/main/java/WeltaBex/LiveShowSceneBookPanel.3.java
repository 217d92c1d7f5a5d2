package WeltaBex;
import SyveLor.LiveShowObjectInterface;

import DalveDex.EventQueueHandler;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JPanel;

public class LiveShowSceneBookPanel extends JPanel implements LiveShowVIPListener, Externalizable 
{
    private ArrayList<SceneBook_MainPanelSceneBridge> m_SceneBookMainPanels;

    private GridBagLayout   m_GridBagLayout;

    private SceneBook_MainPanelSceneBridge          m_MainSceneBridgePanel_Start;

    private ArrayList<SceneBook_MainPanelSceneBridge> m_AddedSceneBook_MainPanelSceneBridges;
    private ArrayList<SceneBook_MainPanelSceneBridge> m_ChangedSceneBook_MainPanelSceneBridges;
    private ArrayList<SceneBookItem>                  m_ChangedSceneBookItems;
    private ArrayList<SceneBook_PanelSceneBridge>     m_ChangedSceneBook_PanelSceneBridges;
    private ArrayList<SceneBook_MainPanelSceneBridge> m_RefreshSceneBook_MainPanelSceneBridges;

    private boolean                                 m_NotifyChangedSructure;

    private JButton jButton_ScrollDMX;
    private JButton jButton_ScrollMedia;
    private JButton jButton_ScrollSound;
    private JPanel  jPanel_SceneBook;

    private ArrayList<SceneBookItem>                m_SceneBookItemsLost = new ArrayList<>();
    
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
        p_MainSceneBridgePanel.closeSingle();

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
    
    public  void resortMainSceneBridgePanel( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel )
    {
        if( p_MainSceneBridgePanel == null )
            return;
        int intOldPanelIndex = m_SceneBookMainPanels.indexOf(p_MainSceneBridgePanel);
        if( intOldPanelIndex < 0 )
            return;

        SceneBook_MainPanelSceneBridge o_MainSceneBridgePanelPrior = null;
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
    
    public  void    moveMainSceneBridgePanelTo( SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel, int p_IndexNew )
    {
        if( p_MainSceneBridgePanel == null )
            return;

        int intIndexOld = m_SceneBookMainPanels.indexOf(p_MainSceneBridgePanel);
        if( intIndexOld == p_IndexNew )
            return;
        m_NotifyChangedSructure = true;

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
            o_MainSceneBridgePanel.addLiveShowSceneBridge_Main(p_LiveShowSceneBridge);
            m_NotifyChangedSructure = true;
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
            if( o_MainSceneBridgePanelPrior == null )
                return;
            o_MainSceneBridgePanelPrior.addSceneBookItem(o_SceneBookItem);
        }
        
        eventChengedSceneBookItem( o_SceneBookItem );
    }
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
        
        SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = o_SceneBookItem.getMainSceneBridgePanel();
        if( o_MainSceneBridgePanel != null )
            o_MainSceneBridgePanel.removeSceneBookItem(o_SceneBookItem);
        o_SceneBookItem.closeSingle();
    }
    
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
    
    public  void    setChangedStructure( boolean p_ChangedStructure )
    {
        m_NotifyChangedSructure = p_ChangedStructure;
    }
    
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

    public void eventVIPChangeDone( LiveShowVIP p_LiveShowVIP ) 
    {
        EventQueueHandler.invokeLater(m_RunnableVIPChangeDone);
    }
    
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
}
