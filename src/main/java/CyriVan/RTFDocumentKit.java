/*
 * Wraps a JTextPane as an RTF editor: attaching a pane installs an RTF editor kit, Ctrl/Meta undo
 * and redo key bindings, caret and focus listeners, a document filter and an undo manager, and
 * attaching another pane or calling close removes them again. Text enters through setRTFTextNew,
 * load or insertDocument and leaves through getRTFText, save or print. Save and print walk the
 * document one character element at a time and turn embedded AttributeComponent objects into their
 * code text, or into a print icon and label. RTFDocumentFilter and RTFUndoManager share undo
 * state: the filter opens and closes "replace" sequences so a typed word undoes as one step, while
 * reader start and end events from the kit and insertDocument wrap bulk inserts in one "insert"
 * sequence. Static helpers search and copy styled documents, and nested classes supply a
 * formatting toolbar, style actions, a font dialog and print, undo and redo notifications to
 * registered listeners.
 */
package CyriVan;

import FenreLix.FileSelection_2;
import FenreLix.FileTools;

import BriveLin.GraphicsDeviceTools;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingToolTipPackage.PopUpToolTip;

import BranoDex.JColorChooserOnTop;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

/**
 * Implements DocumentListener only with empty callbacks; the PropertyChangeListener side receives
 * the reader start and end events from its own editor kit, which drive the insert undo grouping.
 */
public class RTFDocumentKit implements DocumentListener, PropertyChangeListener
{
	public static int s_SoftwareVersion = 1;

	/**
	 * Title string kept next to the other RTF file constants; this class does not read it.
	 */
	public static String FILE_SAVEFILETITLE_WRITERTF = "RTF";

	/**
	 * Description shown by the file chooser and its extension filter in both saveUnder and
	 * loadFileChooser.
	 */
	public static String FILE_DESCRIPTION_RTF = "RTF";
	/**
	 * Appended, leading dot included, to the base name on every save, so the written file always
	 * carries this extension whatever name the caller passes.
	 */
	public static String FILE_EXTENSION_RTF = ".rtf";
	
	/**
	 * Static, so every instance shares one last directory: loadFileChooser falls back to it when
	 * the initial file gives no usable directory, and only a successful load updates it.
	 */
	public static String s_LastLoadPath = "";
	/**
	 * Shared across instances like the load path; saveUnder uses it when the suggested path has no
	 * directory part, and it changes only after the temporary file has been renamed onto the
	 * target.
	 */
	public static String s_LastSavePath = "";
	/**
	 * The attached pane; null before attachment and after close, which every public method checks
	 * by copying it into a local first.
	 */
	protected JTextPane m_JTextPane;
	/**
	 * Editor kit installed on the current pane; its input attributes are the attributes given to
	 * newly typed text, and its property events mark the start and end of a read.
	 */
	protected RTFEditorKit_Corrected m_RTFEditorKit;
	/**
	 * Document of the current pane, read after the kit is installed; used as the lock object by
	 * most methods that touch the text.
	 */
	protected StyledDocument m_Document;
	/**
	 * Last known selection start, kept by the caret listener and setSelection so the focus
	 * listener can select the same range again.
	 */
	protected int m_TextSelectionStart; 
	/**
	 * Last known selection end; when it equals the start the focus listener does nothing.
	 */
	protected int m_TextSelectionEnd; 
	protected FocusListener m_FocusListener;
	protected CaretListener m_CaretListener; 
	public Color m_DefaultForeground;
	/**
	 * True between the kit's reader start and reader end events; while set, insertDocument does
	 * not open its own insert undo sequence because propertyChange has already opened one.
	 */
	protected boolean m_ReaderIsActive;
		
	/**
	 * Name of the undo action and the label it falls back to when nothing can be undone.
	 */
	public static String UNDO_TEXT = "Undo";
	public static String REDO_TEXT = "Redo";
	/**
	 * Shared by the keymap bindings; it and the redo action update each other's enabled state and
	 * name after every use.
	 */
	protected UndoAction m_UndoAction;
	protected RedoAction m_RedoAction;
	/**
	 * Listens to the document's undoable edits and is also used by the filter, the style actions
	 * and the toolbar, so all of them work on one history.
	 */
	protected RTFUndoManager m_RTFUndoManager;

	/**
	 * Receivers of print, undo and redo notifications; guarded by m_SyncListener for changes and
	 * for taking a snapshot.
	 */
	private ArrayList<RTFDocumentKit_EventListener> m_RTFDocumentKit_EventListeners;
	/**
	 * Lock for the listener list only, so callbacks never run while holding the document lock
	 * through it.
	 */
	private final Object m_SyncListener = new Object();
	
	/**
	 * Constructor
	 * @param p_JTextPane JTextPane
	 */
	public RTFDocumentKit(JTextPane p_JTextPane)
	{
		// Must run before setJTextPane, because attaching a pane registers m_RTFUndoManager on the
		// document and binds keys to the undo and redo actions created here.
		initMembers(); 

		setJTextPane(p_JTextPane);
	}
	/**
	 * initMembers
	 */
	private void initMembers()
	{													
		m_DefaultForeground = Color.BLACK;				
		m_RTFDocumentKit_EventListeners = new ArrayList<RTFDocumentKit_EventListener>();
		m_RTFUndoManager = new RTFUndoManager(this);
		m_UndoAction = new UndoAction(this);
		m_RedoAction = new RedoAction(this);
		m_TextSelectionStart = 0;
		m_TextSelectionEnd = 0;
		m_Document = null;
		m_RTFEditorKit = null;
		m_ReaderIsActive = false;
	}
	/**
	 * close
	 */
	public void close()
	{
		// Passing null runs only the detach half of setJTextPane; afterwards getters return null,
		// -1, 0 or "" and editing methods do nothing.
		setJTextPane(null);
	}						
	
