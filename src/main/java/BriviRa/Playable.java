package BriviRa;

import WeltaBex.LiveShowSceneBridge;

import javax.swing.ImageIcon;

/**
 * Every implementation is also a PlayListener, so it has to meet that contract as well and can be
 * passed anywhere a PlayListener is accepted. All methods here are abstract, with no default
 * bodies. Adding or changing a signature therefore forces a change in every implementing class,
 * and none of them inherits behaviour from this interface. Frame positions (start, end, end to
 * play, fade positions, bridge lookups) are longs in Play-Cursor units. Speeds and fade factors
 * are doubles, so mixing the two needs an explicit conversion back to long when a position is
 * computed from a speed.
 */
public interface Playable extends PlayListener {

    /**
     * As a member of an interface, PlayObject is implicitly public and static. An implementation
     * holds no hidden reference to an enclosing Playable, so getPlayable() is the only way back to
     * its owner. One instance is meant to be handed back into read or readInternal again and
     * again. Its position, buffered count and data therefore carry over from one call to the next,
     * and clear() is the way to drop that data between uses. getData() returns a plain Object, so
     * callers must cast it to whatever the owning Playable actually puts in (video frames or an
     * audio buffer) and cannot rely on one type across all Playables.
     */
    public interface PlayObject {

        // The Playable regarding this PlayObject. The Playable has this PlayObject in it's set of PlayObjects.
        // So remember: This is typically only one Playable.
        public abstract Playable getPlayable();

        // The actual frame position (the position where to read) respecting the framesBuffered.
        // The value is equal to the value of the Play-Cursor when buffered = 0 or equal to the last entry position
        // in this PlayObject.
        public abstract void setFramePosition(long p_FramePosition);

        /**
         * Position and buffered count together give the Play-Cursor. For example, a position of
         * 100 with 5 frames buffered puts the cursor at 105, and a position of 100 with -3 puts it
         * at 97. Do that addition in long arithmetic, which Java does automatically when one
         * operand is the long position. Keep it that way rather than casting the position down to
         * int, or long movies would overflow. Setter and getter are a plain pair here, so any rule
         * tying position to buffered count must be kept by the caller or the implementation.
         */
        public abstract long getFramePosition();

        // The frames already or still buffered in this PlayObject. When positive, the Play-Cursor itself stands
        // a bit later (framesBuffered) than the position to read within this PlayObject. The Play-Cursor will
        // come soon and make it equal. (And as an continuation, when negative, it walks typically further).
        public abstract void setFramesBuffered(int p_FramesBuffered);

        /**
         * The result is signed, and all three cases need handling. Zero means the position equals
         * the Play-Cursor. Positive means the cursor is still ahead. Negative means it has already
         * passed. Code that uses this as a size, a loop bound or an array length must check the
         * sign first, or a negative value would break it.
         */
        public abstract int getFramesBuffered();

        // The frames to read into this PlayObject. This is the actual buffered amount of frames to get in, regarding
        // the actual frame speed and frame distance.
        public abstract void setFramesToRead(long p_FramesToRead);

        /**
         * The count is a long, while the buffered count next to it is an int. Moving a value from
         * here into setFramesBuffered therefore narrows it. Anything above Integer.MAX_VALUE
         * (2147483647) does not fit and would wrap to a negative number, which the buffered field
         * would read as "the cursor walks further" instead of "still buffered". Range-check or
         * clamp before handing it over.
         */
        public abstract long getFramesToRead();

        // The actual data (either frames out of a video or an AudioBuffer).
        public abstract Object getData();

        // Returns the fade in and fade out progress.
        // Value 1.0 for no fading at all, and values between 0.0 and 1.0 for (no fade in)/(fade out) and
        // between 1.0 and 2.0 for (fade in)/(no fade out).
        public abstract double getFadeProgress();

        // Returns the fade in progress factor of a playable.
        // If the playable has no fade in at all, it sets the factor here to 1.0, meaning "fade in is skipped",
        // or in better words, "fade in position after fade in is set directly".
        public abstract double getFadeInProgress();

        // Returns the fade out progress factor of a playable.
        // If the playable has no fade out at all, this value here is set to 1.0 which means, you can fader down
        // in any case, also during fade out.
        public abstract double getFadeOutProgress();

        // Clear this object, e.g. to reduce the size of allocated data:
        public abstract void clear();
    }

    //********************************************************************************************************
    /**
     * Reads the actual frame(s) or audio stream respecting the buffer setting within this PlayObject.
     * It reads the frames from the given frame from the given VIP. Is given now a PlayObject, the Playable tries
     * to use this object. It creates none new, if this one given object is big enough to contain the buffered
     * amount of data. This gives the possibility to use the same PlayObject step by step again and again.
     *
     * @param p_Play This play is used to read the parameter and the buffer size for this Playable itself.
     * @param p_PlayObjectReuse If this is set, the Play tries to reuse this object instead of built a new one and
     * return this one reused as a new object. If null, the Play builds a new object.
     *
     * @return The frame read. The object is the same than the one given as parameter.
     */
    //********************************************************************************************************
    public abstract PlayObject read(Play p_Play, PlayObject p_PlayObjectReuse);

