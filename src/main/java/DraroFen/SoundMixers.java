/*
 * Routes audio from any number of playback buffers to the sound cards the user has chosen.
 * Producers push interleaved frames of SOUND_SOUNDLINES_COUNT lines into a SoundBuffer_Player. The
 * reader thread of the shared SoundBuffer_Mixers sums 512-frame blocks from all registered players
 * and passes each block to every active SoundMixer. Each mixer maps lines to its output channels
 * through its Sound_Lines volume factors, clamps the result, delays each channel in a DelayBuffer,
 * encodes PCM and writes to a Java Sound line or a native PlayBuffer. The table model lists
 * detected mixers, SoundMixer_Setting persists which ones are active, and startProgram must run
 * before use and closeProgram at exit.
 */
package DraroFen;

import FenreLix.FileSelection_2;
import FenreLix.FileTools;
import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import NorbeNia.BioMathematics;

import OS.OSChecker;

import SwingFramePackage.JOptionDialog;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;

import SyveLor.SinglePropertyChangeSupport;

import com.liveshowsound.Device;
import com.liveshowsound.DirectSound;
import com.liveshowsound.Exception_SoundCardLost;
import com.liveshowsound.PlayBuffer;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.javacv.FFmpegFrameGrabber;

/**
 * Holds only static state and nested types. Loading the class builds the static singletons below,
 * and two of them, SoundBuffer_Mixers and SoundMixer_Controller, start background threads while
 * they are being constructed.
 */
public class SoundMixers {

    public static final boolean DEBUG_ON = false;

    /**
     * Target format for device discovery and for the native DirectSound init: signed 16-bit
     * little-endian PCM at 44100 Hz with 2 channels, so one frame is 2 channels × 2 bytes = 4
     * bytes. Mixers keep its sample and frame rate but take channel count, sample size and byte
     * order from the device.
     */
    static public AudioFormat DEFAULT_AUDIOFORMAT = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100, 16, 2, 4, 44100, false);
    /**
     * Frames per mixing block. The read thread pulls this many frames from every player per cycle,
     * and each mixer encodes this many before one device write. At 44100 Hz, 512 frames last about
     * 11.6 ms, which open() rounds to a 12 ms wait slice.
     */
    static public int BUFFERSIZE_FRAMES_MIXER = 512;
    /**
     * Default ring size for a player asked for a non-positive size: 4 × 512 = 2048 frames, about
     * 46 ms at 44100 Hz.
     */
    static public int BUFFERSIZE_FRAMES_PLAYBUFFER = 4 * BUFFERSIZE_FRAMES_MIXER;
    /**
     * Device-side buffer size: 12 × 512 = 6144 frames, about 139 ms at 44100 Hz. Java Sound lines
     * are opened with 6144 × frame size bytes (for example 24576 bytes for 4-byte frames), and
     * PlayBuffers are created with this frame count.
     */
    static public int BUFFERSIZE_FRAMES_SOUNDCARD = 12 * BUFFERSIZE_FRAMES_MIXER;
    /**
     * Upper bound of a channel delay. DelayBuffer sizes each channel ring to 500 × 44100 / 1000 =
     * 22050 frames, and Sound_Channel_Lines clamps a delay to 0..499 ms, so the delayed write
     * index never needs more than one wrap.
     */
    static public int DELAY_MAX_MILLISECONDS = 500;
    /**
     * Number of source lines interleaved in every frame array: value k of frame f sits at index f
     * × 10 + k. Line numbers are valid only in 0..9. Buffers in this file are sized from this
     * value when they are created, so changing it at run time leaves existing buffers with the old
     * stride.
     */
    static public int SOUND_SOUNDLINES_COUNT = 10;
    static public int SOUND_SOUNDLINES_COUNT_NEW = 10;
    static public int SOUND_SOUNDLINES_COUNT_MIN = 8;
    static public int SOUND_SOUNDLINES_COUNT_MAX = 16;
    static public int BUFFERSIZE_IN_MS = 100;
    
    @LiveLanguageString
    public static String SOUNDMIXER_SAVESETTINGS_TITEL = "Save SoundMixer Settings";
    @LiveLanguageString
    public static String SOUNDMIXER_LOADSETTINGS_TITEL = "Load SoundMixer Settings";
    @LiveLanguageString
    public static String SOUNDMIXERERROR_TITEL = "Error SoundMixer";  
    @LiveLanguageString
    public static String SOUNDMIXERERROR_NOMIXERFOUND_REMARK = "There exists no suitable soundmixer!";
    @LiveLanguageString
    public static String SOUNDMIXERERROR_MIXEREMOVED_REMARK = "The mixer is not reachable!<br>He may be plugged off.";
    @LiveLanguageString
    public static String SOUNDMIXERERROR_NOMIXERACTIVATED_REMARK = "<html>No soundcard is activated.<br>Please check if all soundcards are connected<br>or check the soundcard settings!</html>";

    /**
     * Mixing hub shared by all players and active mixers. It is initialised after the buffer-size
     * and line-count fields above, so its 512 × 10 value arrays use those values. Building it
     * already starts the reading thread.
     */
    static public SoundBuffer_Mixers s_SoundBuffer_Mixers = new SoundBuffer_Mixers();

    /**
     * Remembers, by mixer ID, which mixers should be active and with which line assignments.
     * Refresh and SoundMixer_Lost both consult it.
     */
    static public SoundMixer_Setting s_SoundMixer_Setting = new SoundMixer_Setting();

    /**
     * Lists every detected mixer, active or not. It must exist before any SoundMixer is built,
     * because the SoundMixer constructor adds itself to it.
     */
    static public SoundMixerTableModel s_SoundMixerTableModel = new SoundMixerTableModel(SoundMixers.DEFAULT_AUDIOFORMAT);
    /**
     * Watchdog whose constructor starts a thread. Every 2.5 s that thread checks active mixers for
     * device calls that have been running longer than 1 s.
     */
    static public SoundMixer_Controller s_SoundMixer_Controller = new SoundMixer_Controller();
    
    /**
     * SoundMixer_Lost always closes a lost mixer, but shows its warning dialog only while this
     * flag is true. The flag starts false.
     */
    public static boolean SHOW_NOTIFICATION_SOUNCARDLOST = false;    
    /**
     * Stop flag that the auto-refresh loop reads between waits. It is set before notifyAll, so a
     * woken thread sees it.
     */
    private static boolean s_AutoRefreshMixersStop = false;
    /**
     * Monitor for the auto-refresh wait. It is also the lock that serialises refreshSoundMixers
     * with loadSoundMixerSettings, so a settings load never interleaves with a device rescan.
     */
    private static final Object s_SyncAutoRefreshMixers = new Object();
    private static Thread s_AutoRefreshMixersThread;
    /**
     * Auto-refresh loop: waits about 20 s on the shared monitor, then rescans devices unless a
     * stop was requested. Any exception, such as an interrupt while waiting, prints the trace and
     * ends the thread for good.
     */
    private static Runnable s_AutoRefreshMixersRunnable
            = new Runnable() {
                @Override
                public void run() {
                    while (!s_AutoRefreshMixersStop) {
                        try {
                            synchronized (s_SyncAutoRefreshMixers) {
                                long longWaitTime = 20000; //wait time in mls 
                                long longWaitStart;
                                // Object.wait may return early on a notify or spuriously, so the
                                // loop subtracts the elapsed milliseconds and waits for the rest.
                                // Example: woken after 5000 ms, it waits the remaining 15000 ms
                                // again. Only a stop request or a used-up budget leaves the loop.
                                while (longWaitTime > 0 && !s_AutoRefreshMixersStop) {
                                    longWaitStart = System.nanoTime() / 1000000; //start time in mls
                                    s_SyncAutoRefreshMixers.wait(longWaitTime);
                                    longWaitTime -= System.nanoTime() / 1000000 - longWaitStart;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // refreshSoundMixers takes the same monitor itself, so the rescan runs
                        // after the wait block has released it.
                        if (!s_AutoRefreshMixersStop) {
                            refreshSoundMixers();
                        }
                    }
                }
            };

    private static final double MAX_INT16 = 32767.0;
    private static final double MAX_INT18 = 131071.0;
    private static final double MAX_INT20 = 524287.0;
    private static final double MAX_INT24 = 8.388607E06;
    private static final double MAX_INT32 = 2.147483647E09;

    /*----------------------------------------------------------------------
    Start AutoRefresh of the Mixers in an own thread.
    ------------------------------------------------------------------------*/
    static public void startAutoRefreshMixers() {
        // Creates the thread only when none is recorded, so repeated calls do not start a second
        // loop. The stop flag is cleared before start so the new loop does not exit at once.
        synchronized (s_SyncAutoRefreshMixers) {
            if (s_AutoRefreshMixersThread == null) {
                s_AutoRefreshMixersThread = new Thread(s_AutoRefreshMixersRunnable, "SoundMixers_AutoRefreshMixers");
                s_AutoRefreshMixersStop = false;
                s_AutoRefreshMixersThread.start();
            }
        }
    }

    /*----------------------------------------------------------------------
    Stop AutoRefresh of the Mixers.
     */
    static public void stopAutoRefreshMixers() {
        // Sets the flag first, then wakes the waiting loop so it exits without finishing its 20 s
        // wait. It does not wait for the thread to end; clearing the reference lets a later start
        // create a fresh thread.
        s_AutoRefreshMixersStop = true;
        synchronized (s_SyncAutoRefreshMixers) {
            s_SyncAutoRefreshMixers.notifyAll();
        }
        s_AutoRefreshMixersThread = null;
    }

    /*----------------------------------------------------------------------
    Starts or stops the AutoRefresh of the Mixers.
    ------------------------------------------------------------------------*/

    static public void setAutoRefreshMixers(boolean p_AutoRefresh) {
        if (p_AutoRefresh) {
            startAutoRefreshMixers();
        } else {
            stopAutoRefreshMixers();
        }
    }

    /*----------------------------------------------------------------------
    Refreshes the Mixers.
    ------------------------------------------------------------------------*/
    static public void refreshSoundMixers() {
        // Runs a diff under the auto-refresh monitor. refresh_Start snapshots the listed mixers,
        // each device still present is struck from the snapshot, and refresh_End closes whatever
        // is left, which removes vanished devices from the table.
        synchronized (s_SyncAutoRefreshMixers) {
            s_SoundMixerTableModel.refresh_Start();
            //refresh DirectSound Mixers
            if (OSChecker.getIsWindows()  && (Integer.valueOf(System.getProperty("sun.arch.data.model")) >= 64)) {
                 // Native DirectSound enumeration is chosen only on Windows with a 64-bit JVM
                 // (sun.arch.data.model of 64 or more). Every other platform enumerates Java Sound
                 // mixers.
                 refreshSoundMixers_WinDirectSound_Output() ;
            } else {
                refreshSoundMixers_DirectSound_Output();
            }
            s_SoundMixerTableModel.refresh_End();
        }
    }

    /*----------------------------------------------------------------------
    Need to be called before using Mixer, to fill the Mixer List.
    ------------------------------------------------------------------------*/
    static public void startProgram() {
        //Init JavaLanguage Package
        LiveLanguage.addLanguageListener(SoundMixers.class, null);
        
        // Order matters here. Native DirectSound is initialised with 44100 Hz and 16 bits before
        // enumeration, under the same platform test as in refreshSoundMixers. Devices are
        // discovered before settings are read, so stored IDs can be matched to live mixers and
        // activated. IDs in the file with no live mixer are remembered and activated when a later
        // refresh detects them. Auto refresh starts last.
        if (OSChecker.getIsWindows()  && (Integer.valueOf(System.getProperty("sun.arch.data.model")) >= 64)) {
            DirectSound.initDirectSound((int) DEFAULT_AUDIOFORMAT.getSampleRate(), DEFAULT_AUDIOFORMAT.getSampleSizeInBits());
            DirectSound.setDebugOn(false);
        }
        // Reads the saved preview line assignment. Any failure, including an absent file, is
        // swallowed inside.
        readSoundLinesPreview();

        refreshSoundMixers();

        //read SoundmixerSettings
        s_SoundMixer_Setting.readSoundMixerSettings(null);

        setAutoRefreshMixers(true);
    }

    /*----------------------------------------------------------------------
    Need to be called when closing the program, to save the settings and close the Mixers.
    ------------------------------------------------------------------------*/
    static public void closeProgram() {
        // Auto refresh is stopped first so no mixer is closed or created during shutdown. Settings
        // are written while mixers are still open, because writeSoundMixerSettings stores only
        // active mixers. Only after that are the watchdog stopped, every mixer closed and the
        // preview saved.
        setAutoRefreshMixers(false);

        s_SoundMixer_Setting.writeSoundMixerSettings(null);
        s_SoundMixer_Controller.close();
        closeAllSoundMixers();
        saveSoundLinesPreview();
        
        if (OSChecker.getIsWindows()) {
        }
    }
    
    static public void showNotificationSoundCardLost(boolean p_ShowNotification){
        SHOW_NOTIFICATION_SOUNCARDLOST = p_ShowNotification;
    }
    
    /*----------------------------------------------------------------------
    Returns AudioFormat of the given sound file. If there was an error, null is returned.
    ------------------------------------------------------------------------*/
    static public AudioFormat getAudioFormat(File p_SoundFile) {
        // Opens the file with FFmpeg only long enough to read stream parameters: start() probes
        // the stream, the codec id and rate are mapped, then the grabber is stopped and closed.
        // Any exception yields null, and the grabber is then closed on a best-effort basis.
        FFmpegFrameGrabber o_FFmpegFrameGrabber = null;
        AudioFormat o_AudioFormat = null;
        try {
            o_FFmpegFrameGrabber = new FFmpegFrameGrabber(p_SoundFile);
            o_FFmpegFrameGrabber.start();
           o_AudioFormat = getAudioFormat(o_FFmpegFrameGrabber);
            o_FFmpegFrameGrabber.stop();
            o_FFmpegFrameGrabber.close();        
        } catch (Exception e) {
            o_AudioFormat = null;
            try {
                if (o_FFmpegFrameGrabber != null) {
                     o_FFmpegFrameGrabber.close();
                }            
            } catch (Exception o_Exception) {
                 
            }
        }
        return o_AudioFormat;
    } 
    
    
    /*----------------------------------------------------------------------
    Returns AudioFormat from the given FFMPEGFrameGrabber. If p_FFmpegFrameGrabber is null or there was an error, null is returned.
    Audio codecs not listed give ALAW with a sample size of 0.
    ------------------------------------------------------------------------*/
    static public AudioFormat getAudioFormat(FFmpegFrameGrabber p_FFmpegFrameGrabber) {
        // A null grabber yields null, and so does any exception while querying it.
        if (p_FFmpegFrameGrabber == null) {
            return null;
        }
        AudioFormat o_AudioFormat = null;
        try {
            int intAudioCodec = p_FFmpegFrameGrabber.getAudioCodec();
            // The sample rate serves as both sample rate and frame rate, as for uncompressed PCM,
            // where one frame holds one sample per channel.
            int intFrameRate = p_FFmpegFrameGrabber.getSampleRate();
            int intChannels = p_FFmpegFrameGrabber.getAudioChannels();
            AudioFormat.Encoding o_Encoding;
            int intSampleSizeInBits;
            boolean boolIsBigEndian;
            //FFmpeg audio codec ids
            switch (intAudioCodec) {
                // Maps FFmpeg codec ids to a Java Sound encoding, sample size and byte order. For
                // the 8-bit cases byte order has no effect on single-byte samples. Cases written
                // as bare numbers are handled the same way, each using the values written in it.
                case avcodec.AV_CODEC_ID_PCM_S16LE:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 16;
                  boolIsBigEndian = false;
                  break;
                case avcodec.AV_CODEC_ID_PCM_S16BE:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 16;
                  boolIsBigEndian = true;
                  break;
                case avcodec.AV_CODEC_ID_PCM_U16LE:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 16;
                  boolIsBigEndian = false;
                  break;
                case avcodec.AV_CODEC_ID_PCM_U16BE:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 16;
                  boolIsBigEndian = true;
                  break;
                case avcodec.AV_CODEC_ID_PCM_S8:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 8;
                  boolIsBigEndian = true;
                  break;
                case avcodec.AV_CODEC_ID_PCM_U8:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 8;
                  boolIsBigEndian = true;
                  break;
                case avcodec.AV_CODEC_ID_PCM_S32LE:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = false;
                  break;
                case avcodec.AV_CODEC_ID_PCM_S32BE:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = true;
                  break;
                case avcodec.AV_CODEC_ID_PCM_U32LE:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = false;
                  break;
                case avcodec.AV_CODEC_ID_PCM_U32BE:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = true;
                  break;
                case avcodec.AV_CODEC_ID_PCM_S24LE:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 24;
                  boolIsBigEndian = false;
                  break;
                case avcodec.AV_CODEC_ID_PCM_S24BE:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 24;
                  boolIsBigEndian = true;
                  break;
                case avcodec.AV_CODEC_ID_PCM_U24LE:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 24;
                  boolIsBigEndian = false;
                  break;
                case 65551:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 24;
                  boolIsBigEndian = true;
                  break;
                case 65556:
                  o_Encoding = AudioFormat.Encoding.PCM_FLOAT;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = true;
                  break;
                case 65557:
                  o_Encoding = AudioFormat.Encoding.PCM_FLOAT;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = false;
                  break;
                case 65558:
                  o_Encoding = AudioFormat.Encoding.PCM_FLOAT;
                  intSampleSizeInBits = 64;
                  boolIsBigEndian = true;
                  break;
                case 65559:
                  o_Encoding = AudioFormat.Encoding.PCM_FLOAT;
                  intSampleSizeInBits = 64;
                  boolIsBigEndian = false;
                  break;
                case 65567:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 64;
                  boolIsBigEndian = false;
                  break;
                case 65568:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 64;
                  boolIsBigEndian = true;
                  break;
                case 65569:
                  o_Encoding = AudioFormat.Encoding.PCM_FLOAT;
                  intSampleSizeInBits = 16;
                  boolIsBigEndian = false;
                  break;
                case 65570:
                  o_Encoding = AudioFormat.Encoding.PCM_FLOAT;
                  intSampleSizeInBits = 24;
                  boolIsBigEndian = false;
                  break;
                // Any codec not listed, including compressed ones, yields ALAW with 0 bits, which
                // makes the frame size computed below 0.
                default:
                  o_Encoding = AudioFormat.Encoding.ALAW;
                  intSampleSizeInBits = 0;
                  boolIsBigEndian = true;
                  break;
            }

            // Integer division of total bits by 8: 2 channels × 24 bits / 8 = 6 bytes, 6 channels
            // × 16 bits / 8 = 12 bytes, and the default case gives 0.
            int intFrameSize = intChannels * intSampleSizeInBits / 8;

            // Frame rate equals sample rate here. For example, a 48000 Hz stereo 16-bit
            // little-endian stream becomes PCM_SIGNED, 48000, 16, 2, 4, 48000, false.
            o_AudioFormat = new AudioFormat(o_Encoding, intFrameRate, intSampleSizeInBits, intChannels, intFrameSize, intFrameRate, boolIsBigEndian);
        } catch (Exception e) {
            o_AudioFormat = null;
        }
        return o_AudioFormat;
    }

    //short display name of the channel, empty for negative channels
    static public String getChannelName(int p_Channel) {
        // Channel indexes are 0-based and labels 1-based. Indexes 0 to 7 get a speaker suffix and
        // higher ones only their number, so index 9 gives "10". Negative indexes give an empty
        // string.
        if (p_Channel < 0) {
            return "";
        }
        String stringChannelName;
        switch (p_Channel) {
            case 0:
                stringChannelName = "1 (L)";
                break;
            case 1:
                stringChannelName = "2 (R)";
                break;
            case 2:
                stringChannelName = "3 (C)";
                break;
            case 3:
                stringChannelName = "4 (SUB)";
                break;
            case 4:
                stringChannelName = "5 (R-L)";
                break;
            case 5:
                stringChannelName = "6 (R-R)";
                break;
            case 6:
                stringChannelName = "7 (A-L)";
                break;
            case 7:
                stringChannelName = "8 (A_R)";
                break;
            default:
                stringChannelName = String.valueOf(p_Channel + 1);
                break;
        }
        return stringChannelName;
    }

    //long display name of the channel, empty for negative channels
    static public String getChannelToolTip(int p_Channel) {
        // Long form of getChannelName for tooltips, with the same numbering: index 3 gives "4
        // Subwoofer", index 8 gives "9", and negative indexes give an empty string.
        if (p_Channel < 0) {
            return "";
        }
        String stringChannelName;
        switch (p_Channel) {
            case 0:
                stringChannelName = "1 Left";
                break;
            case 1:
                stringChannelName = "2 Right";
                break;
            case 2:
                stringChannelName = "3 Center";
                break;
            case 3:
                stringChannelName = "4 Subwoofer";
                break;
            case 4:
                stringChannelName = "5 Rear Left";
                break;
            case 5:
                stringChannelName = "6 Rear Right";
                break;
            case 6:
                stringChannelName = "7 Alternative Rear Left";
                break;
            case 7:
                stringChannelName = "8 Alternative Rear Right";
                break;
            default:
                stringChannelName = String.valueOf(p_Channel + 1);
                break;
        }
        return stringChannelName;
    }

    /*----------------------------------------------------------------------
    Close all Mixers
    ------------------------------------------------------------------------*/
    static public void closeAllSoundMixers() {
        // Walks from the last row to the first because close() removes the mixer from this table
        // model, which would shift the rows still to be visited in a forward loop. Each mixer
        // leaves the mixing set before it is closed, so the reading thread stops handing it
        // frames.
        int intSoundMixerCount = s_SoundMixerTableModel.size();
        for (int intMixer = intSoundMixerCount - 1; intMixer >= 0; intMixer--) {
            SoundMixer o_SoundMixer = s_SoundMixerTableModel.getSoundMixer(intMixer);
            if (o_SoundMixer != null) {
                s_SoundBuffer_Mixers.removeSoundMixer(o_SoundMixer);
                o_SoundMixer.close();
            }
        }
    }
    
    /**
     * True as soon as one listed mixer has an open output. An empty table, or one with only
     * inactive mixers, gives false.
     */
    static public boolean checkSoundCardActivated(){
        SoundMixer o_SoundMixer;
        for(int intMixer = 0;intMixer<s_SoundMixerTableModel.size();intMixer++){
            o_SoundMixer = s_SoundMixerTableModel.getSoundMixer(intMixer);
            if (o_SoundMixer != null && o_SoundMixer.getIsActive()){
                return true;
            }
        }
        return false;
    }

    static public void showNoActiveSoundMixers(){
        // The hint dialog is shown from a new thread, so the caller returns at once instead of
        // waiting on the dialog.
        Thread o_NotifyThread = new Thread(new Runnable() {
            @Override
            public void run() {
            StringBuilder o_StringBuilder = new StringBuilder();
            o_StringBuilder.append("<html>");
            o_StringBuilder.append(SOUNDMIXERERROR_NOMIXERACTIVATED_REMARK);
            o_StringBuilder.append("</html>");
            JOptionDialog.showHintDialog(null, o_StringBuilder.toString(), SOUNDMIXERERROR_TITEL, 2);    
            }
        });
        o_NotifyThread.start();         
    }
    
    /*----------------------------------------------------------------------
    Refreshes the DirectSound output Mixers in the Mixer List.
    ------------------------------------------------------------------------*/
    static public void refreshSoundMixers_DirectSound_Output() {
        // Rescans Java Sound mixers. Entry 0 of the mixer list, port mixers and mixers without
        // source lines are skipped. For every other mixer the ID is made unique; an existing mixer
        // with that ID is kept if its channel count is unchanged, otherwise a new one is created.
        // In both cases stored settings may reactivate it.
        String stringID;
        String stringIDFound;
        SoundMixer_DirectSound o_SoundMixer_DirectSound;
        SoundMixer o_SoundMixer;
        Mixer.Info[] o_MixerInfos = AudioSystem.getMixerInfo();
        for (int intMixer = 0; intMixer < o_MixerInfos.length; intMixer++) {
            if (intMixer == 0) {
                continue; //skip Mixer 0
            }
            Mixer.Info o_MixerInfo = o_MixerInfos[intMixer];
            if (o_MixerInfo == null) {
                continue;
            }
            // Port mixers are recognised by the simple class name of their Mixer.Info.
            if ("PortMixerInfo".equals(o_MixerInfo.getClass().getSimpleName())) {
                continue; //is Port
            }
            Mixer o_Mixer = AudioSystem.getMixer(o_MixerInfo);
            if (o_Mixer.getSourceLineInfo().length <= 0) {
                continue; // mixer has no source lines
            }
            //check if mixer is already in the List
            stringID = createSoundMixerID_DirectSound(o_MixerInfo);
            // findRefreshedMixerID returns the ID unchanged when it belongs to a mixer from before
            // this refresh that is not yet matched. It appends "(2)" when a mixer with the ID was
            // already matched in this pass, so two identical devices get different IDs.
            stringIDFound = s_SoundMixerTableModel.findRefreshedMixerID(stringID);
            o_SoundMixer = s_SoundMixerTableModel.findMixer(stringIDFound);
            // Strikes the mixer from the refresh snapshot so refresh_End keeps it. A null mixer,
            // meaning a new device, is ignored.
            s_SoundMixerTableModel.refresh_Found(o_SoundMixer);
            if (o_SoundMixer != null) {
                // Reactivates the mixer if its ID is stored as active, copying the stored line
                // assignment into it first.
                s_SoundMixer_Setting.checkSoundMixer_Detected(o_SoundMixer);
                // A mixer of another kind with this ID is left untouched.
                if (o_SoundMixer instanceof SoundMixer_DirectSound==false){
                    continue;
                }
                //check MaxChannels

                o_SoundMixer_DirectSound = (SoundMixer_DirectSound) o_SoundMixer;
               
                // Re-reads the widest usable format of the device. A changed channel count needs a
                // new mixer, because the channel count fixes the frame size and the delay buffers
                // built in the constructor.
                int intChannels = recalculateMaxChannels(o_SoundMixer_DirectSound, DEFAULT_AUDIOFORMAT);
                if (intChannels == o_SoundMixer.getChannels()) {
                    continue;
                }
                //else create new soundmixer
                o_SoundMixer.close();
            }
            // The old mixer has just been closed and so removed from the table.
            // createSoundMixer_DirectSound therefore does not find it by ID and builds a new one
            // under the same ID. A null result means no source line offers a matching format.
            o_SoundMixer = createSoundMixer_DirectSound(stringIDFound, o_MixerInfo, DEFAULT_AUDIOFORMAT);
            if (o_SoundMixer != null) {
                //add to SoundMixerList
                s_SoundMixer_Setting.checkSoundMixer_Detected(o_SoundMixer);
            }
        }
    }

    /**
     * Native variant of the rescan. The device list is refreshed first, device 0 is skipped, and
     * each device is identified by its name only. A listed mixer is kept if the device still
     * reports the same channel count; otherwise it is closed and rebuilt, but only for devices
     * that report at least one channel.
     */
    static public void refreshSoundMixers_WinDirectSound_Output() {
        String stringID;
        String stringIDFound;
        SoundMixer o_SoundMixer;
        
        DirectSound.refreshDevices();
        int intDeviceCount = DirectSound.getDeviceCount();
        for (int intDevice = 0; intDevice < intDeviceCount; intDevice++) {
            if (intDevice == 0) {
                continue; //skip Device 0
            }
            Device o_Device = DirectSound.getDevice(intDevice);
            if (o_Device == null) {
                continue;
            }
            //check if mixer is already in the List
            stringID = createSoundMixerID_WinDirectSound(o_Device);
            stringIDFound = s_SoundMixerTableModel.findRefreshedMixerID(stringID);
            o_SoundMixer = s_SoundMixerTableModel.findMixer(stringIDFound);
            s_SoundMixerTableModel.refresh_Found(o_SoundMixer);
            // The mixer type is not checked here; getChannels works on any SoundMixer.
            if (o_SoundMixer != null) {
                s_SoundMixer_Setting.checkSoundMixer_Detected(o_SoundMixer);
                //check MaxChannels
                if (o_Device.getChannels() == o_SoundMixer.getChannels()) {
                    continue;
                }           
                o_SoundMixer.close();
            }
            // A device reporting 0 channels gets no mixer, and any previous mixer was closed
            // above, so the device disappears from the table.
            if (o_Device.getChannels()>0){
                o_SoundMixer = createSoundMixer_WinDirectSound(stringIDFound, o_Device, DEFAULT_AUDIOFORMAT);
                if (o_SoundMixer != null) {
                    //add to SoundMixerList
                    s_SoundMixer_Setting.checkSoundMixer_Detected(o_SoundMixer);
                }
            }
        }
    }

    static public SoundMixer getSoundMixer(String p_SoundMixerID) {
        return s_SoundMixerTableModel.getSoundMixer(p_SoundMixerID);
    }
	public static SoundMixer getSoundMixer(int p_Index) { return s_SoundMixerTableModel.getSoundMixer(p_Index); }

	/**
	 * Contract for objects that own a Sound_Lines and expose it to the line-assignment dialog. The
	 * PARENTTYPE strings tag a Sound_Lines, and Sound_Lines.equals compares that tag, so lines of
	 * a mixer and of a sound object never compare equal.
	 */
	public static interface Sound_Lines_Parent
	{
		final static String PARENTTYPE_SOUNDOBJECT = "SoundObject";
		final static String PARENTTYPE_SOUNDMIXER = "SoundMixer";
		final static String PARENTTYPE_TRACHBOUNCING = "SoundTrachbouncing";
		public Sound_Lines getSound_Lines();
		public String getName();
		public String getSourceName();
		/**
		 * When p_ProofMixerChannel is true, a channel at or beyond the parent's channel count is
		 * rejected.
		 */
		public boolean addSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber, double p_VolumeFactor, boolean p_ProofMixerChannel);
		public boolean removeSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber);
	}

	//--------------------------------------------------------------------------------------
	//
	// class SoundMixer...
	//
	//--------------------------------------------------------------------------------------
	public static abstract class SoundMixer implements Sound_Lines_Parent
	{
		/**
		 * Common part of every output device: identity, format, line assignment, per-channel delay
		 * and active-state notification. Subclasses supply the device side: open and close, start
		 * and stop, writeFrames for each 512-frame block from the mixing thread, and
		 * writeDelayRest for draining the delays. Both subclasses pass the literal "DirectSound"
		 * as their type.
		 */
		public final static String SOUNDMIXERTTYPE_DIRECTSOUND = "DirectSound";
		public final static String SOUNDMIXERTTYPE_MME = "MME";

		/**
		 * Each class here has its own private initMembers, so this call resets only the base
		 * fields. The parent channel count is set from m_Channels_Output, which is still 0 here,
		 * so subclasses must call setChannels_Output before any proofed line assignment can
		 * succeed. The delay buffer takes its channel count from the format copy.
		 */
		public SoundMixer(String p_SoundMixerType, String p_ID, String p_Name, String p_Description, AudioFormat p_AudioFormat)
		{
			initMembers();
			m_SoundMixerType = p_SoundMixerType;

			m_ID = p_ID;
			m_Name = p_Name;
			m_Description = p_Description;
			// A separate AudioFormat instance carrying the same values as the argument.
			m_AudioFormat = new AudioFormat(p_AudioFormat.getEncoding(), p_AudioFormat.getSampleRate(), p_AudioFormat.getSampleSizeInBits(), p_AudioFormat.getChannels(), p_AudioFormat.getFrameSize(), p_AudioFormat.getFrameRate(), p_AudioFormat.isBigEndian());
			m_Sound_Lines.setParentType(Sound_Lines_Parent.PARENTTYPE_SOUNDMIXER);
			m_Sound_Lines.setParentChannelCount(getChannels());
			m_Sound_Lines.setParentFrameRate(m_AudioFormat.getFrameRate());
			m_DelayBuffer = new DelayBuffer(this, m_AudioFormat);

			// Registration in the table model happens in the base constructor, before the subclass
			// constructor body has set its device fields.
			s_SoundMixerTableModel.addSoundMixer(this);
			
		}
		
		/**
		 * Property name that subclasses fire, as the literal "propActive", on activation changes.
		 * The table model listens for it to redraw the row.
		 */
		public static final String PROP_ACTIVE = "propActive";
		private void initMembers()
		{
			m_Closed = false;
			m_ID = "";
			m_Name = "";
			m_Description = "";
			m_SoundMixerType = "";

			m_MaxBufferSize_Bytes = 0;
			m_Channels_Output = 0;
			m_Sound_Lines = new Sound_Lines();
			m_Selected = false;

			m_PropertyChangeSupport = new SinglePropertyChangeSupport(this);
			m_ManuallyStarted = false;
		};

		/**
		 * Runs at most once: the closed flag is tested and set under m_SyncMixer, and a second
		 * call returns false. Subclasses call this first and stop when it returns false. The mixer
		 * leaves the mixing set and the table, and its delay buffer is cleared.
		 */
		public boolean close()
		{
			synchronized (m_SyncMixer)
			{
				if (m_Closed) return false;
				m_Closed = true;
			}
			s_SoundBuffer_Mixers.removeSoundMixer(this);
			s_SoundMixerTableModel.removeSoundMixer(this);
			m_DelayBuffer.close();
			return true;
		}

		public String getSoundMixerType()
		{
			return m_SoundMixerType;
		}

		abstract public boolean setActive(boolean p_Active, boolean p_Force);
		abstract public boolean getIsActive();
		abstract public boolean open();
		abstract public boolean start(boolean p_Force);
		abstract public boolean stop();
		abstract public boolean isRunning();
		abstract public int getFramesInLine();
		abstract public void writeFrames(double[] p_Values);
		abstract public boolean writeDelayRest();
		abstract public long getControllerStartTime();

		/**
		 * Empties the delay rings and sets both positions to 0. stopMixers calls it after the
		 * delayed tail has been written out.
		 */
		public void resetDelay()
		{
			m_DelayBuffer.reset();
		}

		public String getID()
		{
			return m_ID;
		}

		public String getName()
		{
			return m_Name;
		}

		/**
		 * Returns the mixer type string, not a device name.
		 */
		public String getSourceName()
		{
			return m_SoundMixerType;
		}

		/**
		 * Null counts as an empty string. The table is told to redraw only when the text really
		 * changes.
		 */
		public void setDescription(String p_Description)
		{
			if (p_Description == null) p_Description = "";
			if (m_Description.equals(p_Description)) return;
			m_Description = p_Description;
			s_SoundMixerTableModel.changedSoundMixer(this);
		}

		public String getDescription()
		{
			return m_Description;
		}

		public AudioFormat getAudioFormat()
		{
			return m_AudioFormat;
		}

		/**
		 * Besides the displayed count, this is the bound Sound_Lines uses for proofed adds and for
		 * reading a channel's lines, and writeFrames mixes exactly this many channels. The delay
		 * buffer keeps the channel count of the format and drops values for channels beyond it.
		 */
		public void setChannels_Output(int p_Channels)
		{
			if (m_Channels_Output == p_Channels) return;
			m_Channels_Output = p_Channels;
			s_SoundMixerTableModel.changedSoundMixer(this);
			m_Sound_Lines.setParentChannelCount(p_Channels);
		}

		public int getChannels()
		{
			return m_Channels_Output;
		}

		/**
		 * Only the selection flag changes and the row is redrawn; no device state is touched.
		 */
		public void setSelected(boolean p_Selected)
		{
			if (m_Selected == p_Selected) return;
			if (m_Selected == true)
			{
			}
			m_Selected = p_Selected;
			if (m_Selected == true)
			{
			}
			s_SoundMixerTableModel.changedSoundMixer(this);
		}

		public boolean getSelected()
		{
			return m_Selected;
		}

		public void setDefaultSoundLines()
		{
			synchronized (m_SyncMixer)
			{
				for (int intMixerChannel = 0; (intMixerChannel < m_Channels_Output) && (intMixerChannel < SOUND_SOUNDLINES_COUNT); intMixerChannel++)
					m_Sound_Lines.addSoundLineFactor(intMixerChannel, intMixerChannel, 1.0, true);
			}
		}

		public Sound_Lines getSound_Lines()
		{
			return m_Sound_Lines;
		}

		public int getSound_Channel_LinesCount(int p_MixerChannel)
		{
			return m_Sound_Lines.getSound_Channel_LinesCount(p_MixerChannel);
		}

		/**
		 * Has an effect only on a channel that already has at least one line, because the delay is
		 * stored in the channel's line entry.
		 */
		public void setChannelDelay_ms(int p_MixerChannel, int p_MIlliseconds)
		{
			m_Sound_Lines.setChannelDelay_ms(p_MixerChannel, p_MIlliseconds);
		}

		public int getChannelDelay_ms(int p_MixerChannel)
		{
			return m_Sound_Lines.getChannelDelay_ms(p_MixerChannel);
		}

		public int getChannelDelay_Frames(int p_MixerChannel)
		{
			return m_Sound_Lines.getChannelDelay_Frames(p_MixerChannel);
		}

		public SoundLineFactor getSoundLineFactorByIndex(int p_MixerChannel, int p_Index)
		{
			return m_Sound_Lines.getSoundLineFactorByIndex(p_MixerChannel, p_Index);
		}

		/**
		 * The channel-change hooks fire only when the channel gets its first line, that is, when
		 * it has no entry or an empty one. Returns true only when a new channel entry was created.
		 * Updating a line's volume or adding to an existing channel returns false.
		 */
		public boolean addSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber, double p_VolumeFactor, boolean p_ProofMixerChannel)
		{
			boolean boolNotify = false;
			Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Lines.getSound_Channel_Lines(p_MixerChannel);
			if ((o_Sound_Channel_Lines == null) || (o_Sound_Channel_Lines.getSoundLineFactorsCount() == 0)) boolNotify = true;
			if (boolNotify) notifyChannelChange_Start();
			boolean boolAdded = m_Sound_Lines.addSoundLineFactor(p_MixerChannel, p_SoundLineNumber, p_VolumeFactor, p_ProofMixerChannel);
			if (boolNotify) notifyChannelChange_End();
			return boolAdded;
		}

		/**
		 * The hooks fire only when the removal takes away the last line of the channel, which also
		 * drops the channel entry and its delay.
		 */
		public boolean removeSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber)
		{
			boolean boolNotify = false;
			Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Lines.getSound_Channel_Lines(p_MixerChannel);
			if (o_Sound_Channel_Lines != null)
			{
				SoundLineFactor o_SoundLineFactor = o_Sound_Channel_Lines.getSoundLineFactor(p_SoundLineNumber);
				if ((o_SoundLineFactor != null) && (o_Sound_Channel_Lines.getSoundLineFactorsCount() == 1)) boolNotify = true;
			}
			if (boolNotify) notifyChannelChange_Start();
			boolean boolRemoved = m_Sound_Lines.removeSoundLineFactor(p_MixerChannel, p_SoundLineNumber);
			if (boolNotify) notifyChannelChange_End();
			return boolRemoved;
		}

		abstract public void notifyChannelChange_Start();
		abstract public void notifyChannelChange_End();

		/**
		 * Drops channel entries at or beyond the current channel count and lines outside
		 * 0..SOUND_SOUNDLINES_COUNT-1. Subclasses run it after a successful open.
		 */
		public void checkSoundLines()
		{
			m_Sound_Lines.checkSoundLines();
		}

		/**
		 * Null listeners are ignored.
		 */
		public void addPropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
		{
			if (p_PropertyChangeListener == null) return;
			if (m_PropertyChangeSupport != null)
				m_PropertyChangeSupport.addPropertyChangeListener(p_PropertyChangeListener);
		}

		public void removePropertyChangeListener(PropertyChangeListener p_PropertyChangeListener)
		{
			if (m_PropertyChangeSupport != null)
				m_PropertyChangeSupport.removePropertyChangeListener(p_PropertyChangeListener);
		}

