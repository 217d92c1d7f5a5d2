/*
 * Drives the sound output of a Play. Each fetchwriteData step reads up to one mixer buffer of
 * frames from the Playable into a reused PlayObject_Sound and hands them to a SoundMixers buffer
 * player, which is built on the first write and closed on stop. Play listeners may shorten each
 * read, and afterwards the play cursor moves past the frames written, unless it was set meanwhile.
 * When no player takes the frames, writeData sleeps to hold the frame rate itself. Jingles sit in
 * their own synchronised list and are read into a separate play object before being written to the
 * same player.
 */
package BriviRa;

import SyveLor.LiveShowObjectInterface;

import DraroFen.SoundMixers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Play of the Sound medium: reads the frames of the 10 sound lines from its Playable (the sound VIP)
 * and writes them to the mixers through a SoundMixers.SoundBuffer_Player.
 */
public class Play_Sound extends Play
{
    /**
     * Built by the first createOutputLine and set back to null by closeOutputLine. Methods read it
     * into a local before the null check, so a close in between can't turn the checked value into
     * null.
     */
    protected SoundMixers.SoundBuffer_Player m_SoundBuffer_Player;
    /**
     * Reused by every fetchwriteData and playFramePositionOnce read; its data array only grows.
     */
    protected PlayObject_Sound m_PlayObject;
    /**
     * Kept apart from m_PlayObject so that writing jingles never overwrites the frames of the main
     * read; built on the first jingle write.
     */
    protected PlayObject_Sound m_PlayObject_Jingle;

    public Play_Sound(Playable p_Playable)
    {
        super(p_Playable);

        // initPlayObject reads m_Playable, so it runs after super(p_Playable); being protected, a
        // subclass can supply another play object here.
        initPlayObject();
    }

    //********************************************************************************************
    // Output line

    public boolean createOutputLine()
    {
        // Called before each write: the player is built only the first time, while start runs on
        // every call.
        if (m_SoundBuffer_Player == null)
            m_SoundBuffer_Player = SoundMixers.createSoundBuffer_Player(SoundMixers.BUFFERSIZE_FRAMES_PLAYBUFFER);

        m_SoundBuffer_Player.start();
        m_HasOutputLine = true;

        return true;
    }

    public boolean closeOutputLine()
    {
        SoundMixers.SoundBuffer_Player o_SoundBuffer_Player = m_SoundBuffer_Player;
        // The field is cleared before close, so code reading it from now on finds no player rather
        // than one that is closing.
        m_SoundBuffer_Player = null;
        m_HasOutputLine = false;

        if (o_SoundBuffer_Player != null)
            o_SoundBuffer_Player.close();

        return true;
    }

    public long getBufferDelayFrames()
    {
        SoundMixers.SoundBuffer_Player o_SoundBuffer_Player = m_SoundBuffer_Player;
        // No output line means nothing is buffered, so 0 is returned.
        if (o_SoundBuffer_Player == null)
            return 0;

        return o_SoundBuffer_Player.getFramesBuffered();
    }

    //********************************************************************************************
    // Play object

    protected void initPlayObject()
    {
        m_PlayObject = new PlayObject_Sound(m_Playable);
    }

    public Playable.PlayObject getPlayObject()
    {
        return m_PlayObject;
    }

    //********************************************************************************************
    // Play and write data

    protected void fetchwriteData()
    {
        Playable o_Playable = m_Playable;
        PlayObject_Sound o_PlayObject = m_PlayObject;
        if ((o_Playable == null) || (o_PlayObject == null))
            return;

        // a cursor set while the frames are read and written (stop and rewind, the time bar) stays where it was set
        m_PlayCursorSet = false;
        // The count is capped by one mixer buffer and by what is left up to getFrameEndToPlay. For
        // example, with a buffer of 1024 frames, the cursor at 5000 and the end at 5500, 500
        // frames are read.
        long longFrameStart = m_FramePlayCursor;
        long longFramesToRead = Math.min(SoundMixers.BUFFERSIZE_FRAMES_MIXER, o_Playable.getFrameEndToPlay() - longFrameStart);

        // The listeners (scene bridges) may shorten the frames to read, e.g. to stop at a bridge start
        ArrayList<PlayListener> o_PlayListeners;
        synchronized (m_SyncPlayListeners)
        {
            // The listeners are copied under the lock and called outside it, so a listener may add
            // or remove listeners without blocking this loop.
            o_PlayListeners = new ArrayList<PlayListener>(m_PlayListeners);
        }
        for (int intListener = 0; intListener < o_PlayListeners.size(); intListener++)
            longFramesToRead = Math.min(longFramesToRead, o_PlayListeners.get(intListener).eventPlayCheckRead(this, longFrameStart, longFramesToRead));

        // A negative count, from an end already passed or from a listener, becomes 0, so no
        // negative size reaches setFramesToRead or writeFrames.
        if (longFramesToRead < 0)
            longFramesToRead = 0;

        // Position and count must be set before read; setFramesToRead also grows the data array to
        // fit.
        o_PlayObject.setFramePosition(longFrameStart);
        o_PlayObject.setFramesToRead(longFramesToRead);
        o_Playable.read(this, o_PlayObject);

        writeData(o_PlayObject, longFramesToRead);

        // Only when nothing set the cursor during this step, and it still stands at the start, is
        // it moved on to the start plus the frames read.
        if ((m_PlayCursorSet == false) && (m_FramePlayCursor == longFrameStart))
            setPlayCursorInternal(longFrameStart, longFrameStart + longFramesToRead);
    }

