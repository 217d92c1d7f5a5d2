package DraroFen;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import OS.OSChecker;

import SwingFramePackage.JOptionDialog;

import com.liveshowsound.Device;
import com.liveshowsound.DirectSound;
import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

import org.bytedeco.javacv.FFmpegFrameGrabber;

public class SoundMixers {

    static public SoundBuffer_Mixers s_SoundBuffer_Mixers = new SoundBuffer_Mixers();

    static public SoundMixer_Setting s_SoundMixer_Setting = new SoundMixer_Setting();

    static public SoundMixerTableModel s_SoundMixerTableModel = new SoundMixerTableModel(SoundMixers.DEFAULT_AUDIOFORMAT);
    static public SoundMixer_Controller s_SoundMixer_Controller = new SoundMixer_Controller();
    public static final boolean DEBUG_ON = false;

    static public AudioFormat DEFAULT_AUDIOFORMAT = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100, 16, 2, 4, 44100, false);
    static public int BUFFERSIZE_FRAMES_MIXER = 512;
    static public int BUFFERSIZE_FRAMES_PLAYBUFFER = 4 * BUFFERSIZE_FRAMES_MIXER;
    static public int BUFFERSIZE_FRAMES_SOUNDCARD = 12 * BUFFERSIZE_FRAMES_MIXER;
    static public int DELAY_MAX_MILLISECONDS = 500;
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
    
    public static boolean SHOW_NOTIFICATION_SOUNCARDLOST = false;    
    private static boolean s_AutoRefreshMixersStop = false;
    private static final Object s_SyncAutoRefreshMixers = new Object();
    private static Thread s_AutoRefreshMixersThread;
    private static Runnable s_AutoRefreshMixersRunnable
            = new Runnable() {
                @Override
                public void run() {
                    while (!s_AutoRefreshMixersStop) {
                        try {
                            synchronized (s_SyncAutoRefreshMixers) {
                                long longWaitTime = 20000; //wait time in mls 
                                long longWaitStart;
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
        synchronized (s_SyncAutoRefreshMixers) {
            s_SoundMixerTableModel.refresh_Start();
            //refresh DirectSound Mixers
            if (OSChecker.getIsWindows()  && (Integer.valueOf(System.getProperty("sun.arch.data.model")) >= 64)) {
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
        
        if (OSChecker.getIsWindows()  && (Integer.valueOf(System.getProperty("sun.arch.data.model")) >= 64)) {
            DirectSound.initDirectSound((int) DEFAULT_AUDIOFORMAT.getSampleRate(), DEFAULT_AUDIOFORMAT.getSampleSizeInBits());
            DirectSound.setDebugOn(false);
        }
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
        if (p_FFmpegFrameGrabber == null) {
            return null;
        }
        AudioFormat o_AudioFormat = null;
        try {
            int intAudioCodec = p_FFmpegFrameGrabber.getAudioCodec();
            int intFrameRate = p_FFmpegFrameGrabber.getSampleRate();
            int intChannels = p_FFmpegFrameGrabber.getAudioChannels();
            AudioFormat.Encoding o_Encoding;
            int intSampleSizeInBits;
            boolean boolIsBigEndian;
            //FFmpeg audio codec ids
            switch (intAudioCodec) {
                case 65536:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 16;
                  boolIsBigEndian = false;
                  break;
                case 65537:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 16;
                  boolIsBigEndian = true;
                  break;
                case 65538:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 16;
                  boolIsBigEndian = false;
                  break;
                case 65539:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 16;
                  boolIsBigEndian = true;
                  break;
                case 65540:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 8;
                  boolIsBigEndian = true;
                  break;
                case 65541:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 8;
                  boolIsBigEndian = true;
                  break;
                case 65544:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = false;
                  break;
                case 65545:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = true;
                  break;
                case 65546:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = false;
                  break;
                case 65547:
                  o_Encoding = AudioFormat.Encoding.PCM_UNSIGNED;
                  intSampleSizeInBits = 32;
                  boolIsBigEndian = true;
                  break;
                case 65548:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 24;
                  boolIsBigEndian = false;
                  break;
                case 65549:
                  o_Encoding = AudioFormat.Encoding.PCM_SIGNED;
                  intSampleSizeInBits = 24;
                  boolIsBigEndian = true;
                  break;
                case 65550:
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
                default:
                  o_Encoding = AudioFormat.Encoding.ALAW;
                  intSampleSizeInBits = 0;
                  boolIsBigEndian = true;
                  break;
            }

            int intFrameSize = intChannels * intSampleSizeInBits / 8;

            o_AudioFormat = new AudioFormat(o_Encoding, intFrameRate, intSampleSizeInBits, intChannels, intFrameSize, intFrameRate, boolIsBigEndian);
        } catch (Exception e) {
            o_AudioFormat = null;
        }
        return o_AudioFormat;
    }

    //short display name of the channel, empty for negative channels
    static public String getChannelName(int p_Channel) {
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
        int intSoundMixerCount = s_SoundMixerTableModel.size();
        for (int intMixer = intSoundMixerCount - 1; intMixer >= 0; intMixer--) {
            SoundMixer o_SoundMixer = s_SoundMixerTableModel.getSoundMixer(intMixer);
            if (o_SoundMixer != null) {
                s_SoundBuffer_Mixers.removeSoundMixer(o_SoundMixer);
                o_SoundMixer.close();
            }
        }
    }
    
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
            if ("PortMixerInfo".equals(o_MixerInfo.getClass().getSimpleName())) {
                continue; //is Port
            }
            Mixer o_Mixer = AudioSystem.getMixer(o_MixerInfo);
            if (o_Mixer.getSourceLineInfo().length <= 0) {
                continue; // mixer has no source lines
            }
            //check if mixer is already in the List
            stringID = createSoundMixerID_DirectSound(o_MixerInfo);
            stringIDFound = s_SoundMixerTableModel.findRefreshedMixerID(stringID);
            o_SoundMixer = s_SoundMixerTableModel.findMixer(stringIDFound);
            s_SoundMixerTableModel.refresh_Found(o_SoundMixer);
            if (o_SoundMixer != null) {
                s_SoundMixer_Setting.checkSoundMixer_Detected(o_SoundMixer);
                if (o_SoundMixer instanceof SoundMixer_DirectSound==false){
                    continue;
                }
                //check MaxChannels

                o_SoundMixer_DirectSound = (SoundMixer_DirectSound) o_SoundMixer;
               
                int intChannels = recalculateMaxChannels(o_SoundMixer_DirectSound, DEFAULT_AUDIOFORMAT);
                if (intChannels == o_SoundMixer.getChannels()) {
                    continue;
                }
                //else create new soundmixer
                o_SoundMixer.close();
            }
            o_SoundMixer = createSoundMixer_DirectSound(stringIDFound, o_MixerInfo, DEFAULT_AUDIOFORMAT);
            if (o_SoundMixer != null) {
                //add to SoundMixerList
                s_SoundMixer_Setting.checkSoundMixer_Detected(o_SoundMixer);
            }
        }
    }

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
            if (o_SoundMixer != null) {
                s_SoundMixer_Setting.checkSoundMixer_Detected(o_SoundMixer);
                //check MaxChannels
                if (o_Device.getChannels() == o_SoundMixer.getChannels()) {
                    continue;
                }           
                o_SoundMixer.close();
            }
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

}
