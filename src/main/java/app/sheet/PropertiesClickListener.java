/*
 * Click handler that sends "properties_main" and its stored position to the main sheet's listener,
 * then calls I() on the sheet.
 */
package app.sheet;

import android.view.View;

public class PropertiesClickListener implements View.OnClickListener {
    public final MainBottomSheet sheet;
    public final int position;

    public PropertiesClickListener(MainBottomSheet mainBottomSheet, int position) {
        this.sheet = mainBottomSheet;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.sheet.listener.onMainAction("properties_main", this.position);
        this.sheet.I();
    }
}
