package WeltaBex;
import SyveLor.LiveShowProjectDescription;

import BriviRa.Play;
import BriviRa.PlayControlPanel;

import BranoDex.JLabel_ResizeFrame;
import BranoDex.LiveShowHTMLDocument;
import java.awt.GridBagConstraints;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JPanel;

public class LiveShowSceneBookPanel extends JPanel
    implements LiveShowVIPListener, Externalizable{
    
    private LiveShowHTMLDocument.TextToolBar m_ToolBar_Text;
    private ArrayList<LiveShowVIP> m_LiveShowVIPs;
    private ArrayList<SceneBook_MainPanelSceneBridge> m_SceneBookMainPanels;
    private HashMap<String, LiveShowHTMLDocument> m_SceneBookDocuments;
    private boolean m_SceneBookDocumentsVisible;
    private ArrayList<SceneBookColumn> m_SceneBookColumns;
    private SceneBook_MainPanelSceneBridge m_MainSceneBridgePanel_Start;
    private LiveShowProjectDescription m_LiveShowProjectDescription;
    private Play.PlaySynchronisizer m_PlaySynchronisizer;
    private ArrayList<SceneBook_MainPanelSceneBridge> m_AddedSceneBook_MainPanelSceneBridges;
    private boolean m_NotifyChangedSructure;
    private JLabel_ResizeFrame jLabel_ResizeFrame1;
    private JPanel jPanel_SceneBook;
    private PlayControlPanel playControlPanel1;
    
    
    public static String calculateDocumentID(LiveShowVIP p_LiveShowVIP, LiveShowSceneBridge p_LiveShowSceneBridge,
        boolean p_Pre){
        if(p_LiveShowVIP == null){
            return null;
        }
        String stringDocumentID;
        if(p_LiveShowSceneBridge == null){
            stringDocumentID = calculateDocumentID(p_LiveShowVIP.getType(), "null", p_Pre);
        }
        else{
            stringDocumentID = calculateDocumentID(p_LiveShowVIP.getType(), p_LiveShowSceneBridge.getID(), p_Pre);
        }
        return stringDocumentID;
    }
    
    
    // The document ID is built from the scene bridge ID, the VIP type and "Pre" or "Post".
    public static String calculateDocumentID(String p_LiveShowVIPType, String p_LiveShowSceneBridgeID, boolean p_Pre){
        if(p_LiveShowVIPType == null){
            return null;
        }
        String stringDocumentID;
        if(p_LiveShowSceneBridgeID == null){
            stringDocumentID = "null";
        }
        else{
            stringDocumentID = p_LiveShowSceneBridgeID;
        }
        stringDocumentID = stringDocumentID + p_LiveShowVIPType;
        if(p_Pre){
            stringDocumentID = stringDocumentID + "Pre";
        }
        else{
            stringDocumentID = stringDocumentID + "Post";
        }
        return stringDocumentID;
    }
    
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException{}
    
    
    public void writeExternal_SceneBook(ObjectOutput out, ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges)
        throws IOException{
        // Format version.
        out.writeInt(2);
        int intUsedDocuments = 0;
        ArrayList<LiveShowHTMLDocument> o_LiveShowEditorDocuments = new ArrayList<LiveShowHTMLDocument>();
        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
        ArrayList<Boolean> o_Pres = new ArrayList<Boolean>();
        // Collect the Pre and Post documents that have an owner.
        for(int intSceneBridge = 0; intSceneBridge < p_LiveShowSceneBridges.size(); intSceneBridge++){
            LiveShowSceneBridge o_LiveShowSceneBridge = p_LiveShowSceneBridges.get(intSceneBridge);
            if(o_LiveShowSceneBridge != null){
                String stringDocumentID = calculateDocumentID(o_LiveShowSceneBridge.m_LiveShowVIP,
                    o_LiveShowSceneBridge, true);
                LiveShowHTMLDocument o_LiveShowEditorDocument = m_SceneBookDocuments.get(stringDocumentID);
                if(o_LiveShowEditorDocument != null && o_LiveShowEditorDocument.getOwner() != null){
                    o_LiveShowEditorDocuments.add(o_LiveShowEditorDocument);
                    o_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
                    o_Pres.add(Boolean.valueOf(true));
                }
                stringDocumentID = calculateDocumentID(o_LiveShowSceneBridge.m_LiveShowVIP, o_LiveShowSceneBridge,
                    false);
                o_LiveShowEditorDocument = m_SceneBookDocuments.get(stringDocumentID);
                if(o_LiveShowEditorDocument != null && o_LiveShowEditorDocument.getOwner() != null){
                    o_LiveShowEditorDocuments.add(o_LiveShowEditorDocument);
                    o_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
                    o_Pres.add(Boolean.valueOf(false));
                }
            }
        }
        out.writeInt(o_LiveShowEditorDocuments.size());
        for(int intDocument = 0; intDocument < o_LiveShowEditorDocuments.size(); intDocument++){
            LiveShowHTMLDocument o_LiveShowEditorDocument = o_LiveShowEditorDocuments.get(intDocument);
            LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intDocument);
            if(o_LiveShowSceneBridge != null){
                LiveShowVIP o_LiveShowVIP = o_LiveShowSceneBridge.getLiveShowVIP();
                boolean boolIsPre = o_Pres.get(intDocument).booleanValue();
                String stringDocumentID = calculateDocumentID(o_LiveShowSceneBridge.getLiveShowVIP(),
                    o_LiveShowSceneBridge, boolIsPre);
                ByteBuffer o_ByteBuffer = LiveShowHTMLDocument.saveDocumentInByteBuffer(o_LiveShowEditorDocument);
                byte[] o_ByteArray = o_ByteBuffer.array();
                out.writeUTF(stringDocumentID);
                out.writeUTF(o_LiveShowVIP.getType());
                out.writeUTF(o_LiveShowSceneBridge.getID());
                out.writeBoolean(boolIsPre);
                out.writeInt(o_ByteArray.length);
                out.write(o_ByteArray);
            }
        }
    }
    
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{}
    
    
    public void readExternal_SceneBook(ObjectInput in, LiveShow_ImportDescription p_LiveShow_ImportDescription)
        throws IOException, ClassNotFoundException{
        int intSoftwareVersion = in.readInt();
        int intDocumentsCount = 0;
        int intReadBytes = -1;
        if(p_LiveShow_ImportDescription.getLoadNewProject()){
            m_SceneBookDocuments.clear();
        }
        intDocumentsCount = in.readInt();
        for(int intDoc = 0; intDoc < intDocumentsCount; intDoc++){
            String stringDocumentID = in.readUTF();
            if(intSoftwareVersion >= 2){
                // Rebuild the ID with the scene bridge ID as replaced by the import.
                String stringVIPType = in.readUTF();
                String stringSceneBridgeID = in.readUTF();
                boolean boolIsPre = in.readBoolean();
                stringSceneBridgeID = p_LiveShow_ImportDescription.getReplacedID(stringSceneBridgeID);
                stringDocumentID = calculateDocumentID(stringVIPType, stringSceneBridgeID, boolIsPre);
            }
            int intByteArrayLength = in.readInt();
            if(intByteArrayLength < 0){
                throw new IOException("Invalid document length: " + intByteArrayLength);
            }
            ByteArrayOutputStream o_ByteArrayOutputStream = new ByteArrayOutputStream(Math.min(intByteArrayLength,
                65536));
            byte[] o_ReadBuffer = new byte[8192];
            for(intReadBytes = 0; intReadBytes < intByteArrayLength;){
                int intRead = in.read(o_ReadBuffer, 0, Math.min(o_ReadBuffer.length,
                    intByteArrayLength - intReadBytes));
                if(intRead < 0){
                    throw new EOFException();
                }
                o_ByteArrayOutputStream.write(o_ReadBuffer, 0, intRead);
                intReadBytes += intRead;
            }
            ByteBuffer o_ByteBuffer = ByteBuffer.wrap(o_ByteArrayOutputStream.toByteArray());
            LiveShowHTMLDocument o_LiveShowEditorDocument = LiveShowHTMLDocument.loadDocumentInByteBuffer(o_ByteBuffer);
            if(o_LiveShowEditorDocument != null){
                m_SceneBookDocuments.put(stringDocumentID, o_LiveShowEditorDocument);
            }
        }
        refreshSceneBookDocuments();
    }
    
    
    public static boolean saveLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel,
        LiveShowProjectDescription p_LiveShowProjectDescription,
        LiveShow_ExportDescription p_LiveShow_ExportDescription){
        if(p_LiveShowSceneBookPanel == null){
            return false;
        }
        if(p_LiveShowProjectDescription == null){
            return false;
        }
        OutputStream o_OutputStream = null;
        ObjectOutput o_ObjectOutput = null;
        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = p_LiveShow_ExportDescription.getLiveShowSceneBridges();
        // Nothing to export: the old scene book file is removed.
        if(!p_LiveShow_ExportDescription.getSaveProject() && !p_LiveShow_ExportDescription.getExportProjectAll()
            && o_LiveShowSceneBridges.size() <= 0){
            deleteLiveShowSceneBookPanel(p_LiveShowSceneBookPanel, p_LiveShowProjectDescription);
            return false;
        }
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".lsb");
        try{
            if(o_File.exists()){
                o_File.delete();
            }
            o_OutputStream = new FileOutputStream(o_File);
            o_ObjectOutput = new ObjectOutputStream(o_OutputStream);
            o_ObjectOutput.writeInt(2);
            p_LiveShowSceneBookPanel.writeExternal_SceneBook(o_ObjectOutput, o_LiveShowSceneBridges);
            o_ObjectOutput.close();
            o_OutputStream.close();
            return true;
        }
        catch(Exception e){
            try{
                if(o_ObjectOutput != null){
                    o_ObjectOutput.close();
                }
                if(o_OutputStream != null){
                    o_OutputStream.close();
                }
            }
            catch(Exception e1){}
            return false;
        }
    }
    
    
    public static boolean deleteLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel,
        LiveShowProjectDescription p_LiveShowProjectDescription){
        if(p_LiveShowSceneBookPanel == null){
            return false;
        }
        if(p_LiveShowProjectDescription == null){
            return false;
        }
        boolean boolSuccess = false;
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".lsb");
        if(o_File.exists()){
            try{
                boolSuccess = o_File.delete();
            }
            catch(Exception e){
                boolSuccess = false;
            }
        }
        return boolSuccess;
    }
    
    
    public static LiveShowSceneBookPanel loadLiveShowSceneBookPanel(LiveShowSceneBookPanel p_LiveShowSceneBookPanel,
        LiveShowProjectDescription p_LiveShowProjectDescription,
        LiveShow_ImportDescription p_LiveShow_ImportDescription){
        if(p_LiveShowProjectDescription == null){
            return null;
        }
        InputStream o_InputStream = null;
        ObjectInput o_ObjectInput = null;
        LiveShowSceneBookPanel o_LiveShowSceneBookPanel = p_LiveShowSceneBookPanel;
        if(p_LiveShowSceneBookPanel == null){
            o_LiveShowSceneBookPanel = new LiveShowSceneBookPanel();
        }
        if(p_LiveShow_ImportDescription.getLoadNewProject()){
            o_LiveShowSceneBookPanel = new LiveShowSceneBookPanel();
        }
        File o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + ".lsb");
        if(!o_File.exists()){
            return o_LiveShowSceneBookPanel;
        }
        try{
            o_InputStream = new FileInputStream(o_File);
            o_ObjectInput = new ObjectInputStream(o_InputStream);
            o_ObjectInput.readInt();
            o_LiveShowSceneBookPanel.readExternal_SceneBook(o_ObjectInput, p_LiveShow_ImportDescription);
            o_ObjectInput.close();
            o_InputStream.close();
            return o_LiveShowSceneBookPanel;
        }
        catch(Exception e){
            try{
                if(o_ObjectInput != null){
                    o_ObjectInput.close();
                }
                if(o_InputStream != null){
                    o_InputStream.close();
                }
            }
            catch(Exception e1){}
            e.printStackTrace();
            return null;
        }
    }
    
    
    public JLabel_ResizeFrame getLabel_ResizeFrame(){
        return jLabel_ResizeFrame1;
    }
    
    
    public LiveShowHTMLDocument.TextToolBar getTextToolBar(){
        return m_ToolBar_Text;
    }
    
    
    public LiveShowHTMLDocument findLiveShowEditorDocument(String p_DocumentID){
        LiveShowHTMLDocument o_LiveShowEditorDocument = m_SceneBookDocuments.get(p_DocumentID);
        return o_LiveShowEditorDocument;
    }
    
    
    public HashMap<String, LiveShowHTMLDocument> getLiveShowEditorDocuments(){
        return m_SceneBookDocuments;
    }
    
    
    public LiveShowHTMLDocument getLiveShowEditorDocument_Pre(LiveShowSceneBridge p_LiveShowSceneBridge){
        if(p_LiveShowSceneBridge == null){
            return null;
        }
        LiveShowHTMLDocument o_LiveShowEditorDocument = null;
        LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
        String stringDocumentID = calculateDocumentID(o_LiveShowVIP, p_LiveShowSceneBridge, true);
        if(stringDocumentID == null){
            return null;
        }
        o_LiveShowEditorDocument = m_SceneBookDocuments.get(stringDocumentID);
        return o_LiveShowEditorDocument;
    }
    
    
    public LiveShowHTMLDocument getLiveShowEditorDocument_Post(LiveShowSceneBridge p_LiveShowSceneBridge){
        if(p_LiveShowSceneBridge == null){
            return null;
        }
        LiveShowHTMLDocument o_LiveShowEditorDocument = null;
        LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
        String stringDocumentID = calculateDocumentID(o_LiveShowVIP, p_LiveShowSceneBridge, false);
        if(stringDocumentID == null){
            return null;
        }
        o_LiveShowEditorDocument = m_SceneBookDocuments.get(stringDocumentID);
        return o_LiveShowEditorDocument;
    }
    
    
    public void setSceneBookDocumentsVisible(boolean p_DocumentsVisible){
        if(m_SceneBookDocumentsVisible == p_DocumentsVisible){
            return;
        }
        m_SceneBookDocumentsVisible = p_DocumentsVisible;
        for(int intMainPanel = 0; intMainPanel < m_SceneBookMainPanels.size(); intMainPanel++){
            SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = m_SceneBookMainPanels.get(intMainPanel);
            if(o_SceneBook_MainPanelSceneBridge != null){
                o_SceneBook_MainPanelSceneBridge.setSceneBookDocumentsVisible(p_DocumentsVisible);
            }
        }
        for(int intColumn = 0; intColumn < m_SceneBookColumns.size(); intColumn++){
            SceneBookColumn o_SceneBookColumn = m_SceneBookColumns.get(intColumn);
            if(o_SceneBookColumn != null){
                o_SceneBookColumn.scroll();
            }
        }
    }
    
    
    public boolean getSceneBookDocumentsVisible(){
        return m_SceneBookDocumentsVisible;
    }
    
    
    public void refreshSceneBookDocuments(){
        for(int intMainPanel = 0; intMainPanel < m_SceneBookMainPanels.size(); intMainPanel++){
            SceneBook_MainPanelSceneBridge o_SceneBook_MainPanelSceneBridge = m_SceneBookMainPanels.get(intMainPanel);
            if(o_SceneBook_MainPanelSceneBridge != null){
                o_SceneBook_MainPanelSceneBridge.refreshSceneBookDocuments();
            }
        }
    }
    
    
    public void setProjectDescription(LiveShowProjectDescription p_LiveShowProjectDescription){
        m_LiveShowProjectDescription = p_LiveShowProjectDescription;
        m_MainSceneBridgePanel_Start.setLiveShowProjectDescription(p_LiveShowProjectDescription);
    }
    
    
    public LiveShowProjectDescription getLiveShowProjectDescription(){
        return m_LiveShowProjectDescription;
    }
    
    
    public Play.PlaySynchronisizer getPlaySynchronisizer(){
        return m_PlaySynchronisizer;
    }
    
    
    public void addLiveShowVIP(LiveShowVIP p_LiveShowVIP){
        if(p_LiveShowVIP == null){
            return;
        }
        if(m_LiveShowVIPs.contains(p_LiveShowVIP)){
            return;
        }
        m_LiveShowVIPs.add(p_LiveShowVIP);
        playControlPanel1.addPlay(p_LiveShowVIP.getPlay());
        for(int intColumn = 0; intColumn < m_SceneBookColumns.size(); intColumn++){
            SceneBookColumn o_SceneBookColumn = m_SceneBookColumns.get(intColumn);
            if(o_SceneBookColumn != null && o_SceneBookColumn.getLiveShowVIP() == p_LiveShowVIP){
                return;
            }
        }
        SceneBookColumn o_SceneBookColumn = new SceneBookColumn(this, p_LiveShowVIP, m_SceneBookColumns.size());
        m_SceneBookColumns.add(o_SceneBookColumn);
        m_MainSceneBridgePanel_Start.addSceneBookColumn(o_SceneBookColumn);
        for(int intMainPanel = 0; intMainPanel < m_SceneBookMainPanels.size(); intMainPanel++){
            SceneBook_MainPanelSceneBridge o_MainSceneBridgePanel = m_SceneBookMainPanels.get(intMainPanel);
            if(o_MainSceneBridgePanel != null){
                o_MainSceneBridgePanel.addSceneBookColumn(o_SceneBookColumn);
            }
        }
        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges = null;
        o_LiveShowSceneBridges = p_LiveShowVIP.getLiveShowSceneBridges(o_LiveShowSceneBridges, false);
        for(int intBridge = 0; intBridge < o_LiveShowSceneBridges.size(); intBridge++){
            LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intBridge);
            addLiveShowSceneBridge(p_LiveShowVIP, o_LiveShowSceneBridge);
        }
        p_LiveShowVIP.addLiveShowVIPListener(this);
        setActualLiveShowSceneBridge(p_LiveShowVIP, p_LiveShowVIP.getLiveShowSceneBridge_Cursor());
        eventVIPChangeDone(p_LiveShowVIP);
    }
    
    
    public int getLiveShowVIPCount(){
        return m_LiveShowVIPs.size();
    }
    
    
    public LiveShowVIP getLiveShowVIP(int p_Index){
        if(p_Index < 0){
            return null;
        }
        if(p_Index >= m_LiveShowVIPs.size()){
            return null;
        }
        return m_LiveShowVIPs.get(p_Index);
    }
    
    
    public int getSceneBookColumnCount(){
        return m_SceneBookColumns.size();
    }
    
    
    public SceneBookColumn getSceneBookColumn(int p_Index){
        if(p_Index < 0){
            return null;
        }
        if(p_Index >= m_SceneBookColumns.size()){
            return null;
        }
        return m_SceneBookColumns.get(p_Index);
    }
    
    
    public SceneBookColumn getSceneBookColumn(LiveShowVIP p_LiveShowVIP){
        if(p_LiveShowVIP == null){
            return null;
        }
        for(int intColumn = 0; intColumn < m_SceneBookColumns.size(); intColumn++){
            SceneBookColumn o_SceneBookColumn = m_SceneBookColumns.get(intColumn);
            if(o_SceneBookColumn != null && o_SceneBookColumn.getLiveShowVIP() == p_LiveShowVIP){
                return o_SceneBookColumn;
            }
        }
        return null;
    }
    
    
    public SceneBookColumn getSceneBookColumn(LiveShowSceneBridge p_LiveShowSceneBridge){
        if(p_LiveShowSceneBridge == null){
            return null;
        }
        LiveShowVIP o_LiveShowVIP = p_LiveShowSceneBridge.getLiveShowVIP();
        return getSceneBookColumn(o_LiveShowVIP);
    }
    
    
    public void addMainSceneBridgePanel(SceneBook_MainPanelSceneBridge p_MainSceneBridgePanel){
        if(p_MainSceneBridgePanel == null){
            return;
        }
        int intPanelIndex = 0;
        // The new panel goes right after the panel that starts before it.
        SceneBook_MainPanelSceneBridge o_MainSceneBridgePanelPrior = findMainSceneBridgePanelPrior(p_MainSceneBridgePanel.getFrameStart(),
            null);
        if(o_MainSceneBridgePanelPrior == null){
            intPanelIndex = -1;
        }
        else{
            intPanelIndex = m_SceneBookMainPanels.indexOf(o_MainSceneBridgePanelPrior);
        }
        GridBagConstraints o_GridBagConstraints = p_MainSceneBridgePanel.getGridBagConstraints();
        o_GridBagConstraints.gridy = intPanelIndex + 1;
        jPanel_SceneBook.add(p_MainSceneBridgePanel, o_GridBagConstraints);
        p_MainSceneBridgePanel.setVisible(true);
        m_AddedSceneBook_MainPanelSceneBridges.add(p_MainSceneBridgePanel);
        moveMainSceneBridgePanelTo(p_MainSceneBridgePanel, intPanelIndex + 1);
        m_NotifyChangedSructure = true;
    }
    
}