    // Writes the frames to the output line; without a sound mixer the play keeps the pace of the frames itself
    protected void writeData(PlayObject_Sound p_PlayObject, long p_Frames)
    {
        // A play that isn't running writes nothing and leaves m_FramesRead unchanged.
        if (isRunning() == false)
            return;

        // -1 marks that no player took the frames, which selects the timed pacing below.
        int intFramesWritten = -1;
        if (createOutputLine())
            intFramesWritten = m_SoundBuffer_Player.writeFrames((double[]) p_PlayObject.getData(), (int) p_Frames);

        // Counted even when nothing was written, because the pacing measures all frames read
        // against m_PlayStartTime.
        m_FramesRead += p_Frames;

        // A non-negative result means the player took the frames and sets the pace itself.
        if (intFramesWritten >= 0)
            return;

        // This is the nanoseconds from now until the frames read so far are due. For example,
        // 48000 frames at a rate of 48000 Hz are due one second after m_PlayStartTime.
        long longWait = m_PlayStartTime + (long) (m_FramesRead * 1000000000.0 / SoundMixers.DEFAULT_AUDIOFORMAT.getFrameRate()) - System.nanoTime();
        if (longWait > 0)
        {
            try
            {
                // The wait is split into milliseconds and the remaining nanoseconds, e.g.
                // 2,500,000 ns becomes 2 ms plus 500000 ns.
                Thread.sleep(longWait / 1000000, (int) (longWait % 1000000));
            }
            catch (InterruptedException e)
            {}
        }
    }

    protected void clearPlaying()
    {
        SoundMixers.SoundBuffer_Player o_SoundBuffer_Player = m_SoundBuffer_Player;
        if (o_SoundBuffer_Player != null)
            o_SoundBuffer_Player.stop();

        if (m_PlayObject != null)
            m_PlayObject.clear();
    }

    protected void reworkPause()
    {
        // The play object shows the position where the play waits
        playFramePositionOnce();
    }

    protected void reworkStop()
    {
        closeOutputLine();
    }

    public void playFramePositionOnce(long p_FramePosition)
    {
        Playable o_Playable = m_Playable;
        PlayObject_Sound o_PlayObject = m_PlayObject;
        // Runs only while the play isn't running, because a running play is filling the same play
        // object in fetchwriteData.
        if ((isRunning()) || (o_Playable == null) || (o_PlayObject == null))
            return;

        // Reads the frames at the position into the play object only: a stopped play has no running output line
        o_PlayObject.setFramePosition(p_FramePosition);
        // One mixer buffer is read from the position.
        o_PlayObject.setFramesToRead(SoundMixers.BUFFERSIZE_FRAMES_MIXER);
        o_Playable.read(this, o_PlayObject);
    }

    public void playFramePositionOnce()
    {
        playFramePositionOnce(getPlayCursor());
    }

    //********************************************************************************************
    // Jingles

    public void addLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        if (p_LiveShowObjectInterface == null)
            return;

