/*
 * Builds unique ID strings from a base-36 timestamp, a counter and a random number drawn once per
 * process, each zero-padded to a fixed width, with all shared state guarded by one lock. The
 * counter gives up to a million IDs per saved time slot, and once they are used up the caller
 * waits for a new slot at least 100 ms later.
 */
package GUID;

public final class LiveGUID
{
    private static final long TIME_DELAY = 100;
        
    private static int m_RandomUnique;
    private static boolean m_RandomUniqueSet = false;
    private static final Object m_SyncObject = new Object();
    private static long m_LastTime = System.currentTimeMillis();
    private static final int m_MaxCount = 1000000;
    private static int m_LastCount = -1;

    public static final String getUID()
    {
        synchronized (m_SyncObject)
        {
            if(!m_RandomUniqueSet)
            {
                m_RandomUnique = new java.security.SecureRandom().nextInt();
                if(m_RandomUnique < 0)
                {
                    m_RandomUnique *= -1;
                }
                m_RandomUniqueSet = true;
            }
            // The counter has handed out 999999, its last value, so the thread loops, sleeping
            // TIME_DELAY each round, until the clock is at least TIME_DELAY past the saved slot
            // time.
            if(m_LastCount >= m_MaxCount - 1)
            {
                boolean boolDone = false;
                while(!boolDone)
                {
                    long longTimeStamp = System.currentTimeMillis();
                    if(longTimeStamp < m_LastTime + TIME_DELAY)
                    {
                        try
                        {
                            Thread.sleep(TIME_DELAY);
                        }
                        catch (InterruptedException interruptedException)
                        {
                            // keep waiting for the next time slot
                        }
                    }
                    else
                    {
                        m_LastTime = longTimeStamp;
                        // Reset to -1 so the increment below yields 0 for the first ID of the new
                        // slot.
                        m_LastCount = -1;
                        boolDone = true;
                    }
                }
            }
        m_LastCount++;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("0000000");
        stringBuilder.append(
                Integer.toString(m_RandomUnique, 36));
        // Padding then keeping the rightmost 7 characters gives a fixed width; for example
        // "0000000" plus "abc" is cut down to "0000abc".
        stringBuilder.delete(0, stringBuilder.length() - 7);
        String stringRandomUnique = stringBuilder.toString();
        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append("0000000000000");
        stringBuilder.append(
                Long.toString(m_LastTime, 36));
        stringBuilder.delete(0, stringBuilder.length() - 13);
        String stringTimeStamp = stringBuilder.toString();
        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append("000000000000000000");
        stringBuilder.append(
                Integer.toString(m_LastCount, 36));
        // The largest counter, 999999, is "lflr" in base 36, so it fits easily in 18 characters.
        stringBuilder.delete(0, stringBuilder.length() - 18);
        String stringCounter = stringBuilder.toString();
        stringBuilder.delete(0, stringBuilder.length());
        // Joins 13 timestamp, 18 counter and 7 random characters into one 38-character string.
        stringBuilder.append(stringTimeStamp);
        stringBuilder.append(stringCounter);
        stringBuilder.append(stringRandomUnique);
        String stringUID = stringBuilder.toString();
        return(stringUID);
        } // synchronized
    }

    public static final String getUID(String p_PrafixID,String p_PostID)
    {
        String stringUniqueID = getUID();
        // The prefix and suffix are joined as given, unchecked.
        return(p_PrafixID + stringUniqueID + p_PostID);
    }

    // get unique id by java Utilities package
    public static String getGUID()
    {
        // Does not use the lock, counter or time slot above.
        java.util.UUID uuid = java.util.UUID.randomUUID();
        return(uuid.toString());
    }
}
