package WeltaBex;

import ZalsaVia.LiveShowNotification;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;
import BriviRa.PlayListener;
import BriviRa.Playable;
import java.util.ArrayList;

public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener, LiveShowUndo.ActionOwnerInterface 
{
	protected LiveShowNotification	m_LiveShowNotification;
	
	public boolean actionCheckDragStart(LiveShowVIPTrack p_LiveShowVIPTrackTarget, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		int intVipTrackDifference			= 0;
		int intVIPTrackIndex					= getLiveShowVIPTrackNumber(p_LiveShowVIPTrackTarget);

		// track-bound object types keep their track offset relative to the dragged object
		switch(p_ActorDescription.getObjectType())
		{
			case 1:
			case 11:
			case 21:
			case 25:
			{
				int intVIPTrackIndexOfObject = p_ActorDescription.getVIPTrackNumber();
				intVipTrackDifference = intVIPTrackIndexOfObject - intVIPTrackIndex;
			}
		}

		boolean boolOK = true;

		for(int intVIP=0; intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount(); intVIP++)
		{
			String			stringVIPType					= p_LiveShowVIPStatus.getLiveShowVIPType(intVIP);
			LiveShowVIP		o_LiveShowVIP					= getLiveShowVIP_FirstByType(stringVIPType);

			if (o_LiveShowVIP != null)
			{
				ArrayList<LiveShowObjectDescription>	o_Status_ObjectDescriptions		= p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);

				if (o_Status_ObjectDescriptions != null)
				{
					for(int intObject=0; intObject < o_Status_ObjectDescriptions.size(); intObject++)
					{
						LiveShowObjectDescription		o_Status_ObjectDescription			= o_Status_ObjectDescriptions.get(intObject);
						
						if (o_Status_ObjectDescription != null)
						{
							o_LiveShowVIP.findLiveShowObjectInterface(o_Status_ObjectDescription.getID());

							switch (o_Status_ObjectDescription.getObjectType())
							{
								case 1:	
								case 11:
								case 21:
								case 25:
								{
									LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack(o_Status_ObjectDescription.getVIPTrackNumber() - intVipTrackDifference);

									if (o_LiveShowVIPTrack == null)
									{
										boolOK = false;
									}
									break;
								}
							}
						}
					}
					if(!boolOK) break;
				}
			}
		}
		return boolOK;
	}
	
	public void actionDragAdd(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		if(p_ActorDescription == null) return;
		if(p_LiveShowVIPStatus == null) return;
		
		int intVipTrackDifference			= 0;
		int intVIPTrackIndex					= getLiveShowVIPTrackNumber(p_LiveShowVIPTrack);

		long longFrameDiff					= p_FramePosition - p_ActorDescription.getFrameStart();
		
		switch(p_ActorDescription.getObjectType())
		{
			case 1:
			case 11:
			case 21:
			case 25:
			{
				int intVIPTrackIndexOfObject = p_ActorDescription.getVIPTrackNumber();
				intVipTrackDifference = intVIPTrackIndexOfObject - intVIPTrackIndex;
			}
		}

		clearSelectedObjects(true);

		for(int intVIP=0; intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount(); intVIP++)
		{
			String stringVIPType								= p_LiveShowVIPStatus.getLiveShowVIPType(intVIP);
			LiveShowVIP		o_LiveShowVIP						= getLiveShowVIP_FirstByType(stringVIPType);
			if (o_LiveShowVIP != null)
			{
				ArrayList<LiveShowObjectDescription>	o_Status_ObjectDescriptions		= p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);
				if (o_Status_ObjectDescriptions != null)
				{
					for(int intObject=0; intObject < o_Status_ObjectDescriptions.size(); intObject++)
					{
						LiveShowObjectDescription		o_Status_ObjectDescription			= o_Status_ObjectDescriptions.get(intObject);
						
						if (o_Status_ObjectDescription != null)
						{
							LiveShowObjectInterface		o_LiveShowObjectInterface			= o_LiveShowVIP.findLiveShowObjectInterface(o_Status_ObjectDescription.getID());

							long						longObjectStartFrame				= o_Status_ObjectDescription.getFrameStart() + longFrameDiff;
							
							switch (o_Status_ObjectDescription.getObjectType())
							{
								case 1:
								case 11:
								case 21:
								case 25:
								{
									LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack(o_Status_ObjectDescription.getVIPTrackNumber() - intVipTrackDifference);

									if (o_LiveShowVIPTrack == null) break;

									if (o_LiveShowObjectInterface == null)
									{
										o_LiveShowObjectInterface	= o_LiveShowVIP.createLiveShowObject(o_Status_ObjectDescription);
									}

									o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, longObjectStartFrame);
									o_LiveShowVIP.addSelectedObject(o_LiveShowObjectInterface);
									break;
								}
								case 2:
								case 12:
								case 22:
								{
									if (o_LiveShowObjectInterface == null)
									{
										o_LiveShowObjectInterface	= o_LiveShowVIP.createLiveShowSceneBridge(o_Status_ObjectDescription);
										o_LiveShowVIP.addLiveShowSceneBridge((LiveShowSceneBridge)o_LiveShowObjectInterface, longObjectStartFrame);
									}
									else
									{
										o_LiveShowObjectInterface.changeStartPosition(longObjectStartFrame);
									}
									o_LiveShowVIP.addSelectedObject(o_LiveShowObjectInterface);
									break;
								}
							}
						}
					}
				}
			}
		}
	}
	
	public void actionDragRemove(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		if(p_ActorDescription == null) return;
		if(p_LiveShowVIPStatus == null) return;
		
		int intVipTrackDifference			= 0;
		int intVIPTrackIndex					= getLiveShowVIPTrackNumber(p_LiveShowVIPTrack);

		long longFrameDiff					= p_FramePosition - p_ActorDescription.getFrameStart();
		
		switch(p_ActorDescription.getObjectType())
		{
		case 1:
		case 11:
		case 21:
		case 25:
			{
				int intVIPTrackIndexOfObject = p_ActorDescription.getVIPTrackNumber();
				intVipTrackDifference = intVIPTrackIndexOfObject - intVIPTrackIndex;
			}
		}

		clearSelectedObjects(true);

		for(int intVIP=0; intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount(); intVIP++)
		{
			String stringVIPType								= p_LiveShowVIPStatus.getLiveShowVIPType(intVIP);
			LiveShowVIP		o_LiveShowVIP						= getLiveShowVIP_FirstByType(stringVIPType);
			if (o_LiveShowVIP != null)
			{
				ArrayList<LiveShowObjectDescription>	o_Status_ObjectDescriptions		= p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);
				if (o_Status_ObjectDescriptions != null)
				{
					for(int intObject=0; intObject < o_Status_ObjectDescriptions.size(); intObject++)
					{
						LiveShowObjectDescription		o_Status_ObjectDescription			= o_Status_ObjectDescriptions.get(intObject);
						if (o_Status_ObjectDescription != null)
						{
							LiveShowObjectInterface		o_LiveShowObjectInterface			= o_LiveShowVIP.findLiveShowObjectInterface(o_Status_ObjectDescription.getID());

							if (o_LiveShowObjectInterface != null)
							{
								switch (o_Status_ObjectDescription.getObjectType())
								{
								case 1:
								case 11:
								case 21:
								case 25:
									{
										LiveShowVIPTrack o_LiveShowVIPTrack = o_LiveShowVIP.getLiveShowVIPTrack(o_Status_ObjectDescription.getVIPTrackNumber() - intVipTrackDifference);

										if (o_LiveShowVIPTrack == null) break;

										o_LiveShowVIPTrack.removeLiveShowObjectInterface(o_LiveShowObjectInterface);
										o_LiveShowVIP.removeSelectedObject(o_LiveShowObjectInterface);
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public void actionDragMove(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		if(p_ActorDescription == null) return;
		if(p_LiveShowVIPStatus == null) return;
		
		long	longActorStartFrame	= p_FramePosition;

		long longCheckedFramePosition = checkSnapping(0, p_ActorDescription, p_LiveShowVIPStatus, longActorStartFrame, true);
		if (longCheckedFramePosition >= 0)
		{
			longActorStartFrame		= longCheckedFramePosition;
		}

		long longFrameDiff					= longActorStartFrame - p_ActorDescription.getFrameStart();
		longFrameDiff						= checkLeftBound(p_LiveShowVIPStatus, longFrameDiff, true);

		if(longFrameDiff != 0)
		{
			startUndoAction(13, LiveShowUndo.ACTION_MOVE_STRING, p_LiveShowVIPStatus);

			for(int intVIP=0; intVIP<p_LiveShowVIPStatus.getLiveShowVIPCount(); intVIP++)
			{
				String stringVIPType								= p_LiveShowVIPStatus.getLiveShowVIPType(intVIP);
				LiveShowVIP		o_LiveShowVIP						= getLiveShowVIP_FirstByType(stringVIPType);
				if (o_LiveShowVIP != null)
				{
					ArrayList<LiveShowObjectDescription>	o_Status_ObjectDescriptions		= p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVIP);
					if (o_Status_ObjectDescriptions != null)
					{
						for(int intObject=0; intObject < o_Status_ObjectDescriptions.size(); intObject++)
						{
							LiveShowObjectDescription		o_Status_ObjectDescription			= o_Status_ObjectDescriptions.get(intObject);
							LiveShowObjectInterface		o_LiveShowObjectInterface			= o_LiveShowVIP.findLiveShowObjectInterface(o_Status_ObjectDescription.getID());

							if (o_LiveShowObjectInterface != null)
							{
								switch (o_Status_ObjectDescription.getObjectType())
								{
								case 1:
								case 11:
								case 21:
								case 25:
									{
										o_LiveShowObjectInterface.changeStartPosition(o_Status_ObjectDescription.getFrameStart() + longFrameDiff);
										break;
									}
								case 2:
								case 12:
								case 22:
									{
										LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)o_LiveShowObjectInterface;
										if(o_LiveShowSceneBridge.getIsMainBridge())
										{
											// a main bridge is moved only for object type 2
											if(o_Status_ObjectDescription.getObjectType() == 2)
											{
												o_LiveShowObjectInterface.changeStartPosition(o_Status_ObjectDescription.getFrameStart() + longFrameDiff);
											}
										}
										else
										{
											o_LiveShowObjectInterface.changeStartPosition(o_Status_ObjectDescription.getFrameStart() + longFrameDiff);
										}
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public void setLiveShowNotification(LiveShowNotification p_LiveShowNotification)
	{
		m_LiveShowNotification = p_LiveShowNotification;
	}

	public LiveShowNotification getLiveShowNotification()
	{
		return m_LiveShowNotification;
	}
}
