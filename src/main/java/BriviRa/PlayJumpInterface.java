package BriviRa;

/**
 * Read getJumpIsActive first. Per the contracts below, the from and to frames carry no meaning
 * while it returns false.
 */
public interface PlayJumpInterface {


    /**
     * Gibt die Status des Frame From Pointer zurück. Dieser Pointer wird verwendet um von aussen festzulegen von welchem
     * Frame gesprungen wird. Dieser Wert muss nur beachtet werden, wenn durch getJumpIsActive ein Jump geforddert wird.
     */
    public long getJumpFrameFrom();
    
    /**
     * Gibt die Status des Frame To Pointer zurück. Dieser Pointer wird verwendet um von aussen festzulegen zu welchem
     * Frame gesprungen wird. Dieser Wert muss nur beachtet werden, wenn durch getJumpIsActive ein Jump geforddert wird.
     */
    public long getJumpFrameTo();
    
    
    /**
     * Gibt zurück ob Springen aktiv ist oder nicht
     */
    public boolean getJumpIsActive();

}
