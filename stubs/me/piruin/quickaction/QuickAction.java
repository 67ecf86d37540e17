/*
 * Stand-in for QuickAction (not served by any registry here): a popup list of ActionItems anchored
 * to the view given to show(View). A tap on an item calls the listener with it and closes the
 * popup.
 */
package me.piruin.quickaction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item);
    }

    private final Context context;
    private final LinearLayout list;
    private final PopupWindow popup;
    private int textColor = 0xFF000000;
    private OnActionItemClickListener listener;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(orientation);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void setColorRes(int colorRes) {
        list.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    public void setTextColorRes(int colorRes) {
        setTextColor(context.getResources().getColor(colorRes));
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void addActionItem(final ActionItem item) {
        TextView view = new TextView(context);
        view.setText(item.getTitle());
        view.setTextColor(textColor);
        view.setPadding(24, 16, 24, 16);
        view.setTag(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
                popup.dismiss();
            }
        });
        list.addView(view);
    }

    public void remove(int actionId) {
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (((ActionItem) list.getChildAt(i).getTag()).getActionId() == actionId) {
                list.removeViewAt(i);
            }
        }
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
