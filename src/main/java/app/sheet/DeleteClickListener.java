/*
 * Click handler that sends the action "delete_main" and its stored position to the main sheet's
 * listener, then calls I() on the sheet.
 */
package app.sheet;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final MainBottomSheet sheet;
    public final int position;

    public DeleteClickListener(MainBottomSheet mainBottomSheet, int position) {
        this.sheet = mainBottomSheet;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.sheet.listener.onMainAction("delete_main", this.position);
        this.sheet.I();
    }
}
