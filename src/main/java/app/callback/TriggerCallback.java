package app.callback;

/** What a HoldTrigger runs when it fires. */
public interface TriggerCallback {
    void onTrigger();
}
