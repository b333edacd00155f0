package user;

import android.os.Process;
import android.os.UserHandle;

public final class UserUtils {
    /** The profile this app runs in. */
    public static UserHandle currentUser() {
        return Process.myUserHandle();
    }
}