//-----------------------------------------------------------------------------------
//
// static functions...
//
//-----------------------------------------------------------------------------------
		static public int writeFrameValueToByteBuffer(double p_ChannelValue, ByteBuffer p_ByteBuffer, int p_ByteOffset, AudioFormat p_AudioFormat)
		{
			// Encodes one sample in -1..1 at an absolute byte offset and returns the offset after
			// it. 16-bit: scaled by 32767 and written in the buffer's byte order, so 0.5 becomes
			// 16383. 24-bit: scaled to the full int range and the top three bytes written, so 0.5
			// becomes 0x3FFFFFFF, written as 3F FF FF big-endian or FF FF 3F little-endian. 32-bit
			// uses putInt. Other sizes write nothing and return the offset unchanged.
			switch (p_AudioFormat.getSampleSizeInBits())
			{
				case 16:
				{
					p_ChannelValue *= 32767d;
					short shortValue = (short) p_ChannelValue;
					p_ByteBuffer.putShort(p_ByteOffset, shortValue);
					p_ByteOffset += 2;
				} break;
				case 24:
				{
					p_ChannelValue *= 2147483647d;
					int intValue = (int) p_ChannelValue;
					if (p_AudioFormat.isBigEndian())
					{
						p_ByteBuffer.put(p_ByteOffset, (byte) (intValue >> 24));
						p_ByteBuffer.put(p_ByteOffset + 1, (byte) (intValue >> 16));
						p_ByteBuffer.put(p_ByteOffset + 2, (byte) (intValue >> 8));
					}
					else
					{
						p_ByteBuffer.put(p_ByteOffset, (byte) (intValue >> 8));
						p_ByteBuffer.put(p_ByteOffset + 1, (byte) (intValue >> 16));
						p_ByteBuffer.put(p_ByteOffset + 2, (byte) (intValue >> 24));
					}
					p_ByteOffset += 3;
				} break;
				case 32:
				{
					p_ChannelValue *= 2147483647d;
					int intValue = (int) p_ChannelValue;
					p_ByteBuffer.putInt(p_ByteOffset, intValue);
					p_ByteOffset += 4;
				} break;
			}
			return p_ByteOffset;
		}

