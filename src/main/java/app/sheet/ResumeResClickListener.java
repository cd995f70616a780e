/*
 * Forwards a resolution click to the host with the clicked view, then calls a(false, false), so
 * the host sees the click first.
 */
package app.sheet;

import android.view.View;

public class ResumeResClickListener implements View.OnClickListener {
    public final ResumeDialog dialog;

    public ResumeResClickListener(ResumeDialog resumeDialog) {
        this.dialog = resumeDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.clickListener.onClicked(view);
        this.dialog.a(false, false);
    }
}
