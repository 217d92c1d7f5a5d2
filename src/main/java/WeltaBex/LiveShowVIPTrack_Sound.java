package WeltaBex;

/**
 * A track of the sound VIP; it takes the drag flavour of its VIP.
 */
public class LiveShowVIPTrack_Sound extends LiveShowVIPTrack
{
	public LiveShowVIPTrack_Sound(LiveShowVIP p_LiveShowVIP)
	{
		super(p_LiveShowVIP);
	}
}
