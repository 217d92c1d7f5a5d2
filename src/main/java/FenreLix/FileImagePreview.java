/*
 * Shows a thumbnail preview of the file currently selected in a JFileChooser. The constructor
 * subscribes to the chooser's property changes, and propertyChange records the new selection in
 * m_File and clears m_Thumbnail. loadImage turns m_File into m_Thumbnail: the file's own picture
 * for image-filter matches, a bundled icon for video, sound or text matches, scaled down to fit
 * SIZE. paintComponent rebuilds a missing thumbnail on demand and draws it centred.
 */
package FenreLix;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileImagePreview extends JComponent implements PropertyChangeListener {
	
	/**
	 * Used both as the preferred size and as the scaling bound in loadImage, and shared by every
	 * instance, so changing it affects all previews.
	 */
	public static Dimension SIZE = new Dimension(150, 150);
	
	private ImageIcon m_Thumbnail = null;
	private File m_File = null;
	private FileNameExtensionFilter m_ImageFilter;
	private FileNameExtensionFilter m_SoundFilter;
	private FileNameExtensionFilter m_VideoFilter;
	private FileNameExtensionFilter m_TextFilter;

	public FileImagePreview(JFileChooser fc, FileNameExtensionFilter p_ImageFilter, FileNameExtensionFilter p_SoundFilter, FileNameExtensionFilter p_VideoFilter, FileNameExtensionFilter p_TextFilter) {
		m_ImageFilter = p_ImageFilter;
		m_SoundFilter = p_SoundFilter;
		m_VideoFilter = p_VideoFilter;
		m_TextFilter = p_TextFilter;
		this.setPreferredSize(SIZE);
		fc.addPropertyChangeListener(this);
	}

	/**
	 * Each getIsAccepted method returns false when no file is selected or its filter was passed as
	 * null, otherwise the filter's verdict.
	 */
	private boolean getIsAcceptedImage() {
		if (m_File == null) {
			return false;
		} else {
			if (m_ImageFilter == null) {
				return false;
			} else {
				return m_ImageFilter.accept(m_File);
			}
		}
	}
	
	private boolean getIsAcceptedSound() {
		if (m_File == null) {
			return false;
		} else {
			if (m_SoundFilter == null) {
				return false;
			} else {
				return m_SoundFilter.accept(m_File);
			}
		}
	}
	
	private boolean getIsAcceptedVideo() {
		if (m_File == null) {
			return false;
		} else {
			if (m_VideoFilter == null) {
				return false;
			} else {
				return m_VideoFilter.accept(m_File);
			}
		}
	}
	
	private boolean getIsAcceptedText() {
		if (m_File == null) {
			return false;
		} else {
			if (m_TextFilter == null) {
				return false;
			} else {
				return m_TextFilter.accept(m_File);
			}
		}
	}

	public void loadImage() {
		if ((m_File != null) && (!m_File.isDirectory())) {
			ImageIcon tmpIcon = null;
			// The order of checks decides the type: a file matched by several filters counts as
			// image first, then video, sound, text.
			if (getIsAcceptedImage()) {
				try {
					tmpIcon = new ImageIcon(m_File.getPath());
				} catch (Exception e) {
					tmpIcon = new ImageIcon(FileImagePreview.class.getResource("Icon_Image_128.png"));
				}
			} else if (getIsAcceptedVideo()) {
				tmpIcon = new ImageIcon(FileImagePreview.class.getResource("Icon_Video_128.png"));
			} else if (getIsAcceptedSound()) {
				tmpIcon = new ImageIcon(FileImagePreview.class.getResource("Icon_Sound_128.png"));
			} else if (getIsAcceptedText()) {
				tmpIcon = new ImageIcon(FileImagePreview.class.getResource("Icon_Text_128.png"));
			} else {
				tmpIcon = null;
			}

			if (tmpIcon != null) {
				// A non-positive icon size means nothing usable was loaded, so no thumbnail is
				// shown.
				if ((tmpIcon.getIconWidth() > 0) && (tmpIcon.getIconHeight() > 0)) {
					double doubleRatio = (double) tmpIcon.getIconWidth() / (double) tmpIcon.getIconHeight();
					// Example: a 300x100 image has ratio 3 and is scaled to width 150; passing -1
					// as height keeps the aspect, giving 150x50. Square images take the height
					// branch.
					if (doubleRatio > 1) {// 宽图
						if (tmpIcon.getIconWidth() > SIZE.width) {
							m_Thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(SIZE.width, -1, Image.SCALE_DEFAULT));
						} else {
							m_Thumbnail = tmpIcon;
						}
					} else {// 高图
						if (tmpIcon.getIconHeight() > SIZE.height) {
							m_Thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(-1, SIZE.height, Image.SCALE_DEFAULT));
						} else {
							m_Thumbnail = tmpIcon;
						}
					}
				} else {
					m_Thumbnail = null;
				}
			} else {
				m_Thumbnail = null;
			}
		} else {
			m_Thumbnail = null;
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		boolean update = false;
		String prop = e.getPropertyName();

		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
			// A directory change drops the selection so the previous preview disappears.
			m_File = null;
			update = true;
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
			m_File = (File) e.getNewValue();
			update = true;
		}

		if (update) {
			m_Thumbnail = null;
			// When hidden, loading is skipped; the null thumbnail makes paintComponent load it on
			// the next paint.
			if (isShowing()) {
				loadImage();
				repaint();
			}
		}
	}

	protected void paintComponent(Graphics g) {
		// When loadImage yields null (no file, a directory, an unmatched type), this reload
		// repeats on every paint.
		if (m_Thumbnail == null) {
			loadImage();
		}
		if (m_Thumbnail != null) {
			int x = getWidth() / 2 - m_Thumbnail.getIconWidth() / 2;
			int y = getHeight() / 2 - m_Thumbnail.getIconHeight() / 2;

			// The offset is clamped to at least 0 vertically and 5 horizontally, so a thumbnail
			// larger than the component starts at the edge, or a 5-pixel margin, instead of a
			// negative offset.
			if (y < 0) {
				y = 0;
			}

			if (x < 5) {
				x = 5;
			}
			m_Thumbnail.paintIcon(this, g, x, y);
		}
	}
}