    //********************************************************************************************************
    /**
     * Should runs buffered in a thread in all cases.
     *
     * @param p_Play This Play is used to read and know the details of the reading process. Even the frame rate of this Play
     * is the same as the given PlayObject (data) if data is not null.
     * @param p_PlayObjectReuse If this is set, the Play tries to reuse this object instead of built a new one and
     * return this one reused as a new object. If null, the Play builds a new object.
     * @param p_LiveShowSceneBridge If this is not null, this bridge is used instead an actual bridge.
     * @param p_CurrentFrame The frame the bridge is generated from instead of the Play itself.
     * @param p_StartValueProgressPart The part of start value and progress within the actual scene bridge to read, in
     * dependence of the data set. For instance, if playing frame cross-fading, the actual scene
     * bridge still needs to update even so the event in reality happened.
     * @param p_Blending In all read operations, if this value is set, the FX plane will be blended into the buffer.
     * A single Playable itself has typically no effect on the FX plane.
     * @return The PlayObject to use to get the data out of it (getData(...)). The object is given out
     * by the parameter p_PlayObjectReuse (so no new instance created and returned).
     */
    //********************************************************************************************************
    public abstract PlayObject readInternal(Play p_Play, PlayObject p_PlayObjectReuse, LiveShowSceneBridge p_LiveShowSceneBridge, long p_CurrentFrame, double p_StartValueProgressPart, boolean p_Blending);

    //********************************************************************************************************
    /**
     * Is the object active or inactive?
     */
    //********************************************************************************************************
    public abstract boolean getActive();

    //********************************************************************************************************
    /**
     * The start frame of the object.
     */
    //********************************************************************************************************
    public abstract long getFrameStart();

    //********************************************************************************************************
    /**
     * The end frame of the object.
     */
    //********************************************************************************************************
    public abstract long getFrameEnd();

    //********************************************************************************************************
    /**
     * The end frame of the object to play. This is the frame where to stop in play better than the frame to view.
     * So this value is smaller than frame end if the object has a fade out.
     */
    //********************************************************************************************************
    public abstract long getFrameEndToPlay();

    //********************************************************************************************************
    /**
     * The speed of the object: Is equal to one, if playback speed is correct as it is inside of the main
     * movie (the core storing the VIP) or peer to peer. All other coding describe the factor to the
     * original movie speed: 1.0 means original movie speed, 2.0 means double movie speed but halved in it's
     * playback time, like using a slow-motion camera. 0.5 means half of the speed buy doubling it's playback
     * time, like using a speed-up-motion camera.
     */
    //********************************************************************************************************
    public abstract double getFrameTime();

//********************************************************************************************************
    /**
     * This method returns the position (Play-Cursor) where the scene bridge has come to a fade in.
     * This is connected to an actual fade in only if this real scene bridge supports fade in.
     * The fade cross set is not regarded.
     * Returning Play-Cursor position can be less than zero (if the scene bridge starts at time position 0)
     * and it can be greater than the whole movie length (if the fade in is still ahead of the movie end).
     *
     * @param p_FrameTime The frame time to use to find the fade in position. If this is zero, the internal frame
     * time is used. If this is 1.0 or greater, it is only used the actual frame position.
     * All other coding (values between and above 1.0) interpolates the values.
     */
    //********************************************************************************************************
    public abstract long findFramePosition_FadeIn(double p_FrameTime);

//********************************************************************************************************
    /**
     * This method returns the position (Play-Cursor) where the scene bridge has come to a fade out.
     * This is connected to an actual fade out only if this real scene bridge supports fade out.
     * The fade cross set is not regarded. Returning Play-Cursor position can be less than zero (if the scene bridge
     * starts at time position 0) and it can be greater than the whole movie length (if the fade out is ahead of
     * the movie end).
     *
     * @param p_FrameTime The frame time to use to find the fade out position. If this is zero,
     * the internal frame time is used. If this is 1.0 or greater, it is only used the actual frame position.
     * All other coding (values between and above 1.0) interpolates the values.
     * @return The position to where to come (given by the Play-Cursor).
     */
    //********************************************************************************************************
    public abstract long findFramePosition_FadeOut(double p_FrameTime);

