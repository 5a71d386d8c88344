package dialogs;

/** What a reward dialog reports: the user chose to watch the ad, or closed it. */
public interface AdCallback {

    void onConfirm();

    void onClose();
}
