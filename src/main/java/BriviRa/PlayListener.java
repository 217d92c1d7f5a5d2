package BriviRa;

/**
 * Eine Klasse die das PlayListener Interface verwendet kann Events
 * der o.g. Klasse zugestellt bekommen.
 */
public interface PlayListener {

    /**
     * InterfaceFunktion - Wird aufgerufen sobald das PlayEngine das Starten einer Audio-Playback eingeleitet hat.
     */
    public void eventPlayStart(Play p_Play);

    /**
     * InterfaceFunktion - Wird aufgerufen sobald das PlayEngine die Ausgabe der Audiodaten FORMAL beendet hat.
     */
    public void eventPlayStop(Play p_Play);

    /**
     * InterfaceFunktion - Wird aufgerufen sobald das PlayEngine die Ausgabe der Audiodaten FORMAL in Pause versetzt hat.
     */
    public void eventPlayPause(Play p_Play);

    /**
     * InterfaceFunktion - Wird aufgerufen sobald das PlayEngine bei der Ausgabe der Audiodaten FORMAL zurückspringt.
     */
    public void eventPlayRewind(Play p_Play);

    /**
     * InterfaceFunktion - Wird aufgerufen sobald das PlayEngine bei der Ausgabe der Audiodaten FORMAL vorspringt.
     */
    public void eventPlayFastForward(Play p_Play);

    /**
     * InterfaceFunktion - Wird aufgerufen bei jedem Play um mitzuteilen was mit dem Fader im Augenblick maximal
     * noch machbar wäre
     */
    public void eventPlayFadePossibility(Play p_Play,boolean p_FadeInPossible, boolean p_FadeOutPossible, double p_fadeProgress);

    /**
     * InterfaceFunktion - Wird aufgerufen bei jedem Play um mitzuteilen ob ein Play Fade out -> not visible.
     */
    public void eventPlayFadedIn(Play p_Play,boolean p_faded, double p_fadeProgress);

    /**
     * InterfaceFunktion - Wird aufgerufen sobald das Play Audio Daten anfordert. Gibt die Anzahl der zu lesenden
     * Frames zurück.
     */
    public long eventPlayCheckRead(Play p_Play, long p_FrameCursor,long p_FramesPerRefresh);



    /**
     * InterfaceFunktion - Wird aufgerufen, wenn der Edit Mode gesetzt wird.
     */
    public void eventEditModeOn(Play p_Play, boolean p_Mode);

    /**
     * InterfaceFunktion - Wird aufgerufen, wenn der Edit Cursor gesetzt wird.
     */
    public void eventEditCursorSet(Play p_Play, long p_EditCursor);


    /**
     * InterfaceFunktion - Wird aufgerufen, wenn der Play Cursor von aussen gesetzt wird.
     */
    public void eventPlayCursorSet(Play p_Play, long p_PlayCursor);

    
    /**
     * InterfaceFunktion - Wird aufgerufen, wenn der Play Cursor aufgrund des Playes geändert wurde.
     */
    public void eventPlayCursor(Play p_Play, long p_OldPlayCursor, long p_NewPlayCursor);

    

    /**
     * InterfaceFunktion - Wird aufgerufen, wenn das Play Element geschlossen wird
     */
    public void eventPlayClosing(Play p_Play);

    /**
     * InterfaceFunktion - Wird aufgerufen, wenn das Play Element eine Error Event meldet
     */
    public void eventPlayError(Play p_Play,Exception p_Exception, String p_ErrorMsg);

    /**
     * InterfaceFunktion - Wird aufgerufen, wenn die Timeline Regstream und Ton stream ende haben.
     */
    public void eventPlayTimelineEnd(Play p_Play);

}
