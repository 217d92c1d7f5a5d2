package WeltaBex;
import SyveLor.LiveShowObjectDescription;
import SyveLor.LiveShowObjectInterface;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;
import BriviRa.PlayListener;
import BriviRa.Playable;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;


public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, 
    LiveShowVIPTrackListener, LiveShowUndo.ActionOwnerInterface {
	

    protected ArrayList<LiveShowObjectInterface> m_LiveShowObjects;



    protected ArrayList<LiveShowVIP> m_FriendVIPs;

    protected LiveShowVIPStatus m_LiveShowVIPStatusSelected;


    protected final Object m_SyncObjects = new Object();

	
	@Override
	public Object getStatusSelected_ForStartAction() {
		if (m_LiveShowVIPStatusSelected == null) {
			LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIPStatus();
			o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_ForAction(this);
			for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++) {
				o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_ForAction(m_FriendVIPs.get(intFriendVIP));
			}
            m_LiveShowVIPStatusSelected = o_LiveShowVIPStatus;
        }
		return m_LiveShowVIPStatusSelected;
	}

	@Override
	public Object getStatusSelected_ForEndAction() {
		LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIPStatus();
		o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_ForAction(this);
		for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++) {
			o_LiveShowVIPStatus.addLiveShowVIPsSelectedObjects_ForAction(m_FriendVIPs.get(intFriendVIP));
		}
		return o_LiveShowVIPStatus;
	}

	@Override
    public void eventEndOfAction(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus, boolean p_Success, int p_Action) {

		calculateFramesToNextSceneBridge();
		doEndofAction(this, p_Success, p_Action);

		for (int intFriendVIP = 0; intFriendVIP < m_FriendVIPs.size(); intFriendVIP++) {
			LiveShowVIP o_FriendVIP = m_FriendVIPs.get(intFriendVIP);
			if (o_FriendVIP != null) {
				o_FriendVIP.calculateFramesToNextSceneBridge();
				if (p_LiveShowVIPStatus != null) {
					if (p_LiveShowVIPStatus.affectsLiveShowVipType(o_FriendVIP)) {
						o_FriendVIP.doEndofAction(this, p_Success, p_Action);
					}
				}
			}
		}

		LiveShowSceneBridgeMain.s_MainBridgeContainer.eventEndOfAction();
    }

	public void doEndofAction(LiveShowVIP p_ActorLiveShowVIP, boolean p_Success, int p_Action) {

		notifyLiveShowVIPListeners_EndOfAction(p_ActorLiveShowVIP, p_Success, p_Action);

		ArrayList<LiveShowObjectInterface> o_LiveShowObjectInterfaces;
		synchronized (m_SyncObjects) {
			o_LiveShowObjectInterfaces = new ArrayList<LiveShowObjectInterface>(m_LiveShowObjects.size());
			o_LiveShowObjectInterfaces.addAll(m_LiveShowObjects);		
		}
		for (int intObject = 0; intObject < o_LiveShowObjectInterfaces.size(); intObject++) {				
			LiveShowObjectInterface o_LiveShowObjectInterface = o_LiveShowObjectInterfaces.get(intObject);
			if (o_LiveShowObjectInterface != null) {
				o_LiveShowObjectInterface.eventEndOfAction(p_ActorLiveShowVIP, p_Success, p_Action);
			}
		}

    }



    public static class LiveShowVIPStatus implements Externalizable {

            public static final int SOFTWAREVERSION = 1;


            private ArrayList<String> m_LiveShowVIPTypes;
            private ArrayList<ArrayList<LiveShowObjectDescription>> m_LiveShowVIPObjectDescriptions;


            private final Object m_SyncDecriptions = new Object();


            public LiveShowVIPStatus() {
                    initMembers();
                    m_LiveShowVIPTypes = new ArrayList<String>();
                    m_LiveShowVIPObjectDescriptions = new ArrayList<ArrayList<LiveShowObjectDescription>>();
            }

            public LiveShowVIPStatus(LiveShowVIPStatus p_LiveShowVIPStatus) {
            	initMembers();
            	if (p_LiveShowVIPStatus != null) {
            		m_LiveShowVIPTypes = new ArrayList<String>(p_LiveShowVIPStatus.getLiveShowVIPCount());
            		m_LiveShowVIPObjectDescriptions = new ArrayList<ArrayList<LiveShowObjectDescription>>();
                    for (int intVip = 0; intVip < p_LiveShowVIPStatus.getLiveShowVIPCount(); intVip++ ) {
                    	ArrayList<LiveShowObjectDescription> o_ArrayListDescriptionsExist = p_LiveShowVIPStatus.getLiveShowObjectDescriptions(intVip);
                    	ArrayList<LiveShowObjectDescription> o_ArrayListDescriptions;
                    	if (o_ArrayListDescriptionsExist == null) {
                    		o_ArrayListDescriptions = new ArrayList<LiveShowObjectDescription>();
                    	} else {
                    		o_ArrayListDescriptions = new ArrayList<LiveShowObjectDescription>(o_ArrayListDescriptionsExist.size());
                    	}
                    	m_LiveShowVIPObjectDescriptions.add(o_ArrayListDescriptions);
                    }
            	} else {
            		m_LiveShowVIPTypes = new ArrayList<String>();
            		m_LiveShowVIPObjectDescriptions = new ArrayList<ArrayList<LiveShowObjectDescription>>();
            	}
            }

            private void initMembers() {
            }


            public void close() {
                    close(true);
            }

            public void close(boolean p_CloseDescriptions) {
                    synchronized (m_SyncDecriptions) {
                            m_LiveShowVIPTypes.clear();
                            if (m_LiveShowVIPObjectDescriptions != null) {
                                    for (int intDescriptions = m_LiveShowVIPObjectDescriptions.size() - 1; intDescriptions >= 0; intDescriptions--) {
                                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intDescriptions);
                                            if (o_LiveShowObjectDescriptions != null) {
                                                    if (p_CloseDescriptions) {
                                                            for (int intDescription = o_LiveShowObjectDescriptions.size() - 1; intDescription >= 0; intDescription--) {
                                                                    LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intDescription);
                                                                    if (o_LiveShowObjectDescription != null) {
                                                                            o_LiveShowObjectDescription.close(true);
                                                                    }
                                                            }	
                                                    }
                                                    o_LiveShowObjectDescriptions.clear();
                                            }
                                    }
                                    m_LiveShowVIPObjectDescriptions.clear();
                            }
                    }

            }


            public void writeExternal(ObjectOutput out) throws IOException {
                    out.writeInt(SOFTWAREVERSION);
                    synchronized (m_SyncDecriptions) {
                            out.writeObject(m_LiveShowVIPTypes);
                            out.writeObject(m_LiveShowVIPObjectDescriptions);
                    }
            }
            public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
                    in.readInt();
                    synchronized (m_SyncDecriptions) {
                            m_LiveShowVIPTypes = (ArrayList<String>)in.readObject();
                            m_LiveShowVIPObjectDescriptions = (ArrayList<ArrayList<LiveShowObjectDescription>>)in.readObject();
                    }
            }

            public int getLiveShowVIPCount() {
                    return m_LiveShowVIPTypes.size();
            }

            public void addLiveShowVIPsAllObjects_Cloned(LiveShowVIP p_LiveShowVIP) {
            if (p_LiveShowVIP == null) {
                    return;
            }
            synchronized (m_SyncDecriptions) {
                    if (m_LiveShowVIPTypes.contains(p_LiveShowVIP.getType())) {
                            return;
                    }
                    m_LiveShowVIPTypes.add(p_LiveShowVIP.getType());
                    ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();
                    for (int intObject = 0; intObject < p_LiveShowVIP.getLiveShowObjectInterfaceCount(); intObject++) {
                            LiveShowObjectInterface o_LiveShowObjectInterface = p_LiveShowVIP.getLiveShowObjectInterface(intObject);
                            if (o_LiveShowObjectInterface != null ) {
                                    LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectInterface.getDescription().clone(null);
                                    o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
                            }
                    }
                    m_LiveShowVIPObjectDescriptions.add(o_LiveShowObjectDescriptions);
            }
            }

            public void addLiveShowVIPsSelectedObjects_ForAction(LiveShowVIP p_LiveShowVIP) {
            if (p_LiveShowVIP == null) {
                    return;
            }
            synchronized (m_SyncDecriptions) {
                    if (m_LiveShowVIPTypes.contains(p_LiveShowVIP.getType())) {
                            return;
                    }
                    m_LiveShowVIPTypes.add(p_LiveShowVIP.getType());
                    ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();
                    for (int intObject = 0; intObject < p_LiveShowVIP.getSelectedObjectsCount(); intObject++) {
                            LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowVIP.getSelectedObjectDescription(intObject);
                            if (o_LiveShowObjectDescription != null ) {
                                    o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
                            }
                    }
                    m_LiveShowVIPObjectDescriptions.add(o_LiveShowObjectDescriptions);
            }
            }

            public void addLiveShowVIPsSelectedObjects_Cloned(LiveShowVIP p_LiveShowVIP) {
            if (p_LiveShowVIP == null) {
                    return;
            }
            synchronized (m_SyncDecriptions) {
                    if (m_LiveShowVIPTypes.contains(p_LiveShowVIP.getType())) {
                            return;
                    }
                    m_LiveShowVIPTypes.add(p_LiveShowVIP.getType());
                    ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = new ArrayList<LiveShowObjectDescription>();
                    for (int intObject = 0; intObject < p_LiveShowVIP.getSelectedObjectsCount(); intObject++) {
                            LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowVIP.getSelectedObjectDescription(intObject).clone(null);
                            if (o_LiveShowObjectDescription != null ) {
                                    o_LiveShowObjectDescriptions.add(o_LiveShowObjectDescription);
                            }
                    }
                    m_LiveShowVIPObjectDescriptions.add(o_LiveShowObjectDescriptions);
            }
            }

            public void addLiveShowObject_ForAction(LiveShowObjectInterface p_LiveShowObjectInterface) {
            if (p_LiveShowObjectInterface == null) {
                    return;
            }
            addLiveShowObjectDescription_ForAction(p_LiveShowObjectInterface.getDescription());
            }

            public void addLiveShowObject_Cloned(LiveShowObjectInterface p_LiveShowObjectInterface) {
            if (p_LiveShowObjectInterface == null) {
                    return;
            }
            addLiveShowObjectDescription_Cloned(p_LiveShowObjectInterface.getDescription());
            }

            public void addLiveShowObjects_ForAction(ArrayList<LiveShowObjectInterface> p_LiveShowObjectDescriptions) {
            if (p_LiveShowObjectDescriptions == null) {
                    return;
            }
            for (int intObject = 0; intObject < p_LiveShowObjectDescriptions.size(); intObject++) {
                    LiveShowObjectInterface o_LiveShowObjectInterface = p_LiveShowObjectDescriptions.get(intObject);
                    if (o_LiveShowObjectInterface != null) {
                            addLiveShowObjectDescription_ForAction(o_LiveShowObjectInterface.getDescription());
                    }
            }
            }

            public void addLiveShowSceneBridge_Cloned(LiveShowSceneBridge p_LiveShowSceneBridge) {
            if (p_LiveShowSceneBridge == null) {
                    return;
            }
            if (!p_LiveShowSceneBridge.getIsMainBridge()) {
                    addLiveShowObjectDescription_Cloned(p_LiveShowSceneBridge.getDescription());
            } else {
                    LiveShowSceneBridgeMain o_LiveShowSceneBridgeMain = p_LiveShowSceneBridge.getLiveShowSceneBridgeMain();
                    if (o_LiveShowSceneBridgeMain == null) {
                            return;
                    }
                    for (int intBridge = 0; intBridge < o_LiveShowSceneBridgeMain.getLiveShowSceneBridgeCount(); intBridge++) {
                            LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridgeMain.getLiveShowSceneBridge(intBridge);
                            if (o_LiveShowSceneBridge != null) {
                                    addLiveShowObjectDescription_Cloned(o_LiveShowSceneBridge.getDescription());
                            }
                    }
            }
            }

            public void addLiveShowObjectDescriptions_Cloned(ArrayList<LiveShowObjectDescription> p_LiveShowObjectDescriptions) {
            if (p_LiveShowObjectDescriptions == null) {
                    return;
            }
            for (int intDescription = 0; intDescription < p_LiveShowObjectDescriptions.size(); intDescription++) {
                    LiveShowObjectDescription o_LiveShowObjectDescription = p_LiveShowObjectDescriptions.get(intDescription);
                    if (o_LiveShowObjectDescription != null) {
                            addLiveShowObjectDescription_Cloned(o_LiveShowObjectDescription);
                    }
            }
            }

            public void addLiveShowObjectDescription_ForAction(LiveShowObjectDescription p_LiveShowObjectDescription) {
            if (p_LiveShowObjectDescription == null) {
                    return;
            }
            String stringVIPType;
            // map the object type code to the VIP type that owns it
            switch (p_LiveShowObjectDescription.getObjectType()) {
                    case 1:
                    case 2:
                            stringVIPType = "Sound";
                            break;
                    case 11:
                    case 12:
                            stringVIPType = "DMX";
                            break;
                    case 21:
                    case 22:
                    case 25:
                            stringVIPType = "Media";
                            break;
                    default:
                            return;
            }
            synchronized (m_SyncDecriptions) {
                    if (!m_LiveShowVIPTypes.contains(stringVIPType)) {
                            m_LiveShowVIPTypes.add(stringVIPType);
                            m_LiveShowVIPObjectDescriptions.add(new ArrayList<LiveShowObjectDescription>());
                    }
                    int intIndex = m_LiveShowVIPTypes.indexOf(stringVIPType);
                    if (intIndex >= 0) {
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intIndex);
                            o_LiveShowObjectDescriptions.add(p_LiveShowObjectDescription);
                    }
            }
            }

            public void addLiveShowObjectDescription_Cloned(LiveShowObjectDescription p_LiveShowObjectDescription) {
            if (p_LiveShowObjectDescription == null) {
                    return;
            }
            String stringVIPType;
            // map the object type code to the VIP type that owns it
            switch (p_LiveShowObjectDescription.getObjectType()) {
                    case 1:
                    case 2:
                            stringVIPType = "Sound";
                            break;
                    case 11:
                    case 12:
                            stringVIPType = "DMX";
                            break;
                    case 21:
                    case 22:
                    case 25:
                            stringVIPType = "Media";
                            break;
                    default:
                            return;
            }
            synchronized (m_SyncDecriptions) {
                    if (!m_LiveShowVIPTypes.contains(stringVIPType)) {
                            m_LiveShowVIPTypes.add(stringVIPType);
                            m_LiveShowVIPObjectDescriptions.add(new ArrayList<LiveShowObjectDescription>());
                    }
                    int intIndex = m_LiveShowVIPTypes.indexOf(stringVIPType);
                    if (intIndex >= 0) {
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intIndex);
                            o_LiveShowObjectDescriptions.add(p_LiveShowObjectDescription.clone(null));
                    }
            }
            }

            public void addSingleObjectDescription(String p_VIPType, LiveShowObjectDescription p_LiveShowObjectDescription) {
                    if ((p_VIPType == null) || (p_VIPType.length() <= 0)) {
                            return;
                    }
                    if (p_LiveShowObjectDescription == null) {
                            return;
                    }
                    synchronized (m_SyncDecriptions) {
                            if (!m_LiveShowVIPTypes.contains(p_VIPType)) {
                                    m_LiveShowVIPTypes.add(p_VIPType);
                                    m_LiveShowVIPObjectDescriptions.add(new ArrayList<LiveShowObjectDescription>());
                            }
                            int intIndex = m_LiveShowVIPTypes.indexOf(p_VIPType);
                            if (intIndex < 0) {
                                    return;
                            }
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intIndex);
                            o_LiveShowObjectDescriptions.add(p_LiveShowObjectDescription);
                    }
            }

            public LiveShowVIPStatus clone() {
            LiveShowVIPStatus o_LiveShowVIPStatus = new LiveShowVIPStatus(this);
            synchronized (m_SyncDecriptions) {
                    for (int intVip = 0; intVip < m_LiveShowVIPObjectDescriptions.size(); intVip++) { 
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intVip);
                            if (o_LiveShowObjectDescriptions != null) {
                                    for (int intObject = 0; intObject < o_LiveShowObjectDescriptions.size(); intObject++) { 
                                            LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intObject);
                                            if (o_LiveShowObjectDescription != null) { 
                                                    o_LiveShowVIPStatus.addLiveShowObjectDescription_Cloned(o_LiveShowObjectDescription);
                                            }
                                    }
                            }
                    }
            }
            return o_LiveShowVIPStatus;
            }



            public String getLiveShowVIPType(int p_Index) {
                    if (p_Index < 0) {
                            return null;
                    }
                    synchronized (m_SyncDecriptions) {
                            if (p_Index >= m_LiveShowVIPTypes.size()) {
                                    return null;
                            }
                            return m_LiveShowVIPTypes.get(p_Index);
                    }
            }


            public boolean affectsLiveShowVipType(LiveShowVIP p_LiveShowVIP) {
            if (p_LiveShowVIP == null) {
                    return false;
            }
            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = getLiveShowObjectDescriptions(p_LiveShowVIP.getType());
            if ((o_LiveShowObjectDescriptions != null) && (o_LiveShowObjectDescriptions.size() > 0)) {
                    return true;
            }
            return false;
            }

            public ArrayList<LiveShowObjectDescription> getLiveShowObjectDescriptions(int p_Index) {
                    if (p_Index < 0) {
                            return null;
                    }
                    synchronized (m_SyncDecriptions) {
                            if (p_Index >= m_LiveShowVIPObjectDescriptions.size()) {
                                    return null;
                            }
                            return m_LiveShowVIPObjectDescriptions.get(p_Index);
                    }
            }

            public ArrayList<LiveShowObjectDescription> getLiveShowObjectDescriptions(String p_LiveShowVIPType) {
            if (p_LiveShowVIPType == null) {
                    return null;
            }
            synchronized (m_SyncDecriptions) {
                    int intIndex = m_LiveShowVIPTypes.indexOf(p_LiveShowVIPType);
                    if (intIndex < 0) {
                            return null;
                    }
                    if (intIndex >= m_LiveShowVIPObjectDescriptions.size()) {
                            return null;
                    }
                    return m_LiveShowVIPObjectDescriptions.get(intIndex);
            }
            }

            public boolean contains(LiveShowObjectDescription p_LiveShowObjectDescription) {
            if (p_LiveShowObjectDescription == null) {
                    return true;
            }
            String stringID = p_LiveShowObjectDescription.getID();
            if (stringID == null) {
                    return true;
            }
            synchronized (m_SyncDecriptions) {
                    for (int intVIPType = 0; intVIPType < m_LiveShowVIPObjectDescriptions.size(); intVIPType++) { 
                            ArrayList<LiveShowObjectDescription> o_LiveShowObjectDescriptions = m_LiveShowVIPObjectDescriptions.get(intVIPType);
                            if (o_LiveShowObjectDescriptions != null) {
                                    for (int intObjectDescription = 0; intObjectDescription < o_LiveShowObjectDescriptions.size(); intObjectDescription++) { 
                                            LiveShowObjectDescription o_LiveShowObjectDescription = o_LiveShowObjectDescriptions.get(intObjectDescription);
                                            if (o_LiveShowObjectDescription != null) { 
                                                    if (stringID.equals(o_LiveShowObjectDescription.getID())) {
                                                            return true;
                                                    }
                                            }
                                    }
                            }
                    }
                    return false;
            }
            }
            
    }
    

    
    
}
