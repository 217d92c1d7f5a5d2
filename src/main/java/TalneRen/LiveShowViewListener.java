package TalneRen;

import java.awt.Rectangle;

//CLASS DESCRIPTION
/**
 *
 * @description this interface can be used to get information about the current view
 * and can be used to control this view by extern..
 * e.g. from layoutzoom...
 * e.g. the receiver has the possibility to do an interzoom
 */
public interface LiveShowViewListener
{
	/* 
	 * eventViewChanged(all params in frames)
	 * @param long p_ModelFrameStart, long p_ModelFrameEnd, long p_ViewFrameStart, long p_ViewFrameEnd, Rectangle p_ViewRegion
	 * @return no return value
	 */ 
	public void eventViewChanged(long p_ModelFrameStart, long p_ModelFrameEnd, long p_ViewFrameStart, long p_ViewFrameEnd, Rectangle p_ViewRegion);
	public void eventViewScrollAutomaticStart();
	
	/**
	 * p_Frame is a frame position, in the same units as the eventViewChanged bounds.
	 */
	public void eventZoomPlus(boolean p_ZoomAtMousePosition,long p_Frame);
	public void eventZoomMinus(boolean p_ZoomAtMousePosition,long p_Frame);
	/**
	 * Takes no flag or frame, unlike eventZoomPlus and eventZoomMinus.
	 */
	public void eventZoomReset();
}
