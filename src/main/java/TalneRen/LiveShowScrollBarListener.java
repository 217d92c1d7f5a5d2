package TalneRen;

//CLASS DESCRIPTION
/**
 *
 * @description This interface is used to get the range as fame position
 *of the view that should be represented by the scrollbar and the current visible range
 */
public interface LiveShowScrollBarListener
{
	/**
	 * Both bounds are frame positions, in the same units as getFrameStart and getFrameEnd.
	 */
	public void setVisibleRegion(long p_VisibleFrameStart,long p_VisibleFrameEnd);
	//
	public long getFrameStart();
	public long getFrameEnd();
	//
	public long getVisibleFrameStart();
	public long getVisibleFrameEnd();
	//
	public boolean addLiveShowViewListener(LiveShowViewListener p_ScrollListener);
	public boolean removeLiveShowViewListener(LiveShowViewListener p_ScrollListener);
}