//-----------------------------------------------------------------------------------
//
// members...
//
//-----------------------------------------------------------------------------------
	protected String m_ID;
	protected String m_Name;
	protected String m_Description;
	protected String m_SoundMixerType;
	protected AudioFormat m_AudioFormat;
	protected Sound_Lines m_Sound_Lines;
	protected DelayBuffer m_DelayBuffer;
	protected int m_MaxBufferSize_Bytes;
	/**
	 * Number of output channels written per frame; writeFrames loops over exactly this many.
	 */
	protected int m_Channels_Output;
	protected boolean m_Selected;
	/**
	 * Set once by close() under m_SyncMixer. The subclasses' stop threads end their loops when it
	 * becomes true.
	 */
	protected boolean m_Closed;
	/**
	 * Set by start(true) when a mixer joins while playback is running. startInternal reads and
	 * clears it to decide whether to pad with silence.
	 */
	protected boolean m_ManuallyStarted;
	protected SinglePropertyChangeSupport m_PropertyChangeSupport;

	/**
	 * Guards the closed flag and the default line setup.
	 */
	private final Object m_SyncMixer = new Object();

	} // class SoundMixer

	//--------------------------------------------------------------------------------------
	//
	// class DelayBuffer...
	//
	//--------------------------------------------------------------------------------------
	public static class DelayBuffer
	{
		/**
		 * Per-channel delay ring of m_Delay_MaxFrames doubles. putFrameValue stores each value
		 * delay frames ahead of the write position, and getFrameValue takes the value at the read
		 * position. Both advance one frame per call, so output lags input by exactly the delay.
		 * Example: with a 10-frame delay, the value written at position 0 lands at index 10 and is
		 * read 10 calls later. The p_AudioFormat argument is not read; the mixer's own format
		 * sizes the rings.
		 */
		public DelayBuffer(SoundMixer p_SoundMixer, AudioFormat p_AudioFormat)
		{
			initMembers();
			m_SoundMixer = p_SoundMixer;
			setAudioFormat(p_SoundMixer.getAudioFormat());
		}

		private void initMembers()
		{
			m_SoundMixer = null;
			m_ChannelDelayBuffers = new ArrayList<DoubleBuffer>();
			m_ChannelsDelay_PositionWrite = new ArrayList<Integer>();
			m_ChannelsDelay_PositionRead = new ArrayList<Integer>();
			m_EmptyChannelBuffer = null;
		};

		/**
		 * After close the mixer reference is null, so put, get, reset and writeDelayRest return at
		 * once.
		 */
		public void close()
		{
			synchronized (m_SyncObject)
			{
				m_AudioFormat = null;
				m_Channels = 0;
				m_SoundMixer = null;
				m_ChannelDelayBuffers.clear();
				m_ChannelsDelay_PositionWrite.clear();
				m_ChannelsDelay_PositionRead.clear();
			}
		}

		/**
		 * Builds one 500 ms ring per channel, 500 × 44100 / 1000 = 22050 frames at 44100 Hz, plus
		 * a ring of zeros that reset copies from. The final reset works because the constructor
		 * sets the mixer reference before calling this.
		 */
		private void setAudioFormat(AudioFormat p_AudioFormat)
		{
			if (p_AudioFormat == null) return;
			
			m_Channels = p_AudioFormat.getChannels();
			m_AudioFormat = p_AudioFormat;

			m_Delay_MaxFrames = (int) (DELAY_MAX_MILLISECONDS * m_AudioFormat.getFrameRate() / 1000d);
			m_ChannelDelayBuffers.clear();
			m_ChannelsDelay_PositionWrite.clear();
			m_ChannelsDelay_PositionRead.clear();

			for (int intChannel = 0; intChannel < m_Channels; intChannel++)
			{
				DoubleBuffer o_ChannelDelayBuffer = DoubleBuffer.allocate(m_Delay_MaxFrames);
				m_ChannelDelayBuffers.add(o_ChannelDelayBuffer);
				m_ChannelsDelay_PositionWrite.add(0);
				m_ChannelsDelay_PositionRead.add(0);
			}

			m_EmptyChannelBuffer = DoubleBuffer.allocate(m_Delay_MaxFrames);
			for (int intFrame = 0; intFrame < m_Delay_MaxFrames; intFrame++)
				m_EmptyChannelBuffer.put(intFrame, 0d);

			reset();
		}

		public int getChannelDelayFrames(int p_Channel)
		{
			if (m_SoundMixer == null) return 0;
			return m_SoundMixer.getChannelDelay_Frames(p_Channel);
		}

		/**
		 * Only the closed check is locked; the rest runs unlocked on the mixing thread. Values for
		 * channels outside 0..m_Channels-1 are dropped.
		 */
		public void putFrameValue(int p_Channel, double p_Value)
		{
			synchronized (m_SyncObject)
			{
				if (m_SoundMixer == null) return;
			}

			if (p_Channel < 0) return;
			if (p_Channel >= m_Channels) return;

			int intPositionWrite = m_ChannelsDelay_PositionWrite.get(p_Channel);

			int intWriteIndex = intPositionWrite + m_SoundMixer.getChannelDelay_Frames(p_Channel);
			// One wrap suffices. The delay is at most 499 ms, which at 44100 Hz is 22005 frames,
			// below the 22050-frame ring, so position plus delay stays below twice the ring size.
			if (intWriteIndex >= m_Delay_MaxFrames) intWriteIndex -= m_Delay_MaxFrames;

			DoubleBuffer o_DoubleBufferChannel = m_ChannelDelayBuffers.get(p_Channel);
			o_DoubleBufferChannel.put(intWriteIndex, p_Value);

			intPositionWrite++;
			if (intPositionWrite >= m_Delay_MaxFrames) intPositionWrite = 0;
			m_ChannelsDelay_PositionWrite.set(p_Channel, intPositionWrite);
		}

		/**
		 * Returns 0 when closed or for an invalid channel.
		 */
		public double getFrameValue(int p_Channel)
		{
			double doubleValue = 0d;
			synchronized (m_SyncObject)
			{
				if (m_SoundMixer == null) return 0d;
			}

			if (p_Channel < 0) return 0d;
			if (p_Channel >= m_Channels) return 0d;

			int intPositionRead = m_ChannelsDelay_PositionRead.get(p_Channel);

			DoubleBuffer o_ChannelDelayBuffer = m_ChannelDelayBuffers.get(p_Channel);
			doubleValue = o_ChannelDelayBuffer.get(intPositionRead);
			// The slot is zeroed after reading so a stale value is not replayed when the ring
			// wraps, for instance after the delay is shortened.
			o_ChannelDelayBuffer.put(intPositionRead, 0d);
			intPositionRead++;
			if (intPositionRead >= m_Delay_MaxFrames) intPositionRead = 0;
			m_ChannelsDelay_PositionRead.set(p_Channel, intPositionRead);

			return doubleValue;
		}

		public void start()
		{
		}

		public void stop()
		{
		}

		public int intLoop = 0;
		/**
		 * Fills one whole buffer (capacity / frame size frames, 512 for a mixer block) with the
		 * delayed samples still in the rings, padding with silence, without taking new input. A
		 * channel is empty once its read position reaches write position plus delay. Returns true
		 * only if every channel was empty for the entire buffer; callers repeat until then.
		 * Example: with 100 delayed frames left, the first call emits 100 values and 412 silent
		 * frames and returns false, and the second returns true.
		 */
		public boolean writeDelayRest(ByteBuffer p_ByteBuffer)
		{
			int intPositionRead = 0;
			int intPositionWrite = 0;

			SoundMixer o_SoundMixer;
			synchronized (m_SyncObject)
			{
				if (m_SoundMixer == null) return true;
				o_SoundMixer = m_SoundMixer;
			}

			boolean boolReady = true;

			int intBufferedFrames = p_ByteBuffer.capacity() / m_AudioFormat.getFrameSize();
			int intByteOffset = 0;
			for (int intFrame = 0; intFrame < intBufferedFrames; intFrame++)
			{
				for (int intChannel = 0; intChannel < m_Channels; intChannel++)
				{
					intPositionRead = m_ChannelsDelay_PositionRead.get(intChannel);
					intPositionWrite = m_ChannelsDelay_PositionWrite.get(intChannel) + o_SoundMixer.getChannelDelay_Frames(intChannel);
					// Same single wrap as in putFrameValue. The write position does not move here,
					// so only the read position approaches the target.
					if (intPositionWrite >= m_Delay_MaxFrames) intPositionWrite -= m_Delay_MaxFrames;
					
					double doubleValue;
					if (intPositionRead == intPositionWrite)
						doubleValue = 0d;
					else
					{
						boolReady = false;
						doubleValue = getFrameValue(intChannel);
					}
					
					// Same encoding as writeFrameValueToByteBuffer, at a running offset that
					// starts at 0 on each call.
					switch (m_AudioFormat.getSampleSizeInBits())
					{
						case 16:
						{
							doubleValue *= 32767d;
							short shortValue = (short) doubleValue;
							p_ByteBuffer.putShort(intByteOffset, shortValue);
							intByteOffset += 2;
						} break;
						case 24:
						{
							doubleValue *= 2147483647d;
							int intValue = (int) doubleValue;
							if (m_AudioFormat.isBigEndian())
							{
								p_ByteBuffer.put(intByteOffset, (byte) (intValue >> 24));
								p_ByteBuffer.put(intByteOffset + 1, (byte) (intValue >> 16));
								p_ByteBuffer.put(intByteOffset + 2, (byte) (intValue >> 8));
							}
							else
							{
								p_ByteBuffer.put(intByteOffset, (byte) (intValue >> 8));
								p_ByteBuffer.put(intByteOffset + 1, (byte) (intValue >> 16));
								p_ByteBuffer.put(intByteOffset + 2, (byte) (intValue >> 24));
							}
							intByteOffset += 3;
						} break;
						case 32:
						{
							doubleValue *= 2147483647d;
							int intValue = (int) doubleValue;
							p_ByteBuffer.putInt(intByteOffset, intValue);
							intByteOffset += 4;
						} break;
					}
				}
			}
			return boolReady;
		}

		/**
		 * Copies zeros from the backing array of the empty ring into each channel ring and rewinds
		 * both positions.
		 */
		public void reset()
		{
			synchronized (m_SyncObject)
			{
				if (m_SoundMixer == null) return;
			}

			for (int intChannel = 0; intChannel < m_Channels; intChannel++)
			{
				DoubleBuffer o_ChannelDelayBuffer = m_ChannelDelayBuffers.get(intChannel);
				System.arraycopy(m_EmptyChannelBuffer.array(), 0, o_ChannelDelayBuffer.array(), 0, m_Delay_MaxFrames);
				m_ChannelsDelay_PositionWrite.set(intChannel, 0);
				m_ChannelsDelay_PositionRead.set(intChannel, 0);
			}
		}

		//-----------------------------------------------------------------------------------
		//
		// members...
		//
		//-----------------------------------------------------------------------------------
		private SoundMixer m_SoundMixer;
		private AudioFormat m_AudioFormat;
		private int m_Channels;
		private int m_Delay_MaxFrames;
		private ArrayList<DoubleBuffer> m_ChannelDelayBuffers;
		private ArrayList<Integer> m_ChannelsDelay_PositionWrite;
		private ArrayList<Integer> m_ChannelsDelay_PositionRead;
		private DoubleBuffer m_EmptyChannelBuffer;

		private final Object m_SyncObject = new Object();

	} // class DelayBuffer

	/**
	 * Handles a device that failed or hung. The mixer's ID and lines are first recorded as active,
	 * so when a later refresh detects the device again, checkSoundMixer_Detected reactivates it
	 * with the same assignment. The mixer leaves the mixing set at once so no further blocks reach
	 * it. Closing and the optional warning run on a new thread, so the caller returns without
	 * waiting for either.
	 */
	public static void SoundMixer_Lost(final SoundMixer p_SoundMixer, final String p_Cause)
	{
		if (p_SoundMixer == null) return;

		s_SoundMixer_Setting.addSoundMixer_Active(p_SoundMixer);
		
		s_SoundBuffer_Mixers.removeSoundMixer(p_SoundMixer);

		Thread o_NotifyThread = new Thread(new Runnable()
		{
			public void run()
			{
				String stringMixerName = "";
				// The name is read before close so the dialog can still show it.
				stringMixerName = p_SoundMixer.getName();
			
			// close sound mixer...
				try { p_SoundMixer.close(); } catch (Exception e) {};

				// By now close has also removed the mixer from the table, so a later refresh
				// treats the device as new and builds a fresh mixer under the same ID. Only the
				// warning depends on the flag.
				if (!SoundMixers.SHOW_NOTIFICATION_SOUNCARDLOST) return;
			
				StringBuilder o_StringBuilder = new StringBuilder();
				o_StringBuilder.append("<html>");
				o_StringBuilder.append("<b>");
				o_StringBuilder.append(stringMixerName);
				o_StringBuilder.append("</b>");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append(SOUNDMIXERERROR_MIXEREMOVED_REMARK);
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<br>");
				o_StringBuilder.append("<i>");
				o_StringBuilder.append(p_Cause);
				o_StringBuilder.append("</i>");
				o_StringBuilder.append("</html>");
				// A non-modal, always-on-top warning built from the mixer name, the removed remark
				// and the cause in italics.
				JOptionPane o_JOptionPane = new JOptionPane(o_StringBuilder.toString(), JOptionPane.WARNING_MESSAGE);
				JDialog o_JDialog = o_JOptionPane.createDialog(SOUNDMIXERERROR_TITEL);
				o_JDialog.setModal(false);
				o_JDialog.setAlwaysOnTop(true);
				o_JDialog.setVisible(true);
			}
		});
		o_NotifyThread.start();
	}

    /**
     * Assignment of source lines to output channels for one parent. Each channel that has lines
     * owns a Sound_Channel_Lines holding line numbers, volume factors and the channel delay;
     * channels without lines have no entry. The parent channel count bounds channel indexes for
     * proofed adds and for reads, and the parent frame rate turns delays in milliseconds into
     * frames. Removed factors are kept in a side list.
     */
    public static class Sound_Lines implements Externalizable {

        /**
         * Written first by writeExternal. readExternal reads it but does not branch on it.
         */
        public static final int SOFTWAREVERSION = 1;

        private String m_ParentType;
        private int m_ParentChannelCount;
        private float m_ParentFrameRate;

        private HashMap<Integer, Sound_Channel_Lines> m_Sound_Channels_lines;
        private ArrayList<SoundLineFactor> m_RemovedSoundLineFactors;

        private final Object m_SyncObject = new Object();

        public Sound_Lines() {
            initMembers();
        }

        private void initMembers() {
            m_ParentType = "";
            m_ParentChannelCount = 0;
            // 44100 until a parent sets its own rate.
            m_ParentFrameRate = DEFAULT_AUDIOFORMAT.getFrameRate();
            m_Sound_Channels_lines = new HashMap<Integer, Sound_Channel_Lines>();
            m_RemovedSoundLineFactors = new ArrayList<SoundLineFactor>();
        }

        public void close() {
            clear();
        }

        /**
         * Empties and removes every channel entry through the iterator, which allows removal
         * during iteration. The list of removed factors is kept.
         */
        public void clear() {
            synchronized (m_SyncObject) {
                Iterator<Integer> iteratorChannel = m_Sound_Channels_lines.keySet().iterator();
                while (iteratorChannel.hasNext()) {
                    int intChannel = iteratorChannel.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    if (o_Sound_Channel_Lines == null) {
                        continue;
                    }
                    o_Sound_Channel_Lines.clear();
                    iteratorChannel.remove();
                }
            }
        }

        public String getParentType() {
            return m_ParentType;
        }

        public void setParentType(String p_ParentType) {
            synchronized (m_SyncObject) {
                m_ParentType = p_ParentType;
            }
        }

        /**
         * Existing entries beyond a smaller count are not pruned here; checkSoundLines does that.
         */
        public void setParentChannelCount(int p_ParentChannelCount) {
            m_ParentChannelCount = p_ParentChannelCount;
        }

        public int getParentChannelCount() {
            return m_ParentChannelCount;
        }

        /**
         * Affects only delays set afterwards. Frame counts already computed by setChannelDelay
         * keep the old rate.
         */
        public void setParentFrameRate(float p_FrameRate) {
            m_ParentFrameRate = p_FrameRate;
        }

        public float getParentFramerate() {
            return m_ParentFrameRate;
        }

        /**
         * Rejects negative channels, channels at or beyond the parent count when p_ProofChannel is
         * true, and line numbers outside 0..SOUND_SOUNDLINES_COUNT-1. If the channel already has
         * an entry, the line is added or its volume updated and false is returned. True means a
         * new entry was created with this line; it is created with the channel index, which every
         * factor of that entry then carries.
         */
        public boolean addSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber, double p_VolumeFactor, boolean p_ProofChannel) {
            if (p_MixerChannel < 0) {
                return false;
            }
            synchronized (m_SyncObject) {
                if (p_ProofChannel && (p_MixerChannel >= getParentChannelCount())) {
                    return false;
                }
                if (p_SoundLineNumber < 0) {
                    return false;
                }
                if (p_SoundLineNumber >= SoundMixers.SOUND_SOUNDLINES_COUNT) {
                    return false;
                }

                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines != null) {
                    o_Sound_Channel_Lines.addSoundLineFactor(p_SoundLineNumber, p_VolumeFactor);
                    return false;
                }
                o_Sound_Channel_Lines = new Sound_Channel_Lines(this, p_MixerChannel);
                o_Sound_Channel_Lines.addSoundLineFactor(p_SoundLineNumber, p_VolumeFactor);
                m_Sound_Channels_lines.put(p_MixerChannel, o_Sound_Channel_Lines);
                return true;
            }
        }

        /**
         * Stores a copy of the factor in the removed list before taking it out. When the channel
         * loses its last line, the whole entry goes, and the channel delay with it. Returns false
         * when the channel or the line is absent.
         */
        public boolean removeSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber) {
            if (p_MixerChannel < 0) {
                return false;
            }
            boolean boolRemoved = false;
            SoundLineFactor o_SoundLineFactor = null;
            synchronized (m_SyncObject) {
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return false;
                }
                o_SoundLineFactor = o_Sound_Channel_Lines.getSoundLineFactor(p_SoundLineNumber);
                if (o_SoundLineFactor == null) {
                    return false;
                }
                keepRemovedSoundLineFactor(o_SoundLineFactor);

                boolRemoved = o_Sound_Channel_Lines.removeSoundLineFactor(p_SoundLineNumber);
                // gibt es nun die Linie im Channel nicht mehr, so darf der ganze Channel raus.
                if (o_Sound_Channel_Lines.getSoundLineFactorsCount() == 0) {
                    m_Sound_Channels_lines.remove(p_MixerChannel);
                }
                return boolRemoved;
            }
        }

        /**
         * Stores a copy made by copy(null), so later changes to the live factor do not reach the
         * stored one.
         */
        private void keepRemovedSoundLineFactor(SoundLineFactor p_SoundLineFactor) {
            if (p_SoundLineFactor == null) {
                return;
            }
            synchronized (m_SyncObject) {
                SoundLineFactor o_SoundLineFactor = getRemovedSoundLineFactor(p_SoundLineFactor.getChannel(), p_SoundLineFactor.getSoundLineNumber());
                if (o_SoundLineFactor != null) {
                    o_SoundLineFactor.setVolumeFactor(p_SoundLineFactor.getVolumeFactor());
                } else {
                    m_RemovedSoundLineFactors.add(p_SoundLineFactor.copy(null));
                }
            }
        }

        /**
         * Finding a match also removes it from the list, so a second call with the same channel
         * and line returns null.
         */
        public SoundLineFactor getRemovedSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber) {
            synchronized (m_SyncObject) {
                for (int intFactor = 0; intFactor < m_RemovedSoundLineFactors.size(); intFactor++) {
                    SoundLineFactor o_SoundLineFactor = m_RemovedSoundLineFactors.get(intFactor);
                    if (o_SoundLineFactor.getChannel() == p_MixerChannel && o_SoundLineFactor.getSoundLineNumber() == p_SoundLineNumber) {
                        m_RemovedSoundLineFactors.remove(intFactor);
                        return o_SoundLineFactor;
                    }
                }
                return null;
            }
        }

        /**
         * Drops channel entries at or beyond the parent channel count and lines outside
         * 0..SOUND_SOUNDLINES_COUNT-1. These removals bypass the removed-factor list.
         */
        public void checkSoundLines() {
            synchronized (m_SyncObject) {
                Iterator<Integer> iteratorChannel = m_Sound_Channels_lines.keySet().iterator();
                while (iteratorChannel.hasNext()) {
                    int intChannel = iteratorChannel.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    if (o_Sound_Channel_Lines == null) {
                        continue;
                    }
                    if (intChannel >= getParentChannelCount()) {
                        iteratorChannel.remove();
                        continue;
                    }

                    for (int intIndex = 0; intIndex < o_Sound_Channel_Lines.getSoundLineFactorsCount(); intIndex++) {
                        SoundLineFactor o_SoundLineFactor = o_Sound_Channel_Lines.getSoundLineFactorByIndex(intIndex);
                        if (o_SoundLineFactor == null) {
                            continue;
                        }
                        if (o_SoundLineFactor.getSoundLineNumber() < 0 || o_SoundLineFactor.getSoundLineNumber() >= SoundMixers.SOUND_SOUNDLINES_COUNT) {
                            o_Sound_Channel_Lines.removeSoundLineFactor(o_SoundLineFactor.getSoundLineNumber());
                        }
                    }
                }
            }
        }

        /**
         * Drops the whole channel entry, including its delay. Its factors are not stored in the
         * removed list.
         */
        public boolean removeSound_Channel_Lines(int p_MixerChannel) {
            if (p_MixerChannel < 0) {
                return false;
            }
            synchronized (m_SyncObject) {
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return false;
                }
                // alle Linien aus dem Kanal raus
                m_Sound_Channels_lines.remove(p_MixerChannel);
                return true;
            }
        }

        /**
         * Returns the live entry held in the map, or null for negative or unassigned channels.
         */
        public Sound_Channel_Lines getSound_Channel_Lines(int p_Channel) {
            if (p_Channel < 0) {
                return null;
            }
            Sound_Channel_Lines o_Sound_Channel_Lines = null;
            synchronized (m_SyncObject) {
                o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_Channel);
            }
            return o_Sound_Channel_Lines;
        }

        /**
         * Does nothing for a channel without an entry, so a delay can only be set once the channel
         * has at least one line; copyTo follows this order.
         */
        public void setChannelDelay_ms(int p_Channel, int p_Milliseconds) {
            synchronized (m_SyncObject) {
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_Channel);
                if (o_Sound_Channel_Lines == null) {
                    return;
                }
                o_Sound_Channel_Lines.setChannelDelay(p_Milliseconds);
            }
        }

        /**
         * 0 for a channel without lines.
         */
        public int getChannelDelay_ms(int p_Channel) {
            Sound_Channel_Lines o_Sound_Channel_Lines;
            synchronized (m_SyncObject) {
                o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_Channel);
                if (o_Sound_Channel_Lines == null) {
                    return 0;
                }
            }
            return o_Sound_Channel_Lines.getChannelDelay();
        }

        /**
         * Frame count computed when the delay was set; 0 for a channel without lines. DelayBuffer
         * reads this once per sample.
         */
        public int getChannelDelay_Frames(int p_Channel) {
            Sound_Channel_Lines o_Sound_Channel_Lines;
            synchronized (m_SyncObject) {
                o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_Channel);
                if (o_Sound_Channel_Lines == null) {
                    return 0;
                }
            }
            return o_Sound_Channel_Lines.getChannelDelay_Frames();
        }

        /**
         * Null for a channel outside 0..parent count-1, a line outside
         * 0..SOUND_SOUNDLINES_COUNT-1, or an unassigned channel.
         */
        public SoundLineFactor getSoundLineFactor(int p_MixerChannel, int p_SoundLineNumber) {

            if (p_MixerChannel < 0) {
                return null;
            }
            synchronized (m_SyncObject) {
                if (p_MixerChannel >= getParentChannelCount()) {
                    return null;
                }

                if (p_SoundLineNumber < 0) {
                    return null;
                }
                if (p_SoundLineNumber >= SoundMixers.SOUND_SOUNDLINES_COUNT) {
                    return null;
                }
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return null;
                }
                return o_Sound_Channel_Lines.getSoundLineFactor(p_SoundLineNumber);
            }
        }

        /**
         * Counts channel entries, that is, channels with at least one line, not the parent's
         * channels.
         */
        public int getSound_Channels() {
            return m_Sound_Channels_lines.size();
        }

        /**
         * 0 for channels outside the parent count or without lines. The mixers call this for every
         * channel of every frame, so each call takes the lock once.
         */
        public int getSound_Channel_LinesCount(int p_MixerChannel) {
            if (p_MixerChannel < 0) {
                return 0;
            }
            synchronized (m_SyncObject) {
                if (p_MixerChannel >= getParentChannelCount()) {
                    return 0;
                }
                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return 0;
                }
                return o_Sound_Channel_Lines.getSoundLineFactorsCount();
            }

        }

        /**
         * Index-based access for the mixing loops. Returns null for a channel out of range, an
         * unassigned channel or an index past the end.
         */
        public SoundLineFactor getSoundLineFactorByIndex(int p_MixerChannel, int p_SoundLine_Index) {
            if (p_MixerChannel < 0) {
                return null;
            }
            synchronized (m_SyncObject) {
                if (p_MixerChannel >= getParentChannelCount()) {
                    return null;
                }

                Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(p_MixerChannel);
                if (o_Sound_Channel_Lines == null) {
                    return null;
                }
                return o_Sound_Channel_Lines.getSoundLineFactorByIndex(p_SoundLine_Index);
            }
        }

        /**
         * Copies the assignment into the destination, creating one when it is null, and returns
         * it. An already equal destination is returned untouched. Lines are added with proofing
         * off, so channels beyond the destination's count are copied too. The delay is set after
         * the lines so the entry exists, and it is converted to frames with the destination's
         * frame rate. Parent type and channel count are copied; the frame rate is not.
         */
        public Sound_Lines copyTo(Sound_Lines p_DestSound_Lines_Dest) {
            if (p_DestSound_Lines_Dest == null) {
                p_DestSound_Lines_Dest = new Sound_Lines();
            }
            // equals here is the Sound_Lines overload below, which compares content, not identity.
            if (equals(p_DestSound_Lines_Dest)) {
                return p_DestSound_Lines_Dest;
            }
            synchronized (m_SyncObject) {
                p_DestSound_Lines_Dest.clear();
                p_DestSound_Lines_Dest.setParentType(m_ParentType);
                p_DestSound_Lines_Dest.setParentChannelCount(m_ParentChannelCount);
                Iterator<Integer> o_Iterator = m_Sound_Channels_lines.keySet().iterator();
                while (o_Iterator.hasNext()) {
                    int intChannel = o_Iterator.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = getSound_Channel_Lines(intChannel);
                    if (o_Sound_Channel_Lines == null) {
                        continue;
                    }
                    for (int intSoundLineFactor = 0; intSoundLineFactor < o_Sound_Channel_Lines.getSoundLineFactorsCount(); intSoundLineFactor++) {
                        SoundLineFactor o_SoundLineFactor = o_Sound_Channel_Lines.getSoundLineFactorByIndex(intSoundLineFactor);
                        p_DestSound_Lines_Dest.addSoundLineFactor(intChannel, o_SoundLineFactor.getSoundLineNumber(), o_SoundLineFactor.getVolumeFactor(), false);
                    }
                    Sound_Channel_Lines o_Sound_Channel_Lines_Dest = p_DestSound_Lines_Dest.getSound_Channel_Lines(intChannel);
                    if (o_Sound_Channel_Lines_Dest != null) {
                        o_Sound_Channel_Lines_Dest.setChannelDelay(o_Sound_Channel_Lines.getChannelDelay());
                    }
                }
            }
            return p_DestSound_Lines_Dest;
        }

        /**
         * Content comparison, an overload rather than an override of Object.equals. It requires
         * the same number of channel entries, the same parent type, and for each channel the same
         * index, delay in ms and set of line numbers with exactly equal volumes. Parent channel
         * count and frame rate are not compared; null gives false.
         */
        public boolean equals(Sound_Lines p_Sound_Lines_Dest) {
            if (p_Sound_Lines_Dest == null) {
                return false;
            }
            synchronized (m_SyncObject) {
                if (m_Sound_Channels_lines.size() != p_Sound_Lines_Dest.getSound_Channels()) {
                    return false;
                }
                if (!m_ParentType.equals(p_Sound_Lines_Dest.getParentType())) {
                    return false;
                }
                Iterator<Integer> o_Iterator = m_Sound_Channels_lines.keySet().iterator();
                while (o_Iterator.hasNext()) {
                    int intChannel = o_Iterator.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    Sound_Channel_Lines o_Sound_Channel_Lines_Dest = p_Sound_Lines_Dest.getSound_Channel_Lines(intChannel);

                    if (o_Sound_Channel_Lines_Dest == null) {
                        return false;
                    }
                    if (!o_Sound_Channel_Lines.equals(o_Sound_Channel_Lines_Dest)) {
                        return false;
                    }
                }
                return true;
            }
        }

        /**
         * Looser comparison: only whether the same channels have entries and whether each has any
         * line. Volumes and delays are ignored, and unlike equals, a null argument gives true.
         */
        public boolean equalsUsedChannels(Sound_Lines p_Sound_Lines_Dest) {
            if (p_Sound_Lines_Dest == null) {
                return true;
            }
            synchronized (m_SyncObject) {
                if (m_Sound_Channels_lines.size() != p_Sound_Lines_Dest.getSound_Channels()) {
                    return false;
                }
                Iterator<Integer> o_Iterator = m_Sound_Channels_lines.keySet().iterator();
                while (o_Iterator.hasNext()) {
                    int intChannel = o_Iterator.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    Sound_Channel_Lines o_Sound_Channel_Lines_Dest = p_Sound_Lines_Dest.getSound_Channel_Lines(intChannel);

                    if (o_Sound_Channel_Lines_Dest == null) {
                        return false;
                    }
                    if (o_Sound_Channel_Lines.getSoundLineFactorsCount() > 0 && o_Sound_Channel_Lines_Dest.getSoundLineFactorsCount() <= 0) {
                        return false;
                    }
                    if (o_Sound_Channel_Lines.getSoundLineFactorsCount() <= 0 && o_Sound_Channel_Lines_Dest.getSoundLineFactorsCount() > 0) {
                        return false;
                    }
                }
                return true;
            }
        }

        /**
         * Format: version int, parent type as UTF, parent channel count, number of entries, then
         * each entry in map order.
         */
        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            synchronized (m_SyncObject) {
                out.writeInt(SOFTWAREVERSION);
                out.writeUTF(m_ParentType);
                out.writeInt(getParentChannelCount());
                out.writeInt(m_Sound_Channels_lines.size());

                Iterator<Integer> o_Iterator = m_Sound_Channels_lines.keySet().iterator();
                while (o_Iterator.hasNext()) {
                    int intChannel = o_Iterator.next();
                    Sound_Channel_Lines o_Sound_Channel_Lines = m_Sound_Channels_lines.get(intChannel);
                    o_Sound_Channel_Lines.writeExternal(out);
                }
            }
        }

        /**
         * The version is read but not used, and existing entries are cleared first. Each entry is
         * read into a new Sound_Channel_Lines bound to this object, so its delay is converted with
         * this object's frame rate, and it is stored under the channel index read from the stream.
         */
        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            int intSoftwareVersion = in.readInt();
            clear();
            synchronized (m_SyncObject) {
                m_ParentType = in.readUTF();
                m_ParentChannelCount = in.readInt();
                int intSound_Channel_LinesCount = in.readInt();
                for (int intSoundChannelLine = 0; intSoundChannelLine < intSound_Channel_LinesCount; intSoundChannelLine++) {
                    Sound_Channel_Lines o_Sound_Channel_Lines = new Sound_Channel_Lines(this);
                    o_Sound_Channel_Lines.readExternal(in);
                    m_Sound_Channels_lines.put(o_Sound_Channel_Lines.getChannel(), o_Sound_Channel_Lines);
                }
            }
        }

    }

  /*
   * Diese Klasse wird intern verwendet und erkl√§rt
   *     das Mischen der Sounds, die auf den verschiedenen 
   *     Kan√§len abgespielt werden.
   */
  public static class Sound_Channel_Lines implements java.io.Externalizable
  {
    /**
     * Written and read back but never compared.
     */
    public final static int SOFTWAREVERSION = 1;
    /*
     * Verwaltet mehrere SoundLines eines Instruments/Kanals
     *     mit je einem Lautstärkefaktor.
     * Die Verzögerung wird für ganze Kanäle, nicht für
     *     einzelne SoundLines verwendet.
     */
    private Sound_Lines m_Sound_Lines; // Parent
    private int m_Channel; // Kanal
    private ArrayList<SoundLineFactor> m_SoundLineFactors; // SoundLines mit Lautst‰rkefaktor
    private int m_ChannelDelay_ms;
    /**
     * Derived from m_ChannelDelay_ms and the parent's frame rate at the moment the delay is set.
     */
    private int m_ChannelDelay_Frames;
    
    private final Object m_SyncObject = new Object(); // Threadsicherheit
    
    /*
     * Konstruktor
     */
    public Sound_Channel_Lines(Sound_Lines p_Sound_Lines)
    {
      // The channel stays -1 until readExternal reads it.
      initMembers();
      this.m_Sound_Lines = p_Sound_Lines;
    }
    public Sound_Channel_Lines(Sound_Lines p_Sound_Lines, int p_ParentChannel)
    {
      initMembers();
      this.m_Sound_Lines = p_Sound_Lines;
      this.m_Channel = p_ParentChannel;
    }
    private void initMembers()
    {
      this.m_Sound_Lines = null;
      this.m_Channel = -1;
      this.m_SoundLineFactors = new ArrayList<SoundLineFactor>();
      this.m_ChannelDelay_ms = 0;
    }
    /*
     * Enfernt alle SoundLines 
     */
    public void clear()
    {
      // Resets the channel to -1 and empties the lines; the delay is kept.
      synchronized(this.m_SyncObject)
      {        
        this.m_SoundLineFactors.clear();
        this.m_Channel = -1;
      }
    }
    public int getChannel()
    {
      return this.m_Channel;
    }
    /**
     * Factors already in the list keep the channel they were created with.
     */
    public void setChannel(int p_Channel)
    {
      this.m_Channel = p_Channel;
    }
    /*
     * Setzt Delay des Kanals in Millisekunden
     *   Wird auf 0 bis DELAY_MAX_MILLISECONDS-1 begrenzt
     */
    public void setChannelDelay(int p_Milliseconds)
    {
      if(p_Milliseconds<0)
      {
        p_Milliseconds = 0;
      }
      if(p_Milliseconds>DELAY_MAX_MILLISECONDS-1)
      {
        p_Milliseconds = DELAY_MAX_MILLISECONDS-1;
      }
      this.m_ChannelDelay_ms = p_Milliseconds;
      // Worked example at 44100 Hz: 250 ms gives 250 × 44100 / 1000 = 11025 frames, and 600 ms is
      // clamped to 499 and gives 22005 frames. The frame rate comes from the parent, so a parent
      // must be set.
      this.m_ChannelDelay_Frames = (int)((p_Milliseconds*this.m_Sound_Lines.getParentFramerate())/1000.0f);
    }
    public int getChannelDelay()
    {
      return this.m_ChannelDelay_ms;
    }
    public int getChannelDelay_Frames()
    {
      return this.m_ChannelDelay_Frames;
    }
    
    
    /*
     * Fügt diesen Soundlinefactor in den Kanal ein.
     *    Wenn die SoundLine schon enthalten ist, wird
     *    nur ihr Lautstärkefaktor gesetzt.
     */
    public boolean addSoundLineFactor(int p_SoundLineNumber, double p_VolumeFactor)
    {
      // Line numbers are range-checked here as well, so an out-of-range line is rejected even if
      // the caller skipped its own checks. Lookup is linear by line number, so each line number
      // occurs at most once among factors added this way.
      if(p_SoundLineNumber<0)
      {
        return false;
      }
      if(p_SoundLineNumber>=SOUND_SOUNDLINES_COUNT)
      {
        return false;
      }
      synchronized(this.m_SyncObject)
      {        
        SoundLineFactor o_SoundLineFactor = null;
        // Falls schon vorhanden
        for(int intIndex = 0; intIndex < this.m_SoundLineFactors.size();intIndex++)
        {
          o_SoundLineFactor = this.m_SoundLineFactors.get(intIndex);
          if(o_SoundLineFactor!=null)
          {
            if(o_SoundLineFactor.getSoundLineNumber()==p_SoundLineNumber)
            {
              o_SoundLineFactor.setVolumeFactor(p_VolumeFactor);
              return false; // Nicht neu erzeugt
            }
          }
        }
        // Falls noch nicht vorhanden
        o_SoundLineFactor= new SoundLineFactor(this.m_Channel,p_SoundLineNumber,p_VolumeFactor);
        this.m_SoundLineFactors.add(o_SoundLineFactor); // Speichert ab        
        return true; // Neu erzeugt
      }
    }
    
    /*
     * Entfernt eine SoundLine mit dieser Nummer.
     */
    public boolean removeSoundLineFactor(int p_SoundLineNumber)
    {
      // Only the first factor with the number is removed; a negative number gives false.
      if(p_SoundLineNumber<0)
      {
        return false;
      }
      synchronized(this.m_SyncObject)
      {        
        SoundLineFactor o_SoundLineFactor = null;
        // Falls vorhanden
        for(int intIndex = 0; intIndex < this.m_SoundLineFactors.size();intIndex++)
        {
          o_SoundLineFactor = this.m_SoundLineFactors.get(intIndex);
          if(o_SoundLineFactor!=null)
          {
            if(o_SoundLineFactor.getSoundLineNumber()==p_SoundLineNumber)
            {
              this.m_SoundLineFactors.remove(intIndex); // Entfernt sie
              return true; // Entfernt
            }
          }
        }
        return false;
      }
    }
    
    /**
     * Read without the lock.
     */
    public int getSoundLineFactorsCount()
    {
      return this.m_SoundLineFactors.size();
    }
    /*
     * Gibt den SoundLineFactor mit dieser SoundLine-Nummer zurück,
     *     sonst null.
     */
    public SoundLineFactor getSoundLineFactor(int p_SoundLineNumber)
    {
      if(p_SoundLineNumber<0)
      {
        return null;
      }
      synchronized(this.m_SyncObject)
      {        
        for(int intIndex = 0; intIndex < this.m_SoundLineFactors.size();intIndex++)
        {
          SoundLineFactor o_SoundLineFactor = this.m_SoundLineFactors.get(intIndex);
          if(o_SoundLineFactor!=null)
          {
            if(o_SoundLineFactor.getSoundLineNumber()==p_SoundLineNumber)
            {
              return o_SoundLineFactor;
            }
          }
        }
        return null; // Gibt null zur√ºck, da nicht gefunden;
      }
    }
    /*
     * Gibt die n-te SoundLine zur√ºck.
     *     0 <= index < SoundLineFactorsCount.
     */
    public SoundLineFactor getSoundLineFactorByIndex(int p_Index)
    {
      if(p_Index<0)
      {
        return null;
      }
      synchronized(this.m_SyncObject)
      {        
        if(p_Index>=this.m_SoundLineFactors.size())
        {
          return null;
        }
        return this.m_SoundLineFactors.get(p_Index);
      }
    }
    
    /*
     * Vergleicht mit den Daten von p_Sound_Channel_Lines_Dest
     */
    public boolean equals(Sound_Channel_Lines p_Sound_Channel_Lines_Dest)
    {
      // The factor's own channel field is not compared, only its line number and volume, using
      // exact double equality.
      if(p_Sound_Channel_Lines_Dest==null)
      {
        return false;
      }
      synchronized(this.m_SyncObject)
      {
        if(this.m_Channel!=p_Sound_Channel_Lines_Dest.getChannel())
        {
          return false;
        }
        if(this.m_ChannelDelay_ms!=p_Sound_Channel_Lines_Dest.getChannelDelay())
        {
          return false;
        }
        if(this.m_SoundLineFactors.size()!=p_Sound_Channel_Lines_Dest.getSoundLineFactorsCount())
        {
          return false;
        }
        // Alle Faktoren vergleichen
        for(int intSoundLineFactor = 0; intSoundLineFactor < this.m_SoundLineFactors.size(); intSoundLineFactor++)
        {
          SoundLineFactor o_SoundLineFactor = this.m_SoundLineFactors.get(intSoundLineFactor);
          SoundLineFactor o_SoundLineFactor_Dest = p_Sound_Channel_Lines_Dest.getSoundLineFactor(o_SoundLineFactor.getSoundLineNumber());
          if(o_SoundLineFactor_Dest==null)
          {
            return false;
          }
          if(o_SoundLineFactor.getVolumeFactor()!=o_SoundLineFactor_Dest.getVolumeFactor())
          {
            return false;
          }
        }
      }
      return true;
    }
    
    
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
      // Format: version, channel, delay in ms, factor count, then each factor.
      out.writeInt(SOFTWAREVERSION);
      
      synchronized(this.m_SyncObject)
      {
        out.writeInt(this.m_Channel);
        out.writeInt(this.m_ChannelDelay_ms);

        out.writeInt(this.m_SoundLineFactors.size());
        // Alle Faktoren schreiben
        for(int intSoundLineFactor = 0; intSoundLineFactor < this.m_SoundLineFactors.size(); intSoundLineFactor++)
        {
          SoundLineFactor o_SoundLineFactor = this.m_SoundLineFactors.get(intSoundLineFactor);
          o_SoundLineFactor.writeExternal(out);
        }
      }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException
    {
      // Version ignored.
      in.readInt(); // Softwareversion
      
      synchronized(this.m_SyncObject)
      {
        this.m_SoundLineFactors.clear();
        this.m_Channel = in.readInt();
        // Goes through setChannelDelay, so a stored value is clamped to 0..499 ms and converted
        // with the parent's frame rate; the parent must already be set.
        this.setChannelDelay(in.readInt());
        
        int intSoundLineFactors_Count = in.readInt();
        for(int intFactor = 0; intFactor < intSoundLineFactors_Count; intFactor++)
        {
          SoundLineFactor o_SoundLineFactor = new SoundLineFactor();
          o_SoundLineFactor.readExternal(in);
          // Factors with a line number outside 0..SOUND_SOUNDLINES_COUNT-1 are read but dropped,
          // so the list can end up shorter than the stored count. The stream stays in step because
          // each factor is fully read first.
          if((o_SoundLineFactor.getSoundLineNumber()>=0)&&(o_SoundLineFactor.getSoundLineNumber()<SOUND_SOUNDLINES_COUNT))
          {
            this.m_SoundLineFactors.add(o_SoundLineFactor);
          }
        }
      }
    }
  }
  /**
   * One line of one channel with its volume factor: a plain value that Sound_Channel_Lines owns
   * and serialises.
   */
  public static class SoundLineFactor implements java.io.Externalizable
  {
    public final static int SOFTWAREVERSION = 1;
    
    /*
     * Verwaltet eine SoundLine eines Kanals mit Faktor.
     */
    private int m_Channel;
    private int m_SoundLineNumber;
    private double m_VolumeFactor; // Faktor f√ºr diese SoundLine
    
    /*
     * Konstruktoren
     */
    public SoundLineFactor()
    {
      initMembers();
    }
    
    public SoundLineFactor(int p_Channel,int p_SoundLineNumber,double p_VolumeFactor)
    {
      initMembers();
      this.m_Channel = p_Channel;
      this.m_SoundLineNumber = p_SoundLineNumber;
      this.m_VolumeFactor = p_VolumeFactor;
    }
    
    private void initMembers()
    {
      // Line -1 marks an unset factor; the channel keeps Java's default of 0.
      this.m_SoundLineNumber = -1;
      this.m_VolumeFactor = 0.0;
    }
    
    public void setChannel(int p_Channel)
    {
      this.m_Channel = p_Channel;
    }
    public int getChannel()
    {
      return this.m_Channel;
    }
    public void setSoundLineNumber(int p_SoundLineNumber)
    {
      // Negative numbers are ignored and the previous number is kept.
      if(p_SoundLineNumber<0)
      {
        return;
      }
      this.m_SoundLineNumber = p_SoundLineNumber;
    }
    public int getSoundLineNumber()
    {
      return this.m_SoundLineNumber;
    }
    /*
     * Gibt true zurück, wenn sich der Faktor geändert hat.
     */
    public boolean setVolumeFactor(double p_VolumeFactor)
    {
      // Exact double comparison, so 0.5 and 0.5000001 count as a change.
      if(this.m_VolumeFactor==p_VolumeFactor)
      {
        return false;
      }
      this.m_VolumeFactor = p_VolumeFactor;
      return true;
    }
    public double getVolumeFactor()
    {
      return this.m_VolumeFactor;
    }
    
    
    
    /**
     * Overload of equals that compares channel, line number and volume exactly; null gives false.
     */
    public boolean equals(SoundLineFactor p_SoundLineFactor_Dest)
    {
      if(p_SoundLineFactor_Dest==null)
      {
        return false;
      }
      if(this.m_Channel!=p_SoundLineFactor_Dest.getChannel())
      {
        return false;
      }
      if(this.m_SoundLineNumber!=p_SoundLineFactor_Dest.getSoundLineNumber())
      {
        return false;
      }
      if(this.m_VolumeFactor!=p_SoundLineFactor_Dest.getVolumeFactor())
      {
        return false;
      }
      return true;
    }
    
    /**
     * With null, a new factor is returned; otherwise the destination is overwritten and returned.
     * Because setSoundLineNumber ignores negatives, copying an unset factor (line -1) onto an
     * existing one keeps the destination's line number.
     */
    public SoundLineFactor copy(SoundLineFactor p_SoundLineFactor_Dest)
    {
      if(p_SoundLineFactor_Dest==null)
      {
        p_SoundLineFactor_Dest = new SoundLineFactor(this.m_Channel,this.m_SoundLineNumber,this.m_VolumeFactor);
        return p_SoundLineFactor_Dest;
      }
      // Alle Daten setzen
      p_SoundLineFactor_Dest.setChannel(this.m_Channel);
      p_SoundLineFactor_Dest.setSoundLineNumber(this.m_SoundLineNumber);
      p_SoundLineFactor_Dest.setVolumeFactor(this.m_VolumeFactor);
      return p_SoundLineFactor_Dest;
    }
    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
      // Format: version, channel, line number, volume as double.
      out.writeInt(SOFTWAREVERSION);
      
      out.writeInt(this.m_Channel);
      out.writeInt(this.m_SoundLineNumber);
      out.writeDouble(this.m_VolumeFactor);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException,ClassNotFoundException
    {
      // Version ignored. Values are taken as stored, with no range check here.
      in.readInt(); // Softwareversion
      this.m_Channel = in.readInt();
      this.m_SoundLineNumber = in.readInt();
      this.m_VolumeFactor = in.readDouble();
    }
  }
  
  
  /*
   * Erzeugt ein Hilfsobjekt, um ein Sound zu Rendern.
   *      Den Sound basiert immer auf der Sound-Dimension
   *      des Soundbuffers.          
   */
  public static SoundBuffer_Player createSoundBuffer_Player(int p_FramesBuffered)
  {
    // A non-positive frame count is replaced inside the constructor by 4 × BUFFERSIZE_FRAMES_MIXER
    // = 2048 frames.
    SoundBuffer_Player o_SoundBuffer_Player = new SoundBuffer_Player(p_FramesBuffered);
    return o_SoundBuffer_Player;
  }
  
  /*
   * Ringpuffer, über den Frames an die Mixer geliefert werden
   */
  public static class SoundBuffer_Player
  {
    /**
     * Shared block of zeros used by clear(). It is sized by the first player ever built (frames ×
     * SOUND_SOUNDLINES_COUNT values) and never resized; clear copies it in chunks so larger
     * players still work. Example: a first player of 2048 frames gives 20480 zeros, and a
     * 4096-frame player (40960 values) is then cleared in two copies.
     */
    public static double[] EMPTY_VALUES = null;
    public static final Object SYNCOBJECT = new Object();
    /**
     * Ring of frames, each holding SOUND_SOUNDLINES_COUNT interleaved doubles, so 2048 frames take
     * 20480 doubles. One producer calls writeFrames and blocks while the ring is full. The mixing
     * thread calls readFrames, which blocks until a full block is buffered and adds it into the
     * shared mix. The state moves between stopped (initial), started, draining and closed, and
     * every state change notifies both sides.
     */
    private DoubleBuffer m_DoubleBuffer; // enth‰lt Samples
    private int m_DoubleBuffer_FramesBuffered; // Puffergröße in Frames
   
    private int m_IndexFrame_Read;
    /**
     * Frames still to skip after startSynchronized; writeFrames counts it down.
     */
    private int m_FramesInLine; // Frames, die beim synchronisierten Start übersprungen werden
    private int m_IndexFrame_Write;
    
    /**
     * Frames written but not yet read; changed only under m_SyncObject.
     */
    private int m_FramesFilled; // Wieviele Frames stehen schon auf dem Puffer?
    
    private boolean m_Stopped;
    private boolean m_StoppedDrain;
    private boolean m_Started;
    private boolean m_StartedSynchronized = false;
    private boolean m_Closed;
    private final Object m_SyncObject = new Object();
    private SoundBuffer_Player m_SelfReference;
    /*
     * Konstruktoren
     */
    public SoundBuffer_Player(int p_FramesBuffered)
    {
      this.initMembers();
      
      m_SelfReference = this;
      if(p_FramesBuffered<=0)
      {
        p_FramesBuffered = BUFFERSIZE_FRAMES_MIXER*4;
      }
      // Legt Double-Puffer an
      this.m_DoubleBuffer = DoubleBuffer.allocate(p_FramesBuffered*SOUND_SOUNDLINES_COUNT);
      this.m_DoubleBuffer_FramesBuffered = p_FramesBuffered;
      // Hilfspuffer f¸llen
      synchronized(SYNCOBJECT)
      {
        if(EMPTY_VALUES==null)
        {
          EMPTY_VALUES = new double[p_FramesBuffered*SOUND_SOUNDLINES_COUNT];
          for(int intValue = 0; intValue < EMPTY_VALUES.length; intValue++)
          {
            EMPTY_VALUES[intValue] = 0.0;
          }
        }
      }
    }
    private void initMembers()
    {
      
      this.m_FramesFilled = 0;
      
      this.m_IndexFrame_Read = 0;
      this.m_IndexFrame_Write = 0;
      
      this.m_Started = false;
      // A new player counts as stopped: writeFrames accepts nothing and readFrames returns 0 until
      // start or startSynchronized.
      this.m_Stopped = true;
      this.m_StoppedDrain = false;
      this.m_Closed = false;
    }
    /*
     * Schließt den Puffer
     */
    public void close()
    {
      // Wakes any thread blocked in writeFrames or readFrames so it sees the closed flag and
      // returns. The player then leaves the mixing set, which stops the mixers if it was the last
      // one.
      synchronized(this.m_SyncObject)
      {
        if(this.m_Closed)
        {
          return;
        }        
        this.m_Closed = true;
        this.m_SyncObject.notifyAll();  
      }
      s_SoundBuffer_Mixers.removeSoundBuffer_Player(this); 
    }
    /*
     * Liefert die aktuelle Puffergr√∂√üe in Framecount zur√ºck
     */
    public int getFramesBuffered()
    {
      // Frames, derived from the capacity of the value buffer.
      return this.m_DoubleBuffer.capacity()/SOUND_SOUNDLINES_COUNT;
    }
    /*
     * Schreibt Frames in den Puffer und wartet, solange er voll ist.
     *    Gibt -1 zurück, wenn es keinen Mixer gibt.
     */
    public int writeFrames(double[] p_Values,int p_FramesToWrite)
    {
      // Copies p_FramesToWrite frames of interleaved values into the ring and returns how many
      // were stored, blocking while the ring lacks room. Returns 0 when nothing is to be written
      // or while frames are still being skipped, -1 when no mixer is active, and a partial count
      // when the player stops or closes while waiting.
      if(p_FramesToWrite<=0)
      {
        return 0;
      }
      int intFrameSourceOffset = 0;
      int intFramesWritten = 0;
      
      // zun√§chst ignorieren? weil jetzt neu synchronisieren!
      if(this.m_StartedSynchronized)
      {
        // After startSynchronized the first m_FramesInLine frames are dropped. Example: with 3000
        // frames to skip and calls of 2048 frames, the first call returns 0 with 952 left to skip,
        // and the second skips 952 frames, writes 1096 and ends the skipping.
        if(this.m_FramesInLine<0)
        {
          this.m_FramesInLine = 0;
        }
        int intFramesToWrite = p_FramesToWrite;
        p_FramesToWrite -= this.m_FramesInLine;
        intFrameSourceOffset += this.m_FramesInLine;
        if(p_FramesToWrite>0)
        {
          // beendet synchronizer Start
          this.m_FramesInLine = 0;
          this.m_StartedSynchronized = false;
        } else {
          // bleibt bei Sync
          this.m_FramesInLine -= intFramesToWrite;
        }
      } // endif m_StartedSynchronized
      if(p_FramesToWrite<=0)
      {
        return 0;
      }
      while(p_FramesToWrite>0)
      {
        int intFramesToWrite; // noch schreiben
        synchronized(this.m_SyncObject)
        {
          // Checked on every pass, including after each wake-up, so a producer never blocks
          // without a mixer to play to.
          if(s_SoundBuffer_Mixers.getSoundMixerCount()<=0)
          {
            return -1;
          }
          intFramesToWrite = p_FramesToWrite;
          // A chunk never crosses the end of the ring. Example: at write index 2000 in a
          // 2048-frame ring with 300 frames pending, 48 frames go now, the index wraps to 0, and
          // 252 frames follow in the next pass.
          if(this.m_IndexFrame_Write+intFramesToWrite>this.m_DoubleBuffer_FramesBuffered)
          {
            // neu limitieren, weil nicht kontinuierlich
            intFramesToWrite = this.m_DoubleBuffer_FramesBuffered-this.m_IndexFrame_Write;
          }
          // Waits only while running; in any stopped or closed state the checks below return
          // instead.
          if( ((this.m_DoubleBuffer_FramesBuffered-this.m_FramesFilled)<intFramesToWrite) &&
              (this.m_Closed==false) &&
              (this.m_StoppedDrain==false) &&
              (this.m_Stopped==false) 
            )
          {
            try { this.m_SyncObject.wait(); } catch(Exception e) {}
            continue;
          }
        }
        if(this.m_Closed||this.m_StoppedDrain||this.m_Stopped)
        {
          return intFramesWritten;
        }
        // Room is rechecked outside the lock before copying.
        if((this.m_DoubleBuffer_FramesBuffered-this.m_FramesFilled)<intFramesToWrite)
        {
          continue;
        }
        // Transfer
        System.arraycopy(p_Values,intFrameSourceOffset*SOUND_SOUNDLINES_COUNT,this.m_DoubleBuffer.array(),this.m_IndexFrame_Write*SOUND_SOUNDLINES_COUNT,intFramesToWrite*SOUND_SOUNDLINES_COUNT);
        
        synchronized(this.m_SyncObject)
        {
          intFramesWritten += intFramesToWrite; // geschrieben
          /*
           * Buffer Info
           */
          int intFramesWriting = intFramesToWrite; // geschrieben
          this.m_FramesFilled += intFramesWriting;
          p_FramesToWrite -= intFramesWriting;
          intFrameSourceOffset += intFramesWriting;
          this.m_IndexFrame_Write += intFramesWriting;
          // Schreibindex berichtigen
          if(this.m_IndexFrame_Write>=this.m_DoubleBuffer_FramesBuffered)
          {
            this.m_IndexFrame_Write -= this.m_DoubleBuffer_FramesBuffered;
          }
          // The reader is woken once at least one 512-frame block is buffered, which is the amount
          // it waits for.
          if(this.m_FramesFilled>=SoundMixers.BUFFERSIZE_FRAMES_MIXER)
          {
            this.m_SyncObject.notifyAll();
          }
        }
       
      } // end while not enough written
      
      return intFramesWritten;
    }
    /*
     * Gibt Anzahl an Frames zur√ºck, die gerenderet wurden.
     *    Es wird nur dann gerendert, wenn genug Daten vorhanden sind.
     *    Prinzipiell muss nur Gr√∂√üe des Frame-Array ausreichen.
     */
    public int readFrames(double[] p_Framerray_Mixers)
    {
      // Adds the next p_Framerray_Mixers.length / SOUND_SOUNDLINES_COUNT frames (512 for the
      // mixing array) into the array and returns that count. Values are added, not copied, so
      // several players sum into one block; clamping happens per channel in the mixers. Blocks
      // until that many frames are buffered, and returns 0 when closed or stopped.
      if(p_Framerray_Mixers==null)
      {
        return 0;
      }
      int intFramesToRead = p_Framerray_Mixers.length/SOUND_SOUNDLINES_COUNT;
      synchronized(this.m_SyncObject)
      {
        while( (this.m_FramesFilled<intFramesToRead) &&
               (this.m_Closed==false) &&
               (this.m_Stopped==false) &&
               (this.m_StoppedDrain==false) 
             )
        {
          try { this.m_SyncObject.wait(); } catch(Exception e) {}
        }  
      }
      if(this.m_Closed||this.m_Stopped)
      {
        return 0;
      }
      // The reader completes a drain: it turns the draining state into stopped and returns 0
      // without reading.
      if(this.m_StoppedDrain)
      {
        this.m_StoppedDrain = false;
        this.m_Stopped = true;
        return 0;
      }
      // Realisiere einzeln
      int intOldIndexFrameRead;
      for(int intFrame = 0; intFrame < intFramesToRead; intFrame++)
      {
        // The read index wraps before each frame, so it may rest at the ring size between calls.
        if(this.m_IndexFrame_Read>=m_DoubleBuffer_FramesBuffered)
        {
          this.m_IndexFrame_Read = 0;
        }
        intOldIndexFrameRead = this.m_IndexFrame_Read;
        for(int intLine = 0; intLine < SOUND_SOUNDLINES_COUNT; intLine++)
        {
          p_Framerray_Mixers[(intFrame*SOUND_SOUNDLINES_COUNT)+intLine] += this.m_DoubleBuffer.array()[(intOldIndexFrameRead*SOUND_SOUNDLINES_COUNT)+intLine];
        }
        this.m_IndexFrame_Read++;
      }
      // Transfer
      synchronized(this.m_SyncObject)
      {
        // Frees the read frames and wakes a producer waiting for room.
        this.m_FramesFilled -= intFramesToRead;
        if(this.m_StoppedDrain) 
        {
          m_SyncObject.notifyAll();
        }
        else
        {
          m_SyncObject.notifyAll();
        }
      }
      return intFramesToRead;
    }
    /*
     * L√∂scht Puffer bis zum Ende
     */
    public void clear()
    {
      // Indexes are reset under the lock, and the zeroing that follows copies EMPTY_VALUES in
      // chunks of its length. Example: 40960 values with a 20480-value zero block are cleared by
      // copies at offsets 0 and 20480.
      synchronized(this.m_SyncObject)
      {
        this.m_FramesFilled = 0;
        this.m_IndexFrame_Read = 0;
        this.m_IndexFrame_Write = 0;
      }
      // Füllt Puffer stückweise mit Nullwerten
      int intValuesCount = this.m_DoubleBuffer.capacity(); 
      int intValuesToFill = intValuesCount;
      while(intValuesCount>0)
      {
        if(intValuesToFill>EMPTY_VALUES.length)
        {
          intValuesToFill = EMPTY_VALUES.length;
        }
        System.arraycopy(EMPTY_VALUES, 0, this.m_DoubleBuffer.array(), (this.m_DoubleBuffer.capacity()-intValuesCount), intValuesToFill);
        intValuesCount -= intValuesToFill;
        intValuesToFill = intValuesCount;
      }
    }
    /*
     * Beendet Abspielvorgang, nachdem der Leser den Stopp bemerkt hat.
     *     Der Puffer wird von den Mixern entfernt und geleert.
     */
    public void stopAndDrain()
    {
      // Leaves the mixing set first, before any flag changes; if this is the last player, the
      // mixers stop and their delay tails are written out. Then the draining state is set and
      // waiters are woken, so a blocked producer returns, and the ring is cleared. m_Started
      // becomes false, so start works again.
      s_SoundBuffer_Mixers.removeSoundBuffer_Player(this); 
      synchronized(this.m_SyncObject)        
      {
        if(this.m_StoppedDrain)
        {
          return;
        }
        this.m_Stopped  = false;
        this.m_StoppedDrain = true;
        this.m_Started  = false;
        m_SyncObject.notifyAll();
      }
      this.clear();
    }
    /**
     * Beendet Abspielvorgang
     *     Der Puffer wird von den Mixern entfernt und geleert.
     */
    public void stop()
    {
      // Immediate stop. Returns if already stopped; otherwise sets the stopped state, wakes
      // waiters, leaves the mixing set (possibly stopping the mixers) and clears the ring.
      synchronized(this.m_SyncObject)        
      {
        if(this.m_Stopped)
        {
          return;
        }
        this.m_Stopped  = true;
        this.m_StoppedDrain = false;
        this.m_Started  = false;
        m_SyncObject.notifyAll();
      }
      s_SoundBuffer_Mixers.removeSoundBuffer_Player(this);
      this.clear();
    }
    /**
     * Startet Abspielvorgang
     *     Der Puffer wird geleert und bei den Mixern angemeldet.
     */
    public void start()
    {
      // Unlocked fast check, repeated under the lock. The ring is cleared before registering, and
      // registering the first player starts all active mixers.
      if(this.m_Started)
      {
        return;
      }
      synchronized(this.m_SyncObject)
      {
        if(this.m_Started)
        {
          return;
        }

        this.clear();

        this.m_Started          = true;
        this.m_Stopped          = false;
        this.m_StoppedDrain     = false;
        s_SoundBuffer_Mixers.addSoundBuffer_Player(this);
        m_SyncObject.notifyAll();
      }
    }
    /**
     * Startet Abspielvorgang synchron zum ersten Mixer
     *     Die Frames, die dieser noch in der Leitung hat, werden übersprungen.
     */
    public void startSynchronized()
    {
      // Like start, but first asks the first mixer in the mixing set how many frames its output
      // still holds, and arms writeFrames to drop that many frames. Example: with 1500 frames
      // queued, the first 1500 frames written are skipped. With no mixer, nothing is skipped.
      if(this.m_Started)
      {
        return;
      }
      synchronized(this.m_SyncObject)
      {
        if(this.m_Started)
        {
          return;
        }        
        int intFramesInLine = 0;
        SoundMixer o_SoundMixer = s_SoundBuffer_Mixers.getSoundMixer(0);
        if(o_SoundMixer!=null)
        {
          intFramesInLine = o_SoundMixer.getFramesInLine();
          this.m_StartedSynchronized = true;
        }
        this.m_FramesInLine = intFramesInLine;
        
        this.clear();

        this.m_Started          = true;
        this.m_Stopped          = false;
        this.m_StoppedDrain     = false;
        s_SoundBuffer_Mixers.addSoundBuffer_Player(this);
        m_SyncObject.notifyAll();
      }
    }
  }  

    // Static members, Methods and classes
    public static class SoundBuffer_Mixers
    {
        // Global members
        private ArrayList<SoundBuffer_Player> m_SoundBuffer_Players;
        /**
         * Mix block of 512 × 10 values, rebuilt from zeros every cycle and handed to each mixer;
         * only the reading thread writes it.
         */
        private double[] m_FramesArray_Read;
        /**
         * Zeros copied over the mix block at the start of each cycle.
         */
        private double[] m_FramesArray_Empty;
        /**
         * Mixers that receive blocks, that is, the active ones; the table model lists all mixers.
         */
        private ArrayList<SoundMixer> m_SoundMixers;
        /**
         * True while at least one player is registered. It decides whether a newly added mixer is
         * started or stopped.
         */
        private boolean m_SoundMixersStarted;
        private Thread m_Thread_Read;
        private Runnable m_Runnable_Read;
        private boolean m_ShouldStop;
        private boolean m_Closed;
        private final Object m_SyncObject = new Object();
        /**
         * Held while a block is written to the mixers. writeDelayRest takes and releases it
         * without doing anything inside, to wait for a write in progress.
         */
        private final Object m_SyncWrite = new Object();

        {
            // The instance initializer runs before the constructor body, so building this object
            // allocates the arrays and starts the reading thread at priority NORM_PRIORITY + 3 =
            // 8. That thread runs readFrames: each cycle sums one 512-frame block from every
            // registered player and writes it to every mixer in m_SoundMixers. The first player
            // registered starts the mixers, and removing the last one stops them after writing out
            // their delays.
            initMembers();
        }

        public SoundBuffer_Mixers() {
        }

        private void initMembers() {
            m_SoundBuffer_Players = new ArrayList<>();
            m_FramesArray_Read = new double[SoundMixers.BUFFERSIZE_FRAMES_MIXER * SoundMixers.SOUND_SOUNDLINES_COUNT];
            m_FramesArray_Empty = new double[SoundMixers.BUFFERSIZE_FRAMES_MIXER * SoundMixers.SOUND_SOUNDLINES_COUNT];

            for (int intFrameLine = 0; intFrameLine < SoundMixers.BUFFERSIZE_FRAMES_MIXER * SoundMixers.SOUND_SOUNDLINES_COUNT; intFrameLine++) {
                this.m_FramesArray_Empty[intFrameLine] = 0;
            }
            this.m_SoundMixers = new ArrayList<>(5);
            this.m_SoundMixersStarted = false;
            
            this.m_Closed = false;            
            this.m_ShouldStop = false;            
            this.m_Runnable_Read = new Runnable() {
                @Override
                public void run() {
                    readFrames();
                }
            };
            this.m_Thread_Read = new Thread(m_Runnable_Read);
            this.m_Thread_Read.setPriority(Thread.NORM_PRIORITY + 3);
            this.m_Thread_Read.start();
        }

        /**
         * Sets the flag and wakes the reading thread, whose loop exits at its next check.
         */
        public void close() {
            synchronized (this.m_SyncObject) {
                if (this.m_Closed == true) {
                    return;
                }
                this.m_Closed = true;
                this.m_SyncObject.notifyAll();
            }
        }

        /**
         * Ignores null and duplicates. The first player starts the mixers, outside the lock, and
         * the final notify wakes the reading thread if it is waiting for players.
         */
        public void addSoundBuffer_Player(SoundBuffer_Player p_SoundBuffer_Player) {
            if (p_SoundBuffer_Player == null) {
                return;
            }
            boolean boolStartMixers = false;
            synchronized (this.m_SyncObject) {
                if (this.m_SoundBuffer_Players.contains(p_SoundBuffer_Player) == true) {
                    return;
                }
                if (this.m_SoundBuffer_Players.size() <= 0) {
                    boolStartMixers = true;
                }
                this.m_SoundBuffer_Players.add(p_SoundBuffer_Player);
            }
            if (boolStartMixers) {
                this.m_ShouldStop = false;
                startMixers();
            }
            synchronized (this.m_SyncObject) {
                this.m_SyncObject.notifyAll();
            }
        }

        /**
         * Returns at once if the player was not registered. Removing the last player stops the
         * mixers, and stopMixers blocks this caller until every mixer has written its delayed
         * tail.
         */
        public void removeSoundBuffer_Player(SoundBuffer_Player p_SoundBuffer_Player) {
            if (p_SoundBuffer_Player == null) {
                return;
            }
            boolean boolStopMixers = false;
            synchronized (this.m_SyncObject) {
                if (this.m_SoundBuffer_Players.remove(p_SoundBuffer_Player) == false) {
                    return;
                }
                if (this.m_SoundBuffer_Players.size() <= 0) {
                    boolStopMixers = true;
                    this.m_SyncObject.notifyAll();
                }
            }
            if (boolStopMixers) {
                stopMixers();
            }
        }

        public int getSoundBuffer_PlayerCount() {
            return this.m_SoundBuffer_Players.size();
        }

        public SoundBuffer_Player getSoundBuffer_Player(int p_Index) {
            if (p_Index < 0) {
                return null;
            }
            synchronized (this.m_SyncObject) {
                if (p_Index >= this.m_SoundBuffer_Players.size()) {
                    return null;
                }
                return this.m_SoundBuffer_Players.get(p_Index);
            }
        }

        /**
         * Reading-thread loop that runs until close. It waits while no player is registered. Each
         * cycle zeroes the mix block and lets each player add 512 frames; each readFrames blocks
         * until its player has a full block, so the slowest player paces the cycle. If no player
         * delivered, the cycle is retried; otherwise the block goes to every mixer under
         * m_SyncWrite.
         */
        public void readFrames() {
            boolean boolSomeReaden;
            int intFramesReaden = 0;
            SoundBuffer_Player o_SoundBuffer_Player;
            int intSoundBufferPlayersCount;

            for (;this.m_Closed != true;) {
                synchronized (this.m_SyncObject) {
                    if (this.m_SoundBuffer_Players.size() <= 0 && this.m_Closed != true && this.m_ShouldStop != true) {
                        try {
                            this.m_SyncObject.wait();
                        } catch (Exception err) {
                        }
                    }
                }
                if (this.m_Closed == true) {
                    return;
                }
                if (this.m_ShouldStop == true) {
                    this.m_ShouldStop = false;
                    continue;
                }
                if (this.m_SoundBuffer_Players.size() <= 0) {
                    continue;
                }
                boolSomeReaden = false;
                intSoundBufferPlayersCount = this.m_SoundBuffer_Players.size();

                System.arraycopy(this.m_FramesArray_Empty, 0, this.m_FramesArray_Read, 0, this.m_FramesArray_Read.length);

                for (int intBufferPlayer = 0; intBufferPlayer < intSoundBufferPlayersCount; intBufferPlayer++) {
                    // Index access under the lock returns null when a player has left since the
                    // count was taken.
                    o_SoundBuffer_Player = getSoundBuffer_Player(intBufferPlayer);
                    if (o_SoundBuffer_Player != null) {
                        intFramesReaden = o_SoundBuffer_Player.readFrames(this.m_FramesArray_Read);
                        if (intFramesReaden > 0 || intFramesReaden < 0) {
                            boolSomeReaden = true;
                        }
                    }
                }
                if (boolSomeReaden == false) {
                    continue;
                }

                synchronized (this.m_SyncWrite) {

                    for (int intMixer = 0; intMixer < this.m_SoundMixers.size(); intMixer++) {
                        SoundMixer o_SoundMixer = getSoundMixer(intMixer);
                        if (o_SoundMixer != null) {
                            o_SoundMixer.writeFrames(this.m_FramesArray_Read);
                        }
                    }
                }
            }
        }

        /**
         * Ignores null and duplicates. A mixer added while players run is started with
         * p_ManuallyStarted true, so if another mixer is first in the set, it pads silence
         * matching that mixer's queued frames on its first block. Otherwise the new mixer is
         * stopped.
         */
        public void addSoundMixer(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (this.m_SyncObject) {
                if (this.m_SoundMixers.contains(p_SoundMixer) == true) {
                    return;
                }
                this.m_SoundMixers.add(p_SoundMixer);
                if (this.m_SoundMixersStarted == true) {
                    p_SoundMixer.start(true);
                } else {
                    p_SoundMixer.stop();
                }
            }
        }

        /**
         * Only removes the mixer from the set; it is not stopped here.
         */
        public void removeSoundMixer(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (this.m_SyncObject) {
                this.m_SoundMixers.remove(p_SoundMixer);
            }
        }

        public int getSoundMixerCount() {
            return this.m_SoundMixers.size();
        }

        public SoundMixer getSoundMixer(int p_Index) {
            if (p_Index < 0) {
                return null;
            }
            synchronized (this.m_SyncObject) {
                if (p_Index >= this.m_SoundMixers.size()) {
                    return null;
                }
                return this.m_SoundMixers.get(p_Index);
            }
        }

        /**
         * Starts each mixer with p_ManuallyStarted false, so no silence padding is written. A
         * second call while started does nothing.
         */
        private void startMixers() {
            synchronized (this.m_SyncObject) {
                if (this.m_SoundMixersStarted == true) {
                    return;
                }
                this.m_SoundMixersStarted = true;
                int intSoundMixerCount = this.m_SoundMixers.size();
                for (int intMixer = 0; intMixer < intSoundMixerCount; intMixer++) {
                    SoundMixer o_SoundMixer = getSoundMixer(intMixer);
                    if (o_SoundMixer != null) {
                        o_SoundMixer.start(false);
                    }
                }
            }
        }

        /**
         * Clears the started flag, writes out every mixer's delayed tail (blocking until done),
         * then empties their delay rings. The mixer count is taken once, under the lock.
         */
        private void stopMixers() {
            int intSoundMixerCount;
            synchronized (this.m_SyncObject) {
                this.m_SoundMixersStarted = false;
                intSoundMixerCount = this.m_SoundMixers.size();
            }

            // Wait until last frames are written to output-device
            writeDelayRest();

            // Reset the delay of all mixers
            for (int intMixer = 0; intMixer < intSoundMixerCount; intMixer++) {
                SoundMixer o_SoundMixer = getSoundMixer(intMixer);
                if (o_SoundMixer != null) {
                    o_SoundMixer.resetDelay();
                }
            }
        }

        /**
         * Waits for a block write in progress to finish by taking and releasing m_SyncWrite. It
         * then asks each mixer in turn to write one buffer of delayed samples until all report
         * ready, stopping each mixer that is ready. Device writes block on free space, which paces
         * the loop.
         */
        private void writeDelayRest() {
            boolean boolReady = false;

            int intSoundMixerCount;
            synchronized (this.m_SyncObject) {
                intSoundMixerCount = this.m_SoundMixers.size();
            }
            // Wait for a running write to finish
            synchronized(this.m_SyncWrite) {
            }
            // Wait until last frames are written to output-device
            for (;boolReady == false;) {
                boolReady = true;

                for (int intMixer = 0; intMixer < intSoundMixerCount; intMixer++) {
                    SoundMixer o_SoundMixer = getSoundMixer(intMixer);
                    if (o_SoundMixer != null) {
                        if (o_SoundMixer.writeDelayRest() != true) {
                            boolReady = false;
                        }
                        else o_SoundMixer.stop();
                    }
                }                
            }
        }
    }
    // Static members
    public static double s_MainVolumeFactor_Sound = 1.0;
    /**
     * Loudness as set by the user; the factor above is derived from it.
     */
    public static double s_MainLoudness = 1.0;
    /**
     * Preview line assignment, built by createSoundLinesPreview and read from and saved to the
     * config directory.
     */
    public static Sound_Lines s_Sound_Lines_Preview;
    public static JDialog_Sound_Lines s_JDialog_Sound_Lines_Preview;
    public static final String SOUNDLINESPREVIEW_FILEEXTENSION = ".slp";
    public static final String SOUNDLINESPREVIEW_FILEDEFAULTNAME = "SoundLinesPreview";

    // Static Methods
    public static void setMainVolume(double p_MainLoudness) {
        // Negative loudness is clamped to 0, with no upper limit here. The factor is computed by
        // BioMathematics.calculateVolumeFactor_Logarithm.
        if (p_MainLoudness < 0.0) {
            p_MainLoudness = 0.0;
        }
        SoundMixers.s_MainLoudness = p_MainLoudness;
        SoundMixers.s_MainVolumeFactor_Sound = BioMathematics.calculateVolumeFactor_Logarithm(SoundMixers.s_MainLoudness);
    }

    public static double getMainVolume() {
        return SoundMixers.s_MainLoudness;
    }

    public static double getMainVolume_Factor() {
        return SoundMixers.s_MainVolumeFactor_Sound;
    }

    /**
     * Builds a stable mixer ID, prefix + name_vendor_version_description, which is the key stored
     * in the settings file; a null info or any exception gives an empty string. The prefix text is
     * part of every stored ID, and the native variant uses the same prefix, so changing it would
     * stop saved settings from matching.
     */
    public static String createSoundMixerID_DirectSound(Mixer.Info p_MixerInfo) {

        if (p_MixerInfo == null) {
            return "";
        }
        StringBuilder o_StringBuilder;
        try {
            o_StringBuilder = new StringBuilder();
            o_StringBuilder.append("DireectSound_"); // Prefix for the mixer type
            o_StringBuilder.append(p_MixerInfo.getName());
            o_StringBuilder.append("_");
            o_StringBuilder.append(p_MixerInfo.getVendor());
            o_StringBuilder.append("_");
            o_StringBuilder.append(p_MixerInfo.getVersion());
            o_StringBuilder.append("_");
            o_StringBuilder.append(p_MixerInfo.getDescription());

            return o_StringBuilder.toString();
        } catch (Exception ex) {
            return "";
        }

    }

    /**
     * Returns the largest channel count among the device's source-line formats that have the
     * requested encoding, a matching or unspecified (0 or less) frame rate, and at least 16 bits;
     * otherwise 0. The mixer is opened if needed, and it is closed again only when no format
     * matched and this call opened it.
     */
    public static int recalculateMaxChannels(SoundMixer_DirectSound p_SoundMixer_DirectSound, AudioFormat p_AudioFormat) {
        if (p_SoundMixer_DirectSound == null) {
            return 0;
        }
        Mixer o_Mixer = null;
        boolean boolMixerWasOpen = true;

        Line.Info[] o_SourceLineInfos;
        Line.Info o_SourceLineInfo;
        DataLine.Info o_DataLineInfo;
        AudioFormat[] o_AudioFormats;
        int intChannels;
        AudioFormat o_FoundAudioFormat = null;
        AudioFormat o_AudioFormat;
        DataLine.Info o_FoundDataLineInfo = null;

        try {
            o_Mixer = p_SoundMixer_DirectSound.getMixer();
            if (o_Mixer == null) {
                return 0;
            }
            if (o_Mixer.isOpen() == true) {
                boolMixerWasOpen = true;
            } else {
                o_Mixer.open();
                boolMixerWasOpen = false;
            }

            o_SourceLineInfos = o_Mixer.getSourceLineInfo();
            if (o_SourceLineInfos == null) {
                return 0;
            }
            for (int intLineInfo = 0; intLineInfo < o_SourceLineInfos.length; intLineInfo++) {
                o_SourceLineInfo = o_SourceLineInfos[intLineInfo];
                if (o_SourceLineInfo == null) {
                    continue;
                }
                if ((o_SourceLineInfo instanceof DataLine.Info) == false) {
                    continue; // Only DataLine.Info is used
                }
                // Only line infos whose line class has the simple name SourceDataLine are
                // considered.
                if ("SourceDataLine".equals(o_SourceLineInfo.getLineClass().getSimpleName()) == true) {
                    o_DataLineInfo = (DataLine.Info) o_SourceLineInfo;
                    // Checking AudioFormat
                    o_AudioFormats = o_DataLineInfo.getFormats();
                    if (o_AudioFormats == null) {
                        continue;
                    }
                    intChannels = 0;

                    for (int intFormat = 0; intFormat < o_AudioFormats.length; intFormat++) {
                        o_AudioFormat = o_AudioFormats[intFormat];
                        if (o_AudioFormat.getEncoding().equals(p_AudioFormat.getEncoding()) == false) {
                            continue;
                        }
                        // Java Sound reports unspecified values as -1 (AudioSystem.NOT_SPECIFIED),
                        // so a device that lists any rate passes.
                        if ((o_AudioFormat.getFrameRate() > 0) && (o_AudioFormat.getFrameRate() != p_AudioFormat.getFrameRate())) {
                            continue;
                        }
                        if (o_AudioFormat.getSampleSizeInBits() < 16) {
                            continue;
                        }
                        if (o_AudioFormat.getChannels() > intChannels) {
                            intChannels = o_AudioFormat.getChannels();
                            o_FoundAudioFormat = o_AudioFormat;
                            o_FoundDataLineInfo = o_DataLineInfo;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

        if ((o_FoundDataLineInfo != null) && (o_FoundAudioFormat != null)) {
            return o_FoundAudioFormat.getChannels();
        }

        if ((o_Mixer != null) == true && (boolMixerWasOpen == false)) {
            try {
                o_Mixer.close();
            } catch (Exception ex) {
            }
        }
        return 0;
    }

    /**
     * Returns the listed mixer with this ID if one exists. Otherwise scans the device as
     * recalculateMaxChannels does, also requiring at least one channel, and builds a new
     * SoundMixer_DirectSound on the widest format found. On success the Java Sound mixer stays
     * open for the new object, which closes it in close(); when nothing matches, it is closed here
     * and null is returned.
     */
    public static SoundMixer_DirectSound createSoundMixer_DirectSound(String p_ID, Mixer.Info p_MixerInfo, AudioFormat p_AudioFormat) {
        if (p_AudioFormat == null) {
            return null;
        }
        if (p_MixerInfo == null) {
            return null;
        }

        String stringID = "";

        Mixer o_Mixer = null;

        Line.Info[] o_SourceLineInfos;
        Line.Info o_SourceLineInfo;
        DataLine.Info o_DataLineInfo;
        AudioFormat[] o_AudioFormats;
        int intChannels;
        DataLine.Info o_FoundDataLineInfo = null;
        AudioFormat o_FoundAudioFormat = null;
        AudioFormat o_AudioFormat;
        SoundMixer_DirectSound o_SoundMixer_DirectSound = null;

        try {
            stringID = p_ID;
            // The cast sits inside the try, so a listed mixer of the other kind ends in the catch
            // with nothing found, and null is returned.
            o_SoundMixer_DirectSound = (SoundMixer_DirectSound) SoundMixers.s_SoundMixerTableModel.findMixer(stringID);

            o_Mixer = AudioSystem.getMixer(p_MixerInfo);
            if (o_Mixer == null) {
                return null;
            }
            if (o_Mixer.isOpen() == false) {
                o_Mixer.open();
            }

            o_SourceLineInfos = o_Mixer.getSourceLineInfo();
            if (o_SourceLineInfos == null) {
                return null;
            }

            for (int intLineInfo = 0; intLineInfo < o_SourceLineInfos.length; intLineInfo++) {
                o_SourceLineInfo = o_SourceLineInfos[intLineInfo];
                if (o_SourceLineInfo == null) {
                    continue;
                }
                if ((o_SourceLineInfo instanceof DataLine.Info) == false) {
                    continue; // Only DataLine.Info is used
                }
                if ("SourceDataLine".equals(o_SourceLineInfo.getLineClass().getSimpleName()) == true) {
                    o_DataLineInfo = (DataLine.Info) o_SourceLineInfo;
                    // Checking AudioFormat
                    o_AudioFormats = o_DataLineInfo.getFormats();
                    if (o_AudioFormats == null) {
                        continue;
                    }
                    intChannels = 0;

                    for (int intFormat = 0; intFormat < o_AudioFormats.length; intFormat++) {
                        o_AudioFormat = o_AudioFormats[intFormat];
                        if (o_AudioFormat.getEncoding().equals(p_AudioFormat.getEncoding()) == false) {
                            continue;
                        }
                        if ((o_AudioFormat.getFrameRate() > 0) && (o_AudioFormat.getFrameRate() != p_AudioFormat.getFrameRate())) {
                            continue;
                        }

                        if (o_AudioFormat.getSampleSizeInBits() < 16) {
                            continue;
                        }
                        if (o_AudioFormat.getChannels() < 1) {
                            continue;
                        }
                        if (o_AudioFormat.getChannels() > intChannels) {
                            intChannels = o_AudioFormat.getChannels();
                            o_FoundDataLineInfo = o_DataLineInfo;
                            o_FoundAudioFormat = o_AudioFormat;
                        }
                    }
                }
            }

        } catch (Exception ex) {
        }

        if ((o_FoundDataLineInfo != null) && (o_FoundAudioFormat != null)) {

            if (o_SoundMixer_DirectSound == null) {
                // Encoding, sample size, channels, frame size and byte order come from the device;
                // the rates come from the requested format, because the device may list -1.
                // Example: a device format of PCM_SIGNED, -1 Hz, 16 bits, 8 channels, 16 bytes,
                // little-endian becomes 44100 Hz with the other values kept.
                AudioFormat o_AudioFormat2 = new AudioFormat(o_FoundAudioFormat.getEncoding(), p_AudioFormat.getSampleRate(),
                        o_FoundAudioFormat.getSampleSizeInBits(), o_FoundAudioFormat.getChannels(),
                        o_FoundAudioFormat.getFrameSize(), p_AudioFormat.getFrameRate(), o_FoundAudioFormat.isBigEndian());

                o_SoundMixer_DirectSound = new SoundMixer_DirectSound(o_Mixer, stringID, o_AudioFormat2, o_FoundDataLineInfo);
            }
            // Also refreshes the channel count of a reused mixer.
            o_SoundMixer_DirectSound.setChannels_Output(o_FoundAudioFormat.getChannels());
            return o_SoundMixer_DirectSound;
        }

        if ((o_Mixer != null) == true) {
            try {
                o_Mixer.close();
            } catch (Exception ex) {
            }
        }

        return null;
    }

    //A Mixer for the Output via DirectSound to soundcard
    public static class SoundMixer_DirectSound extends SoundMixer {
	    /**
	     * Output through a Java Sound SourceDataLine. writeFrames mixes each incoming block into
	     * m_ByteBuffer; after 512 frames it starts the line if needed and writes the block, and
	     * stop() hands draining to a dedicated thread. This field counts frames encoded into the
	     * current block.
	     */
	    private int 				m_FramesFilled;

	    /**
	     * Java Sound mixer owned by this object, opened during creation and closed in close().
	     */
	    private Mixer				m_Mixer;
	    private Mixer.Info			m_MixerInfo;
	    private DataLine.Info		m_DataLineInfo;
	    /**
	     * The open line while the mixer is active; null means inactive.
	     */
	    private SourceDataLine		m_SourceDataLine;
	    private boolean				m_SourceDataLine_Started;
	    /**
	     * One block of 512 frames in device byte order, reused for every write.
	     */
	    private ByteBuffer 			m_ByteBuffer;
	    /**
	     * Duration of one block rounded to whole ms: (int)(512 / 44100 × 1000 + 0.5) = 12.
	     * writeSourceDataLine waits in slices of this length.
	     */
	    private int 				m_ByteBufferMilliseconds;
	    /**
	     * One block of zero bytes, used for padding and draining.
	     */
	    private ByteBuffer			m_EmptyChannelByteBuffer;
	    /**
	     * Byte position of the next sample in m_ByteBuffer.
	     */
	    private int 				m_IndexWrite;

	    /**
	     * nanoTime stamp set just before a device call that may block and reset to -1 after it.
	     * SoundMixer_Controller treats a stamp older than 1 s as a hung device.
	     */
	    private long 				m_ControllerStartTime;

	    /**
	     * Gate for writes: writeFrames and writeSourceDataLine do nothing while it is false.
	     */
	    private boolean				m_ShouldRun;
	    /**
	     * Request flag for the stop thread, set by stop() when the line was running.
	     */
	    private boolean				m_ShouldStop;

	    private Runnable			m_RunnableStop;
	    private Thread				m_ThreadStop;

        private final Object		m_SyncObject			= new Object();

	    private SoundMixer_DirectSound	m_SelfReference;

	    //Constructor
	    public SoundMixer_DirectSound(Mixer p_Mixer, String p_ID, AudioFormat p_AudioFormat, DataLine.Info p_DataLineInfo) {
	        // The base constructor has already registered this mixer in the table. The subclass
	        // initMembers then resets its own fields and starts the stop thread.
	        super("DirectSound", p_ID, p_Mixer.getMixerInfo().getName(), "", p_AudioFormat);

	        initMembers();

	        m_Mixer = p_Mixer;
	        m_MixerInfo = p_Mixer.getMixerInfo();
	        m_Name = m_Mixer.getMixerInfo().getName();

	        // Sets the channel bound before the lines below are added; they are added with
	        // proofing off in any case.
	        setChannels_Output(p_AudioFormat.getChannels());

	        m_DataLineInfo = p_DataLineInfo;

	        //pre-Init the Soundlines
	        for (int intChannel = 0; intChannel < m_AudioFormat.getChannels(); intChannel++) {
		        // Default assignment: channel k plays line k at full volume, for every channel of
		        // the format. For channels beyond SOUND_SOUNDLINES_COUNT, addSoundLineFactor
		        // rejects the line.
		        addSoundLineFactor(intChannel, intChannel, 1.0, false);
	        }

	        m_SelfReference = this;
        }//end of Constructor

	    //init the Member Data
	    private void initMembers() {
		    m_ByteBuffer = null;

	        m_Mixer = null;

	        m_DataLineInfo = null;

	        m_Channels_Output = 0;
	        m_IndexWrite = 0;
	        m_FramesFilled = 0;

	        m_ShouldRun = false;
	        m_ShouldStop = false;

	        m_ControllerStartTime = -1;

	        m_SourceDataLine_Started = false;

			// setup Threads
			m_RunnableStop = new Runnable() {
				// Stop thread. It sleeps until stop() requests a drain, then passes silence
				// totalling the line's buffer size, in block-sized chunks, through
				// writeSourceDataLine, which writes only while m_ShouldRun is set. Finally it
				// drains, stops and flushes the line. The thread ends when the mixer is closed,
				// when the line is missing or inactive at a request, or after a failed write,
				// which reports the mixer lost.
				@Override
				public void run() {
					while (!m_Closed) {
						synchronized(m_SyncObject) {
							if (!m_ShouldStop) {
								try {
									m_SyncObject.wait();
								} catch (Exception ex) {
								}
							}
						}//end synchronized
						if (!m_ShouldStop) {
							continue;
						}
						m_ShouldStop = false;

						SourceDataLine o_SourceDataLine;
						synchronized(m_SyncObject) {
							o_SourceDataLine = m_SourceDataLine;
							if (o_SourceDataLine == null) {
								return;
							}
							if (!o_SourceDataLine.isActive()) {
								return;
							}
						}

						int intAvailable = o_SourceDataLine.getBufferSize();
						int intBytesToWrite;
						while (intAvailable > 0) {
							if (intAvailable > m_EmptyChannelByteBuffer.capacity()) {
								intBytesToWrite = m_EmptyChannelByteBuffer.capacity();
							} else {
								intBytesToWrite = intAvailable;
							}

							//init start time for detection of problems in data-line
							m_ControllerStartTime = System.nanoTime();
							try {
								writeSourceDataLine(m_EmptyChannelByteBuffer.array(), 0, intBytesToWrite);
							}catch (Exception ex) {
								//reset start time
								m_ControllerStartTime = -1;
								SoundMixer_Lost(m_SelfReference, "Stop Soundmixer");
								m_IndexWrite = 0;
								m_FramesFilled = 0;
								return;
							}
							//reset start time
							m_ControllerStartTime = -1;
							intAvailable -= intBytesToWrite;
						}//end while
						o_SourceDataLine.drain();
						o_SourceDataLine.stop();
						o_SourceDataLine.flush();
						m_IndexWrite = 0;
						m_FramesFilled = 0;
					}//end while
				}//end run
			};//end of Runnable

			m_ThreadStop = new Thread(m_RunnableStop);
			m_ThreadStop.start();
        }//end of initMembers() ---------------------------------------------------------------------------------------------

	    //set the Mixer Active
	    @Override
	    public boolean setActive(boolean p_Active, boolean p_Internal) {
		    // Activation opens the device under the lock and prunes the lines; an already open
		    // line returns true without new events. The change is then announced, the live
		    // Sound_Lines is recorded as active in the settings, and the mixer joins the mixing
		    // set, which starts it if players are running.
		    if (p_Active) {
			    synchronized (m_SyncObject) {
					if (m_SourceDataLine != null) {
						return true;
					}
					if (!open()) {
						return false;
					}
					checkSoundLines();
				}//end synchronized
				m_PropertyChangeSupport.firePropertyChange("propActive", false, true);
			    s_SoundMixer_Setting.addSoundMixer_Active(this);
			    s_SoundBuffer_Mixers.addSoundMixer(this);
				return true;
		    }
		    //else : Disable the Active Mixer

			s_SoundBuffer_Mixers.removeSoundMixer(this);
			// Deactivation has already left the mixing set before the line is closed here, so the
			// reading thread no longer writes to it. The mixer stays listed in the table.
			synchronized (m_SyncObject) {
				if (m_SourceDataLine != null) {
					try {
						m_SourceDataLine.close();
					} catch (Exception ex) {
					}
					m_SourceDataLine = null;
				}
			}//end synchronized

		    m_PropertyChangeSupport.firePropertyChange("propActive", true, false);
		    s_SoundMixer_Setting.removeSoundMixer_Active(this);

		    return true;
	    }//end setActive()

	    //get is the Mixer Active
	    @Override
	    public boolean getIsActive() {
		    // Active means an open output line.
		    synchronized(m_SyncObject) {
		        if (m_SourceDataLine != null) { return true; }
	        }
	        return false;
        }//end getIsActive()

	    @Override
	    public void notifyChannelChange_Start() {
	    }//end notifyChannelChange_Start()

	    @Override
	    public void notifyChannelChange_End() {
	    }//end notifyChannelChange_End()

	    //open the active Device
	    @Override
	    public boolean open() {
		    // Prepares buffers and the line. The block buffers are reallocated only when their
		    // size changes (512 × frame size, e.g. 2048 bytes for 4-byte frames), and their byte
		    // order follows the format so putShort writes the device's order. Then the mixer is
		    // opened if needed and a line is created if none exists. Returns false when there is
		    // no mixer or opening fails.
		    Mixer o_Mixer;
		    SourceDataLine o_SourceDataLine;

		    int intByte_Size;
		    //recheck on some data
		    synchronized(m_SyncObject) {
		        o_Mixer = m_Mixer;
		        o_SourceDataLine = m_SourceDataLine;

		        if (o_Mixer == null) { return false; }

				intByte_Size = BUFFERSIZE_FRAMES_MIXER * m_AudioFormat.getFrameSize();
			}//end synchronized

			if ((m_ByteBuffer == null) || (m_ByteBuffer.capacity() != intByte_Size)) {
				//create ByteBuffer
				m_ByteBuffer = ByteBuffer.allocate(intByte_Size);
				//update size of buffer in milliseconds
				m_ByteBufferMilliseconds = (int)((((float)BUFFERSIZE_FRAMES_MIXER) / m_AudioFormat.getFrameRate()) * 1000 + 0.5);

				//create empty ByteBuffer
				m_EmptyChannelByteBuffer = ByteBuffer.allocate(intByte_Size);

				//set byteorder-mode
				if (m_AudioFormat.isBigEndian()) {
					m_ByteBuffer.order(ByteOrder.BIG_ENDIAN);
					m_EmptyChannelByteBuffer.order(ByteOrder.BIG_ENDIAN);
				} else {
					m_ByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
					m_EmptyChannelByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
				}
				//fill empty ByteBuffer with zeros
				for (intByte_Size = 0; intByte_Size < m_EmptyChannelByteBuffer.capacity(); intByte_Size++) {
					m_EmptyChannelByteBuffer.put(intByte_Size, (byte)0 );
				}
			}//end if

			// A failed mixer open closes the mixer and reports failure.
			if (!o_Mixer.isOpen()) {
				try {
				 	//open device
				 	o_Mixer.open();
		     	} catch (Exception ex) {
			 		if (o_Mixer != null) {
				 		try {
					 		o_Mixer.close();			//on failure : close mixer
				 		} catch (Exception ex2) {
				 		}
			 		}//end if
			 		return false;
				}//end try-catch

			}//end if

		    if (o_SourceDataLine == null) {
			    o_SourceDataLine = createSoundSourceDataLine();
			    if (o_SourceDataLine == null) { return false; }
			}//end if

	        synchronized(m_SyncObject) {
				//save the new Source Data Line
				m_SourceDataLine = o_SourceDataLine;
	        }//end synchronized

		    return true;
        }//end open()

	    @Override
	    public boolean close() {
		    // super.close() runs first and makes the whole method run only once. Clearing the run
		    // flags and notifying both monitors lets the stop thread leave its loop and frees a
		    // writer waiting for space. stop() then only flushes, because m_ShouldRun is already
		    // false. Line and mixer are closed last.
		    synchronized(m_SyncObject) {
			    if (!super.close()) { return false; }
			    m_ShouldRun = false;
			    m_ShouldStop = false;
			    m_SyncObject.notifyAll();
		    }//end synchronized

	        synchronized(m_SyncSoundDataline) {
				m_SyncSoundDataline.notifyAll();
	        }//end synchronized

		    stop();
		    synchronized(m_SyncObject) {
			    if (m_SourceDataLine != null) {
				    try {
					    m_SourceDataLine.close();
				    } catch (Exception ex) {
				    }
				    m_SourceDataLine = null;
				}//end if
				if (m_Mixer != null) {
					try {
						m_Mixer.close();
					} catch (Exception ex) {
					}
					m_Mixer = null;
				}//end if
			}//end synchronized

		    return true;
        }//end close()


	    @Override
	    public boolean start(boolean p_ManuallyStarted) {
		    // Only arms the mixer. The device line is started lazily by startInternal when the
		    // first full block is ready, and a partly filled block is discarded.
		    m_ShouldRun = true;
		    m_ShouldStop = false;
		    m_ManuallyStarted = p_ManuallyStarted;
		    m_IndexWrite = 0;
		    m_FramesFilled = 0;
		    return true;
        }//end start()

	    public void startInternal() {
		    // Starts the line unless it is missing or already active, stamping the controller time
		    // around each device call. When the mixer was added during playback and another mixer
		    // is first in the mixing set, silence equal to that mixer's queued frames is written
		    // first, delaying this output by the same amount. Example: 3000 queued frames × 4
		    // bytes = 12000 bytes, written as five 2048-byte chunks and one of 1760 bytes.
		    SourceDataLine o_SourceDataLine = null;
			//init start time for detection of problems in data-line
			m_ControllerStartTime = System.nanoTime();

			synchronized(m_SyncObject) {
		        o_SourceDataLine = m_SourceDataLine;
	        }//end synchronized
	        try {
				if (o_SourceDataLine == null) {
					//reset start time
                    m_ControllerStartTime = -1;

                    m_ManuallyStarted = false;
					return;
				}
				if (o_SourceDataLine.isActive()) {
					//reset start time
					m_ControllerStartTime = -1;

					m_ManuallyStarted = false;
					return;
				}
            } catch (Exception ex) {
				//reset start time
				m_ControllerStartTime = -1;
				SoundMixer_Lost(this, "Start Soundmixer");
				m_IndexWrite = 0;
				m_FramesFilled = 0;
				return;
			}
			//reset start time
			m_ControllerStartTime = -1;

			//pre-fill the SourceDataLine with silence matching the frames in line of the first mixer
			SoundMixer o_SoundMixer = s_SoundBuffer_Mixers.getSoundMixer(0);

			if (
					(o_SoundMixer != null)
					&&
					(o_SoundMixer != m_SelfReference)
					&&
					m_ManuallyStarted
				)
			{
				int 	intFramesInLine = o_SoundMixer.getFramesInLine();
				int 	intBytes = intFramesInLine * m_AudioFormat.getFrameSize();
				int 	intBytesToWrite = intBytes;

				while (intBytesToWrite > 0) {
					if (intBytesToWrite > m_EmptyChannelByteBuffer.capacity()) {
						intBytesToWrite = m_EmptyChannelByteBuffer.capacity();
					}

					//init start time for detection of problems in data-line
					m_ControllerStartTime = System.nanoTime();
					try {
						writeSourceDataLine(m_EmptyChannelByteBuffer.array(), 0, intBytesToWrite);
					} catch (Exception ex) {
						//reset start time
						m_ControllerStartTime = -1;
						SoundMixer_Lost(this, "Start Soundmixer - Init");
						m_IndexWrite = 0;
						m_FramesFilled = 0;
						return;
					}
					//reset start time
					m_ControllerStartTime = -1;

					intBytes -= intBytesToWrite;
					intBytesToWrite = intBytes;
				}//end while

			}//end if

			//reset
			m_ManuallyStarted = false;

			//init start time for detection of problems in data-line
			m_ControllerStartTime = System.nanoTime();

			try {
				//start the line now
				o_SourceDataLine.start();
			} catch (Exception ex) {
				//reset start time
				m_ControllerStartTime = -1;
				SoundMixer_Lost(this, "Start Soundmixer - start SourceDataLine");
				m_IndexWrite = 0;
				m_FramesFilled = 0;
				return;
			}
			//reset start time
			m_ControllerStartTime = -1;

			// isRunning reports true from here until stop().
			m_SourceDataLine_Started = true;
	    }//end startInternal()

	    @Override
	    public boolean isRunning() {
		    if (m_SourceDataLine != null) {
			    if (m_SourceDataLine_Started) {
		    		return true;
			    }
			}
		    return false;
	    }//end isRunning()

	    @Override
	    public boolean stop() {
		    // If the mixer was not running, pending data is only flushed; if it was running, the
		    // stop thread is asked to drain. In both cases m_ShouldRun becomes false, so
		    // writeFrames ignores further blocks at once.
		    m_SourceDataLine_Started = false;
	        synchronized(m_SyncObject) {
		        SourceDataLine o_SourceDataLine = m_SourceDataLine;
		        boolean boolShouldRun = m_ShouldRun;
		        m_ShouldRun = false;

		        if ((o_SourceDataLine != null) && (!boolShouldRun)) {
					m_ShouldStop = false;
					try {
			    		o_SourceDataLine.flush();
	    			} catch (Exception ex) {
		    		}
		        } else {
			        m_ShouldStop = true;
					m_SyncObject.notifyAll();
				}//end if

		    }//end synchronized
	        return true;
        }//end stop()

	    //get the count of frames currently in the line (not yet played by the sound-card)
	    @Override
	    public int getFramesInLine() {
		    // Frames written but not yet played: (buffer size − available bytes) / frame size,
		    // clamped at 0. Example: a 24576-byte buffer with 12576 bytes free holds 12000 bytes,
		    // which is 3000 frames of 4 bytes. Errors give 0.
		    SourceDataLine o_SourceDataLine;
		    synchronized(m_SyncObject) {
		        o_SourceDataLine = m_SourceDataLine;
		    }//end synchronized
		    if ((o_SourceDataLine != null) && (m_AudioFormat != null)) {
				//init start time for detection of problems in data-line
				m_ControllerStartTime = System.nanoTime();
				int intBufferSize;
				int intAvailable;
				try {
					intBufferSize = o_SourceDataLine.getBufferSize();
					intAvailable = o_SourceDataLine.available();
				} catch (Exception ex) {
					//reset start time
					m_ControllerStartTime = -1;
					return 0;
				}
				//reset start time
				m_ControllerStartTime = -1;
				int intBytesInLine = intBufferSize - intAvailable;
				if (intBytesInLine < 0) {
					intBytesInLine = 0;
				}
			    int intFramesInLine = intBytesInLine / m_AudioFormat.getFrameSize();
				return intFramesInLine;
		    }//end if
		    return 0;
        }//end getFramesInLine()


	    //get the used Mixer
	    public Mixer getMixer() {
		    return m_Mixer;
        }//end getMixer()

	    public SourceDataLine createSoundSourceDataLine() {
		    // Gets a line for the stored DataLine.Info and opens it in the mixer's format with a
		    // 6144-frame buffer, e.g. 6144 × 4 = 24576 bytes. On failure the line is closed and
		    // null is returned.
		    SourceDataLine o_SourceDataLine = null;

		    //recheck on some data
		    synchronized(m_SyncObject) {
		        if (m_Mixer == null) { return null; }
		        if (m_DataLineInfo == null) { return null; }
		    }//end synchronized
		    //create line
		    try {
				o_SourceDataLine = (SourceDataLine)m_Mixer.getLine(m_DataLineInfo);
				//open line
				o_SourceDataLine.open(m_AudioFormat, BUFFERSIZE_FRAMES_SOUNDCARD * m_AudioFormat.getFrameSize());
			} catch (Exception ex1) {
		        //on failure : close line if exist
		        if (o_SourceDataLine != null) {
					try {
						o_SourceDataLine.close();
					} catch (Exception ex2) {
					}
					o_SourceDataLine = null;
				}//end if

		        return null;
			}//end try catch

	        //set listener to the data-line
	        o_SourceDataLine.addLineListener(new LineListener() {
			    @Override
			    public void update (LineEvent event) {
			    }
			});//end listener

		    return o_SourceDataLine;
        }//end createSoundSourceDataLine()

	    //write buffer to line
	    @Override
	    public void writeFrames(double[] p_Values) {

		    if (p_Values == null) { return; }

		    SourceDataLine o_SourceDataLine;
		    ByteBuffer o_ByteBuffer;

		    //recheck data
		    synchronized(m_SyncObject) {
			    if (!m_ShouldRun) { return; }
			    o_SourceDataLine = m_SourceDataLine;
			    o_ByteBuffer = m_ByteBuffer;
	        }//end synchronized
	        if (o_SourceDataLine == null) { return; }
	        if (o_ByteBuffer == null) { return; }

			int intFramesToWrite = p_Values.length / SOUND_SOUNDLINES_COUNT;
			for (int intFrame = 0; intFrame < intFramesToWrite; intFrame++) {
				//write data to frame
				for (int intMixerChannel = 0; intMixerChannel < m_Channels_Output; intMixerChannel++) {
					//if the byte-buffer is filled , reset the index
					if (m_IndexWrite >= o_ByteBuffer.capacity()) {
						m_IndexWrite = 0;
						m_FramesFilled = 0;
					}

					double doubleChannelValue = 0.0;
					double doubleLineValue = 0.0;
					// With the main factor at 0 or less, the channel value stays 0, but it still
					// passes through the delay buffer so the delay timing continues.
					if (s_MainVolumeFactor_Sound > 0) {
						// get the number of "SoundLineFactor"s assigned to that Channel
						int int_SoundLinesFactorsCount = getSound_Channel_LinesCount(intMixerChannel);

						SoundLineFactor o_SoundLineFactor;
						double doubleLineVolume;
						int intSorceLine;
						for (int intIndex = 0; intIndex < int_SoundLinesFactorsCount; intIndex++) {
							o_SoundLineFactor = getSoundLineFactorByIndex(intMixerChannel, intIndex);
							if (o_SoundLineFactor == null) { continue; }

							//Calc the linevolume
							doubleLineVolume = o_SoundLineFactor.getVolumeFactor();

							//! affect the mainvolume to the Line-Volume
							doubleLineVolume *= s_MainVolumeFactor_Sound;

							if (doubleLineVolume <= 0.0) { continue; }

							intSorceLine = o_SoundLineFactor.getSoundLineNumber();
							if ((intSorceLine < 0) || (intSorceLine >= SOUND_SOUNDLINES_COUNT)) { continue; }
							doubleLineValue = p_Values[(intFrame * SOUND_SOUNDLINES_COUNT) + intSorceLine];
							doubleLineValue *= doubleLineVolume;

							if (doubleLineValue != 0.0) {
								doubleChannelValue += doubleLineValue;
							}
						}//end for

						// check range before proceed
						if (doubleChannelValue > 1.0) { doubleChannelValue = 1.0; }
						if (doubleChannelValue < -1.0) { doubleChannelValue = -1.0; }
					}//end if

					// The current value enters the channel ring and the value from delay frames
					// ago comes out; with no delay, the same value comes back.
					m_DelayBuffer.putFrameValue(intMixerChannel, doubleChannelValue);
					doubleChannelValue = m_DelayBuffer.getFrameValue(intMixerChannel);

					int int8_Value;
					int int4_Value;
					short int16_Value;

					// 16- and 24-bit encoding as in writeFrameValueToByteBuffer. 32 bits are
					// written byte by byte in the format's order, giving the same layout putInt
					// produces on a buffer of that order.
					switch (m_AudioFormat.getSampleSizeInBits()) {
						case 16 :
							doubleChannelValue *= 32767.0;
							int16_Value = (short)doubleChannelValue;

							o_ByteBuffer.putShort(m_IndexWrite, int16_Value);
							m_IndexWrite += 2;
							break;
						case 24 :
							doubleChannelValue *= 2147483647.0;
							int4_Value = (int)doubleChannelValue;

							if (m_AudioFormat.isBigEndian()) {

								int8_Value = int4_Value;
								int8_Value >>= 24;
								o_ByteBuffer.put(m_IndexWrite, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 16;
								o_ByteBuffer.put(m_IndexWrite + 1, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 8;
								o_ByteBuffer.put(m_IndexWrite + 2, (byte)int8_Value);

							} else {

								int8_Value = int4_Value;
								int8_Value >>= 8;
								o_ByteBuffer.put(m_IndexWrite, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 16;
								o_ByteBuffer.put(m_IndexWrite + 1, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 24;
								o_ByteBuffer.put(m_IndexWrite + 2, (byte)int8_Value);

							}//end if

							m_IndexWrite += 3;
							break;
						case 32 :
							doubleChannelValue *= 2147483647.0;
							int4_Value = (int)doubleChannelValue;

							if (m_AudioFormat.isBigEndian()) {

								int8_Value = int4_Value;
								int8_Value >>= 24;
								o_ByteBuffer.put(m_IndexWrite, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 16;
								o_ByteBuffer.put(m_IndexWrite + 1, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 8;
								o_ByteBuffer.put(m_IndexWrite + 2, (byte)int8_Value);
								int8_Value = int4_Value;
								o_ByteBuffer.put(m_IndexWrite + 3, (byte)int8_Value);

							} else {

								int8_Value = int4_Value;
								o_ByteBuffer.put(m_IndexWrite, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 8;
								o_ByteBuffer.put(m_IndexWrite + 1, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 16;
								o_ByteBuffer.put(m_IndexWrite + 2, (byte)int8_Value);
								int8_Value = int4_Value;
								int8_Value >>= 24;
								o_ByteBuffer.put(m_IndexWrite + 3, (byte)int8_Value);

							}//end if

							m_IndexWrite += 4;
							break;
					}//end switch

				}//end for

				//count filled frames
				m_FramesFilled ++;
				//if the buffer is filled, write to the Sound-Line
				if (m_FramesFilled >= BUFFERSIZE_FRAMES_MIXER) {
					// A complete 512-frame block is sent to the device. On failure the mixer is
					// reported lost and the rest of the input is dropped. The block indexes are
					// reset whether or not the block was sent.
					if (m_ShouldRun) {
						//init start time for detection of problems in data-line
						m_ControllerStartTime = System.nanoTime();
						try {
							// Starts the line on the first full block after start(), including any
							// padding.
							startInternal();
							m_ControllerStartTime = System.nanoTime();
							writeSourceDataLine(o_ByteBuffer.array(), 0, o_ByteBuffer.capacity());
						} catch (Exception ex) {
							//reset start time
							m_ControllerStartTime = -1;
							SoundMixer_Lost(this, "Write SoundFrames");
							m_IndexWrite = 0;
							m_FramesFilled = 0;
							return;
						}
						m_ControllerStartTime = -1;
					}//end if
					//Reset Buffer-Pointer
					m_IndexWrite = 0;
					m_FramesFilled = 0;
				}//end if
			}//end for

        }//end writeFrames()

	    //get the timepoint when the controller has entered the controller-thread and not left yet
	    @Override
	    public long getControllerStartTime() {
		    return m_ControllerStartTime;
        }//end getControllerStartTime()

	    //write delay-buffer content to line
	    @Override
	    public boolean writeDelayRest() {
		    // Writes one buffer of delayed samples for stopMixers, even when the rings are already
		    // empty. A write failure counts as ready, so the waiting loop in SoundBuffer_Mixers
		    // ends. Without a line or a delay buffer the mixer is ready at once.
		    boolean boolReady = true;
		    //recheck data
		    synchronized(m_SyncObject) {
			    if ((m_DelayBuffer != null) && (m_SourceDataLine != null)) {
				    boolReady = m_DelayBuffer.writeDelayRest(m_ByteBuffer);
				    //init start time for detection of problems in data-line
				    m_ControllerStartTime = System.nanoTime();
				    try {
					    //write it
					    writeSourceDataLine(m_ByteBuffer.array(), 0, m_ByteBuffer.capacity());
				    } catch (Exception ex) {
						//reset start time
				        m_ControllerStartTime = -1;
						boolReady = true;
					}
					//reset start time
					m_ControllerStartTime = -1;

				} else {
					boolReady = true;
				}//end if

		    }//end synchronized

        return boolReady;
        }//end writeDelayRest()


	    /**
	     * Monitor for the space wait in writeSourceDataLine; close notifies it to end the wait
	     * early.
	     */
	    private final Object		m_SyncSoundDataline		= new Object();

	    //Replace the write command of the sound-dataline, so that it waits for free space when necessary
	    private int writeSourceDataLine(byte[] p_ByteBufferArray, int p_Offset, int p_Length) throws Exception {
			// Writes to the line only when it has more free space than p_Length bytes. While the
			// line is active, free space is at most p_Length and the mixer runs, it waits in
			// slices of one block's duration (12 ms at 44100 Hz) and checks again. A line that is
			// not active is written without waiting. Returns the bytes written, or 0 when not
			// running or without a line.
			if (p_ByteBufferArray == null) { return 0; }

			//check data-line
		    SourceDataLine o_SourceDataLine = m_SourceDataLine;
		    if (o_SourceDataLine == null) { return 0; }

		    int intBytesWritten = 0;

		    synchronized(m_SyncSoundDataline) {
			    //check the available space
			    int intAvailableBytes = o_SourceDataLine.available();
			    while ((o_SourceDataLine.isActive()) && (intAvailableBytes <= p_Length) && m_ShouldRun) {
				    //wait for new position in soundcard
				    if (intAvailableBytes == p_Length)
				    {
				    int i = 0;
				    }
					try {
						m_SyncSoundDataline.wait(m_ByteBufferMilliseconds);
					} catch (Exception ex) {
					}

				    //check the available space
				    intAvailableBytes = o_SourceDataLine.available();
		        }//end while

				if (m_ShouldRun) {
                    //write the bytes into the sound-buffer
				    intBytesWritten = o_SourceDataLine.write(p_ByteBufferArray, p_Offset, p_Length);
				}//end if

		    }//end synchronized
	        return intBytesWritten;
        }//end writeSourceDataLine()

    }

	/**
	 * Watchdog. Every s_ProofTime ms it checks each active mixer's controller start time and
	 * reports the mixer lost when a device call has been in progress longer than s_FailTime ms.
	 * Example: a write stamped 1300 ms ago exceeds 1000 ms and triggers SoundMixer_Lost.
	 */
	public static class SoundMixer_Controller
	{
		/**
		 * Interval between checks, in ms.
		 */
		public static long s_ProofTime = 2500;
		/**
		 * Longest accepted duration of one device call, in ms.
		 */
		public static long s_FailTime = 1000;
		
		private Runnable m_RunnableController;
		private Thread m_ThreadController;
		private final Object m_SyncController = new Object();
		private boolean m_Close;

		public SoundMixer_Controller()
		{
			initMembers();

			this.m_ThreadController.start();
		}
		private void initMembers()
		{
			this.m_Close = false;
			this.m_RunnableController = new Runnable()
			{
				@Override
				public void run()
				{
					while(m_Close == false)
					{
						synchronized(m_SyncController)
						{
							// On Windows the full 2500 ms are waited out even after an early
							// wake-up, with the remainder recomputed after each wait. Elsewhere a
							// single wait is made, which may end early. A close wakes either form.
							if (OSChecker.getIsWindows())
							{
								long longWaitTime, longWaitStart;

								longWaitTime = SoundMixer_Controller.s_ProofTime;
								while((longWaitTime > 0) && (m_Close == false))
								{
									try
									{
										longWaitStart = System.nanoTime() / 1000000;
										m_SyncController.wait(longWaitTime);
										longWaitTime -= (System.nanoTime() / 1000000) - longWaitStart; 
									}
									catch (Exception o_Exception)
									{
									}
								}
							}
							else
							{
								try
								{
									m_SyncController.wait(SoundMixer_Controller.s_ProofTime);
								}
								catch (Exception o_Exception)
								{}
							}

							if(m_Close)
							{
								return;
							}
							else
							{
								long longWriteStartTime, longActualTime;
								SoundMixer o_SoundMixer;

								for(int intMixer = 0; intMixer < SoundMixers.s_SoundMixerTableModel.size(); intMixer++)
								{
									o_SoundMixer = SoundMixers.s_SoundMixerTableModel.getSoundMixer(intMixer);
									if (o_SoundMixer != null)
									{
										if (o_SoundMixer.getIsActive())
										{
											longWriteStartTime = o_SoundMixer.getControllerStartTime();
											// -1 means no device call is in progress.
											if (longWriteStartTime > 0)
											{
												longActualTime = System.nanoTime();
												if (((longActualTime - longWriteStartTime) / 1000000) > s_FailTime)
												{
													SoundMixers.SoundMixer_Lost(o_SoundMixer, "Controller Timeout");
												}
											}
										}
									}
								}
							}
						}
					}
				}
			};
			this.m_ThreadController = new Thread(this.m_RunnableController, "DirectSound_Controller");
		}

		/**
		 * Sets the flag and wakes the thread, which returns after its wait.
		 */
		public void close()
		{
			synchronized(this.m_SyncController)
			{
				this.m_Close = true;
				this.m_SyncController.notifyAll();
			}
		}
	}

	/**
	 * Native ID: the prefix plus the device name only. Two devices with the same name are told
	 * apart by the "(2)" suffix during refresh.
	 */
	public static String createSoundMixerID_WinDirectSound(Device p_Device)
	{
		if (p_Device == null)
		{
			return "";
		}

		try
		{
			StringBuilder o_StringBuilder = new StringBuilder();
			o_StringBuilder.append("DireectSound_");
			o_StringBuilder.append(p_Device.getName());
			return o_StringBuilder.toString();
		}
		catch(Exception o_Exception)
		{}

		return "";
	}
	/**
	 * Returns the listed mixer with this ID, unchanged, if there is one. Otherwise builds a new
	 * mixer from the device's format, keeping its encoding, sample size, channels, frame size and
	 * byte order but taking the rates from p_AudioFormat. A device without a format, or with no
	 * channels, gives null.
	 */
	public static SoundMixer_WinDirectSound createSoundMixer_WinDirectSound(String p_ID, Device p_Device, AudioFormat p_AudioFormat)
	{
		if (p_AudioFormat == null)
		{
			return null;
		}
		if (p_Device == null)
		{
			return null;
		}

		String stringID = "";
		Device o_Device = null;
		AudioFormat o_FoundAudioFormat = null;
		SoundMixer_WinDirectSound o_SoundMixer_WinDirectSound = null;

		stringID = p_ID;
		o_Device = p_Device;
		o_SoundMixer_WinDirectSound = (SoundMixer_WinDirectSound) SoundMixers.s_SoundMixerTableModel.findMixer(stringID);
		if (o_SoundMixer_WinDirectSound == null)
		{
			o_FoundAudioFormat = o_Device.getAudioFormat();
			if (o_FoundAudioFormat == null)
			{
				return null;
			}
			if(o_FoundAudioFormat.getChannels() <= 0)
			{
				return null;
			}
			else
			{
				AudioFormat o_AudioFormat = new AudioFormat(o_FoundAudioFormat.getEncoding(), p_AudioFormat.getSampleRate(), o_FoundAudioFormat.getSampleSizeInBits(), o_FoundAudioFormat.getChannels(), o_FoundAudioFormat.getFrameSize(), p_AudioFormat.getFrameRate(), o_FoundAudioFormat.isBigEndian());
				o_SoundMixer_WinDirectSound = new SoundMixer_WinDirectSound(o_Device, stringID, o_AudioFormat);
			}
		}

		// Set only for a newly built mixer; a reused one keeps its channel count.
		if (o_FoundAudioFormat != null)
		{
			o_SoundMixer_WinDirectSound.setChannels_Output(o_FoundAudioFormat.getChannels());
		}

		return o_SoundMixer_WinDirectSound;
	}

	/**
	 * Output through a native device PlayBuffer. Mixing, delay and block handling match
	 * SoundMixer_DirectSound, but writes go to the PlayBuffer. A lost device is signalled by
	 * Exception_SoundCardLost, while an InvalidParameterException abandons the current block
	 * without reporting the mixer lost.
	 */
	public static class SoundMixer_WinDirectSound extends SoundMixer
	{
		private Device m_Device;
		/**
		 * The open play buffer while active; null means inactive.
		 */
		private PlayBuffer m_PlayBuffer;
		private ByteBuffer m_ByteBuffer;
		private ByteBuffer m_EmptyChannelByteBuffer;
		private int m_IndexWrite;
		private int m_FramesFilled;
		private boolean m_ShouldStop;
		private Thread m_ThreadStop;
		private Runnable m_RunnableStop;
		/**
		 * nanoTime stamp around device calls, -1 when idle; the watchdog reads it through
		 * getControllerStartTime.
		 */
		private long m_WriteStartTime;
		private final Object m_SyncObject = new Object();
		private boolean m_ShouldRun;
		private SoundMixer_WinDirectSound m_SelfReference;

		public SoundMixer_WinDirectSound(Device p_Device, String p_ID, AudioFormat p_AudioFormat)
		{
			super("DirectSound", p_ID, p_Device.getName(), "", p_AudioFormat);
			initMembers();

			this.m_Device = p_Device;
			this.m_Name = this.m_Device.getName();
			this.setChannels_Output(p_AudioFormat.getChannels());
			for (int intChannel = 0; intChannel < this.m_AudioFormat.getChannels(); intChannel++)
			{
				this.addSoundLineFactor(intChannel, intChannel, 1.0, false);
			}
			this.m_SelfReference = this;
		}

		private void initMembers()
		{
			this.m_ByteBuffer = null;
			this.m_Device = null;
			this.m_PlayBuffer = null;
			this.m_Channels_Output = 0;
			this.m_IndexWrite = 0;
			this.m_FramesFilled = 0;
			this.m_ShouldRun = false;
			this.m_ShouldStop = false;
			this.m_WriteStartTime = -1;

			// Stop thread. On a stop request, if the play buffer is running, it writes silence of
			// at most one block, the smaller of available() and the block size, then calls
			// drainStop. A failed write reports the mixer lost, and the thread keeps waiting for
			// the next request. It ends once the mixer is closed.
			this.m_RunnableStop = new Runnable()
			{
				@Override
				public void run()
				{
					while(m_Closed == false)
					{
						synchronized(m_SyncObject)
						{
							if (m_ShouldStop == false)
							{
								try
								{
									m_SyncObject.wait();
								}
								catch (Exception o_Exception)
								{}
							}
						}
						if (m_ShouldStop)
						{
							m_ShouldStop = false;

							PlayBuffer o_PlayBuffer = m_PlayBuffer;

							if (o_PlayBuffer != null)
							{
								if (o_PlayBuffer.isRunning())
								{
									int intAvailable = (int) o_PlayBuffer.available();
									if (intAvailable > m_EmptyChannelByteBuffer.capacity())
									{
										if (intAvailable > m_EmptyChannelByteBuffer.capacity())
										{
											intAvailable = m_EmptyChannelByteBuffer.capacity();
										}
									}

									try
									{
										o_PlayBuffer.write(m_EmptyChannelByteBuffer, 0, intAvailable);
										o_PlayBuffer.drainStop();
									}
									catch (Exception o_Exception)
									{
										SoundMixer_Lost(m_SelfReference, "Stop Soundmixer");
										m_IndexWrite = 0;
										m_FramesFilled = 0;
										continue;
									}

									m_IndexWrite = 0;
									m_FramesFilled = 0;
								}
							}
						}
					}
				}
			};
			this.m_ThreadStop = new Thread(this.m_RunnableStop);
			this.m_ThreadStop.start();
		}

		@Override
		public boolean setActive(boolean p_Active, boolean p_Internal)
		{
			// Same sequence as SoundMixer_DirectSound.setActive, with the play buffer as the sign
			// of an open device.
			if(p_Active)
			{
				synchronized(this.m_SyncObject)
				{
					if (this.m_PlayBuffer != null)
					{
						return true;
					}

					if (this.open() == false)
					{
						return false;
					}

					this.checkSoundLines();
				}

				this.m_PropertyChangeSupport.firePropertyChange("propActive", false, true);

				SoundMixers.s_SoundMixer_Setting.addSoundMixer_Active(this);

				SoundMixers.s_SoundBuffer_Mixers.addSoundMixer(this);

				return true;
			}
			else
			{
				// Leaves the mixing set before the play buffer is closed, so the reading thread no
				// longer writes to it.
				SoundMixers.s_SoundBuffer_Mixers.removeSoundMixer(this);

				synchronized(this.m_SyncObject)
				{
					if (this.m_PlayBuffer != null)
					{
						try
						{
							this.m_PlayBuffer.close();
						}
						catch (Exception o_Exception)
						{}
						this.m_PlayBuffer = null;
					}
				}
	
				this.m_PropertyChangeSupport.firePropertyChange("propActive", true, false);
	
				SoundMixers.s_SoundMixer_Setting.removeSoundMixer_Active(this);

				return true;
			}
		}
		@Override
		public boolean getIsActive()
		{
			synchronized(this.m_SyncObject)
			{
				if (this.m_PlayBuffer != null)
				{
					return true;
				}
			}
			return false;
		}

		@Override
		public void notifyChannelChange_Start()
		{
		}
		@Override
		public void notifyChannelChange_End()
		{
		}

		@Override
		public boolean open()
		{
			// Allocates direct block buffers of 512 × frame size bytes when the size changes, sets
			// their byte order from the format, fills the padding block with zeros and creates a
			// play buffer if none exists. Returns false without a device or when the play buffer
			// cannot be created.
			PlayBuffer o_PlayBuffer;
			int intByte_Size;

			synchronized(this.m_SyncObject)
			{
				Device o_Device = this.m_Device;
				o_PlayBuffer = this.m_PlayBuffer;
	
				if(o_Device == null)
				{
					return false;
				}
	
				intByte_Size = SoundMixers.BUFFERSIZE_FRAMES_MIXER * this.m_AudioFormat.getFrameSize();
			}

			if (this.m_ByteBuffer == null || this.m_ByteBuffer.capacity() != intByte_Size)
			{
				this.m_ByteBuffer = ByteBuffer.allocateDirect(intByte_Size);
				this.m_EmptyChannelByteBuffer = ByteBuffer.allocateDirect(intByte_Size);
				if (this.m_AudioFormat.isBigEndian())
				{
					this.m_ByteBuffer.order(ByteOrder.BIG_ENDIAN);
					this.m_EmptyChannelByteBuffer.order(ByteOrder.BIG_ENDIAN);
				}
				else
				{
					this.m_ByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
					this.m_EmptyChannelByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
				}

				for (int intByte = 0; intByte < intByte_Size; intByte++)
				{
					this.m_EmptyChannelByteBuffer.put(intByte, (byte) 0);
				}
			}
			if (o_PlayBuffer == null)
			{
				o_PlayBuffer = this.createPlayBuffer();
				if (o_PlayBuffer == null)
				{
					return false;
				}
			}

			synchronized(this.m_SyncObject)
			{
				this.m_PlayBuffer = o_PlayBuffer;
			}

			return true;
		}

		@Override
		public boolean close()
		{
			// Runs only once, through super.close(). It wakes the stop thread so it sees the
			// closed flag, then takes the play buffer and device out under the lock and closes
			// them outside it.
			synchronized(this.m_SyncObject)
			{
				if(super.close() == false)
				{
					return false;
				}

				this.m_ShouldRun = false;
				this.m_ShouldStop = false;
				this.m_SyncObject.notifyAll();
			}

			PlayBuffer o_PlayBuffer;
			Device o_Device;

			synchronized(this.m_SyncObject)
			{
				o_PlayBuffer = this.m_PlayBuffer;
				o_Device = this.m_Device;

				this.m_PlayBuffer = null;
				this.m_Device = null;
			}

			if (o_PlayBuffer != null)
			{
				try
				{
					o_PlayBuffer.close();
				}
				catch (Exception o_Exception)
				{}
			}
			if (o_Device != null)
			{
				try
				{
					o_Device.close();
				}
				catch (Exception o_Exception)
				{}
			}
			return true;
		}

		@Override
		public boolean start(boolean p_ManuallyStarted)
		{
			// Only arms the mixer; the play buffer is started by startInternal on the first full
			// block.
			this.m_ShouldRun = true;
			this.m_ShouldStop = false;

			this.m_ManuallyStarted = p_ManuallyStarted; 

			this.m_IndexWrite = 0;
			this.m_FramesFilled = 0;

			return true;
		}
		/**
		 * Starts the PlayBuffer if it is not running yet. When started manually,
		 * silence for the frames still queued in the first active SoundMixer is written first.
		 */
		public void startInternal()
		{
			PlayBuffer o_PlayBuffer;

			synchronized(this.m_SyncObject)
			{
				o_PlayBuffer = this.m_PlayBuffer;
			}

			this.m_WriteStartTime = System.nanoTime();
			if(o_PlayBuffer != null)
			{
				if(o_PlayBuffer.isRunning() == false)
				{
					this.m_WriteStartTime = -1;

					SoundMixer o_SoundMixer;
					int intFramesInLine, intBytesToWrite, intBytes;

					// The first mixer in the mixing set supplies the frame count. If that mixer is
					// this one, no padding is written.
					o_SoundMixer = SoundMixers.s_SoundBuffer_Mixers.getSoundMixer(0);
					if (o_SoundMixer != null)
					{
						if (o_SoundMixer == this.m_SelfReference)
						{
							o_SoundMixer = null;
						}
					}

					//Pad with silence to line up with the frames of the first SoundMixer
					if (o_SoundMixer != null && this.m_ManuallyStarted)
					{
						intFramesInLine = o_SoundMixer.getFramesInLine();
						intBytes = intFramesInLine * this.m_AudioFormat.getFrameSize();
						intBytesToWrite = intBytes;

						while (intBytesToWrite > 0)
						{
							if (intBytesToWrite > this.m_EmptyChannelByteBuffer.capacity())
							{
								intBytesToWrite = this.m_EmptyChannelByteBuffer.capacity();
							}

							this.m_WriteStartTime = System.nanoTime();

							try
							{
								o_PlayBuffer.write(this.m_EmptyChannelByteBuffer, 0, intBytesToWrite);
							}
							catch (Exception_SoundCardLost o_Exception_SoundCardLost)
							{
								this.m_WriteStartTime = -1;
								SoundMixer_Lost(this.m_SelfReference, "Start Soundmixer - Init");
								this.m_IndexWrite = 0;
								this.m_FramesFilled = 0;
								return;
							}
							catch(InvalidParameterException o_InvalidParameterException)
							{
								// An invalid parameter abandons the start without reporting a lost
								// device; the next full block calls startInternal again.
								this.m_WriteStartTime = -1;
								this.m_IndexWrite = 0;
								this.m_FramesFilled = 0;
								return;
							}

							this.m_WriteStartTime = -1;

							intBytes -= intBytesToWrite;
							intBytesToWrite = intBytes;
						}
					}
					this.m_ManuallyStarted = false;
					try
					{
						o_PlayBuffer.start();
					}
					catch (Exception_SoundCardLost o_Exception_SoundCardLost)
					{
						SoundMixer_Lost(this.m_SelfReference, "Start Soundmixer - Start PlayBuffer");
						this.m_IndexWrite = 0;
						this.m_FramesFilled = 0;
						return;
					}
				}
				else
				{
					this.m_WriteStartTime = -1;
					this.m_ManuallyStarted = false;
				}
			}
			else
			{
				this.m_WriteStartTime = -1;
				this.m_ManuallyStarted = false;
			}
		}

		@Override
		public boolean isRunning()
		{
			if (this.m_PlayBuffer != null)
			{
				if (this.m_PlayBuffer.isRunning())
				{
					return true;
				}
			}

			return false;
		}

		@Override
		public boolean stop()
		{
			// A mixer that is not running returns at once. Otherwise writes stop and the stop
			// thread is asked to drain the play buffer.
			synchronized(this.m_SyncObject)
			{
				if (this.m_ShouldRun == false)
				{
					return true;
				}
				this.m_ShouldStop = true;
				this.m_ShouldRun = false;
				this.m_SyncObject.notifyAll();

				return true;
			}
		}

		@Override
		public int getFramesInLine()
		{
			// Treats the value of filled() as bytes, clamped at 0 and divided by the frame size,
			// so 12000 with 4-byte frames gives 3000 frames.
			int intFramesInLine = 0;
			PlayBuffer o_PlayBuffer;

			synchronized(this.m_SyncObject)
			{
				o_PlayBuffer = this.m_PlayBuffer;
			}

			if(o_PlayBuffer == null || this.m_AudioFormat == null)
			{
				return intFramesInLine;
			}

			int intFilled = (int) o_PlayBuffer.filled();

			intFramesInLine = intFilled;
			if(intFramesInLine < 0)
			{
				intFramesInLine = 0;
			}
			intFramesInLine /= this.m_AudioFormat.getFrameSize();
			return intFramesInLine;
		}

		/**
		 * Gets the Device of this SoundMixer.
		 * @return The Device of this SoundMixer.
		 */
		public Device getDevice()
		{
			return this.m_Device;
		}

		/**
		 * Creates a new PlayBuffer with the parameters of this SoundMixer.
		 * @return A new PlayBuffer with the parameters of this SoundMixer.
		 */
		public PlayBuffer createPlayBuffer()
		{
			// Asks the device for a play buffer sized 6144 frames with 512-frame blocks; any
			// failure gives null.
			PlayBuffer o_PlayBuffer = null;
			synchronized(this.m_SyncObject)
			{
				if(this.m_Device == null)
				{
					return null;
				}
			}
			try
			{
				o_PlayBuffer = this.m_Device.createPlayBuffer(SoundMixers.BUFFERSIZE_FRAMES_SOUNDCARD, SoundMixers.BUFFERSIZE_FRAMES_MIXER);
				return o_PlayBuffer;
			}
			catch(Exception o_Exception)
			{
				if (o_PlayBuffer != null)
				{
					try
					{
						o_PlayBuffer.close();
					}
					catch (Exception o_Exception2)
					{
					}
					o_PlayBuffer = null;
				}
			}
			return null;
		}

		@Override
		public long getControllerStartTime()
		{
			return this.m_WriteStartTime;
		}

		@Override
		public void writeFrames(double[] p_Values)
		{
			// Same mixing and encoding as SoundMixer_DirectSound.writeFrames, using
			// Short.MAX_VALUE = 32767 and Integer.MAX_VALUE as scales and putInt for 32 bits. Each
			// full 512-frame block is written to the play buffer.
			if (p_Values == null)
			{
				return;
			}

			PlayBuffer o_PlayBuffer;
			ByteBuffer o_ByteBuffer;

			synchronized(this.m_SyncObject)
			{
				if (this.m_ShouldRun == false)
				{
					return;
				}

				o_PlayBuffer = this.m_PlayBuffer;
				o_ByteBuffer = this.m_ByteBuffer;
			}

			if(o_PlayBuffer == null)
			{
				return;
			}
			if (o_ByteBuffer == null)
			{
				return;
			}

			SoundLineFactor o_SoundLineFactor;
			double doubleChannelValue, doubleLineValue, doubleLineVolume;
			short shortValue;
			int intValue, intFramesToWrite, intIndex, intSoundLinesFactorsCount, intMixerChannel, intSorceLine;

			intFramesToWrite = p_Values.length / SoundMixers.SOUND_SOUNDLINES_COUNT;
			for (int intFrame = 0; intFrame < intFramesToWrite; intFrame++)
			{
				for (intMixerChannel = 0; intMixerChannel < this.m_Channels_Output; intMixerChannel++)
				{
					if(this.m_IndexWrite >= o_ByteBuffer.capacity())
					{
						//Buffer full: start again at the beginning
						this.m_FramesFilled = 0;
						this.m_IndexWrite = 0;
					}

					doubleChannelValue = 0;
					doubleLineValue = 0;

					if (s_MainVolumeFactor_Sound > 0)
					{
						intSoundLinesFactorsCount = this.getSound_Channel_LinesCount(intMixerChannel);
						for (intIndex = 0; intIndex < intSoundLinesFactorsCount; intIndex++)
						{
							o_SoundLineFactor = this.getSoundLineFactorByIndex(intMixerChannel, intIndex);
							if (o_SoundLineFactor != null)
							{
								doubleLineVolume = o_SoundLineFactor.getVolumeFactor();
								doubleLineVolume *= s_MainVolumeFactor_Sound;
								if (doubleLineVolume <= 0)
								{
									continue;
								}
								intSorceLine = o_SoundLineFactor.getSoundLineNumber();
								if (intSorceLine >= 0 && intSorceLine < SOUND_SOUNDLINES_COUNT)
								{
									doubleLineValue = p_Values[intFrame * SOUND_SOUNDLINES_COUNT + intSorceLine];
									doubleLineValue *= doubleLineVolume;

									if (doubleLineValue != 0)
									{
										doubleChannelValue += doubleLineValue;
									}
								}
							}
						}
						if(doubleChannelValue > 1)
						{
							doubleChannelValue = 1;
						}
						if(doubleChannelValue < -1)
						{
							doubleChannelValue = -1;
						}
					}

					//Write the SourceSample into the DelayBuffer
					this.m_DelayBuffer.putFrameValue(intMixerChannel, doubleChannelValue);
					//Get the SourceSample from the DelayBuffer
					doubleChannelValue = this.m_DelayBuffer.getFrameValue(intMixerChannel);

					switch (this.m_AudioFormat.getSampleSizeInBits())
					{
						case 16:
							doubleChannelValue *= Short.MAX_VALUE;
							shortValue = (short) doubleChannelValue;
							o_ByteBuffer.putShort(this.m_IndexWrite, shortValue);
							this.m_IndexWrite+=2;
							break;
						case 24:
							doubleChannelValue *= Integer.MAX_VALUE;
							intValue = (int) doubleChannelValue;
	
							if (this.m_AudioFormat.isBigEndian())
							{
								o_ByteBuffer.put(this.m_IndexWrite, (byte) (intValue >> 24));
								o_ByteBuffer.put(this.m_IndexWrite + 1, (byte) (intValue >> 16));
								o_ByteBuffer.put(this.m_IndexWrite + 2, (byte) (intValue >> 8));
							}
							else
							{
								o_ByteBuffer.put(this.m_IndexWrite, (byte) (intValue >> 8));
								o_ByteBuffer.put(this.m_IndexWrite + 1, (byte) (intValue >> 16));
								o_ByteBuffer.put(this.m_IndexWrite + 2, (byte) (intValue >> 24));
							}

							this.m_IndexWrite += 3;
							break;
						case 32:
							doubleChannelValue *= Integer.MAX_VALUE;
							intValue = (int) doubleChannelValue;
							o_ByteBuffer.putInt(this.m_IndexWrite, intValue);
							this.m_IndexWrite+=4;
							break;
					}
				}

				this.m_FramesFilled++;

				// On Exception_SoundCardLost the mixer is reported lost and the rest of the input
				// dropped. On InvalidParameterException only this call's remaining frames are
				// dropped.
				if(this.m_FramesFilled>= SoundMixers.BUFFERSIZE_FRAMES_MIXER)
				{
					if (this.m_ShouldRun)
					{
						this.startInternal();

						this.m_WriteStartTime = System.nanoTime();
						try
						{
							o_PlayBuffer.write(o_ByteBuffer, 0, o_ByteBuffer.capacity());
						}
						catch (Exception_SoundCardLost o_Exception_SoundCardLost)
						{
							this.m_WriteStartTime = -1;
							this.m_IndexWrite = 0;
							this.m_FramesFilled = 0;

							SoundMixer_Lost(this, "Write SoundFrames");
							return;
						}
						catch(InvalidParameterException o_InvalidParameterException)
						{
							this.m_WriteStartTime = -1;
							this.m_IndexWrite = 0;
							this.m_FramesFilled = 0;
							return;
						}
						this.m_WriteStartTime = -1;
					}
					this.m_IndexWrite = 0;
					this.m_FramesFilled = 0;
				}
			}
		}

		@Override
		public boolean writeDelayRest()
		{
			// Writes one buffer of delayed samples. A mixer that is not running, or has no delay
			// or play buffer, is ready at once, and a failed write also counts as ready.
			DelayBuffer o_DelayBuffer;
			PlayBuffer o_PlayBuffer;

			synchronized(this.m_SyncObject)
			{
				o_DelayBuffer = this.m_DelayBuffer;
				o_PlayBuffer = this.m_PlayBuffer;

				if (this.m_ShouldRun == false)
				{
					return true;
				}
			}

			if(o_DelayBuffer == null || o_PlayBuffer == null)
			{
				return true;
			}

			boolean boolReady = o_DelayBuffer.writeDelayRest(this.m_ByteBuffer);

			this.m_WriteStartTime = System.nanoTime();
			try
			{
				o_PlayBuffer.write(this.m_ByteBuffer, 0, this.m_ByteBuffer.capacity());
			}
			catch (Exception o_Exception)
			{
				this.m_WriteStartTime = -1;
				boolReady = true;
			}
			this.m_WriteStartTime = -1;

			return boolReady;
		}
	}

	public static void createSoundLinesPreview()
	{
		// Builds a 10-channel preview assignment in which channel k plays line k at full volume,
		// tagged "SoundObject" (PARENTTYPE_SOUNDOBJECT), and binds a new dialog to it.
		// readSoundLinesPreview and saveSoundLinesPreview use these two statics, so this must run
		// before them for them to have an effect.
		s_Sound_Lines_Preview = new Sound_Lines();
		s_Sound_Lines_Preview.setParentChannelCount(SOUND_SOUNDLINES_COUNT);
		for(int intLine=0;intLine<SOUND_SOUNDLINES_COUNT;intLine++)
		{
			s_Sound_Lines_Preview.addSoundLineFactor(intLine, intLine, 1.0, false);
		}
		s_Sound_Lines_Preview.setParentType("SoundObject");
		s_JDialog_Sound_Lines_Preview = new JDialog_Sound_Lines(null, false);
		s_JDialog_Sound_Lines_Preview.setSound_Lines(s_Sound_Lines_Preview);
	}

	public static void saveSoundLinesPreview()
	{
		// File layout: an int version, then the Sound_Lines data, at <config
		// dir>/SoundLinesPreview.slp. Any existing file is deleted first and errors are swallowed,
		// so a failed write can leave no file.
		int intSoftwareVersion = 1;
		FileOutputStream o_FileOutputStream = null;
		ObjectOutputStream out = null;
		File o_File;
		File o_Directory;
		String stringFilePathName;

		o_Directory = OSChecker.getUserHomeConfigDirectory();
		stringFilePathName = o_Directory.getAbsolutePath() + "/" + "SoundLinesPreview" +  ".slp";

		o_File  = new File(stringFilePathName);
		if(o_File.exists())
		{
			o_File.delete();
		}
		try
		{
			o_FileOutputStream = new FileOutputStream(o_File);
			out = new ObjectOutputStream(o_FileOutputStream);

			out.writeInt(intSoftwareVersion);
			s_Sound_Lines_Preview.writeExternal(out);

		}catch (Exception e)
		{

		}
		finally
		{
			try
			{
				if(out != null)out.close();
				if(o_FileOutputStream != null)o_FileOutputStream.close();
			}
			catch (Exception e)
			{}
		}
	}
	public static void readSoundLinesPreview()
	{
		FileInputStream o_FileInputStream = null;
		ObjectInputStream in = null;
		File o_File;
		File o_Directory;
		String stringFilePathName;

		o_Directory = OSChecker.getUserHomeConfigDirectory();
		// Skips the leading version int, reads the Sound_Lines data into the existing preview
		// object and rebinds the dialog. Errors, including a missing file, are swallowed.
		stringFilePathName = o_Directory.getAbsolutePath() + "/" + "SoundLinesPreview" + ".slp";

		o_File  = new File(stringFilePathName);
		try
		{
			o_FileInputStream = new FileInputStream(o_File);
			in = new ObjectInputStream(o_FileInputStream);

			in.readInt();
			s_Sound_Lines_Preview.readExternal(in);
			s_JDialog_Sound_Lines_Preview.setSound_Lines(s_Sound_Lines_Preview);
		}catch (Exception e)
		{}
		finally
		{
			try
			{
				if(in != null)in.close();
				if(o_FileInputStream != null)o_FileInputStream.close();
			}
			catch (Exception e)
			{}
		}
	}

	@LiveLanguageString
	public static String SOUNDMIXER_FILE_FILTERNAME = "SoundMixer Settings";
	/**
	 * Extension of settings files. Without an explicit file, the default is <config
	 * dir>/Default.sms.
	 */
	public static final String SOUNDMIXER_FILEEXTENSION = ".sms";
	public static final String SOUNDMIXER_FILEDEFAULTNAME = "Default";
	public static void saveSoundMixerSettings()
	{
		s_SoundMixer_Setting.saveSoundMixerSettings();
	}
	public static void loadSoundMixerSettings()
	{
		s_SoundMixer_Setting.loadSoundMixerSettings();
	}

	/**
	 * Set of mixers that should be active, keyed by mixer ID, with their Sound_Lines. Entries come
	 * from activation, from SoundMixer_Lost and from the settings file. A refresh that detects a
	 * device whose ID is in the map reactivates it with those lines, and deactivation removes the
	 * entry.
	 */
	public static class SoundMixer_Setting
	{
		private HashMap<String,Sound_Lines> m_SoundMixers_Active;
		private final Object m_SyncObject = new Object();

		public SoundMixer_Setting()
		{
			initMembers();
		}
		private void initMembers()
		{
			m_SoundMixers_Active = new HashMap<String,Sound_Lines>();
		}
		public void close()
		{

		}

		/**
		 * An existing entry is kept, not replaced. The mixer's live Sound_Lines is stored, so
		 * later edits to its lines are what gets saved.
		 */
		public void addSoundMixer_Active(SoundMixer p_SoundMixer)
		{
			if(p_SoundMixer == null)return;

			synchronized(m_SyncObject)
			{
				Sound_Lines o_Sound_Lines = m_SoundMixers_Active.get(p_SoundMixer.getID());
				if(o_Sound_Lines != null)return;
				o_Sound_Lines =  p_SoundMixer.getSound_Lines();
				m_SoundMixers_Active.put(p_SoundMixer.getID(), o_Sound_Lines);
			}
		}
		public void removeSoundMixer_Active(SoundMixer p_SoundMixer)
		{
			if(p_SoundMixer == null)return;
			synchronized(m_SyncObject)
			{
				m_SoundMixers_Active.remove(p_SoundMixer.getID());
			}
		}
		/**
		 * Called for each device found during refresh. If the ID is stored, the stored lines are
		 * copied into the mixer when they differ, and the entry then points to the mixer's own
		 * object; the mixer is activated and true is returned. Unknown IDs give false. After a
		 * device is lost and rediscovered, this is how the new mixer regains the old assignment.
		 */
		public boolean checkSoundMixer_Detected(SoundMixer p_SoundMixer)
		{
			if(p_SoundMixer == null)return(false);
			String StringID = p_SoundMixer.getID();
			Sound_Lines o_Sound_Lines = m_SoundMixers_Active.get(StringID);
			if(o_Sound_Lines == null)return(false);
			if(o_Sound_Lines.equals(p_SoundMixer.getSound_Lines()) == false)
			{
				o_Sound_Lines.copyTo(p_SoundMixer.getSound_Lines());
				m_SoundMixers_Active.put(StringID, p_SoundMixer.getSound_Lines());
			}
			p_SoundMixer.setActive(true, true);
			return(true);
		}

		public void saveSoundMixerSettings()
		{
			File o_FileSelected;
			File o_Directory;
			o_Directory = OSChecker.getUserHomeConfigDirectory();
			// Shows a save dialog in the config directory; cancelling writes nothing.
			o_FileSelected = FileSelection_2.showFileSave(null, SOUNDMIXER_SAVESETTINGS_TITEL, o_Directory, new FileSelection_2.FileNameExtensionFilters(SOUNDMIXER_FILE_FILTERNAME + " (" + ".slp" + ")", SOUNDMIXER_FILEEXTENSION));
			if(o_FileSelected == null)return;

			writeSoundMixerSettings(o_FileSelected);
		}

		public void writeSoundMixerSettings(File p_File)
		{
			// Version 2 marks the current layout; readSoundMixerSettings accepts it on every
			// platform.
			int intSoftwareVersion = 2;
			int intMixer = 0;
			FileOutputStream o_FileOutputStream = null;
			ObjectOutputStream out = null;
			File o_File;
			File o_Directory;
			String stringFilePathName;
			ArrayList<String> o_Sound_ID_List = new ArrayList<String>();
			ArrayList<Sound_Lines> o_Sound_Lines_List = new ArrayList<Sound_Lines>();

			// Without a file, the default path is used. With a file, its directory is kept and the
			// name is built from FileTools.getFileNameBase of the chosen file plus .sms.
			if(p_File == null)
			{
				o_Directory = OSChecker.getUserHomeConfigDirectory();
				stringFilePathName = o_Directory.getAbsolutePath() + "/" + SOUNDMIXER_FILEDEFAULTNAME +  SOUNDMIXER_FILEEXTENSION;
			}
			else
			{
				o_Directory = p_File.getParentFile();
				stringFilePathName = o_Directory.getAbsolutePath() + "/" + FileTools.getFileNameBase(p_File) +  SOUNDMIXER_FILEEXTENSION;
			}
			o_File  = new File(stringFilePathName);
			if(o_File.exists())
			{
				o_File.delete();
			}
			try
			{
				o_FileOutputStream = new FileOutputStream(o_File);
				out = new ObjectOutputStream(o_FileOutputStream);

				// only mixers that are known and currently active are written
				synchronized(m_SyncObject)
				{
					// Only IDs that are in the map, listed in the table and active are written, so
					// remembered IDs of absent devices are dropped from the file. The lists are
					// gathered under the lock and written after it.
					for(String StringSoundMixer : m_SoundMixers_Active.keySet())
					{
						if(StringSoundMixer == null)continue;
						Sound_Lines o_Sound_Lines = m_SoundMixers_Active.get(StringSoundMixer);
						if (o_Sound_Lines == null)continue;
						SoundMixer o_SoundMixer = s_SoundMixerTableModel.getSoundMixer(StringSoundMixer);
						if(o_SoundMixer != null)
						{
							if(o_SoundMixer.getIsActive() == true)
							{
								o_Sound_ID_List.add(StringSoundMixer);
								o_Sound_Lines_List.add(o_Sound_Lines);
							}
						}
					}
				}

				// Layout: version, count, then for each mixer its ID as UTF and its Sound_Lines.
				out.writeInt(intSoftwareVersion);
				out.writeInt(o_Sound_Lines_List.size());
				while(intMixer < o_Sound_Lines_List.size())
				{
					out.writeUTF(o_Sound_ID_List.get(intMixer));
					o_Sound_Lines_List.get(intMixer).writeExternal(out);
					intMixer++;
				}
			}catch (Exception e)
			{
				System.err.println("SoundMixers SoundMixer_Setting writeSoundMixerSettings File: " + o_File.getAbsolutePath());
				System.err.println("         error: "+ e.getMessage());
			}
			finally
			{
				try
				{
					if(out != null)out.close();
					if(o_FileOutputStream != null)o_FileOutputStream.close();
				}
				catch (Exception e)
				{}
			}
		}

		public void loadSoundMixerSettings()
		{
			File o_FileSelected;
			File o_Directory;

			o_Directory = OSChecker.getUserHomeConfigDirectory();
			o_FileSelected = FileSelection_2.showFileOpen(null, SOUNDMIXER_LOADSETTINGS_TITEL, o_Directory, new FileSelection_2.FileNameExtensionFilters(SOUNDMIXER_FILE_FILTERNAME + " (" + ".slp" + ")", SOUNDMIXER_FILEEXTENSION));
			if(o_FileSelected == null)return;

			// Held so no auto refresh runs while settings are applied.
			synchronized(s_SyncAutoRefreshMixers)
			{
				readSoundMixerSettings(o_FileSelected);
			}
		}
		/**
		 * Mixers active now are collected first, then the map is cleared and refilled from the
		 * file. A listed mixer named in the file gets the stored lines and is activated; an ID not
		 * listed is remembered for later detection; mixers active before but absent from the file
		 * are deactivated. A missing file leaves the map empty and all mixers as they were.
		 */
		public void readSoundMixerSettings(File p_File)
		{
			int intMixer;
			boolean boolOneMixerReaden = false;
			FileInputStream o_FileInputStream = null;
			ObjectInputStream in = null;
			File o_File;
			File o_Directory;
			String stringFilePathName;

			ArrayList<SoundMixer> o_SoundMixers_Deactived = new ArrayList<SoundMixer>();
			for(intMixer=0;intMixer<s_SoundMixerTableModel.size();intMixer++)
			{
				SoundMixer o_SoundMixer = s_SoundMixerTableModel.getSoundMixer(intMixer);
				if(o_SoundMixer.getIsActive() == true)o_SoundMixers_Deactived.add(o_SoundMixer);
			}

			synchronized(m_SyncObject)
			{
				m_SoundMixers_Active.clear();
				if(p_File == null)
				{
					o_Directory = OSChecker.getUserHomeConfigDirectory();
					stringFilePathName = o_Directory.getAbsolutePath() + "/" + SOUNDMIXER_FILEDEFAULTNAME +  SOUNDMIXER_FILEEXTENSION;
				}
				else
				{
					o_Directory = p_File.getParentFile();
					stringFilePathName = o_Directory.getAbsolutePath() + "/" + FileTools.getFileNameBase(p_File) +  SOUNDMIXER_FILEEXTENSION;
				}
				o_File  = new File(stringFilePathName);
				if(o_File.exists() == false)return;
				try
				{
					o_FileInputStream = new FileInputStream(o_File);
					in = new ObjectInputStream(o_FileInputStream);

					int intSoftwareVersion = in.readInt();
					// Version 1 files are accepted everywhere except Windows. There the file is
					// deleted, nothing is applied and the map stays empty.
					if((intSoftwareVersion > 1) || (OSChecker.getIsWindows() == false))
					{
						int intSoundMixerCount = in.readInt();
						for(intMixer=0;intMixer<intSoundMixerCount;intMixer++)
						{
							String stringSoundMixer_ID = in.readUTF();
							Sound_Lines o_Sound_Lines = new Sound_Lines();
							o_Sound_Lines.readExternal(in);

							SoundMixer o_SoundMixer = s_SoundMixerTableModel.getSoundMixer(stringSoundMixer_ID);
							if(o_SoundMixer == null)
							{
								m_SoundMixers_Active.put(stringSoundMixer_ID, o_Sound_Lines);
							}
							else
							{
								if(o_SoundMixer.getSound_Lines().equals(o_Sound_Lines) == false)
								{
									o_Sound_Lines.copyTo(o_SoundMixer.getSound_Lines());
								}
								o_SoundMixers_Deactived.remove(o_SoundMixer);
								m_SoundMixers_Active.put(stringSoundMixer_ID, o_SoundMixer.getSound_Lines());
								o_SoundMixer.setActive(true, true);
							}
						}
						// mixers that were active but are not in the file get deactivated
						for(intMixer=0;intMixer<o_SoundMixers_Deactived.size();intMixer++)
						{
							SoundMixer o_SoundMixer = o_SoundMixers_Deactived.get(intMixer);
							o_SoundMixer.setActive(false, true);
						}
					}
					else
					{
						// version 1 files on Windows are discarded
						o_SoundMixers_Deactived.clear();
						try
						{
							in.close();
							o_FileInputStream.close();
							o_File.delete();
						}catch (Exception e)
						{}
					}
				}catch (Exception e)
				{
					System.err.println("SoundMixers SoundMixer_Setting readSoundMixerSettings File: " + o_File.getAbsolutePath());
					System.err.println("         error: "+ e.getMessage());
				}
				finally
				{
					try
					{
						if(in != null)in.close();
						if(o_FileInputStream != null)o_FileInputStream.close();
					}
					catch (Exception e)
					{}
				}
			}
		}
	}

	public static SoundMixerTableModel getSoundMixerTableModel()
	{
		return(s_SoundMixerTableModel);
	}

	/**
	 * Loaded from the classpath when the class initialises and shown in the sound-lines column.
	 */
	public static ImageIcon s_IconSoundLines = new ImageIcon(SoundMixer.class.getResource("/IconsPackage/Menu_SoundcardSettings.png"));

    //########################################

    public static class SoundMixerTableModel extends TableAndListModel<SoundMixer> implements TableAndListModel.TableBehaviorListener, PropertyChangeListener {
        /**
         * Table of all detected mixers, one row each, with columns for active, type, name,
         * channels and a sound-lines button. It listens to every listed mixer's propActive event
         * to redraw that row. It also supports the refresh diff: refresh_Start snapshots the rows,
         * refresh_Found strikes mixers that are found, and refresh_End closes the rest.
         */
        public final static int COLUMNCOUNT = 5;

        public final static int COLUMNINDEX_MIXERACTIVATED = 0;
        public final static int COLUMNINDEX_MIXERTYPE = 1;
        public final static int COLUMNINDEX_MIXERNAME = 2;
        public final static int COLUMNINDEX_MIXERCHANNELS = 3;
        public final static int COLUMNINDEX_MIXERSOUNDLINES = 4;

        /**
         * Line-assignment dialog shared by all rows, built on the first click.
         */
        public static JDialog_Sound_Lines s_JDialog_Sound_Lines = null;
        //########################################
        //## Language-Fields ##
        @LiveLanguageString
        public static String COLUMN_MIXERSELECTED = "";
        @LiveLanguageString
        public static String COLUMN_MIXERTYPE = "Type";
        @LiveLanguageString
        public static String COLUMN_MIXERNAME = "Name";
        @LiveLanguageString
        public static String COLUMN_MIXERCHANNELS = "channels";
        @LiveLanguageString
        public static String COLUMN_MIXERDESCRIPTION = "Description";
        @LiveLanguageString
        public static String COLUMN_MIXERSOUNDLINES = "";

        @LiveLanguageString
        public static String TOOLTIP_SELECTMIXER_ASIO = "With Asio drivers only one can be activated!";
        @LiveLanguageString
        public static String TOOLTIP_SOUNDCARDSELECTION = "Activate / Deactivate Soundcard";
        @LiveLanguageString
        public static String TOOLTIP_SOUNDLINES = "Assign sound lines to the channels of the sound card";

        public static boolean s_LanguageLoaded = false;
        //########################################

        private ArrayList<SoundMixer> m_SoundMixersOld = null;	//ArrayList for diff of the mixers found at refreshing
        private javax.swing.table.TableRowSorter m_TableRowSorter;
        private javax.sound.sampled.AudioFormat m_AudioFormat;
        private javax.sound.sampled.DataLine.Info m_SourceDataInfo;
        private final Object m_SyncMixers = new Object();
        private SoundMixerTableModel s_SelReference = this;

        //########################################

        public SoundMixerTableModel(AudioFormat p_AudioFormat) {
            // Registers this model with LiveLanguage so its column names can be updated.
            super(false);
            initMembers();
            m_AudioFormat = p_AudioFormat;
            LiveLanguage.addLanguageListener(this, null);
        }

        //########################################

        private void initMembers() {
            m_SoundMixersOld = new ArrayList<SoundMixer>();
        }

        //########################################

        public void finishJTable(JTable p_JTable) {
            if (p_JTable == null) {
                return;
            }
            m_TableRowSorter = new javax.swing.table.TableRowSorter<SoundMixerTableModel>(SoundMixerTableModel.this);
            m_TableRowSorter.setComparator(COLUMNINDEX_MIXERNAME, TableAndListModel.getStringComparator_Normal());
            m_TableRowSorter.setComparator(COLUMNINDEX_MIXERCHANNELS, TableAndListModel.getStringComparator_Integer());
            super.finishJTable(p_JTable, m_TableRowSorter, null);
            //===
            p_JTable.setRowHeight(25);
            //===
            javax.swing.table.TableColumn o_TableColumn;
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERACTIVATED);
            // Fixed 26-pixel checkbox column; editing it activates or deactivates the mixer
            // through setValue.
            if (o_TableColumn != null) {
                o_TableColumn.setMaxWidth(26);
                o_TableColumn.setMinWidth(26);
                o_TableColumn.setPreferredWidth(26);
                o_TableColumn.setResizable(false);
                TableCellEditorRenderer_CheckBox o_TableCellEditorRenderer_CheckBox = new TableCellEditorRenderer_CheckBox();
                o_TableCellEditorRenderer_CheckBox.setToolTipText(TOOLTIP_SOUNDCARDSELECTION);
                o_TableCellEditorRenderer_CheckBox.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_CheckBox);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_CheckBox);
            }
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERTYPE);
            if (o_TableColumn != null) {
                o_TableColumn.setMinWidth(150);
                o_TableColumn.setPreferredWidth(150);
                TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERNAME);
            if (o_TableColumn != null) {
                o_TableColumn.setMinWidth(150);
                o_TableColumn.setPreferredWidth(150);
                TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setToolTipText_Automatic(1);
                o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERCHANNELS);
            if (o_TableColumn != null) {
                o_TableColumn.setMaxWidth(75);
                o_TableColumn.setMinWidth(75);
                o_TableColumn.setPreferredWidth(75);
                o_TableColumn.setResizable(false);
                TableCellEditorRenderer_Integer o_TableCellEditorRenderer_Integer = new TableCellEditorRenderer_Integer();
                o_TableCellEditorRenderer_Integer.setAllowNegativeNumbers(false);
                o_TableCellEditorRenderer_Integer.setToolTipText(COLUMN_MIXERCHANNELS);
                o_TableCellEditorRenderer_Integer.setToolTipTextAt(false, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_Integer);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_Integer);
            }
            //===
            o_TableColumn = p_JTable.getColumnModel().getColumn(COLUMNINDEX_MIXERSOUNDLINES);
            // Fixed 34-pixel icon column with no text.
            if (o_TableColumn != null) {
                o_TableColumn.setMaxWidth(34);
                o_TableColumn.setMinWidth(34);
                o_TableColumn.setPreferredWidth(34);
                o_TableColumn.setResizable(false);
                TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableCellEditorRenderer_String();
                o_TableCellEditorRenderer_String.setIcon(SoundMixers.s_IconSoundLines);
                o_TableCellEditorRenderer_String.setToolTipText(TOOLTIP_SOUNDLINES);
                o_TableCellEditorRenderer_String.setToolTipTextAt(true, true);
                o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
                o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);
            }
            //===
            TableBehavior o_TableBehavior = new TableBehavior(p_JTable, this);
            o_TableBehavior.addMouseExcludedColumn(COLUMNINDEX_MIXERSOUNDLINES, false);
            p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        }

        //########################################

        public void excludedMouseEvent(MouseEvent p_MouseEvent, javax.swing.JTable p_JTable, int p_RowModel, int p_ColumnModel, Object p_Value) {
            // A left-button release opens the shared dialog for the row's mixer. p_RowModel is
            // already a model index.
            if (p_MouseEvent.getID() == MouseEvent.MOUSE_RELEASED &&
                    p_MouseEvent.getButton() == MouseEvent.BUTTON1) {
                SoundMixer o_SoundMixer = getSoundMixer(p_RowModel);
                if (o_SoundMixer == null) {
                    return;
                }
                if (s_JDialog_Sound_Lines == null) {
                    s_JDialog_Sound_Lines = new JDialog_Sound_Lines(null, false);
                }
                s_JDialog_Sound_Lines.setSound_Lines_Parent(o_SoundMixer);
                s_JDialog_Sound_Lines.setVisible(true);
            }
        }

        //########################################

        public void addSoundMixer(SoundMixer p_SoundMixer) {
            // The property listener is attached only when the model actually added the mixer, so a
            // duplicate gets no second listener.
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (m_SyncMixers) {
                //===
                if (add(p_SoundMixer)) {
                    p_SoundMixer.addPropertyChangeListener(this); //add a Listener to listening changes of the mixers state
                }
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public void removeSoundMixer(SoundMixer p_SoundMixer) {
            // Detaches the listener only when the mixer was in the model.
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (m_SyncMixers) {
                //===
                if (remove(p_SoundMixer)) {
                    p_SoundMixer.removePropertyChangeListener(this);
                }
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public void changedSoundMixer(SoundMixer p_SoundMixer) {
            // Redraws the mixer's row; null is ignored.
            if (p_SoundMixer == null) {
                return;
            }
            changedElement(p_SoundMixer);
            //===
        }

        //########################################

        public boolean containsSoundMixer(SoundMixer p_SoundMixer) {
            if (p_SoundMixer == null) {
                return false;
            } else {
                return super.contains(p_SoundMixer);
            }
        }

        //########################################

        public SoundMixer findMixer(String p_SoundMixerID) {
            // Linear search by ID under the lock; a null ID or no match gives null.
            if (p_SoundMixerID == null) {
                return null;
            }
            SoundMixer o_SoundMixer;
            synchronized (m_SyncMixers) {
                for (int intMixer = 0; intMixer < size(); intMixer++) {
                    o_SoundMixer = get(intMixer);
                    if (o_SoundMixer == null) {
                        continue;
                    }
                    //---
                    if (p_SoundMixerID.equals(o_SoundMixer.getID()) == true) {
                        return o_SoundMixer;
                    }
                } //for (int intMixer = 0; intMixer < size(); intMixer++) {
                return null;
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public void clear() {
            // Removes rows from the end so each mixer loses its listener before the list is
            // cleared. The mixers are not closed.
            int intRowCount = size();
            SoundMixer o_SoundMixer;
            //===
            for (int intRow = intRowCount - 1; intRow >= 0; intRow--) {
                o_SoundMixer = getSoundMixer(intRow);
                if (o_SoundMixer == null) {
                    continue;
                }
                removeSoundMixer(o_SoundMixer);
            }
            super.clear();
        }

        //########################################

        public void refresh_Start() {
            // Starts a refresh diff by copying the current rows.
            synchronized (m_SyncMixers) {
                m_SoundMixersOld.clear();
                m_SoundMixersOld.addAll(super.getElementArrayList());
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public String findRefreshedMixerID(String p_SoundMixerID) {
            // Trace with one device listed as "X" before the refresh: the first call for "X" finds
            // it in the snapshot, strikes it and returns "X". A second identical device then finds
            // "X" already struck and gets "X(2)". Only the first match is checked, and the suffix
            // is added once.
            if (p_SoundMixerID == null) {
                return null;
            }
            //===
            SoundMixer o_SoundMixer;
            synchronized (m_SyncMixers) {
                for (int intMixer = 0; intMixer < size(); intMixer++) {
                    o_SoundMixer = get(intMixer);
                    if (o_SoundMixer == null) {
                        continue;
                    }
                    //---
                    if (p_SoundMixerID.equals(o_SoundMixer.getID()) == true) {
                        if (m_SoundMixersOld.contains(o_SoundMixer) == true) {
                            refresh_Found(o_SoundMixer);
                            return p_SoundMixerID;
                        } else { //if (m_SoundMixersOld.contains(o_SoundMixer) == true) {
                            p_SoundMixerID += "(2)";
                            //---
                            break;
                        }
                    } //if (p_SoundMixerID.equals(o_SoundMixer.getID()) == true) {
                } //for (int intMixer = 0; intMixer < size(); intMixer++) {
                return p_SoundMixerID;
            }
        }

        //########################################

        public void refresh_Found(SoundMixer p_SoundMixer) {
            // Null is ignored, and removing an absent mixer does nothing.
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (m_SyncMixers) {
                m_SoundMixersOld.remove(p_SoundMixer);
            }
        }

        //########################################

        public void refresh_End() {
            // Closes mixers still in the snapshot, that is, devices not seen in this refresh. It
            // works on a copy outside the lock because close() calls back into removeSoundMixer,
            // which takes the same lock. The snapshot itself is cleared by the next refresh_Start.
            ArrayList<SoundMixer> o_SoundMixers_Old;
            synchronized (m_SyncMixers) {
                if (m_SoundMixersOld.size() <= 0) {
                    return;
                }
                o_SoundMixers_Old = new ArrayList<SoundMixer>(m_SoundMixersOld.size());
                o_SoundMixers_Old.addAll(m_SoundMixersOld);
            }
            //---
            SoundMixer o_SoundMixer;
            for (int intMixer = o_SoundMixers_Old.size() - 1; intMixer >= 0; intMixer--) {
                o_SoundMixer = o_SoundMixers_Old.get(intMixer);
                if (o_SoundMixer == null) {
                    continue;
                }
                o_SoundMixer.close();
            }
        }

        //########################################

        public void addSelectedSoundMixer(JTable p_JTable, SoundMixer p_SoundMixer) {
            if (p_JTable == null) {
                return;
            }
            if (p_SoundMixer == null) {
                return;
            }
            addSelectedElement(p_JTable, p_SoundMixer);
        }

        //########################################

        public void removeSelectedSoundMixer(JTable p_JTable, SoundMixer p_SoundMixer) {
            if (p_JTable == null) {
                return;
            }
            if (p_SoundMixer == null) {
                return;
            }
            removeSelectedElement(p_JTable, p_SoundMixer);
        }

        //########################################

        public SoundMixer getSoundMixer(int p_Index) {
            if (p_Index < 0) {
                return null;
            } else {
                return get(p_Index);
            }
        }

        //########################################

        public SoundMixer getSoundMixer(String p_SoundMixerID) {
            // Same search as findMixer.
            if (p_SoundMixerID == null) {
                return null;
            }
            SoundMixer o_SoundMixer;
            synchronized (m_SyncMixers) {
                for (int intMixer = 0; intMixer < size(); intMixer++) {
                    o_SoundMixer = get(intMixer);
                    if (o_SoundMixer == null) {
                        continue;
                    }
                    //---
                    if (p_SoundMixerID.equals(o_SoundMixer.getID()) == true) {
                        return o_SoundMixer;
                    }
                } //for (int intMixer = 0; intMixer < size(); intMixer++) {
                return null;
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public int getColumnCount() {
            return COLUMNCOUNT;
        }

        //########################################

        public String getColumnName(int col) {
            // Headers come from the language strings; unknown columns get an empty header.
            switch (col) {
                case COLUMNINDEX_MIXERACTIVATED:
                    return COLUMN_MIXERSELECTED;
                case COLUMNINDEX_MIXERTYPE:
                    return COLUMN_MIXERTYPE;
                case COLUMNINDEX_MIXERNAME:
                    return COLUMN_MIXERNAME;
                case COLUMNINDEX_MIXERCHANNELS:
                    return COLUMN_MIXERCHANNELS;
                case COLUMNINDEX_MIXERSOUNDLINES:
                    return COLUMN_MIXERSOUNDLINES;
            }
            return "";
        }

        //########################################

        public Object getValue(SoundMixer p_SoundMixer, int columnIndex) {
            // Every cell value is a string: "true" or "false" for the active column, "?" when the
            // channel count is 0 or less, and empty text for the icon column.
            String stringValue = "";
            synchronized (m_SyncMixers) {
                if (p_SoundMixer == null) {
                    return stringValue;
                }
            }
            switch (columnIndex) {
                //==
                case COLUMNINDEX_MIXERACTIVATED:
                    stringValue = String.valueOf(p_SoundMixer.getIsActive());
                    break;
                //==
                case COLUMNINDEX_MIXERTYPE:
                    stringValue = p_SoundMixer.getSoundMixerType();
                    break;
                //==
                case COLUMNINDEX_MIXERNAME:
                    stringValue = p_SoundMixer.getName();
                    break;
                //==
                case COLUMNINDEX_MIXERCHANNELS:
                    if (p_SoundMixer.getChannels() <= 0) {
                        stringValue = "?";
                    } else {
                        stringValue = String.valueOf(p_SoundMixer.getChannels());
                    }
                    break;
                //==
                case COLUMNINDEX_MIXERSOUNDLINES:
                    stringValue = "";
                    break;
                //==
            }
            return stringValue;
        }

        //########################################

        public boolean isCellEditable(int row, int col) {
            // Only the active checkbox is editable.
            switch (col) {
                //==
                case COLUMNINDEX_MIXERACTIVATED:
                    return true;
                //==
                case COLUMNINDEX_MIXERTYPE:
                    return false;
                //==
                case COLUMNINDEX_MIXERNAME:
                    return false;
                //==
                case COLUMNINDEX_MIXERCHANNELS:
                    return false;
                //==
                case COLUMNINDEX_MIXERSOUNDLINES:
                    return false;
            } //switch (col) {
            return false;
        }

        //########################################

        public void setValue(SoundMixer p_SoundMixer, Object value, int col) {
            // Checking the box calls setActive with the Boolean cell value while holding the model
            // lock, so opening the device happens under that lock.
            if (p_SoundMixer == null) {
                return;
            }
            synchronized (m_SyncMixers) {
                switch (col) {
                    //==
                    case COLUMNINDEX_MIXERACTIVATED:
                        p_SoundMixer.setActive((Boolean) value, true);
                        break;
                    //==
                }
            } //synchronized (m_SyncMixers) {
        }

        //########################################

        public void propertyChange(PropertyChangeEvent evt) {
            // Only propActive events from mixers redraw a row; other properties are ignored.
            if (evt.getSource() instanceof SoundMixer) {
                SoundMixer o_SoundMixer = (SoundMixer) evt.getSource();
                if ("propActive".equals(evt.getPropertyName())) {
                    changedElement(o_SoundMixer);
                }
            }
        }

        //########################################
    }
}