    //********************************************************************************************************
    /**
     * The method sets a individual direct fade out event point right to reach.
     *
     * @param p_Level The level along the fade curve of the first (actual) track. If
     * there is non actual track, this level is ignored.
     * @return True: This event is permitted and can set the fade. False: This event is not permitted and/or cannot
     * set the fade.
     */
    //********************************************************************************************************
    public abstract boolean setFadeOutDirect(long p_FrameDestination, double p_Level, double p_FrameTimeFactor);

    //********************************************************************************************************
    /**
     * The method resets the direct fade out event point, if it was set.
     */
    //********************************************************************************************************
    public abstract void resetFadeOutDirect();

    //********************************************************************************************************
    /**
     * This method returns the frames (in Play-Cursor positions) which are needed to fade over the whole fade
     * out. The signum shows the direction. This is equal to the frame time. When the fade direct point is before
     * the start screen cursor position (means before last point of this function could have be calculated)
     * or the direct fade is not started yet, no fade out position is predictable. Returning distance is
     * 0.0 in this case. And, normally, it should be zero if there is any fade in within this object (as the
     * fade out direct point is after the end of this object, so nobody cares about the predicted fade out length).
     *
     * @return The distance to the end point to fade down and to the fade out direct point.
     */
    //********************************************************************************************************
    public abstract long getFrameLength_FadeOutDirect();

    //********************************************************************************************************
    /**
     * The scene bridge actually active on cursor position regarding this playable.
     * This is calculated out of the screen cursor of the overall project and the position of this Playable.
     */
    //********************************************************************************************************
    public abstract LiveShowSceneBridge getLiveShowSceneBridge_Cursor();

    //********************************************************************************************************
    /**
     * The scene bridge actually active on edit cursor position regarding this playable.
     * This is calculated out of the edit screen cursor of the overall project and the position of this Playable.
     */
    //********************************************************************************************************
    public abstract LiveShowSceneBridge getLiveShowSceneBridge_EditCursor();

    //********************************************************************************************************
    /**
     * The scene bridge actually active on cursor position regarding this playable.
     * This is calculated out of the screen cursor of the overall project and the position of this Playable.
     */
    //********************************************************************************************************
    public abstract LiveShowSceneBridge getLiveShowSceneBridge_Actual();

    //********************************************************************************************************
    /**
     * Returns the actual next scene bridge in predicted play process, a bridge that starts after the actual
     * in time but what starts earliest at all after the given time of the first frame of the actual
     * frame of this play.
     */
    //********************************************************************************************************
    public abstract LiveShowSceneBridge getLiveShowSceneBridge_Next(long p_Frame, boolean p_Initial, boolean p_IncludeCurrent);

    //********************************************************************************************************
    /**
     * Returns the actual next scene bridge to play (means the actual position is before).
     * This means you get the next bridge, the actual is not included.
     *
     */
    //********************************************************************************************************
    public abstract LiveShowSceneBridge getLiveShowSceneBridge_NextToPlay(long p_Frame, boolean p_Initial);

    //********************************************************************************************************
    /**
     * Returns the actual previous scene bridge in predicted play process, a bridge that starts and ends before or
     * within the first frame of this playable's actual frame
     * position, but what starts latest at all before this first frame. The actual bridge itself is included, too,
     * if the actual frame position is within the bridge.
     */
    //********************************************************************************************************
    public abstract LiveShowSceneBridge getLiveShowSceneBridge_Previous(long p_Frame, boolean p_Initial, boolean p_IncludeCurrent);

    //********************************************************************************************************
    /**
     * Returns the actual previous scene bridge (means the actual position is after its end or not within it).
     * This means you most get the next bridge, when you are within the actual, the actual bridge is not included.
     *
     * @return The returned scene bridge is in this case behind (earlier) the actual one.
     */
    //********************************************************************************************************
    public abstract LiveShowSceneBridge getLiveShowSceneBridge_PreviousToPlay(long p_Frame, boolean p_Initial);

    //********************************************************************************************************
    /**
     * This gives you the ability to set the actual screen cursor to the position of the given p_SceneBridge.
     * This only is set if there is an Owner reference to the top LiveShowVIP (main movie) in the given
     * p_SceneBridge (which can be an imported and extracted peer-to-peer bridge).
     *
     * @param p_SceneBridge The bridge to where the screen cursor within the main movie (typically the
     * core, not a peer) should move to down it's start position.
     * @param p_Play True: Play means stop at frame end and continue for the new cursor position. False: View means
     * stop at frame end and stay there.
     * @param p_StopAtStart True: Stop at start position. False: Continue in the new position.
     */
    //********************************************************************************************************
    public abstract void gotoSceneBridge(LiveShowSceneBridge p_SceneBridge, boolean p_Play, boolean p_StopAtStart);

    //********************************************************************************************************
    /**
     * Get an icon to show as tooltip for file selection in the root.
     */
    //********************************************************************************************************
    public abstract ImageIcon getImageIcon();
}
