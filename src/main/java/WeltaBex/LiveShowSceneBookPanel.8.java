package WeltaBex;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowProjectDescription;
import SyveLor.LiveShowUndo;
import BriviRa.PlayListener;

import SwingToolTipPackage.JLabel_RightClickToolTip;
import SwingToolTipPackage.JTextPane_RightClickToolTip;

import DalveDex.EventQueueHandler;
import BranoDex.LiveShowHTMLDocument;

import java.awt.Color;
import java.io.Externalizable;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Collection of scene bridges in effect
 */
public class LiveShowSceneBookPanel extends javax.swing.JPanel implements LiveShowVIPListener, Externalizable
{

	/**
	 * Scene bridge panel within the scene book
	 */
	public static class SceneBook_PanelSceneBridge implements LiveShowObjectListener, PlayListener, LiveShowTimer.LiveShowTimerListener_SceneBridge
	{
		private LiveShowSceneBookPanel		m_LiveShowSceneBookPanel                = null;
		private SceneBookColumn				m_SceneBookColumn						= null;
		private LiveShowSceneBridge			m_LiveShowSceneBridge		            = null;
		private boolean                     m_IsActualScene                         = false;
		private boolean                     m_IsPlaying                             = false;

		private JPanel						m_ParentPanel							= null; 
		private JLabel_RightClickToolTip	jLabelSceneBridge						= null;
        private JLabel						jLabelSceneBridgeTime					= null;
		private JLabel						jLabelJumpSceneBridge					= null;
		private JLabel						jLabelJumpActive						= null;
		private JLabel                      jLabelPlay                              = null;
		private JLabel                      jLabelStopper                           = null;
		private JLabel						jLabelActive							= null;
		private JTextPane_RightClickToolTip	jTextPanePre							= null;
		private LiveShowHTMLDocument		m_DocumentPre							= null;
		private JTextPane_RightClickToolTip	jTextPanePost							= null;
		private LiveShowHTMLDocument		m_DocumentPost							= null;
		private Border						m_BorderActualScene						= null;
		private Border						m_BorderActualScene_Stopped				= null;
		
		private Color						m_ColorMainSceneBridge			  		= null;
		private Color						m_ColorMainSceneBridge_InActive			= null;
		private Color						m_ColorSceneBridge			  			= null;
		private Color						m_ColorSceneBridge_InActive			  	= null;
		
		private Icon						Icon_Jump								= null;
		private Icon						Icon_JumpDisabled						= null;
		
        private SceneBook_PanelSceneBridge  m_SelfReference                         = null;
        
        /**
         * Help method to check the active state
         * 
         * @return The active state
         */
        public boolean checkActive()
        {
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
	}

}
