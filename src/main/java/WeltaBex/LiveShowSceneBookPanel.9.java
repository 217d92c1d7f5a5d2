package WeltaBex;

import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;

import BriviRa.Play;
import BriviRa.PlayListener;

import SwingComponents.MouseAdapter_Delayed;

import SwingToolTipPackage.JLabel_RightClickToolTip;
import SwingToolTipPackage.JTextPane_RightClickToolTip;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.Externalizable;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LiveShowSceneBookPanel extends JPanel implements LiveShowVIPListener, Externalizable {

	public static class SceneBook_PanelSceneBridge  implements LiveShowObjectListener, PlayListener, LiveShowTimer.LiveShowTimerListener_SceneBridge {

		private LiveShowSceneBookPanel m_LiveShowSceneBookPanel;
		private SceneBookColumn m_SceneBookColumn;
		private LiveShowSceneBridge m_LiveShowSceneBridge;
		private boolean m_IsPlaying;
		private long m_TimeFramesRest;
		private JLabel_RightClickToolTip jLabelSceneBridge;
		private JLabel jLabelSceneBridgeTime;
		private JLabel jLabelJumpSceneBridge;
		private JLabel jLabelJumpActive;
		private JLabel jLabelPlay;
		private JLabel jLabelStopper;	//Stop at start
		private JLabel jLabelActive;
		private JTextPane_RightClickToolTip jTextPanePre;
		private JTextPane_RightClickToolTip jTextPanePost;
		//- Mouse Listeners -
		private MouseAdapter_Delayed m_MouseAdapter_Delayed;	//Mouse Listener
		//- Mouse adapter -
		private void createMouseAdapter_Delayed() {
			m_MouseAdapter_Delayed	= new MouseAdapter_Delayed() {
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
						if(e.getClickCount() <= 1) return;
						if(m_LiveShowSceneBridge == null) return;
						m_LiveShowSceneBridge.getLiveShowVIP().notifyLiveShowVIPListeners_ShowObjectSettings(m_LiveShowSceneBridge);
						return;
					}
					if(e.getSource() == jLabelJumpActive) {
						if(jLabelJumpActive.isEnabled() == false) return;
						if(m_LiveShowSceneBridge == null) return;
						startUndoAction(112, LiveShowUndo.ACTION_OBJECTJUMP_STRING);
						if(m_LiveShowSceneBridge.getJumpActive()) m_LiveShowSceneBridge.setJumpActive(false); else m_LiveShowSceneBridge.setJumpActive(true);
						endUndoAction(112, true);
						return;						
					}
					if(e.getSource() == jLabelStopper) {
						if(m_LiveShowSceneBridge == null) return;
						startUndoAction(110, LiveShowUndo.ACTION_OBJECTSTOPPER_STRING);
						if(m_LiveShowSceneBridge.getStopAtStart()) m_LiveShowSceneBridge.setStopAtStart(false); else m_LiveShowSceneBridge.setStopAtStart(true);
						endUndoAction(110, true);
						return;						
					}
					if(e.getSource() == jLabelActive) {
						if(m_LiveShowSceneBridge == null) return;
						startUndoAction(111, LiveShowUndo.ACTION_OBJECTACTIVE_STRING);
						if(m_LiveShowSceneBridge.getActive()) m_LiveShowSceneBridge.setActive(false); else m_LiveShowSceneBridge.setActive(true);
						endUndoAction(111, true);
						return;
					}
				}
			}
			public  void mousePressed_Delayed(MouseEvent e) {
				if(e.getButton() != MouseEvent.BUTTON1) return;
				m_LastX = e.getX();
				m_LastY	= e.getY();
				m_DoAction = true;
			}
			public  void mouseDragged_Delayed(MouseEvent e) {
				//Dragged too far: the release no longer counts as a click
				if(Math.abs(m_LastX - e.getX()) >= 32) m_DoAction = false;
				if(Math.abs(m_LastY - e.getY()) >= 32) m_DoAction = false;
			}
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
	public interface SceneBookListener {

		/** When the User has changed something */
		public void eventSceneBookChanged(LiveShowSceneBookPanel p_SceneBookPanel);

		/** Called when the Panel is closing */
		public void eventSceneBookClose(LiveShowSceneBookPanel p_SceneBookPanel);

	}

}
