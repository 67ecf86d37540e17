/*
 * Stand-in for QuickAction's ActionItem (not served by any registry here): an action id and a
 * title.
 */
package me.piruin.quickaction;

public class ActionItem {
    private final int actionId;
    private final String title;

    public ActionItem(int actionId, String title) {
        this.actionId = actionId;
        this.title = title;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }
}
