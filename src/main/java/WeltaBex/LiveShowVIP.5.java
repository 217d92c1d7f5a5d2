package WeltaBex;
import SyveLor.LiveShowObject;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.Playable;

import SwingModelPackage.TableAndListModel;
import DalveDex.LiveCloseSemaphore;
import java.util.ArrayList;

public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener, LiveShowUndo.ActionOwnerInterface
{
    protected Play m_Play;
    protected TableAndListModel.ListModel<LiveShowSceneBridge> m_SceneBridgesListModel;

    // Holds the SceneBridges
    protected ArrayList<LiveShowSceneBridge> m_SceneBridges;

    protected LiveCloseSemaphore m_LiveCloseSemaphore;
    protected final Object m_SyncObjects = new Object();

    // Moves a SceneBridge to the list position matching its start frame
    private void resort_LiveShowSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        // Nothing to do if just one or no SceneBridge
        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges.size() < 2)
                return;

            // Find this SceneBridge
            int intIndex = m_SceneBridges.indexOf(p_LiveShowSceneBridge);
            if(intIndex < 0)
                return;

            // Find target index
            boolean boolResorted = false;
            int intBridge;
            for(intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
            {
                if(intBridge == intIndex)
                    continue;
                LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
                if(o_LiveShowSceneBridge != null)
                {
                    if(p_LiveShowSceneBridge.getFrameStart() <= o_LiveShowSceneBridge.getFrameStart())
                        break;
                }
            }

            // If SceneBridge stays next to current position, nothing to do
            if(intBridge == intIndex + 1)
            {
                checkOverlappingSceneBridges();
                return;
            }

            // Remove and reinsert at new index position
            if(intBridge < intIndex)    // Move forward
            {
                m_SceneBridges.remove(intIndex);
                m_SceneBridges.add(intBridge, p_LiveShowSceneBridge);
                m_SceneBridgesListModel.remove(p_LiveShowSceneBridge);
                m_SceneBridgesListModel.add(p_LiveShowSceneBridge);
                boolResorted = true;
            }
            if(intBridge > intIndex)    // Move backward
            {
                m_SceneBridges.remove(intIndex);
                m_SceneBridges.add(intBridge - 1, p_LiveShowSceneBridge);
                m_SceneBridgesListModel.remove(p_LiveShowSceneBridge);
                m_SceneBridgesListModel.add(p_LiveShowSceneBridge);
                boolResorted = true;
            }
        }

        // Check for overlapping SceneBridges
        checkOverlappingSceneBridges();

        notifyLiveShowVIPListeners_SceneBridgesResorted(p_LiveShowSceneBridge, m_SceneBridges);
    }

    public void checkOverlappingSceneBridges()
    // Checks whether a SceneBridge overlaps with the previous or next one.
    {
        // Run through list and compare
        LiveShowSceneBridge o_SceneBridge_Previous = null;
        LiveShowSceneBridge o_SceneBridge = null;
        LiveShowSceneBridge o_SceneBridge_Next = null;

        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges;
        synchronized(m_SyncObjects)
        // Create copy of list
        {
            o_LiveShowSceneBridges = new ArrayList<>(m_SceneBridges.size());
            o_LiveShowSceneBridges.addAll(m_SceneBridges);
        }

        long longMinFramesDistance = LiveShowObject.MIN_FRAMELENGTH;
        for(int intBridge = 0; intBridge < o_LiveShowSceneBridges.size(); intBridge++)
        {
            o_SceneBridge = o_LiveShowSceneBridges.get(intBridge);
            if(o_SceneBridge == null)
                continue;

            if(intBridge > 0)
                o_SceneBridge_Previous = o_LiveShowSceneBridges.get(intBridge - 1);
            if(intBridge < o_LiveShowSceneBridges.size() - 1)
                o_SceneBridge_Next = o_LiveShowSceneBridges.get(intBridge + 1);

            boolean boolOverlap = false;
            if((o_SceneBridge_Previous != null) && (o_SceneBridge.getFrameStart() >= o_SceneBridge_Previous.getFrameStart()) && (o_SceneBridge.getFrameStart() < o_SceneBridge_Previous.getFrameEnd() + longMinFramesDistance))
                boolOverlap = true;
            if((o_SceneBridge_Next != null) && (o_SceneBridge.getFrameEnd() >= o_SceneBridge_Next.getFrameStart() - longMinFramesDistance) && (o_SceneBridge.getFrameStart() < o_SceneBridge_Next.getFrameEnd()))
                boolOverlap = true;

            o_SceneBridge_Previous = null;
            o_SceneBridge_Next = null;

            o_SceneBridge.setOverlap(boolOverlap);
        }
    }

    public void calculateFramesToNextSceneBridge()
    {
        // Create copy of list
        ArrayList<LiveShowSceneBridge> o_LiveShowSceneBridges;
        synchronized(m_SyncObjects)
        {
            o_LiveShowSceneBridges = new ArrayList<>(m_SceneBridges.size());
            o_LiveShowSceneBridges.addAll(m_SceneBridges);
        }

        for(int intSceneBridge = 0; intSceneBridge < o_LiveShowSceneBridges.size(); intSceneBridge++)
        {
            LiveShowSceneBridge o_LiveShowSceneBridge = o_LiveShowSceneBridges.get(intSceneBridge);
            if(o_LiveShowSceneBridge == null)
                continue;
            if(intSceneBridge < o_LiveShowSceneBridges.size() - 1)
            {
                LiveShowSceneBridge o_LiveShowSceneBridgeNext = o_LiveShowSceneBridges.get(intSceneBridge + 1);
                o_LiveShowSceneBridge.setFramesToNextSceneBridge(o_LiveShowSceneBridgeNext.getFrameStart() - o_LiveShowSceneBridge.getFrameStart());
            }
            else
            {
                o_LiveShowSceneBridge.setFramesToNextSceneBridge(getFrameEnd() - o_LiveShowSceneBridge.getFrameStart());
            }
        }
    }

    public boolean removeSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    {
        if(p_LiveShowSceneBridge == null)
            return false;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return false;

        boolean boolRemoved;
        synchronized(m_SyncObjects)
        {
            boolRemoved = m_SceneBridges.remove(p_LiveShowSceneBridge);
        }
        m_LiveCloseSemaphore.leaveWorkerSection();

        if(boolRemoved)
        {
            m_SceneBridgesListModel.remove(p_LiveShowSceneBridge);

            removeLiveShowObject(p_LiveShowSceneBridge);

            p_LiveShowSceneBridge.setLiveShowVIP(null);
            p_LiveShowSceneBridge.close(true);

            notifyLiveShowVIPListeners_SceneBridgeRemoved(p_LiveShowSceneBridge);

            // Check scene bridge play cursor
            Play o_Play = m_Play;
            if(o_Play != null)
                checkSceneBridge_PlayCursor(o_Play.getPlayCursor());

            checkOverlappingSceneBridges();
        }

        return boolRemoved;
    }

    public int getLiveShowSceneBridgeCount()
    {
        int intSceneBridgeCount = 0;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return 0;

        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges != null)
                intSceneBridgeCount = m_SceneBridges.size();
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return intSceneBridgeCount;
    }

    public LiveShowSceneBridge getLiveShowSceneBridge(int p_Index)
    {
        if(p_Index < 0)
            return null;

        LiveShowSceneBridge o_LiveShowSoundSceneBridge = null;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges != null)
                if(p_Index < m_SceneBridges.size())
                    o_LiveShowSoundSceneBridge = m_SceneBridges.get(p_Index);
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSoundSceneBridge;
    }

    public LiveShowSceneBridge getLiveShowSceneBridge(String p_ID)
    {
        if(p_ID == null)
            return null;

        LiveShowSceneBridge o_LiveShowSoundSceneBridge = null;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges != null)
                for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
                {
                    o_LiveShowSoundSceneBridge = m_SceneBridges.get(intBridge);
                    if(o_LiveShowSoundSceneBridge == null)
                        continue;

                    if(p_ID.equals(o_LiveShowSoundSceneBridge.getID()))
                        break;

                    o_LiveShowSoundSceneBridge = null;
                }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSoundSceneBridge;
    }

    public LiveShowSceneBridge getLiveShowSceneBridge(long p_StartFrame)
    {
        if(p_StartFrame < 0)
            return null;

        LiveShowSceneBridge o_LiveShowSoundSceneBridge = null;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        synchronized(m_SyncObjects)
        {
            if(m_SceneBridges != null)
                for(int intBridge = 0; intBridge < m_SceneBridges.size(); intBridge++)
                {
                    o_LiveShowSoundSceneBridge = m_SceneBridges.get(intBridge);
                    if(o_LiveShowSoundSceneBridge == null)
                        continue;

                    if(p_StartFrame == o_LiveShowSoundSceneBridge.getFrameStart())
                        break;

                    if(o_LiveShowSoundSceneBridge.getFrameStart() > p_StartFrame)
                    {
                        o_LiveShowSoundSceneBridge = null;
                        break;
                    }

                    o_LiveShowSoundSceneBridge = null;
                }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();

        return o_LiveShowSoundSceneBridge;
    }

    public int getLiveShowSceneBridgeNumber(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_CountOnlyMainBridges)
    {
        if(p_LiveShowSceneBridge == null)
            return -1;

        int intSceneBridgeNumber = -1;

        if(p_CountOnlyMainBridges)
            if(!m_LiveCloseSemaphore.enterWorkerSection())
                return -1;

        synchronized(m_SyncObjects)
        {
            if(p_CountOnlyMainBridges)
            {
                intSceneBridgeNumber = 0;
                LiveShowSceneBridge o_LiveShowSceneBridge;
                for(int intSceneBridge = 0; intSceneBridge < m_SceneBridges.size(); intSceneBridge++)
                {
                    o_LiveShowSceneBridge = m_SceneBridges.get(intSceneBridge);

                    if(o_LiveShowSceneBridge == p_LiveShowSceneBridge)
                        break;

                    if(o_LiveShowSceneBridge != null)
                        if(o_LiveShowSceneBridge.getIsMainBridge())
                            intSceneBridgeNumber++;
                }
            }
            else
            {
                intSceneBridgeNumber = m_SceneBridges.indexOf(p_LiveShowSceneBridge);
            }
        }

        // Only leave the worker section if it was entered above
        if(p_CountOnlyMainBridges)
            m_LiveCloseSemaphore.leaveWorkerSection();

        return intSceneBridgeNumber;
    }

    public int getIndexOfSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge)
    // Replaces indexOf(p_Object) of ArrayList
    {
        int intIndex = -1;
        if(p_LiveShowSceneBridge == null)
            return -1;
        if((m_SceneBridges != null) && (m_SceneBridges.size() > 0))
            intIndex = getLiveShowSceneBridgeIndex_At(p_LiveShowSceneBridge.getFrameStart());

        return intIndex;
    }

    public int getLiveShowSceneBridgeIndex_At(long p_FramePosition)
    // Returns the index of the SceneBridge where frame lies or -1
    {
        LiveShowSceneBridge o_LiveShowSceneBridge = null;
        int intBridgeIndex = -1;

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return -1;

        synchronized(m_SyncObjects)
        {
            if((m_SceneBridges == null) || (m_SceneBridges.size() <= 0))
            {
                m_LiveCloseSemaphore.leaveWorkerSection();
                return -1;
            }

            int intBridgeIndex_Start = 0;
            int intBridgeIndex_End = m_SceneBridges.size() - 1;
            intBridgeIndex = 0 + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
            while(o_LiveShowSceneBridge == null)
            {
                o_LiveShowSceneBridge = m_SceneBridges.get(intBridgeIndex);
                if((p_FramePosition >= o_LiveShowSceneBridge.getFrameStart()) && (p_FramePosition < o_LiveShowSceneBridge.getFrameStart() + o_LiveShowSceneBridge.getFrameLength()))
                {
                    break;
                }

                // If in search was too far we did not find one at position
                if(p_FramePosition > o_LiveShowSceneBridge.getFrameStart())
                {
                    intBridgeIndex_Start = intBridgeIndex + 1;
                    if(intBridgeIndex_Start > intBridgeIndex_End)
                    {
                        intBridgeIndex = -1;
                        break;
                    }
                    intBridgeIndex = intBridgeIndex_Start + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
                }
                else if(p_FramePosition < o_LiveShowSceneBridge.getFrameStart())
                {
                    intBridgeIndex_End = intBridgeIndex - 1;
                    if(intBridgeIndex_End < intBridgeIndex_Start)
                    {
                        intBridgeIndex = -1;
                        break;
                    }
                    intBridgeIndex = intBridgeIndex_Start + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
                }

                o_LiveShowSceneBridge = null;
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
        return intBridgeIndex;
    }

    public LiveShowSceneBridge getLiveShowSceneBridge_NextOLD(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
    {
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        if(m_SceneBridges.size() <= 0)
        {
            m_LiveCloseSemaphore.leaveWorkerSection();
            return null;
        }

        LiveShowSceneBridge o_ResultSceneBridge = null;
        synchronized(m_SyncObjects)
        {
            int intStartIndex = m_SceneBridges.size() / 2;
            if(m_SceneBridges.get(intStartIndex).getFrameStart() >= p_FramePosition)
                intStartIndex = 0;
            for(int intBridge = intStartIndex; intBridge < m_SceneBridges.size(); intBridge++)
            {
                LiveShowSceneBridge o_LiveShowSceneBridge = m_SceneBridges.get(intBridge);
                if(o_LiveShowSceneBridge == null)
                    continue;

                if(p_OnlyActiveBridges)
                    if(!o_LiveShowSceneBridge.getActive())
                        continue;

                if(p_OnlyMainBridges)
                    if(!o_LiveShowSceneBridge.getIsMainBridge())
                        continue;

                if(o_LiveShowSceneBridge.getFrameStart() >= p_FramePosition)
                    if(o_ResultSceneBridge == null)
                    {
                        o_ResultSceneBridge = o_LiveShowSceneBridge;
                        break;
                    }
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
        return o_ResultSceneBridge;
    }

    /**
     * Find the SceneBridge that lies at specified frame position
     * and if there is no bridge there the next one.
     * Note: If SceneBridges overlap then it may start left and right.
     *
     * @param p_FramePosition is the position where to start searching
     * @param p_OnlyMainBridges specifies whether only main bridges or all bridges are considered
     * @param p_OnlyActiveBridges specifies whether only active bridges should be considered
     * @return null or the LiveShowSceneBridge where frame lies upon or the next one
     */
    @Override
    public LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_FramePosition,
                                                           boolean p_OnlyMainBridges,
                                                           boolean p_OnlyActiveBridges)
    {
        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        LiveShowSceneBridge o_LiveShowSceneBridge = null;
        LiveShowSceneBridge o_LiveShowSceneBridgeResult = null;

        int intBridgeIndex = -1;
        int intTestCounter = 0;
        synchronized(m_SyncObjects)
        {
            if((m_SceneBridges == null) || (m_SceneBridges.size() <= 0))
            {
                m_LiveCloseSemaphore.leaveWorkerSection();
                return null;
            }

            int intBridgeIndex_Start = 0;
            int intBridgeIndex_End = m_SceneBridges.size() - 1;
            intBridgeIndex = 0 + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
            while(o_LiveShowSceneBridge == null)
            {
                intTestCounter++;

                o_LiveShowSceneBridge = m_SceneBridges.get(intBridgeIndex);

                // If we have found the frame position then find the first matching SceneBridge to the right
                if((p_FramePosition == o_LiveShowSceneBridge.getFrameStart()))
                {
                    if((p_OnlyActiveBridges) && (!o_LiveShowSceneBridge.getActive())
                            || (p_OnlyMainBridges) && (!o_LiveShowSceneBridge.getIsMainBridge()))
                    {
                        // Try next frame position
                        p_FramePosition = p_FramePosition + 1;
                    }
                    else
                    // Ok it matches all conditions
                    {
                        o_LiveShowSceneBridgeResult = o_LiveShowSceneBridge;
                        break;
                    }
                }

                // If in search was too far we at least would have found one on the left
                if(p_FramePosition > o_LiveShowSceneBridge.getFrameStart())
                {
                    intBridgeIndex_Start = intBridgeIndex + 1;
                    if(intBridgeIndex_Start > intBridgeIndex_End)
                        break;
                    intBridgeIndex = intBridgeIndex_Start + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
                }
                else
                {
                    intBridgeIndex_End = intBridgeIndex - 1;
                    if(intBridgeIndex_End < intBridgeIndex_Start)
                        break;
                    intBridgeIndex = intBridgeIndex_Start + (intBridgeIndex_End - intBridgeIndex_Start) / 2;
                }

                o_LiveShowSceneBridge = null;
            }

            // Now scan forward from the search start index for a match
            if(o_LiveShowSceneBridgeResult == null)
            {
                intBridgeIndex = intBridgeIndex_Start;
                while(intBridgeIndex < m_SceneBridges.size())
                {
                    intTestCounter++;

                    o_LiveShowSceneBridge = m_SceneBridges.get(intBridgeIndex);
                    if((p_FramePosition <= o_LiveShowSceneBridge.getFrameStart())
                            && ((!p_OnlyActiveBridges) || ((p_OnlyActiveBridges) && (o_LiveShowSceneBridge.getActive())))
                            && ((!p_OnlyMainBridges) || (p_OnlyMainBridges) && (o_LiveShowSceneBridge.getIsMainBridge())))
                    // Ok it matches all conditions
                    {
                        o_LiveShowSceneBridgeResult = o_LiveShowSceneBridge;
                        break;
                    }

                    intBridgeIndex++;
                }
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
        return o_LiveShowSceneBridgeResult;
    }

    private void tempPrintResult(String p_Direction,
                                 LiveShowSceneBridge o_LiveShowSceneBridgeResult,
                                 LiveShowSceneBridge o_LiveShowSceneBridge_OLD,
                                 long p_FramePosition,
                                 boolean p_OnlyMainBridges,
                                 boolean p_OnlyActiveBridges)
    {
        if(o_LiveShowSceneBridgeResult != o_LiveShowSceneBridge_OLD)
            System.out.println("ERROR_GetSceneBridge");

        System.out.print("LiveShowVIP " + getType() + " getSceneBridge " + p_Direction + " (" + p_FramePosition + ")" +
                         "   onlyMain: " + p_OnlyMainBridges + " onlyActive: " + p_OnlyActiveBridges);

        System.out.print("   ResultNew: ");
        if(o_LiveShowSceneBridgeResult != null)
            System.out.print(o_LiveShowSceneBridgeResult.getName());
        else
            System.out.print("NULL");

        System.out.print("     OLD: ");
        if(o_LiveShowSceneBridge_OLD != null)
            System.out.println(o_LiveShowSceneBridge_OLD.getName());
        else
            System.out.println("NULL");
    }

    public LiveShowSceneBridge getLiveShowSceneBridge_Next(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
    {
        Play o_Play = m_Play;
        if(p_LiveShowSceneBridge == null)
        {
            if(o_Play == null)
                return null;

            return getLiveShowSceneBridge_Next(o_Play.getPlayCursor(), p_OnlyMainBridges, p_OnlyActiveBridges);
        }

        if(!m_LiveCloseSemaphore.enterWorkerSection())
            return null;

        LiveShowSceneBridge o_LiveShowSceneBridge = null;
        synchronized(m_SyncObjects)
        {
            int intIndex = m_SceneBridges.indexOf(p_LiveShowSceneBridge);
            if(intIndex < 0)
                intIndex = 0;
            intIndex++;
            while(intIndex < m_SceneBridges.size())
            {
                o_LiveShowSceneBridge = m_SceneBridges.get(intIndex);
                if(p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge())
                {
                    o_LiveShowSceneBridge = null;
                    intIndex++;
                }
                else
                {
                    if(!p_OnlyActiveBridges || o_LiveShowSceneBridge.getActive())
                        break;
                    else
                    {
                        o_LiveShowSceneBridge = null;
                        intIndex++;
                    }
                }
            }
        }

        m_LiveCloseSemaphore.leaveWorkerSection();
        return o_LiveShowSceneBridge;
    }

}
