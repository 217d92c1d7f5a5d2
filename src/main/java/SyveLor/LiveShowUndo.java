package SyveLor;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import WeltaBex.LiveShowVIP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

/**
 * Diese Klasse stellt in erster Line
 * die Undo Funktionalitaet zur Verfuegung.
 * 
 *
 */
public class LiveShowUndo 
implements UndoableEditListener
{ 
	/**
	 * Undo Anzahl
	 */
	public static int MIN_UNDOLIMIT = 15;
	
	/**
	 * Undo Anzahl
	 */
	public static int UNDOLIMIT = MIN_UNDOLIMIT;

	/**
	 * Reference
	 */
	private static LiveShowUndo s_SelfReference;
	
	/**
	 * Setzt die Anzahl fuer UNDOS.
	 * 
	 * @param p_UndoLimit anzahl
	 */
	public static void setUndoLimit(int p_UndoLimit)
	{
		// Requests below MIN_UNDOLIMIT are raised to it, so the history never holds fewer than 15
		// edits. For example, 5 becomes 15.
		if(p_UndoLimit < MIN_UNDOLIMIT) {
			p_UndoLimit = MIN_UNDOLIMIT;
		}
		// If the clamped value equals the current limit, nothing changes. This also skips touching
		// the manager.
		if(p_UndoLimit == UNDOLIMIT) {
			return;
		}
		
		UNDOLIMIT = p_UndoLimit;
		// Only the most recently constructed instance is updated, because the constructor
		// overwrites s_SelfReference. Earlier instances keep their old limit.
		if(s_SelfReference != null) {
			UndoManager o_UndoManager = 
					s_SelfReference.getUndoManager();
			if(o_UndoManager != null) {
				// UndoManager.setLimit throws a RuntimeException after end() has been called on
				// that manager. The exception is swallowed here.
				try {
					o_UndoManager.setLimit(UNDOLIMIT);
				} catch(Exception e) {
				}
				// The limit is read back from the manager, so UNDOLIMIT always matches what the
				// live manager holds, even when setLimit was refused.
				UNDOLIMIT = o_UndoManager.getLimit();
			}
		}
	}
	
	/**
	 * Diese Klasse stellt in erster Line
	 * die Undo Funktionalitaet zur Verfuegung.
	 */
	public LiveShowUndo() {
	     
		/*
		 * The self reference.
		 */
		s_SelfReference = this;		

		// initMembers must run before the language listener is registered, because it creates
		// every collection and the undo manager the instance relies on.
		initMembers();
		LiveLanguage.addLanguageListener(this, null);
	}

	/**
	 * Initilatisiert Members.
	 */
	private void initMembers()
	{
		/*
		 * The undo manager.
		 */
		m_UndoManager = new UndoManager();
		// The manager takes the static limit at creation. Later changes reach it only through
		// setUndoLimit.
		m_UndoManager.setLimit(UNDOLIMIT);

		/*
		 * The action references objects.
		 */
		m_Actions = new HashMap<Integer,ActionUndoableEdit>();

		/*
		 * The undo redo listeners.
		 */
		m_UndoRedoListeners = new ArrayList<UndoRedolistener>();

		/*
		 * Create and register the undo manager.
		 */
		m_UndoableEditSupport = new UndoableEditSupport();
		// Registration order matters. UndoableEditSupport notifies listeners in the order they
		// were added, so the manager records a posted edit before this instance forwards the
		// event. Listeners that query canUndo therefore already see the new edit.
		m_UndoableEditSupport.addUndoableEditListener(m_UndoManager);
		m_UndoableEditSupport.addUndoableEditListener(this);

		/*
		 * No iniciate action.
		 */
		m_LastAction = ACTION_NONE;
		
		/*
		 * Not undo or redo in progress.
		 */
		m_UndoInProgress = false;
		m_RedoInProgress = false;
	}
	
	/**
	 * Action ids must differ from ACTION_NONE and from -1, which getActualAction returns when no
	 * action is open. startAction always rejects ACTION_NONE, because m_LastAction equals it
	 * whenever no edit is open.
	 */
	public static final int ACTION_NONE = 0;

	/*
	 * The action add.
	 */
	@LiveLanguageString
	public static String ACTION_ADD_STRING = "Add Object";
	public static final int ACTION_ADD = 11;
	
	/*
	 * The action remove.
	 */
	@LiveLanguageString
	public static String ACTION_REMOVE_STRING = "Remove Object";
	public static final int ACTION_REMOVE = 12;

	/*
	 * The action move.
	 */
	@LiveLanguageString
	public static String ACTION_MOVE_STRING = "Move Object";
	public static final int ACTION_MOVE = 13;

	/*
	 * The action parameter change.
	 */
	@LiveLanguageString
	public static String ACTION_PARAMCHANGE_STRING = "Change Object";
	public static final int ACTION_PARAMCHANGE = 14;
	
	/*
	 * The action split MainBridge
	 */
	@LiveLanguageString
	public static String ACTION_SPLITMAINBRIDGE_STRING
		= "Split MainBridge";
	public static final int ACTION_SPLITMAINBRIDGE = 15;

	/*
	 * The action drag with move.
	 */
	@LiveLanguageString
	public static String ACTION_DRAGMOVE_STRING = "DragMove Object";
	public static final int ACTION_DRAGMOVE = 20;

	/*
	 * The action drag with copy.
	 */
	@LiveLanguageString
	public static String ACTION_DRAGCOPY_STRING = "DragCopy Object";
	public static final int ACTION_DRAGCOPY = 21;
	
	/*
	 * The action drag with object on object.
	 */
	@LiveLanguageString
	public static String ACTION_DRAGDROP_STRING = "Drag Object";
	public static final int ACTION_DRAGDROP = 26;

	/*
	 * The action copy and paste.
	 */
	@LiveLanguageString
	public static String ACTION_COPYPASTE_STRING = "Copy Paste Objects";
	public static final int ACTION_COPYPASTE = 30;
	
	/*
	 * The action object stopper changed.
	 */
	@LiveLanguageString
	public static String ACTION_OBJECTSTOPPER_STRING
		= "Object stopper changed";
	public static final int ACTION_OBJECTSTOPPER = 110;

	/*
	 * The action object active changed.
	 */
	@LiveLanguageString
	public static String ACTION_OBJECTACTIVE_STRING
		= "Object activation changed";
	public static final int ACTION_OBJECTACTIVE = 111;

	/*
	 * The action object jump changed.
	 */
	@LiveLanguageString
	public static String ACTION_OBJECTJUMP_STRING
		= "Object jump changed";
	public static final int ACTION_OBJECTJUMP = 112;

	/*
	 * The action object settings.
	 */
	@LiveLanguageString
	public static String ACTION_OBJECTSETTINGS_STRING
		= "Object Settings";
	public static final int ACTION_OBJECTSETTINGS = 120;
	
	/*
	 * The action fade settings.
	 */
	@LiveLanguageString
	public static String ACTION_FADESETTINGS_STRING
		= "Object FadeSettings";
	public static final int ACTION_FADESETTINGS = 121;

	/*
	 * The action sound lines.
	 */
	@LiveLanguageString
	public static String ACTION_SOUNDSETTINGS_STRING
		= "Object SoundLines";
	public static final int ACTION_SOUNDSETTINGS = 122;

	
	/*
	 * The action media server settings.
	 */
	@LiveLanguageString
	public static String ACTION_MEDIASERVERSETTINGS_STRING
		= "Object MediaServerSettings";
	public static final int ACTION_MEDIASERVERSETTINGS = 131;

	/*
	 * The action import.
	 */
	@LiveLanguageString
	public static String ACTION_IMPORT_STRING = "Import";
	public static final int ACTION_IMPORT = 201;

	/*
	 * The action import jingle Group.
	 */
	@LiveLanguageString
	public static String ACTION_IMPORTJINGLEGROUP_STRING 
		= "JingleGroup";
	public static final int ACTION_IMPORTJINGLEGROUP = 301;
	
	/**
	 * Returns the undo manager.
	 * 
	 * @return the undo manager.
	 */
	public UndoManager getUndoManager()
	{
		return m_UndoManager;
	}
	
	/**
	 * Returns the undo support.
	 * 
	 * @return the undo support.
	 */
	public UndoableEditSupport getUndoableEditSupport()
	{
		return m_UndoableEditSupport;
	}

	/**
	 * Setzt UndoManager und support.
	 * 
	 * @param p_UndoManager The managager.
	 * @param p_UndoableEditSupport The Support.
	 */
	public void setUndoManagerSupport(UndoManager p_UndoManager,
			UndoableEditSupport p_UndoableEditSupport )
	{
		// A null manager or support leaves the current pair untouched. Passing the manager already
		// in use is also a no-op, even if the support differs.
		if(p_UndoManager == null ) {
			return;
		}
		if(p_UndoableEditSupport == null ) {
			return;
		}
		if(m_UndoManager == p_UndoManager) {
			return;
		}

		// The old manager is detached from the old support and ended. After end() it rejects
		// setLimit, which setUndoLimit tolerates.
		if(m_UndoManager != null) {
			if(m_UndoableEditSupport != null) {
				m_UndoableEditSupport.removeUndoableEditListener
							(m_UndoManager);
			}
			m_UndoManager.end();
		}
		
		// The new pair is taken as given. No listener is added to the new support here, so the
		// caller decides what is registered on it.
		m_UndoManager = p_UndoManager;
		m_UndoableEditSupport = p_UndoableEditSupport;
	}

	/**
	 * clear undo redo discard all edits.
	 */
	public void clear()
	{
		/*
		 * Start clear.
		 */
		m_UndoManager.discardAllEdits();
		
		/*
		 * Notify action done.
		 */
		notifyCleared();
	}

	/**
	 * Returns true if it's okay to start undoable.
	 * 
	 * @param p_Action The action.
	 * @return true if it's okay to start undoable. 
	 */
	public boolean checkStartAction(int p_Action)
	{
		/*
		 * If undo and/or redo in progress no edit action.
		 */
		if( (m_UndoInProgress == true)
				|| (m_RedoInProgress == true) ) {
			// This repeats the guards of startAction without any side effect, so callers can test
			// before collecting the old status.
			return false;
		}

		/*
		 * Avoid the same actions.
		 */
		if(m_LastAction == p_Action) {
			return false;
		}
		
		/*
		 * Falls noch eine Action laeuft,
		 * abbruch.
		 */
		if(m_ActionUndoableEdit != null) {
			return false;
		}
		
		/*
		 * Okay start action.
		 */
		return true;
	}
	
	
	/**
	 * Make actionUndoAbleEdit to store the old states
	 * and save last action.
	 * 
	 * @param p_Action The action.
	 * @param p_ActionName The action name.
	 * @param p_ActionOwner The action owner.
	 * @param p_OldLiveShowVIPStatus The old status.
	 * 
	 * @return true if undoAbleEdit is storing the old states.
	 */
	public boolean startAction( int p_Action,
			String p_ActionName, ActionOwnerInterface p_ActionOwner,
			LiveShowVIP.LiveShowVIPStatus p_OldLiveShowVIPStatus )
	{
		/*
		 * If undo and/or redo in progress no edit action.
		 */
		if( (m_UndoInProgress == true)
				|| (m_RedoInProgress == true) ) {
			// An undo or redo replays changes through the action owner. Refusing here keeps those
			// replays from recording new edits.
			return false;
		}

		/*
		 * Avoid the same actions.
		 */
		if(m_LastAction == p_Action) {
			// The same action id is refused twice in a row. m_LastAction is reset to ACTION_NONE
			// in endAction, so the id becomes usable again once the action has ended.
			return false;
		}
		
		/*
		 * Falls noch eine Action laeuft,
		 * abbruch.
		 */
		if(m_ActionUndoableEdit != null) {
			// Only one edit can be open at a time. Every start must be matched by a successful
			// endAction before another start is accepted.
			return false;
		}

		/*
		 * Aktion aktualisieren.
		 */
		m_LastAction = p_Action;
		
		/*
		 * The add action.
		 */
		m_ActionUndoableEdit = new ActionUndoableEdit(this,
				p_Action,p_ActionName,p_ActionOwner);
		
		/*
		 * The add status.
		 */
		setStatusOld( p_OldLiveShowVIPStatus );

		/*
		 * Okay, the undo redo awaits the next event.
		 */
		return true;
	}

	/**
	 * Setzt old Status.
	 * 
	 * @param p_LiveShowVIPStatus The Status.
	 * @return true wenn gesetzt worden ist.
	 */
	private boolean setStatusOld(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		// Returns false when no edit is open. A null status is ignored inside ActionUndoableEdit,
		// so the previous value stays.
		if(m_ActionUndoableEdit == null) {
			return false;
		}
		m_ActionUndoableEdit.setStatusOld(p_LiveShowVIPStatus);
		return true;
	}
	
	/**
	 * Returns the old LiveShowVIPStatus.
	 * 
	 * @return the old LiveShowVIPStatus. 
	 */
	public LiveShowVIP.LiveShowVIPStatus getLiveShowVIPStatusOld()
	{
		if (m_ActionUndoableEdit == null) {
			return null;
		}
		return (LiveShowVIP.LiveShowVIPStatus) m_ActionUndoableEdit.getStatusOld();
	}
	
	/**
	 * Setzt new Status.
	 * 
	 * @param p_LiveShowVIPStatus The Status.
	 * @return true wenn gesetzt worden ist.
	 */
	private boolean setStatusNew(LiveShowVIP.LiveShowVIPStatus p_LiveShowVIPStatus)
	{
		if(m_ActionUndoableEdit == null) {
			return false;
		}
		m_ActionUndoableEdit.setStatusNew(p_LiveShowVIPStatus);
		return true;
	}
	

	/**
	 * Returns the new LiveShowVIPStatus.
	 * 
	 * @return the new LiveShowVIPStatus. 
	 */
	public LiveShowVIP.LiveShowVIPStatus getLiveShowVIPStatusNew()
	{
		if (m_ActionUndoableEdit == null) {
			return null;
		}
		return (LiveShowVIP.LiveShowVIPStatus) m_ActionUndoableEdit.getStatusNew();
	}
	
	/**
	 * Returns true if end undoable ok.
	 * 
	 * @param p_Action The action.
	 * @return true if end undoable ok.
	 */
	public boolean checkEndAction(int p_Action)
	{
		/*
		 * If undo and/or redo in progress no edit action.
		 */
		if( (m_UndoInProgress == true)
				|| (m_RedoInProgress == true) ) {
			// This repeats the guards of endAction without side effects. It does not compare
			// action ids, so it may return true where endAction later refuses.
			return false;
		}
		
		/*
		 * Als keine Undo Edit Action da,
		 * abbruch.
		 */
		if(m_ActionUndoableEdit == null) {
			return false;
		}
		
		/*
		 * Okay, end of action ausfuehren.
		 */
		return true;
	}

	/**
	 * Ends the undoable and store new states.
	 * 
	 * @param p_Success If false the action has not been
	 * success and will initiate an undo.
	 * @param p_Action The action.
 	 * @param p_ActionOwner The action owner.
	 * @param p_NewLiveShowVIPStatus The new status.
	 * 
	 * @return true if end undoable ok.
	 */
	public boolean endAction( boolean p_Success,
			int p_Action, ActionOwnerInterface p_ActionOwner,
			LiveShowVIP.LiveShowVIPStatus p_NewLiveShowVIPStatus  )
	{
		/*
		 * If undo and/or redo in progress no edit action.
		 */
		if( (m_UndoInProgress == true)
				|| (m_RedoInProgress == true) ) {
			return false;
		}
		
		/*
		 * Als keine Undo Edit Action da,
		 * abbruch.
		 */
		if(m_ActionUndoableEdit == null) {
			// Without an open edit there is nothing to finish. The owner is not notified in that
			// case.
			return false;
		}
		
		/*
		 * Bei drag and drop wird die Action
		 * nicht mit der gestarteten verglichen.
		 */
		if(p_Action != ACTION_DRAGDROP) {
			// On this early return the new status is not stored and the owner receives no
			// callback.
			if(p_Action != m_ActionUndoableEdit.getAction()) {
				return false;
			}
		}

		/*
		 * New objects sind fuer das new status da.
		 */
		setStatusNew(p_NewLiveShowVIPStatus);
		
		/*
		 * Event abschliessen.
		 */
		if(p_Success) {
			/*
			 * Event abschliessen.
			 */
			m_UndoableEditSupport.postEdit(m_ActionUndoableEdit);
		} else {
			/*
			 * Infolge eines Fehlers muss das
			 * undo sofort ausgefuehrt werden.
			 */
			undo(m_ActionUndoableEdit);
		}
		
		/*
		 * Letzte Aktion loeschen.
		 */
		m_LastAction = ACTION_NONE;
		
		/*
		 * Reference loesen.
		 */
		m_ActionUndoableEdit = null;

		/*
		 * Okay, end of action ausfuehren.
		 */
		if(p_ActionOwner != null) {
			// The open edit and the last action are cleared before this callback, so the owner can
			// start a new action from within eventEndOfAction.
			p_ActionOwner.eventEndOfAction( p_NewLiveShowVIPStatus,
					p_Success, p_Action );
		}

		/*
		 * Okay, end of action ausgefuehrt.
		 */
		return true;
	}

	/**
	 * Default undo method.
	 */
	public void undo() 
	{
		// UndoManager.undo throws CannotUndoException when nothing is left to undo. Callers should
		// check canUndo first, as the buttons do through their enabled state.
		m_UndoManager.undo();
	}
	
	/** 
	 * This method will undo the given Undoable edit.
	 * 
	 * @param p_ActionUndoableEdit the AbstractUndoableEdit to undo.
	 */ 
	public void undo(ActionUndoableEdit p_ActionUndoableEdit)
	{ 
		/*
		 * Undo muss ausgefuehrt werden.
		 */
		m_UndoInProgress = true;

	    /*
	     * Undo ausfuehren.
	     */
	    ActionOwnerInterface o_ActionOwnerInterface
	    	= p_ActionUndoableEdit.getActionOwnerInterface();
	    // m_UndoInProgress stays true for the whole owner callback, so any startAction or
	    // endAction the owner triggers while reverting is refused. A failed endAction also comes
	    // through here, so the reverted edit is never posted to the manager and never appears in
	    // the history.
	    o_ActionOwnerInterface.undo( p_ActionUndoableEdit );

		/*
		 * Benachrichtigen.
		 */
		notifyUndoHappened();
	    
		/*
		 * Undo ist ausgefuehrt.
		 */
		m_UndoInProgress = false;
	} 
	
	/**
	 * Default redo method.
	 */
	public void redo() 
	{
		// UndoManager.redo throws CannotRedoException when there is nothing to redo.
		m_UndoManager.redo();
	}
	
	/** 
	 * This method will redo the given Undoable edit.
	 * 
	 * @param p_ActionUndoableEdit the AbstractUndoableEdit to redo.
	 */ 
	public void redo(ActionUndoableEdit p_ActionUndoableEdit)
	{ 
		/*
		 * Redo muss ausgefuehrt werden.
		 */
		m_RedoInProgress = true;

	    /*
	     * Redo ausfuehren.
	     */
	    ActionOwnerInterface o_ActionOwnerInterface
	    	= p_ActionUndoableEdit.getActionOwnerInterface();
	    // m_RedoInProgress blocks new actions while the owner re-applies the edit, just as the
	    // undo flag does for undo.
	    o_ActionOwnerInterface.redo( p_ActionUndoableEdit );

		/*
		 * Benachrichtigen.
		 */
		notifyRedoHappened();
	    
		/*
		 * Redo ist ausgefuehrt.
		 */
		m_RedoInProgress = false;
	} 

	/**
	 * Returns the actual action or -1 if
	 * none in progress.
	 * 
	 * @return the actual action or -1.
	 */
	public int getActualAction()
	{
		// -1 means that no edit is open. For that reason no action id may be -1.
		if(m_ActionUndoableEdit == null) {
			return -1;
		}
		return m_ActionUndoableEdit.getAction();
	}

	/**
	 * Returns the actual ActionUndoableEdit
	 * or null if no in progress.
	 * 
	 * @return the ActionUndoableEdit or null.
	 */
	public ActionUndoableEdit getActualActionUndoableEdit()
	{
		return m_ActionUndoableEdit;
	}
	
	/**
	 * Returns the actual ActionOwnerInterface
	 * or null if no in progress.
	 * 
	 * @return the ActionOwnerInterface or null.
	 */
	public ActionOwnerInterface getActualActionOwnerInterface()
	{
		if(m_ActionUndoableEdit == null) {
			return null;
		}
		return m_ActionUndoableEdit.getActionOwnerInterface();
	}

	/**
	 * Returns the last action.
	 * 
	 * @return the last action.
	 */
	public int getLastAction()
	{
		return m_LastAction;
	}
	
	/*
	 * The undo manager.
	 */
	private UndoManager m_UndoManager;
	
	/*
	 * The undo support object.
	 */
	private UndoableEditSupport m_UndoableEditSupport;

	/*
	 * The last action.
	 */
	private int m_LastAction;
	
	/*
	 * Die UndoAbleEdit.
	 */
	private ActionUndoableEdit m_ActionUndoableEdit;

	/*
	 * The action object.
	 */
	@SuppressWarnings("unused")
	private HashMap<Integer,ActionUndoableEdit> m_Actions;

	/**
	 * The undoable edit class.
	 * These classes are used for undo and redo.
	 * 
	 *
	 */
	public static class ActionUndoableEdit
	extends AbstractUndoableEdit
	{
		/**
		 * Die sh wo das mit den undo aktionen ausgefuehrt
		 * worden ist.
		 */
		private LiveShowUndo m_LiveShowUndo;
		
		/**
		 * The action id.
		 */
	    private int m_Action;
	    
	    /**
	     * The action name.
	     */
	    private String m_ActionName;
	    
	    /**
	     * The object.
	     */
	    private ActionOwnerInterface m_ActionOwnerInterface;
	    
	    /**
	     * The old status.
	     */
	    private Object m_StatusOld;
		
	    /**
	     * The new status.
	     */
	    private Object m_StatusNew;
	    
		/**
		 * The undoable edit class.
		 * These classes are used for undo and redo.
		 * 
		 * @param p_LiveShowUndo sh where undo has to happend.
		 * @param p_Action The action.
		 * @param p_ActionName The action name.
		 * @param p_ActionOwnerInterface The owner.
		 */
		public ActionUndoableEdit(
				LiveShowUndo p_LiveShowUndo, int p_Action,
				String p_ActionName,
				ActionOwnerInterface p_ActionOwnerInterface)
		{
			/*
			 * Init members.
			 */
			initMembers();

			/*
			 * Store.
			 */
			m_LiveShowUndo = p_LiveShowUndo;
		    // The owner receives undo and redo for this edit, and it must not be null while the
		    // edit is still in use, because undo(edit) calls it without a check.
		    m_Action = p_Action;
		    m_ActionName = p_ActionName;
		    m_ActionOwnerInterface = p_ActionOwnerInterface;
		}


		/**
		 * Init members.
		 */
		private void initMembers()
		{
			m_StatusOld = null;
			m_StatusNew = null;
		}
		
		/**
		 * Close and discard.
		 */
		public void close()
		{
			/*
			 * new Status freigeben.
			 */
			if (m_StatusNew != null) {
				// getDeclaredMethod finds only a close() declared on the status's own class. A
				// status without one logs a NoSuchMethodException and is otherwise left alone.
				try {
					/*
					 * Die Class.
					 */
					Method o_Method = m_StatusNew.
							getClass().getDeclaredMethod("close");
					// Exceptions from the reflective close are printed and swallowed, so a failing
					// status still lets the old status be closed and the references be cleared.
					o_Method.invoke(m_StatusNew);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			/*
			 * Old Status freigeben.
			 */
			if (m_StatusOld != null) {
				// getMethod finds any public close(), including an inherited one. This is not the
				// same lookup as the one used for the new status.
				try {
					/*
					 * Die Class.
					 */
					Method o_Method = m_StatusOld.
							getClass().getMethod("close");
					o_Method.invoke(m_StatusOld);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			/*
			 * Logout.
			 */
			m_LiveShowUndo = null;
			// With both references cleared, undo() and redo() on a closed edit do nothing, and the
			// owner can be collected.
			m_ActionOwnerInterface = null;
		}

		/**
		 * Returns LiveShowUndo.
		 * 
		 * @return LiveShowUndo.
		 */
		public LiveShowUndo getLiveShowUndo()
		{
			return m_LiveShowUndo;
		}
		
		/**
		 * Returns the ActionOwnerInterface of this object.<br>
		 * The ActionOwnerInterface will describe the instance of
		 * the object executing the actions.
		 * 	
		 * @return the ActionOwnerInterface of this action.
		 */
		public ActionOwnerInterface getActionOwnerInterface()
		{
		    return m_ActionOwnerInterface;
		}
		
		/**
		 * Sets the action.
		 * 
		 * @param p_Action The action.
		 * @param p_ActionName The action name.
		 */
		public void setAction( int p_Action, String p_ActionName )
		{
		    m_Action = p_Action;
		}
		
		/**
		 * Returns the action.
		 * 
		 * @return the action.
		 */
		public int getAction()
		{
		    return m_Action;
		}
		
		/**
		 * Setzt das alte Objekt.
		 * 
		 * @param p_Status Das alte Status.
		 */
		public void setStatusOld( Object p_Status )
		{
			// A null status is ignored, so a later null never wipes a status that was already
			// stored.
			if(p_Status == null) {
				return;
			}
		    m_StatusOld = p_Status;
		}
		
		/**
		 * Liefert das alte Objekt.
		 * 
		 * @return Das alte Status.
		 */
		public Object getStatusOld()
		{
		    return m_StatusOld;
		}
		
		/**
		 * Setzt das neue Status.
		 * 
		 * @param p_Status Das neue Status.
		 */
		public void setStatusNew( Object p_Status )
		{
			if(p_Status == null) {
				return;
			}
		    m_StatusNew = p_Status;
		}
		

		/**
		 * Liefert das neue Status.
		 * 
		 * @return Das neue Status.
		 */
		public Object getStatusNew()
		{
		    return m_StatusNew;
		}

	    /**
	     * Wird angezeigt bei undo Aktion.
	     *  
	     * @return the undo text presentation string.
	     */
	    @Override
	    public String getUndoPresentationName()
	    {
	    	/*
	    	 * The name.
	    	 */
	    	StringBuilder stringBuilder_Name = new StringBuilder();
	    	
	    	/*
	    	 * The name.
	    	 */
	    	String stringActionName;
	    	
	    	/*
	    	 * The action name.
	    	 */
	    	if ( (m_ActionName != null)
	    			&& (m_ActionName.length()>0)) {
	    		// A non-empty action name takes precedence. Otherwise the default presentation
	    		// name is used, which is empty unless a subclass overrides it.
	    		stringActionName = m_ActionName;
	    	} else {
	    		stringActionName = getPresentationName();
	    	}
	    	
		    /*
		     * Check name.
		     */
		    if(!"".equals(stringActionName)) {
		        // The look and feel's undo text is prefixed. If that text is "Undo" and the name
		        // is "Move Object", the result is "Undo Move Object".
		        stringBuilder_Name.append(UIManager.getString
		        		("AbstractUndoableEdit.undoText"));
		        stringBuilder_Name.append(" ");
		        stringBuilder_Name.append(stringActionName);
		    } else {
		        // With an empty name only the undo text is shown, so no trailing space appears.
		        stringBuilder_Name.append(UIManager.getString
		        		("AbstractUndoableEdit.undoText"));
		    }
		    
	        /*
	         * return the name.
	         */
	        return stringBuilder_Name.toString();
	    }

	    /**
	     * Wird angezeigt bei redo Aktion.
	     *  
	     * @return the redo text presentation string.
	     */
	    @Override
	    public String getRedoPresentationName()
	    {
	    	/*
	    	 * The name.
	    	 */
	    	StringBuilder stringBuilder_Name = new StringBuilder();
	    	
	    	/*
	    	 * The name.
	    	 */
	    	String stringActionName;
	    	
	    	/*
	    	 * The action name.
	    	 */
	    	if ( (m_ActionName != null)
	    			&& (m_ActionName.length()>0)) {
	    		stringActionName = m_ActionName;
	    	} else {
	    		stringActionName = getPresentationName();
	    	}
	    	
		    /*
		     * Check name.
		     */
		    if(!"".equals(stringActionName)) {
		        // The same pattern applies for redo. For example, "Redo" and "Add Object" give
		        // "Redo Add Object".
		        stringBuilder_Name.append(UIManager.getString
		        		("AbstractUndoableEdit.redoText"));
		        stringBuilder_Name.append(" ");
		        stringBuilder_Name.append(stringActionName);
		    } else {
		        stringBuilder_Name.append(UIManager.getString
		        		("AbstractUndoableEdit.redoText"));
		    }
		    
	        /*
	         * return the name.
	         */
	        return stringBuilder_Name.toString();
	    }
	    
	    /**
	     * The basic undo method of the AbstractUndoableEdit.
		 * This undoable edit is of course capable of undoing
		 * the last edit.
	     */
	    @Override
	    public void undo()
	    {
	    	/*
	    	 * Start undo.
	    	 */
	    	if (m_LiveShowUndo != null) {
	    		// This routes through LiveShowUndo so that the in-progress flag and listener
	    		// notification surround the owner's undo.
	    		m_LiveShowUndo.undo(this);
	    	}
	    }


	    /**
	     * The basic redo method of the AbstractUndoableEdit.
		 * This undoable edit is of course capable of redoing
		 * the last undo.
	     */
	    @Override
	    public void redo()
	    {
	    	/*
	    	 * Start redo.
	    	 */
	    	if(m_LiveShowUndo != null) {
	    		// After close() this reference is null and the call is skipped.
	    		m_LiveShowUndo.redo(this);
	    	}
	    }


	    /**
	     * Ist immer redo moeglich.
	     * 
	     * @return immer true.
	     */
	    @Override
	    public boolean canRedo()
	    {
	        // This always reports true and bypasses AbstractUndoableEdit's own state tracking.
	        // Whether redo is possible is decided only by the manager's position in its list.
	        return true;
	    }
	    
	    /*
	     * Ist immer undo moeglich.
	     * 
	     * @return immer true.
	     */
	    @Override
	    public boolean canUndo()
	    {
	        // This always reports true, so the manager's canUndo depends only on whether an edit
	        // exists before its current index.
	        return true;
	    }
	    
	    /**
	     * Geloescht werden soll.
	     */
	    @Override
	    public void die()
	    {
	        /*
	         * Close defaults.
	         */
	        close();
	    }
	}
	
	/**
	 * The Undo Redo listeners.
	 */
	private ArrayList<UndoRedolistener> m_UndoRedoListeners;

	/*
	 * Undo in progress.
	 */
	private boolean m_UndoInProgress;

	/*
	 * Redo in progress.
	 */
	private boolean m_RedoInProgress;

    /**
     * Add a undoable edit listener.
     * 
     * @param p_UndoRedoListener listener to be added.
     */
    public void addUndoRedoListener(UndoRedolistener p_UndoRedoListener)
    {
        // Null listeners are ignored. Duplicates are refused, so each listener is notified at most
        // once per event.
        if(p_UndoRedoListener == null) {
			return;
		}
		// Adding, removing and snapshotting all share m_SyncListener, so the list is never changed
		// while it is being copied.
		synchronized(m_SyncListener) {
			if(m_UndoRedoListeners.contains(p_UndoRedoListener)) {
				return;
			}
			m_UndoRedoListeners.add(p_UndoRedoListener);
		}
    }

    /**
     * Remove a undoable edit listener.
     * 
     * @param p_UndoRedolistener listener to be removed.
     */
    public void removeUndoRedoListener(UndoRedolistener p_UndoRedolistener)
    {
        if(p_UndoRedolistener == null) {
			return;
		}
		synchronized(m_SyncListener) {
			if(!m_UndoRedoListeners.contains(p_UndoRedolistener)) {
				return;
			}
			m_UndoRedoListeners.remove(p_UndoRedolistener);
		}
    }
    
    /*
     * The Sync object for listener events sync.
     */
    private final Object m_SyncListener = new Object();
	
    /**
     * Notify listeners for edit happened.
     * 
     * @param e the event.
     */
    @Override
    public void undoableEditHappened(UndoableEditEvent e)
    {
    	// Called by UndoableEditSupport after the manager has stored a successfully posted edit.
    	notifyUndoableEditHappened(e);
    }
    
    /**
     * Notify listeners for edit happened.
     * 
     * @param e the event.
     */
    private void notifyUndoableEditHappened(UndoableEditEvent e)
    {
		// Listeners are copied under the lock and called outside it. A listener may therefore add
		// or remove listeners during the callback without corrupting the loop, and it never runs
		// while holding the lock.
		ArrayList<UndoRedolistener> o_UndoRedoListeners;
		synchronized (m_SyncListener) {
		    o_UndoRedoListeners = new ArrayList<UndoRedolistener>(
		    		m_UndoRedoListeners.size());
		    o_UndoRedoListeners.addAll(m_UndoRedoListeners);
		}
	
		/*
		 * Und informieren.
		 */
		for(int intListener = 0; intListener < o_UndoRedoListeners.size();
				intListener++) {
			/*
			 * Der Listener.
			 */
			UndoRedolistener o_UndoRedolistener
				= o_UndoRedoListeners.get(intListener);
			o_UndoRedolistener.undoableEditHappened(e);
		}
    }

    /**
     * Notifies listeners for undo happened.
     */
    private void notifyUndoHappened()
    {
		ArrayList<UndoRedolistener> o_UndoRedoListeners;
		synchronized (m_SyncListener) {
		    o_UndoRedoListeners = new ArrayList<UndoRedolistener>(
		    		m_UndoRedoListeners.size());
		    o_UndoRedoListeners.addAll(m_UndoRedoListeners);
		}
	
		/*
		 * Und informieren.
		 */
		for(int intListener = 0; intListener < o_UndoRedoListeners.size();
				intListener++) {
			/*
			 * Der Listener.
			 */
			UndoRedolistener o_UndoRedolistener
				= o_UndoRedoListeners.get(intListener);
			// Called while m_UndoInProgress is still true, so listeners cannot start an action
			// from this callback.
			o_UndoRedolistener.undoHappened();
		}
    }
    
    /**
     * Notifies listeners for redo happened.
     */
    private void notifyRedoHappened()
    {
		ArrayList<UndoRedolistener> o_UndoRedoListeners;
		synchronized (m_SyncListener) {
		    o_UndoRedoListeners = new ArrayList<UndoRedolistener>(
		    		m_UndoRedoListeners.size());
		    o_UndoRedoListeners.addAll(m_UndoRedoListeners);
		}
	
		/*
		 * Und informieren.
		 */
		for(int intListener = 0; intListener < o_UndoRedoListeners.size();
				intListener++) {
			/*
			 * Der Listener.
			 */
			UndoRedolistener o_UndoRedolistener
				= o_UndoRedoListeners.get(intListener);
			// Called while m_RedoInProgress is still true, so listeners cannot start an action
			// from this callback.
			o_UndoRedolistener.redoHappened();
		}
    }

    /**
     * Notifies listeners for undo redo cleared.
     */
    private void notifyCleared()
    {
		ArrayList<UndoRedolistener> o_UndoRedoListeners;
		synchronized (m_SyncListener) {
		    o_UndoRedoListeners = new ArrayList<UndoRedolistener>(
		    		m_UndoRedoListeners.size());
		    o_UndoRedoListeners.addAll(m_UndoRedoListeners);
		}
	
		/*
		 * Und informieren.
		 */
		for(int intListener = 0; intListener < o_UndoRedoListeners.size();
				intListener++) {
			/*
			 * Der Listener.
			 */
			UndoRedolistener o_UndoRedolistener
				= o_UndoRedoListeners.get(intListener);
			o_UndoRedolistener.undoredoCleared();
		}
    }
    


	/**
	 * Diese Klasse ist ein Button
	 * die direkt gestartet werden kann und
	 * das undo hat folgerichtig keine
	 * Konfigurations Menus, sondern es ist
	 * nur ein simpler Button.
	 * 
	 *
	 */
	public static class ButtonUndo 
	extends JButton
	implements UndoRedolistener
	{
		/**
		 * The LiveShowUndo.
		 */
		private LiveShowUndo m_LiveShowUndo;

		/**
		 * Diese Klasse ist ein Button
		 * die direkt gestartet werden kann und
		 * das undo hat folgerichtig keine
		 * Konfigurations Menus, sondern es ist
		 * nur ein simpler Button.
		 * 
		 * @param p_LiveShowUndo The LiveShowUndo.
		 */
		public ButtonUndo(LiveShowUndo p_LiveShowUndo)
		{
			/*
			 * Store.
			 */
			m_LiveShowUndo = p_LiveShowUndo;

			/*
			 * Layout des Buttons.
			 */
			initComponents();
			
			// initComponents must run first, because it creates the runnable that refreshUndoRedo
			// calls. Registering earlier could deliver an event before that runnable exists.
			m_LiveShowUndo.addUndoRedoListener(this);
			
			/*
			 * Update.
			 */
			refreshUndoRedo();
		}

		/**
		 * Layout 
		 */
		private void initComponents()
		{
			setText("Undo");
			
			/*
			 * The Runnable For undo check.
			 */
			m_RunnableUndoCheck = new Runnable() {
				@Override
				public void run() {
					/*
					 * Null, disable.
					 */
					if(m_LiveShowUndo == null) {
						setEnabled(false);
						return;
					}
	
					/*
					 * Sonst UndoManager.
					 */
					setToolTipText(m_LiveShowUndo.getUndoManager()
							.getUndoPresentationName());
					// When nothing is left to undo, the manager supplies the plain undo text as
					// the tooltip and the button is disabled, which prevents a CannotUndoException
					// on click.
					setEnabled(m_LiveShowUndo.getUndoManager().canUndo());
				}
			};
			
			/*
			 * Der normale undo.
			 */
			addActionListener( new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e)
				{
					/*
					 * Undo Ausfuehren.
					 */
					m_LiveShowUndo.getUndoManager().undo();
					
					/*
					 * Und Update.
					 */
					refreshUndoRedo();
				}
			});
			// The manager's undo reaches LiveShowUndo.undo(edit), which already notifies this
			// button. The refresh after the click repeats that update.
			setVisible(true);
		}

		/**
		 * The Runnable For undo check.
		 */
		private Runnable m_RunnableUndoCheck;
		
		/**
		 * After undoable edit happend.
		 */
		@Override
		public void undoableEditHappened(UndoableEditEvent e)
		{
			refreshUndoRedo();
		}

		/**
		 * After undo happend.
		 */
		@Override
		public void undoHappened()
		{
			refreshUndoRedo();
		}
		
		/**
		 * After redo happend.
		 */
		@Override
		public void redoHappened()
		{
			refreshUndoRedo();
		}

		/**
		 * After undo redo cleared.
		 */
		@Override
		public void undoredoCleared()
		{
			m_RunnableUndoCheck.run();
		}

		/**
		 * Refresh all.
		 */
		public void refreshUndoRedo()
		{
			m_RunnableUndoCheck.run();
		}
	}

	/**
	 * Diese Klasse ist ein Button
	 * die direkt gestartet werden kann und
	 * das redo hat folgerichtig keine
	 * Konfigurations Menus, sondern es ist
	 * nur ein simpler Button.
	 * 
	 *
	 */
	public static class ButtonRedo 
	extends JButton
	implements UndoRedolistener
	{
		/**
		 * The LiveShowUndo.
		 */
		private LiveShowUndo m_LiveShowUndo;

		/**
		 * Diese Klasse ist ein Button
		 * die direkt gestartet werden kann und
		 * das redo hat folgerichtig keine
		 * Konfigurations Menus, sondern es ist
		 * nur ein simpler Button.
		 * 
		 * @param p_LiveShowUndo The LiveShowUndo.
		 */
		public ButtonRedo(LiveShowUndo p_LiveShowUndo)
		{
			/*
			 * Store.
			 */
			m_LiveShowUndo = p_LiveShowUndo;

			/*
			 * Layout des Buttons.
			 */
			initComponents();
			
			// initComponents must run first, because it creates the runnable that refreshUndoRedo
			// calls.
			m_LiveShowUndo.addUndoRedoListener(this);
			
			/*
			 * Update.
			 */
			refreshUndoRedo();
		}

		/**
		 * Layout 
		 */
		private void initComponents()
		{
			setText("Redo");
			
			/*
			 * The Runnable For redo check.
			 */
			m_RunnableRedoCheck = new Runnable() {
				@Override
				public void run() {
					/*
					 * Null, disable.
					 */
					if(m_LiveShowUndo == null) {
						setEnabled(false);
						return;
					}
	
					/*
					 * Sonst UndoManager.
					 */
					setToolTipText(m_LiveShowUndo.getUndoManager()
							.getRedoPresentationName());
					// Disabled whenever the manager cannot redo, so a click never reaches redo
					// with an empty redo list.
					setEnabled(m_LiveShowUndo.getUndoManager().canRedo());
				}
			};
			
			/*
			 * Der normale redo.
			 */
			addActionListener( new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e)
				{
					/*
					 * Redo Ausfuehren.
					 */
					m_LiveShowUndo.getUndoManager().redo();
					
					/*
					 * Und Update.
					 */
					refreshUndoRedo();
				}
			});
			setVisible(true);
		}

		/**
		 * The Runnable For redo check.
		 */
		private Runnable m_RunnableRedoCheck;
		
		/**
		 * After undoable edit happend.
		 */
		@Override
		public void undoableEditHappened(UndoableEditEvent e)
		{
			refreshUndoRedo();
		}

		/**
		 * After undo happend.
		 */
		@Override
		public void undoHappened()
		{
			refreshUndoRedo();
		}
		
		/**
		 * After redo happend.
		 */
		@Override
		public void redoHappened()
		{
			refreshUndoRedo();
		}

		/**
		 * After undo redo cleared.
		 */
		@Override
		public void undoredoCleared()
		{
			m_RunnableRedoCheck.run();
		}

		/**
		 * Refresh all.
		 */
		public void refreshUndoRedo()
		{
			m_RunnableRedoCheck.run();
		}
	}

	/**
	 * Die UndoRedolistener Klasse.
	 * 
	 *
	 */
    public static interface UndoRedolistener
    {
    	/**
    	 * Undoable edit happened.
    	 * 
    	 * @param e The event.
    	 */
    	public void undoableEditHappened(UndoableEditEvent e);
    	
    	/**
    	 * Undo happened.
    	 */
    	public void undoHappened();
    	
    	/**
    	 * Redo happend.
    	 */
    	public void redoHappened();

    	/**
    	 * Undo redo cleared.
    	 */
    	public void undoredoCleared();
    	
    }

    /**
     * Die ActionOwnerInterface Klasse.
     * 
     *
     */
    public static interface ActionOwnerInterface
    {
    	/**
    	 * Undo action.
    	 * 
    	 * @param p_ActionUndoableEdit The edit.
    	 */
    	public void undo( ActionUndoableEdit p_ActionUndoableEdit );
    	
    	/**
    	 * Redo action.
    	 * 
    	 * @param p_ActionUndoableEdit The edit.
    	 */
    	public void redo( ActionUndoableEdit p_ActionUndoableEdit );
    	
    	/**
    	 * Returns the actual selected status cloned.
    	 * 
    	 * @return actual selected status cloned.
    	 */
    	public Object getStatusSelected_Cloned();
    	
    	/**
    	 * The old status.<br>
    	 * Es wird ein ActionStart done.
    	 * 
    	 * @return old status.
    	 */
    	public Object getStatusSelected_ForStartAction();
    	
    	/**
    	 * The new status.<br>
    	 * Es wird ein ActionEnd done.
    	 * 
    	 * @return new status.
    	 */
    	public Object getStatusSelected_ForEndAction();

    	/**
    	 * Ziel seite von der Action.
    	 * 
    	 * @param p_NewLiveShowVIPStatus  status.
    	 * @param p_Success Ist gut gelaufen.
    	 * @param p_Action Action.
    	 */
    	public void eventEndOfAction(
    			LiveShowVIP.LiveShowVIPStatus p_NewLiveShowVIPStatus,
    			boolean p_Success, int p_Action);
    }
}
