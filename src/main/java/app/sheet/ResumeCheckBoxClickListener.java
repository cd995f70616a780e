/*
 * Forwards a check box click to the host's ResumeClickListener with the clicked view, without
 * calling a(false, false) on the dialog.
 */
package app.sheet;

import android.view.View;

public class ResumeCheckBoxClickListener implements View.OnClickListener {
    public final ResumeDialog dialog;

    public ResumeCheckBoxClickListener(ResumeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.clickListener.onClicked(view);
    }
}