	/**
	 * Removes all text, then discards the undo history so the removal itself cannot be undone, and
	 * resets the typing attributes to the defaults; does nothing when no document is attached and
	 * swallows every exception.
	 */
	public void clearDocument()
	{
		Document o_Document = m_Document;
		if (o_Document == null) return;
		try
		{
			synchronized (o_Document)
			{
				// The removal runs through RTFDocumentFilter.remove, which also closes an open
				// replace undo sequence before deleting.
				o_Document.remove(0,o_Document.getLength());
				m_RTFUndoManager.clear();
				setDefaultAttributeSet();
			}
		}
		catch (Exception E)
		{
		}
	}
	/**
	 * setJTextPane
	 * @param p_JTextComponent JTextPane
	 */
	private void setJTextPane(JTextPane p_JTextComponent)
	{
		// Re-attaching the same pane returns at once, so listeners, key bindings and the filter
		// are never installed twice on one pane.
		if (m_JTextPane == p_JTextComponent) return;
		// Detaching undoes the attach steps: pane listeners first, then the filter, document
		// listener and undo listener under the document lock, then the kit's property listener.
		if (m_JTextPane != null)
		{
			m_JTextPane.removeCaretListener(m_CaretListener);
			m_JTextPane.removeFocusListener(m_FocusListener);

			if (m_Document != null)
			{
				AbstractDocument o_Document = (AbstractDocument)m_Document;
				synchronized(o_Document)
				{
					// Clearing the filter stops RTFDocumentFilter from acting on a document this
					// instance no longer owns.
					o_Document.setDocumentFilter(null);
					o_Document.removeDocumentListener(this);
					o_Document.removeUndoableEditListener(m_RTFUndoManager);
				}
				m_Document = null;
			}

			if (m_RTFEditorKit != null)
			{
				m_RTFEditorKit.removePropertyChangeListener(this);
				m_RTFEditorKit = null;
			}

			m_JTextPane = null;
		}

		m_JTextPane = p_JTextComponent;
		if (m_JTextPane != null)
		{
			// The key bindings delegate to m_UndoAction and m_RedoAction instead of the manager,
			// so keyboard undo also closes an open typing sequence and refreshes both action
			// states.
			AbstractAction o_ActionUndo = new AbstractAction(UNDO_TEXT)
			{
				public void actionPerformed(ActionEvent e)
				{
					m_UndoAction.actionPerformed(e);
				}
			};
			AbstractAction o_ActionRedo = new AbstractAction(REDO_TEXT)
			{
				public void actionPerformed(ActionEvent e)
				{
					m_RedoAction.actionPerformed(e);
				}
			};
			// Ctrl+Z undoes and Ctrl+Y redoes; the Meta bindings below map Meta+Z to undo and
			// Meta+Shift+Z to redo, and adding the two masks equals OR-ing them because they are
			// separate bits.
			m_JTextPane.getKeymap().addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK), o_ActionUndo);
			m_JTextPane.getKeymap().addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), o_ActionRedo);
			m_JTextPane.getKeymap().addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.META_DOWN_MASK), o_ActionUndo);
			m_JTextPane.getKeymap().addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.META_DOWN_MASK + InputEvent.SHIFT_DOWN_MASK), o_ActionRedo);

			// Each attached pane gets its own kit; setEditorKit replaces the pane's document with
			// one created by this kit, which is why m_Document is read only afterwards.
			m_RTFEditorKit = new RTFEditorKit_Corrected();
			m_RTFEditorKit.addPropertyChangeListener(this);

			m_JTextPane.setEditorKit(m_RTFEditorKit);

			// Records the selection on every caret move so the last range survives focus changes.
			m_CaretListener = new CaretListener()
			{
				public void caretUpdate(CaretEvent e)
				{
					m_TextSelectionStart = m_JTextPane.getSelectionStart();
					m_TextSelectionEnd = m_JTextPane.getSelectionEnd();
				}
			};
			m_JTextPane.addCaretListener(m_CaretListener);

			// On both focus gain and loss a non-empty saved range is selected again through
			// setSelection, which also re-stores it; an empty range (start equals end) is left
			// alone.
			m_FocusListener = new FocusListener()
			{
				public void focusGained(FocusEvent e)
				{
					if (m_TextSelectionStart != m_TextSelectionEnd) setSelection(m_TextSelectionStart, m_TextSelectionEnd);
				}
				public void focusLost(FocusEvent e)
				{
					if (m_TextSelectionStart != m_TextSelectionEnd) setSelection(m_TextSelectionStart, m_TextSelectionEnd);
				}
			};
			m_JTextPane.addFocusListener(m_FocusListener);

			// Filter, document listener and default attributes are installed under the document
			// lock so no other thread can edit between these steps; the undo listener is added
			// last.
			m_Document = m_JTextPane.getStyledDocument();
			AbstractDocument o_Document = (AbstractDocument)m_Document;
			synchronized(o_Document)
			{
				m_Document.addDocumentListener(this);
				o_Document.setDocumentFilter(new RTFDocumentFilter(this));
				setDefaultAttributeSet();

				m_Document.addUndoableEditListener(m_RTFUndoManager);
			}

			// Starts the saved selection from the fresh pane's own state rather than from values
			// left by a previous pane.
			m_TextSelectionStart = m_JTextPane.getSelectionStart();
			m_TextSelectionEnd = m_JTextPane.getSelectionEnd();
		}
	}
	/**
	 * setDefaultInputForeground
	 * @param p_DefaultForeground Color
	 */
	public void setDefaultInputForeground(Color p_DefaultForeground)
	{
		// A null color is ignored; the stored color is reapplied by every later reset of the
		// typing attributes, for example in clearDocument and setRTFTextNew.
		if (p_DefaultForeground == null) return;
		m_DefaultForeground = p_DefaultForeground;
		setDefaultAttributeSet();
	}
	/**
	 * setDefaultAttributeSet
	 * @return MutableAttributeSet
	 */
	private MutableAttributeSet setDefaultAttributeSet()
	{					
		// Changes the kit's input attribute set in place rather than a copy, so the defaults apply
		// to the next typed characters; returns null when no kit is attached and the untouched set
		// when no pane is attached.
		MutableAttributeSet o_MutableAttributeSet =  getInputAttributeSet();
		if (o_MutableAttributeSet == null) return null;
		JTextPane o_JTextPane = m_JTextPane;
		if (o_JTextPane == null) return o_MutableAttributeSet;
		// Dropping component attributes first keeps text typed next to an embedded component from
		// inheriting that component.
		RTFDocumentKit.removeAttribute_Component(o_MutableAttributeSet);
		StyleConstants.setForeground(o_MutableAttributeSet, m_DefaultForeground);
		// Font defaults come from the pane's own font; for example a plain 12-point pane font
		// yields size 12, bold false and italic false.
		Font o_Font = o_JTextPane.getFont();	
		StyleConstants.setFontFamily(o_MutableAttributeSet, o_Font.getFamily());
		StyleConstants.setFontSize(o_MutableAttributeSet, o_Font.getSize());
		StyleConstants.setBold(o_MutableAttributeSet, o_Font.isBold());
		StyleConstants.setItalic(o_MutableAttributeSet, o_Font.isItalic());
		return o_MutableAttributeSet;
	}
	/**
	 * setRTFTextNew
	 * @param p_RTFText String
	 */
	public void setRTFTextNew(String p_RTFText)
	{
		// Replaces the whole content with the given RTF string; null becomes an empty string, and
		// nothing happens when no pane or document is attached.
		JTextPane o_JTextPane = m_JTextPane;
		if (o_JTextPane == null) return;

		Document o_Document = m_Document;
		if (o_Document == null) return;

		if (p_RTFText == null) p_RTFText = "";

		// clearDocument locks the same document again, which Java allows because monitors are
		// reentrant.
		synchronized (o_Document)
		{										
			try
			{				
				clearDocument();

				MutableAttributeSet o_MutableAttributeSet = setDefaultAttributeSet();
				if (o_MutableAttributeSet == null) return;

				// JEditorPane.setText reads the string through the installed editor kit; clearing
				// the history right after makes the new content the starting point, with nothing
				// to undo.
				o_JTextPane.setText(p_RTFText);
				m_RTFUndoManager.clear();
			}
			catch (Exception E)
			{
			}
		}
	}
	/** 
	 * getRTFEditorKit
	 * @return RTFEditorKit_Corrected
	 */
	public RTFEditorKit_Corrected getRTFEditorKit()
	{
		return m_RTFEditorKit;
	}
	/**
	 * getInputAttributeSet
	 * @return MutableAttributeSet
	 */
	public MutableAttributeSet getInputAttributeSet()
	{
		// Returns the live input attribute set, so callers that change it change the attributes of
		// the next typed text; null when detached.
		RTFEditorKit_Corrected o_RTFEditorKit = m_RTFEditorKit;
		if (o_RTFEditorKit == null) return null;
		return o_RTFEditorKit.getInputAttributes();
	}
	/**
	 * getJTextPane
	 * @return JTextPane
	 */
	public JTextPane getJTextPane()
	{
		return m_JTextPane;
	}
	/**
	 * getStyledDocument
	 * @return StyledDocument
	 */
    public StyledDocument getStyledDocument()
	{
		return m_Document;
	}							
	/**
	 * getDocument
	 * @return Document
	 */
	public Document getDocument()
	{
		return m_Document;
	}
    /**
     * getCaretPosition
     * @return int
     */
    public int getCaretPosition()
    {
    	// Returns 0 when detached, the same value as a caret at the start of the text.
    	JTextPane o_JTextPane = m_JTextPane;
    	if (o_JTextPane == null) return 0;
    	return o_JTextPane.getCaretPosition();
    }
    /**
     * setCaretPosition
     * @param p_NewPosition int
     */
    public void setCaretPosition(int p_NewPosition)
    {
    	// Clamps into the range from 0 to the document length: with length 10, a request of 15
    	// becomes 10 and -3 becomes 0; any remaining exception is swallowed.
    	JTextPane o_JTextPane = m_JTextPane;
    	if (o_JTextPane == null) return;
    	StyledDocument o_Document = o_JTextPane.getStyledDocument();
    	if (p_NewPosition < 0) p_NewPosition = 0;
    	else
    	if (p_NewPosition > o_Document.getLength()) p_NewPosition = o_Document.getLength();
    	try
    	{
    		o_JTextPane.setCaretPosition(p_NewPosition);
    	}
    	catch (Exception E)
    	{
    	}
    }
    /**
     * setSelection
     * @param p_SelectionStart int
     * @param p_SelectionEnd int
     */
    public void setSelection(int p_SelectionStart, int p_SelectionEnd)
    {
    	// The pane clamps the range itself, but the stored start and end keep the values exactly
    	// as passed, and they are stored only if select did not throw.
    	JTextPane o_JTextPane = m_JTextPane;
    	if (o_JTextPane != null)
    	{
	    	try
	    	{
	    		o_JTextPane.select(p_SelectionStart, p_SelectionEnd);
	    		m_TextSelectionStart = p_SelectionStart;
	    		m_TextSelectionEnd = p_SelectionEnd;
	    	}
	    	catch (Exception E)
	    	{
	    	}
    	}
    }
    /**
     * getSelectionStart
     * @return int
     */
    public int getSelectionStart()
    {
    	// Returns -1 when detached so callers can tell this apart from a selection at position 0.
    	JTextPane o_JTextPane = m_JTextPane;
    	if (o_JTextPane == null) return -1;
    	return o_JTextPane.getSelectionStart();
    }
    /**
     * getSelectionEnd
     * @return int
     */
    public int getSelectionEnd()
    {
    	JTextPane o_JTextPane = m_JTextPane;
    	if (o_JTextPane == null) return -1;
    	return o_JTextPane.getSelectionEnd();
    }
    /**
     * scrollToTextPosition
     * @param p_TextPosition int
     */
    public void scrollToTextPosition(int p_TextPosition)
    {
    	// Negative positions are treated as 0; a pane not inside a JScrollPane is not scrolled at
    	// all.
    	if (p_TextPosition < 0) p_TextPosition = 0;
    	JTextPane o_JTextPane = m_JTextPane;
    	if (o_JTextPane == null) return;
    	try
    	{
			// parent of the text pane is the viewport, its parent the scroll pane;
			// the position is centered vertically in the visible area
    		Container o_Container = o_JTextPane.getParent();
    		if (o_Container != null)
    		{
    			o_Container = o_Container.getParent();
    			if (o_Container == null) return;
    		}
    		if (!(o_Container instanceof JScrollPane)) return;
			JScrollPane scrollPane = (JScrollPane) o_Container;
			Rectangle rectCaret = o_JTextPane.modelToView(p_TextPosition);
			// Top of the target rectangle: caret y 500, caret height 16 and scroll pane height 216
			// give 500 - (216 - 16) / 2 = 400, which places the line in the vertical middle.
			Rectangle viewRectangle = new Rectangle(
					0,
					rectCaret.y - ((scrollPane.getHeight() - rectCaret.height) / 2),
					scrollPane.getWidth(),
					scrollPane.getHeight()
			);
			o_JTextPane.scrollRectToVisible(viewRectangle);
    	}
    	catch (Exception E)
    	{
    	}
    }
    /**
     * getText
     * @return String
     */
    public String getText()
    {
		// Plain text without formatting; returns "" when detached or when reading fails.
		Document o_Document = m_Document;
		if (o_Document == null) return "";
		synchronized (o_Document)
		{
			try
			{				
				return o_Document.getText(0, o_Document.getLength());
			}
			catch (Exception E)
			{
				return "";
			}
		}
    }
    /**
     * getRTFText
     * @return String
     */
    public String getRTFText()
    {
		// Writes the live document as RTF through the shared static kit; unlike save, embedded
		// components are not swapped for their code text first.
		Document o_Document = m_Document;
		if (o_Document == null) return "";
		ByteArrayOutputStream o_ByteArrayOutputStream;
		synchronized (o_Document)
		{
			o_ByteArrayOutputStream = new ByteArrayOutputStream();
			try 
			{
				// The static kit is shared by every instance and by getPlainTextFromRTFString, so
				// each use holds s_SyncDefaultDocument; this is taken inside the document lock.
				synchronized (s_SyncDefaultDocument)
				{
					s_RTFEditorKit_Tmp.write(o_ByteArrayOutputStream, o_Document, 0, o_Document.getLength());
				}
			} 
			catch (Exception E)
			{
				return "";
			}
		}
		// ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
		return o_ByteArrayOutputStream.toString();
    }
	/**
     * insertDocument
     * @param p_Document_Source       StyledDocument     // including component (e.g. icon)
     * @param p_FilterBypass_Dest    FilterBypass         
     * @param p_Position_Dest      int                 // where to insert in p_FilterBypass_Dest.getDocument
	 */
	public void insertDocument(StyledDocument p_Document_Source, DocumentFilter.FilterBypass p_FilterBypass_Dest, int p_Position_Dest)
	{
		// Copies a source document element by element into the destination through the
		// FilterBypass, so the copy skips RTFDocumentFilter's own rules; a null, empty or
		// unreadable source inserts nothing.
		if (p_Document_Source == null) return;
		if (p_Document_Source.getLength() <= 0) return;
		if (p_FilterBypass_Dest == null) return;
		StyledDocument o_Document_Dest = (StyledDocument)p_FilterBypass_Dest.getDocument();
		if (o_Document_Dest == null) return;
		synchronized (o_Document_Dest)
		{
			// A position past the end is moved to the end; a negative one is not adjusted here.
			if (p_Position_Dest > o_Document_Dest.getLength()) p_Position_Dest = o_Document_Dest.getLength();
			int intPosition_Source = 0;
			Element o_Element = null;
			// Elemente einzeln übernehmen, damit Komponenten (z.B. Icons) mit ihren Attributen
			// in das Ziel-Dokument kommen
			try
			{
				o_Element = p_Document_Source.getCharacterElement(intPosition_Source);
			}
			catch (Exception E)
			{
				return;
			}
			// Unless a read is already grouping edits, the whole copy becomes one undoable step;
			// the sequence is closed after the lock is released, also when the loop stopped on an
			// exception.
			if (m_ReaderIsActive == false) m_RTFUndoManager.startUndoSequence_Insert(UIManager.getString("AbstractDocument.additionText"));
			while (o_Element != null)
			{
				try
				{
					// Each element's text goes in at the current destination position with a copy
					// of its attributes, then both cursors move by its length; for example a
					// 3-character bold run followed by a 1-character icon element advances them by
					// 3 and then by 1.
					int intLength = o_Element.getEndOffset() - o_Element.getStartOffset();
					String stringText = p_Document_Source.getText(o_Element.getStartOffset(), intLength);
					AttributeSet o_AttributeSet_Source = o_Element.getAttributes();
					AttributeSet o_AttributeSet_Dest = RTFDocumentKit.copyAttributeSet(o_AttributeSet_Source);
					p_FilterBypass_Dest.insertString(p_Position_Dest, stringText, o_AttributeSet_Dest);
					p_Position_Dest += intLength;
					intPosition_Source += intLength;
					// The copy stops once the source cursor reaches the source length, and any
					// exception also ends the loop by clearing the element.
					if (intPosition_Source < p_Document_Source.getLength())
					{
						o_Element = p_Document_Source.getCharacterElement(intPosition_Source);
					}
					else
					{
						o_Element = null;
					}
				} 
				catch (Exception E)
				{
					o_Element = null;
				}
			}
		}
		if (m_ReaderIsActive == false) m_RTFUndoManager.endUndoSequence_Insert();
	}
	/**
	 * addDocumentListener
	 * @param p_DocumentListener DocumentListener
	 */
	public void addDocumentListener(DocumentListener p_DocumentListener)
	{
		// Registers on the current document only; a later setJTextPane creates a new document and
		// does not move listeners added here.
		if (p_DocumentListener == null) return;
		Document o_Document = m_Document;
		if (o_Document != null)
		{
			synchronized (o_Document)
			{
				o_Document.addDocumentListener(p_DocumentListener);
			}
		}
	}
	/**
	 * removeDocumentListener
	 * @param p_DocumentListener DocumentListener
	 */
	public void removeDocumentListener(DocumentListener p_DocumentListener)
	{
		// Does nothing when detached or for null; removal runs under the document lock like the
		// registration.
		if (p_DocumentListener == null) return;
		Document o_Document = m_Document;
		if (o_Document != null)
		{
			synchronized (o_Document)
			{
				m_Document.removeDocumentListener(p_DocumentListener);
			}
		}
	}
	/**
	 * insertUpdate
	 * @param e DocumentEvent
	 */
	public void insertUpdate(DocumentEvent e)
	{
	}
	/**
	 * removeUpdate
	 * @param e DocumentEvent
	 */
	public void removeUpdate(DocumentEvent e)
	{
	}
	/**
	 * changedUpdate
	 * @param e DocumentEvent
	 */
	public void changedUpdate(DocumentEvent e)
	{
	}

	/**
	 * Contract for objects embedded as components in the text; createAttributeSet casts
	 * implementations to Component, save writes getCode in their place, print uses the print icon,
	 * string and colors, and the find methods compare getContent_ID.
	 */
	public static interface AttributeComponent
	{
		public String getContent_ID();
		public String getContent_Name();
		public String getCode();
		public String getContent_PrintString();
		public Icon getContent_PrintIcon();
		public Color getContent_PrintForeground();
		public Color getContent_PrintBackground();
	}

	/**
	 * Removes the component and the element name attribute ("$ename", the key behind
	 * AbstractDocument.ElementNameAttribute), so the set describes plain styled text again; null
	 * is ignored.
	 */
	public static void removeAttribute_Component(MutableAttributeSet p_AttributeSet)
	{
		if (p_AttributeSet == null) return;
		p_AttributeSet.removeAttribute(StyleConstants.ComponentAttribute);
		p_AttributeSet.removeAttribute("$ename");
	}
	/**
	 * copyAttributeSet p_AttributeSet
	 * @param p_AttributeSet AttributeSet
	 * @return AttributeSet
	 */
	public static MutableAttributeSet copyAttributeSet(AttributeSet p_AttributeSet)
	{
		// Returns a new SimpleAttributeSet holding the given attributes, with the component set
		// again explicitly; null input gives null.
		if (p_AttributeSet == null) return null;
		MutableAttributeSet o_MutableAttributeSet = new SimpleAttributeSet(p_AttributeSet);

		// der sollte ineinander geschachtelt sein, aber sicher ist sicher
		Component o_Component = StyleConstants.getComponent(p_AttributeSet);
		if (o_Component != null)
		{
			StyleConstants.setComponent(o_MutableAttributeSet, o_Component);
		}

		return o_MutableAttributeSet;
	}
	/**
	 * createAttributeSet
	 * @param p_AttributeComponent AttributeComponent
	 * @param p_AttributeSet AttributeSet
	 * @return AttributeSet
	 */
	public static MutableAttributeSet createAttributeSet(AttributeComponent p_AttributeComponent, AttributeSet p_AttributeSet)
	{
		// Returns null for a null component; otherwise copies the given attributes, removes any
		// component already in them and installs the new one, which must also be a Component or
		// the cast throws.
		if (p_AttributeComponent == null) return null;
		MutableAttributeSet o_MutableAttributeSet = null;
		if (p_AttributeComponent != null)
		{
			o_MutableAttributeSet = new SimpleAttributeSet(p_AttributeSet);
			removeAttribute_Component(o_MutableAttributeSet); // etwa vorhandene Komponente entfernen
		}
		else
		{
			o_MutableAttributeSet = new SimpleAttributeSet();
		}

		StyleConstants.setComponent(o_MutableAttributeSet, (Component)p_AttributeComponent);
		return o_MutableAttributeSet;
	}
	/**
	 * findFirstAttributeComponent_Code
	 * @param p_StartTag String
	 * @param p_EndTag String
	 * @param p_Document StyledDocument
	 * @param p_StartOffset int
	 * @param p_EndOffset int
	 * @param p_Location Point // returns start and end (exclusive) of code String e.g. '[[[SoUIdStart]]]' in document
	 * @return Element
	 */
	public static Element findFirstAttributeComponent_Code(String p_StartTag, String p_EndTag, StyledDocument p_Document, int p_StartOffset, int p_EndOffset, Point p_Location)
	{
		// Scans character elements from p_StartOffset for one whose own text holds the start tag
		// before the end tag; a tag pair split across elements is not found, and only the first
		// occurrence of each tag in an element is compared.
		if (p_Document == null) return null;
		if (p_Location == null) return null;
		synchronized (p_Document)
		{
			// The start must leave room for both tags before the document end and before
			// p_EndOffset: with 3-character tags and a 20-character document, starts from 14 on
			// return null.
			if (p_StartOffset < 0) return null;
			if (p_StartOffset >= p_Document.getLength() - (p_StartTag.length() + p_EndTag.length())) return null;
			if (p_StartOffset >= p_EndOffset - (p_StartTag.length() + p_EndTag.length())) return null;
			try
			{
				Element o_Element = p_Document.getCharacterElement(p_StartOffset);
				while (o_Element != null)
				{
					String stringElementText = p_Document.getText(o_Element.getStartOffset(), o_Element.getEndOffset()-o_Element.getStartOffset());
					int intCodeStart = stringElementText.indexOf(p_StartTag, 0);
					int intCodeEnd = stringElementText.indexOf(p_EndTag, 0);
					// Example: an element at offset 5 with text "ab[[[X1]]]c" has the start tag at
					// 2 and the end tag at 7, so the location becomes (7, 15), the end being
					// exclusive and including the end tag.
					if (intCodeStart >= 0 && intCodeEnd >= 0 && intCodeStart < intCodeEnd)
					{
						// p_Location.x und p_Location.y erhalten Start und Ende des Codes inkl. EndTag im Document
						if (p_Location != null) p_Location.setLocation(o_Element.getStartOffset() + intCodeStart, intCodeEnd + p_EndTag.length() + o_Element.getStartOffset());
						return o_Element;
					}
					// Continues with the element that begins where this one ends, and stops once
					// too little room for a pair is left before p_EndOffset.
					p_StartOffset = o_Element.getEndOffset();
					if (p_StartOffset >= p_EndOffset - (p_StartTag.length() + p_EndTag.length())) o_Element = null;
						else o_Element = p_Document.getCharacterElement(p_StartOffset);
				}
			}
			catch (Exception E)
			{
			}
			return null;
		}
	}
	/**
	 * findAttributeComponent_Element
	 * @param p_Document StyledDocument
	 * @param p_AttributeComponent AttributeComponent
	 * @return Element
	 */
	public static Element findAttributeComponent_Element(StyledDocument p_Document, AttributeComponent p_AttributeComponent)
	{
		// Finds the element whose component is this exact object (reference comparison, not
		// equals), scanning the whole document; an empty document gives null.
		if (p_Document == null) return null;
		if (p_AttributeComponent == null) return null;
		int intStartOffset = 0;
		int intLength = p_Document.getLength();
		// With the start fixed at 0, the only guard here that can return is the empty-document
		// check.
		if (intStartOffset < 0) return null;
		if (intStartOffset >= p_Document.getLength()) return null;
		if (intStartOffset + intLength> p_Document.getLength()) intLength = p_Document.getLength() - intStartOffset;
		int intStart = intStartOffset;
		int intEnd = intStartOffset + intLength;
		Element o_Element = null;
		try
		{
			while (intStart < intEnd)
			{
				o_Element = p_Document.getCharacterElement(intStart);
				if (o_Element == null) return null;
				// The cursor jumps to the end of each element, so every element is checked once in
				// document order.
				intStart = o_Element.getEndOffset();

				Component o_Component = StyleConstants.getComponent(o_Element.getAttributes());
				if (p_AttributeComponent == o_Component) return o_Element;
			}
		} 
		catch (Exception E)
		{
		}
		return null;
	}
	/**
	 * findFirstAttributeComponent_Element
	 * @param p_Document StyledDocument
	 * @param p_Start int
	 * @param p_Length int
	 * @param p_SceneBridgeID String
	 * @return Element
	 */
	public static Element findFirstAttributeComponent_Element(StyledDocument p_Document, int p_Start, int p_Length, String p_SceneBridgeID)
	{
		// Returns the first element in the range whose AttributeComponent has this ID; the length
		// is cut to the document end, for example start 40 and length 20 in a 50-character
		// document scan only 40 to 50.
		if (p_Document == null) return null;
		if (p_SceneBridgeID == null) return null;
		if (p_Start < 0) return null;
		if (p_Start >= p_Document.getLength()) return null;
		if (p_Start + p_Length > p_Document.getLength()) p_Length = p_Document.getLength() - p_Start;
		int intStart = p_Start;
		int intEnd = p_Start + p_Length;
		try
		{
			// A zero or negative length skips the loop and returns null.
			while (intStart < intEnd)
			{
				Element o_Element = p_Document.getCharacterElement(intStart);
				if (o_Element == null) return null;
				intStart = o_Element.getEndOffset();

				Component o_Component = StyleConstants.getComponent(o_Element.getAttributes());
				if (o_Component instanceof AttributeComponent)
				{
					AttributeComponent o_AttributeComponent = (AttributeComponent)o_Component;
					if (o_AttributeComponent != null)
					{
						if (p_SceneBridgeID.equals(o_AttributeComponent.getContent_ID())) return o_Element;
					}
				}
			}
		} 
		catch (Exception E)
		{
		}
		return null;
	}
	/**
	 * Immutable pair that lets findFirstAttributeComponent return the component together with the
	 * element that holds it.
	 */
	public static class AttributeComponent_Element
	{
		private AttributeComponent m_AttributeComponent = null;
		private Element m_Element = null;
		public AttributeComponent_Element(AttributeComponent p_AttributeComponent, Element p_Element)
		{
			m_AttributeComponent = p_AttributeComponent;
			m_Element = p_Element;
		}
		public AttributeComponent getAttributeComponent()
		{
			return m_AttributeComponent;
		}
		public Element getElement()
		{
			return m_Element;
		}
	}
	/**
	 * findFirstAttributeComponent
	 * @param p_Document StyledDocument
	 * @param p_Start int
	 * @param p_Length int
	 * @param p_SceneBridgeID String
	 * @return AttributeComponent_Element
	 */
	public static AttributeComponent_Element findFirstAttributeComponent(StyledDocument p_Document, int p_Start, int p_Length, String p_SceneBridgeID)
	{
		// Same scan and range clamping as findFirstAttributeComponent_Element, but returns the
		// matching component together with its element.
		if (p_Document == null) return null;
		if (p_SceneBridgeID == null) return null;
		if (p_Start < 0) return null;
		if (p_Start >= p_Document.getLength()) return null;
		if (p_Start + p_Length > p_Document.getLength()) p_Length = p_Document.getLength() - p_Start;
		int intStart = p_Start;
		int intEnd = p_Start + p_Length;
		try
		{
			while (intStart < intEnd)
			{
				Element o_Element = p_Document.getCharacterElement(intStart);
				if (o_Element == null) return null;
				intStart = o_Element.getEndOffset();

				Component o_Component = StyleConstants.getComponent(o_Element.getAttributes());
				if (o_Component instanceof AttributeComponent)
				{
					AttributeComponent o_AttributeComponent = (AttributeComponent)o_Component;
					if (o_AttributeComponent != null)
					{
						if (p_SceneBridgeID.equals(o_AttributeComponent.getContent_ID())) return new AttributeComponent_Element(o_AttributeComponent, o_Element);
					}
				}
			}
		} 
		catch (Exception E)
		{
		}
		return null;
	}
	/**
	 * copyDocumentTo
	 * @param p_Document_Source StyledDocument
	 * @param p_Offset_Source int
	 * @param p_Document_Dest StyledDocument
	 * @param p_Offset_Dest int
	 * @param p_Length int
	 * @return boolean
	 */
	public static boolean copyDocumentTo(StyledDocument p_Document_Source, int p_Offset_Source, StyledDocument p_Document_Dest, int p_Offset_Dest, int p_Length)
	{
		// Empties the destination first, so the destination offset is then clamped to its new
		// length of 0 and the copy always starts at the beginning; only the source is locked.
		if (p_Document_Dest == null) return false;
		if (p_Document_Source == null) return false;
		synchronized (p_Document_Source)
		{
			try
			{
				p_Document_Dest.remove(0, p_Document_Dest.getLength());
				int intPosition_Source = p_Offset_Source;
				int intPosition_Destination = p_Offset_Dest;
				if (intPosition_Destination > p_Document_Dest.getLength()) intPosition_Destination = p_Document_Dest.getLength();
				if (intPosition_Destination < 0) intPosition_Destination = 0;
				// Cuts the length to what remains in the source: offset 3 and length 100 in a
				// 10-character source copy 7 characters.
				if (p_Length > p_Document_Source.getLength() - p_Offset_Source) p_Length = p_Document_Source.getLength() - p_Offset_Source;
				while (intPosition_Source < p_Offset_Source + p_Length)
				{
					Element o_Element_Source = p_Document_Source.getCharacterElement(intPosition_Source);
					if (o_Element_Source == null) break;

					// Attribute Set, auch mit Komponente

					AttributeSet o_AttributeSet_Dest = RTFDocumentKit.copyAttributeSet(o_Element_Source.getAttributes());

					// Element auf den zu kopierenden Bereich beschneiden
					int intElement_StartOffset = o_Element_Source.getStartOffset();
					// Elements are trimmed to the copy range: with runs 0 to 5 and 5 to 12, offset
					// 3 and length 6 copy 3 to 5 from the first run and 5 to 9 from the second,
					// then stop.
					if (intElement_StartOffset < p_Offset_Source) intElement_StartOffset = p_Offset_Source;
					int intElement_EndOffset = o_Element_Source.getEndOffset();
					if (intElement_EndOffset > p_Offset_Source + p_Length) intElement_EndOffset = p_Offset_Source + p_Length;

					// Daten Insert an Destination Document

					String stringText = p_Document_Source.getText(intElement_StartOffset, intElement_EndOffset - intElement_StartOffset);
					p_Document_Dest.insertString(intPosition_Destination, stringText, o_AttributeSet_Dest);
					// The source cursor moves to the untrimmed element end, which ends the loop
					// once an element reaches past the range.
					intPosition_Source = o_Element_Source.getEndOffset();
					intPosition_Destination += stringText.length();
				}
				return true;
			} 
			catch (Exception E)
			{
				// Any exception returns false and leaves whatever was already inserted in the
				// destination.
				return false;
			}
		}
	}
	/**
	 * Single kit shared by all instances for RTF writing and string parsing; every use holds
	 * s_SyncDefaultDocument.
	 */
	protected static RTFEditorKit_Corrected s_RTFEditorKit_Tmp = new RTFEditorKit_Corrected();
	/**
	 * Scratch document for getPlainTextFromRTFString, created on first use and reused under the
	 * same lock.
	 */
	protected static DefaultStyledDocument s_RTFDocument_Tmp = null;
	protected static final Object s_SyncDefaultDocument = new Object();
	/**
	 * getPlainTextFromRTFString
	 * @param p_RTFText String
	 * @return String
	 */
	public static String getPlainTextFromRTFString(String p_RTFText)
	{
		// Parses an RTF string into the shared scratch document and returns its plain text; null
		// input and parse errors both give "".
		if (p_RTFText == null) return "";
		synchronized (s_SyncDefaultDocument)
		{
			if (s_RTFDocument_Tmp == null) s_RTFDocument_Tmp = (DefaultStyledDocument)s_RTFEditorKit_Tmp.createDefaultDocument();
			try 
			{
				StringReader o_StringReader = new StringReader(p_RTFText);
				// The scratch document is emptied first so text from the previous call does not
				// remain in the result.
				s_RTFDocument_Tmp.remove(0,s_RTFDocument_Tmp.getLength());
				s_RTFEditorKit_Tmp.read(o_StringReader, s_RTFDocument_Tmp, 0);
				return s_RTFDocument_Tmp.getText(0,s_RTFDocument_Tmp.getLength());
			}
			catch (Exception E)
			{
				return "";
			}
		}
	}
	/**
	 * createDocument_Tmp
	 * @return StyledDocument
	 */
	public StyledDocument createDocument_Tmp()
	{
		// A fresh document from this instance's kit, not attached to any pane; null when detached.
		RTFEditorKit_Corrected o_RTFEditorKit = m_RTFEditorKit;
		if (o_RTFEditorKit == null) return null;
		return (StyledDocument)o_RTFEditorKit.createDefaultDocument();
	}
	/**
	 * getDocument_Copy
	 * @return StyledDocument
	 */
	public StyledDocument getDocument_Copy()
	{
		// Makes an independent styled copy of the whole document, components included, by copying
		// into a new document under the source lock; returns null when detached or on failure.
		StyledDocument o_Document = m_Document;
		if (o_Document == null) return null;

		// Eigenes Document, damit die Kopie keine Daten mit m_JTextPane teilt
	
		StyledDocument o_StyledDocument = createDocument_Tmp();
		synchronized (o_Document)
		{
			try 
			{
				o_StyledDocument.remove(0, o_StyledDocument.getLength());
				copyDocumentTo(o_Document, 0, o_StyledDocument, 0, o_Document.getLength());
				return o_StyledDocument;
			}
			catch (Exception E)
			{
				return null;
			}
		}
	}
	/**
	 * print
	 */
	public boolean print()
	{
		// Prints a converted copy in a hidden pane with its own kit, so the shown text is never
		// changed; returns false without notifying listeners when detached, and otherwise always
		// ends with notifyPrintDone.
		StyledDocument o_Document_Source = m_Document;
		if (o_Document_Source == null) return false;
		boolean boolPrintOk = true;
		try
		{
			JTextPane o_JTextPane_Print = new JTextPane();
			o_JTextPane_Print.setEditorKit(new RTFEditorKit_Corrected());

			StyledDocument o_Document_Print = o_JTextPane_Print.getStyledDocument();
			o_Document_Print.remove(0, o_Document_Print.getLength());

			synchronized (o_Document_Source)
			{
				// Entweder Symbol [[[ScNOTEnnnn]]] oder Icon mit Nummer, oder ...
				int intPosition_TextBook = 0;
				int intPosition_Print = 0;
				// Each element is converted by its kind: an AttributeComponent becomes an optional
				// print icon and a label, other components are left out, and plain text keeps its
				// attributes.
				while (intPosition_TextBook < o_Document_Source.getLength())
				{
					Element o_Element_Source = o_Document_Source.getCharacterElement(intPosition_TextBook);
					if (o_Element_Source == null) break;
					// An immutable copy of the attributes, so later changes to the source cannot
					// affect the print document.
					AttributeSet o_AttributeSet_TextBook = o_Element_Source.getAttributes().copyAttributes();
					String stringText = o_Document_Source.getText(o_Element_Source.getStartOffset(), o_Element_Source.getEndOffset() - o_Element_Source.getStartOffset());

					// Komponente Icon
	
					Component o_Component_Source = StyleConstants.getComponent(o_AttributeSet_TextBook);
					if (o_Component_Source != null)
					{
						if (o_Component_Source instanceof RTFDocumentKit.AttributeComponent)
						{
							RTFDocumentKit.AttributeComponent o_AttributeComponent = (RTFDocumentKit.AttributeComponent)o_Component_Source;
	
							// Erst das Druck-Icon einfügen, dann den Druck-String

							Icon o_Icon_Print = o_AttributeComponent.getContent_PrintIcon();
							if (o_Icon_Print != null)
							{
								MutableAttributeSet o_MutableAttributeSet_Print = new SimpleAttributeSet();
								// The icon takes a single space character that carries the icon
								// attribute and the component's print background.
								stringText = " ";
								StyleConstants.setIcon(o_MutableAttributeSet_Print, o_Icon_Print);
								StyleConstants.setBackground(o_MutableAttributeSet_Print, o_AttributeComponent.getContent_PrintBackground());
								o_Document_Print.insertString(intPosition_Print, stringText, o_MutableAttributeSet_Print);
								intPosition_Print += stringText.length();
							}

							MutableAttributeSet o_MutableAttributeSet_Print = new SimpleAttributeSet(o_AttributeSet_TextBook);
							RTFDocumentKit.removeAttribute_Component(o_MutableAttributeSet_Print);
							StyleConstants.setBackground(o_MutableAttributeSet_Print, o_AttributeComponent.getContent_PrintBackground());
							StyleConstants.setForeground(o_MutableAttributeSet_Print, o_AttributeComponent.getContent_PrintForeground());
							// The leading space separates the label from the icon: a print string
							// "N12" is inserted as " N12" and the print position moves on by 4.
							stringText = " " + o_AttributeComponent.getContent_PrintString();
							o_Document_Print.insertString(intPosition_Print, stringText, o_MutableAttributeSet_Print);
							intPosition_Print += stringText.length();
	
							intPosition_TextBook = o_Element_Source.getEndOffset();
						}
					}
	
					// Sonst Text mit Style übernehmen
	
					else
					{
						o_Document_Print.insertString(intPosition_Print, stringText, o_AttributeSet_TextBook);
						intPosition_Print += stringText.length();
					}
					// Every branch ends at the element's end, so the loop always moves forward,
					// also for components that are left out.
					intPosition_TextBook = o_Element_Source.getEndOffset();
				}
			}

			// JTextComponent.print shows the print dialog and blocks until printing finishes;
			// exceptions from it or from the conversion count as failure.
			o_JTextPane_Print.print();
		}
		catch (Exception E)
		{
			boolPrintOk = false;
		}
		notifyPrintDone(boolPrintOk);
		return boolPrintOk;
	}
	/**
	 * saveUnder
	 * @param p_InitialFilePathName String
	 * @return File
	 */
	public File saveUnder(String p_InitialFilePathName)
	{
		// Suggests a file name: the directory of the given path, or the last save directory when
		// it has none, joined with the base name and the RTF extension; null is returned if the
		// chooser is cancelled.
		File o_File = new File(p_InitialFilePathName);

		// Vorgaben für Name, Extension und Pfad

		String stringPathName = FileTools.getPathName(o_File);
		if (stringPathName == null || stringPathName.length() <= 0)
		{
			// s_LastSavePath starts as "", so before the first successful save a path with no
			// directory part yields the separator directly followed by the file name.
			if (s_LastSavePath != null)
			{
				stringPathName = s_LastSavePath;
			}
		}
		String stringFileName = FileTools.getFileNameBase(o_File);
		stringFileName += FILE_EXTENSION_RTF;
		o_File = new File(stringPathName + File.separator + stringFileName);
		o_File = FileSelection_2.showFileSave(null, FILE_DESCRIPTION_RTF, o_File, new FileSelection_2.FileNameExtensionFilters(FILE_DESCRIPTION_RTF, FILE_EXTENSION_RTF));

		// Abbruch

		if (o_File == null) return null;
	
		return save(o_File);
	}
    /**
     * save
     * @param p_File File
     */
    public File save(File p_File)
    {
		// Saves a converted copy of the document: each AttributeComponent is replaced by its
		// getCode text with its other attributes, other components are dropped, and plain text
		// keeps its attributes; returns the written file or null.
		if (p_File == null) return null;

		// Dateiname immer mit RTF-Extension

		String stringPathName = FileTools.getPathName(p_File);
		String stringFileName = FileTools.getFileNameBase(p_File);
		stringFileName += FILE_EXTENSION_RTF;
		// The name is rebuilt with the RTF extension whatever the caller passed.
		p_File = new File(stringPathName + File.separator + stringFileName);

		// SchreibDocument
	
		StyledDocument o_Document_Save = createDocument_Tmp();
		if (o_Document_Save == null) return null;

		// LeseDocument (Kopie des aktuellen Documents)
	
		StyledDocument o_Document_Source = getDocument_Copy();
		if (o_Document_Source == null) return null;
		MutableAttributeSet o_AttributeSet_Save = new SimpleAttributeSet();
		try 
		{
			// Entweder Symbol [[[ScNOTEnnnn]]] oder Icon mit Nummer, oder ...
			int intPosition_Source = 0;
			int intPosition_Save = 0;
			while (intPosition_Source < o_Document_Source.getLength())
			{
				Element o_Element_Source = o_Document_Source.getCharacterElement(intPosition_Source);
				if (o_Element_Source == null) break;
				AttributeSet o_AttributeSet_Source = o_Element_Source.getAttributes();

				// Komponente Icon

				Component o_Component_Source = StyleConstants.getComponent(o_AttributeSet_Source);
				if (o_Component_Source != null)
				{
					if (o_Component_Source instanceof RTFDocumentKit.AttributeComponent)
					{
						RTFDocumentKit.AttributeComponent o_AttributeComponent_Source = (RTFDocumentKit.AttributeComponent)o_Component_Source;

						// Statt Komponente Code: Start- und EndTag wie [[[THEMA345789]]]:
						//
						// o_AttributeSet_Source hat hier alle Attribute inkl. Komponente
						// Einfach weglassen, dann bleiben Attribute übrig, z.B. green background
				
						o_AttributeSet_Save = copyAttributeSet(o_AttributeSet_Source);
						// The attributes must lose the component, or the code text would still be
						// stored as a component element.
						removeAttribute_Component(o_AttributeSet_Save);
						String stringText = o_AttributeComponent_Source.getCode();
						o_Document_Save.insertString(intPosition_Save, stringText, o_AttributeSet_Save);
						intPosition_Save += stringText.length();
						intPosition_Source = o_Element_Source.getEndOffset();
					}
					else
					{
						// weggelassen, darum nichts einfügen
						intPosition_Source = o_Element_Source.getEndOffset();
						continue;
					}
				}

				// Text mit Style abspeichern

				else
				{
					String stringText = o_Document_Source.getText(o_Element_Source.getStartOffset(), o_Element_Source.getEndOffset() - o_Element_Source.getStartOffset());
					o_Document_Save.insertString(intPosition_Save, stringText, o_AttributeSet_Source);
					intPosition_Save += stringText.length();
					intPosition_Source = o_Element_Source.getEndOffset();
				}
			}
		} 
		catch (Exception E)
		{
			return null;
		}

		boolean boolOK = true;
		synchronized (o_Document_Save)
		{
			FileOutputStream o_FileOutputStream = null;
			// Written to a sibling temporary file first, for example "a.rtf.tmp" next to "a.rtf",
			// so a failed write does not damage the existing file.
			File o_File_Tmp = new File(p_File.getPath() + ".tmp");
			try 
			{
				o_FileOutputStream = new FileOutputStream(o_File_Tmp);
				// Writing uses the shared static kit, so it holds the same lock as getRTFText and
				// getPlainTextFromRTFString.
				synchronized (s_SyncDefaultDocument)
				{
					s_RTFEditorKit_Tmp.write(o_FileOutputStream, o_Document_Save, 0, o_Document_Save.getLength());
				}
				o_FileOutputStream.flush();
				o_FileOutputStream.close();
				// An existing target is deleted before the rename; if that fails the temporary
				// file is removed and null returned, and if the rename fails null is returned with
				// the temporary file left in place.
				if (p_File.exists()) if (p_File.delete() == false) { o_File_Tmp.delete(); return null; }
				if (o_File_Tmp.renameTo(p_File) == false) return null;
				// Only a completed save updates the last save directory.
				s_LastSavePath = p_File.getParent();
				return p_File;
			}
			catch (Exception E)
			{
				boolOK = false;
				try 
				{
					// On a write error the stream is closed and the temporary file deleted,
					// leaving any earlier file untouched.
					if (o_FileOutputStream != null) o_FileOutputStream.close();
				} catch (Exception E1) {}
				o_File_Tmp.delete();
			}
			if (boolOK == false) return null;
		}
		return null;
    }
	/**
	 * save
	 */
    public File save(String p_FilePathName)
    {
    	// Null returns null; any other path goes through the same extension handling as
    	// save(File).
    	if (p_FilePathName == null) return null;
    	File o_File = new File(p_FilePathName);
    	return save(o_File);
    }
    /**
     * loadFileChooser
     * @param p_InitialFile File
     * @return File
     */
    public File loadFileChooser(File p_InitialFile)
    {
		// The chooser starts in an existing directory itself, the directory of an existing file,
		// or else the last load directory when it is non-empty; a cancelled chooser gives null,
		// which load returns unchanged.
		File o_File = null;
		if (p_InitialFile != null)
		{
			// Verzeichnis direkt verwenden, bei einer Datei deren Verzeichnis

			if (p_InitialFile.isDirectory())
			{
	    		if (p_InitialFile.exists()) o_File = p_InitialFile;
	    	}
	    	else
	    	{
	    		if (p_InitialFile.exists()) o_File = p_InitialFile.getParentFile();
	    	}
		}
		if (o_File == null)
		{
			if (s_LastLoadPath != null && s_LastLoadPath.length() > 0)
			{
				o_File = new File(s_LastLoadPath);
			}
		}
		o_File = FileSelection_2.showFileOpen(null, FILE_DESCRIPTION_RTF, o_File, new FileSelection_2.FileNameExtensionFilters(FILE_DESCRIPTION_RTF, FILE_EXTENSION_RTF));
		return load(o_File);
	}
    /**
     * load the RTF file into the document of the text pane
     * @param p_RTFFile File
     * @return File
     */
    public File load(File p_RTFFile)
    {
    	// Replaces the document content with the file's RTF; needs an existing file and an
    	// attached pane, kit and document, and returns the file on success or null.
    	if (p_RTFFile == null) return null;
		if (p_RTFFile.exists() == false) return null;

		FileInputStream o_FileInputStream = null;
		boolean boolOk = true;
		
		JTextPane o_JTextPane = m_JTextPane;
		StyledDocument o_Document = m_Document;
		RTFEditorKit_Corrected o_RTFEditorKit_Corrected = m_RTFEditorKit;
		if (o_JTextPane == null || o_RTFEditorKit_Corrected == null || o_Document == null) return null;
		synchronized (o_Document)
		{
			try 
			{
				o_FileInputStream = new FileInputStream(p_RTFFile);
				// The old content is removed before reading; on failure the document may therefore
				// be empty or partly filled while null is returned.
				o_Document.remove(0, o_Document.getLength());
				o_RTFEditorKit_Corrected.read(o_FileInputStream, o_Document, 0);

				o_FileInputStream.close();
		    	// Only a successful read updates the last load directory.
		    	s_LastLoadPath = p_RTFFile.getParent();
			}
			catch (Exception E)
			{
				boolOk = false;
				try 
				{
					if (o_FileInputStream != null) o_FileInputStream.close();
				}
				catch (Exception E1) {}
			}
		}
		if (boolOk == false) return null;

		// Discards the history after a successful read, so neither the removal nor the loaded text
		// can be undone.
		m_RTFUndoManager.clear();

		// Puts the caret at the top and refreshes the pane so the new content is laid out and
		// shown from its start.
		o_JTextPane.setCaretPosition(0);
		o_JTextPane.revalidate();
		o_JTextPane.repaint();

		return p_RTFFile;
	}
	
    /**
     *
     * @return RTFUndoManager
     */
    public RTFUndoManager getUndoManager()
    {
        // The same manager the filter, the style actions and the toolbar use.
        return m_RTFUndoManager;
    }
    /**
     * eventUndoDone
     */
    public void eventUndoDone()
    {
    	// Called by RTFUndoManager after a successful undo and forwarded to the registered event
    	// listeners.
    	notifyUndoDone();
    }
    /**
     * eventRedoDone
     */
    public void eventRedoDone()
    {
    	// Counterpart of eventUndoDone, called after a successful redo.
    	notifyRedoDone();
    }
    /**
     * propertyChange
     * @param evt PropertyChangeEvent
     */
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Reader start closes any open insert sequence, sets the reader flag and opens a new
		// sequence named with the look and feel's addition text; reader end clears the flag and
		// closes it, so everything a read inserts undoes as one step.
		if (evt.getSource() instanceof RTFEditorKit_Corrected)
		{
			if (RTFEditorKit_Corrected.PROP_READER_START.equals(evt.getPropertyName()))
	        {
				// Closing first keeps a previous unfinished sequence from absorbing the read,
				// because startUndoSequence_Insert returns at once while one is open.
				m_RTFUndoManager.endUndoSequence_Insert();
	        	m_ReaderIsActive = true;
	    		m_RTFUndoManager.startUndoSequence_Insert(UIManager.getString("AbstractDocument.additionText"));
	        }
	        else
			if (RTFEditorKit_Corrected.PROP_READER_END.equals(evt.getPropertyName()))
			{
				m_ReaderIsActive = false;
				m_RTFUndoManager.endUndoSequence_Insert();
	        }
		}
	}
	/**
	 * RTFDocumentFilter
	 */
    public static class RTFDocumentFilter extends DocumentFilter
    {
    	private RTFDocumentKit m_RTFDocumentKit;
    	/**
    	 * One-shot override for the next insertString: a value of 0 or more is used instead of the
    	 * requested offset and then reset to -1.
    	 */
    	private int m_InsertPosition;
    	/**
    	 * Class of the last typed character, used by replace to decide when a new undo group
    	 * begins; reset to unknown by every insert or remove.
    	 */
    	private int m_LastCharType;
    	private int LASTCHAR_UNKNOWN = -1;
    	private int LASTCHAR_ALPHANUMERIC = 1;
    	private int LASTCHAR_SPECIAL = 2;
    	/**
    	 * Constructor
    	 * @param p_RTFDocumentKit RTFDocumentKit
    	 */
    	public RTFDocumentFilter(RTFDocumentKit p_RTFDocumentKit)
    	{
    		m_RTFDocumentKit = p_RTFDocumentKit;
    		initMembers();
    	}
    	private void initMembers()
    	{
    		m_InsertPosition = -1;
    		m_LastCharType = LASTCHAR_UNKNOWN;
    	}
    	/**
    	 * setInsertPosition
    	 * @param p_Position int
    	 */
    	public void setInsertPosition(int p_Position)
    	{
    		m_InsertPosition = p_Position;
    	}
    	/**
         * insertString
         */
		public void insertString(FilterBypass p_FilterBypass, int p_Offset, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
		{
			// Non-typing inserts first close an open replace sequence so they are not merged with
			// typing, and reset the character class so the next typed character starts a new
			// group.
			synchronized (p_FilterBypass.getDocument())
			{
				RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
				o_RTFUndoManager.endUndoSequence_Replace();
				m_LastCharType = LASTCHAR_UNKNOWN;
				int intInsertPosition;
				if (m_InsertPosition >= 0)
				{
					intInsertPosition = m_InsertPosition;
					m_InsertPosition = -1;
				}
				else
				{
					intInsertPosition = p_Offset;
				}
				super.insertString(p_FilterBypass,intInsertPosition,p_String,p_AttributeSet);
			}
		}
		/**
		 * Typing reaches the document through replace, because JTextComponent.replaceSelection
		 * calls AbstractDocument.replace; this groups typed characters into words for undo.
		 */
		public void replace(FilterBypass p_FilterBypass, int offs, int length, String p_String, AttributeSet p_AttributeSet) throws BadLocationException
		{
			boolean boolIsAlphaNumeric = false;
			RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
			synchronized (p_FilterBypass.getDocument())
			{
				// Only a single-character string can count as alphanumeric; longer strings, such
				// as pasted text, count as special.
				if (p_String.length() == 1) boolIsAlphaNumeric = isAlphaNumeric(p_String.charAt(0));
				
				// A new group starts when the previous class is unknown or differs from this one:
				// typing "ab c" gives groups "ab", " " and "c", which undo in three steps in
				// reverse order.
				if (m_LastCharType == LASTCHAR_UNKNOWN)
				{
					// The end call must come first, because startUndoSequence_Replace returns at
					// once while a sequence is open.
					o_RTFUndoManager.endUndoSequence_Replace();
					o_RTFUndoManager.startUndoSequence_Replace(null);
				}
				else if (m_LastCharType == LASTCHAR_ALPHANUMERIC)
				{
					if (boolIsAlphaNumeric == false)
					{
						o_RTFUndoManager.endUndoSequence_Replace();
						o_RTFUndoManager.startUndoSequence_Replace(null);
					}
				}
				else if (m_LastCharType == LASTCHAR_SPECIAL)
				{
					if (boolIsAlphaNumeric == true)
					{
						o_RTFUndoManager.endUndoSequence_Replace();
						o_RTFUndoManager.startUndoSequence_Replace(null);
					}
				}
				if (boolIsAlphaNumeric == true) m_LastCharType = LASTCHAR_ALPHANUMERIC;
				else m_LastCharType = LASTCHAR_SPECIAL;
				super.replace(p_FilterBypass,offs,length,p_String,p_AttributeSet);
			}
		}
		/**
		 * remove
		 * @param p_FilterBypass FilterBypass
		 * @param offset int
		 * @param length int
		 */
		public void remove(FilterBypass p_FilterBypass, int offset, int length) throws BadLocationException
		{
			// remove (p_FilterBypass,off,len) und verhindern,
			// dass CodeIcons etc. angekratzt oder eingemeindet werden

			int intPosition = offset;
			int intEndOffset = offset+length;

			StyledDocument o_Document = (StyledDocument)p_FilterBypass.getDocument();
			synchronized (o_Document)
			{
				// Widens the range so an element holding a component is removed whole: removing
				// offset 6, length 1 inside a component element spanning 5 to 8 becomes offset 5,
				// length 3.
				while (intPosition < intEndOffset && intPosition < p_FilterBypass.getDocument().getLength())
				{
					try 
					{
						Element o_Element = o_Document.getCharacterElement(intPosition);
						if (o_Element == null) break;

						// Wenn dieses Element eine Komponente wie ein Icon enthält, dann das ganze Element entfernen

						AttributeSet o_AttributeSet = o_Element.getAttributes();
						Component o_Component = StyleConstants.getComponent(o_AttributeSet);
						if (o_Component != null)
						{
							if (offset > o_Element.getStartOffset())
							{
								offset = o_Element.getStartOffset();
							}
							if (offset + length < o_Element.getEndOffset())
							{
								length = o_Element.getEndOffset() - offset;
							}
						}
						intPosition = o_Element.getEndOffset();
					} 
					catch (Exception E)
					{
					}
				}

				// Super Remove
			
				RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
				// A deletion closes the typing group and is recorded outside it, so it is its own
				// undo step unless an insert sequence is open.
				o_RTFUndoManager.endUndoSequence_Replace();
				m_LastCharType = LASTCHAR_UNKNOWN;
				super.remove(p_FilterBypass,offset,length);
			}
		}
		/**
		 * isAlphaNumeric
		 * @param p_Char char
		 * @return boolean
		 */
		public boolean isAlphaNumeric(char p_Char)
		{
			// Letters of any script and decimal digits count as alphanumeric; spaces and
			// punctuation do not.
			if (Character.isAlphabetic(p_Char)) return true;
			if (Character.isDigit(p_Char)) return true;
			return false;
		}
    }
	/**
	 * RTFUndoManager
	 */
	public static class RTFUndoManager extends UndoManager implements UndoableEditListener
	{
		/**
		 * Name of the property fired after every change to the history, so listeners such as the
		 * toolbar can refresh.
		 */
		public static String PROP_UNDOREDOCHANGE = "prop_undoredochange";
		private RTFDocumentKit m_RTFDocumentKit;
		private PropertyChangeSupport m_PropertyChangeSupport;
		/**
		 * True while an insert sequence is open; in undoableEditHappened it wins over an open
		 * replace sequence.
		 */
		private boolean m_UndoSequenceStarted_Insert;
		private CompoundEdit m_UndoSequence_Edit_Insert;
		/**
		 * True while a typing group is open; opened and closed only around typed characters by the
		 * filter and the style actions.
		 */
		private boolean m_UndoSequenceStarted_Replace;
		private CompoundEdit m_UndoSequence_Edit_Replace;
		/**
		 * Constructor
		 */
		public RTFUndoManager(RTFDocumentKit p_RTFDocumentKit)
		{
			super();

			initMembers();

			m_RTFDocumentKit = p_RTFDocumentKit;
		}
		/**
		 * initMembers
		 */
		private void initMembers()
		{
			m_PropertyChangeSupport = new PropertyChangeSupport(this); 
			m_UndoSequenceStarted_Insert = false;
			m_UndoSequence_Edit_Insert = null;
			m_UndoSequenceStarted_Replace = false;
			m_UndoSequence_Edit_Replace = null;
		}
		/**
		 * clear
		 */
		public void clear()
		{
			// Drops all edits and notifies listeners; the open-sequence flags are not changed
			// here.
			super.discardAllEdits();

			// Old value false and new value true always differ, so PropertyChangeSupport never
			// suppresses this event as a no-change.
			m_PropertyChangeSupport.firePropertyChange(PROP_UNDOREDOCHANGE, false, true);
		}
		/**
		 * startUndoSequence_Insert
		 * @param p_PresentationName String
		 */
		public void startUndoSequence_Insert(String p_PresentationName)
		{
			if (m_UndoSequenceStarted_Insert == true) return;
			endUndoSequence_Replace(); // !! falls das Letzte Entfernen oder Ersetzen ohne Fokus-Wechsel ist vor dem Hinzufuegen !!
			// The compound edit joins the manager at once and is then fed directly by
			// undoableEditHappened until endUndoSequence_Insert closes it.
			m_UndoSequenceStarted_Insert = true;
			m_UndoSequence_Edit_Insert = new CompoundEdit_Insert(p_PresentationName); 
			addEdit(m_UndoSequence_Edit_Insert);
		}
		/**
		 * endUndoSequence_Insert
		 */
		public void endUndoSequence_Insert()
		{
			// The flag is cleared before the null check, so a later start works even when no
			// compound edit was present.
			if (m_UndoSequenceStarted_Insert == false) return;
			m_UndoSequenceStarted_Insert = false;
			if (m_UndoSequence_Edit_Insert == null) return;
			// Ending the compound makes it a finished step that undo can reach as a whole.
			m_UndoSequence_Edit_Insert.end();
			m_UndoSequence_Edit_Insert = null;

			m_PropertyChangeSupport.firePropertyChange(PROP_UNDOREDOCHANGE, false, true);
		}
		/**
		 * getUndoSequenceStarted_Insert
		 * @return boolean
		 */
		public boolean getUndoSequenceStarted_Insert()
		{
			return m_UndoSequenceStarted_Insert;
		}
		// ------------------------------------------------------------------------------------
		/**
		 * startUndoSequence_Replace
		 * @param p_PresentationName String
		 */
		public void startUndoSequence_Replace(String p_PresentationName)
		{
			// Unlike the insert variant, this does not close an open insert sequence; while one is
			// open, undoableEditHappened still routes edits there.
			if (m_UndoSequenceStarted_Replace == true) return;
			m_UndoSequenceStarted_Replace = true;
			m_UndoSequence_Edit_Replace = new CompoundEdit_Replace(p_PresentationName); 
			addEdit(m_UndoSequence_Edit_Replace);
		}
		/**
		 * endUndoSequence_Replace
		 */
		public void endUndoSequence_Replace()
		{
			if (m_UndoSequenceStarted_Replace == false) return;
			m_UndoSequenceStarted_Replace = false;
			if (m_UndoSequence_Edit_Replace == null) return;
			m_UndoSequence_Edit_Replace.end();
			m_UndoSequence_Edit_Replace = null;

			m_PropertyChangeSupport.firePropertyChange(PROP_UNDOREDOCHANGE, false, true);
		}
		/**
		 * getUndoSequenceStarted_Replace
		 * @return boolean
		 */
		public boolean getUndoSequenceStarted_Replace()
		{
			return m_UndoSequenceStarted_Replace;
		}
		// ------------------------------------------------------------------------------------
		/**
		 * Undo
		 */
	    public void undo()
	    {
	    	// Undoes one step, notifies property listeners and the kit's event listeners, and
	    	// returns focus to the pane; a CannotUndoException or any other exception ends the
	    	// method silently, before the notifications.
	    	try
			{
				super.undo();

	    		m_PropertyChangeSupport.firePropertyChange(PROP_UNDOREDOCHANGE, false, true);

	    		if (m_RTFDocumentKit != null) m_RTFDocumentKit.eventUndoDone();

	    		m_RTFDocumentKit.getJTextPane().requestFocusInWindow();
			} 
			catch (Exception E)
	    	{
	    	}
	    }
		/**
		 * Redo
		 */
	    public void redo()
	    {
	    	// Redo counterpart of undo with the same notification order and the same silent
	    	// handling of exceptions.
	    	try
			{
				super.redo();

	    		m_PropertyChangeSupport.firePropertyChange(PROP_UNDOREDOCHANGE, false, true);

	    		if (m_RTFDocumentKit != null) m_RTFDocumentKit.eventRedoDone();

	    		m_RTFDocumentKit.getJTextPane().requestFocusInWindow();
			} 
			catch (Exception E)
	    	{
	    	}
	    }
	    /**
	     * undoableEditHappened
	     * @param e UndoableEditEvent
	     */
	    public void undoableEditHappened(UndoableEditEvent e)
	    {
	    	// Routes each edit: into the open insert sequence, else into the open replace
	    	// sequence, else straight into the history; a missing compound edit is created
	    	// unnamed, and listeners are notified every time.
	    	if (m_UndoSequenceStarted_Insert == true)
	    	{
	    		if (m_UndoSequence_Edit_Insert == null)
	    		{
	    			m_UndoSequence_Edit_Insert = new CompoundEdit_Insert(null); 
	    			addEdit(m_UndoSequence_Edit_Insert);
	    		}
	    		m_UndoSequence_Edit_Insert.addEdit(e.getEdit());
	    	}
	    	else
	    	if (m_UndoSequenceStarted_Replace == true)
	    	{
	    		if (m_UndoSequence_Edit_Replace == null)
	    		{
	    			m_UndoSequence_Edit_Replace = new CompoundEdit_Replace(null); 
	    			addEdit(m_UndoSequence_Edit_Replace);
	    		}
	    		m_UndoSequence_Edit_Replace.addEdit(e.getEdit());
	    	}
	    	else
	    	{
	    		addEdit(e.getEdit());
	    	}

	    	m_PropertyChangeSupport.firePropertyChange(PROP_UNDOREDOCHANGE, false, true);
	    }
	    /**
	     * CompoundEdit_Insert
	     */
	    public static class CompoundEdit_Insert extends CompoundEdit
	    {
	    	private String m_PresentationName = "";

       		/**
       		 * Compound edit whose names use the given presentation name when it is non-empty,
       		 * prefixed with the look and feel's undo or redo text and a space; otherwise
       		 * CompoundEdit's own names are used.
       		 */
       		public CompoundEdit_Insert(String p_PresentationName) 
    		{
    			super();
    			m_PresentationName = p_PresentationName;
    		}
    		public String getPresentationName() 
    		{
    			if (m_PresentationName != null)
    			{
    				if (m_PresentationName.length() > 0) return m_PresentationName;
    			}
    			return super.getPresentationName();
    		}
        	public String getUndoPresentationName() 
        	{
    			if (m_PresentationName != null)
    			{
    				if (m_PresentationName.length() > 0) return UIManager.getString("AbstractDocument.undoText") + " " + getPresentationName();
    			}
        		return super.getUndoPresentationName();
        	}
        	public String getRedoPresentationName() 
        	{
    			if (m_PresentationName != null)
    			{
    				if (m_PresentationName.length() > 0) return UIManager.getString("AbstractDocument.redoText") + " " + getPresentationName();
    			}
        		return super.getRedoPresentationName();
        	}
        }
	    /**
	     * CompoundEdit_Replace
	     */
	    public static class CompoundEdit_Replace extends CompoundEdit
	    {
	    	/**
	    	 * Same naming as CompoundEdit_Insert; the filter passes null, so typing groups show
	    	 * CompoundEdit's default names.
	    	 */
	    	private String m_PresentationName = "";

       		public CompoundEdit_Replace(String p_PresentationName) 
    		{
    			super();
    			m_PresentationName = p_PresentationName;
    		}
        	public boolean isInProgress()
        	{
        		return false; // gilt als abgeschlossen, damit es schon während des Sammelns rückgängig gemacht werden kann
        	}
    		public String getPresentationName() 
    		{
    			if (m_PresentationName != null)
    			{
    				if (m_PresentationName.length() > 0) return m_PresentationName;
    			}
    			return super.getPresentationName();

    		}
        	public String getUndoPresentationName() 
        	{
    			if (m_PresentationName != null)
    			{
    				if (m_PresentationName.length() > 0) return UIManager.getString("AbstractDocument.undoText") + " " + getPresentationName();
    			}
        		return super.getUndoPresentationName();

        	}
        	public String getRedoPresentationName() 
        	{
    			if (m_PresentationName != null)
    			{
    				if (m_PresentationName.length() > 0) return UIManager.getString("AbstractDocument.redoText") + " " + getPresentationName();
    			}
        		return super.getRedoPresentationName();
        	}
        }
	    /**
	     * addPropertyChangeListener
	     * @param p_PropertyChangeListener PropertyChangeListener
	     */
	    public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	    {
	    	// Listeners receive PROP_UNDOREDOCHANGE after undo, redo, clear, each recorded edit
	    	// and each closed sequence; null is ignored.
	    	if (p_PropertyChangeListener == null) return;
	    	if (m_PropertyChangeSupport != null) m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
	    }
	    /**
	     * removePropertyChangeListener
	     * @param p_PropertyChangeListener PropertyChangeListener
	     */
	    public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
	    {
	    	if (m_PropertyChangeSupport != null) m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
	    }
	}
	/**
	 * UndoAction
	 */
    class UndoAction extends AbstractAction 
    {
    	/**
    	 * Inner class, so it reaches the outer kit's manager and redo action directly; the key
    	 * bindings call actionPerformed themselves, so the disabled state set in the constructor
    	 * does not block keyboard undo.
    	 */
    	private RTFDocumentKit m_RTFDocumentKit;
    	public UndoAction(RTFDocumentKit p_RTFDocumentKit) 
    	{
    		super(UNDO_TEXT);
    		m_RTFDocumentKit = p_RTFDocumentKit;
    		setEnabled(false);
    	}
    	public void actionPerformed(ActionEvent e) 
    	{
    		if (m_RTFDocumentKit == null) return;
    		m_RTFDocumentKit.getStyledDocument();
    		try 
    		{
    			RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
    			// An open typing group is closed first so the word being typed becomes one
    			// finished step before undo.
    			if (o_RTFUndoManager.getUndoSequenceStarted_Replace() == true) o_RTFUndoManager.endUndoSequence_Replace();
    			m_RTFUndoManager.undo();
			} 
    		catch (CannotUndoException ex)
    		{
    			System.out.println("Unable to undo: " + ex);
			}
            // Both actions are refreshed, because an undo makes a redo available.
            updateUndoState();
            m_RedoAction.updateRedoState();
    	}
    	/**
    	 * Enabled with the manager's undo presentation name when an edit can be undone; otherwise
    	 * disabled and named UNDO_TEXT.
    	 */
    	protected void updateUndoState() 
    	{
    		if (m_RTFUndoManager.canUndo()) 
    		{
    			setEnabled(true);
    			putValue(Action.NAME, m_RTFUndoManager.getUndoPresentationName());
    		} 
    		else 
    		{
    			setEnabled(false);
    			putValue(Action.NAME, UNDO_TEXT);
    		}
    	}
	}
	/**
	 * RedoAction
	 */
	class RedoAction extends AbstractAction 
	{
		private RTFDocumentKit m_RTFDocumentKit;
		public RedoAction(RTFDocumentKit p_RTFDocumentKit) 
		{
			super(REDO_TEXT);
			m_RTFDocumentKit = p_RTFDocumentKit;
			setEnabled(false);
        }
        /**
         * Mirror of UndoAction: closes an open typing group, redoes, then refreshes both actions.
         */
        public void actionPerformed(ActionEvent e) 
        {
    		if (m_RTFDocumentKit == null) return;
    		m_RTFDocumentKit.getStyledDocument();
    		try 
    		{
    			RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
    			if (o_RTFUndoManager.getUndoSequenceStarted_Replace() == true) o_RTFUndoManager.endUndoSequence_Replace();
        		m_RTFUndoManager.redo();
			} 
    		catch (CannotRedoException ex)
    		{
    			System.out.println("Unable to redo: " + ex);
			}
            updateRedoState();
            m_UndoAction.updateUndoState();
        }
        /**
         * Enabled with the manager's redo presentation name when redo is possible; otherwise
         * disabled and named REDO_TEXT.
         */
        protected void updateRedoState() 
        {
        	if (m_RTFUndoManager.canRedo()) 
        	{
        		setEnabled(true);
        		putValue(Action.NAME, m_RTFUndoManager.getRedoPresentationName());
			} 
        	else 
        	{
        		setEnabled(false);
        		putValue(Action.NAME, REDO_TEXT);
			}
		}
    }
	/**
	 * TextToolBar
	 */
	public static class TextToolBar extends JToolBar implements FocusListener,PropertyChangeListener
    {
		/**
		 * Button icons loaded once per class from resources next to TextToolBar.
		 */
		public static ImageIcon ICON_TEXT_BUTTONPRESSED = new ImageIcon(TextToolBar.class.getResource("TextFormat_ButtonPressed.png"));
		public static ImageIcon ICON_TEXT_BOLD = new ImageIcon(TextToolBar.class.getResource("TextFormat_Bold.png"));
		public static ImageIcon ICON_TEXT_ITALIC = new ImageIcon(TextToolBar.class.getResource("TextFormat_Italic.png"));
		public static ImageIcon ICON_TEXT_FOREGROUND = new ImageIcon(TextToolBar.class.getResource("TextFormat_Foreground.png"));
		public static ImageIcon ICON_TEXT_BACKGROUND = new ImageIcon(TextToolBar.class.getResource("TextFormat_Background.png"));
		public static ImageIcon ICON_TEXT_UNDERLINE = new ImageIcon(TextToolBar.class.getResource("TextFormat_Underline.png"));
		public static ImageIcon ICON_TEXT_FONTSIZE = new ImageIcon(TextToolBar.class.getResource("TextFormat_FontSize.png"));
		public static ImageIcon ICON_TEXT_SAVE = new ImageIcon(TextToolBar.class.getResource("TextFormat_Save.png"));
		public static ImageIcon ICON_TEXT_LOAD = new ImageIcon(TextToolBar.class.getResource("TextFormat_Load.png"));
		public static ImageIcon ICON_TEXT_PRINT = new ImageIcon(TextToolBar.class.getResource("TextFormat_Print.png"));
		public static ImageIcon ICON_TEXT_UNDO = new ImageIcon(TextToolBar.class.getResource("TextFormat_Undo.png"));
		public static ImageIcon ICON_TEXT_REDO = new ImageIcon(TextToolBar.class.getResource("TextFormat_Redo.png"));

		@LiveLanguageString
		public static String FONT = "Font/Size";
		@LiveLanguageString
		public static String FOREGROUND = "Foreground";
		@LiveLanguageString
		public static String BACKGROUND = "Background";
		@LiveLanguageString
		public static String BOLD = "Bold";
		@LiveLanguageString
		public static String ITALIC = "Italic";
		@LiveLanguageString
		public static String UNDERLINE = "Underline";
		@LiveLanguageString
		public static String SAVE = "Save";
		@LiveLanguageString
		public static String LOAD = "Load";
		@LiveLanguageString
		public static String PRINT = "Print";
		@LiveLanguageString
		public static String UNDO_TEXT = "Undo";
		@LiveLanguageString
		public static String REDO_TEXT = "Redo";

		/**
		 * One static font dialog shared by every toolbar and FontAndSizeAction.
		 */
		public static FontSizeChooser s_FontSizeChooser = new FontSizeChooser();

		protected RTFDocumentKit m_RTFDocumentKit; 
		protected JButton jButton_Bold;
		protected JButton jButton_Italic;
		protected JButton jButton_Font;
		protected JButton jButton_Foreground;
		protected JButton jButton_Underline;
		protected JButton jButton_Print;
		protected JButton jButton_Undo;
		protected JButton jButton_Redo;
		private TextToolBar m_SelfReference = this;
			
		/**
		 * Constructor
		 * @param p_RTFDocumentKit RTFDocumentKit
		 * @param p_ShowPrintButton boolean
		 */
		public TextToolBar(RTFDocumentKit p_RTFDocumentKit, boolean p_ShowPrintButton)
		{
			super();
		
			m_RTFDocumentKit = p_RTFDocumentKit;
			// Registers this toolbar as a language listener through LiveLanguage before the
			// buttons are built.
			LiveLanguage.addLanguageListener(this, null);

			initComponents();
			
			if (p_ShowPrintButton == false)
			{
				jButton_Print.setVisible(false);
			}

			if (m_RTFDocumentKit != null)
			{
				JTextPane o_JTextPane = m_RTFDocumentKit.getJTextPane();
				if (o_JTextPane != null)
				{
					// The pane's focus switches the formatting buttons on and off; those buttons
					// are not focusable, so clicking them does not take focus from the pane and
					// they stay enabled.
					o_JTextPane.addFocusListener(this);
				}

				RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
				// Every history change reaches propertyChange, which refreshes the undo and redo
				// buttons.
				o_RTFUndoManager.addPropertyChangeListener(this);
			}
			
			// Sets the starting state of undo and redo from the current history, which is usually
			// empty.
			refreshUndoButtons();
		}
		/**
		 * initMembers
		 */
		private void initMembers()
		{
		}
		/**
		 * initComponents
		 */
		private void initComponents()
		{													
			// Calls the manager directly instead of UndoAction, then refreshes the buttons from
			// the new history.
			jButton_Undo = new JButton();
			jButton_Undo.setBackground(Color.BLACK);
			jButton_Undo.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent evt) 
				{
					if (m_RTFDocumentKit == null) return;
					UndoManager o_UndoManager = m_RTFDocumentKit.getUndoManager();
					if (o_UndoManager != null)
					{
						o_UndoManager.undo();
						refreshUndoButtons();
					}
    			}
			});	
			jButton_Undo.setText("");
			jButton_Undo.setIconTextGap(0);
			jButton_Undo.setToolTipText(PRINT);
			jButton_Undo.setBorder(new EmptyBorder(1, 1, 1, 1));
			jButton_Undo.setBorderPainted(false);
			jButton_Undo.setMargin(new Insets(-1, -1, -1, -1));
			jButton_Undo.setContentAreaFilled(false);
			jButton_Undo.setOpaque(false);
			jButton_Undo.setIcon(ICON_TEXT_UNDO);
        	jButton_Undo.setPressedIcon(ICON_TEXT_BUTTONPRESSED);

        	jButton_Redo = new JButton();
			jButton_Redo.setBackground(Color.BLACK);
			jButton_Redo.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent evt) 
				{
					if (m_RTFDocumentKit == null) return;
					UndoManager o_UndoManager = m_RTFDocumentKit.getUndoManager();
					if (o_UndoManager != null)
					{
						o_UndoManager.redo();
						refreshUndoButtons();
					}
    			}
			});	
			jButton_Redo.setText("");
			jButton_Redo.setIconTextGap(0);
			jButton_Redo.setToolTipText(PRINT);
			jButton_Redo.setBorder(new EmptyBorder(1, 1, 1, 1));
			jButton_Redo.setBorderPainted(false);
			jButton_Redo.setMargin(new Insets(-1, -1, -1, -1));
			jButton_Redo.setContentAreaFilled(false);
			jButton_Redo.setOpaque(false);
			jButton_Redo.setIcon(ICON_TEXT_REDO);
        	jButton_Redo.setPressedIcon(ICON_TEXT_BUTTONPRESSED);

        	jButton_Print = new JButton();
			jButton_Print.setBackground(Color.BLACK);
			jButton_Print.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent evt) 
				{
					if (m_RTFDocumentKit == null) return;
					m_RTFDocumentKit.print();
    			}
			});	
			jButton_Print.setText("");
			jButton_Print.setIconTextGap(0);
			jButton_Print.setToolTipText(PRINT);
			jButton_Print.setBorder(new EmptyBorder(1, 1, 1, 1));
			jButton_Print.setBorderPainted(false);
			jButton_Print.setMargin(new Insets(-1, -1, -1, -1));
			jButton_Print.setContentAreaFilled(false);
			jButton_Print.setOpaque(false);
			jButton_Print.setIcon(ICON_TEXT_PRINT);
        	jButton_Print.setPressedIcon(ICON_TEXT_BUTTONPRESSED);

			jButton_Bold = new JButton();
			jButton_Bold.setBackground(Color.BLACK);
			// setAction copies the action's name into the button text, which is why the text is
			// cleared and the icon set afterwards.
			jButton_Bold.setAction(new BoldAction(m_RTFDocumentKit));
			jButton_Bold.setText("");
			jButton_Bold.setIconTextGap(0);
			jButton_Bold.setToolTipText(BOLD);
			jButton_Bold.setBorder(new EmptyBorder(1, 1, 1, 1));
			jButton_Bold.setBorderPainted(false);
			jButton_Bold.setMargin(new Insets(-1, -1, -1, -1));
			jButton_Bold.setContentAreaFilled(false);
			jButton_Bold.setOpaque(false);
			jButton_Bold.setFocusable(false);
			jButton_Bold.setIcon(ICON_TEXT_BOLD);
        	jButton_Bold.setPressedIcon(ICON_TEXT_BUTTONPRESSED);

			jButton_Italic = new JButton();
			jButton_Italic.setBackground(Color.BLACK);
			jButton_Italic.setAction(new ItalicAction(m_RTFDocumentKit));
			jButton_Italic.setText("");
			jButton_Italic.setIconTextGap(0);
			jButton_Italic.setToolTipText(ITALIC);
			jButton_Italic.setBorder(new EmptyBorder(1, 1, 1, 1));
			jButton_Italic.setBorderPainted(false);
			jButton_Italic.setMargin(new Insets(-1, -1, -1, -1));
			jButton_Italic.setContentAreaFilled(false);
			jButton_Italic.setOpaque(false);
			jButton_Italic.setFocusable(false);
			jButton_Italic.setIcon(ICON_TEXT_ITALIC);
        	jButton_Italic.setPressedIcon(ICON_TEXT_BUTTONPRESSED);

			jButton_Font = new JButton();
			jButton_Font.setBackground(Color.BLACK);
			jButton_Font.setAction(new FontAndSizeAction(m_RTFDocumentKit));
			jButton_Font.setText("");
			jButton_Font.setIconTextGap(0);
			jButton_Font.setToolTipText(FONT);
			jButton_Font.setBorder(new EmptyBorder(1, 1, 1, 1));
			jButton_Font.setBorderPainted(false);
			jButton_Font.setMargin(new Insets(-1, -1, -1, -1));
			jButton_Font.setContentAreaFilled(false);
			jButton_Font.setOpaque(false);
			jButton_Font.setFocusable(false);
			jButton_Font.setIcon(new ImageIcon(RTFDocumentKit.class.getResource("TextFormat_FontSize.png")));
        	jButton_Font.setPressedIcon(ICON_TEXT_BUTTONPRESSED);

			jButton_Foreground = new JButton();
			jButton_Foreground.setBackground(Color.BLACK);
			jButton_Foreground.setAction(new ForegroundAction(m_RTFDocumentKit));
			jButton_Foreground.setText("");
			jButton_Foreground.setIconTextGap(0);
			jButton_Foreground.setToolTipText(FOREGROUND);
			jButton_Foreground.setBorder(new EmptyBorder(1, 1, 1, 1));
			jButton_Foreground.setBorderPainted(false);
			jButton_Foreground.setMargin(new Insets(-1, -1, -1, -1));
			jButton_Foreground.setContentAreaFilled(false);
			jButton_Foreground.setOpaque(false);
			jButton_Foreground.setFocusable(false);
			jButton_Foreground.setIcon(new ImageIcon(RTFDocumentKit.class.getResource("TextFormat_Foreground.png")));
        	jButton_Foreground.setPressedIcon(ICON_TEXT_BUTTONPRESSED);

			jButton_Underline = new JButton();
			jButton_Underline.setBackground(Color.BLACK);
			jButton_Underline.setAction(new UnderlineAction(m_RTFDocumentKit));
			jButton_Underline.setText("");
			jButton_Underline.setIconTextGap(0);
			jButton_Underline.setToolTipText(UNDERLINE);
			jButton_Underline.setBorder(new EmptyBorder(1, 1, 1, 1));
			jButton_Underline.setBorderPainted(false);
			jButton_Underline.setMargin(new Insets(-1, -1, -1, -1));
			jButton_Underline.setContentAreaFilled(false);
			jButton_Underline.setOpaque(false);
			jButton_Underline.setFocusable(false);
			jButton_Underline.setIcon(new ImageIcon(RTFDocumentKit.class.getResource("TextFormat_Underline.png")));
        	jButton_Underline.setPressedIcon(ICON_TEXT_BUTTONPRESSED);

			// Buttons are added in this order: print, undo, redo, font, bold, italic, underline,
			// foreground.
			add(jButton_Print);
			add(jButton_Undo);
			add(jButton_Redo);
			add(jButton_Font);
			add(jButton_Bold);
			add(jButton_Italic);
			add(jButton_Underline);
			add(jButton_Foreground);

			jButton_Bold.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jButton_Font.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jButton_Foreground.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jButton_Italic.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jButton_Underline.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jButton_Print.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jButton_Undo.setComponentPopupMenu(PopUpToolTip.getSelfReference());
			jButton_Redo.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		}
		/**
		 * close
		 */
		public void close()
		{
			// Stops history updates reaching this toolbar; does nothing when it was built without
			// a kit.
			if (m_RTFDocumentKit != null)
			{
				RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
				o_RTFUndoManager.removePropertyChangeListener(this);
			}
		}		
		/**
		 * getButtonBold
		 * @return JButton
		 */
		public JButton getButtonBold()
		{
			return jButton_Bold;
		}
		/**
		 * getButtonFont
		 * @return JButton
		 */
		public JButton getButtonFont()
		{
			return jButton_Font;
		}
		/**
		 * getButtonForeground
		 * @return JButton
		 */
		public JButton getButtonForeground()
		{
			return jButton_Foreground;
		}
		/**
		 * getButtonItalic
		 * @return JButton
		 */
		public JButton getButtonItalic()
		{
			return jButton_Italic;
		}
		/**
		 * getButtonUnderline
		 * @return JButton
		 */
		public JButton getButtonUnderline()
		{
			return jButton_Underline;
		}
		/**
		 * getButtonPrint
		 * @return JButton
		 */
		public JButton getButtonPrint()
		{
			return jButton_Print;
		}
		/**
		 * Enables undo and redo from canUndo and canRedo and uses the manager's presentation names
		 * as tooltips.
		 */
		public void refreshUndoButtons()
		{
			if (m_RTFDocumentKit != null)
			{
				UndoManager o_UndoManager = m_RTFDocumentKit.getUndoManager();
				if (o_UndoManager != null)
				{
					if (o_UndoManager.canUndo()) jButton_Undo.setEnabled(true);
						else jButton_Undo.setEnabled(false);
					jButton_Undo.setToolTipText(o_UndoManager.getUndoPresentationName());
				}
				if (o_UndoManager != null)
				{
					if (o_UndoManager.canRedo()) jButton_Redo.setEnabled(true);
						else jButton_Redo.setEnabled(false);
					jButton_Redo.setToolTipText(o_UndoManager.getRedoPresentationName());
				}
			}
	    }
		/**
		 * focusGained
		 */
		public void focusGained(FocusEvent e)
		{
			setEnabled(true);
		}
		/**
		 * focusLost
		 */
		public void focusLost(FocusEvent e)
		{
			setEnabled(false);
		}
		/**
		 * setEnabled
		 */
		public void setEnabled(boolean p_Enabled)
		{
			// Enables or disables every button except print, undo and redo, whose state is left to
			// refreshUndoButtons and their own setup.
			super.setEnabled(p_Enabled);
			for (int intButton = 0; intButton < super.getComponentCount(); intButton++)
			{
				Component o_Component = super.getComponent(intButton);
				if (o_Component != null)
				{
					if (o_Component != jButton_Print && o_Component != jButton_Undo && o_Component != jButton_Redo)
					{
						o_Component.setEnabled(p_Enabled);
					}
				}
			}
		}
		/**
		 * propertyChange
		 * @param evt PropertyChangeEvent
		 */
		public void propertyChange(PropertyChangeEvent evt)
        {
	        // Only events from an RTFUndoManager trigger a refresh; other sources are ignored.
	        if (evt.getSource() instanceof RTFUndoManager)
	        {
	        	refreshUndoButtons();
	        }
        }
	}
	/**
	 * createTextToolBar
	 * @param p_RTFDocumentKit RTFDocumentKit
	 * @param p_ShowPrintButton boolean
	 * @return TextToolBar
	 */
	public static TextToolBar createTextToolBar(RTFDocumentKit p_RTFDocumentKit, boolean p_ShowPrintButton)
	{
	    // The toolbar is built fixed in place (not floatable), with the print button shown only on
	    // request.
	    TextToolBar jToolBar_Text = new TextToolBar(p_RTFDocumentKit, p_ShowPrintButton); 
	    jToolBar_Text.setFloatable(false);
	    return jToolBar_Text;
	}
	/**
	 * BoldAction
	 */
	public static class BoldAction extends StyledEditorKit.StyledTextAction
	{
		private static final long serialVersionUID = 9174670038684056758L;

	    private RTFDocumentKit m_RTFDocumentKit;

        /** 
         * Constructor
         */
        public BoldAction(RTFDocumentKit p_RTFDocumentKit)
        {
        	super("font-bold");
        	m_RTFDocumentKit = p_RTFDocumentKit;
        }
        public String toString()
    	{
    		return "Bold";
    	}
        /**
	     * actionPerformed
	     * @param e ActionEvent
	     */
	    public void actionPerformed(ActionEvent e) 
	    {
	        // Flips bold based on the kit's input attributes at the caret, not on the selected
	        // text; setCharacterAttributes merges the result into the selection and into the input
	        // attributes.
	        JTextPane jTextPane = (JTextPane) getEditor(e);
	        RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
	        if (jTextPane != null)
	        {
	    		try
	    		{
	    	         // Closing an open typing group makes the style change its own undo step.
	    	         if (o_RTFUndoManager.getUndoSequenceStarted_Replace() == true) o_RTFUndoManager.endUndoSequence_Replace();
					StyledEditorKit o_StyledEditorKit = getStyledEditorKit(jTextPane);
			        MutableAttributeSet o_MutableAttributeSet = o_StyledEditorKit.getInputAttributes();
			        // Example: input attributes already bold give false, so the selection and the
			        // next typed text become non-bold.
			        boolean boolBold = !StyleConstants.isBold(o_MutableAttributeSet);
			        SimpleAttributeSet o_SimpleAttributeSet = new SimpleAttributeSet();
			        StyleConstants.setBold(o_SimpleAttributeSet, boolBold);
			        setCharacterAttributes(jTextPane, o_SimpleAttributeSet, false);

				} 
	    		catch (Exception E)
	    		{
				}
	            // Focus returns to the pane so typing goes on right after the toolbar click.
	            jTextPane.requestFocusInWindow();
	        }
	    }
	}
	/**
	 * ItalicAction
	 */
	public static class ItalicAction extends StyledEditorKit.StyledTextAction 
	{
		private static final long serialVersionUID = -1428340091100055456L;

	    private RTFDocumentKit m_RTFDocumentKit;

        /** 
         * Constructor
         */
        public ItalicAction(RTFDocumentKit p_RTFDocumentKit) 
        {
        	super("font-italic");
        	m_RTFDocumentKit = p_RTFDocumentKit;
        }
        public String toString()
    	{
    		return "Italic";
    	}
        /**
	     * actionPerformed
	     * @param e ActionEvent
	     */
	    public void actionPerformed(ActionEvent e) 
        {
	        // Same toggle pattern as BoldAction, applied to italic.
	        JTextPane jTextPane = (JTextPane) getEditor(e);
	        RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
	        if (jTextPane != null)
	        {
	    		try
	    		{
			         if (o_RTFUndoManager.getUndoSequenceStarted_Replace() == true) o_RTFUndoManager.endUndoSequence_Replace();
					StyledEditorKit o_StyledEditorKit = getStyledEditorKit(jTextPane);
			        MutableAttributeSet o_MutableAttributeSet = o_StyledEditorKit.getInputAttributes();
			        boolean boolItalic = !StyleConstants.isItalic(o_MutableAttributeSet);
			        SimpleAttributeSet o_SimpleAttributeSet = new SimpleAttributeSet();
			        StyleConstants.setItalic(o_SimpleAttributeSet, boolItalic);
			        setCharacterAttributes(jTextPane, o_SimpleAttributeSet, false);
				} 
	    		catch (Exception E)
	    		{
				}
	            jTextPane.requestFocusInWindow();
	        }            
	    }
	}
	/**
	 * UnderlineAction
	 */
	public static class UnderlineAction extends StyledEditorKit.StyledTextAction 
	{
		private static final long serialVersionUID = -1428340091100055456L;

	    private RTFDocumentKit m_RTFDocumentKit;

        /** 
         * Constructor
         */
        public UnderlineAction(RTFDocumentKit p_RTFDocumentKit) 
        {
        	super("underline");
        	m_RTFDocumentKit = p_RTFDocumentKit;
        }
        public String toString()
    	{
    		return "Underline";
    	}
        /**
	     * actionPerformed
	     * @param e ActionEvent
	     */
	    public void actionPerformed(ActionEvent e) 
        {
	        // Same toggle pattern as BoldAction, applied to underline.
	        JTextPane jTextPane = (JTextPane) getEditor(e);
	        RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
	        if (jTextPane != null)
	        {
	    		try
	    		{
			         if (o_RTFUndoManager.getUndoSequenceStarted_Replace() == true) o_RTFUndoManager.endUndoSequence_Replace();
					StyledEditorKit o_StyledEditorKit = getStyledEditorKit(jTextPane);
			        MutableAttributeSet o_MutableAttributeSet = o_StyledEditorKit.getInputAttributes();
			        boolean boolUnderline = !StyleConstants.isUnderline(o_MutableAttributeSet);
			        SimpleAttributeSet o_SimpleAttributeSet = new SimpleAttributeSet();
			        StyleConstants.setUnderline(o_SimpleAttributeSet, boolUnderline);
			        setCharacterAttributes(jTextPane, o_SimpleAttributeSet, false);
				} 
	    		catch (Exception E)
	    		{
				}
	            jTextPane.requestFocusInWindow();
	        }            
	    }
	}
	/**
	 * ForegroundAction
	 */
	public static class ForegroundAction extends StyledEditorKit.StyledTextAction
	{
		private static final long serialVersionUID = 6384632651737400352L;

		private RTFDocumentKit m_RTFDocumentKit;
		private Color m_Color;

        /**
         * Constructor
         */
        public ForegroundAction(RTFDocumentKit p_RTFDocumentKit)
        {
        	super("foreground");
        	m_RTFDocumentKit = p_RTFDocumentKit;
        	initComponents();
        }
        private void initComponents()
        {
           	m_Color = Color.BLACK;
        }
        /**
	     * actionPerformed
	     * @param e ActionEvent
	     */
	    public void actionPerformed(ActionEvent e) 
	    {
	        // Offers the foreground of the character at the selection start as the starting color,
	        // and applies a chosen color by merging it into the selection and the input
	        // attributes.
	        JTextPane jTextPane = (JTextPane) getEditor(e);
	    	if (jTextPane == null) return;
	    	try
	    	{
	        	int intSelectionStart= jTextPane.getSelectionStart();
	            StyledDocument o_StyledDocument = getStyledDocument(jTextPane);
	            Element o_Element = o_StyledDocument.getCharacterElement(intSelectionStart);
	            AttributeSet o_AttributeSet = o_Element.getAttributes();
	            m_Color = StyleConstants.getForeground(o_AttributeSet);
	            if (m_Color == null) m_Color = Color.BLACK;
	            
		        Color o_Color = JColorChooserOnTop.showDialog(null, TextToolBar.FOREGROUND, m_Color);
		        // A null result from the chooser is treated as cancel and leaves the text
		        // unchanged.
		        if (o_Color == null) return;
		        m_Color = o_Color;
		        RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
	             if (o_RTFUndoManager.getUndoSequenceStarted_Replace() == true) o_RTFUndoManager.endUndoSequence_Replace();

		        MutableAttributeSet o_MutableAttributeSet = null;
		        o_MutableAttributeSet = new SimpleAttributeSet();
		        StyleConstants.setForeground(o_MutableAttributeSet, m_Color);
		        setCharacterAttributes(jTextPane, o_MutableAttributeSet, false);
	    	}
	    	catch (Exception E)
	    	{
	    	}
	        jTextPane.requestFocusInWindow();
	    }
	}
	/**
	 * BackgroundAction
	 */
	public static class BackgroundAction extends StyledEditorKit.StyledTextAction 
	{
		private static final long serialVersionUID = 6384632651737400352L;

		private RTFDocumentKit m_RTFDocumentKit;
		private Color m_Color;

        /**
         * Constructor
         */
        public BackgroundAction(RTFDocumentKit p_RTFDocumentKit)
        {
        	super("background-color");
        	m_RTFDocumentKit = p_RTFDocumentKit;
        	initComponents();
        }
        private void initComponents()
        {
           	m_Color = new Color(0,0,0);
        }
        /**
	     * actionPerformed
	     * @param e ActionEvent
	     */
	    public void actionPerformed(ActionEvent e) 
	    {
	        // Same flow as ForegroundAction, but reads and sets the background color.
	        JTextPane jTextPane = (JTextPane) getEditor(e);
	    	if (jTextPane == null) return;
	    	try
	    	{
	        	int intSelectionStart= jTextPane.getSelectionStart();
	            StyledDocument o_StyledDocument = getStyledDocument(jTextPane);
	            Element o_Element = o_StyledDocument.getCharacterElement(intSelectionStart);
	            AttributeSet o_AttributeSet = o_Element.getAttributes();
	            m_Color = StyleConstants.getBackground(o_AttributeSet);
	            if (m_Color == null) m_Color = Color.BLACK;
	            
		        Color o_Color = JColorChooserOnTop.showDialog(null, TextToolBar.BACKGROUND, m_Color);
		        if (o_Color == null) return;
		        m_Color = o_Color;		 
		        RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
	             if (o_RTFUndoManager.getUndoSequenceStarted_Replace() == true) o_RTFUndoManager.endUndoSequence_Replace();

		        MutableAttributeSet o_MutableAttributeSet = null;
		        o_MutableAttributeSet = new SimpleAttributeSet();
		        StyleConstants.setBackground(o_MutableAttributeSet, m_Color);
		        setCharacterAttributes(jTextPane, o_MutableAttributeSet, false);
	    	}
	    	catch (Exception E)
	    	{
	    	}
	        jTextPane.requestFocusInWindow();
	    }
	}
	/**
	 * FontSizeChooser
	 */
	public static class FontSizeChooser extends JDialog
	{
		/**
		 * Dialog icon loaded once from the icons resource folder.
		 */
		public static Icon s_Icon = new ImageIcon(FontSizeChooser.class.getResource("/IconsPackage/TextFormat_FontSize.png"));

		private boolean m_Accept = false;
		private String m_FontFamily;
		private float m_FontSize;
		private Font m_SelectedFont;

		private JComboBox<String> m_ComboBoxFontFamily;
		private JComboBox<Float> m_ComboBoxFontSize;
		
		/**
		 * Constructor
		 */
		public FontSizeChooser()
		{
			// Modal dialog without an owner frame, so setVisible(true) in showDialog blocks until
			// OK or Cancel hides it.
			super((Frame)null, TextToolBar.FONT, true);
			initComponents();
			setAlwaysOnTop(true);
		}
		/**
		 * initComponents
		 */
		private void initComponents()
		{
			setIconImage(((ImageIcon)s_Icon).getImage());
			
			JPanel o_PanelContent = new JPanel();
			o_PanelContent.setLayout(new GridBagLayout());
			o_PanelContent.setBackground(Color.BLACK);
			o_PanelContent.setForeground(Color.WHITE);
		
			JPanel o_PanelChoosers = new JPanel();
			o_PanelChoosers.setLayout(new GridBagLayout());
			o_PanelChoosers.setBackground(Color.BLACK);
			o_PanelChoosers.setForeground(Color.WHITE);

			JLabel o_LabelFontFamily = new JLabel("Font");
			o_LabelFontFamily.setBackground(Color.BLACK);
			o_LabelFontFamily.setForeground(Color.WHITE);
			GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_PanelChoosers.add(o_LabelFontFamily, o_GridBagConstraints);

			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			// The family list holds all font families of the local graphics environment, with the
			// first one selected as the starting family.
			String[] fontNames = ge.getAvailableFontFamilyNames();

			m_ComboBoxFontFamily = new JComboBox<String>();
			m_ComboBoxFontFamily.setMinimumSize(new Dimension(150, 24));
			m_ComboBoxFontFamily.setPreferredSize(new Dimension(150, 24));
			for (int i = 0; i < fontNames.length; i++)
			{
				m_ComboBoxFontFamily.addItem(fontNames[i]);
            }
			m_ComboBoxFontFamily.setSelectedIndex(0);
			m_FontFamily = (String)m_ComboBoxFontFamily.getSelectedItem();
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.weightx = 1.0;
			o_PanelChoosers.add(m_ComboBoxFontFamily, o_GridBagConstraints);
			
			JLabel o_LabelFontSize = new JLabel("Size");
			o_LabelFontSize.setBackground(Color.BLACK);
			o_LabelFontSize.setForeground(Color.WHITE);
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.gridy = 1;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_PanelChoosers.add(o_LabelFontSize, o_GridBagConstraints);
			
			m_ComboBoxFontSize = new JComboBox<Float>();
			m_ComboBoxFontSize.setMinimumSize(new Dimension(150, 24));
			m_ComboBoxFontSize.setPreferredSize(new Dimension(150, 24));
			// Editable so any size can be typed; the key listener below limits what can be typed.
			m_ComboBoxFontSize.setEditable(true);
			m_ComboBoxFontSize.addItem(new Float(8));
			m_ComboBoxFontSize.addItem(new Float(9));
			m_ComboBoxFontSize.addItem(new Float(10));
			m_ComboBoxFontSize.addItem(new Float(11));
			m_ComboBoxFontSize.addItem(new Float(12));
			m_ComboBoxFontSize.addItem(new Float(14));
			m_ComboBoxFontSize.addItem(new Float(16));
			m_ComboBoxFontSize.addItem(new Float(20));
			m_ComboBoxFontSize.addItem(new Float(24));
			// 14 is the starting size until setFontSize or an accepted dialog changes it.
			m_ComboBoxFontSize.setSelectedItem(new Float(14));
			m_FontSize = (Float)m_ComboBoxFontSize.getSelectedItem();

			ComboBoxEditor o_ComboBoxEditor = m_ComboBoxFontSize.getEditor();
			Component o_Component = o_ComboBoxEditor.getEditorComponent();
			o_Component.addKeyListener(new KeyListener()
			{
				// Typed characters other than digits and '.' are consumed, so "12.5" can be
				// entered; a value such as "1.2.3" can still be typed and then fails to parse on
				// OK.
				public void keyTyped(KeyEvent e)
				{
					if (e.getKeyChar() == '0' ||
							e.getKeyChar() == '1' ||
							e.getKeyChar() == '2' ||
							e.getKeyChar() == '3' ||
							e.getKeyChar() == '4' ||
							e.getKeyChar() == '5' ||
							e.getKeyChar() == '6' ||
							e.getKeyChar() == '7' ||
							e.getKeyChar() == '8' ||
							e.getKeyChar() == '9' ||
							e.getKeyChar() == '.') return;
					e.consume();
				}
				public void keyPressed(KeyEvent e)
				{
				}
				public void keyReleased(KeyEvent e)
				{
				}
			});

			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.gridy = 1;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.weightx = 1.0;
			o_PanelChoosers.add(m_ComboBoxFontSize, o_GridBagConstraints);
			
			Dimension o_DimensionButtons = new Dimension(32, 32);
			
			JButton o_Button_Ok = new JButton("");
			o_Button_Ok.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_OK.png")));
			o_Button_Ok.setContentAreaFilled(false);
			o_Button_Ok.setMinimumSize(o_DimensionButtons);
			o_Button_Ok.setMaximumSize(o_DimensionButtons);
			o_Button_Ok.setPreferredSize(o_DimensionButtons);
			o_Button_Ok.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent ae) 
				{
					// Hiding comes first, yet the assignments below still run inside this handler
					// before the blocked showDialog call goes on.
					m_Accept = true;
					FontSizeChooser.this.setVisible(false);
					m_FontFamily = (String)m_ComboBoxFontFamily.getSelectedItem();
					try
					{
						// A size that does not parse keeps the previous m_FontSize.
						Float floatFontSize = Float.parseFloat(m_ComboBoxFontSize.getSelectedItem().toString());
						m_FontSize = floatFontSize;
					}
					catch (Exception E)
					{
					}

					// The font size is cut to an int, so 12.5 becomes 12, and the style is always
					// plain.
					m_SelectedFont = new Font(m_FontFamily, Font.PLAIN, (int)m_FontSize);
				}
			});				
		
			JButton o_Button_Cancel = new JButton("");
			o_Button_Cancel.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Edit_Cancel.png")));
			o_Button_Cancel.setContentAreaFilled(false);
			o_Button_Cancel.setMinimumSize(o_DimensionButtons);
			o_Button_Cancel.setMaximumSize(o_DimensionButtons);
			o_Button_Cancel.setPreferredSize(o_DimensionButtons);
			o_Button_Cancel.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent ae) 
				{
					// Cancel leaves m_SelectedFont null, which showDialog returns as the cancel
					// signal.
					m_Accept = false;
					FontSizeChooser.this.setVisible(false);
					m_SelectedFont = null;
				}
			});				
			
			JPanel o_PanelButtons = new JPanel();
			o_PanelButtons.setLayout(new GridBagLayout());
			o_PanelButtons.setBackground(Color.BLACK);
			o_PanelButtons.setForeground(Color.WHITE);
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.weightx = 1.0;
			o_PanelButtons.add(o_Button_Ok, o_GridBagConstraints);
			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.weightx = 1.0;
			o_PanelButtons.add(o_Button_Cancel, o_GridBagConstraints);

			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_GridBagConstraints.fill = GridBagConstraints.BOTH;
			o_GridBagConstraints.weightx = 1.0;
			o_GridBagConstraints.weighty = 1.0;
			o_PanelContent.add(o_PanelChoosers, o_GridBagConstraints);

			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.gridy = 1;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.weightx = 1.0;
			o_GridBagConstraints.weighty = 0.0;
			o_PanelContent.add(o_PanelButtons, o_GridBagConstraints);

			getContentPane().add(o_PanelContent);

			setMinimumSize(new Dimension(210, 150));
			setPreferredSize(new Dimension(210, 150));
		}
		/**
		 * setFontFamily
		 * @param p_FontFamily String
		 */
		public void setFontFamily(String p_FontFamily)
		{
			if (p_FontFamily == null) return;
			// The family combo is not editable, so a family that is not in the list leaves the
			// current selection unchanged.
			m_ComboBoxFontFamily.setSelectedItem(p_FontFamily);
		}
		public String getFontFamily()
		{
			// Returns the family taken when OK was pressed, or the starting family, not the
			// combo's current selection.
			return m_FontFamily;
		}
		/**
		 * setFontSize
		 * @param p_FontSize float
		 */
		public void setFontSize(float p_FontSize)
		{
			// The editable size combo accepts any boxed float as its selected item, listed or not.
			m_ComboBoxFontSize.setSelectedItem(p_FontSize);
		}
		/**
		 * getFontSize
		 * @return float
		 */
		public float getFontSize()
		{
			return m_FontSize;
		}
		/**
		 * setSelectedFont
		 * @param p_Font Font
		 */
		public void setSelectedFont(Font p_Font)
		{
			// Updates only the stored family and size, not the combo boxes.
			if (p_Font == null) return;
			m_FontFamily = p_Font.getFamily();
			m_FontSize = p_Font.getSize2D();
		}
		/**
		 * getSelectedFont
		 * @return Font
		 */
		public Font getSelectedFont()
		{
			return m_SelectedFont;
		}
		/**
		 * showDialog
		 * @return Font
		 */
		public Font showDialog()
		{
			// Opens at the mouse pointer, moved onto the screen by setLocation; m_SelectedFont is
			// reset first so an earlier OK cannot leak into this result.
			PointerInfo info = MouseInfo.getPointerInfo();
			Point mousePoint = info.getLocation();
			setLocation(mousePoint.x, mousePoint.y);
			
			m_SelectedFont = null;
			setVisible(true);
			return m_SelectedFont;
		}
		/**
		 * setLocation
		 */
		public void setLocation(int p_XOnScreen, int p_YOnScreen)
		{
			// Keeps the dialog inside the bounds of the device description under the point: on a
			// device at x 0 with width 1920, a 210-wide dialog at x 1800 is moved to 1710.
			Dimension o_Dimension = getSize();
			int intX = p_XOnScreen;
			int intY = p_YOnScreen;
			BriveLin.GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(p_XOnScreen, p_YOnScreen);
			// Without a description for the point, the one returned for 0 is used; without either,
			// the position is not changed.
			if (o_GraphicsDeviceDescription == null) o_GraphicsDeviceDescription = GraphicsDeviceTools.getGraphicsDeviceDescription(0);
			if (o_GraphicsDeviceDescription != null)
			{
				if (intX < o_GraphicsDeviceDescription.getX()) intX = o_GraphicsDeviceDescription.getX();
				if (intX + o_Dimension.width> o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth()) intX = o_GraphicsDeviceDescription.getX() + o_GraphicsDeviceDescription.getWidth() - o_Dimension.width;
				if (intY < o_GraphicsDeviceDescription.getY()) intY = o_GraphicsDeviceDescription.getY();
				if (intY + o_Dimension.height> o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight()) intY = o_GraphicsDeviceDescription.getY() + o_GraphicsDeviceDescription.getHeight() - o_Dimension.height;
			}
			super.setLocation(intX, intY);
		}
	}
	/**
	 * FontAndSizeAction
	 */
	public static class FontAndSizeAction extends StyledEditorKit.StyledTextAction
	{
		private static final long serialVersionUID = 584531387732416339L;

		private RTFDocumentKit m_RTFDocumentKit;
		private String m_FontFamily;
		private float m_FontSize;
	
        /**
         * Constructor
         */
        public FontAndSizeAction(RTFDocumentKit p_RTFDocumentKit)
        {
        	super("Font and Size");
        	m_RTFDocumentKit = p_RTFDocumentKit;
        }
        private void initComponents()
        {
        }
        public String toString()
    	{
    		return "Font and Size";
    	}
        /**
	     * actionPerformed
	     * @param e ActionEvent
	     */
	    public void actionPerformed(ActionEvent e) 
	    {
	        // Preloads the shared dialog with the family and size of the character at the
	        // selection start, and on OK merges the chosen family and the int size into the
	        // selection and the input attributes.
	        JTextPane o_TextPane = (JTextPane) getEditor(e);
    	    if (o_TextPane == null) return;
    	    try
	    	{
	        	int intSelectionStart= o_TextPane.getSelectionStart();
	            StyledDocument o_StyledDocument = getStyledDocument(o_TextPane);
	            Element o_Element = o_StyledDocument.getCharacterElement(intSelectionStart);
	            AttributeSet o_AttributeSet = o_Element.getAttributes();
	            m_FontFamily = StyleConstants.getFontFamily(o_AttributeSet);
	            m_FontSize = StyleConstants.getFontSize(o_AttributeSet);

	            TextToolBar.s_FontSizeChooser.setTitle(TextToolBar.FONT);
	            TextToolBar.s_FontSizeChooser.setFontFamily(m_FontFamily);
	            TextToolBar.s_FontSizeChooser.setFontSize(m_FontSize);
	            if (TextToolBar.s_FontSizeChooser.showDialog() != null)
	            {
			        RTFUndoManager o_RTFUndoManager = m_RTFDocumentKit.getUndoManager();
		            // The typing group is closed only after the dialog was accepted, so a cancel
		            // leaves the history unchanged.
		            if (o_RTFUndoManager.getUndoSequenceStarted_Replace() == true) o_RTFUndoManager.endUndoSequence_Replace();

		            m_FontFamily = TextToolBar.s_FontSizeChooser.getFontFamily();
		            m_FontSize = TextToolBar.s_FontSizeChooser.getFontSize();

		        	MutableAttributeSet o_MutableAttributeSet = null;
		            o_MutableAttributeSet = new SimpleAttributeSet();
		    	    StyleConstants.setFontFamily(o_MutableAttributeSet, m_FontFamily);
		    	    StyleConstants.setFontSize(o_MutableAttributeSet, (int)m_FontSize);
			        setCharacterAttributes(o_TextPane, o_MutableAttributeSet, false);
	            }
	    	}
	    	catch (Exception E)
	    	{
	    	}
	    	o_TextPane.requestFocusInWindow();
	    }
	}
	/**
	 * PictureReader
	 */
	public static class PictureReader 
	{
		/**
		 * readImage
		 * @param p_JTextPane JTextPane
		 */
	    public static void readImage(JTextPane p_JTextPane)
	    {
	    	// Reads one fixed icon resource twice: as an ImageIcon for its width and height and as
	    	// a stream for its bytes.
	    	String stringImageName = "/IconsPackage/Edit_Cancel.png";
	    	InputStream o_InputStream = PictureReader.class.getResourceAsStream(stringImageName);
	        ImageIcon icon = new ImageIcon(PictureReader.class.getResource(stringImageName));
	        
	        StringBuilder o_StringBuilder = new StringBuilder();
	        o_StringBuilder.append("{rtf1ansiparpard" + "plain");
	        o_StringBuilder.append("n{*shppict{pict");
	        o_StringBuilder.append("picw").append(icon.getIconWidth());
	        o_StringBuilder.append("pich").append(icon.getIconHeight());
	        o_StringBuilder.append("pngblip");
	        // Each byte becomes two lowercase hex digits, for example 10 gives "a" padded to "0a";
	        // after every 64 hex characters, which is 32 bytes, the counter resets and a separator
	        // is appended.
	        int i; 
	        int count = 0;
	        // bei einem Lesefehler wird weitergelesen
	        while (true)
	        {
		        try 
		        {
		            while ((i = o_InputStream.read()) != -1) 
		            {
		                String hexStr = Integer.toHexString(i);
		                if (hexStr.length() == 1) 
		                {
		                    hexStr = "0" + hexStr;
		                }
		                count = count + 2;
		                o_StringBuilder.append(hexStr);
		                
		                if (count == 64)
		                {
		                    count = 0;
		                    o_StringBuilder.append("n");
		                }
		            }
		        } 
		        catch (IOException e) 
		        {
		            // On a read error the trace is printed and reading goes on from the same
		            // stream.
		            e.printStackTrace();
		            continue;
		        }
		        break;
	        }
	        o_StringBuilder.append("}}n}n");
	        

	        int intPos = p_JTextPane.getCaretPosition();
	        Document o_Document = p_JTextPane.getDocument();
	        try 
	        {
	        	// The built string is inserted at the caret as plain characters with no
	        	// attributes, through the document filter's insertString.
	        	o_Document.insertString(intPos, o_StringBuilder.toString(), null);
			} 
	        catch (Exception E)
	        {
			}
	    }
	}
	/**
	 * RTFDocumentKit_EventListener
	 */
	public interface RTFDocumentKit_EventListener 
	{
		/**
		 * Returning true from eventPrintWillStart makes notifyPrintWillStart return true, yet
		 * every listener is still called.
		 */
		public boolean eventPrintWillStart(RTFDocumentKit p_RTFDocumentKit);
		public void  eventPrintDone(RTFDocumentKit p_RTFDocumentKit, boolean p_PrintOk);
		
		public void eventUndoDone(RTFDocumentKit p_RTFDocumentKit);
		public void eventRedoDone(RTFDocumentKit p_RTFDocumentKit);
	}
	/**
	 * Duplicates, judged by equals through contains, and null are ignored.
	 */
	public void addRTFDocumentKit_EventListener(RTFDocumentKit_EventListener p_RTFDocumentKit_EventListener)
	{
		if (p_RTFDocumentKit_EventListener == null) return;
		synchronized (m_SyncListener)
		{
			if (m_RTFDocumentKit_EventListeners.contains(p_RTFDocumentKit_EventListener)) return;
			m_RTFDocumentKit_EventListeners.add(p_RTFDocumentKit_EventListener);
		}
	}
	public void removeRTFDocumentKit_EventListener(RTFDocumentKit_EventListener p_RTFDocumentKit_EventListener)
	{
		if (p_RTFDocumentKit_EventListener == null) return;
		synchronized (m_SyncListener)
		{
			m_RTFDocumentKit_EventListeners.remove(p_RTFDocumentKit_EventListener);
		}
	}
	/**
	 * Copies the list under the lock and calls listeners outside it, so a listener may add or
	 * remove listeners during its callback; with results false, true and false the method returns
	 * true after calling all three.
	 */
	public boolean notifyPrintWillStart()
	{
		boolean boolPrintDone = false;

		ArrayList<RTFDocumentKit_EventListener> o_RTFDocumentKit_EventListeners;
		synchronized (m_SyncListener)
		{
			o_RTFDocumentKit_EventListeners = new ArrayList<RTFDocumentKit_EventListener>(m_RTFDocumentKit_EventListeners.size());
			o_RTFDocumentKit_EventListeners.addAll(m_RTFDocumentKit_EventListeners);
		}

		for (int intListener = 0; intListener < o_RTFDocumentKit_EventListeners.size(); intListener++)
		{
			RTFDocumentKit_EventListener o_Listener = o_RTFDocumentKit_EventListeners.get(intListener);
			if (o_Listener == null) continue;
			if (o_Listener.eventPrintWillStart(this) == true)
			{
				boolPrintDone = true;
			}
		}
		return boolPrintDone;
	}
	/**
	 * Tells every listener in a snapshot of the list whether printing succeeded; print calls it
	 * after every attempt with an attached document.
	 */
	public void notifyPrintDone(boolean p_PrintOk)
	{
		boolean boolPrintDone = false;

		ArrayList<RTFDocumentKit_EventListener> o_RTFDocumentKit_EventListeners;
		synchronized (m_SyncListener)
		{
			o_RTFDocumentKit_EventListeners = new ArrayList<RTFDocumentKit_EventListener>(m_RTFDocumentKit_EventListeners.size());
			o_RTFDocumentKit_EventListeners.addAll(m_RTFDocumentKit_EventListeners);
		}

		for (int intListener = 0; intListener < o_RTFDocumentKit_EventListeners.size(); intListener++)
		{
			RTFDocumentKit_EventListener o_Listener = o_RTFDocumentKit_EventListeners.get(intListener);
			if (o_Listener == null) continue;
			o_Listener.eventPrintDone(this, p_PrintOk);
		}
	}
	/**
	 * Called through eventUndoDone after each successful undo; listeners run outside the lock on a
	 * snapshot.
	 */
	public void notifyUndoDone()
	{
		boolean boolPrintDone = false;

		ArrayList<RTFDocumentKit_EventListener> o_RTFDocumentKit_EventListeners;
		synchronized (m_SyncListener)
		{
			o_RTFDocumentKit_EventListeners = new ArrayList<RTFDocumentKit_EventListener>(m_RTFDocumentKit_EventListeners.size());
			o_RTFDocumentKit_EventListeners.addAll(m_RTFDocumentKit_EventListeners);
		}

		for (int intListener = 0; intListener < o_RTFDocumentKit_EventListeners.size(); intListener++)
		{
			RTFDocumentKit_EventListener o_Listener = o_RTFDocumentKit_EventListeners.get(intListener);
			if (o_Listener == null) continue;
			o_Listener.eventUndoDone(this);
		}
	}
	/**
	 * Redo counterpart of notifyUndoDone, using the same snapshot approach.
	 */
	public void notifyRedoDone()
	{
		boolean boolPrintDone = false;

		ArrayList<RTFDocumentKit_EventListener> o_RTFDocumentKit_EventListeners;
		synchronized (m_SyncListener)
		{
			o_RTFDocumentKit_EventListeners = new ArrayList<RTFDocumentKit_EventListener>(m_RTFDocumentKit_EventListeners.size());
			o_RTFDocumentKit_EventListeners.addAll(m_RTFDocumentKit_EventListeners);
		}

		for (int intListener = 0; intListener < o_RTFDocumentKit_EventListeners.size(); intListener++)
		{
			RTFDocumentKit_EventListener o_Listener = o_RTFDocumentKit_EventListeners.get(intListener);
			if (o_Listener == null) continue;
			o_Listener.eventRedoDone(this);
		}
	}
}
