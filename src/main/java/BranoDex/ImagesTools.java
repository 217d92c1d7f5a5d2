/*
 * Static image helpers for AWT and Swing: loading pictures from files, converting between Image,
 * BufferedImage, Icon and packed int pixel arrays, writing and reading images, colours and insets
 * on object streams (with matching byte estimates), scaling, clipping, rotating and recolouring,
 * plus small rectangle geometry and RGB/CMY conversions. Drawing methods that may meet images
 * still loading share one observer, s_ImageObserver, and block on its monitor until the toolkit
 * reports progress. s_LastOpenFile carries the last chosen file from one open dialog to the next.
 * Each write method and its read counterpart must handle fields in the same order, and the
 * getDiskSpaceEstimated overloads count bytes for those same layouts.
 */
package BranoDex;

import FenreLix.FileSelection_2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

public final class ImagesTools
{
	
	/**
	 * Fully transparent black (alpha 0); scaleImageSynchron fills the destination region with it
	 * before copying its temporary buffer back.
	 */
	public static Color 			COLOR_TRANSPARENT = new Color(0, 0, 0, 0);
	/**
	 * Created once when the class loads; convertToBufferedImage(Icon) passes it to Icon.paintIcon,
	 * which takes a Component argument.
	 */
	public static JPanel			s_JPanel_Dummy = new JPanel();
	
	boolean							m_Success;
	
