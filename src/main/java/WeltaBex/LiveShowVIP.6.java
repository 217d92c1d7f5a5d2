package WeltaBex;
import SyveLor.LiveShowObjectListener;
import SyveLor.LiveShowUndo;

import BriviRa.Play;
import BriviRa.PlayListener;
import BriviRa.Playable;
import DalveDex.LiveCloseSemaphore;
import java.util.ArrayList;

public abstract class LiveShowVIP implements Playable, PlayListener, LiveShowObjectListener, LiveShowVIPTrackListener, LiveShowUndo.ActionOwnerInterface
												   {
	
	// Play
	protected Play                              m_Play;

	// Szenen
	protected ArrayList<LiveShowSceneBridge>    m_SceneBridges;
	protected LiveShowSceneBridge               m_ActualSceneBridge;
	protected LiveShowSceneBridge               m_CursorSceneBridge;
	protected LiveShowSceneBridge               m_CursorSceneBridge_Old;
	protected LiveShowSceneBridge               m_EditCursorSceneBridge;
	protected LiveShowSceneBridge               m_EditCursorSceneBridgeNext;
	protected LiveShowSceneBridge               m_ExcludedSceneBridge;

	// Close
	protected LiveCloseSemaphore                m_LiveCloseSemaphore;

	// Synchronisator
	protected final Object                      m_SyncObjects = new Object();
	
	/**
	 * Bestimmt die n?chste abzuspielende Szene nach der gegebenen Szene bzw. nach dem Play-Cursor.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainScenes)
	{
		Play               o_Play;
		LiveShowSceneBridge o_LiveShowSceneBridge;
		long               longFrameStart;
		
		o_Play = this.m_Play;
		if (p_LiveShowSceneBridge == null)
		{
			if (o_Play == null) return(null);
			longFrameStart = o_Play.getPlayCursor();
		}
		else 
		{
			longFrameStart = p_LiveShowSceneBridge.getFrameStart()+1;
		}
		o_LiveShowSceneBridge = this.getLiveShowSceneBridge_NextToPlay(longFrameStart, p_OnlyMainScenes);
		
		// Ergebnis zurückgeben
		return(o_LiveShowSceneBridge);
		
	}

	/**
	 * Bestimmt die n?chste abzuspielende Szene ab dem gegebenen Frame. 
	 */
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
	{
		long                      longStartFrame;
		boolean                     boolActive;
		LiveShowSceneBridge      o_LiveShowSceneBridge;
		LiveShowSceneBridge      o_LiveShowMainSceneBridge;

		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		o_LiveShowSceneBridge = null;
		o_LiveShowMainSceneBridge = null;
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
	
		if (!p_OnlyMainScenes)
		{
			longStartFrame = p_StartFrame;
			boolActive = false;
			while (!boolActive)
			{
				o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(longStartFrame, p_OnlyMainScenes, false);
				if (o_LiveShowSceneBridge == null) { boolActive = true; continue; }
				if (!o_LiveShowSceneBridge.getActive()) { 
					if (o_LiveShowSceneBridge.getIsMainBridge()) {
						// Die Hauptszene ist nicht aktiv -> wir nehmen nun den n?chsten aktiven Master
						boolActive = true;
						o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(longStartFrame, true, true);
					}
					else { // Szene ist nicht aktiv, also ab dem n?chsten Frame weitersuchen
						longStartFrame = o_LiveShowSceneBridge.getFrameStart()+1; 
					}
					continue; 
				}
				o_LiveShowMainSceneBridge = this.getLiveShowSceneBridge_Previous(longStartFrame, true, false);
				if (o_LiveShowMainSceneBridge == null) { boolActive = true; continue; }
				if (!o_LiveShowMainSceneBridge.getActive()) { 
					boolActive = true;
					o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(longStartFrame, true, true);
					continue; 
				}
				boolActive = true;
				continue; 
			}
		} 
		else { 
			// Nur die aktive, n?chste Szene wird bestimmt.
			o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(p_StartFrame, true, true); 
		}

		// Zugriff auf den Szenenspeicher wird erst wieder freigegeben, wenn die Bearbeitung durchgeführt wurde
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Szene zur?ckgeben
		return(o_LiveShowSceneBridge);

	}

	/**
	 * Bestimmt die vorherige Szene vor der gegebenen Frame-Position (alte Variante).
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_PreviousOLD(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		LiveShowSceneBridge      o_ResultSceneBridge;
		LiveShowSceneBridge      o_LiveShowSceneBridge;
		int                        intStartIndex;
		int                        intBridge;
	
		// Ergebnis initialisieren
		o_ResultSceneBridge = null;
	
		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
	
		// Auf den Szenenspeicher zugreifen
		synchronized(this.m_SyncObjects)
		{
			// Szenenspeicher da?
			if (this.m_SceneBridges == null || this.m_SceneBridges.size() <= 0)
			{
				// Zugriff auf den Szenenspeicher wieder freigeben
				this.m_LiveCloseSemaphore.leaveWorkerSection();
				// Szene zur?ckgeben
				return(null);
			}
	
			// Index-Wert in der H?lfte der Speichers setzen
			intStartIndex = this.m_SceneBridges.size()/2;
	
			// Hat die Szene in der Mitte des Szenenspeichers eine Frame Nummer, 
			// die kleiner ist als die gesuchte, dann nehmen wir das Ende des Szenenspeichers
			// um n?her an die zu liefernde Szene ran zu kommen
			if (this.m_SceneBridges.get(intStartIndex).getFrameStart() < p_FramePosition) { intStartIndex = this.m_SceneBridges.size()-1; }
	
			// Beginne mit der Suche innerhalb der ermittelten Positionen
			for (intBridge = intStartIndex; intBridge >= 0; intBridge--)
			{
				// Szene im Szenenspeicher bestimmen
				o_LiveShowSceneBridge = (LiveShowSceneBridge)this.m_SceneBridges.get(intBridge);
				if (o_LiveShowSceneBridge == null) continue;

				// Nur aktive Bridges behandeln
				if (p_OnlyActiveBridges && !o_LiveShowSceneBridge.getActive()) continue;
				
				// Nur Main-Bridges suchen
				if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
				
				// Die aktuelle Szene darf nicht mit die zur?ckgelieferte Szene sein
				if (o_LiveShowSceneBridge == this.m_ActualSceneBridge) continue;
			
				// Zieht den Index weiter zurück, bis die Position der Szene kleiner ist als die gesuchte
				if (o_LiveShowSceneBridge.getFrameStart() < p_FramePosition)
				{
					// Ergebnis setzen
					if (o_ResultSceneBridge == null) o_ResultSceneBridge = o_LiveShowSceneBridge;
					// Schleife verlassen
					break;
				}
			}
		}
	
		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();
	
		// Szene zur?ckgeben
		return(o_ResultSceneBridge);
	
	}

	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		return (this.getLiveShowSceneBridge_Previous(p_FramePosition, false, false, p_OnlyMainBridges, p_OnlyActiveBridges));
	}

	private LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_FramePosition, boolean p_IncludeEqualFrameStart, 
														    	boolean p_IncludeActualBridge, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
			
		LiveShowSceneBridge   o_LiveShowSceneBridge = null;
		LiveShowSceneBridge   o_LiveShowSceneBridgeResult = null;

		// Suchindex vordefinieren
		int intBridgeIndex = -1;
		int intCounter = 0;
		synchronized(this.m_SyncObjects) {
			// Wenn kein Speicher definiert ist, die Suche abbrechen
			if (this.m_SceneBridges == null || this.m_SceneBridges.size() <= 0) {
				this.m_LiveCloseSemaphore.leaveWorkerSection();
				return(null);
			}
			
			// Auf dem oberen und unteren Index Position setzen
			int intBridgeIndex_Start = 0;
			int intBridgeIndex_End = this.m_SceneBridges.size()-1;
			
			// Berechnen der Position in der Mitte zwischen dem Index von 0 bis n-Index
			intBridgeIndex = (intBridgeIndex_End-intBridgeIndex_Start)/2;
			
			// Innerhalb der Szenen Suchen
			while (o_LiveShowSceneBridge == null) {
				// Schleifenzähler hochzählen
				intCounter++;
				
				// Szene aus dem Speicher holen
				o_LiveShowSceneBridge = this.m_SceneBridges.get(intBridgeIndex);
				
				// Nun ist es die Frage, ob es im oberen oder unteren Teil liegt
				if(p_FramePosition > o_LiveShowSceneBridge.getFrameStart()) {
					
					// Aktuellen Wert auf den unteren Start Index setzen
					intBridgeIndex_Start = intBridgeIndex+1;
					
					// Somit wandern wir nach oben
					if (intBridgeIndex_End < intBridgeIndex_Start) {
						if (intBridgeIndex_Start >= this.m_SceneBridges.size()) {
							intBridgeIndex_Start = this.m_SceneBridges.size()-1;
						}
						break;
					}
					
					// Berechnen der Position in der Mitte zwischen dem Index von 0 bis n-Index
					intBridgeIndex = intBridgeIndex_End - ((intBridgeIndex_End-intBridgeIndex_Start)/2);
					
					// Nächsten Suchschritt vorbereiten
					o_LiveShowSceneBridge = null;
						
				} else {
					
					// Aktuellen Wert auf den oberen End Index setzen
					intBridgeIndex_End = intBridgeIndex-1;
					
					// Somit wandern wir nach unten
					if (intBridgeIndex_Start > intBridgeIndex_End) {
						break;
					}
					
					// Berechnen der Position in der Mitte zwischen dem Index von 0 bis n-Index
					intBridgeIndex = intBridgeIndex_End - ((intBridgeIndex_End-intBridgeIndex_Start)/2);
					
					// Nächsten Suchschritt vorbereiten
					o_LiveShowSceneBridge = null;
					
				}
			
			}
		
			// Da wir gefragt haben, suchen wir die Szene, die dem Frame am nächsten ist. 
			if (o_LiveShowSceneBridgeResult == null) {
			
				// Szene im Szenenspeicher komplett bestimmen
				for (intBridgeIndex=intBridgeIndex_Start;intBridgeIndex>=0;intBridgeIndex--) {
				
					// Szene im Szenenspeicher bestimmen
					o_LiveShowSceneBridge = (LiveShowSceneBridge)this.m_SceneBridges.get(intBridgeIndex);
				
					// Die aktuelle Szene darf nicht mit die zurückgelieferte Szene sein
					if (!p_IncludeActualBridge && o_LiveShowSceneBridge == this.m_ActualSceneBridge) continue;
				
					// Zieht den Index weiter zurück, bis die Position der Szene kleiner ist als die gesuchte
					// bzw. gleich, wenn gleiche Werte erlaubt sind.
					if ((!p_IncludeEqualFrameStart && p_FramePosition > o_LiveShowSceneBridge.getFrameStart()) ||
						(p_IncludeEqualFrameStart  && p_FramePosition >= o_LiveShowSceneBridge.getFrameStart())) 
					{
						
						// Nur aktive Bridges behandeln
						if (p_OnlyActiveBridges && !o_LiveShowSceneBridge.getActive()) continue;
						
						// Nur Main-Bridges suchen
						if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
						
						// Ergebnis setzen
						o_LiveShowSceneBridgeResult = o_LiveShowSceneBridge;
						
						// Schleife verlassen
						break;
					}
				}
				
			}
		}

		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Szene zurück geben
		return(o_LiveShowSceneBridgeResult);
		
	}

	/**
	 * Bestimmt die vorherige Szene vor der gegebenen Szene bzw. vor dem Play-Cursor
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Previous(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		int                        intIndex;
		LiveShowSceneBridge      o_LiveShowSceneBridge;
		Play                       o_Play;
		
		// Vorhandenen Zeitpunkt holen
		o_Play = this.m_Play;
		if (p_LiveShowSceneBridge == null)
		{
			if (o_Play == null) return(null);
			// Ergebnis zurückgeben
			return(this.getLiveShowSceneBridge_Previous(o_Play.getPlayCursor(), p_OnlyMainBridges, p_OnlyActiveBridges));
		}
		else 
		{
			// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
			if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
		}
		
		// Ergebnis initialisieren
		o_LiveShowSceneBridge = null;

		// Innerhalb der Szene den Index der vorherigen Szene eingrenzen
		synchronized(this.m_SyncObjects)
		{
			// Suchindex bestimmen
			intIndex = this.m_SceneBridges.indexOf(p_LiveShowSceneBridge); // bestimmt die Suchposition in den Szenen
			// Wenn kein Index vorhanden, am Anfang ansetzen
			if (intIndex < 0) intIndex = 0;

			// Szene im Szenenspeicher bestimmen
			intIndex--;
			while (intIndex >= 0)
			{
				// Szene im Szenenspeicher bestimmen
				o_LiveShowSceneBridge = (LiveShowSceneBridge)this.m_SceneBridges.get(intIndex);
				
				// Nicht Hauptszenen übergehen
				if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) { intIndex--; o_LiveShowSceneBridge = null; continue; }
				
				// Nur aktive Szenen übernehmen
				if (p_OnlyActiveBridges && !o_LiveShowSceneBridge.getActive()) { intIndex--; o_LiveShowSceneBridge = null; continue; }
				
				// Vorherige Szene gefunden
				break;
			}
		}

		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Szene zur?ckgeben
		return(o_LiveShowSceneBridge);
		
	}

	/**
	 * Bestimmt die vorherige abzuspielende Szene vor der gegebenen Szene bzw. vor dem Play-Cursor 
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_OnlyMainScenes)
	{
		Play               o_Play;
		LiveShowSceneBridge o_LiveShowSceneBridge;
		long               longFrameStart;
		
		o_Play = this.m_Play;
		if (p_LiveShowSceneBridge == null)
		{
			if (o_Play == null) return(null);
			longFrameStart = o_Play.getPlayCursor();
		}
		else 
		{
			longFrameStart = p_LiveShowSceneBridge.getFrameStart();
		}
		o_LiveShowSceneBridge = this.getLiveShowSceneBridge_PreviousToPlay(longFrameStart, p_OnlyMainScenes);
		
		// Ergebnis zurückgeben
		return(o_LiveShowSceneBridge);
		
	}

	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(long p_StartFrame, boolean p_OnlyMainScenes)
	{
		long                       longStartFrame;
		boolean                     boolActive;
		LiveShowSceneBridge      o_LiveShowSceneBridge;
		LiveShowSceneBridge      o_LiveShowMainSceneBridge;

		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		o_LiveShowSceneBridge = null;
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
	
		if (!p_OnlyMainScenes)
		{
			longStartFrame = p_StartFrame;
			boolActive = false;
			while (!boolActive)
			{
				o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Previous(longStartFrame, false, false);
				if (o_LiveShowSceneBridge == null) { boolActive = true; continue; }
				if (!o_LiveShowSceneBridge.getActive()) { longStartFrame = o_LiveShowSceneBridge.getFrameStart(); continue; }
				if (o_LiveShowSceneBridge.getIsMainBridge()) { boolActive = true; continue; }
				o_LiveShowMainSceneBridge = this.getLiveShowSceneBridge_Previous(longStartFrame, true, false);
				if (o_LiveShowMainSceneBridge == null) { boolActive = true; continue; }
				if (!o_LiveShowMainSceneBridge.getActive()) { longStartFrame = o_LiveShowMainSceneBridge.getFrameStart(); continue; }
				boolActive = true;
				continue;
			}
		} 
		else { o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Previous(p_StartFrame, true, true); }

		// Zugriff auf den Szenenspeicher wird erst wieder freigegeben, wenn die Bearbeitung durchgeführt wurde
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Szene zur?ckgeben
		return(o_LiveShowSceneBridge);

	}

	public LiveShowSceneBridge getLiveShowSceneBridge_PositionOLD(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
			int                        intBridge;
			LiveShowSceneBridge      o_ResultSceneBridge;
			LiveShowSceneBridge      o_LiveShowSceneBridge;
		
			// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
			if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(null);
	
			// Nach Szene suchen
			o_ResultSceneBridge = null;
			synchronized(this.m_SyncObjects)
			{
				// Szenenspeicher da?
				if (this.m_SceneBridges != null)
				{
					// Szene im Szenenspeicher bestimmen
					for (intBridge=this.m_SceneBridges.size()-1;intBridge>=0;intBridge--)
					{
						// Szene im Szenenspeicher holen
						o_LiveShowSceneBridge = (LiveShowSceneBridge)this.m_SceneBridges.get(intBridge);
						if (o_LiveShowSceneBridge == null) continue;
						
						// Nur aktive Bridges behandeln
						if (p_OnlyActiveBridges && !o_LiveShowSceneBridge.getActive()) continue;
						
						// Nur Main-Bridges suchen
						if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
					
						// Zieht den Index weiter zurück, bis die Position der Szene kleiner oder gleich der gesuchten ist
						if (o_LiveShowSceneBridge.getFrameStart() <= p_FramePosition)
						{
							// Ergebnis setzen
							if (o_ResultSceneBridge == null) o_ResultSceneBridge = o_LiveShowSceneBridge;
							// Schleife verlassen
							break;
						}
					}
				}
			}

			// Zugriff auf den Szenenspeicher erst wieder freigeben
			this.m_LiveCloseSemaphore.leaveWorkerSection();
	
			// Szene zur?ckgeben
			return(o_ResultSceneBridge);

	}

	public LiveShowSceneBridge getLiveShowSceneBridge_Position(long p_FramePosition, boolean p_OnlyMainBridges, boolean p_OnlyActiveBridges)
	{
		LiveShowSceneBridge      o_ResultSceneBridge;
		
		o_ResultSceneBridge = null;
		o_ResultSceneBridge = this.getLiveShowSceneBridge_Previous(p_FramePosition, true, true, p_OnlyMainBridges, p_OnlyActiveBridges);
		return(o_ResultSceneBridge);

	}

	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Cursor()
	{
		// Szene zur?ckgeben
		return(this.m_CursorSceneBridge);
	}

	/**
	 * Liefert die vorherige Cursor-Szene
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Cursor_Old()
	{
		// Szene zur?ckgeben
		return(this.m_CursorSceneBridge_Old);
	}

	/**
	 * Liefert die Szene am Edit-Cursor.
	 */
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_EditCursor()
	{
		// Szene zur?ckgeben
		return(this.m_EditCursorSceneBridge);

	}
		
	/**
	 * Liefert die n?chste Szene nach dem Edit-Cursor.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_EditCursorNext()
	{
		return(this.m_EditCursorSceneBridgeNext);
	
	}

	/**
	 * Bestimmt die momentan aktive Szene.
	 */
	@Override
	public LiveShowSceneBridge getLiveShowSceneBridge_Actual()
	{
		// Szene zur?ckgeben
		return(this.m_ActualSceneBridge);

	}
	
	/**
	 * Setzt die Bridge, die ausgeschlossen werden soll.
	 */
	public void setLiveShowSceneBridge_Exluded(LiveShowSceneBridge p_ExcludedLiveShowSceneBridge) {
		this.m_ExcludedSceneBridge = p_ExcludedLiveShowSceneBridge;
	}

	/**
	 * Liefert die ausgeschlossene Bridge.
	 */
	public LiveShowSceneBridge getLiveShowSceneBridge_Exluded() {
		return (this.m_ExcludedSceneBridge);
	}
	
	/**
	 * Liefert die Liste der definierten Szenen
	 */
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges(ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges, 
		  													       boolean p_OnlyMainBridges)
	{
		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return (null);

		// Liste instanzieren, wenn noch nicht passiert.
		if (p_LiveShowSceneBridges == null) {
			p_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
		}
		// Liste l?schen
		p_LiveShowSceneBridges.clear();
		
		// Ohne Synchronisieren durchlaufen
		for (int intBridge=0;intBridge<this.m_SceneBridges.size();intBridge++) {
			LiveShowSceneBridge o_LiveShowSceneBridge = (LiveShowSceneBridge)this.m_SceneBridges.get(intBridge);
			if (o_LiveShowSceneBridge == null) continue;
			if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
			p_LiveShowSceneBridges.add((LiveShowSceneBridge)o_LiveShowSceneBridge);
		}

		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();

		// Liste der Szenen zur?ckgeben
		return(p_LiveShowSceneBridges);
	}
	
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges_OfMainBridge(ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges, 
	  													       				   LiveShowSceneBridge p_LiveShowSceneBridgeMain) {
		
		// Liste normalisieren
		if (p_LiveShowSceneBridges == null) p_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
		p_LiveShowSceneBridges.clear();

		// Hauptbridge?
		if (p_LiveShowSceneBridgeMain == null) return(p_LiveShowSceneBridges);
		if (!p_LiveShowSceneBridgeMain.getIsMainBridge()) return(p_LiveShowSceneBridges);

		// Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
		if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(p_LiveShowSceneBridges);

		// Suche durchf?hren
		synchronized(this.m_SyncObjects)
		{
			LiveShowSceneBridge o_LiveShowSceneBridge = null;
			
			// Suchindex bestimmen
			int intIndex = this.m_SceneBridges.indexOf(p_LiveShowSceneBridgeMain); // bestimmt die Suchposition in den Szenen
			// Wenn kein Index vorhanden, am Anfang ansetzen
			if (intIndex < 0) intIndex = 0;

			// Szene im Szenenspeicher bestimmen
			intIndex++;
			while (intIndex < this.m_SceneBridges.size())
			{
				// Szene im Szenenspeicher bestimmen
				o_LiveShowSceneBridge = (LiveShowSceneBridge)this.m_SceneBridges.get(intIndex);
				
				// Wenn er eine Master-Bridge gefunden wird, wird die Schleife unterbrochen
				if (o_LiveShowSceneBridge.getIsMainBridge()) break;
				
				// Bridge in die Lise übernehmen
				p_LiveShowSceneBridges.add(o_LiveShowSceneBridge);
				intIndex++;
			}
		}

		// Zugriff auf den Szenenspeicher erst wieder freigeben
		this.m_LiveCloseSemaphore.leaveWorkerSection();
		
		// Bridges zurückgeben
		return(p_LiveShowSceneBridges);
		
	}
	
	/**
	 * Ermittelt die Bridges, die nach und vor dem definierten Frame-Bereich angesiedelt sind bzw. diesen schneiden. 
	 */
	public ArrayList<LiveShowSceneBridge> getLiveShowSceneBridges(ArrayList<LiveShowSceneBridge> p_LiveShowSceneBridges, 
	                                                               long p_FrameStart, long p_FrameEnd, 
	                                                               boolean p_OnlyMainBridges)
	{
	    LiveShowSceneBridge o_LiveShowSceneBridge;
	
	    if (p_FrameStart < 0) p_FrameStart = 0;
	    if (p_FrameEnd   < 0) p_FrameEnd   = 0;
	    
	    // Liste instanzieren, wenn noch nicht passiert.
	    if (p_LiveShowSceneBridges == null) {
	        p_LiveShowSceneBridges = new ArrayList<LiveShowSceneBridge>();
	    }
	    // Liste l?schen
	    p_LiveShowSceneBridges.clear();
	
	    // Auf den Szenenspeicher erst zugreifen, wenn er freigegeben ist
	    if (!this.m_LiveCloseSemaphore.enterWorkerSection()) return(p_LiveShowSceneBridges);
	
	    // Szenenstart sicherstellen
	    if (p_FrameEnd < p_FrameStart) { long longFrame=p_FrameEnd; p_FrameEnd = p_FrameStart; p_FrameStart = longFrame; }
	
	    // Liste zur?cksetzen
	    p_LiveShowSceneBridges.clear();
		
	    // Ohne Synchronisieren durchlaufen
	    for (int intBridge=0;intBridge<this.m_SceneBridges.size();intBridge++) {
			o_LiveShowSceneBridge = (LiveShowSceneBridge)this.m_SceneBridges.get(intBridge);
			if (o_LiveShowSceneBridge == null) continue;
			if (p_OnlyMainBridges && !o_LiveShowSceneBridge.getIsMainBridge()) continue;
			// Teste, ob innerhalb des Bereiches liegt
			if (o_LiveShowSceneBridge.getFrameStart() >= p_FrameEnd) continue;
			if (o_LiveShowSceneBridge.getFrameStart()+o_LiveShowSceneBridge.getFrameLength() < p_FrameStart) continue;
			p_LiveShowSceneBridges.add((LiveShowSceneBridge)o_LiveShowSceneBridge);
	    }
	
	    // finde den Start der ersten Szene und f?ge in diesen ein
	    o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Previous(p_FrameStart, p_OnlyMainBridges, false);
	    if (o_LiveShowSceneBridge != null && !p_LiveShowSceneBridges.contains(o_LiveShowSceneBridge)) { p_LiveShowSceneBridges.add(0, o_LiveShowSceneBridge); }
	
	    // finde den Start der letzten Szene und f?ge in diesen ein
	    o_LiveShowSceneBridge = this.getLiveShowSceneBridge_Next(p_FrameEnd, p_OnlyMainBridges, false);
	    if (o_LiveShowSceneBridge != null && !p_LiveShowSceneBridges.contains(o_LiveShowSceneBridge)) { p_LiveShowSceneBridges.add(o_LiveShowSceneBridge); }
	
	    // Zugriff auf den Szenenspeicher erst wieder freigeben
	    this.m_LiveCloseSemaphore.leaveWorkerSection();
	
	    // Liste der Szenen zur?ckgeben
	    return(p_LiveShowSceneBridges);
	}
		
	/**
	 * Methode springt auf die definierte Bridge, sofern diese aktiv ist.
	 */
	public void gotoSceneBridge(LiveShowSceneBridge p_LiveShowSceneBridge, boolean p_JumpInternal) {
		
		// Test auf Aktivität der Bridge
		if (p_LiveShowSceneBridge == null || !p_LiveShowSceneBridge.getActive()) return;
		this.gotoSceneBridge (p_LiveShowSceneBridge, true, p_JumpInternal);
	}
	
	/**
	 * Methode springt auf die definierte Bridge, sofern diese aktiv ist.
	 * Der Sprung-Befehl wird anhand der ID der Szene ausgelöst.
	 */
	public void gotoSceneBridge(String p_ID, boolean p_Friends, boolean p_JumpInternal) {
		
		LiveShowSceneBridge o_LiveShowSceneBridge;
		
		// Szene bestimmen
		o_LiveShowSceneBridge = this.getLiveShowSceneBridge(p_ID);
		
		// Test auf Aktivität der Bridge
		if (o_LiveShowSceneBridge == null || !o_LiveShowSceneBridge.getActive()) return;
		
		// Szene anspringen
		this.gotoSceneBridge (o_LiveShowSceneBridge, p_Friends, p_JumpInternal);
		
	}

	/**
	 * Methode springt auf die definierte Bridge, sofern diese aktiv ist.
	 * Der Sprung-Befehl wird anhand des Frame-Anfangs der Szene angegeben.
	 */
	public void gotoSceneBridge(long p_StartFrame, boolean p_Friends, boolean p_JumpInternal) {
		
		LiveShowSceneBridge o_LiveShowSceneBridge;
		
		// Szene bestimmen
		o_LiveShowSceneBridge = this.getLiveShowSceneBridge(p_StartFrame);
		
		// Test auf Aktivität der Bridge
		if (o_LiveShowSceneBridge == null || !o_LiveShowSceneBridge.getActive()) return;
		
		// Szene anspringen
		this.gotoSceneBridge (o_LiveShowSceneBridge, p_Friends, p_JumpInternal);
		
	}

}