        synchronized (m_SyncJingles)
        {
            // The contains check keeps each jingle in the list once; null is ignored above.
            if (m_LiveShowOOjects_Jingle.contains(p_LiveShowObjectInterface) == false)
                m_LiveShowOOjects_Jingle.add(p_LiveShowObjectInterface);
        }
    }

    public void removeLiveShowObjectInterface_Jingle(LiveShowObjectInterface p_LiveShowObjectInterface)
    {
        synchronized (m_SyncJingles)
        {
            m_LiveShowOOjects_Jingle.remove(p_LiveShowObjectInterface);
        }
    }

    public int getLiveShowObjectInterfaces_JingleCount()
    {
        synchronized (m_SyncJingles)
        {
            return m_LiveShowOOjects_Jingle.size();
        }
    }

    public LiveShowObjectInterface getLiveShowObjectInterface_Jingle(int p_Index)
    {
        synchronized (m_SyncJingles)
        {
            // An index out of range gives null rather than an exception.
            if ((p_Index < 0) || (p_Index >= m_LiveShowOOjects_Jingle.size()))
                return null;

            return m_LiveShowOOjects_Jingle.get(p_Index);
        }
    }

    // Mixes the frames p_FrameStart to p_FrameEnd of all jingles and writes them to the output line
    public void fetchWriteLiveShowObjectInterfaces_Jingle(long p_FrameStart, long p_FrameEnd)
    {
        // An empty or reversed range does nothing.
        if (p_FrameEnd <= p_FrameStart)
            return;

        if (m_PlayObject_Jingle == null)
            m_PlayObject_Jingle = new PlayObject_Sound(m_Playable);

        m_PlayObject_Jingle.setFramePosition(p_FrameStart);
        // The size is set before clear because setFramesToRead may replace the array; the clear
        // then zeroes it, so the jingle reads start from silence.
        m_PlayObject_Jingle.setFramesToRead(p_FrameEnd - p_FrameStart);
        m_PlayObject_Jingle.clear();

        ArrayList<LiveShowObjectInterface> o_Jingles;
        synchronized (m_SyncJingles)
        {
            o_Jingles = new ArrayList<LiveShowObjectInterface>(m_LiveShowOOjects_Jingle);
        }
        for (int intJingle = 0; intJingle < o_Jingles.size(); intJingle++)
        {
            // Only jingles that are also Playable are read; any others are skipped.
            if (o_Jingles.get(intJingle) instanceof Playable)
                ((Playable) o_Jingles.get(intJingle)).read(this, m_PlayObject_Jingle);
        }

        if (createOutputLine())
            m_SoundBuffer_Player.writeFrames((double[]) m_PlayObject_Jingle.getData(), (int) (p_FrameEnd - p_FrameStart));
    }

    //********************************************************************************************
    // Play object of the sound: the frames of the 10 sound lines, line by line within a frame

    public static class PlayObject_Sound implements Playable.PlayObject
    {
        protected Playable m_Playable;
        protected long m_FramePosition;
        /**
         * Only stored and returned here; nothing in this file sets it.
         */
        protected int m_FramesBuffered;
        protected long m_FramesToRead;
        /**
         * Holds at least m_FramesToRead times SOUND_SOUNDLINES_COUNT values.
         */
        protected double[] m_Data;

        public PlayObject_Sound(Playable p_Playable)
        {
            m_Playable = p_Playable;
            // An empty array, so the first setFramesToRead allocates.
            m_Data = new double[0];
        }

        public Playable getPlayable()
        {
            return m_Playable;
        }

        public void setFramePosition(long p_FramePosition)
        {
            m_FramePosition = p_FramePosition;
        }

        public long getFramePosition()
        {
            return m_FramePosition;
        }

        public void setFramesBuffered(int p_FramesBuffered)
        {
            m_FramesBuffered = p_FramesBuffered;
        }

        public int getFramesBuffered()
        {
            return m_FramesBuffered;
        }

        public void setFramesToRead(long p_FramesToRead)
        {
            m_FramesToRead = p_FramesToRead;

            // The array only grows, so readers must go by getFramesToRead and not by the array
            // length. For example, after 1024 and then 500 frames, the array still has room for
            // 1024 frames.
            if (m_Data.length < p_FramesToRead * SoundMixers.SOUND_SOUNDLINES_COUNT)
                m_Data = new double[(int) p_FramesToRead * SoundMixers.SOUND_SOUNDLINES_COUNT];
        }

        public long getFramesToRead()
        {
            return m_FramesToRead;
        }

        public Object getData()
        {
            return m_Data;
        }

        // The sound VIP has no fading of its own (see LiveShowVIP.findFramePosition_FadeIn/Out)
        public double getFadeProgress()
        {
            return 1.0;
        }

        public double getFadeInProgress()
        {
            return 1.0;
        }

        public double getFadeOutProgress()
        {
            return 1.0;
        }

        public void clear()
        {
            // Zeroes the whole array, including any part beyond the frames to read.
            Arrays.fill(m_Data, 0.0);
        }
    }
}
