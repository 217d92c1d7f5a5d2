package WeltaBex;

import SyveLor.LiveShowDragDrop;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;
import BriviRa.PlayListener;
import BriviRa.Playable;
import java.util.ArrayList;

public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener, LiveShowUndo.ActionOwnerInterface {

	protected LiveShowVIPStatus		m_LiveShowVIPStatusSelected;
	private long					m_DragLastFramePosition;

	// *************************************************************************************************
	// **                                   UNDO
	// *************************************************************************************************

	@Override
	public void undo(LiveShowUndo.ActionUndoableEdit p_ActionUndoableEdit) {

		// check
		if (p_ActionUndoableEdit == null) {
			return;
		}

		// get
		Object o_StatusOld = p_ActionUndoableEdit.getStatusOld();
		Object o_StatusNew = p_ActionUndoableEdit.getStatusNew();

		LiveShowVIPStatus o_OldLiveShowVIPStatus;
		LiveShowVIPStatus o_NewLiveShowVIPStatus;

		try {
			o_OldLiveShowVIPStatus = (LiveShowVIPStatus) o_StatusOld;
			o_NewLiveShowVIPStatus = (LiveShowVIPStatus) o_StatusNew;
		} catch (Exception e) {
			return;
		}

		ArrayList<LiveShowObjectDescription> o_OldLiveShowObjectDescriptions = null;
		ArrayList<LiveShowObjectDescription> o_NewLiveShowObjectDescriptions = null;

		int intLiveShowVIP;
		String stringVIPType;

		// create VIP list
		ArrayList<String> o_VipTypes = new ArrayList<String>();

		if (o_OldLiveShowVIPStatus != null) {
			for (intLiveShowVIP = 0; intLiveShowVIP < o_OldLiveShowVIPStatus.getLiveShowVIPCount(); intLiveShowVIP++) {
				stringVIPType = o_OldLiveShowVIPStatus.getLiveShowVIPType(intLiveShowVIP);
				if (stringVIPType != null) {
					if (!o_VipTypes.contains(stringVIPType)) {
						o_VipTypes.add(stringVIPType);
					}
				}
			}
		}
		if (o_NewLiveShowVIPStatus != null) {
			for (intLiveShowVIP = 0; intLiveShowVIP < o_NewLiveShowVIPStatus.getLiveShowVIPCount(); intLiveShowVIP++) {
				stringVIPType = o_NewLiveShowVIPStatus.getLiveShowVIPType(intLiveShowVIP);
				if (stringVIPType != null) {
					if (!o_VipTypes.contains(stringVIPType)) {
						o_VipTypes.add(stringVIPType);
					}
				}
			}
		}

		// each vip type
		for (intLiveShowVIP = 0; intLiveShowVIP < o_VipTypes.size(); intLiveShowVIP++) {

			stringVIPType = o_VipTypes.get(intLiveShowVIP);

			LiveShowVIP o_LiveShowVIP = getLiveShowVIP_FirstByType(stringVIPType);

			if (o_LiveShowVIP != null) {

				// get status
				if (o_OldLiveShowVIPStatus != null) {
					o_OldLiveShowObjectDescriptions = o_OldLiveShowVIPStatus.getLiveShowObjectDescriptions(stringVIPType);
				}
				if (o_NewLiveShowVIPStatus != null) {
					o_NewLiveShowObjectDescriptions = o_NewLiveShowVIPStatus.getLiveShowObjectDescriptions(stringVIPType);
				}

				// set status
				o_LiveShowVIP.setStatus(o_NewLiveShowObjectDescriptions, o_OldLiveShowObjectDescriptions, this);

			}
		}

		eventEndOfAction(o_OldLiveShowVIPStatus, true, p_ActionUndoableEdit.getAction());
	}

	@Override
	public void redo(LiveShowUndo.ActionUndoableEdit p_ActionUndoableEdit) {

		// check
		if (p_ActionUndoableEdit == null) {
			return;
		}

		// get
		Object o_StatusOld = p_ActionUndoableEdit.getStatusOld();
		Object o_StatusNew = p_ActionUndoableEdit.getStatusNew();

		LiveShowVIPStatus o_OldLiveShowVIPStatus;
		LiveShowVIPStatus o_NewLiveShowVIPStatus;

		try {
			o_OldLiveShowVIPStatus = (LiveShowVIPStatus) o_StatusOld;
			o_NewLiveShowVIPStatus = (LiveShowVIPStatus) o_StatusNew;
		} catch (Exception e) {
			return;
		}

		ArrayList<LiveShowObjectDescription> o_OldLiveShowObjectDescriptions = null;
		ArrayList<LiveShowObjectDescription> o_NewLiveShowObjectDescriptions = null;

		int intLiveShowVIP;
		String stringVIPType;

		// create VIP list
		ArrayList<String> o_VipTypes = new ArrayList<String>();

		if (o_OldLiveShowVIPStatus != null) {
			for (intLiveShowVIP = 0; intLiveShowVIP < o_OldLiveShowVIPStatus.getLiveShowVIPCount(); intLiveShowVIP++) {
				stringVIPType = o_OldLiveShowVIPStatus.getLiveShowVIPType(intLiveShowVIP);
				if (stringVIPType != null) {
					if (!o_VipTypes.contains(stringVIPType)) {
						o_VipTypes.add(stringVIPType);
					}
				}
			}
		}
		if (o_NewLiveShowVIPStatus != null) {
			for (intLiveShowVIP = 0; intLiveShowVIP < o_NewLiveShowVIPStatus.getLiveShowVIPCount(); intLiveShowVIP++) {
				stringVIPType = o_NewLiveShowVIPStatus.getLiveShowVIPType(intLiveShowVIP);
				if (stringVIPType != null) {
					if (!o_VipTypes.contains(stringVIPType)) {
						o_VipTypes.add(stringVIPType);
					}
				}
			}
		}

		// each vip type
		for (intLiveShowVIP = 0; intLiveShowVIP < o_VipTypes.size(); intLiveShowVIP++) {

			stringVIPType = o_VipTypes.get(intLiveShowVIP);

			LiveShowVIP o_LiveShowVIP = getLiveShowVIP_FirstByType(stringVIPType);

			if (o_LiveShowVIP != null) {

				// get status
				if (o_OldLiveShowVIPStatus != null) {
					o_OldLiveShowObjectDescriptions = o_OldLiveShowVIPStatus.getLiveShowObjectDescriptions(stringVIPType);
				}
				if (o_NewLiveShowVIPStatus != null) {
					o_NewLiveShowObjectDescriptions = o_NewLiveShowVIPStatus.getLiveShowObjectDescriptions(stringVIPType);
				}

				// set status
				o_LiveShowVIP.setStatus(o_OldLiveShowObjectDescriptions, o_NewLiveShowObjectDescriptions, this);

			}
		}

		eventEndOfAction(o_NewLiveShowVIPStatus, true, p_ActionUndoableEdit.getAction());

	}

	public void setStatus(ArrayList<LiveShowObjectDescription> p_OldLiveShowObjectDescriptions, ArrayList<LiveShowObjectDescription> p_NewLiveShowObjectDescriptions, LiveShowUndo.ActionOwnerInterface p_ActionOwnerInterface) {

		ArrayList<LiveShowObjectDescription> o_ObjectDescriptionsToRemove;

		// create list of objects to remove
		if (p_OldLiveShowObjectDescriptions != null) {
			o_ObjectDescriptionsToRemove = new ArrayList<LiveShowObjectDescription>(p_OldLiveShowObjectDescriptions.size());
			o_ObjectDescriptionsToRemove.addAll(p_OldLiveShowObjectDescriptions);
		} else {
			o_ObjectDescriptionsToRemove = new ArrayList<LiveShowObjectDescription>();
		}

		ArrayList<LiveShowObjectDescription> o_ObjectDescriptionsToAdd = new ArrayList<LiveShowObjectDescription>();

		int intObject;
		LiveShowObjectDescription o_LiveShowObjectDescription;
		LiveShowObjectDescription o_OldLiveShowObjectDescription;
		LiveShowObjectInterface o_LiveShowObjectInterface;
		LiveShowVIPTrack o_LiveShowVIPTrack;

		// find object descriptions to add or to move
		if (p_NewLiveShowObjectDescriptions != null) {

			for (intObject = 0; intObject < p_NewLiveShowObjectDescriptions.size(); intObject++) {

				o_LiveShowObjectDescription = p_NewLiveShowObjectDescriptions.get(intObject);
				if (o_LiveShowObjectDescription == null) {
					continue;
				}

				// find this object in the old list
				o_OldLiveShowObjectDescription = findLiveShowObjectDescription(o_LiveShowObjectDescription.getID(), p_OldLiveShowObjectDescriptions);
				if (o_OldLiveShowObjectDescription == null) {
					// not in the old list: add
					o_ObjectDescriptionsToAdd.add(o_LiveShowObjectDescription);
					continue;
				}

				// get object interface
				o_LiveShowObjectInterface = findLiveShowObjectInterface(o_OldLiveShowObjectDescription.getID());
				if (o_LiveShowObjectInterface != null) {

					// track number move
					if (o_OldLiveShowObjectDescription.getVIPTrackNumber() != o_LiveShowObjectDescription.getVIPTrackNumber()) {

						// remove
						o_LiveShowVIPTrack = getLiveShowVIPTrack(o_LiveShowObjectInterface.getVIPTrackNumber());
						if (o_LiveShowVIPTrack != null) {
							o_LiveShowVIPTrack.removeLiveShowObjectInterface(o_LiveShowObjectInterface);
						}

						// add
						o_LiveShowVIPTrack = getLiveShowVIPTrack(o_LiveShowObjectDescription.getVIPTrackNumber());
						if (o_LiveShowVIPTrack != null) {
							o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, o_LiveShowObjectDescription.getFrameStart());
						}

					}

					// set the description
					o_LiveShowObjectInterface.setDescription(o_LiveShowObjectDescription);
				}

				// remove this object from the list
				o_ObjectDescriptionsToRemove.remove(o_OldLiveShowObjectDescription);

			}

		}

		// remove all objects that are left
		for (intObject = 0; intObject < o_ObjectDescriptionsToRemove.size(); intObject++) {
			o_LiveShowObjectInterface = findLiveShowObjectInterface(o_ObjectDescriptionsToRemove.get(intObject).getID());
			if (o_LiveShowObjectInterface != null) {
				o_LiveShowObjectInterface.close(true);
			}
		}
		o_ObjectDescriptionsToRemove.clear();

		LiveShowSceneBridge o_LiveShowSceneBridge;

		// add all objects
		for (intObject = 0; intObject < o_ObjectDescriptionsToAdd.size(); intObject++) {

			o_LiveShowObjectDescription = o_ObjectDescriptionsToAdd.get(intObject);

			switch (o_LiveShowObjectDescription.getObjectType()) {

				case 1:
				case 11:
				case 21:
				case 25:

					// create object
					o_LiveShowObjectInterface = createLiveShowObject(o_LiveShowObjectDescription);
					if (o_LiveShowObjectInterface == null) {
						break;
					}

					int intVIPTrackObjectIndex = o_LiveShowObjectDescription.getVIPTrackNumber();
					if (intVIPTrackObjectIndex < 0) {
						intVIPTrackObjectIndex = 0;
					}
					o_LiveShowVIPTrack = getLiveShowVIPTrack(intVIPTrackObjectIndex);
					if (o_LiveShowVIPTrack == null) {
						break;
					}

					o_LiveShowVIPTrack.addLiveShowObjectInterface(o_LiveShowObjectInterface, o_LiveShowObjectDescription.getFrameStart());
					break;

				case 2:
				case 12:
				case 22:

					// create scene bridge
					o_LiveShowSceneBridge = createLiveShowSceneBridge(o_LiveShowObjectDescription);

					addLiveShowSceneBridge(o_LiveShowSceneBridge, o_LiveShowSceneBridge.getFrameStart());
					break;

			}
		}

		// jumps could have changed
		refreshJumps();

	}

	private LiveShowObjectDescription findLiveShowObjectDescription(String p_ID, ArrayList<LiveShowObjectDescription> p_LiveShowObjectDescriptions) {

		// check
		if (p_ID == null) {
			return null;
		}

		if (p_LiveShowObjectDescriptions == null) {
			return null;
		}

		int intObject;
		LiveShowObjectDescription o_LiveShowObjectDescription = null;

		for (intObject = 0; intObject < p_LiveShowObjectDescriptions.size(); intObject++) {
			o_LiveShowObjectDescription = p_LiveShowObjectDescriptions.get(intObject);
			if (o_LiveShowObjectDescription == null) {
				continue;
			}

			if (p_ID.equals(o_LiveShowObjectDescription.getID())) {
				return o_LiveShowObjectDescription;
			}

			o_LiveShowObjectDescription = null;
		}

		return o_LiveShowObjectDescription;
	}

	public void startUndoAction(int p_Action, String p_ActionString, LiveShowVIPStatus p_LiveShowVIPStatus) {

		LiveShowUndo o_LiveShowUndo = null;

		// get undo
		o_LiveShowUndo = getLiveShowUndo();
		if (o_LiveShowUndo == null) {
			return;
		}

		if (o_LiveShowUndo.checkStartAction(p_Action)) {

			// clone status
			LiveShowVIPStatus o_LiveShowVIPStatus;
			if (p_LiveShowVIPStatus != null) {
				o_LiveShowVIPStatus = p_LiveShowVIPStatus.clone();
			} else {
				o_LiveShowVIPStatus = null;
			}

			// start
			o_LiveShowUndo.startAction(p_Action, p_ActionString, this, o_LiveShowVIPStatus);

		}

	}

	public void endUndoAction(int p_Action, boolean p_Success, LiveShowVIPStatus p_LiveShowVIPStatus) {

		LiveShowUndo o_LiveShowUndo = null;

		// get undo
		o_LiveShowUndo = getLiveShowUndo();

		if (o_LiveShowUndo != null && o_LiveShowUndo.checkEndAction(p_Action)) {

			// clone status
			LiveShowVIPStatus o_LiveShowVIPStatus;
			if (p_LiveShowVIPStatus != null) {
				o_LiveShowVIPStatus = p_LiveShowVIPStatus.clone();
			} else {
				o_LiveShowVIPStatus = null;
			}

			// end
			o_LiveShowUndo.endAction(p_Success, p_Action, this, o_LiveShowVIPStatus);

		}

		m_LiveShowVIPStatusSelected = null;
	}

	// *************************************************************************************************
	// **                                   SCENE ADD ACTION 
	// *************************************************************************************************

	public void doActionAddSceneBridge(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus) {

		startUndoAction(11, LiveShowUndo.ACTION_ADD_STRING, null);
		actionDragAdd(p_LiveShowVIPTrack, p_FramePosition, p_ActorDescription, p_LiveShowVIPStatus);
		endUndoAction(11, true, p_LiveShowVIPStatus);

	}

	public void doActionAddMainScenebridge(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowSceneBridgeMain p_LiveShowSceneBridgeMain, LiveShowVIPStatus p_LiveShowVIPStatus) {

		startUndoAction(11, LiveShowUndo.ACTION_ADD_STRING, null);

		clearSelectedObjects(true);

		int intObject;
		LiveShowObjectInterface o_LiveShowObjectInterface;
		LiveShowVIP o_LiveShowVIP;

		// find the frame move difference
		long longFramePositionDiff;
		longFramePositionDiff = p_FramePosition - p_LiveShowSceneBridgeMain.getFrameStart();

		for (intObject = 0; intObject < p_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount(); intObject++) {

			o_LiveShowObjectInterface = p_LiveShowSceneBridgeMain.getLiveShowSceneBridge(intObject);
			if (o_LiveShowObjectInterface == null) {
				continue;
			}

			o_LiveShowVIP = null;
			switch (o_LiveShowObjectInterface.getObjectType()) {

				case 2:
					o_LiveShowVIP = getLiveShowVIP_FirstByType("Sound");
					break;

				case 12:
					o_LiveShowVIP = getLiveShowVIP_FirstByType("DMX");
					break;

				case 22:
					o_LiveShowVIP = getLiveShowVIP_FirstByType("Media");
					break;

			}
			if (o_LiveShowVIP == null) {
				continue;
			}

			switch (o_LiveShowObjectInterface.getObjectType()) {

				case 2:
				case 12:
				case 22:

					// add to the VIP
					o_LiveShowVIP.addLiveShowSceneBridge((LiveShowSceneBridge) o_LiveShowObjectInterface, o_LiveShowObjectInterface.getFrameStart() + longFramePositionDiff);

					// select this object
					o_LiveShowVIP.addSelectedObject(o_LiveShowObjectInterface);
					break;

			}

		}

		endUndoAction(11, true, p_LiveShowVIPStatus);

	}

	// *************************************************************************************************
	// **                                   MOVE
	// *************************************************************************************************

	public void doActionMoveObjects(long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus) {

		if (p_ActorDescription == null) {
			return;
		}

		if (p_LiveShowVIPStatus == null) {
			return;
		}

		// move the selected objects
		actionDragMove(null, p_FramePosition, p_ActorDescription, p_LiveShowVIPStatus);

	}

	public void doActionDragMove(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData p_LiveShowTransferData) {

		doActionDragMove(p_LiveShowVIPTrack, m_DragLastFramePosition, p_LiveShowTransferData.getActorDescription(), p_LiveShowTransferData.getLiveShowVIPStatus());
	}

	public void doActionDragMove(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowObjectDescription p_ActorDescription, LiveShowVIPStatus p_LiveShowVIPStatus) {

		// save last drag position
		m_DragLastFramePosition = p_FramePosition;

		// start undo action
		startUndoAction(20, LiveShowUndo.ACTION_DRAGMOVE_STRING, p_LiveShowVIPStatus);

		// remove
		actionDragRemove(p_LiveShowVIPTrack, m_DragLastFramePosition, p_ActorDescription, p_LiveShowVIPStatus);

	}

	// *************************************************************************************************
	// **                                   DRAG & DROP ACTION
	// *************************************************************************************************

	public void doActionDragCopy(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData p_LiveShowTransferData) {

		// save last drag position
		m_DragLastFramePosition = p_FramePosition;

		startUndoAction(21, LiveShowUndo.ACTION_DRAGCOPY_STRING, p_LiveShowTransferData.getLiveShowVIPStatus());
		actionDragAdd(p_LiveShowVIPTrack, m_DragLastFramePosition, p_LiveShowTransferData.getActorDescription(), p_LiveShowTransferData.getLiveShowVIPStatus());

	}

	public void doActionDragEnter(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData p_LiveShowTransferData) {

		startUndoAction(11, LiveShowUndo.ACTION_ADD_STRING, null);

		// save last drag position
		m_DragLastFramePosition = p_FramePosition;

		actionDragAdd(p_LiveShowVIPTrack, m_DragLastFramePosition, p_LiveShowTransferData.getActorDescription(), p_LiveShowTransferData.getLiveShowVIPStatus());

	}

	public void doActionDragOver(LiveShowVIPTrack p_LiveShowVIPTrack, long p_FramePosition, LiveShowDragDrop.LiveShowTransferable.LiveShowTransferData p_LiveShowTransferData) {

		actionDragMove(p_LiveShowVIPTrack, p_FramePosition, p_LiveShowTransferData.getActorDescription(), p_LiveShowTransferData.getLiveShowVIPStatus());

		m_DragLastFramePosition = p_FramePosition;

	}

	public void doActionDragDrop() {

		m_DragLastFramePosition = 0;

	}

	// *************************************************************************************************
	// **                                   DRAG & DROP END ACTION
	// *************************************************************************************************

	public void endActionDrag(boolean p_Success, LiveShowVIPStatus p_LiveShowVIPStatus) {

		m_DragLastFramePosition = 0;

		endUndoAction(26, true, p_LiveShowVIPStatus);

	}

}
