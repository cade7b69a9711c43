package office.file.ui;

/** Whether the account permission check has been answered, and the action that waits on it. */
public class FileUiState {
    public static boolean accountCheckDone;
    public static Runnable pendingAction;
}
