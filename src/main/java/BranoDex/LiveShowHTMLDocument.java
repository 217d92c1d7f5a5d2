package BranoDex;

import BriveLin.GraphicsDeviceTools;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

//OOOO---.oooo.---OOOO---.oooo.---OOOO---.oooo.---OOOO---.oooo.---OOOO---.oooo.---OOOO---.oooo.---OOOO---.oooo.--
//-.oP""YooooP""Yo.-.oP""YooooP""Yo.-.oP""YooooP""Yo.-.oP""YooooP""Yo.-.oP""YooooP""Yo.-.oP""YooooP""Yo.-.oP""Yo
//--`Yb.------.dP"--`Yb.------.dP"--`Yb.------.dP"--`Yb.------.dP"--`Yb.------.dP"--`Yb.------.dP"--`Yb.------.dP"-
//OOOO---"8888"---OOOO---"8888"---OOOO---"8888"---OOOO---"8888"---OOOO---"8888"---OOOO---"8888"---OOOO---"8888"--
//----------------------------------------------------------------------------------------------------------------

/**
 *
 * <b>Live Show HTML Document.</b> <br /> <br />
 * Live Show HTML Document : HTML Document API, it could be integrated in
 * JTextComponent via setDocument.<br />
 *
 */
public class LiveShowHTMLDocument extends HTMLDocument implements
		Externalizable, DocumentListener {

	/**
	 * Object streams check this value when an instance goes through writeObject or readObject; the
	 * static helpers below call writeExternal and readExternal directly, so their bytes carry no
	 * class descriptor and never compare it.
	 */
	private static final long serialVersionUID = -2191570369962370294L;
	// =================================================================================================================
	// CONST Variables
	// none

	/**
	 * Software Version
	 */
	public static int s_SoftwareVersion = 1;

	// =================================================================================================================
	// SPECIAL Variables
	/**
	 * Static HTML Editor Kit
	 */
	public static HTMLEditorKit s_HTMLEditorKit = new HTMLEditorKit();
	static {
		// The kit is static, so every document and both static helpers share it; the default
		// cursor set here applies to each editor pane that installs this kit instance, and
		// HTMLEditorKit shows it wherever the pointer is not over a link.
		s_HTMLEditorKit.setDefaultCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));		
	}

	/**
	 * Default font
	 */
	private static Font DEFAULT_FONT = new Font("Tahoma", Font.PLAIN, 16);
	/**
	 * Default Color as String
	 */
	private static String DEFAULT_COLOR_STRING = "white";

	// =================================================================================================================
	// BIND Variables

	/**
	 * @return the SharedHTMLEditorKit
	 */
	public static HTMLEditorKit getHTMLEditorKit() {
		// Returns the same shared instance on every call, so panes that install it all share one
		// kit object.
		return s_HTMLEditorKit;
	}

	// =================================================================================================================
	// NORMAL Variables

	/**
	 * HTML string for object (not for the real document)
	 */
	private String m_HTML;

	/**
	 * Owner of Document
	 */
	private transient JTextComponent m_Owner;

	// =================================================================================================================
	// CONSTRUCTORS

	/**
	 * Constructor
	 */
	public LiveShowHTMLDocument() {
		super();
		initMembers();
		// Runs after super() so the document already exists when it registers itself as its own
		// DocumentListener; close() undoes that registration.
		initComponents();
	}

	// =================================================================================================================
	// METHODS

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Init Members
	 */
	private void initMembers() {

		return;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Init Components
	 */
	private void initComponents() {

		// Init Content with empty
		m_HTML = "";

		// Add listener event
		addDocumentListener(this);

		// HTMLEditorKit.read looks up this document property and passes it to its parser, so a
		// charset meta tag inside the loaded HTML is ignored and does not stop the parse with a
		// charset-change exception.
		putProperty("IgnoreCharsetDirective", new Boolean(true));

		return;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Close Document
	 */
	public void close() {

		// Detaches the listener added in initComponents; the content is untouched and the document
		// stays usable afterwards.
		removeDocumentListener(this);

		return;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Add rules for DEFAULT
	 */
	public void addFontRule_White() {

		// Builds one CSS rule from the default font and colour, for example "body { font-family:
		// Tahoma; font-size: 16pt; color: white;}"; getFamily reports the family Java actually
		// resolved, so on a system without Tahoma the rule names the fallback family (Dialog).
		String bodyRule = "body { font-family: " + DEFAULT_FONT.getFamily()
				+ "; " + "font-size: " + DEFAULT_FONT.getSize() + "pt; "
				+ "color: " + DEFAULT_COLOR_STRING + ";" + "}";

		// The rule goes into this document's own style sheet, so it styles body text wherever the
		// document is shown; loadDocumentInByteBuffer adds it before any content is read.
		getStyleSheet().addRule(bodyRule);

		return;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * @param p_Object
	 *            the Owner to set
	 */
	public void setOwner(JTextComponent p_Object) {

		// The owner is transient and writeExternal never writes it, so a loaded document has no
		// owner until this is called again; passing null clears it.
		m_Owner = p_Object;

		if (m_Owner == null) {
			return;
		}

		return;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * @return the Owner
	 */
	public Object getOwner() {
		// The owner is returned as Object, so callers must cast it back to JTextComponent.
		return m_Owner;
	}

	// =================================================================================================================
	// Implements Externalizable

	/**
	 * Implements Externalizable.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		try {
			// The shared kit renders the whole document to markup, from offset 0 over the content
			// length, which is one more than getLength() because of the document's implied final
			// newline.
			StringWriter o_StringWriter = new StringWriter();
			s_HTMLEditorKit.write(o_StringWriter, this, 0, getContent()
					.length());
			o_StringWriter.flush();
			// m_HTML is overwritten here, so getHTMLString afterwards returns the markup of this
			// save, not the text the document was loaded from.
			m_HTML = o_StringWriter.toString();
			// Clean up
			m_HTML = m_HTML.replaceAll("\r", "");
			// Only the carriage return and line feed characters are removed; indentation is kept,
			// so "<p>\n  a\n</p>" becomes "<p>  a</p>" and the whole markup sits on one line.
			m_HTML = m_HTML.replaceAll("\n", "");
			o_StringWriter.close();

			// The record is one int followed by one writeUTF string, and readExternal reads them
			// in exactly this order; writeUTF accepts at most 65535 bytes of modified UTF-8, so
			// longer markup throws, and that exception surfaces here as an IOException.
			out.writeInt(s_SoftwareVersion);
			out.writeUTF(m_HTML);

		} catch (Exception e) {
			// Every failure, including runtime exceptions from the kit, is rethrown wrapped in an
			// IOException, so callers see the single exception type the Externalizable contract
			// allows.
			throw new IOException(e);
		}

		return;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Implements Externalizable.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		try {
			// The version is read to keep the stream in step with writeExternal; nothing below
			// depends on its value.
			int i_Version = in.readInt();

			// m_HTML holds the raw string as it was read, before parsing.
			m_HTML = in.readUTF();

			StringReader o_StringReader = new StringReader(m_HTML);
			// The kit's parser inserts the markup into this document at offset 0, using the
			// charset property set in initComponents; this path does not go through this class's
			// read(Reader, int).
			s_HTMLEditorKit.read(o_StringReader, this, 0);

		} catch (Exception e) {
			// Errors are swallowed: m_HTML becomes empty and the method returns normally, so a
			// caller cannot tell a failed read from a good one, and nothing the parser had already
			// inserted is removed.
			m_HTML = "";
		}

		return;
	}

	// =================================================================================================================
	// STATIC METHODS TO SAVE and LOAD DOCUMENT

	/**
	 * Save all Document in a ByteBuffer.<br/>
	 * 
	 * @param p_Document
	 *            Document.
	 * @return Document in a ByteBuffer, return null if error.
	 */
	public static ByteBuffer saveDocumentInByteBuffer(LiveShowHTMLDocument p_Document) {

		// Null in gives null out, and every error path below also returns null instead of
		// throwing.
		if (p_Document == null) {
			return null;
		}

		ByteBuffer o_ByteBuffer = null;

		try {
			ByteArrayOutputStream o_ByteArrayOutputStream = new ByteArrayOutputStream();
			// The stream writes its header first, and writeExternal is then called directly, so
			// the bytes hold the header plus the int and UTF record with no class descriptor; they
			// are read back by a matching direct readExternal call, as loadDocumentInByteBuffer
			// does, not by readObject.
			ObjectOutputStream o_ObjectOutputStream = new ObjectOutputStream(
					o_ByteArrayOutputStream);

			// Store Document
			p_Document.writeExternal(o_ObjectOutputStream);
			// Flushing moves the stream's block-data buffer into the byte array; without it size()
			// would not count the record.
			o_ObjectOutputStream.flush();

			// Return object
			o_ByteBuffer = ByteBuffer.allocate(
					o_ByteArrayOutputStream.size());
			// After put the buffer's position sits at its end and the buffer is not flipped, so
			// for 120 bytes the capacity and position are both 120 and get() would find nothing;
			// loadDocumentInByteBuffer reads array(), which ignores position.
			o_ByteBuffer
					.put(o_ByteArrayOutputStream.toByteArray());

			// Close Streams
			o_ObjectOutputStream.close();
			o_ByteArrayOutputStream.close();

		} catch (Exception e) {
			return null;
		}

		return o_ByteBuffer;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Load LiveShowHTMLDocument from a ByteBuffer.<br/>
	 * 
	 * @param p_ByteBuffer
	 *            ByteBuffer where is written the document
	 * @return Document loaded, return null if error.
	 */
	public static LiveShowHTMLDocument loadDocumentInByteBuffer(ByteBuffer p_ByteBuffer) {

		if (p_ByteBuffer == null) {
			return null;
		}

		LiveShowHTMLDocument o_Document = null;

		try {
			// array() exposes the whole backing array whatever the position and limit, so a buffer
			// from saveDocumentInByteBuffer works as it is; a direct or read-only buffer has no
			// accessible array and throws here, which the catch turns into null.
			ByteArrayInputStream o_ByteArrayInputStream = new ByteArrayInputStream(
					p_ByteBuffer.array());
			// The constructor reads and checks the stream header, so bytes not written by an
			// ObjectOutputStream fail here and the method returns null.
			ObjectInputStream o_ObjectInputStream = new ObjectInputStream(
					o_ByteArrayInputStream);

			o_Document = new LiveShowHTMLDocument();
			// The white body rule is added before the content is read, so the loaded markup
			// renders with it.
			o_Document.addFontRule_White();

			// Read Document
			o_Document.readExternal(o_ObjectInputStream);

			// Close Streams
			o_ObjectInputStream.close();
			o_ByteArrayInputStream.close();

		} catch (Exception e) {
			return null;
		}

		// Because readExternal swallows its own errors, a buffer with a valid header but a bad
		// record still returns a document here, with an empty HTML string.
		return o_Document;
	}

	// =================================================================================================================
	// HTMLDocument API

	/**
	 * Read HTML.<br/>
	 * 
	 * @param in
	 *            Reader for HTML
	 * @param pos
	 *            Position
	 * @throws IOException
	 *             I/O Exception
	 * @throws BadLocationException
	 *             Bad Location Exception
	 */
	public void read(Reader in, int pos) throws IOException,
			BadLocationException {

		// This method only normalises line endings into m_HTML and inserts nothing into the
		// document: CRLF pairs and lone CRs both become LF. The reader is scanned in chunks of
		// 4096 chars, and within a chunk "last" marks the start of the run not yet copied.
		char[] buff = new char[4096];
		// lastWasCR carries across chunks, so a CR at the end of one chunk is settled by the first
		// char of the next.
		boolean lastWasCR = false;
		boolean isCRLF = false;
		boolean isCR = false;
		boolean wasEmpty = true;
		StringBuilder o_StringBuffer = new StringBuilder();
		int nch;

		while ((nch = in.read(buff, 0, buff.length)) != -1) {
			int last = 0;
			for (int counter = 0; counter < nch; counter++) {
				switch (buff[counter]) {
				// A second CR in a row means the earlier one stood alone, so it becomes LF: it is
				// rewritten in place in the buffer, or, when it ended the previous chunk (counter
				// 0), an LF is appended directly because that CR was left out of the copy.
				case '\r': {
					if (lastWasCR) {
						isCR = true;
						if (counter == 0) {
							o_StringBuffer.append("\n");
							pos++;
						} else {
							buff[counter - 1] = '\n';
						}
					} else {
						lastWasCR = true;
					}
					break;
				}
				// For CRLF the run before the CR is copied and last moves onto the LF, so the CR
				// is dropped and the LF opens the next run; "a\r\nb" copies "a", and the final
				// copy adds "\nb", giving "a\nb". When the CR ended the previous chunk nothing is
				// copied and the LF at index 0 opens the run.
				case '\n': {
					if (lastWasCR) {
						if (counter > (last + 1)) {
							o_StringBuffer.append(buff, last, counter
									- last - 1);
							pos += (counter - last - 1);
						}
						lastWasCR = false;
						last = counter;
						isCRLF = true;
					}
					break;
				}
				// Any other char after a CR turns that pending CR into LF in place, or appends an
				// LF when the CR ended the previous chunk; "a\rb" becomes "a\nb".
				default: {
					if (lastWasCR) {
						isCR = true;
						if (counter == 0) {
							o_StringBuffer.append("\n");
							pos++;
						} else {
							buff[counter - 1] = '\n';
						}
						lastWasCR = false;
					}
					break;
				}
				}
			}
			// At the end of a chunk the rest of the run is copied, leaving out a trailing CR,
			// because only the next chunk shows whether that CR begins a CRLF pair.
			if (last < nch) {
				if (lastWasCR) {
					if (last < (nch - 1)) {
						o_StringBuffer.append(buff, last, nch - last - 1);
						pos += (nch - last - 1);
					}
				} else {
					o_StringBuffer.append(buff, last, nch - last);
					pos += (nch - last);
				}
			}
		}

		// A CR that ended the whole input stood alone, so it becomes a final LF.
		if (lastWasCR) {
			o_StringBuffer.append("\n");
			isCR = true;
		}

		// m_HTML is replaced by the normalised text and then trimmed, which also drops leading and
		// trailing whitespace, including that final LF.
		m_HTML = o_StringBuffer.toString();
		int i_BodyPosition = m_HTML.indexOf("<html>");
		m_HTML = m_HTML.trim();

		return;
	}

	// =================================================================================================================
	// GETTERS

	/**
	 * @return the HTML
	 */
	public String getHTMLString() {
		// m_HTML is a snapshot, not a view: it holds the text from the latest writeExternal,
		// readExternal or read call (empty after construction or after a failed readExternal), and
		// editing the document does not change it.
		return m_HTML;
	}

	// =================================================================================================================
	// OTHER API

	/**
	 * @return GetText
	 */
	public String getText() {
		try {
			// Returns the plain text from offset 0 to getLength(), without markup; any exception
			// is printed to standard output and an empty string is returned.
			return super.getText(0, getLength());
		} catch (Exception e) {
			System.out.println(e);
			return "";
		}
	}

	// =================================================================================================================
	// DocumentListener EVENT

	/**
	 * Gives notification that there was an insert into the document.
	 * 
	 * @param e
	 *            the document event
	 */
	public void insertUpdate(DocumentEvent e) {

		// The document registers itself for these callbacks in initComponents, but all three are
		// empty, so edits trigger nothing here.
		return;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Gives notification that a portion of the document has been removed.
	 * 
	 * @param e
	 *            the document event
	 */
	public void removeUpdate(DocumentEvent e) {

		return;
	}

	// -----------------------------------------------------------------------------------------------------------------
	/**
	 * Gives notification that an attribute or set of attributes changed.
	 * 
	 * @param e
	 *            the document event
	 */
	public void changedUpdate(DocumentEvent e) {

		return;
	}

	// =================================================================================================================
	// INNER CLASSES

	/**
	 * 
	 * TextToolBar<br>
	 * 
	 */
	public static class TextToolBar extends JToolBar implements FocusListener {

		// -------------------------------------------------------------------------------------------------------------
		// Language

		/**
		 * Font Size
		 */
		@LiveLanguageString
		public static String FONT = "Font/Size";

		/**
		 * Foreground
		 */
		@LiveLanguageString
		public static String FOREGROUND = "Foreground";

		/**
		 * Background
		 */
		@LiveLanguageString
		public static String BACKGROUND = "Background";

		/**
		 * IMAGE
		 */
		@LiveLanguageString
		public static String IMAGE = "Image";

		/**
		 * Bold
		 */
		@LiveLanguageString
		public static String BOLD = "Bold";

		/**
		 * Italic
		 */
		@LiveLanguageString
		public static String ITALIC = "Italic";

		/**
		 * Underline
		 */
		@LiveLanguageString
		public static String UNDERLINE = "Underline";

		// -------------------------------------------------------------------------------------------------------------
		// Font Size Chooser

		/**
		 * Shared Font Size Chooser
		 */
		public static FontSizeChooser s_FontSizeChooser = new FontSizeChooser();;

		// -------------------------------------------------------------------------------------------------------------
		// Constructors

		/**
		 * Constructor
		 */
		public TextToolBar() {
			// The language strings above are read at the moment they are used: createTextToolBar
			// copies them into tooltips once, while the colour actions read them each time they
			// open a dialog.
			super();

			// Initialising this class also builds the shared FontSizeChooser, a JDialog, so
			// creating the toolbar, or first reading any of its non-final static strings, needs a
			// non-headless environment.
			LiveLanguage.addLanguageListener(this, null);
		}

		// -------------------------------------------------------------------------------------------------------------
		/*
		 * FocusListener Events
		 */

		/**
		 * FocusGained, Enable ToolBar
		 */
		public void focusGained(FocusEvent e) {
			// This takes effect only once the toolbar has been added as a FocusListener to some
			// component; focus gained there enables the bar and, through setEnabled below, each of
			// its buttons.
			setEnabled(true);
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * FocusLost, Disable ToolBar
		 */
		public void focusLost(FocusEvent e) {
			// Losing focus disables the bar and all its direct children in the same way.
			setEnabled(false);
		}

		@Override
		public void setEnabled(boolean p_Enabled) {
			// JComponent.setEnabled does not pass the state down to children, so after the super
			// call the loop sets each direct child to the same state.
			super.setEnabled(p_Enabled);

			// Only direct children are visited; components nested inside a child keep their own
			// state.
			for (int intButton = 0; intButton < super.getComponentCount(); intButton++) {

				Component o_Component = super.getComponent(intButton);

				if (o_Component != null) {
					o_Component.setEnabled(p_Enabled);
				}
			}
		}

	}

	// =================================================================================================================
	// STATIC METHODS

	/**
	 * Create ToolBar for Text
	 * 
	 * @return tool bar.
	 */
	public static TextToolBar createTextToolBar() {

		TextToolBar jToolBar_Text;

		// -------------------------------------------------------------------------------------------------------------

		jToolBar_Text = new TextToolBar();
		// Not floatable, so the bar cannot be dragged out of its container.
		jToolBar_Text.setFloatable(false);

		JButton jButton_Bold = new JButton();
		jButton_Bold.setAction(new BoldAction());
		// setAction copies the action's name, such as "font-bold", into the button text, so the
		// text is cleared afterwards to leave an icon-only button; keep this order when adding
		// buttons.
		jButton_Bold.setText("");
		jButton_Bold.setIconTextGap(0);
		// The tooltip is set after setAction, which would otherwise reset it from the action; it
		// takes the static string's value at this moment.
		jButton_Bold.setToolTipText(TextToolBar.BOLD);
		jButton_Bold.setContentAreaFilled(false);
		// Icons are looked up on the classpath under /IconsPackage, and each one must be present
		// for getResource to return a URL; all buttons use the same pressed-state image.
		jButton_Bold.setIcon(new javax.swing.ImageIcon(
				LiveShowHTMLDocument.class
						.getResource("/IconsPackage/TextFormat_Bold.png")));
		jButton_Bold.setPressedIcon(new javax.swing.ImageIcon(
				LiveShowHTMLDocument.class
						.getResource("/IconsPackage/ButtonPressed.png")));

		JButton jButton_Italic = new JButton();
		jButton_Italic.setAction(new ItalicAction());
		jButton_Italic.setText("");
		jButton_Italic.setIconTextGap(0);
		jButton_Italic.setToolTipText(TextToolBar.ITALIC);
		jButton_Italic.setContentAreaFilled(false);
		jButton_Italic
				.setIcon(new javax.swing.ImageIcon(LiveShowHTMLDocument.class
						.getResource("/IconsPackage/TextFormat_Italic.png")));
		jButton_Italic.setPressedIcon(new javax.swing.ImageIcon(
				LiveShowHTMLDocument.class
						.getResource("/IconsPackage/ButtonPressed.png")));

		JButton jButton_Font = new JButton();
		// This button's action opens the shared TextToolBar.s_FontSizeChooser dialog.
		jButton_Font.setAction(new FontAndSizeAction());
		jButton_Font.setText("");
		jButton_Font.setIconTextGap(0);
		jButton_Font.setToolTipText(TextToolBar.FONT);
		jButton_Font.setContentAreaFilled(false);
		jButton_Font.setIcon(new javax.swing.ImageIcon(
				LiveShowHTMLDocument.class
						.getResource("/IconsPackage/TextFormat_FontSize.png")));
		jButton_Font.setPressedIcon(new javax.swing.ImageIcon(
				LiveShowHTMLDocument.class
						.getResource("/IconsPackage/ButtonPressed.png")));

		JButton jButton_Foreground = new JButton();
		jButton_Foreground.setAction(new ForegroundAction());
		jButton_Foreground.setText("");
		jButton_Foreground.setIconTextGap(0);
		jButton_Foreground.setToolTipText(TextToolBar.FOREGROUND);
		jButton_Foreground.setContentAreaFilled(false);
		jButton_Foreground
				.setIcon(new javax.swing.ImageIcon(LiveShowHTMLDocument.class
						.getResource("/IconsPackage/TextFormat_Foreground.png")));
		jButton_Foreground.setPressedIcon(new javax.swing.ImageIcon(
				LiveShowHTMLDocument.class
						.getResource("/IconsPackage/ButtonPressed.png")));

		JButton jButton_Background = new JButton();
		jButton_Background.setAction(new BackgroundAction());
		jButton_Background.setText("");
		jButton_Background.setIconTextGap(0);
		jButton_Background.setToolTipText(TextToolBar.BACKGROUND);
		jButton_Background.setContentAreaFilled(false);
		jButton_Background
				.setIcon(new javax.swing.ImageIcon(LiveShowHTMLDocument.class
						.getResource("/IconsPackage/TextFormat_Background.png")));
		jButton_Background.setPressedIcon(new javax.swing.ImageIcon(
				LiveShowHTMLDocument.class
						.getResource("/IconsPackage/ButtonPressed.png")));

		JButton jButton_Image = new JButton();
		jButton_Image.setAction(new ImageAction());
		jButton_Image.setText("");
		jButton_Image.setIconTextGap(0);
		jButton_Image.setToolTipText(TextToolBar.IMAGE);
		jButton_Image.setContentAreaFilled(false);
		jButton_Image.setIcon(new javax.swing.ImageIcon(
				LiveShowHTMLDocument.class
						.getResource("/IconsPackage/Image.png")));
		jButton_Image.setPressedIcon(new javax.swing.ImageIcon(
				LiveShowHTMLDocument.class
						.getResource("/IconsPackage/ButtonPressed.png")));

		// The add order sets the left-to-right order: font, bold, italic, foreground, background,
		// image.
		jToolBar_Text.add(jButton_Font);
		jToolBar_Text.add(jButton_Bold);
		jToolBar_Text.add(jButton_Italic);
		jToolBar_Text.add(jButton_Foreground);
		jToolBar_Text.add(jButton_Background);
		jToolBar_Text.add(jButton_Image);

		// All six buttons share the single object returned by PopUpToolTip.getSelfReference() as
		// their component popup menu, shown on the platform's popup trigger.
		jButton_Background
				.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Bold.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Font.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Foreground
				.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Image.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jButton_Italic.setComponentPopupMenu(PopUpToolTip.getSelfReference());

		// The bar starts enabled and becomes disabled only after a focusLost reaches it.
		return jToolBar_Text;
	}

	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * 
	 * StyledEditorKit.BoldAction<br>
	 * 
	 */
	public static class BoldAction extends StyledEditorKit.StyledTextAction {

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Software Version
		 */
		private static final long serialVersionUID = 9174670038684056758L;

		/**
		 * Constructor
		 */
		public BoldAction() {
			// The name becomes the action's NAME value, which setAction copies into button text
			// unless it is cleared afterwards.
			super("font-bold");
		}

		@Override
		public String toString() {
			// toString gives a readable label that is independent of the action name.
			return "Bold";
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Override ActionPerformed on JTextPane.
		 */
		public void actionPerformed(ActionEvent e) {

			// Get JTextPane
			JTextPane jTextPane = (JTextPane) getEditor(e);
			// getEditor returns the editor pane that is the event source or has focus; the cast
			// expects a JTextPane, so a plain JEditorPane here throws ClassCastException.
			if (jTextPane != null) {

				// Get Style
				StyledEditorKit o_StyledEditorKit = getStyledEditorKit(jTextPane);
				// The toggle reads the kit's input attributes, that is, the style at the caret,
				// not the selected text; with the caret just after bold text, the selection is set
				// to not bold even if the selected text itself is plain.
				MutableAttributeSet o_MutableAttributeSet = o_StyledEditorKit
						.getInputAttributes();

				boolean boolBold = !(StyleConstants
						.isBold(o_MutableAttributeSet));

				// Set Style Selected Text
				SimpleAttributeSet o_SimpleAttributeSet = new SimpleAttributeSet();
				StyleConstants.setBold(o_SimpleAttributeSet, boolBold);
				// With replace false only the bold flag is merged in; setCharacterAttributes
				// applies it to the selected range when there is one and always to the input
				// attributes, so text typed next follows the new state.
				setCharacterAttributes(jTextPane, o_SimpleAttributeSet, false);

				// Request Focus
				jTextPane.requestFocusInWindow();
			}
		}
	}

	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * 
	 * StyledEditorKit.ItalicAction<br>
	 * 
	 */
	public static class ItalicAction extends StyledEditorKit.StyledTextAction {

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Software Version
		 */
		private static final long serialVersionUID = -1428340091100055456L;

		/**
		 * Constructor
		 */
		public ItalicAction() {
			super("font-italic");
		}

		@Override
		public String toString() {
			return "Italic";
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Override ActionPerformed on JTextPane.
		 */
		public void actionPerformed(ActionEvent e) {

			// Get JTextPane
			JTextPane jTextPane = (JTextPane) getEditor(e);
			if (jTextPane != null) {

				// Get Style
				StyledEditorKit o_StyledEditorKit = getStyledEditorKit(jTextPane);
				MutableAttributeSet o_MutableAttributeSet = o_StyledEditorKit
						.getInputAttributes();

				// Same toggle as BoldAction, driven by the italic flag in the input attributes at
				// the caret.
				boolean boolItalic = !(StyleConstants
						.isItalic(o_MutableAttributeSet));

				// Set Style Selected Text
				SimpleAttributeSet o_SimpleAttributeSet = new SimpleAttributeSet();
				StyleConstants.setItalic(o_SimpleAttributeSet, boolItalic);
				setCharacterAttributes(jTextPane, o_SimpleAttributeSet, false);

				// Request Focus
				jTextPane.requestFocusInWindow();
			}
		}
	}

	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * 
	 * StyledEditorKit.UnderlineAction<br>
	 * 
	 */
	public static class UnderlineAction extends StyledEditorKit.StyledTextAction {

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Software Version
		 */
		private static final long serialVersionUID = -1428340091100055456L;

		/**
		 * Constructor
		 */
		public UnderlineAction() {
			super("undeline");
		}

		@Override
		public String toString() {
			return "Underline";
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Override ActionPerformed on JTextPane.
		 */
		public void actionPerformed(ActionEvent e) {

			// Get JTextPane
			JTextPane jTextPane = (JTextPane) getEditor(e);
			if (jTextPane != null) {

				// Get Style
				StyledEditorKit o_StyledEditorKit = getStyledEditorKit(jTextPane);
				MutableAttributeSet o_MutableAttributeSet = o_StyledEditorKit
						.getInputAttributes();

				// Same toggle as BoldAction, driven by the underline flag in the input attributes
				// at the caret.
				boolean boolUnderline = !(StyleConstants
						.isUnderline(o_MutableAttributeSet));

				// Set Style Selected Text
				SimpleAttributeSet o_SimpleAttributeSet = new SimpleAttributeSet();
				StyleConstants.setUnderline(o_SimpleAttributeSet, boolUnderline);
				setCharacterAttributes(jTextPane, o_SimpleAttributeSet, false);

				// Request Focus
				jTextPane.requestFocusInWindow();
			}
		}
	}

	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * 
	 * StyledEditorKit.ForegroundAction<br>
	 * 
	 */
	public static class ForegroundAction extends
			StyledEditorKit.StyledTextAction {

		// -------------------------------------------------------------------------------------------------------------
		// CONST Variables

		/**
		 * Software Version
		 */
		private static final long serialVersionUID = 6384632651737400352L;

		// -------------------------------------------------------------------------------------------------------------
		// NORMAL Variables

		/**
		 * Last color selected
		 */
		private Color m_Color;

		// -------------------------------------------------------------------------------------------------------------
		// Constructors

		/**
		 * Constructor
		 */
		public ForegroundAction() {
			super("foreground");

			initComponents();
		}

		// -------------------------------------------------------------------------------------------------------------
		// Methods

		/**
		 * Init Components Variables
		 */
		private void initComponents() {

			// This starting value is replaced on each action by the colour read from the text.
			m_Color = Color.BLACK;

			return;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Override ActionPerformed on JTextPane.
		 */
		public void actionPerformed(ActionEvent e) {

			// Get JTextPane
			JTextPane jTextPane = (JTextPane) getEditor(e);
			if (jTextPane == null) {
				return;
			}

			// The current colour comes from the character element at the selection start;
			// selecting from offset 5 reads the run that contains offset 5, so a mixed selection
			// opens the chooser on its first run's colour.
			int intSelectionStart = jTextPane.getSelectionStart();
			StyledDocument o_StyledDocument = getStyledDocument(jTextPane);
			Element o_Element = o_StyledDocument
					.getCharacterElement(intSelectionStart);
			AttributeSet o_AttributeSet = o_Element.getAttributes();

			// StyleConstants.getForeground reports black when the attribute is absent, so unstyled
			// text opens the chooser on black.
			m_Color = StyleConstants.getForeground(o_AttributeSet);
			if (m_Color == null) {
				m_Color = Color.BLACK;
			}

			// Show Dialog
			Color o_Color = JColorChooser.showDialog(null,
					TextToolBar.FOREGROUND, m_Color);

			// The chooser is modal and returns null on cancel or window close, and in that case
			// nothing is changed.
			if (o_Color == null) {
				return;
			}

			m_Color = o_Color;

			MutableAttributeSet o_MutableAttributeSet = null;

			// Set Foreground

			o_MutableAttributeSet = new SimpleAttributeSet();
			StyleConstants.setForeground(o_MutableAttributeSet, m_Color);
			// Only the foreground attribute is merged into the selection and the input attributes;
			// other styles on the text stay.
			setCharacterAttributes(jTextPane, o_MutableAttributeSet, false);

			// Request Focus
			jTextPane.requestFocusInWindow();
		}
	}

	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * 
	 * StyledEditorKit.BackgroundAction<br>
	 * 
	 */
	public static class BackgroundAction extends
			StyledEditorKit.StyledTextAction {

		// -------------------------------------------------------------------------------------------------------------
		// CONST Variables

		/**
		 * Software Version
		 */
		private static final long serialVersionUID = 6384632651737400352L;

		// -------------------------------------------------------------------------------------------------------------
		// NORMAL Variables

		/**
		 * Last color selected
		 */
		private Color m_Color;

		// -------------------------------------------------------------------------------------------------------------
		// Constructors

		/**
		 * Constructor
		 */
		public BackgroundAction() {
			super("background");

			initComponents();
		}

		// -------------------------------------------------------------------------------------------------------------
		// Methods

		/**
		 * Init Components Variables
		 */
		private void initComponents() {

			// Opaque white start value, replaced on each action by the colour read from the text.
			m_Color = new java.awt.Color(255, 255, 255, 255);

			return;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Override ActionPerformed on JTextPane.
		 */
		public void actionPerformed(ActionEvent e) {

			// Get JTextPane
			JTextPane jTextPane = (JTextPane) getEditor(e);
			if (jTextPane == null) {
				return;
			}

			int intSelectionStart = jTextPane.getSelectionStart();
			StyledDocument o_StyledDocument = getStyledDocument(jTextPane);
			Element o_Element = o_StyledDocument
					.getCharacterElement(intSelectionStart);
			AttributeSet o_AttributeSet = o_Element.getAttributes();

			// getBackground also reports black when the attribute is absent, so unstyled text
			// opens the chooser on black, not on the white start value.
			m_Color = StyleConstants.getBackground(o_AttributeSet);
			if (m_Color == null) {
				m_Color = Color.BLACK;
			}

			// Show Dialog
			Color o_Color = JColorChooser.showDialog(null,
					TextToolBar.BACKGROUND, m_Color);

			if (o_Color == null) {
				return;
			}

			m_Color = o_Color;

			MutableAttributeSet o_MutableAttributeSet = null;

			// Set Background
			o_MutableAttributeSet = new SimpleAttributeSet();
			StyleConstants.setBackground(o_MutableAttributeSet, m_Color);
			// Only the background attribute is merged into the selection and the input attributes.
			setCharacterAttributes(jTextPane, o_MutableAttributeSet, false);

			// Request Focus
			jTextPane.requestFocusInWindow();
		}
	}

	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * FontSizeChooser.<br>
	 * 
	 */
	public static class FontSizeChooser extends JDialog {

		// -------------------------------------------------------------------------------------------------------------
		// SPECIAL Variables

		/**
		 * Icon
		 */
		public static Icon s_Icon = new javax.swing.ImageIcon(
				FontSizeChooser.class
						.getResource("/IconsPackage/TextFormat_FontSize.png"));

		// -------------------------------------------------------------------------------------------------------------
		// NORMAL Variables

		/**
		 * Is accept or cancel
		 */
		private boolean m_Accept = false;

		/**
		 * Font Family Name
		 */
		private String m_FontFamily;

		/**
		 * Font Size
		 */
		private float m_FontSize;

		/**
		 * Selected Font
		 */
		private Font m_SelectedFont;

		/**
		 * Font Family Chooser
		 */
		private JComboBox m_ComboBoxFontFamily;

		/**
		 * Font Size Chooser
		 */
		private JComboBox m_ComboBoxFontSize;

		// -------------------------------------------------------------------------------------------------------------
		// Constructors

		/**
		 * Constructor
		 */
		public FontSizeChooser() {
			// The dialog is modal with no owner frame, so showDialog blocks its caller until OK,
			// Cancel or a close hides it. TextToolBar.FONT is read while TextToolBar itself is
			// being initialised; this works because the language strings are declared before
			// s_FontSizeChooser in that class.
			super((Frame) null, TextToolBar.FONT, true);

			initComponents();

			return;
		}

		// -------------------------------------------------------------------------------------------------------------
		// Methods

		/**
		 * Init Components Variables
		 */
		private void initComponents() {

			// Icon
			setIconImage(((ImageIcon) s_Icon).getImage());

			// Add components
			JPanel o_PanelContent = new JPanel();
			// Layout: a choosers panel, with labels and two combo boxes in a two-by-two grid, sits
			// above a buttons panel; all panels are black with white foreground.
			o_PanelContent.setLayout(new GridBagLayout());
			o_PanelContent.setBackground(Color.BLACK);
			o_PanelContent.setForeground(Color.WHITE);

			// Choices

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

			// Get the local graphics environment
			GraphicsEnvironment ge = GraphicsEnvironment
					.getLocalGraphicsEnvironment();

			// Get an array of all font family names available
			String fontNames[] = ge.getAvailableFontFamilyNames();

			// Font family chooser
			m_ComboBoxFontFamily = new JComboBox();
			m_ComboBoxFontFamily.setMinimumSize(new Dimension(150, 24));
			m_ComboBoxFontFamily.setPreferredSize(new Dimension(150, 24));
			// Every installed family name is listed, in the order GraphicsEnvironment returns
			// them.
			for (int i = 0; i < fontNames.length; i++) {

				// Add the font family name to list
				m_ComboBoxFontFamily.addItem(fontNames[i]);
			}
			// The first family is preselected and stored, so getFontFamily has a value before any
			// OK.
			m_ComboBoxFontFamily.setSelectedIndex(0);
			m_FontFamily = (String) m_ComboBoxFontFamily.getSelectedItem();

			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.gridy = 0;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.weightx = 1.0;
			o_PanelChoosers.add(m_ComboBoxFontFamily, o_GridBagConstraints);

			// Font Size

			JLabel o_LabelFontSize = new JLabel("Size");
			o_LabelFontSize.setBackground(Color.BLACK);
			o_LabelFontSize.setForeground(Color.WHITE);

			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 0;
			o_GridBagConstraints.gridy = 1;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_PanelChoosers.add(o_LabelFontSize, o_GridBagConstraints);

			m_ComboBoxFontSize = new JComboBox();
			m_ComboBoxFontSize.setMinimumSize(new Dimension(150, 24));
			m_ComboBoxFontSize.setPreferredSize(new Dimension(150, 24));
			// Editable, so sizes outside the list can be typed.
			m_ComboBoxFontSize.setEditable(true);
			m_ComboBoxFontSize.addItem(new Float(8.0F));
			m_ComboBoxFontSize.addItem(new Float(9.0F));
			m_ComboBoxFontSize.addItem(new Float(10.0F));
			m_ComboBoxFontSize.addItem(new Float(11.0F));
			m_ComboBoxFontSize.addItem(new Float(12.0F));
			m_ComboBoxFontSize.addItem(new Float(14.0F));
			m_ComboBoxFontSize.addItem(new Float(16.0F));
			m_ComboBoxFontSize.addItem(new Float(20.0F));
			m_ComboBoxFontSize.addItem(new Float(24.0F));
			// Float.equals matches the 14.0 list item, which becomes the starting selection and
			// the starting m_FontSize.
			m_ComboBoxFontSize.setSelectedItem(new Float(14.0F));
			m_FontSize = (Float) m_ComboBoxFontSize.getSelectedItem();

			ComboBoxEditor o_ComboBoxEditor = m_ComboBoxFontSize.getEditor();
			Component o_Component = o_ComboBoxEditor.getEditorComponent();
			// The filter sits on the editor's text component and consumes every typed character
			// except digits and '.', so letters never reach the field; a string such as "1.2.3"
			// can still be typed, and on OK it fails to parse.
			o_Component.addKeyListener(new KeyListener() {

				public void keyTyped(KeyEvent e) {
					if ((e.getKeyChar() != '0') && (e.getKeyChar() != '1')
							&& (e.getKeyChar() != '2')
							&& (e.getKeyChar() != '3')
							&& (e.getKeyChar() != '4')
							&& (e.getKeyChar() != '5')
							&& (e.getKeyChar() != '6')
							&& (e.getKeyChar() != '7')
							&& (e.getKeyChar() != '8')
							&& (e.getKeyChar() != '9')
							&& (e.getKeyChar() != '.')) {
						e.consume();
					}
				}

				public void keyPressed(KeyEvent e) {
				}

				public void keyReleased(KeyEvent e) {
				}
			});

			o_GridBagConstraints = new GridBagConstraints();
			o_GridBagConstraints.gridx = 1;
			o_GridBagConstraints.gridy = 1;
			o_GridBagConstraints.insets = new Insets(3, 3, 3, 3);
			o_GridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			o_GridBagConstraints.weightx = 1.0;
			o_PanelChoosers.add(m_ComboBoxFontSize, o_GridBagConstraints);

			// Buttons

			Dimension o_DimensionButtons = new Dimension(32, 32);

			JButton o_Button_Ok = new JButton("");
			o_Button_Ok.setIcon(new javax.swing.ImageIcon(
					getClass()
							.getResource("/IconsPackage/Edit_OK.png")));
			o_Button_Ok.setContentAreaFilled(false);
			o_Button_Ok.setMinimumSize(o_DimensionButtons);
			o_Button_Ok.setMaximumSize(o_DimensionButtons);
			o_Button_Ok.setPreferredSize(o_DimensionButtons);
			o_Button_Ok.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// The flag is set and the dialog hidden first; the modal setVisible(true) in
					// showDialog returns only after this handler finishes, so m_SelectedFont below
					// is set before showDialog reads it.
					m_Accept = true;
					setVisible(false);

					// Family and size are read from the combo boxes only here, so values given
					// through setFontFamily or setFontSize reach the getters only through OK.
					m_FontFamily = (String) m_ComboBoxFontFamily
							.getSelectedItem();
					try {
						// A typed size leaves the edited String as the selected item, while a list
						// choice leaves a Float; toString covers both, so "10.5" parses to 10.5.
						Float floatFontSize = Float.parseFloat(m_ComboBoxFontSize
								.getSelectedItem().toString());
						// If parsing fails the catch below does nothing and the previous
						// m_FontSize is kept.
						m_FontSize = (float) floatFontSize;
					} catch (Exception e) {

					}

					// The Font takes an int size, which truncates, so 10.5 becomes 10 here while
					// m_FontSize keeps 10.5.
					m_SelectedFont = new Font(m_FontFamily, Font.PLAIN,
							(int) m_FontSize);
				}
			});

			JButton o_Button_Cancel = new JButton("");
			o_Button_Cancel.setIcon(new javax.swing.ImageIcon(
					getClass()
							.getResource("/IconsPackage/Edit_Cancel.png")));
			o_Button_Cancel.setContentAreaFilled(false);
			o_Button_Cancel.setMinimumSize(o_DimensionButtons);
			o_Button_Cancel.setMaximumSize(o_DimensionButtons);
			o_Button_Cancel.setPreferredSize(o_DimensionButtons);
			o_Button_Cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// Cancel clears the result so showDialog returns null; closing the window has
					// the same effect because showDialog clears the result before showing.
					m_Accept = false;
					setVisible(false);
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

			// Add all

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
			o_GridBagConstraints.weighty = 0.0D;
			o_PanelContent.add(o_PanelButtons, o_GridBagConstraints);

			// Add Panel
			getContentPane().add(o_PanelContent);

			// Minimum Size
			setMinimumSize(new java.awt.Dimension(210, 150));
			// The setMinimumSize call above also enlarges a smaller window, so even without a pack
			// call the dialog measures at least 210 by 150 when setLocation clamps it.
			setPreferredSize(new java.awt.Dimension(210, 150));

			return;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Set Font Family
		 * 
		 * @param p_FontFamily
		 *            Font Family Name.
		 */
		public void setFontFamily(String p_FontFamily) {

			// Null is ignored and the current selection stays.
			if (p_FontFamily == null) {
				return;
			}

			// A name that is not in the list is ignored by this non-editable combo box, so the
			// previous family stays selected; m_FontFamily does not change until OK.
			m_ComboBoxFontFamily.setSelectedItem(p_FontFamily);

			return;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * @return Font Family
		 */
		public String getFontFamily() {
			return m_FontFamily;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Set Font Size
		 * 
		 * @param p_FontSize
		 *            Font Size.
		 */
		public void setFontSize(float p_FontSize) {

			// The float is boxed to a Float; because the size box is editable, any value is shown
			// even when it is not in the list, so 13 appears as 13.0.
			m_ComboBoxFontSize.setSelectedItem(p_FontSize);

			return;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * @return Font Size
		 */
		public float getFontSize() {
			// Returns the size from the last OK, or 14 at first, or the value given to
			// setSelectedFont.
			return m_FontSize;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Set Font <b>p_Font</b>.<br/>
		 * 
		 * @param p_Font
		 *            Font whose family and size are taken.
		 */
		public void setSelectedFont(Font p_Font) {

			if (p_Font == null) {
				return;
			}

			// Only the stored fields change, not the combo boxes, and OK overwrites these fields
			// from the combo boxes, so this does not change what the dialog shows.
			m_FontFamily = p_Font.getFamily();
			m_FontSize = p_Font.getSize2D();

			return;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * @return Selected Font
		 */
		public Font getSelectedFont() {
			// Null after Cancel or a window close, otherwise the font built on OK.
			return m_SelectedFont;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Show dialog at cursor position.<br/>
		 * 
		 * @return Selected Font.
		 */
		public Font showDialog() {

			// MouseInfo gives the pointer in screen coordinates, so the dialog opens at the
			// pointer, clamped by setLocation below.
			PointerInfo info = MouseInfo.getPointerInfo();
			Point mousePoint = info.getLocation();
			setLocation(mousePoint.x, mousePoint.y);

			// The result is cleared before showing so a window close counts as cancel;
			// setVisible(true) blocks here because the dialog is modal.
			m_SelectedFont = null;
			setVisible(true);

			return m_SelectedFont;
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Set Location.<br/>
		 * 
		 * @param p_XOnScreen
		 *            X on Screen.
		 * @param p_YOnScreen
		 *            Y on Screen.
		 */
		public void setLocation(int p_XOnScreen, int p_YOnScreen) {

			// Clamps the dialog onto one screen device: the one containing the point, or device 0
			// when none does. For a device at x 0 with width 1920, a pointer at x 1800 and a width
			// of 210 give 2010 > 1920, so x becomes 1710.
			Dimension o_Dimension = getSize();

			int intX = p_XOnScreen;
			int intY = p_YOnScreen;

			// Check location on screen
			GraphicsDeviceTools.GraphicsDeviceDescription o_GraphicsDeviceDescription = GraphicsDeviceTools
					.getGraphicsDeviceDescription(p_XOnScreen, p_YOnScreen);
			if (o_GraphicsDeviceDescription == null) {
				o_GraphicsDeviceDescription = GraphicsDeviceTools
						.getGraphicsDeviceDescription(0);
			}

			if (o_GraphicsDeviceDescription != null) {
				// Left and top edges are clamped first, then right and bottom, so when the dialog
				// is wider than the device the right-edge rule wins; a width of 2000 on a 1920
				// device starting at 0 gives x = -80.
				if (intX < o_GraphicsDeviceDescription.getX()) {
					intX = o_GraphicsDeviceDescription.getX();
				}
				if ((intX + o_Dimension.width) > (o_GraphicsDeviceDescription
						.getX() + o_GraphicsDeviceDescription.getWidth())) {
					intX = (o_GraphicsDeviceDescription.getX()
							+ o_GraphicsDeviceDescription.getWidth() - o_Dimension.width);
				}

				if (intY < o_GraphicsDeviceDescription.getY()) {
					intY = o_GraphicsDeviceDescription.getY();
				}
				if ((intY + o_Dimension.height) > (o_GraphicsDeviceDescription
						.getY() + o_GraphicsDeviceDescription.getHeight())) {
					intY = (o_GraphicsDeviceDescription.getY()
							+ o_GraphicsDeviceDescription.getHeight() - o_Dimension.height);
				}
			}

			// super is called so the clamped point is applied without re-entering this override.
			super.setLocation(intX, intY);

			return;
		}

	}

	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * 
	 * StyledEditorKit.FontAndSizeAction<br>
	 * 
	 */
	public static class FontAndSizeAction extends
			StyledEditorKit.StyledTextAction {

		// -------------------------------------------------------------------------------------------------------------
		// CONST Variables

		/**
		 * Software Version
		 */
		private static final long serialVersionUID = 584531387732416339L;

		// -------------------------------------------------------------------------------------------------------------
		// NORMAL Variables

		/**
		 * Font Family Name
		 */
		private String m_FontFamily;

		/**
		 * Font Size
		 */
		private float m_FontSize;

		// -------------------------------------------------------------------------------------------------------------
		// Constructors

		/**
		 * Constructor
		 */
		public FontAndSizeAction() {
			super("Font and Size");
		}

		// -------------------------------------------------------------------------------------------------------------
		// Methods

		/**
		 * Init Components Variables
		 */
		private void initComponents() {

			return;
		}

		// -------------------------------------------------------------------------------------------------------------
		@Override
		public String toString() {
			return "Font and Size";
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Override ActionPerformed on JTextPane.
		 */
		public void actionPerformed(ActionEvent e) {

			// Get JTextPane
			JTextPane o_TextPane = (JTextPane) getEditor(e);
			if (o_TextPane == null) {
				return;
			}

			// Family and size are read from the character run at the selection start;
			// StyleConstants reports "Monospaced" and 12 when those attributes are absent.
			int intSelectionStart = o_TextPane.getSelectionStart();
			StyledDocument o_StyledDocument = getStyledDocument(o_TextPane);
			Element o_Element = o_StyledDocument
					.getCharacterElement(intSelectionStart);
			AttributeSet o_AttributeSet = o_Element.getAttributes();

			// Get previous Font Family Name
			m_FontFamily = StyleConstants.getFontFamily(o_AttributeSet);

			// Get previous Font Size
			m_FontSize = StyleConstants.getFontSize(o_AttributeSet);

			// The chooser is shared by every FontAndSizeAction, so its title and selections are
			// reset from the current text each time it opens.
			TextToolBar.s_FontSizeChooser.setTitle(TextToolBar.FONT);

			// Set Font Family
			TextToolBar.s_FontSizeChooser.setFontFamily(m_FontFamily);

			// Set Font Size
			TextToolBar.s_FontSizeChooser.setFontSize(m_FontSize);

			// Show Dialog
			if( TextToolBar.s_FontSizeChooser.showDialog() == null ) {				
			} else {			

				// Reached only after OK; the chooser's fields were set from its combo boxes in
				// that OK handler.
				m_FontFamily = TextToolBar.s_FontSizeChooser.getFontFamily();
				m_FontSize = TextToolBar.s_FontSizeChooser.getFontSize();

				MutableAttributeSet o_MutableAttributeSet = null;

				// Set Font Family
				o_MutableAttributeSet = new SimpleAttributeSet();
				StyleConstants
						.setFontFamily(o_MutableAttributeSet, m_FontFamily);
				// The size is truncated to an int for the attribute, so 10.5 becomes 10; family
				// and size are merged together into the selection and the input attributes.
				StyleConstants.setFontSize(o_MutableAttributeSet,
						(int) m_FontSize);
				setCharacterAttributes(o_TextPane, o_MutableAttributeSet, false);
			}

			// Request Focus
			o_TextPane.requestFocusInWindow();
		}
	}

	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * 
	 * StyledEditorKit.ImageAction<br>
	 * 
	 */
	public static class ImageAction extends StyledEditorKit.StyledTextAction {

		// -------------------------------------------------------------------------------------------------------------
		// Constructors

		/**
		 * Constructor
		 */
		public ImageAction() {
			super("Image");
		}

		// -------------------------------------------------------------------------------------------------------------
		@Override
		public String toString() {
			return "Image";
		}

		// -------------------------------------------------------------------------------------------------------------
		/**
		 * Override ActionPerformed on JTextPane.
		 */
		public void actionPerformed(ActionEvent e) {

			// Get JTextPane
			JTextPane jTextPane = (JTextPane) getEditor(e);
			if (jTextPane == null) {
				return;
			}

			// Try to load an image
			BufferedImage o_BufferedImage = ImagesTools.loadImageFileDialog(
					TextToolBar.IMAGE, null);

			// When no image is produced the text is left unchanged.
			if (o_BufferedImage == null) {
				return;
			}

			Icon o_Icon = new ImageIcon(o_BufferedImage);

			// insertIcon replaces the current selection with the icon, or inserts it at the caret
			// when nothing is selected.
			jTextPane.insertIcon(o_Icon);

			// Request Focus
			jTextPane.requestFocusInWindow();
		}
	}

	// -----------------------------------------------------------------------------------------------------------------

}
