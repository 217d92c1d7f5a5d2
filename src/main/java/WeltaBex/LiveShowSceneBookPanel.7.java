package WeltaBex;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import SyveLor.LiveShowObjectListener;

import BriviRa.Play;
import BriviRa.PlayListener;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.JLabel_RightClickToolTip;
import SwingToolTipPackage.JTextPane_RightClickToolTip;
import SwingToolTipPackage.PopUpToolTip;

import DalveDex.EventQueueHandler;
import BranoDex.LiveShowHTMLDocument;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Externalizable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

public class LiveShowSceneBookPanel
	extends JPanel
	implements LiveShowVIPListener,Externalizable
{
			
	public static Color COLOR_BACKGROUND_SCENEBRIDGEPANEL = new Color(0,0,0);
		
	public static Color COLOR_BACKGROUND_TEXTPANE = new Color(0,0,0);
	
	@LiveLanguageString
	public static String s_TOOLTIP_PLAY = "Play";
	@LiveLanguageString
	public static String s_TOOLTIP_JUMP = "Jump to";
	@LiveLanguageString
	public static String s_TOOLTIP_JUMPACTIVE = "Activate/Deactivate Jump";
	@LiveLanguageString
	public static String s_TOOLTIP_ACTIVESCENE = "Activate/Deactivate Scenebridge"; 
	@LiveLanguageString
	public static String s_TOOLTIP_STOPPER = "Activate/Deactivate stop at start";
	@LiveLanguageString
	public static String s_TOOLTIP_DIRECTION = "<html>To send the text to remoteclients set him between quotes (\").<br>"
			+ "If you mean only one user, set the text as following: \"username#text to send\"</html>";
	
	//Default font
	public static Font s_DefaultFont = new Font("SansSerif", Font.PLAIN, 16);
	public static Font s_DefaultLoopFont = new Font("SansSerif", Font.PLAIN, 12);
	
	public static class SceneBook_PanelSceneBridge
		implements LiveShowObjectListener,PlayListener,LiveShowTimer.LiveShowTimerListener_SceneBridge
	{
		
		public static Icon s_IconPlay = new ImageIcon(SceneBook_PanelSceneBridge.class.getResource("/IconsPackage/PlayStart32.png")); 
		
		private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
		private SceneBookColumn m_SceneBookColumn;
		private LiveShowSceneBridge m_LiveShowSceneBridge;
		private Play m_Play;
		private boolean m_IsActualScene;
		private boolean m_IsPlaying;
		private long m_TimeFramesRest;
		
		//Panels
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
		
		//Border
		private Border m_BorderActualScene;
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
		
		private Rectangle m_BoundsAbsolute;
		
		private MouseAdapter_Delayed m_MouseAdapter_Delayed;
		
		private SceneBook_PanelSceneBridge m_SelfReference;
		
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
			refresh();
			LiveShowTimer.selfReference().addLiveShowTimerListener_SceneBridge(this,m_SceneBookColumn.getLiveShowVIP(), p_LiveShowSceneBridge);
		}
				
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
		
		private void initComponents()
		{
			
			Icon_Jump = new ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_Jump.png"));
			Icon_JumpDisabled = new ImageIcon(getClass().getResource("/IconsPackage/Scenebridge_JumpDisabled.png"));
			
			createMouseAdapter_Delayed();
			GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridy = 1;
			o_GridBagConstraints.insets = new Insets(2,2,2,2);
			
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
			jLabelSceneBridge.setIcon(m_SceneBookColumn.getLiveShowVIP().getImageIcon());
			jLabelSceneBridge.setPreferredSize(new Dimension(100,24));
			jLabelSceneBridge.setForeground(Color.white);
			jLabelSceneBridge.addMouseListener(m_MouseAdapter_Delayed);
			jLabelSceneBridge.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			
			jLabelSceneBridgeTime.setOpaque(false);
			jLabelSceneBridgeTime.setPreferredSize(new Dimension(90,24));
			jLabelSceneBridgeTime.setForeground(Color.white);
			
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
		
		public void closeSingle()
		{
			
			LiveShowTimer.selfReference().removeLiveShowTimerListener_SceneBridge(this,m_SceneBookColumn.getLiveShowVIP(), m_LiveShowSceneBridge);
			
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
		
		public Rectangle getBounds_Absolute()
		{
						
			//Reset
			m_BoundsAbsolute.setBounds(0,0,0,0);
			
			//Return if parent is null
			if(m_ParentPanel == null)
			{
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
	
	}	
			
}
