/*
 * Callbacks that an implementer receives for changes on a LiveShowVIP, grouped into the VIP
 * itself, its tracks, scene bridges, show objects, the end of an action, and edit and cursor
 * preferences. Each method is abstract, so every implementer must provide all of them, even as
 * empty bodies.
 */
package WeltaBex;

import SyveLor.LiveShowObjectInterface;

import java.util.ArrayList;

/**
 * Listener class to get change events.
 */
public interface LiveShowVIPListener
{
    //
    // VIP
    //
    abstract public void eventVIPActive( LiveShowVIP p_VIP, boolean p_Active );
    abstract public void eventVIPTrackAdded( LiveShowVIP p_VIP, LiveShowVIPTrack p_VIPTrack );
    abstract public void eventVIPTrackRemoved( LiveShowVIP p_VIP, LiveShowVIPTrack p_VIPTrack );
    /**
     * Limits arrive as long values; eventVIPFrameTime passes its rate as a double.
     */
    abstract public void eventVIPFrameMaxObjects( LiveShowVIP p_VIP, long p_FrameMaxObjects );
    abstract public void eventVIPMaxFrame( LiveShowVIP p_VIP, long p_MaxFrame );
    abstract public void eventVIPFrameTime( LiveShowVIP p_VIP, double p_FrameTimeRate );
    abstract public void eventVIPClosing( LiveShowVIP p_VIP );
    //
    // SceneBridge
    //
    abstract public void eventVIPSceneBridgeAdded( LiveShowVIP p_VIP, LiveShowSceneBridge p_LiveShowSceneBridge  );
    abstract public void eventVIPSceneBridgeRemoved( LiveShowVIP p_VIP, LiveShowSceneBridge p_LiveShowSceneBridge );
    /**
     * Passes the new position of the selected bridge together with the list of bridges selected
     * before the resort.
     */
    abstract public void eventVIPSceneBridgesResorted( LiveShowVIP p_VIP, LiveShowSceneBridge p_NewPosOfSelectedBridge, ArrayList<LiveShowSceneBridge> p_PreviousSelectedLiveShowSceneBridgeArray );
    /**
     * The two flags report whether the start cursor and the end cursor changed.
     */
    abstract public void eventVIPSceneBridgeCursorChanged( LiveShowVIP p_VIP, boolean p_StartCursor, boolean p_EndCursor );
    abstract public void eventVIPSceneBridgeEditCursorChanged( LiveShowVIP p_VIP );
    /**
     * p_FromFrontend distinguishes a start triggered from the frontend from other starts, as in
     * eventVIPEndOfAction.
     */
    abstract public void eventVIPSceneBridgeStart( LiveShowVIP p_VIP, LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_FromFrontend );
    abstract public void eventVIPSceneBridgeEnd( LiveShowVIP p_VIP, LiveShowSceneBridge p_LiveShowSceneBridge );
    //
    // Object
    //
    abstract public void eventVIPObjectAdded( LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject );
    abstract public void eventVIPObjectRemoved( LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject );
    abstract public void eventVIPObjectParamChanged( LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject );
    abstract public void eventVIPObjectShowSettings( LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject );
    abstract public void eventVIPObjectSelection( LiveShowVIP p_VIP, LiveShowObjectInterface p_LiveShowObject );
    //
    // Movement
    //
    abstract public void eventVIPEndOfAction( LiveShowVIP p_VIP, LiveShowVIP p_RouteVIP, boolean p_FromFrontend, int p_TrackIndex );
    //
    // Preferences
    //
    abstract public void eventVIPEditModeOn( LiveShowVIP p_VIP, boolean p_EditModeOn );
    abstract public void eventVIPCursorMode( LiveShowVIP p_VIP, int p_CursorMode );
    abstract public void eventVIPToFront( LiveShowVIP p_VIP );
}
