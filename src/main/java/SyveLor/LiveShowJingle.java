/*
 * Contracts for jingles, gathered in an otherwise empty holder class. JingleInterface describes a
 * playable item tied to a LiveShowObject, with frame range and fades, playback controls, play
 * listeners, selection and positioning. JingleCreatorInterface builds jingles from an object or
 * from its description, and JingleContainerInterface gives indexed access to all jingle views and
 * to the selected ones.
 */
package SyveLor;

import BriviRa.Play;
import BriviRa.PlayListener;

public class LiveShowJingle
{
	public interface JingleInterface
	{
		public String getJingleID();
		public String getJingleName();
		public String getJingleSourceName();
		
		public void setLiveShowObject(LiveShowObject p_LiveShowObject);
		public LiveShowObject getLiveShowObject();
		
		public long getFrameStart();
		public long getFrameLength();
		public long getFrameFadeInLength();
		public long getFrameFadeOutLength();
		public long getFrameEnd();
		public void playStart();
		public void playPause();
		public void playStop();
		public void playFadeOut();
		public void playFadeIn();
		public int getPlayStatus();
		public Play getPlay();
		
		public void addPlayListener(PlayListener p_PlayListener);
		public void removePlayListener(PlayListener p_PlayListener);

		boolean isRunning();

		public void setSelected(boolean p_Selected);
		public boolean getSelected();

    void setPosition(int p_X, int p_Y);
    void setPositionRelative(int p_X, int p_Y);
	}
	
	public interface JingleCreatorInterface
	{
		public JingleInterface createJingle(LiveShowObjectInterface p_Actor);
		public JingleInterface createJingle(LiveShowObjectDescription p_ActorDescription);
	}

	public interface JingleContainerInterface
	{
		public int getJingleViewCount();
		public JingleInterface getJingleView(int p_Index);
		public int getSelectedJingleViewCount();
		public JingleInterface getSelectedJingleView(int p_Index);
	}
}
