package app.download;

public final class IdleState extends v4.f_2 {
   /**
    * Single shared instance; the class itself declares no fields.
    */
   public static final IdleState INSTANCE = new IdleState();
}
