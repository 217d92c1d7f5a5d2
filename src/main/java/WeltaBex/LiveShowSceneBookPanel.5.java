package WeltaBex;

import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowProjectDescription;
import DalveDex.EventQueueHandler;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.Externalizable;
import java.util.ArrayList;
import javax.swing.JPanel;

public class LiveShowSceneBookPanel extends JPanel implements LiveShowVIPListener, Externalizable
{
  private GridBagLayout m_GridBagLayout;
  public static class SceneBook_MainPanelSceneBridge extends JPanel implements LiveShowObjectListener
  {
    // Main (Bridge) element
    private LiveShowSceneBridgeMain m_LiveShowSceneBridgeMain;
    
    private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
    private ArrayList<SceneBookRow> m_SceneBookRows;
    
    private ArrayList<SceneBook_PanelSceneBridge> m_SceneBook_PanelSceneBridges;

    private javax.swing.JPanel jPanelRows;
    
    private java.awt.GridBagLayout m_GridBagLayout;
    private java.awt.GridBagConstraints m_GridBagConstraints;
    private java.awt.GridBagLayout m_GridBagLayoutPanelRows;
    
    private java.awt.Rectangle m_Bounds;
    private java.awt.Rectangle m_Bounds_PanelRows;
    private java.awt.Rectangle m_Bounds_SceneBookRow;
    
    private Runnable m_RunnableRepaint = new Runnable()
    {
      @Override
      public void run()
      {
        SceneBook_MainPanelSceneBridge.this.revalidate();
        SceneBook_MainPanelSceneBridge.this.repaint();
      }
    };
    private Runnable m_RunnableRepaint_SceneBookRows = new Runnable()
    {
      @Override
      public void run()
      {
        SceneBook_MainPanelSceneBridge.this.jPanelRows.revalidate();
        SceneBook_MainPanelSceneBridge.this.jPanelRows.repaint();
      }
    };
    public void removeSceneBookColumn(SceneBookColumn p_SceneBookColumn)
    {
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
    public long getFrameStart()
    {
      if (m_LiveShowSceneBridgeMain == null)
        return -1;
      return m_LiveShowSceneBridgeMain.getFrameStart();
    }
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

    @Override
    public Rectangle getBounds()
    {
      m_Bounds = super.getBounds(m_Bounds);
      return m_Bounds;
    }

    public Rectangle getSceneBookRowBounds(SceneBookRow p_SceneBookRow)
    {
      m_Bounds = getBounds(m_Bounds);
      m_Bounds_PanelRows = jPanelRows.getBounds(m_Bounds_PanelRows);
      m_Bounds_SceneBookRow = p_SceneBookRow.getBounds(m_Bounds_SceneBookRow);
      m_Bounds_SceneBookRow.x += m_Bounds_PanelRows.x + m_Bounds.x;
      m_Bounds_SceneBookRow.y += m_Bounds_PanelRows.y + m_Bounds.y;
      return m_Bounds_SceneBookRow;
    }
    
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
              return;
            } else {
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
    
  }
  
}