	/**
	 * Observer given to every size query and synchronous draw in this class; image producers call
	 * imageUpdate as data arrives, and it wakes any thread waiting on this same instance.
	 */
	public static class myImageObserver implements ImageObserver
	{
		@Override
		public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h)
		{
				// Synchronized on the observer itself because notifyAll needs its monitor, and
				// that is the monitor the waiting methods hold while they check and wait.
				synchronized (this)
				{
					// Width, height, complete data or abort each wake all waiters, and the return
					// value is then false, which under the ImageObserver contract tells the
					// producer to stop sending updates to this observer; the looped waits recheck
					// the image status themselves, so waking for another image does no harm.
					if((infoflags & ImageObserver.HEIGHT) != 0)
				    {
				    	notifyAll();
				    }		
					if((infoflags & ImageObserver.WIDTH) != 0)
				    { 
						notifyAll();
					}
					if((infoflags & ImageObserver.ALLBITS) != 0)
				    {
						notifyAll();
					}
					if((infoflags & ImageObserver.ABORT) != 0)
				    {
						notifyAll();
					}	
					// true, solange keines der Bits ABORT, ALLBITS, HEIGHT, WIDTH gesetzt ist
					return (infoflags & (ABORT | ALLBITS | HEIGHT | WIDTH)) == 0;	
				}				
		}
	}
	
	/**
	 * One shared instance for the whole program, so every synchronous draw in every thread locks
	 * and waits on the same monitor.
	 */
	public static myImageObserver s_ImageObserver = new myImageObserver();

	// true once the image has reported what wakes the observer (or an error), so a wait for it can end
	private static boolean isImageUpdated(Image p_Image)
	{
		// checkImage with -1,-1 asks about the unscaled image and, with a null observer, does not
		// start loading; ERROR is included so a broken image also ends the wait instead of
		// blocking forever.
		return (Toolkit.getDefaultToolkit().checkImage(p_Image, -1, -1, null)
				& (ImageObserver.WIDTH | ImageObserver.HEIGHT | ImageObserver.ALLBITS | ImageObserver.ABORT | ImageObserver.ERROR)) != 0;
	}
	
	
	
	//------------------------------------------------------------------------------------------------------------------
	//  Datei -> Bild ( BufferedImage )

	public static File				s_LastOpenFile = null ;
	
	
	/**
	 * Shows an open dialog for GIF, JPEG and PNG starting at s_LastOpenFile and returns the
	 * decoded picture through loadImage; null when the dialog gives no file or the file cannot be
	 * decoded.
	 */
	public static BufferedImage loadImageFileDialog(String p_Title,Component p_Parent) 
	{	
		final FileSelection_2.FileNameExtensionFilters 	o_FileTypeFilter;
		File										o_File;
		
			o_FileTypeFilter = new FileSelection_2.FileNameExtensionFilters("Images",".gif",".jpeg",".jpg",".png");
			o_File = FileSelection_2.showFileOpen(p_Parent,p_Title,s_LastOpenFile, o_FileTypeFilter);
			if( o_File != null )
			{
				// Stored only when a file was chosen, so cancelling keeps the previous starting
				// place for the next dialog.
				s_LastOpenFile = o_File;	
				return loadImage(o_File);
			}
			
		return null;
	}
	
	/**
	 * Swing chooser filter: directories always pass so the user can browse into them, and a file
	 * passes when its name contains one of the four extension strings.
	 */
	public static class FileFilter_Image extends FileFilter
	{
		/* (non-Javadoc)
		 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
		 */
		@Override
		public boolean accept(File p_File) 
		{
			String 	extension ;
			
			if( p_File == null )
			{
				return false;
			}
			if( p_File.isDirectory() )
			{
				return true;
			}
			
			// The whole name is tested with a case-sensitive substring check, e.g. "photo.jpg"
			// passes because it contains ".jpg".
			extension = p_File.getName();
            if( extension != null ) 
            {
                if (extension.contains(".gif") 
                 || extension.contains(".jpeg")
                 || extension.contains(".jpg") 
                 || extension.contains(".png") )
                {
                	return true;    
                }
                else 
                {
                    return false;
                }
            }
            
            return false;
		}

		/* (non-Javadoc)
		 * @see javax.swing.filechooser.FileFilter#getDescription()
		 */
		@Override
		public String getDescription() 
		{
			// Text the file chooser lists for this filter.
			return "jpg, gif, png";
		}
	}
	
	
	/**
	 * Reads only the header through an ImageIO reader to learn the size of image 0 without
	 * decoding pixels; any failure (no stream, no reader, unreadable header) leaves the result at
	 * 0x0, which callers can treat as unknown.
	 */
	public static Dimension getImageSize_WithoutLoad(File p_ImageFile)
	{
		Dimension 				o_Dimension = new Dimension(0,0);
		ImageInputStream 		in = null;
		Iterator<ImageReader>	readers;
		ImageReader 			reader = null;
		
			try
			{
				// Zugriff ohne volladen des Images über ImageIO
				in = ImageIO.createImageInputStream(p_ImageFile);
				readers = ImageIO.getImageReaders(in);
				// Only the first reader ImageIO offers for the stream is tried.
				if (readers.hasNext()) 
				{
					reader = readers.next();
					try 
					{
						reader.setInput(in);
						
						// Index 0 is the first image in the file, so for a multi-frame file only
						// that frame's size is reported.
						o_Dimension.setSize(reader.getWidth(0), reader.getHeight(0));
					}
					catch( Exception error)
					{}
				}							
			}
			catch( Exception error)
			{
				o_Dimension.setSize(0,0);
			}
			
			// Cleanup runs after both the success and failure paths; a failed close is ignored
			// because the size has already been read.
			if( reader != null )
			{
				reader.dispose();
			}
			if( in != null )
			{
				try
				{
					in.close();
				}
				catch( Exception error )
				{
					
				}
			}
			
		return o_Dimension;
	}
	
	
	/**
	 * Image Laden
	 * 
	 * @param p_File
	 * @return
	 */
	public static BufferedImage loadImage(File p_File)
	{
		BufferedImage o_BufferedImage ;
		
		// A null or nonexistent file gives null without calling ImageIO.
		if( p_File == null )
		{
			return null;
		}
		
		if( p_File.exists() == false)
		{
			return null;
		}
		
			try 
			{
			    // ImageIO.read also returns null when no installed reader understands the format,
			    // so callers must check for null even for existing files; an IOException is mapped
			    // to null as well.
			    o_BufferedImage = ImageIO.read(p_File);			    
			}
			catch (IOException e) 
			{	  
				o_BufferedImage = null;
			}
			
		return o_BufferedImage;
	}
	
	
	
	//------------------------------------------------------------------------------------------------------------------
	// Bild Image -> Integer Array
	
	public static int[] getArrayFromImage(Image img,
            int width, int height)
      throws InterruptedException
    {
		// Copies the top-left width x height region into a new array of default ARGB ints, row
		// after row with stride width, so pixel (x,y) sits at y*width+x; for a 3x2 image pixel
		// (1,1) is at index 4.
		int[] 			pixels;
		PixelGrabber 	pg;
		
			if( img == null )
			{
				return null;
			}
	
			// The caller supplies the dimensions; the array is sized from them, not from the
			// image.
			pixels = new int[width*height];
		
			pg = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
	
			// Blocks the calling thread until the pixels have been delivered or the thread is
			// interrupted, in which case InterruptedException reaches the caller.
			pg.grabPixels();
		
		return pixels;
    }

	// Image (neu) -> Integer Array
	
	public static Image getImageFromArray(int[] pixels,
            int width, int height)
    {
		// Reverse of getArrayFromImage: the same row layout (stride width) is read back as default
		// ARGB pixels, and the toolkit produces the image from this array when it is drawn or
		// queried; a null array gives null.
		MemoryImageSource 		mis;
     	Toolkit 				tk;
     	
     		if( pixels == null )
     		{
     			return null;
     		}
     	
			mis = new MemoryImageSource(width, height,
			pixels, 0, width);
			
			tk = Toolkit.getDefaultToolkit();
	
		return tk.createImage(mis);
	}

	//------------------------------------------------------------------------------------------------------------------
	// Image -> ObjectStream
	
	public static void writeImage(ObjectOutput p_ObjectOutput,Image p_Image) throws 
 																					   IOException
	{
		// Stream layout is width int, height int, then the int[] as one object; a null image
		// writes 0, 0 and a null array, which readImage turns back into a null image.
		int[] 				 			arrayImage = null;
		int 							intWidth = 0;
		int 							intHeight = 0;
		
	   	if( p_Image != null )
		{  				
	   		// Sizes come through the shared observer and are written exactly as Image returns
	   		// them.
	   		intWidth = p_Image.getWidth(s_ImageObserver);
			intHeight = p_Image.getHeight(s_ImageObserver);	
			
			try 
			{
			    arrayImage = getArrayFromImage(p_Image,intWidth,intHeight);	    
			}
			catch (InterruptedException error) 
			{	    
				// Interruption during the pixel grab is reported as IOException so callers deal
				// with a single stream exception type.
				throw new IOException(error.getMessage(),error.getCause());
			}
		}
	   	
	    p_ObjectOutput.writeInt(intWidth);
		p_ObjectOutput.writeInt(intHeight);
		p_ObjectOutput.writeObject(arrayImage);
	}

	// ObjectStream -> BufferedImage
	
	public static BufferedImage readBufferedImage(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
	{
		// Any exception from readImage, including IOException and ClassNotFoundException, is
		// turned into a null result here.
		Image							o_Image;
		BufferedImage					o_BufferedImage;
		
			try
			{
				o_Image = readImage(p_ObjectInput);
			}
			catch( Exception error)
			{
				return null;
			}
			
			// The MemoryImageSource image from readImage is not a BufferedImage, so
			// convertToBufferedImage draws it into a new one of the matching alpha type.
			o_BufferedImage = convertToBufferedImage(o_Image);
		
		return o_BufferedImage;
	}	

	// ObjectStream -> Image
	
	public static Image readImage(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
	{
		int								intWidth;
		int								intHeight;
		int[] 							arrayImage;
		Image							o_Image;

		// Must read in the order writeImage wrote: width, height, pixel array.
		intWidth = p_ObjectInput.readInt();
		intHeight = p_ObjectInput.readInt();
		arrayImage = (int[]) p_ObjectInput.readObject();
		o_Image = getImageFromArray(arrayImage,intWidth,intHeight);
		
		return o_Image;
	}	

	// Image -> "Size" (abschätzen über Höhe und Breite)
	
    public static long getDiskSpaceEstimated(int p_Width,int p_Height)
	{
    	long					longBytesCount;
    	
			// Estimate for writeImage's layout: 4 bytes each for width and height plus 4 per
			// pixel, e.g. 100x50 gives 8 + 20000 = 20008; stream framing around the array is not
			// counted.
			longBytesCount = 0;

			// Breite  (int)
			longBytesCount += 4;
			// Höhe (int)
			longBytesCount +=4;
			// Bild (IntArray): 4 * (Breite * Höhe)
			longBytesCount += 4 * (p_Width * p_Height);
	
		return longBytesCount;
	}	
   
    public static long getDiskSpaceEstimated(Image p_Image)
	{
		int 				 			intWidth ;
		int 							intHeight ;
    	long							longBytesCount;
    	
			longBytesCount = 0;
 			intWidth = 0;
			intHeight = 0;
		
	   		// A null image counts as 0x0, giving the 8 bytes of the two size ints.
	   		if( p_Image != null )
			{  				
	   			intWidth = p_Image.getWidth(s_ImageObserver);
				intHeight = p_Image.getHeight(s_ImageObserver);				
			}
	   
			longBytesCount += getDiskSpaceEstimated(intWidth,intHeight);
	
		return longBytesCount;
	}

	//------------------------------------------------------------------------------------------------------------------
    
    public static void writeColor(ObjectOutput p_ObjectOutput,Color p_Color) throws IOException
    {
    	// A UTF marker precedes the data: "null" for an absent colour, an empty string before the
    	// four component ints red, green, blue, alpha; readColor tests the same marker.
    	if( p_Color == null  )
    	{
			p_ObjectOutput.writeUTF("null");
    	}
    	else
    	{
			p_ObjectOutput.writeUTF("");		
			p_ObjectOutput.writeInt(p_Color.getRed());
			p_ObjectOutput.writeInt(p_Color.getGreen());
			p_ObjectOutput.writeInt(p_Color.getBlue());
			p_ObjectOutput.writeInt(p_Color.getAlpha());
    	}
    }    
    
    public static Color readColor(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
    {
    	int				intRed;
    	int				intGreen;
    	int				intBlue;
    	int				intAlpha;
    	Color			o_Color;
    	String			stringNull;
    	
    		// Reads the marker first; any value other than "null" is taken to mean four ints
    		// follow.
    		stringNull = p_ObjectInput.readUTF();	    
			if ("null".equals(stringNull))
			{
				return null;
			}
		
			intRed = p_ObjectInput.readInt();
			intGreen = p_ObjectInput.readInt();
			intBlue = p_ObjectInput.readInt();
			intAlpha = p_ObjectInput.readInt();
				
			// The four components are read in the order writeColor wrote them and passed to
			// GraphicsTools.newColorSave.
			o_Color = GraphicsTools.newColorSave(intRed,intGreen,intBlue,intAlpha);
			
    	return o_Color;
    }    
    
    /**
     * Estimate for writeColor: a null colour counts 4 characters at 2 bytes = 8, otherwise 2 for
     * the empty marker plus 16 for four ints = 18.
     */
    public static long getDiskSpaceEstimated(Color p_Color)
    {
	   	long					longBytesCount;
	   	
	   		longBytesCount = 0;
	   
	   		if( p_Color == null )
	   		{
	   			longBytesCount += "null".length() * 2;
	   		}
	   		else
	   		{
				longBytesCount += 2;// Leerstring
				longBytesCount += 4;
				longBytesCount += 4;
				longBytesCount += 4;
				longBytesCount += 4;
	   		}
	   		
    	return longBytesCount;
    }
    
    //------------------------------------------------------------------------------------------------------------------

    public static void writeInsets(ObjectOutput p_ObjectOutput,Insets p_Insets) throws IOException
    {
    	// Same marker scheme as writeColor; the four ints are top, left, bottom, right, the order
    	// of the Insets constructor that readInsets calls.
    	if( p_Insets == null  )
    	{
			p_ObjectOutput.writeUTF("null");
    	}
    	else
    	{
			p_ObjectOutput.writeUTF("");		
			p_ObjectOutput.writeInt(p_Insets.top);
			p_ObjectOutput.writeInt(p_Insets.left);
			p_ObjectOutput.writeInt(p_Insets.bottom);
			p_ObjectOutput.writeInt(p_Insets.right);
    	}
    }    
    
    public static Insets readInsets(ObjectInput p_ObjectInput) throws IOException, ClassNotFoundException
    {
    	int				intTop;
    	int				intLeft;
    	int				intBottom;
    	int				intRight;
    	Insets			o_Insets;
    	String			stringNull;
    	
    		stringNull = p_ObjectInput.readUTF();	    
			if ("null".equals(stringNull))
			{
				return null;
			}
		
			// Must follow writeInsets' order exactly, or sides would be swapped.
			intTop = p_ObjectInput.readInt();
			intLeft = p_ObjectInput.readInt();
			intBottom = p_ObjectInput.readInt();
			intRight = p_ObjectInput.readInt();
				
			o_Insets = new Insets(intTop,intLeft,intBottom,intRight);
			
    	return o_Insets;
    }  
    
	//------------------------------------------------------------------------------------------------------------------

	// Image -> BufferedImage ( wenn das Image bereits ein BufferedImage ist, dann wird diese Instanz verwendet )
    
	public static BufferedImage convertToBufferedImage(Image p_Image)
	{
		// Passing no target size means a BufferedImage argument is returned as the same instance.
		return convertToBufferedImage(p_Image, (Dimension) null );
	}
 
	/**
	 * Fits the image into p_Size keeping its proportions: the box side along the image's longer
	 * side is kept and the other side derived from the ratio, rounded; a square image uses p_Size
	 * unchanged. E.g. a 200x100 image with box 50x50 gives ratio 0.5 and target 50x25; a 100x200
	 * image with box 60x80 gives 40x80.
	 */
	public static BufferedImage convertToBufferedImageAspectRatio(Image p_Image,Dimension p_Size)
	{
		int									intImageWidth;
		int									intImageHeight;
		double								doubleRatio;
		Dimension							o_DimensionRatio;
		
			if( p_Image == null )
			{
				return null;
			}
			
			if( p_Size == null )
			{
				p_Size = new Dimension(p_Image.getWidth(s_ImageObserver),
										p_Image.getHeight(s_ImageObserver));
			}
			
			intImageWidth = p_Image.getWidth(s_ImageObserver);
			intImageHeight = p_Image.getHeight(s_ImageObserver);
			if( intImageHeight == 0 || intImageWidth==0 )
			{
				return null;
			}
			
			// A zero width or height returned null above, so these divisions cannot divide by
			// zero.
			if( intImageHeight > intImageWidth  )
			{
				doubleRatio = (double) intImageWidth / intImageHeight;
				o_DimensionRatio = new Dimension((int) ( (p_Size.height * doubleRatio) + 0.5),p_Size.height);				
			}
			else
			if( intImageWidth > intImageHeight )
			{
				doubleRatio = (double) intImageHeight / intImageWidth;
				o_DimensionRatio = new Dimension(p_Size.width, (int) ( (p_Size.width * doubleRatio) + 0.5));				
			}
			else
			{
				// Square image: the requested size is used unchanged.
				o_DimensionRatio = p_Size;
			}
			
		return convertToBufferedImage(p_Image,o_DimensionRatio);
	}
	
	public static BufferedImage convertToBufferedImage(Image p_Image,Dimension p_Size)
	{
	    BufferedImage 				o_BufferedImage;
	    boolean						boolAlpha;
	    int							type;
	    Graphics					g;

	    	
		if( p_Image == null )
		{
			return null;
		}
	    		
		// Nested if without braces: only a BufferedImage that needs no resizing is returned
		// directly, as the same object, so drawing on the result also changes the argument.
		if(p_Image instanceof BufferedImage) 
		if( p_Size == null 
		 || p_Image.getWidth(s_ImageObserver) == p_Size.width && p_Image.getHeight(s_ImageObserver) == p_Size.height)
	    {  
			return (BufferedImage) p_Image;
	    }
	    
		// Constructing an ImageIcon loads the image fully, so the width and height used below are
		// known before the buffer is allocated.
		p_Image = new ImageIcon(p_Image).getImage();	
		
	    // Decides between ARGB and RGB; with TYPE_INT_RGB any transparency in the source would be
	    // dropped.
	    boolAlpha = hasAlpha(p_Image);
	    
	    o_BufferedImage = null;
	    if( o_BufferedImage == null )
	    {
		    type = BufferedImage.TYPE_INT_RGB;         
		    if( boolAlpha )
		    {
		    	type =  BufferedImage.TYPE_INT_ARGB;		    
		    }
		    
		    if( p_Size == null )
		    {
		    	o_BufferedImage = new BufferedImage(p_Image.getWidth(s_ImageObserver),
    						        				p_Image.getHeight(s_ImageObserver),
    						        				type);		    	
		    }
		    else
		    {
		    	o_BufferedImage = new BufferedImage(p_Size.width,
		    									    p_Size.height,
			        								type);		    			    
		    }
	    }
	    
	    g = o_BufferedImage.createGraphics();
	    
	    // Without a size the image is copied 1:1; with a size the whole source rectangle is scaled
	    // into 0,0..width,height of the new buffer.
	    if( p_Size == null )
	    {
	    	g.drawImage(p_Image, 0, 0, null);
	    }
	    else
	    {
	    	g.drawImage(p_Image, 0, 0, p_Size.width,p_Size.height, 
	    					 0, 0, p_Image.getWidth(s_ImageObserver),p_Image.getHeight(s_ImageObserver), null);
	    }
	    
	    g.dispose();
	 
	    return o_BufferedImage;
	}

	// Icon -> BufferedImage
	
	public static BufferedImage convertToBufferedImage(Icon p_Icon)
	{
	    // Always ARGB so transparent parts of the icon stay transparent; a zero icon width or
	    // height makes the BufferedImage constructor throw.
	    BufferedImage 				o_BufferedImage;
	    Graphics					g;
	    int							type;
	    
	    	
		if( p_Icon == null )
		{
			return null;
		}

	    o_BufferedImage = null;
	    type = BufferedImage.TYPE_INT_ARGB;        
	    o_BufferedImage = new BufferedImage(p_Icon.getIconWidth(),
					        								p_Icon.getIconHeight(),
					        								type);		    	
	   
		g = o_BufferedImage.createGraphics();
	
		try
		{
			// If painting throws, the half-drawn buffer is flushed and null returned; the finally
			// block disposes the graphics on both paths.
			p_Icon.paintIcon(s_JPanel_Dummy, g, 0, 0);
		}
		catch( Exception error )
		{
				if( o_BufferedImage != null )
				{
					o_BufferedImage.flush();
					o_BufferedImage = null;
				}
		}
		finally
		{
			g.dispose();
		}
	 
	    return o_BufferedImage;
	}
	
	/**
	 * Solid opaque image filled with the colour, or with white when the colour is null; p_Size
	 * must be non-null with positive sides.
	 */
	public static BufferedImage createBufferedImage(Color p_Color,Dimension p_Size)
	{
		BufferedImage		o_BufferedImage;
		int					type;
		Graphics 			g;
		Color 				o_Color;
		
			o_BufferedImage = null;
		
			if( p_Color == null )
			{
				o_Color = Color.WHITE;
			}
			else
			{
				o_Color = p_Color;
			}
		
			type = BufferedImage.TYPE_INT_RGB;         
			o_BufferedImage = new BufferedImage(p_Size.width,p_Size.height,type);		    	
							    		
			g = o_BufferedImage.createGraphics();
			g.setColor(o_Color);
			g.fillRect(0,0,p_Size.width,p_Size.height);
			g.dispose();
		
		return o_BufferedImage;
	}
	
	/**
	 * Renders the text in black on white, centred, with the default font scaled so the string's
	 * bounds fit the box; null text is drawn as an empty string.
	 */
	public static BufferedImage createBufferedImage(String p_String,Dimension p_Size)
	{
		BufferedImage		o_BufferedImage;
		Graphics 			g;
		String				stringText;
		Font				o_Font;
		int					intX;
		int					intY;
		Rectangle2D			rectFont;
		FontMetrics			o_FontMetrics;
		double				floatSizefactor;
		int					type;
		
			o_BufferedImage = null;
		
			if( p_String == null )
			{
				stringText = "";
			}
			else
			{
				stringText = p_String;
			}
		
			type = BufferedImage.TYPE_INT_RGB;         
			o_BufferedImage = new BufferedImage(p_Size.width,p_Size.height,type);		    	
							    		
			g = o_BufferedImage.createGraphics();
			
			o_Font = g.getFont();
			o_FontMetrics = g.getFontMetrics();
			rectFont = o_FontMetrics.getStringBounds(stringText,g);
			floatSizefactor = 1;			
			// Empty text has zero-width bounds, so the factor stays 1 rather than becoming
			// infinite.
			if( rectFont.getWidth() <= 0 
			||  rectFont.getHeight() <= 0 )
			{
				floatSizefactor = 1;				
			}
			else
			{
				// The smaller of the two fit factors is used so the text fits both ways, e.g. box
				// 200x50 and bounds 100x20 give min(2.0, 2.5) = 2.0, doubling the font size.
				floatSizefactor = Math.min( p_Size.width / rectFont.getWidth(),
											p_Size.height / rectFont.getHeight() );
			}
			
			// Font sizes are floats, so the scaled size keeps its fractional part.
			o_Font = o_Font.deriveFont( (float) (o_Font.getSize() * floatSizefactor) );
			
			g.setFont( o_Font );
			
			o_FontMetrics = g.getFontMetrics();	
			rectFont = o_FontMetrics.getStringBounds(stringText,g);
			
			// Bounds are measured again with the scaled font, then x is the box half-width minus
			// half the text width, and y adds the ascent because drawString places the baseline,
			// not the top.
			intX = (int) ((p_Size.width / 2 - rectFont.getWidth() / 2.0) + 0.5);
			intY = (int) ((p_Size.height / 2 - rectFont.getHeight() / 2.0) + o_FontMetrics.getAscent() + 0.5);
			
			// The white background is filled only after measuring, since measuring draws nothing.
			g.setColor(Color.WHITE);
			g.fillRect(0,0,p_Size.width,p_Size.height);
			
			g.setColor(Color.BLACK);
			g.drawString(stringText, intX, intY);
			
			g.dispose();
		
		return o_BufferedImage;
	}
	
	//------------------------------------------------------------------------------------------------------------------

	// Transparenz Kanal feststellen 
	
	public static boolean hasAlpha(Image p_Image)
	{
		ColorModel 					cm;
		PixelGrabber 				pg;
		
			if( p_Image == null )
			{
				return false;
			}
		
			// If buffered image, the color model is readily available

			if( p_Image instanceof BufferedImage)
			{	
				// A BufferedImage states its alpha support in its colour model, so no pixels need
				// grabbing.
				BufferedImage bimage = (BufferedImage) p_Image;
				return bimage.getColorModel().hasAlpha();
			}
		
			// Use a pixel grabber to retrieve the image's color model;
			// grabbing a single pixel is usually sufficient
			pg = new PixelGrabber(p_Image, 0, 0, 1, 1, false);
			// The single-pixel grab without forced RGB exists only to obtain the image's own
			// colour model, which getColorModel reports afterwards.
			try
			{
				pg.grabPixels();
			} 
			catch (InterruptedException e) 
			{	
			}
		
			// Get the image's color model
			cm = pg.getColorModel();
			
		return cm.hasAlpha();
	}	
	
	
	//------------------------------------------------------------------------------------------------------------------
	
	// Klippen
	
	public static boolean scaleImageSynchron(Image p_SrcImage,int p_SrcX,int p_SrcY,int p_SrcWidth,int p_SrcHeight,
			 			   Image p_DestImage,int p_DestX,int p_DestY,int p_DestWidth,int p_DestHeight)
	{
		// Scales the source rectangle into the destination rectangle of p_DestImage and, when the
		// source is not ready, blocks until the toolkit reports progress. p_DestImage must be an
		// off-screen image, since getGraphics is only supported for those. Returns false only for
		// a null argument.
		Graphics 							o_Graphics;
		boolean 							boolTest;
		myImageObserver						o_ImageObserverObject;
		Image								o_DestImage;
		
		if( p_SrcImage == null || p_DestImage == null )
		{
			return false;
		}
		
			o_ImageObserverObject = s_ImageObserver;
			boolTest = false;
	
			o_DestImage = p_DestImage;
			// When source and destination are the same image, the draw goes into a temporary ARGB
			// buffer sized to reach the far corner of the destination rectangle (destX+destWidth
			// by destY+destHeight), so the image is never drawn onto itself.
			if( p_SrcImage == p_DestImage )
			{
				// Image darf nicht innerhalb von sich selbst geklippt werden.
				o_DestImage = new BufferedImage(p_DestX + p_DestWidth,
											    p_DestY + p_DestHeight,
											    BufferedImage.TYPE_INT_ARGB);
			}
			
			// Bild auf Bild ( sowohl gleiches als auch anderes ) klippen
			o_Graphics = o_DestImage.getGraphics();
			// Corners are passed as (x1,y1,x2,y2) pairs for destination and source, so the source
			// is stretched to fit; e.g. source 0,0,100,100 into destination 10,10,50,50 halves it.
			boolTest = o_Graphics.drawImage(p_SrcImage, p_DestX, p_DestY, 
									       	 						p_DestX + p_DestWidth, 
									       	 						p_DestY + p_DestHeight,
									       	 						p_SrcX, p_SrcY, 
									       	 						p_SrcX + p_SrcWidth, 
									       	 						p_SrcY + p_SrcHeight,
									       	 						o_ImageObserverObject);
			
			// drawImage returns false while the image is still loading; only then is a wait
			// needed.
			if( boolTest == false )
			{
				// Warten bis das Bild fertig ist
				synchronized(o_ImageObserverObject)
				{
					try
					{
						// The status check and the wait run under the observer's monitor, which
						// imageUpdate also takes, so a notification cannot slip in between; the
						// loop repeats because notifyAll fires for any image drawn with the shared
						// observer.
						while (!isImageUpdated(p_SrcImage))
						{
							o_ImageObserverObject.wait();
						}
					}
					catch(java.lang.InterruptedException error)
					{
						// An interrupt ends the wait and the method carries on with whatever has
						// been drawn.
						int i=0;
					}
				}
			}

			o_Graphics.dispose();

			// Second stage of the self-draw case: copy the temporary buffer back into the original
			// image.
			if( p_SrcImage == p_DestImage )
			{
				// dazu das wieder in dest_Image übertragen
				o_Graphics = p_DestImage.getGraphics();
				
				// Fills the region with fully transparent black before the copy.
				o_Graphics.setColor(COLOR_TRANSPARENT);
				o_Graphics.fillRect(0,0,p_DestX + p_DestWidth,p_DestY + p_DestHeight);

				// The buffer is drawn at 0,0 because it was allocated from the origin, so its
				// pixels line up with their target positions.
				boolTest = o_Graphics.drawImage(o_DestImage,0,0,s_ImageObserver);
				
				if( boolTest == false )
				{
					// Warten bis das Bild fertig ist
					synchronized(o_ImageObserverObject)
					{
						try
						{
							o_ImageObserverObject.wait();
						}
						catch(java.lang.InterruptedException error)
						{
							int i=0;
						}
					}
				}	
				
				o_Graphics.dispose();

				// The temporary buffer is released once its content is in p_DestImage.
				o_DestImage.flush();
				o_DestImage = null;
			}
		
		return p_DestImage != null;
	}

	public static boolean drawImageSynchron(Graphics2D p_Graphics,Image p_SrcImage,int p_SrcX,int p_SrcY,int p_SrcWidth,int p_SrcHeight,
										    int p_DestX,int p_DestY,int p_DestWidth,int p_DestHeight)
	{
		// Same drawing and waiting as scaleImageSynchron but onto a caller-supplied Graphics2D,
		// which must be non-null; returns true whenever the source is non-null.
		boolean 							boolTest;
		myImageObserver						o_ImageObserverObject;
				
		if( p_SrcImage == null )
		{
			return false;
		}
		
			o_ImageObserverObject = s_ImageObserver;
			boolTest = false;
	
			boolTest = p_Graphics.drawImage(p_SrcImage, p_DestX, p_DestY, 
									       	 						p_DestX + p_DestWidth, 
									       	 						p_DestY + p_DestHeight,
									       	 						p_SrcX, p_SrcY, 
									       	 						p_SrcX + p_SrcWidth, 
									       	 						p_SrcY + p_SrcHeight,
									       	 						o_ImageObserverObject);
			
			if( boolTest == false )
			{
				// Warten bis das Bild fertig ist
				synchronized(o_ImageObserverObject)
				{
					try
					{
						while (!isImageUpdated(p_SrcImage))
						{
							o_ImageObserverObject.wait();
						}
					}
					catch(java.lang.InterruptedException error)
					{
						int i=0;
					}
				}
			}
		
		return true;
	}
	
	public static boolean clipImageSynchron(Image p_SrcImage,int p_SrcX,int p_SrcY,int p_SrcWidth,int p_SrcHeight,
								   Image p_DestImage,int p_DestX,int p_DestY,int p_DestWidth,int p_DestHeight)
	{
		// Copies the source rectangle unscaled into p_DestImage, centring it on each axis where
		// source and destination sizes differ; p_DestImage must be an off-screen image. Returns
		// false only for a null argument.
		Graphics 							o_Graphics;
		boolean 							boolTest;
		myImageObserver						o_ImageObserverObject;
		
		if( p_SrcImage == null || p_DestImage == null )
		{
			return false;
		}
		
			o_ImageObserverObject = s_ImageObserver;
			boolTest = false;
	
			// Wenn Größe ungleich, dann Zentrieren
			if( p_SrcWidth != p_DestWidth )
			{
				// On an axis with differing sizes the caller's position is replaced by the
				// centring offset, e.g. width 40 into 100 gives x = 30, width 120 into 100 gives x
				// = -10, cutting 10 pixels off each side.
				p_DestX = (p_DestWidth - p_SrcWidth ) / 2;
			}			
			if( p_SrcHeight != p_DestHeight )
			{
				p_DestY = (p_DestHeight - p_SrcHeight ) / 2;
			}			

			// Bild auf Bild ( sowohl gleiches als auch anderes ) klippen
			o_Graphics = p_DestImage.getGraphics();
			// The destination corners use the source width and height, not the destination size,
			// so no scaling takes place.
			boolTest = o_Graphics.drawImage(p_SrcImage, p_DestX, p_DestY, 
									       	 						p_DestX + p_SrcWidth, 
									       	 						p_DestY + p_SrcHeight,
									       	 						p_SrcX, p_SrcY, 
									       	 						p_SrcX + p_SrcWidth, 
									       	 						p_SrcY + p_SrcHeight,
									       	 						o_ImageObserverObject);
			
			if( boolTest == false )
			{
				// Warten bis das Bild fertig ist
				synchronized(o_ImageObserverObject)
				{
					try
					{
						while (!isImageUpdated(p_SrcImage))
						{
							o_ImageObserverObject.wait();
						}
					}
					catch(java.lang.InterruptedException error)
					{
						int i=0;
					}
				}
			}

			o_Graphics.dispose();
		
		return p_DestImage != null;
	}

	
	
	/**
	 * Scales the image to fit inside p_Width x p_Height keeping its proportions, bilinear-filtered
	 * into a new ARGB_PRE image, and flushes the argument's resources afterwards.
	 */
	public static BufferedImage resizeImage(Image p_Image,int p_Width,int p_Height) 
	{	
		int 						intImageWidth;
		int 						intImageHeight;
		double						doubleHeightFactor;
		double						doubleWidthFactor;
		int							intNewHeight;
		int							intNewWidth;
		BufferedImage				o_NewBufferedImage;
		Graphics2D 					g2d;
		
			if( p_Image == null )
			{
				return null;
			}
			
			// Non-positive targets are raised to 1 so the blank fallback image below can always be
			// allocated.
			if( p_Width <= 0 )
			{
				p_Width = 1;
			}
			if( p_Height <= 0 )
			{
				p_Height = 1;
			}
		
			// Ermittelt den Faktor um den das Bild vergrößert bzw verkleinert werden muss
    		intImageWidth = p_Image.getWidth(null);
    		intImageHeight = p_Image.getHeight(null);		
			// The sizes were read with a null observer, so an image whose size is not yet known or
			// is empty gets a blank, transparent image of the requested size.
			if( intImageHeight <= 0 
			|| intImageWidth <= 0)
			{			
				p_Image.flush();
				return new BufferedImage(p_Width, p_Height, BufferedImage.TYPE_INT_ARGB_PRE);
			}
			
    		// The smaller factor wins so both sides fit, e.g. 400x200 into 100x100: height factor
    		// 0.5, width factor 0.25, so 0.25 gives 100x50.
    		doubleHeightFactor = (double) p_Height / intImageHeight;
    		doubleWidthFactor = (double) p_Width / intImageWidth;
    		if (doubleHeightFactor < doubleWidthFactor)
    		{
    			intNewHeight = (int) (intImageHeight * doubleHeightFactor);
    			intNewWidth = (int) (intImageWidth * doubleHeightFactor);		
    		}
    		else
    		{
    			intNewHeight = (int) (intImageHeight * doubleWidthFactor);
    			intNewWidth = (int) (intImageWidth * doubleWidthFactor);
    		}

    		// Neues Image erzeugen
    		o_NewBufferedImage = new BufferedImage(intNewWidth,
    											   intNewHeight,
    											   BufferedImage.TYPE_INT_ARGB_PRE);
    		
    		// Grafik Kontext für das Image erzeugen
    		g2d = o_NewBufferedImage.createGraphics();

    		// In der gewünschten Qualität skalieren
    		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	
    		// Image auf die neue Größe skalieren
    		g2d.drawImage(p_Image, 0, 0, intNewWidth, intNewHeight, 0, 0, intImageWidth, intImageHeight,null);
    		
	    	// Flushes the caller's image, releasing its cached pixel data after the scaled copy is
	    	// made.
	    	p_Image.flush();
	    	p_Image = null;
    		
		return o_NewBufferedImage;
	}	
	
	//------------------------------------------------------------------------------------------------------------------

	// Klippen ( Input Image   !  wird aber nicht modifiziert )
	
	public static Icon clipIcon(Icon p_Icon,BufferedImage p_Image,int p_Width,int p_Height) 
	{		
		// Centres p_Image unscaled on a new transparent canvas of p_Width x p_Height through
		// clipImageSynchron and returns it as a new ImageIcon, leaving p_Image unchanged; e.g. a
		// 50x50 image into 80x60 is drawn at (15,5) with a transparent border, and a larger image
		// is cropped equally on both sides.
		BufferedImage				o_OldBufferedImage;
		BufferedImage				o_NewBufferedImage;
		
			if( p_Image == null )
			{
				return null;
			}

			// Non-positive sizes become 1 so the canvas can be created.
			if( p_Width <= 0 )
			{
				p_Width = 1;
			}
			if( p_Height <= 0 )
			{
				p_Height = 1;
			}
			
	    	// Neues Image erzeugen
			o_NewBufferedImage = new BufferedImage(p_Width,
												   p_Height,
												   BufferedImage.TYPE_INT_ARGB_PRE);
			
			o_OldBufferedImage = p_Image;			
			clipImageSynchron(o_OldBufferedImage,0,0,o_OldBufferedImage.getWidth(),o_OldBufferedImage.getHeight(),
							  o_NewBufferedImage,0,0,p_Width,p_Height);
		
			p_Icon = new ImageIcon(o_NewBufferedImage);
			
		return p_Icon;
	}

	//------------------------------------------------------------------------------------------------------------------
	
	// BufferdImage -> rotate

	public static BufferedImage rotateImage90_right(BufferedImage p_BufferedImage)
	{
		// Clockwise quarter turn: the result has swapped width and height, and source pixel (i,j)
		// goes to (height-1-j, i), so the top-left pixel of a 3-wide, 2-high image lands at (1,0),
		// the top-right of the 2x3 result.
		int 			width ;
		int 			height;
		BufferedImage	biFlip;
		
			if( p_BufferedImage == null )
			{
				return null;
			}
		
		    width = p_BufferedImage.getWidth();
		    height = p_BufferedImage.getHeight();

		    biFlip = new BufferedImage(height, width, BufferedImage.TYPE_INT_ARGB_PRE);

		    // Pixel-by-pixel copy via getRGB/setRGB in default ARGB, so alpha survives the
		    // conversion into the premultiplied result.
		    for (int i = 0; i < width; i++)
		        for (int j = 0; j < height; j++)
		            biFlip.setRGB(height-1-j, i, p_BufferedImage.getRGB(i, j));
	
		return biFlip;
	}

    /**
     * Counter-clockwise quarter turn: source pixel (i,j) goes to (j, width-1-i), so the top-left
     * pixel of a 3x2 image lands at (0,2), the bottom-left of the result.
     */
    public static BufferedImage rotateImage90_left(BufferedImage bi) 
	{
			int 			width ;
			int 			height ;
			BufferedImage	biFlip ;
			
			if( bi == null )
			{
				return null;
			}
	
			width = bi.getWidth();
	        height = bi.getHeight();

	        biFlip = new BufferedImage(height, width, BufferedImage.TYPE_INT_ARGB_PRE);

	        for (int i = 0; i < width; i++)
	            for (int j = 0; j < height; j++)
	                biFlip.setRGB(j, width-1-i, bi.getRGB(i, j));
	
		return biFlip;
	}
    
	/**
	 * Half turn keeping the size: pixel (i,j) goes to (width-1-i, height-1-j), e.g. the top-left
	 * corner becomes the bottom-right.
	 */
	public static BufferedImage rotateImage180(BufferedImage bi) 
	{
			int 			width ;
			int 			height ;
			BufferedImage	biFlip ;
			
			if( bi == null )
			{
				return null;
			}
	
			width = bi.getWidth();
	        height = bi.getHeight();

	        biFlip = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);

	        for (int i = 0; i < width; i++)
	            for (int j = 0; j < height; j++)
	                biFlip.setRGB(width-1-i, height-1-j, bi.getRGB(i, j));

		return biFlip;
	}

	/**
	 * Rotates by p_Degree degrees (positive turns clockwise on screen, Java2D's y-down convention)
	 * with bilinear filtering into a new image; an angle of 0 returns the same instance.
	 */
	public static Image RotateImage(Image inputImage, float p_Degree)
	{
		int 				int360;
		BufferedImage 		sourceBI;
		Graphics2D 			g;
		AffineTransform 	at;
		AffineTransform 	translationTransform ;
		BufferedImageOp 	bio ;
		BufferedImage 		destinationBI ;
		
			if( inputImage == null )
			{
				return null;
			}
		
			if( p_Degree == 0 )
			{
				return inputImage;
			}
			
			// Whole turns are removed only for magnitudes above 360, e.g. 450 gives 90 and -450
			// gives -90; exactly 360 is rotated as given.
			if( Math.abs(p_Degree) > 360 )
			{
				int360 = (int) (p_Degree/ 360);
				p_Degree = p_Degree - (360 * int360);
			}
			
		    // convert a (possibly) Image into a BufferedImage
		    sourceBI = new BufferedImage(inputImage.getWidth(s_ImageObserver),
		    							 inputImage.getHeight(s_ImageObserver),
		    							 BufferedImage.TYPE_INT_ARGB);

		    // The input is drawn with no observer, so it must already be loaded for the copy to
		    // contain its pixels.
		    g = (Graphics2D) sourceBI.getGraphics();
		    g.drawImage(inputImage, 0, 0, null);
	
		    at = new AffineTransform();
		    // make it go twice as big
		    at.scale(2.0, 2.0);
		    // rotate by p_Degree degrees about the image's center
		    at.rotate(p_Degree / 360.0 * 2 * Math.PI , sourceBI.getWidth() / 2.0, sourceBI.getHeight() / 2.0);	    
		    // The two scalings cancel and only move the pivot of the rotation; any pivot yields
		    // the same final transform because findTranslation removes the resulting offset.
		    at.scale(.5, .5);
	    
		    translationTransform = findTranslation(at, sourceBI);	    
		    at.preConcatenate(translationTransform);
		    // The degree-to-radian conversion above is p_Degree/360 * 2π; with a null destination
		    // the op allocates an image large enough for the transformed bounds.
		    bio = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);
		    destinationBI = bio.filter(sourceBI, null);
		    
	        g.dispose();
	        
		return destinationBI;
	}

	/**
	 * Builds a translation that moves the rotated image back to the origin, using where two
	 * corners land: the y of the mapped top-left corner and the x of the mapped bottom-left
	 * corner.
	 */
	private static AffineTransform findTranslation(AffineTransform at, Image bi) 
	{
		Point2D 			p2din ;
		Point2D 			p2dout ;
		double 				ytrans ;
		double 				xtrans ;
		AffineTransform 	tat ;
		
			// For angles from 0 to 90 degrees the top-left corner stays the topmost point after
			// rotation, so its y becomes the vertical shift.
			p2din = new Point2D.Double(0, 0);
			p2dout = at.transform(p2din, null);
			ytrans = p2dout.getY();
		
			// For those angles the bottom-left corner becomes the leftmost point; at 90 degrees
			// (0,h) maps to x = -h, so the image is shifted right by h.
			p2din = new Point2D.Double(0, bi.getHeight(null));
			p2dout = at.transform(p2din, null);
			xtrans = p2dout.getX();
		
			tat = new AffineTransform();
		    tat.translate(-xtrans, -ytrans);
		    
		return tat;
	}
	
	//------------------------------------------------------------------------------------------------------------------

	/**
	 * Austausch einer Farbe innerhalb eines Image, z.B. Austausch der "defaultMacColor" mit Weiß,
	 * um die Darstellung dann auf Windows/Linux kompatibel zu machen.
	 * 
	 * @param p_BufferedImage
	 * @param p_ColorOrigin
	 * @param p_ColorNew
	 * @param p_TolerancePercent: zwischen 0 bis 100
	 * @return
	 */
	public static BufferedImage replaceColor(BufferedImage p_BufferedImage,
			   								 Color p_ColorOrigin,
			   								 Color p_ColorNew,
			   								 int p_TolerancePercent)
	{
		int 					intX;
		int 					intY;
		int 					intColor ;
		Color 					o_Color ;
		int						intDiff;
		int						intTolerance;
		
			if( p_BufferedImage == null )
			{
				return null;
			}
			
			// Missing colours or identical colours leave the image untouched and return the same
			// instance.
			if( p_ColorNew == null 
			|| p_ColorOrigin == null )
			{
				return p_BufferedImage;
			}
			
			if( p_ColorOrigin.equals(p_ColorNew) )
			{
				return p_BufferedImage;
			}
			
			// Percent becomes a per-channel distance in integer arithmetic, e.g. 10 percent gives
			// 255*10/100 = 25.
			intTolerance = 255 * p_TolerancePercent / 100;
			
			intX = 0;
			while(intX<p_BufferedImage.getWidth())
			{
				intY = 0;
				while(intY<p_BufferedImage.getHeight())
				{
					// The image is changed in place, column by column, and the same instance is
					// returned.
					intColor = p_BufferedImage.getRGB(intX,intY);
					// new Color(int) ignores the alpha byte, so only red, green and blue are
					// compared and transparency plays no part in matching.
					o_Color = new Color(intColor);	
					
					// A pixel is replaced only when each channel is within the tolerance, e.g.
					// with tolerance 25 and origin (200,200,200) the pixel (220,190,200) matches.
					intDiff = o_Color.getRed() - p_ColorOrigin.getRed();
					if( Math.abs(intDiff) <= intTolerance )
					{
						intDiff = o_Color.getGreen() - p_ColorOrigin.getGreen();
						if( Math.abs(intDiff) <= intTolerance )
						{
							intDiff = o_Color.getBlue() - p_ColorOrigin.getBlue();
							if( Math.abs(intDiff) <= intTolerance )
							{
								// The replacement writes the new colour's full ARGB, including its
								// alpha, so a matched pixel takes on the new colour's
								// transparency.
								p_BufferedImage.setRGB(intX,intY,p_ColorNew.getRGB());
							}
						}
					}
					
					intY++;
				}
				
				intX++;
			}
		
		return p_BufferedImage;
	}
	
	//------------------------------------------------------------------------------------------------------------------
	
    /**
     * 
     * Berechnung des Schnittpunktes der Diagonalen eines Rechteckes mit einem Kreis, der sich auf dem C selbst befindet.
     * 
	 * @param p_PointRectangle: Optional: wenn null, dann wird ein neuer Punkt erzeugt und zurückgeliefert,
	 *                          wenn != null, dann wird der uebergebene Punkt genutzt
     * @param p_Rectangle: Rechteck
     * @param p_Degree : Drehwinkel
     * 
     * @return Punkt auf Rechteck
     */
	public static Point getPointOnRectangleBorder(Point p_PointRectangle,Rectangle p_Rectangle,double p_Degree)
    {
		// Finds where a ray from the rectangle's centre at angle p_Degree leaves the rectangle: a
		// point is placed on a circle whose radius is the half-diagonal, then slid back along the
		// ray to the edge it crosses. Rectangle 0,0,100,50 with angle 0 gives (50,0), top middle;
		// with -90 it gives (100,25), right middle.
		double				doubleAngleRadianr;
		double				doubleSin;
		double				doubleCos;

		double				doubleRectHalfHeight;
		double				doubleRectHalfWidth;
		double				doubleHypothenuse;		

		double				doubleCircleX;
		double				doubleCircleY;
		
		double				doubleFactorX;
		double				doubleFactorY;
		
		double				doubleCorrectDistance;
		double				doubleCorrectionHypothenuse;
		
		double				doubleCorrectX;
		double				doubleCorrectY;

    	
    		// +90 Grad, damit Pointer senkrecht nach oben zeigt
    		doubleAngleRadianr = (p_Degree + 90.0d) * Math.PI / 180.0d;
    		
    		// Sine drives the screen-up component and cosine the right component; screen y is
    		// flipped when the point is written below.
    		doubleSin = Math.sin(doubleAngleRadianr);
    		doubleCos = Math.cos(doubleAngleRadianr);
    		
    		doubleRectHalfHeight = p_Rectangle.getHeight() / 2.0; 
    		doubleRectHalfWidth = p_Rectangle.getWidth() / 2.0; 
    		
			doubleHypothenuse = Math.sqrt( (doubleRectHalfWidth * doubleRectHalfWidth) 
			   		+ (doubleRectHalfHeight * doubleRectHalfHeight) );
			
    		// Punkt auf einem Kreis um das Rechteck, dessen Halbmesser gleich der "Diagonalen" ist
    		doubleCircleX = doubleHypothenuse * doubleCos;
    		// The radius equals the half-diagonal, so the circle point lies at or beyond the
    		// rectangle's border in every direction and only needs pulling inwards.
    		doubleCircleY = doubleHypothenuse * doubleSin;
    		
    		// Signs pick which edge on each axis applies: left or right, top or bottom.
    		if( doubleCircleX >= 0 )
    		{
    			doubleFactorX = 1;
    		}
    		else
    		{
    			doubleFactorX = -1;
    		}

      		if( doubleCircleY >= 0 )
    		{
    			doubleFactorY = 1;
    		}
    		else
    		{
    			doubleFactorY = -1;
    		}
			
    		// Reaching half the height on the circle means the ray is at least as steep as the
    		// diagonal, so it leaves through the top or bottom edge.
    		if( Math.abs(doubleCircleY) >= doubleRectHalfHeight ) // hypothenuse
    		{
    			// Rechteck "Oben/Unten"
    			// tan(doubleAngle) = doubleRectHalfHeight / doubleRectHalfWidth
    			
				// Höhe
    			doubleCorrectY = doubleRectHalfHeight * doubleFactorY;
				// Distance beyond the edge in y; dividing by sin turns it into a length along the
				// ray, and x is pulled back by cos times that length; for angle 0 in the example,
				// 55.9 - 25 = 30.9 back along a vertical ray leaves x at 0.
				doubleCorrectDistance = doubleCircleY - (doubleRectHalfHeight * doubleFactorY);
				
				// A zero sine cannot reach this branch with a non-zero-height rectangle; the guard
				// avoids dividing by it and uses the side edge instead.
				if( doubleSin == 0 )
				{
					// Korrigiere Breite
					doubleCorrectX = doubleRectHalfWidth * doubleFactorX;
				}
				else
				{
					doubleCorrectionHypothenuse = doubleCorrectDistance / doubleSin;
					// Breite
					doubleCorrectX = doubleCircleX - (doubleCos * doubleCorrectionHypothenuse);
				}
    		}
      		else
    		{
    			// Rechteck "Links/Rechts"
				// Breite
    			doubleCorrectX = doubleRectHalfWidth * doubleFactorX;
				// Mirror case for the left and right edges: the x overshoot divided by cos gives
				// the length along the ray, and y is pulled back by sin times that length.
				doubleCorrectDistance = doubleCircleX - (doubleRectHalfWidth * doubleFactorX);
				
				if( doubleCos == 0 )
				{
					// Korrigiere Höhe
					doubleCorrectY = doubleRectHalfHeight * doubleFactorY;
				}
				else
				{
					doubleCorrectionHypothenuse = doubleCorrectDistance / doubleCos;
					// Höhe
					doubleCorrectY = doubleCircleY - (doubleSin * doubleCorrectionHypothenuse);
				}
    		}
			
    		// A caller-supplied Point is filled in and returned, which lets callers reuse one
    		// object; null allocates a new one.
    		if( p_PointRectangle == null )
    		{
    			p_PointRectangle = new Point();
    		}
		
    		// Rechteckspunkt wird der Punkt auf dem Kreis
    		// Korrektur wegen Rechteck (Ober/Unten)
			p_PointRectangle.x = Math.round((float) (p_Rectangle.getCenterX() + doubleCorrectX));
			// Screen y grows downwards, so the upward offset is subtracted from the centre.
			p_PointRectangle.y = Math.round((float) (p_Rectangle.getCenterY() - doubleCorrectY));
				
			// Kleine Korrektur(konnte Rechteckpunkt abnormal kleiner/größer als Rechteck sein)
			if( p_PointRectangle.x < p_Rectangle.getX() )
			{
				// Rounding to whole pixels can land a point just outside the rectangle; each
				// coordinate is clamped back to its edges.
				p_PointRectangle.x = (int) p_Rectangle.getX();
			}
			else
			if( p_PointRectangle.x > p_Rectangle.getX() + p_Rectangle.getWidth() )
			{
				p_PointRectangle.x = (int) (p_Rectangle.getX() + p_Rectangle.getWidth());
			}
			
			if( p_PointRectangle.y < p_Rectangle.getY() )
			{
				p_PointRectangle.y = (int) p_Rectangle.getY();
			}
			else
			if( p_PointRectangle.y > p_Rectangle.getY() + p_Rectangle.getHeight() )
			{
				p_PointRectangle.y = (int) (p_Rectangle.getY() + p_Rectangle.getHeight());
			}

		return p_PointRectangle;
    }

	/**
	 * Diagonal wird vom "Mittelpunkt" gespiegelt
	 * 
	 * @param p_PointDiaogonal
	 * @param p_Rectangle
	 * @param p_Point
	 * @return
	 */
	public static Point getDiagonalPoint(Point p_PointDiaogonal,Rectangle p_Rectangle,Point p_Point)
	{
		// Point reflection through the rectangle's centre: result = 2*centre - point, e.g. centre
		// (50,25) maps (50,0) to (50,50). A null target allocates a new Point; rectangle and point
		// must be non-null.
		if( p_PointDiaogonal == null )
		{
			p_PointDiaogonal = new Point();
		}
		
		// The centre is a double, so the reflected value is truncated by the int cast.
		p_PointDiaogonal.x = (int) ( (p_Rectangle.getCenterX() * 2) - p_Point.x );
		p_PointDiaogonal.y = (int) ( (p_Rectangle.getCenterY() * 2) - p_Point.y );
		
    	return p_PointDiaogonal;
	}
	
	//------------------------------------------------------------------------------------------------------------------
	
	public static int[] translateColor_RGBToCMY(Color p_ColorRGB)
	{
		int 			C;
		int 			M;
		int				Y;			
		
			// Subtractive model: each CMY channel is 255 minus the matching RGB channel, e.g.
			// (255,128,0) gives (0,127,255); Color channels lie in 0..255, so the clamps below
			// keep the values unchanged.
			C =  255 - p_ColorRGB.getRed();
			M =  255 - p_ColorRGB.getGreen();
			Y =  255 - p_ColorRGB.getBlue();
		
			if (C < 0)
			{
			 C = 0;
			}
			if (C > 255)
			{
			 C = 255;
			}
			if (M < 0)
			{
			 M = 0;
			}
			if (M > 255)
			{
			 M = 255;
			}
			if (Y < 0)
			{
			 Y = 0;
			}
			if (Y > 255)
			{
			 Y = 255;
			}
			
		return new int[]{C,M,Y};
	}
	
	public static Color translateColor_CMYToRGB(int cyan, int magenta, int yellow)
	{
		 int R;
		 int G;
		 int B;
		 
			 // The clamps keep out-of-range inputs usable, e.g. cyan 300 gives red -45, raised to
			 // 0; the resulting colour is opaque.
			 R =  255 - cyan;
			 G =  255 - magenta;
			 B =  255 - yellow;
			
			 if (R < 0)
			 {
				 R = 0;
			 }
			 if (R > 255)
			 {
				 R = 255;
			 }
			 if (G < 0)
			 {
				 G = 0;
			 }
			 if (G > 255)
			 {
				 G = 255;
			 }
			 if (B < 0)
			 {
				 B = 0;
			 }
			 if (B > 255)
			 {
				 B = 255;
			 }
			 
		return new Color(R,G,B);
	}
	
	//------------------------------------------------------------------------------------------------------------------

	public static Image getImageFromIcon(Icon p_Icon)
	{
		// Returns an Image for any Icon: an ImageIcon's own image (the same object), otherwise the
		// icon painted onto a new image.
		int						w;
		int						h;
		GraphicsEnvironment 	ge;
		GraphicsDevice 			gd;
		GraphicsConfiguration 	gc;
		BufferedImage 			image;
		Graphics2D 				g;
		
			if( p_Icon == null )
			{
				return null;
			}
		
			if( p_Icon instanceof ImageIcon )
			{
				return ((ImageIcon) p_Icon).getImage();
			}
		
		  	w = p_Icon.getIconWidth();
	        h = p_Icon.getIconHeight();
	        ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
	        
			gd = ge.getDefaultScreenDevice();
	        
			// Uses the default screen's configuration, so a headless environment throws here.
			gc = gd.getDefaultConfiguration();
	        // The two-argument createCompatibleImage makes an opaque image, so transparent areas
	        // of the icon are not kept.
	        image = 
	            gc.createCompatibleImage(w, h);
	        g = image.createGraphics();
	        
	        // No component is passed to paintIcon, so the icon must not depend on one to paint.
	        p_Icon.paintIcon(null, g, 0, 0);
	        
	         g.dispose();
	         
	     return image;
	}
	
	/**
	 * Instance method: an ImageIcon is returned as the same object, any other icon is painted into
	 * an image via getImageFromIcon and wrapped in a new ImageIcon.
	 */
	public ImageIcon getImageIconFromIcon(Icon p_Icon)
	{
		ImageIcon 			o_ImageIcon;
		Image				o_Image ;
		
			if( p_Icon == null )
			{
				return null;
			}
		
			if( p_Icon instanceof ImageIcon )
			{
				return (ImageIcon) p_Icon;
			}
		
			o_Image = getImageFromIcon(p_Icon);
			
			if( o_Image == null )
			{
				return null;
			}
			
			o_ImageIcon = new ImageIcon(o_Image);
			
		return o_ImageIcon;
	}

	/**
	 * Builds the greyed, disabled look of an icon with Swing's GrayFilter; a null icon gives null.
	 */
	public static ImageIcon getDisabledImageIcon(Icon p_Icon)
	{
		Image				o_ImageDisabled;
		ImageIcon 			o_ImageIcon;
		Image				o_Image ;
			
			if( p_Icon == null )
			{
				return null;
			}
		
			try
			{
				o_Image = getImageFromIcon(p_Icon);				
				if( o_Image == null )
				{
					return null;
				}
				
				o_ImageDisabled = GrayFilter.createDisabledImage(o_Image); 
				if( o_ImageDisabled == null )
				{
					return null;
				}
				
				o_ImageIcon = new ImageIcon(o_ImageDisabled);				
			}
			catch( Exception error )
			{
				// Any failure, for example from a headless environment while painting the icon,
				// becomes a null result.
				return null;
			}
			
		return o_ImageIcon;
	}
}
